/*
 * Displays room-count options as text cells with one selected, and reports clicks to the listener
 * given in the constructor. The selection lives in lastPosition, which starts at 0, and in
 * lastView, the text view of the selected cell. Binding marks the cell at lastPosition as
 * selected. When a listener exists, a click reports to it first. If the clicked cell is a
 * different one, the selected state then moves from lastView to the clicked view and both fields
 * are updated.
 */
package com.seltevik.heyzhima.ui.renting.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ui.renting.bean.RentBasicDict;

import java.util.List;

public class HouseTypeAdapter extends RecyclerView.Adapter<HouseTypeAdapter.MyHolder> {
    private static final String TAG = "HouseTypeAdapter";
    private Context mContext;
    private List<RentBasicDict.RoomNumBean> mList;
    private onItemClickListener onItemClick;
    private int lastposition;
    /**
     * Starts at 0, so the first cell is selected before any click.
     */
    private int lastPosition;
    private TextView lastView;

    public HouseTypeAdapter(Context context, List<RentBasicDict.RoomNumBean> list, onItemClickListener onItemClick) {
        mContext = context;
        mList = list;
        this.onItemClick = onItemClick;
    }

    public void setList(List<RentBasicDict.RoomNumBean> list) {
        mList = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_housetype, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.tvType.setText(mList.get(position).getValue());
        // The selected state is restored from lastPosition on each bind, because a recycled view
        // keeps whatever state it had before.
        holder.tvType.setSelected(position == lastPosition);
        if (position == lastPosition) {
            lastView = holder.tvType;
        }
        // Once another cell has been picked, later binds give every cell, the first included, the
        // background captured in MyHolder instead of white.
        if (position == 0 && lastPosition == 0) { //初始值
            holder.tvType.setBackgroundColor(Color.WHITE);
        } else {
            holder.tvType.setBackgroundDrawable(holder.defaultBackground);
        }
        holder.tvType.setText(mList.get(position).getValue());
        holder.tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // The listener is called before the same-cell check, so clicking the already
                    // selected cell still reports it.
                    onItemClick.onClickItem(holder.tvType, position);
                    if (position == lastPosition) {
                        return;
                    }
                    v.setSelected(true);
                    // lastView is null only until the selected cell has been bound or clicked.
                    if (lastView != null) {
                        lastView.setSelected(false);
                    }
                    lastPosition = position;
                    lastView = (TextView) v;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    protected class MyHolder extends RecyclerView.ViewHolder {

        TextView tvType;
        Drawable defaultBackground;

        public MyHolder(View v) {
            super(v);
            tvType = (TextView) v.findViewById(R.id.tv_housetype);
            // Captured when the holder is created, before any white background is applied, so
            // binding can put the layout's own background back.
            defaultBackground = tvType.getBackground();
        }
    }

    public interface onItemClickListener {
        void onClickItem(View v, int position);
    }
}
