/*
 * Shows a title-less dialog with a multi-choice list of keys labelled by device name. show(keys,
 * listener) must be called to bind data each time. It keeps the caller's list and ticks rows from
 * each key's current state. Confirm copies the row ticks back into those same DwellerKey objects
 * by position, closes the dialog, then passes the list on. The caller's list is changed in place.
 */
package com.seltevik.heyzhima.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.DwellerKey;

import java.util.ArrayList;
import java.util.List;

/**
 * 授权时选择钥匙：按设备名列出钥匙，可多选。确定时把勾选状态写回每把钥匙再回调；取消不改动。
 */
public class SelectKeyDialog extends Dialog {

    private ListView mLvKey;
    /**
     * Kept by reference; confirm writes back by index, so row i of the adapter must be element i
     * of this list.
     */
    private List<DwellerKey> mDwellerKeys;
    private OnSureClickListener mOnSureClickListener;

    public SelectKeyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_key);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mLvKey = (ListView) findViewById(R.id.lvSelectKey);
        findViewById(R.id.tvSelectKeyCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tvSelectKeySure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires show(list, listener) to have run first, because this field is null
                // until then.
                for (int i = 0; i < mDwellerKeys.size(); i++) {
                    mDwellerKeys.get(i).setChecked(mLvKey.isItemChecked(i));
                }
                dismiss();
                if (mOnSureClickListener != null) {
                    mOnSureClickListener.onSureClick(mDwellerKeys);
                }
            }
        });
    }

    /**
     * 每次打开都按钥匙当前的勾选状态重新显示
     */
    public void show(List<DwellerKey> dwellerKeys, OnSureClickListener onSureClickListener) {
        // A null list becomes an empty one, so no rows appear and confirm reports an empty list.
        mDwellerKeys = dwellerKeys == null ? new ArrayList<DwellerKey>() : dwellerKeys;
        mOnSureClickListener = onSureClickListener;
        List<String> names = new ArrayList<>();
        for (DwellerKey key : mDwellerKeys) {
            names.add(key.getDeviceName());
        }
        mLvKey.setAdapter(new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_multiple_choice, names));
        // Ticks are set after the adapter so they apply to its rows; for example, keys [A checked,
        // B unchecked] leave row 0 ticked and row 1 clear.
        for (int i = 0; i < mDwellerKeys.size(); i++) {
            mLvKey.setItemChecked(i, mDwellerKeys.get(i).isChecked());
        }
        show();
    }

    public interface OnSureClickListener {
        void onSureClick(List<DwellerKey> dwellerKeys);
    }
}
