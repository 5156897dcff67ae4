/*
 * Lists estate search results, showing each estate's name with the search keyword coloured and its
 * zone path beneath. updateData swaps in the list and keyword and refreshes, while setLists only
 * swaps the list. When the list is null or empty, a single placeholder row asks the user to try
 * another word. Real rows carry their bean as the view tag and use the adapter itself as click
 * listener, so onClick reads the tag and hands the bean to the registered callback.
 */
package com.seltevik.heyzhima.ui.renting.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ui.renting.bean.RentingSearchEstateBean;
import com.seltevik.heyzhima.ui.renting.view.MyTextView;

import java.util.ArrayList;

public class GlobalResultAdapter extends RecyclerView.Adapter<GlobalResultAdapter.ViewHolder>
        implements View.OnClickListener {
    public Context context;
    public String keyWord;
    /**
     * Null until setLists or updateData is called; binding and counting treat null the same as
     * empty.
     */
    public ArrayList<RentingSearchEstateBean> lists;
    public OnGlobalItemClickListener onItemListener;

    public GlobalResultAdapter(Context context) {
        this.context = context;
    }

    public void setLists(ArrayList<RentingSearchEstateBean> lists) {
        this.lists = lists;
    }

    public void updateData(ArrayList<RentingSearchEstateBean> list, String keyWord) {
        this.lists = list;
        this.keyWord = keyWord;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_estate_result, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Placeholder row: getItemCount returns 1 in this case, so position 0 lands here. This
        // branch clears the tag and click listener.
        if (lists == null || lists.size() <= 0) {
            holder.itemView.setTag(null);
            holder.itemView.setOnClickListener(null);
            holder.tv_address.setText("未搜索到该小区");
            holder.tvZonePath.setText("要不换一个词试试");
        } else {
            RentingSearchEstateBean bean = lists.get(position);
            // A null entry returns early and leaves the recycled row showing whatever it displayed
            // before.
            if (bean == null) {
                return;
            }
            // Passes the name, the keyword and the colour RGB(71, 156, 242) to the custom text
            // view, which applies the colouring.
            holder.tv_address.setSpecifiedTextsColor(bean.getZone_name(), keyWord, Color.rgb(71, 156, 242));
            // Spaces in the zone path become dashes; for example, a path "A B C" shows as "A-B-C".
            holder.tvZonePath.setText(lists.get(position).getZone_name_path().replace(" ", "-"));

            // The last row gets no divider beneath it.
            if (lists.size() - 1 == position) {
                holder.devide_line.setVisibility(View.GONE);
            } else {
                holder.devide_line.setVisibility(View.VISIBLE);
            }

            // The tag is what onClick reads, so it is set again on every real bind, replacing
            // whatever the recycled view carried.
            holder.itemView.setTag(bean);
            holder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        if (lists != null && lists.size() > 0) {
            return lists.size();
        }
        // With no data there is still one row, the placeholder, so the message can be shown.
        return 1;
    }

    @Override
    public void onClick(View v) {
        if (onItemListener != null) {
            // The placeholder row has its listener removed, so this tag is only read from real
            // rows.
            RentingSearchEstateBean bean = (RentingSearchEstateBean) v.getTag();
            onItemListener.globalItemCallBack(v, bean);
        }
    }

    public void setOnitemlistener(OnGlobalItemClickListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnGlobalItemClickListener {
        void globalItemCallBack(View view, RentingSearchEstateBean bean);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        MyTextView tv_address;
        TextView tvZonePath;
        View devide_line;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_address = itemView.findViewById(R.id.tv_address);
            devide_line = itemView.findViewById(R.id.devide_line);
            tvZonePath = itemView.findViewById(R.id.tv_zone_path);
        }
    }
}
