/*
 * Shows MoneySection products, each with a thumbnail and four text lines, separated by divider
 * lines. The last row drops its divider, and when the isOpen flag passed with the data is "Y" it
 * also shows a "more" view. Taps on that view go to a separate more-click listener, while taps
 * elsewhere on a row go to the item click listener with the row's adapter position. setMoneyData
 * replaces the list and the flag together and refreshes every row.
 */
package com.seltevik.heyzhima.adapter.findAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.MoneySection;

import java.util.List;

public class FindMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<MoneySection> mMoney;
    /**
     * Checked with "Y".equals, so null or any other value keeps the more view hidden.
     */
    private String isOpen;

    public FindMoneyAdapter(Context context) {
        this.mContext = context;
    }

    public void setMoneyData(List<MoneySection> mData, String isOpen) {
        this.isOpen = isOpen;
        this.mMoney = mData;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_money_item, parent, false);
        ItemViewHolder itemView = new ItemViewHolder(view);
        // These params make every row fill the parent's width and wrap its height, replacing
        // whatever size the layout's root declared.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return itemView;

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
        // mMoney is set here because getItemCount returns 0 until setMoneyData supplies a list, so
        // no row binds before that.
        MoneySection info = mMoney.get(position);
        if (info == null) {
            return;
        }
        ItemViewHolder item = (ItemViewHolder) holder;
        item.pic_money.setImageURI(info.getThumb());
        item.money_name.setText(info.getTitle());
        item.money_des.setText(info.getTitle2());
        item.money_rate.setText(info.getTitle3());
        item.money_info.setText(info.getTitle4());
        // Each row first resets to more hidden and divider shown, because a holder that was last
        // may be recycled for a middle row. For a list of 3, only position 2 enters the branch
        // below.
        item.tv_more.setVisibility(View.GONE);
        item.line.setVisibility(View.VISIBLE);
        if (position == getItemCount() - 1) {
            if ("Y".equals(isOpen)) {
                item.tv_more.setVisibility(View.VISIBLE);
            } else {
                item.tv_more.setVisibility(View.GONE);
            }
            item.line.setVisibility(View.GONE);
        }
        // A listener is attached on every bind. It reads mOnMoreClickListener only when tapped, so
        // a listener set after binding still receives the call.
        item.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnMoreClickListener != null){
                    mOnMoreClickListener.onMOreClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMoney != null ? mMoney.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Field initializers run after super(itemView) has set itemView, so these lookups already
         * see the inflated row.
         */
        LinearLayout ll_money = (LinearLayout) itemView.findViewById(R.id.ll_money);
        TextView tv_empty = (TextView) itemView.findViewById(R.id.tv_empty);
        SimpleDraweeView pic_money = (SimpleDraweeView) itemView.findViewById(R.id.pic_money);
        TextView money_des = (TextView) itemView.findViewById(R.id.money_des);
        TextView money_rate = (TextView) itemView.findViewById(R.id.money_rate);
        TextView money_name = (TextView) itemView.findViewById(R.id.money_name);
        TextView money_info = (TextView) itemView.findViewById(R.id.money_info);
        TextView tv_more = (TextView) itemView.findViewById(R.id.tv_more);
        View line = itemView.findViewById(R.id.line);

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface OnMoreClickListener {
        void onMOreClick();
    }

    private OnMoreClickListener mOnMoreClickListener;

    /**
     * Passing null stops more-view taps from being reported, since the click handler checks for
     * null first.
     */
    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.mOnMoreClickListener = onMoreClickListener;
    }
}
