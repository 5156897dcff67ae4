/*
 * Lists estate names found by a search, binding each element's toString into a custom text view.
 * Taps are reported by position to the onEstateClickListener supplied at construction. Once a
 * search term is set through updateList, the matching text in each name is coloured rgb(71, 156,
 * 242); otherwise the name is shown plain.
 */
package com.seltevik.heyzhima.ui.renting.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ui.renting.view.MyTextView;

import java.util.List;

/**
 * 搜索小区名称适配器
 */

public class RentEstateSearchAdapter extends RecyclerView.Adapter<RentEstateSearchAdapter.ViewHolder> {
    private Context mContext;
    private List mList;
    private String mContent = "";
    private String TAG = "RentEstateSearchAdapter";

    public RentEstateSearchAdapter(Context context, List list, onEstateClickListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    /**
     * Keeps the current search term, so highlighting set by an earlier updateList still applies to
     * the new list.
     */
    public void setList(List list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void updateList(List list,String content) {
        mList = list;
        mContent=content;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_estate_search, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (mList.size() <=0){
            return;
        }
       if (!mContent.equals("")){//设置小区名字变蓝
           holder.tvPlotName.setSpecifiedTextsColor(mList.get(position).toString(), mContent, Color.rgb(71, 156, 242));
       }else {
           holder.tvPlotName.setText(mList.get(position).toString());
       }
        // The index captured here is the row's position at bind time, and the listener receives it
        // as is.
        holder.tvPlotName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onEstateClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        MyTextView tvPlotName;

        public ViewHolder(View view) {
            super(view);
            tvPlotName = view.findViewById(R.id.tvPlotName);
        }
    }

    /**
     * Assigned in the constructor. onBindViewHolder's click handler checks it for null before each
     * callback.
     */
    onEstateClickListener mListener;

    public interface onEstateClickListener {
        void onEstateClick(int position);
    }
}
