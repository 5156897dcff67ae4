/*
 * Shows MainSection entries, each as an icon and a title, and reports row taps through an optional
 * click listener. getItemCount reads zero until a list is supplied, so no row binds before
 * setData. Each ItemViewHolder listens on its own root view and forwards the tap with its current
 * adapter position.
 */
package com.seltevik.heyzhima.adapter.findAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.MainSection;

import java.util.List;

/**
 * Shows function entries with a title and icon; the whole list is replaced through setData.
 */
public class FindFunctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The list is kept by reference. Changes a caller makes to it afterwards appear only after the
     * next refresh.
     */
    List<MainSection> mData;

    public FindFunctionAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<MainSection>mData) {
        this.mData = mData;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_function_item, parent, false);
        return new ItemViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The instanceof check guards the cast, since onCreateViewHolder only builds
        // ItemViewHolder. A null entry returns early and leaves the recycled row showing what it
        // held before.
        if (holder instanceof ItemViewHolder) {
            MainSection info = mData.get(position);
            if (info == null) {
                return;
            }
            ItemViewHolder item = (ItemViewHolder) holder;
            item.mDesc.setText(info.getTitle());
            item.mImg.setImageURI(info.getIcon());
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mDesc;
        public SimpleDraweeView mImg;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mDesc = (TextView) itemView.findViewById(R.id.function_des);
            mImg  = (SimpleDraweeView) itemView.findViewById(R.id.function_img);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is NO_POSITION while a row is being removed or awaits layout, so
            // such taps are dropped instead of reporting a stale index.
            if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

}
