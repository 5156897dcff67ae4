/*
 * Shows a plain list of entries in a recycler view, one row per entry, and keeps one row
 * highlighted. Binding highlights the row at selectedPosition and remembers its holder in
 * lastHolder. A click highlights the clicked row and unhighlights lastHolder if it sits at another
 * position. It then stores the new position and reports it to the listener. setListData only swaps
 * the list, so the caller has to refresh the view itself.
 */
package com.seltevik.heyzhima.ui.renting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltevik.heyzhima.R;

import java.util.ArrayList;
import java.util.List;

public class BasePopWindowAdapter extends RecyclerView.Adapter<BasePopWindowAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnFristItemListener mOnItemClickListener;
    /**
     * Raw list whose entries are shown through string concatenation, so any object works and a
     * null entry shows as the word null.
     */
    protected List mListData = new ArrayList();
    private String TAG = "BasePopWindowAdapter";
    /**
     * Holder of the row currently highlighted, kept so a click can unhighlight it without a full
     * refresh.
     */
    private ViewHolder lastHolder;
    private ViewHolder tlastHolder;
    /**
     * Kept apart from the holders' view state so that when rows are recycled, onBindViewHolder can
     * restore the highlight from this index.
     */
    private int selectedPosition = 0;


    public BasePopWindowAdapter(Context context, List list) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mListData = list;
    }

    public void setOnItemClickListener(OnFristItemListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public BasePopWindowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.adapter_popwindow_item, parent, false);
        BasePopWindowAdapter.ViewHolder viewHolder = new BasePopWindowAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final BasePopWindowAdapter.ViewHolder holder, int position) {
        if (mListData.size() == 0) {
            return;
        }
        // The divider line shows on the first and last rows only; with a single entry, that row is
        // both.
        if (mListData.size() - 1 == position || position == 0) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }
        // Row 0 starts selected. The selected row is recorded as the row whose highlight the next
        // click elsewhere clears; every other row is shown without a highlight.
        if (position == selectedPosition) {
            holder.t_name.setSelected(true);
            holder.tLeftLine.setVisibility(View.VISIBLE);
            lastHolder = holder;
        } else {
            holder.t_name.setSelected(false);
            holder.tLeftLine.setVisibility(View.INVISIBLE);
        }
        holder.t_name.setText("" + mListData.get(position));

        // The listener is attached only if one is already set at bind time. Rows bound before
        // setOnItemClickListener stay unclickable until they are bound again.
        setOnListtener(holder);
        holder.tRight.setVisibility(View.GONE);
    }

    protected void setOnListtener(ViewHolder holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.t_name.setSelected(true);
                    holder.tLeftLine.setVisibility(View.VISIBLE);
                    // Layout positions are compared so that clicking the row that is already
                    // highlighted leaves it highlighted instead of turning it off.
                    if (lastHolder != null && lastHolder.getLayoutPosition() != holder.getLayoutPosition()) {
                        lastHolder.t_name.setSelected(false);
                        lastHolder.tLeftLine.setVisibility(View.INVISIBLE);
                    }

                    lastHolder = holder;
                    // The position is read when the click happens, not captured at bind time, so
                    // it reflects where the holder sits now.
                    int pos = holder.getPosition();
                    selectedPosition = pos;
                    mOnItemClickListener.onItemClick(holder.itemView, pos);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mListData.size() == 0) return 0;
        return mListData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView line, t_name, tLeftLine, tRight;

        public ViewHolder(View itemView) {
            super(itemView);
            line = (TextView) itemView.findViewById(R.id.line);
            t_name = (TextView) itemView.findViewById(R.id.t_name);
            tLeftLine = (TextView) itemView.findViewById(R.id.tv_left_line);
            tRight = (TextView) itemView.findViewById(R.id.tv_right);
        }
    }

    /**
     * Neither resets selectedPosition nor notifies the view; after a swap, the old index still
     * decides which row is highlighted.
     */
    public void setListData(List listData) {
        mListData = listData;
    }

    public interface OnFristItemListener {
        void onItemClick(View v, int position);
    }

}
