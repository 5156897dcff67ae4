/*
 * Lists estate search results: each row shows the zone name and its zone path with spaces turned
 * into hyphens, and the divider is hidden under the last row. Binding stores the row's bean as the
 * item view's tag, and the one click listener set on every row reads that tag back and hands it to
 * OnGlobalItemClickListener.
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

import java.util.ArrayList;

/**
 * 小区搜索默认列表
 */
public class SearchDefaultAdapter extends RecyclerView.Adapter<SearchDefaultAdapter.ViewHolder> implements View.OnClickListener {
    public String keyWord;
    public Context context;
    public  ArrayList<RentingSearchEstateBean> lists;
    public SearchDefaultAdapter.OnGlobalItemClickListener onItemListener;

    public SearchDefaultAdapter(Context context) {
        this.context = context;
    }

    public void setLists(ArrayList<RentingSearchEstateBean> lists){
        // Only swaps the list reference; unlike updateData, it leaves the refresh to the caller.
        this.lists=lists;
    }

    /**
     *
     * @param lists 结果列表
     * @param key_word 搜索关键字
     */
    public  void updateData(ArrayList<RentingSearchEstateBean> lists,String key_word){
        this.lists=lists;
        // Also stores the keyword, then rebinds all rows.
        this.keyWord=key_word;
        notifyDataSetChanged();
    }

    /**
     * 1、这部分代码在RecyclerView中会预先创建一定数量的Item，然后只定位数据绑定，以实现它的回收复用的机制
     */
    @Override

    public SearchDefaultAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_estate_default, parent, false);
        SearchDefaultAdapter.ViewHolder holder = new SearchDefaultAdapter.ViewHolder(view);
        // The adapter itself listens to every row; onClick finds the row's data through the tag
        // set in onBindViewHolder.
        view.setOnClickListener(this);


        return holder;
    }

    @Override
    public void onBindViewHolder(final SearchDefaultAdapter.ViewHolder holder, final int position) {
        if (lists!=null||lists.size()>0){
            RentingSearchEstateBean bean=lists.get(position);
            // A null entry returns before any view or tag is set, so a recycled row keeps what it
            // showed before.
            if (bean==null){
                return;
            }
            holder.tv_address.setText(bean.getZone_name());
            // Every space is replaced, so "A B C" shows as "A-B-C".
            holder.tvZonePath.setText(lists.get(position).getZone_name_path().replace(" ","-"));
            // In a list of 5, only position 4 hides its divider.
            if ((lists.size() - 1) == position) {
                holder.devide_line.setVisibility(View.GONE);
            } else {
                holder.devide_line.setVisibility(View.VISIBLE);
            }
            holder.itemView.setTag(bean);

        }


    }
    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return lists!=null?lists.size():0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_address;
        View devide_line;
        TextView tvZonePath;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_address=(TextView)itemView.findViewById(R.id.tv_address);
            devide_line=itemView.findViewById(R.id.devide_line);
            tvZonePath=(TextView)itemView.findViewById(R.id.tv_zone_path);

        }
    }
    public void setOnitemlistener(SearchDefaultAdapter.OnGlobalItemClickListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public void onClick(View v) {
        if (onItemListener != null) {
            // The bean passed on is the one most recently bound to this view.
            onItemListener.globalItemCallBack(v, (RentingSearchEstateBean) v.getTag());
        }

    }


    public interface OnGlobalItemClickListener {
        void globalItemCallBack(View itemView, RentingSearchEstateBean bean);

    }

}
