/*
 * Shows selectable chips for furniture (type 1) or selling points (type 2), read as beans from an
 * untyped list. Each bean's isSelect flag drives its chip's selected state. Tapping a chip flips
 * the view and the bean together, keeps the bean at its index, and reports the type and the whole
 * list to OnItemListener. Selling points are capped at three selected, recounted from the list on
 * every tap. Binding the last row also reports the list, so the listener hears the current
 * selections whenever the final position is bound.
 */
package com.seltevik.heyzhima.ui.renting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ui.renting.bean.RentReleaseBasicBean;
import com.seltevik.heyzhima.utils.ToastTool;

import java.util.ArrayList;

/**
 * 各种描述的适配器
 */
public class RentFitDescribeAdapter extends RecyclerView.Adapter<RentFitDescribeAdapter.MyHodler> {
    /**
     * Elements must match mType: FurnitureBean for type 1 and PointsBean for type 2. The casts
     * throw ClassCastException otherwise.
     */
    ArrayList mData = new ArrayList();
    ArrayList<String> mSelectData = new ArrayList<>();
    /**
     * Raised during binding for each selected point, but setClickItem recounts from mData before
     * checking the cap.
     */
    int selectCount = 0;
    private final Context mContext;
    private OnItemListener mOnItemClickListener;
    private int mType;
    private String TAG = "RentFitDescribeAdapter";

    public RentFitDescribeAdapter(Context mContext, ArrayList mData, int type, OnItemListener listener) {
        this.mData = mData;
        this.mContext = mContext;
        this.mOnItemClickListener = listener;
        mType = type;
    }

    @Override
    public MyHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_more_adapter, null);
        return new MyHodler(view);
    }

    @Override
    public void onBindViewHolder(MyHodler holder, int position) {
        // Any mType other than 1 or 2 leaves the row's text unset and attaches no click handler.
        switch (mType) {
            case 1://家具
                RentReleaseBasicBean.FurnitureBean furnitureBean = (RentReleaseBasicBean.FurnitureBean) mData.get(position);
                holder.tvText.setText(furnitureBean.getName());
                holder.tvText.setSelected(furnitureBean.isSelect());
                if (furnitureBean.isSelect()) {
                    holder.tvText.setSelected(true);
                }
                setOnListtener(holder, position);
                break;
            case 2://卖点最多选择三个
                RentReleaseBasicBean.PointsBean pointsBean = (RentReleaseBasicBean.PointsBean) mData.get(position);
                holder.tvText.setText(pointsBean.getName());
                holder.tvText.setSelected(pointsBean.isSelect());
                if (pointsBean.isSelect()) {
                    holder.tvText.setSelected(true);
                    selectCount += 1;
                }
                setOnListtener(holder, position);
                break;
        }

        // Fires on each bind of the final position, which can repeat as the list scrolls or
        // refreshes.
        if (position == mData.size() - 1) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(mType, mData);
            }
        }
    }

    public void setData(ArrayList mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void updateSelectData(ArrayList mData, ArrayList<String> list) {
        this.mData = mData;
        this.mSelectData = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemListener listener) {
        this.mOnItemClickListener = listener;
    }

    protected void setOnListtener(final MyHodler holder, final int position) {
        // The click handler is attached only if a listener exists at bind time. A listener set
        // later takes effect from the next bind.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setClickItem(holder, position);
                    switch (mType) {
                        case 1:
                            mOnItemClickListener.onItemClick(mType, mData);
                            break;
                        case 2:
                            mOnItemClickListener.onItemClick(mType, mData);
                            break;
                    }

                }
            });
        }
    }

    private void setClickItem(MyHodler holder, int position) {

        if (mType == 2) {
            selectCount = countSelectedPoints();
            // At the cap, only deselection is allowed. With three points selected, tapping a
            // selected one drops the count to two, while tapping an unselected one shows a toast
            // and changes nothing.
            if (selectCount >= 3) {
                if (holder.tvText.isSelected()) {
                    holder.tvText.setSelected(!holder.tvText.isSelected());
                    RentReleaseBasicBean.PointsBean pointsBean = (RentReleaseBasicBean.PointsBean) mData.get(position);
                    pointsBean.setSelect(!pointsBean.isSelect());
                    // Removing and re-adding the same bean at the same index leaves the list order
                    // unchanged.
                    mData.remove(position);
                    mData.add(position, pointsBean);
                    selectCount -= 1;
                } else {
                    ToastTool.MyToast(mContext, "最多允许选择三个");
                }
            } else {
                // Below the cap, the tap toggles freely, moving selectCount by one in the matching
                // direction.
                if (holder.tvText.isSelected()) {
                    selectCount -= 1;
                } else {
                    selectCount += 1;
                }
                holder.tvText.setSelected(!holder.tvText.isSelected());
                RentReleaseBasicBean.PointsBean pointsBean = (RentReleaseBasicBean.PointsBean) mData.get(position);
                pointsBean.setSelect(!pointsBean.isSelect());
                mData.remove(position);
                mData.add(position, pointsBean);
            }
        } else {
            // Furniture has no limit, so every tap flips the chip.
            holder.tvText.setSelected(!holder.tvText.isSelected());
            RentReleaseBasicBean.FurnitureBean furnitureBean = (RentReleaseBasicBean.FurnitureBean) mData.get(position);
            furnitureBean.setSelect(!furnitureBean.isSelect());
            mData.remove(position);
            mData.add(position, furnitureBean);
        }
    }

    /**
     * Casts every element to PointsBean, so it is only valid for type 2 data.
     */
    private int countSelectedPoints() {
        int count = 0;
        for (Object item : mData) {
            if (((RentReleaseBasicBean.PointsBean) item).isSelect()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    class MyHodler extends RecyclerView.ViewHolder {
        TextView tvText;

        public MyHodler(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_text);
        }
    }

    public interface OnItemListener {
        void onItemClick(int mType, ArrayList mData);
    }
}
