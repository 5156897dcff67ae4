/*
 * A plain RecyclerView adapter that lists a dweller's keys as rows with a checkbox and a name, and
 * lets the user toggle each key's selection by tapping the row. Selection state lives in each
 * DwellerKey's checked flag, not in the views. Every tap flips that flag and rebinds all rows.
 * setData must be called before the list shows anything, and getCheckedList hands back that same
 * list with the flags as the user left them.
 */
package com.seltevik.heyzhima.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.DwellerKey;

import java.util.List;

public class MyRoomKeysAdapter extends RecyclerView.Adapter<MyRoomKeysAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Holds the caller's list itself. Taps change the checked flag on these same DwellerKey
     * objects.
     */
    private List<DwellerKey> mKeyList;

    public MyRoomKeysAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<DwellerKey> keyList) {
        mKeyList = keyList;
    }

    /**
     * Returns the list given to setData, including unchecked items. Selection is read from each
     * item's isChecked.
     */
    public List<DwellerKey> getCheckedList(){
        return mKeyList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_room_key, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (holder == null) {
            return ;
        }
        // Until setData supplies a list, getItemCount returns 0, so this guard only covers a bind
        // that arrives before data is set.
        if (mKeyList == null) {
            return ;
        }
        final DwellerKey dwellerKey = mKeyList.get(position);
        if (dwellerKey == null) {
            return ;
        }

        // A checked key's name is blue and an unchecked one uses the default text color, mirroring
        // the checkbox state.
        if(dwellerKey.isChecked()){
            holder.mTvKey.setTextColor(mContext.getResources().getColor(R.color.textBlue));
        }else{
            holder.mTvKey.setTextColor(mContext.getResources().getColor(R.color.textDefault));
        }
        holder.mTvKey.setText(dwellerKey.getDeviceName());
        holder.mCbKey.setChecked(dwellerKey.isChecked());
        // The checkbox is only a display. Disabling it and making it unclickable leaves the row
        // click below as the only way to change the selection.
        holder.mCbKey.setEnabled(false);
        holder.mCbKey.setClickable(false);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag on the model, then notifyDataSetChanged rebinds every row, which
                // redraws the checkbox and text color from the new flag.
                mKeyList.get(position).setChecked(!mKeyList.get(position).isChecked());
                notifyDataSetChanged();
            }
        });
    }

    /**
     * A null list counts as empty, so the RecyclerView shows no rows until setData is called.
     */
    @Override
    public int getItemCount() {
        if (mKeyList != null) {
            return mKeyList.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox mCbKey;
        private TextView mTvKey;

        public ViewHolder(View itemView) {
            super(itemView);
            mCbKey = (CheckBox) itemView.findViewById(R.id.cbKey);
            mTvKey = (TextView) itemView.findViewById(R.id.tvKeyName);
        }
    }

}
