/*
 * Second-level list for a two-step picker: each row shows either a district name or a metro name,
 * chosen by mType, from the beans in mListData. Binding marks the row at mPosition through
 * setClickItem, the same routine a click uses, which also moves lastHolder to that row. A click
 * highlights the row, clears the previous one, stores the position in mPosition and passes it to
 * the listener. setListData swaps the list and type and resets the selection to row 0, but does
 * not notify the view, so the caller must refresh it.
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

import java.util.ArrayList;
import java.util.List;

public class BaseSecondPopWindowAdapter extends RecyclerView.Adapter<BaseSecondPopWindowAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    protected List mListData = new ArrayList();
    private String TAG = "BaseSecondPopWindowA";
    private ViewHolder lastHolder;
    private OnSecondItemClickListener mOnItemClickListener;
    /**
     * Decides the cast in onBindViewHolder: 0 expects DistrictBean entries and any other value
     * expects MetroBean, so a list of the wrong kind throws ClassCastException on bind.
     */
    int mType = 0; // 0为商圈 1为地铁
    /**
     * The selected row: 0 for a new list, then the clicked one; the row pre-selected on bind.
     */
    private int mPosition = 0;
    private View mView;


    public BaseSecondPopWindowAdapter(Context context, List listData, int type) {
        // The list is stored by reference, not copied.
        this.mListData = listData;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mType = type;
    }

    public void setListData(List listData, int type) {
        mListData = listData;
        mType = type;
        // Resetting to 0 highlights the first row of the new list after the refresh, whatever was
        // picked in the old one.
        mPosition = 0;
    }

    public void setSecondItemClickListener(OnSecondItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public BaseSecondPopWindowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.adapter_popwindow_item, parent, false);
        BaseSecondPopWindowAdapter.ViewHolder viewHolder = new BaseSecondPopWindowAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseSecondPopWindowAdapter.ViewHolder holder, int position) {
        // The divider line shows on the first and last rows only.
        if (mListData.size() - 1 == position || position == 0) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }
        if (position == mPosition) {
            // Going through setClickItem also unhighlights the previous holder and records this
            // one as lastHolder.
            setClickItem(holder);
        } else {
            holder.t_name.setSelected(false);
            holder.tLeftLine.setVisibility(View.INVISIBLE);
        }

        if (mType == 0) { //商圈
            RentBasicDict.DistrictBean bean = (RentBasicDict.DistrictBean) mListData.get(position);
            holder.t_name.setText("" + bean.getDistrict_name());
        } else { // 地铁
            RentBasicDict.MetroBean bean = (RentBasicDict.MetroBean) mListData.get(position);
            holder.t_name.setText("" + bean.getMetro_name());
        }
        holder.tRight.setVisibility(View.GONE);

        // The listener is attached on every bind and checks for a receiver at click time, so one
        // set after binding still gets clicks.
        setOnListtener(holder);
    }

    protected void setOnListtener(final ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // setClickItem returns the holder's current adapter position; for example,
                    // clicking the third row yields 2, which then becomes the pre-selected row on
                    // later binds.
                    int pos = setClickItem(holder);
                    mPosition = pos;
                    mOnItemClickListener.onSecondItemClick(holder.itemView, pos);
                }

            }
        });
    }

    /**
     * Shared by bind and click. It highlights the holder, clears the old one when it sits at a
     * different layout position, and returns this holder's position.
     */
    private int setClickItem(ViewHolder holder) {
        holder.t_name.setSelected(true);
        holder.tLeftLine.setVisibility(View.VISIBLE);
        // The same layout position means the same row bound again or clicked twice; clearing it
        // then would remove the highlight just set.
        if (lastHolder != null && lastHolder.getLayoutPosition() != holder.getLayoutPosition()) {
            lastHolder.t_name.setSelected(false);
            lastHolder.tLeftLine.setVisibility(View.INVISIBLE);
        }
        lastHolder = holder;
        return holder.getPosition();
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView line, t_name, tLeftLine, tRight;

        public ViewHolder(View itemView) {
            super(itemView);
            line = (TextView) itemView.findViewById(R.id.line);
            t_name = (TextView) itemView.findViewById(R.id.t_name);
            tLeftLine = (TextView) itemView.findViewById(R.id.tv_left_line);
            tRight = (TextView) itemView.findViewById(R.id.tv_right);
        }
    }

    public interface OnSecondItemClickListener {
        void onSecondItemClick(View v, int position);
    }
}
