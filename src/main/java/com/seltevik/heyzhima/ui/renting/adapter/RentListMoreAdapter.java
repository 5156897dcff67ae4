/*
 * Shows one single-choice row per filter option: lease type (0), pay method (1) or sort order (4),
 * taken from a list of dictionary beans. Tapping a row selects it, clears the previously
 * highlighted holder, and reports the bean's own type value with mType to OnItemListener. The
 * chosen index is kept in selectedPosition and reapplied on bind, while lastHolder points at the
 * holder currently showing the highlight.
 */
package com.seltevik.heyzhima.ui.renting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ui.renting.bean.RentBasicDict;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多筛选的适配器
 */
public class RentListMoreAdapter extends RecyclerView.Adapter<RentListMoreAdapter.MyHodler> {
    private final Context mContext;
    List mData = new ArrayList();
    private OnItemListener mOnItemClickListener;
    private int mType;
    /**
     * Lets the next tap clear the old highlight directly, without a full refresh.
     */
    private MyHodler lastHolder;
    /**
     * Adapter position of the selected row, reapplied on bind so recycled holders show the right state.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public RentListMoreAdapter(Context mContext, List mData, int type, OnItemListener listener) {
        this.mData = mData;
        this.mContext = mContext;
        mType = type;
        mOnItemClickListener = listener;
    }

    @Override
    public MyHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_more_adapter, null);
        return new MyHodler(view);
    }

    @Override
    public void onBindViewHolder(MyHodler holder, int position) {
        // Selection is restored from the index rather than from the holder, so a recycled holder
        // that last showed another row is reset here.
        holder.tvText.setSelected(position == selectedPosition);
        if (position == selectedPosition) {
            lastHolder = holder;
        }
        // Any other mType binds no text and attaches no click handler.
        switch (mType) {
            case 0://类型
                RentBasicDict.TypeLeaseBean typeLeaseBean = (RentBasicDict.TypeLeaseBean) mData.get(position);
                holder.tvText.setText(typeLeaseBean.getValue());
                // The id reported on tap is the bean's type value, not the adapter position.
                setOnListtener(holder, typeLeaseBean.getType());
                break;
            case 1://支付方式
                RentBasicDict.TypePayBean typePayBean = (RentBasicDict.TypePayBean) mData.get(position);
                holder.tvText.setText(typePayBean.getValue());
                setOnListtener(holder, typePayBean.getType());
                break;
            case 4://排序
                RentBasicDict.SortBean sortBean = (RentBasicDict.SortBean) mData.get(position);
                holder.tvText.setText(sortBean.getValue());
                setOnListtener(holder, sortBean.getType());
                break;
        }

    }

    /**
     * selectedPosition is kept, so the same index stays highlighted in the new list.
     */
    public void setData(ArrayList mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemListener listener) {
        this.mOnItemClickListener = listener;
    }

    protected void setOnListtener(final MyHodler holder, final int id) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setClickItem(holder);
                    mOnItemClickListener.onItemClick(holder.itemView, id, mType);
                }
            });
        }
    }

    private void setClickItem(MyHodler holder) {
        holder.tvText.setSelected(true);
        if (lastHolder != null) {
            // Comparing layout positions stops a second tap on the same row from clearing its own
            // highlight.
            if (lastHolder.getLayoutPosition() != holder.getLayoutPosition()) {
                lastHolder.tvText.setSelected(false);
            }
        }
        lastHolder = holder;
        // Stored as an adapter position, so the next bind of that index shows it selected.
        selectedPosition = holder.getAdapterPosition();
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        // A null list gives zero rows.
        return 0;
    }

    class MyHodler extends RecyclerView.ViewHolder {
        TextView tvText;

        public MyHodler(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_text);
        }
    }

    public interface OnItemListener {
        void onItemClick(View view, int id, int mType);
    }
}
