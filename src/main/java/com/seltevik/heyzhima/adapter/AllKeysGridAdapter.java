/*
 * Grid adapter for dweller keys that shows each key's device address and sizes each cell from a
 * height supplied by the owner. After setTotalHeight is given a non-zero value, every bound cell
 * takes a quarter of that height and holds a square key button. Until then cells keep their layout
 * sizes and the online or offline background is not set.
 */
package com.seltevik.heyzhima.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.utils.ZlpLog;

public class AllKeysGridAdapter extends BGARecyclerViewAdapter<DwellerKey> {

    private static final String TAG = "AllKeysGirdFragment";

    /**
     * Height of the grid area in pixels; zero means it has not been set and turns off resizing in
     * fillData.
     */
    private int mTotalHeight;

    public AllKeysGridAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_all_keys_gird);
    }

    public void setTotalHeight(int totalHeight) {
        ZlpLog.d(TAG, "total height : "+mTotalHeight);
        this.mTotalHeight = totalHeight;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        helper.setItemChildClickListener(R.id.rlKey);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, DwellerKey model) {
        helper.setText(R.id.tvKey, model.getDeviceAddress());
        if(mTotalHeight != 0) {
            // Four rows fill the area, so a total of 1000 gives cells 250 high.
            int itemHeight = mTotalHeight / 4;
            helper.getConvertView().getLayoutParams().height = itemHeight;
            helper.getConvertView().invalidate();
            RelativeLayout rl = helper.getView(R.id.rlKey);
            // Integer division runs before the multiply, so 250 / 5 * 3 gives 150, a square three
            // fifths of the cell height.
            int itemRlHeight = itemHeight / 5 * 3;
            rl.getLayoutParams().height = itemRlHeight;
            rl.getLayoutParams().width = itemRlHeight;
            if(model != null && helper != null) {
                // Online value N shows the offline background and Y the normal one; any other
                // value leaves whatever background the recycled view already had.
                String online = model.getOnline();
                //N离线 Y在线
                if ("N".equals(online)) {
                    helper.setBackgroundRes(R.id.btn_bg, R.mipmap.btn_bg_unline02);
                } else if ("Y".equals(online)) {
                    helper.setBackgroundRes(R.id.btn_bg, R.mipmap.ic_all_keys_grid_bg);
                }
            }
            rl.invalidate();
        }
    }
}
