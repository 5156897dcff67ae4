/*
 * Binds a list of rental listings to RecyclerView rows, inflating one row layout per item. setData
 * swaps in the list and rebinds every row. onBindViewHolder fills each row from its item: title,
 * cover image, monthly rent, room layout, location, a certification badge, up to three feature
 * tags and a divider. Each holder listens for clicks on its whole row and passes the item at its
 * current position to the listener held by the adapter, so the listener can be set before or after
 * rows exist.
 */
package com.seltevik.heyzhima.adapter.findAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.PropertyInfo;
import com.seltevik.heyzhima.utils.StringUtil;

import java.util.List;

/**
 * Description: 物业出租房源列表适配器
 */
public class PropertyHouseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    private Context mContext;
    private List<PropertyInfo> mData;
    public PropertyHouseAdapter(Context context) {
        this.mContext = context;
    }
    
    /**
     * Keeps the caller's list reference without copying it. A null list is accepted and shows as
     * an empty list through getItemCount.
     */
    public void setData(List<PropertyInfo> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_house_perproty, viewGroup, false);
        ItemViewHolder holder = new ItemViewHolder(v);
        // Replaces the inflated row's layout params so every row spans the full width and wraps
        // its height.
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return holder;
    }
    
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PropertyInfo item =  mData.get(position);
        if (item == null){
            return;
        }
        ItemViewHolder h = (ItemViewHolder) holder;
        h.yiji.setText(item.getTitle());
        h.house_pic.setImageURI(item.getCover());
        h.price.setText(item.getRent() + "元/月");
        List<String> layout = item.getLayout();
        // Needs at least three layout entries, read in order as rooms, halls and bathrooms. For
        // example, ["2","1","1"] with size 89 gives "2室1厅1卫 89m²".
        if (layout!=null && layout.size() > 2) {
            h.erji.setText(layout.get(0) + "室" + layout.get(1) + "厅" + layout.get(2) + "卫" + " " + item.getSize() + "m²");
        }
        // Zone info must be non-null here. District, subdistrict and zone names are joined with
        // single spaces.
        h.tv_location.setText(item.getDistrict_name() + " " + item.getSubdistrict_name() + " " + item.getZoneInfo().getZone_name());
        if (!StringUtil.isEmpty(item.getStatus_quality() + "")) {
            // The badge is shown only when the quality status is 3 and hidden for any other value.
            if (item.getStatus_quality() == 3){
                h.renzheng.setVisibility(View.VISIBLE);
            } else {
                h.renzheng.setVisibility(View.GONE);
            }
        }
        // All three tags are hidden first so a recycled row does not keep tags from an earlier
        // item. The switch then shows as many tags as there are points.
        h.tag_one.setVisibility(View.GONE);
        h.tag_two.setVisibility(View.GONE);
        h.tag_three.setVisibility(View.GONE);
        List<String> points = item.getPoints();
        if (points!=null && points.size() > 0) {
            switch (points.size()){
                case 1:
                    h.tag_one.setVisibility(View.VISIBLE);
                    h.tag_one.setText(points.get(0));
                    break;
                case 2:
                    h.tag_one.setVisibility(View.VISIBLE);
                    h.tag_one.setText(points.get(0));
                    h.tag_two.setVisibility(View.VISIBLE);
                    h.tag_two.setText(points.get(1));
                    break;
                // With three or more points only the first three are shown. For example, five
                // points fill tag_one to tag_three and the last two are dropped.
                default:
                    h.tag_one.setVisibility(View.VISIBLE);
                    h.tag_one.setText(points.get(0));
                    h.tag_two.setVisibility(View.VISIBLE);
                    h.tag_two.setText(points.get(1));
                    h.tag_three.setVisibility(View.VISIBLE);
                    h.tag_three.setText(points.get(2));
                    break;
            }
        }
        // The divider is hidden only under the last row. Because setData rebinds every row, the
        // old last row gets its divider back when items are added.
        if (position == (getItemCount()-1)){
            h.line.setVisibility(View.GONE);
        } else {
            h.line.setVisibility(View.VISIBLE);
        }

    }
    
    @Override
    public int getItemCount() {
        // Returns 0 until setData supplies a non-null list.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }
    
    /**
     * The view fields are looked up in field initializers, which Java runs after super(itemView)
     * has set itemView. Each lookup therefore happens once per holder rather than on every bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView yiji = itemView.findViewById(R.id.yiji); // 标题
        TextView erji = itemView.findViewById(R.id.erji); // 户型与面积
        TextView price = itemView.findViewById(R.id.price);
        TextView tag_one = itemView.findViewById(R.id.tag_one);
        TextView tag_two = itemView.findViewById(R.id.tag_two);
        TextView renzheng = itemView.findViewById(R.id.renzheng);
        TextView tag_three = itemView.findViewById(R.id.tag_three);
        TextView tv_location = itemView.findViewById(R.id.tv_location);
        SimpleDraweeView house_pic = itemView.findViewById(R.id.house_pic);
        View line = itemView.findViewById(R.id.line);
        
        public ItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            
        }
        
        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION while a row is being removed or a data change
            // awaits layout. Such clicks are ignored rather than indexing mData with -1.
            int pos = getAdapterPosition();
            if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION){
                mOnItemClickListener.onItemClick(mData.get(pos));
            }
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(PropertyInfo data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    
}
