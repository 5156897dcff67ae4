/*
 * Fills the third level of a filter popup: with type 0 the list holds subdistricts, otherwise
 * metro stations, and each row shows the item's name. A tap highlights the row, clears the
 * highlight on the previously highlighted holder, reports the item's id to OnThirdItemListener and
 * posts a sticky RentSearchFristListBean of type and id on EventBus. mSelectedPosition remembers
 * the highlighted row across rebinding and is reset to the first row when new data is set.
 */
package com.seltevik.heyzhima.ui.renting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ui.renting.bean.RentBasicDict;
import com.seltevik.heyzhima.ui.renting.bean.RentSearchFristListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:  筛选第3级适配器
 */
public class ThirdPopWindowAdapter extends RecyclerView.Adapter<ThirdPopWindowAdapter.ViewHolder> {

    /**
     * The element type must match mType: SubdistrictsBean when mType is 0, StationsBean otherwise,
     * since onBindViewHolder casts without checking.
     */
    protected List mListData = new ArrayList();
    private String TAG = "BasePopWindowAdapter";
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private View mView;

    private OnThirdItemListener mOnThirdItemListener;
    /**
     * 0 selects subdistricts; any other value selects metro stations.
     */
    private int mType;

    public ThirdPopWindowAdapter(Context context, List list, int type, OnThirdItemListener onSecondItemListener) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mListData = list;
        mType = type;
        mOnThirdItemListener = onSecondItemListener;
    }

    public interface OnThirdItemListener {
        void onThirdItemClick(View itemView, int Id);
    }

    public void setOnThirdItemListener(OnThirdItemListener onSecondItemListener) {
        this.mOnThirdItemListener = onSecondItemListener;
    }

    @Override
    public ThirdPopWindowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.adapter_popwindow_item, parent, false);
        return new ThirdPopWindowAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ThirdPopWindowAdapter.ViewHolder holder, int position) {
        // An empty list binds nothing.
        if (mListData.size() == 0) {
            return;
        }
        // The separator line is hidden only under the last row.
        if (mListData.size() - 1 == position) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        // Row 0 is highlighted as the default choice until another row is clicked. Rebinding
        // restores the highlight only on the selected position.
        if (position == mSelectedPosition) {
            setClickItem(holder);
        } else {
            holder.t_name.setSelected(false);
            holder.tLeftLine.setVisibility(View.INVISIBLE);
        }

        if (0 == mType) {
            RentBasicDict.DistrictBean.SubdistrictsBean bean = (RentBasicDict.DistrictBean.SubdistrictsBean) mListData.get(position);
            holder.t_name.setText(bean.getSubdistrict_name());
            setOnListtener(holder, bean.getSubdistrict_id(), mType);
        } else {
            RentBasicDict.MetroBean.StationsBean bean = (RentBasicDict.MetroBean.StationsBean) mListData.get(position);
            holder.t_name.setText(bean.getStation_name());
            setOnListtener(holder, bean.getStation_id(), mType);
        }
    }

    protected void setOnListtener(final ViewHolder holder, final int Id, final int mType) {

        // No click listener is attached when mOnThirdItemListener is null at bind time, so a
        // listener set later through the setter only reaches rows bound afterwards.
        if (mOnThirdItemListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the position at tap time rather than at bind time, so the stored
                    // selection follows rows that have moved.
                    mSelectedPosition = holder.getLayoutPosition();
                    setClickItem(holder);


                    holder.getPosition();
                    mOnThirdItemListener.onThirdItemClick(holder.itemView, Id);
                    // A sticky post keeps the latest event for subscribers that register later.
                    EventBus.getDefault().postSticky(new RentSearchFristListBean(mType, Id));
                }
            });
        }
    }

    private ViewHolder lastHolder;
    /**
     * The holder that carries the highlight now; setClickItem uses it to clear the previous
     * highlight.
     */
    private ViewHolder tlastHolder;
    private int mSelectedPosition = 0;

    private void setClickItem(ViewHolder holder) {

        holder.t_name.setSelected(true);
        holder.tLeftLine.setVisibility(View.VISIBLE);

        // Skips clearing when the previous holder sits at the same position, so tapping the
        // highlighted row again keeps it highlighted.
        if (tlastHolder != null && tlastHolder.getLayoutPosition() != holder.getLayoutPosition()) {
            tlastHolder.t_name.setSelected(false);
            tlastHolder.tLeftLine.setVisibility(View.INVISIBLE);

        }

        tlastHolder = holder;
    }

    @Override
    public int getItemCount() {
        if (mListData.size() == 0) {
            return 0;
        } else {
            return mListData.size();
        }
    }


    public void setListData(List listData, int type) {
        // Does not notify, so the caller must refresh; list and type must be set together, since
        // binding casts by type. The selection returns to row 0.
        mType = type;
         mListData = listData;
        mSelectedPosition = 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView line;
        TextView t_name;
        TextView tLeftLine;

        public ViewHolder(View view) {
            super(view);
            this.line = (TextView) view.findViewById(R.id.line);
            this.t_name = (TextView) view.findViewById(R.id.t_name);
            this.tLeftLine = (TextView) view.findViewById(R.id.tv_left_line);
        }
    }
}
