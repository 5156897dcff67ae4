/*
 * Shows the saved estate search history followed by one extra row that clears it. getItemCount
 * adds one to the history size. getItemViewType makes the position past the last entry type 1, the
 * clear row, and every other position type 0, a history entry. History rows carry their bean as a
 * tag and use the adapter as click listener, which passes the bean to onItemListener. The clear
 * row empties the list, refreshes, saves an empty cache through CommonSpUtil and then calls
 * onClearItemListener.
 */
package com.seltevik.heyzhima.ui.renting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ui.renting.bean.RentingSearchEstateBean;
import com.seltevik.heyzhima.utils.sputils.CommonSpUtil;

import java.util.ArrayList;

public class HistoryZoneAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    /**
     * Held by reference, so clearing empties the very list the caller passed to updateData.
     */
    public ArrayList<RentingSearchEstateBean> lists;
    public OnItemClickListener onItemListener;
    public OnClearClickListener onClearItemListener;

    public HistoryZoneAdapter(Context context) {
        this.context = context;
    }

    public void updateData(ArrayList<RentingSearchEstateBean> list) {
        this.lists = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Listeners are attached once per created view, not per bind; history rows find their
            // entry through the tag set in onBindViewHolder.
            case 0:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_house_history, parent, false);
                HistoryHolder historyHolder = new HistoryHolder(view);
                view.setOnClickListener(this);
                return historyHolder;
            case 1:
                View v = LayoutInflater.from(context).inflate(R.layout.item_clean_history, parent, false);
                CleanHolder cleanHolder = new CleanHolder(v);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no list there is nothing to clear or save, but the clear callback
                        // below still runs.
                        if (lists != null) {
                            lists.clear();
                            notifyDataSetChanged();
                            // Writes an empty list to the cache so the history stays cleared once
                            // it is loaded again.
                            CommonSpUtil.saveRentingEstateSearchCache(context, new ArrayList<RentingSearchEstateBean>());
                        }
                        if (onClearItemListener != null) {
                            onClearItemListener.clearCallBack();
                        }
                    }
                });
                return cleanHolder;
        }

        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HistoryHolder) {
            if (lists == null && lists.size() <= 0) {
                return;
            }
            // Type 0 rows only occupy positions 0 to size-1, so this index is in range.
            RentingSearchEstateBean bean = lists.get(position);
            if (bean == null) {
                return;
            }
            HistoryHolder viewHolder = (HistoryHolder) holder;
            viewHolder.tv_address.setText(bean.getZone_name());
            // Spaces in the zone path become dashes.
            viewHolder.tvZonePath.setText(lists.get(position).getZone_name_path().replace(" ", "-"));

            // The last history row, the one just above the clear row, gets no divider.
            if (lists.size() - 1 == position) {
                viewHolder.devide_line.setVisibility(View.GONE);
            } else {
                viewHolder.devide_line.setVisibility(View.VISIBLE);
            }

            // Read back by onClick below to tell which entry was tapped.
            holder.itemView.setTag(bean);
        }
    }

    @Override
    public int getItemCount() {
        if (lists != null) {
            // For example, three entries give four rows: positions 0 to 2 for history and 3 for
            // the clear row.
            return lists.size() + 1;
        }

        // With no list, only the clear row is shown.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // the last row (or the only row when there is no history) is the clear button
        if (lists == null || position == lists.size() || lists.size() == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        if (onItemListener != null) {
            // Only history rows use this listener, so the tag is the bean set in onBindViewHolder.
            RentingSearchEstateBean bean = (RentingSearchEstateBean) v.getTag();
            onItemListener.itemCallBack(v, bean);
        }
    }

    public void setOnitemlistener(OnItemClickListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void setOnClearlistener(OnClearClickListener onClearItemListener) {
        this.onClearItemListener = onClearItemListener;
    }

    public class HistoryHolder extends RecyclerView.ViewHolder {
        TextView tv_address;
        TextView tvZonePath;
        View devide_line;


        public HistoryHolder(View itemView) {
            super(itemView);
            tv_address = itemView.findViewById(R.id.tv_address);
            devide_line = itemView.findViewById(R.id.devide_line);
            tvZonePath = itemView.findViewById(R.id.tv_zone_path);
        }
    }

    public class CleanHolder extends RecyclerView.ViewHolder {
        TextView tvClean;

        public CleanHolder(View itemView) {
            super(itemView);
            tvClean = itemView.findViewById(R.id.tv_clean);

        }
    }

    public interface OnItemClickListener {
        void itemCallBack(View view, RentingSearchEstateBean bean);
    }

    public interface OnClearClickListener {
        void clearCallBack();
    }
}
