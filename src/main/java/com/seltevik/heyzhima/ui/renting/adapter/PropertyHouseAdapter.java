/*
 * Feeds a RecyclerView with property listings, each row showing a cover image, title, price,
 * layout, location, a verified badge and up to three tags. When noMoreData is set, a footer row
 * with a post button follows the listings, or stands alone when the list is empty. getItemCount
 * and getItemViewType agree on where that footer sits. Row taps pass through a shared one-second
 * debounce before reaching the registered OnItemClickListener with the PropertyInfo. The footer
 * button opens the release screen unless the application decides a login is needed first.
 */
package com.seltevik.heyzhima.ui.renting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.PropertyInfo;
import com.seltevik.heyzhima.ui.renting.activity.RentReleaseActivity;
import com.seltevik.heyzhima.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 物业房源adapter
 */
public class PropertyHouseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PropertyInfo> mData = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Changes the row count and view types but does not call notifyDataSetChanged itself, so the
     * caller must trigger a refresh, for example through setData.
     */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    private final int NORMAL_TYPE = 0;
    private final int SPERCIAL_TYPE = 1;
    private boolean noMoreData = false;

    public PropertyHouseAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the passed list reference as is and redraws every row.
     */
    public void setData(List<PropertyInfo> list) {
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (noMoreData) {
            // The footer is the position just past the data. With 3 listings it is position 3;
            // with an empty list, the single row at position 0 is the footer.
            if (position == mData.size() || mData.size() == 0) {
                return SPERCIAL_TYPE;
            } else {
                return NORMAL_TYPE;
            }
        } else {
            return NORMAL_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than NORMAL_TYPE gets the footer layout. The layout params force full
        // width and wrap-content height.
        if (viewType == NORMAL_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rent_list, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return holder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rent_list_post, parent, false);
            RentButtonHolder holder = new RentButtonHolder(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return holder;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // With an empty list and noMoreData unset, getItemCount still reports one NORMAL_TYPE
            // row, and this return leaves that row unbound.
            if (mData.size() == 0) {
                return;
            }
            final PropertyInfo entity = mData.get(position);
            if (entity == null) {
                return;
            }

            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.yiji.setText(entity.getTitle());
            itemHolder.house_pic.setImageURI(entity.getCover());
            itemHolder.price.setText(entity.getRent() + "元/月");

            List<String> layout = entity.getLayout();
            // The first three layout entries get the suffixes 室, 厅 and 卫, followed by the size.
            // For example, ["2","1","1"] with size 89 gives "2室1厅1卫 89m²". With fewer than three
            // entries, the line keeps whatever text the holder already had.
            if (layout != null && layout.size() > 2) {
                itemHolder.erji.setText(layout.get(0) + "室" + layout.get(1) + "厅" + layout.get(2) + "卫 " + entity.getSize() + "m²");
            }
            itemHolder.tv_location.setText(entity.getDistrict_name() + " " + entity.getSubdistrict_name() + " " + entity.getZoneInfo().getZone_name());

            //认证
            if (!StringUtil.isEmpty("" + entity.getStatus_quality())) {
                // A status of 3 shows the verified badge; any other value hides it.
                if (entity.getStatus_quality() == 3) {
                    //已认证
                    itemHolder.renzheng.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.renzheng.setVisibility(View.GONE);
                }
            }

            //设置tag
            List<String> points = entity.getPoints();
            // All three tags are hidden first, so a recycled row never shows tags from a listing
            // bound earlier.
            itemHolder.tag_one.setVisibility(View.GONE);
            itemHolder.tag_two.setVisibility(View.GONE);
            itemHolder.tag_three.setVisibility(View.GONE);
            if (points != null && points.size() > 0) {
                int size = points.size();
                // Shows as many tags as there are points, up to three. Points beyond the third are
                // ignored.
                switch (size) {
                    case 1:
                        itemHolder.tag_one.setVisibility(View.VISIBLE);
                        itemHolder.tag_one.setText(points.get(0));
                        break;

                    case 2:
                        itemHolder.tag_one.setVisibility(View.VISIBLE);
                        itemHolder.tag_one.setText(points.get(0));
                        itemHolder.tag_two.setVisibility(View.VISIBLE);
                        itemHolder.tag_two.setText(points.get(1));
                        break;
                    default://最少是3

                        itemHolder.tag_one.setVisibility(View.VISIBLE);
                        itemHolder.tag_one.setText(points.get(0));
                        itemHolder.tag_two.setVisibility(View.VISIBLE);
                        itemHolder.tag_two.setText(points.get(1));
                        itemHolder.tag_three.setVisibility(View.VISIBLE);
                        itemHolder.tag_three.setText(points.get(2));
                        break;

                }
            }
            // The listener captures this row's entity, so a tap reports the listing that was bound
            // when the listener was set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap counts only if more than 1000 ms have passed since the previous tap on
                    // any row. An ignored tap also resets lastTime, so taps at t, t+600 and t+1400
                    // ms fire only the first, because 1400 − 600 is under 1000.
                    if ((System.currentTimeMillis() - lastTime) > 1000) {
                        lastTime = System.currentTimeMillis();
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(entity);
                        }
                    } else {
                        lastTime = System.currentTimeMillis();
                    }

                }
            });

        }

    }

    /**
     * Shared by every row's click listener, so the debounce spans the whole list rather than a
     * single item.
     */
    long lastTime = 0;

    public class RentButtonHolder extends RecyclerView.ViewHolder {
        Button mButton;

        public RentButtonHolder(View itemView) {
            super(itemView);
            mButton = itemView.findViewById(R.id.bt_rent);
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isNeedLogin receives the context and request code 10001. When it returns
                    // true, the release screen is not opened.
                    if (ZlpApplication.getInstance().isNeedLogin(mContext, 10001)) {
                        return;
                    }
                    mContext.startActivity(RentReleaseActivity.buildIntent(mContext));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With noMoreData set, the count is the data size plus one footer. Without it, an empty
        // list still reports one row.
        if (noMoreData) {
            if (mData.size() != 0) {
                return mData.size() + 1;
            } else {
                return 1;
            }
        } else {
            if (mData.size() != 0) {
                return mData.size();
            } else {
                return 1;
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView house_pic;
        TextView yiji;
        TextView erji;
        TextView renzheng;
        TextView price;
        View line;
        TextView tv_location;
        TextView tag_one;
        TextView tag_two;
        TextView tag_three;

        public ItemViewHolder(View itemView) {
            super(itemView);
            house_pic = itemView.findViewById(R.id.house_pic);
            renzheng = itemView.findViewById(R.id.renzheng);
            yiji = itemView.findViewById(R.id.yiji);
            erji = itemView.findViewById(R.id.erji);
            price = itemView.findViewById(R.id.price);
            tag_one = itemView.findViewById(R.id.tag_one);
            tag_two = itemView.findViewById(R.id.tag_two);
            tag_three = itemView.findViewById(R.id.tag_three);
            tv_location = itemView.findViewById(R.id.tv_location);
            line = itemView.findViewById(R.id.line);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PropertyInfo propertyInfo);
    }
}
