/*
 * Clickable row for one level of a room hierarchy selector, showing the level's label and the
 * value chosen at that level. Each row tracks the parent id its options depend on, a cached list
 * of options for that parent, and a flag that tells the host whether the list must be fetched
 * again. The row at index 0 starts with parent 0, so the top level can load at once. Deeper rows
 * start at -1 until setPid gives them a parent. Clicks go to the registered
 * OnStructureClickListener, which receives the row itself.
 */
package com.seltevik.heyzhima.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.CommunityDwellerInfo;
import com.seltevik.heyzhima.data.beans.RoomStructure;

import java.util.ArrayList;
import java.util.List;

public class RoomStructureView extends TableRow {
    /** 默认父级ID */
    private static final int DEFAULT_PID = -1;
    private RoomStructure mRoomStructure;
    /**
     * Starts at DEFAULT_PID, and the constructor changes it to 0 for the first row only.
     */
    private int mPid = DEFAULT_PID;
    /** 当前  索引值*/
    private int mIndex;
    /** 是否需要请求数据 */
    private boolean mIsNeedRequestData = true;
    /** 下级的数据集合 */
    private List<CommunityDwellerInfo> mDwellerInfoList = new ArrayList<>();

    /** 点击监听 */
    private OnStructureClickListener mOnStructureClickListener;

    private View mContentView;
    private TextView mTvDesc;
    private TextView mTvValue;

    public RoomStructureView(Context context, RoomStructure roomStructure, int index) {
        this(context, null, roomStructure, index);
    }

    public RoomStructureView(Context context, AttributeSet attrs, RoomStructure roomStructure, int index) {
        super(context, attrs);

        mRoomStructure = roomStructure;
        mIndex = index;
        // Inflating with this row as the root attaches the layout to the row. The returned view is
        // the row itself, so the lookups below search its children.
        mContentView = LayoutInflater.from(context).inflate(R.layout.view_room_structure, this);
        mTvDesc = (TextView) mContentView.findViewById(R.id.tvDesc);
        mTvValue = (TextView) mContentView.findViewById(R.id.tvValue);

        // The label is the structure's item value followed by a colon.
        mTvDesc.setText(mRoomStructure.getItemValue() + ":");

        if (mIndex == 0) {
            mPid = 0;
        }

        // The framework click listener is used here only to forward taps to the separate
        // OnStructureClickListener, which the overloaded setOnClickListener below sets.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnStructureClickListener != null) {
                    mOnStructureClickListener.onClick(RoomStructureView.this);
                }
            }
        });
    }

    public void setTextContent(String content) {
        mTvValue.setText(content);
    }

    public void setTextContent(int resId) {
        mTvValue.setText(resId);
    }

    public void setTextContent(CharSequence charSequence) {
        mTvValue.setText(charSequence);
    }

    public void setDwellerInfoList(List<CommunityDwellerInfo> list) {
        // A null or empty list is ignored, and the request flag keeps its value. A non-empty list
        // is stored as given and marks the data as loaded.
        if (list == null || list.isEmpty()) return;
        mIsNeedRequestData = false;
        mDwellerInfoList = list;
    }

    public void setPid(int pid) {
        // Only a changed parent invalidates the cache. For example, from pid 0, setPid(5) sets the
        // flag, and a second setPid(5) leaves it as it was.
        if (pid != mPid) {
            mIsNeedRequestData = true;
        }
        mPid = pid;
    }

    public boolean isNeedRequestData() {
        return mIsNeedRequestData;
    }

    public int getIndex() {
        return mIndex;
    }

    public int getPid() {
        return mPid;
    }

    public List<CommunityDwellerInfo> getDwellerInfoList() {
        return mDwellerInfoList;
    }

    public RoomStructure getRoomStructure() {
        return mRoomStructure;
    }

    public String getTextContent() {
        return mTvValue.getText().toString();
    }

    public boolean isNeedSelectParentStructure() {
        return mPid == DEFAULT_PID;
    }

    /**
     * Returns the row to the no-parent state even at index 0, clears the stored option list in
     * place and empties the shown value; the request flag keeps its value.
     */
    public void reset() {
        mPid = DEFAULT_PID;
        mDwellerInfoList.clear();
        mTvValue.setText("");
    }

    /** 设置点击监听 */
    public void setOnClickListener(OnStructureClickListener onStructureClickListener) {
        mOnStructureClickListener = onStructureClickListener;
    }

    /**
     * The callback receives the tapped row, so the host can read its index, pid and cached
     * options.
     */
    public interface OnStructureClickListener {
        void onClick(RoomStructureView structureView);
    }
}
