/*
 * Shows a user's posts, taken from a list of PostInfo, in one row layout whose status text,
 * buttons and counters depend on each post. updateData swaps in the list and redraws.
 * onBindViewHolder fills the row and wires the edit, delete and recover buttons to the shared
 * OnItemClickListener, each passing the bound entry. A tap on the row itself calls itemCallBack
 * with the entry at the tapped position. Which buttons are visible depends on getPostStatus, and
 * the certification text depends on getStatus_quality.
 */
package com.seltevik.heyzhima.adapter.findAdapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.customviews.SpecialTextView;
import com.seltevik.heyzhima.data.beans.PostInfo;
import com.seltevik.heyzhima.utils.StringUtil;
import com.seltevik.heyzhima.utils.TimeUtil;

import java.util.ArrayList;

public class PostResultAdapter extends RecyclerView.Adapter<PostResultAdapter.ViewHolder> {

    /**
     * Held by reference and null until updateData is called; getItemCount treats null as empty.
     */
    public ArrayList<PostInfo> lists;
    public Context context;
    /**
     * Shared by all rows; while it is null, row taps and button presses do nothing.
     */
    public PostResultAdapter.OnItemClickListener onItemListener;

    public PostResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void updateData(ArrayList<PostInfo> lists){

        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates against the parent without attaching it, so the layout params from the XML
        // apply; every row uses this one layout whatever the view type.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_house_post, viewGroup,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if(lists!=null||lists.size()>0){
            final PostInfo entity = lists.get(position);
            if(entity==null){
                return;
            }

            // With no cover, the picture is cleared with a null Uri, so a recycled row does not
            // keep another post's image.
            if(!StringUtil.isEmpty(entity.getCoverImage())){
                holder.post_pic.setImageURI(entity.getCoverImage());
            }else{
                holder.post_pic.setImageURI((Uri) null);
            }

            if(!StringUtil.isEmpty(entity.getCreated_at())){
                // created_at is in seconds; append "000" to get milliseconds
                String dateTime = TimeUtil.getDateTime(Long.parseLong(entity.getCreated_at()+"000"), "yyyy.MM.dd");
                holder.tv_post_time.setText("发布于 "+dateTime);
            }

            holder.house_title.setText(entity.getTitle());

            // Each listed status sets all three button visibilities plus the status text and
            // color, which resets recycled rows. Any status outside 1, 2, 3, 4 and 9 leaves the
            // row's earlier buttons and status unchanged.
            switch (entity.getPostStatus()) {
                case 1:
                    holder.tv_edit.setVisibility(View.GONE);
                    holder.tv_recover.setVisibility(View.GONE);
                    holder.tv_delete.setVisibility(View.GONE);
                    holder.tv_post_status.setText(R.string.wait_check);
                    holder.tv_post_status.setTextColor(Color.parseColor("#44db5e"));
                    break;
                case 2:
                    holder.tv_edit.setVisibility(View.GONE);
                    holder.tv_recover.setVisibility(View.GONE);
                    holder.tv_delete.setVisibility(View.VISIBLE);
                    holder.tv_post_status.setText(R.string.showing);
                    holder.tv_post_status.setTextColor(Color.parseColor("#44db5e"));
                    break;
                case 3:
                    holder.tv_edit.setVisibility(View.GONE);
                    holder.tv_recover.setVisibility(View.GONE);
                    holder.tv_delete.setVisibility(View.GONE);
                    holder.tv_post_status.setText(R.string.off_online);
                    holder.tv_post_status.setTextColor(Color.parseColor("#ff3f4f"));
                    break;
                // Only this status shows the edit button; a non-empty refusal reason is appended
                // in parentheses after the check_not_pass text.
                case 4:
                    holder.tv_edit.setVisibility(View.VISIBLE);
                    holder.tv_recover.setVisibility(View.GONE);
                    holder.tv_delete.setVisibility(View.GONE);
                    if(!StringUtil.isEmpty(entity.getReasonRefuse())){
                        holder.tv_post_status.setText(context.getString(R.string.check_not_pass)+"("+entity.getReasonRefuse()+")");
                    }else{
                        holder.tv_post_status.setText(context.getString(R.string.check_not_pass));
                    }
                    holder.tv_post_status.setTextColor(Color.parseColor("#ff7a22"));
                    break;
                // Only this status shows the recover button.
                case 9:
                    holder.tv_edit.setVisibility(View.GONE);
                    holder.tv_recover.setVisibility(View.VISIBLE);
                    holder.tv_delete.setVisibility(View.GONE);
                    holder.tv_post_status.setText(R.string.personal_delete);
                    holder.tv_post_status.setTextColor(Color.parseColor("#ff3f4f"));
                    break;
            }

            // Values other than 1, 2 and 3 leave the certification text from an earlier bind.
            switch (entity.getStatus_quality()){
                case 1:
                    holder.tv_certification.setText(R.string.unauthorized);
                    break;
                case 2:
                    holder.tv_certification.setText(R.string.certificating);
                    break;
                case 3:
                    holder.tv_certification.setText(R.string.already_certification);
                    break;
            }

            // An empty scan count hides tv_scan_count.
            holder.tv_scan_count.setVisibility(StringUtil.isEmpty(entity.getScanCount()) ? View.INVISIBLE : View.VISIBLE);
            if(!StringUtil.isEmpty(entity.getScanCount())){
                String scan = "已浏览"+entity.getScanCount()+"次";
                holder.tv_scan_count.setSpecifiedTextsColor(scan,entity.getScanCount(),Color.parseColor("#ff7a22"));
            }

            // Hides the divider only under the last row and shows it everywhere else, so a
            // recycled row that was once last gets its divider back.
            if(lists.size()-1==position){
                holder.devide_line.setVisibility(View.GONE);
            }else{
                holder.devide_line.setVisibility(View.VISIBLE);
            }

            // The listeners are set again on every bind so they capture this entry; the callbacks
            // receive the PostInfo object itself, not a position.
            holder.tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemListener!=null){
                        onItemListener.editCallBack(entity);
                    }
                }
            });

            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemListener!=null){
                        onItemListener.deleteCallBack(entity);
                    }
                }
            });

            holder.tv_recover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemListener!=null){
                        onItemListener.recoverCallBack(entity);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if(lists!=null){
            return lists.size();
        }
        return 0;
    }

    /**
     * Holds every view of a post row and registers itself as the click listener for the whole row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SimpleDraweeView post_pic;
        TextView tv_certification;
        TextView house_title;
        TextView tv_post_time;
        TextView tv_post_status;
        SpecialTextView tv_scan_count;
        TextView tv_edit;
        TextView tv_recover;
        TextView tv_delete;
        View devide_line;

        public ViewHolder(View itemView) {
            super(itemView);
            post_pic = (SimpleDraweeView) itemView.findViewById(R.id.post_pic);
            tv_certification = (TextView) itemView.findViewById(R.id.tv_certification);
            house_title = (TextView) itemView.findViewById(R.id.house_title);
            tv_post_time = (TextView) itemView.findViewById(R.id.tv_post_time);
            tv_post_status = (TextView) itemView.findViewById(R.id.tv_post_status);
            tv_scan_count = (SpecialTextView) itemView.findViewById(R.id.tv_scan_count);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
            tv_recover = (TextView) itemView.findViewById(R.id.tv_recover);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            devide_line = itemView.findViewById(R.id.devide_line);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read when the tap happens and looked up in the current list, so the
            // callback gets the entry now at that index. Taps on a row with NO_POSITION are
            // dropped.
            if (onItemListener != null) {
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onItemListener.itemCallBack(lists.get(pos));
                }
            }
        }
    }

    public void setOnItemClickListener(PostResultAdapter.OnItemClickListener listener){
        this.onItemListener = listener;
    }

    /**
     * A row tap calls itemCallBack, and the edit, delete and recover buttons call their own
     * callbacks, each with the entry bound to that row.
     */
    public interface OnItemClickListener {
        void itemCallBack(PostInfo entity);
        void deleteCallBack(PostInfo entity);
        void recoverCallBack(PostInfo entity);
        void editCallBack(PostInfo entity);
    }

}
