/*
 * Shows a list of NewsSection entries in a RecyclerView, using one of five row layouts picked by
 * each entry's style value from 1 to 5. setData hands over the list and redraws. getItemViewType
 * turns the style into an Item_Type ordinal, and onCreateViewHolder inflates the matching layout
 * and holder class. onBindViewHolder then tests that holder class with instanceof and fills in the
 * images, title, origin, divider and title color. Every holder passes taps on its row to the one
 * shared OnItemClickListener, along with the current adapter position. Until setData gets a
 * non-null list, getItemCount reports zero, so no row is built.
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
import com.seltevik.heyzhima.data.beans.NewsSection;
import com.seltevik.heyzhima.utils.StringUtil;

import java.util.List;

public class NewRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order, held by reference rather than copied, so later edits by the caller
     * appear only after another setData or notify call; null counts as an empty list.
     */
    private List<NewsSection> mData;
    /**
     * One receiver for row taps from all five holder types; while it is null, taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Used to inflate every row layout and to look up the two title colors on each bind.
     */
    private Context context;
    /**
     * Fixed at construction and applied the same way in all five bind branches.
     */
    private boolean hideLastDivider;

    public NewRecycleViewAdapter(Context context, boolean hideLastDivider){
        this.context = context;
        this.hideLastDivider = hideLastDivider;
    }

    /**
     * Replaces the whole list and redraws every row; passing null empties the view because
     * getItemCount then returns 0.
     */
    public void setData(List<NewsSection> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Maps style 1..5 to the Item_Type ordinal 0..4, so style 3 gives
     * RECYCLEVIEW_ITEM_TYPE_3.ordinal(), which is 2. onCreateViewHolder compares against the same
     * ordinal() calls, so the two methods stay in step if the enum order changes.
     */
    @Override
    public int getItemViewType(int position) {
        if(mData.get(position).getStyle()==1)
            return Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal();
        else if(mData.get(position).getStyle()==2)
            return Item_Type.RECYCLEVIEW_ITEM_TYPE_2.ordinal();
        else if(mData.get(position).getStyle()==3)
            return Item_Type.RECYCLEVIEW_ITEM_TYPE_3.ordinal();
        else if(mData.get(position).getStyle()==4)
            return Item_Type.RECYCLEVIEW_ITEM_TYPE_4.ordinal();
        else if(mData.get(position).getStyle()==5)
            return Item_Type.RECYCLEVIEW_ITEM_TYPE_5.ordinal();
        // Any style outside 1..5 ends up here, and onCreateViewHolder gives that view type the
        // blank row.
        return -1;
    }

    /**
     * The holder class chosen here is what onBindViewHolder later tells apart with instanceof, so
     * each layout must stay paired with its own holder class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_1.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.news_item_one, null);
            return new ViewHolderOne(view);
        }else if(viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_2.ordinal()){
            View view = LayoutInflater.from(context).inflate(R.layout.news_item_two, null);
            return new ViewHolderTwo(view);
        }else if(viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_3.ordinal()){
            View view = LayoutInflater.from(context).inflate(R.layout.news_item_three, null);
            return new ViewHolderThree(view);
        }else if(viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_4.ordinal()){
            View view = LayoutInflater.from(context).inflate(R.layout.news_item_four, null);
            return new ViewHolderFour(view);
        }else if(viewType == Item_Type.RECYCLEVIEW_ITEM_TYPE_5.ordinal()){
            View view = LayoutInflater.from(context).inflate(R.layout.news_item_five, null);
            return new ViewHolderFive(view);
        }
        // An unknown style gets an empty row, which onBindViewHolder leaves alone.
        return new RecyclerView.ViewHolder(new View(context)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry returns early, so a recycled row keeps whatever it showed before.
        NewsSection data = mData.get(position);
        if(data==null){
            return;
        }
        String title = data.getTitle();
        List<String> images = data.getImages();
        String origin = data.getOrigin();
        boolean isRead = data.isRead();
        // Each branch does the same steps: first image, title, origin, divider, then title color.
        // An empty title or origin skips setText, so a recycled view keeps its earlier text.
        if (holder instanceof ViewHolderOne) {
            if(images!=null&&images.size()>0){
                ((ViewHolderOne) holder).new_one.setImageURI(images.get(0));
            }

            if(!StringUtil.isEmpty(title)){
                ((ViewHolderOne) holder).title_one.setText(title);
            }

            if(!StringUtil.isEmpty(origin)){
                ((ViewHolderOne) holder).origin_one.setText(origin);
            }

            // Only the last row loses its divider, and only when hideLastDivider was passed as
            // true.
            ((ViewHolderOne) holder).line_one.setVisibility((position==getItemCount()-1)&&hideLastDivider ? View.GONE : View.VISIBLE);

            // Both branches set a color, so a recycled row never keeps the read state of the entry
            // it showed before.
            if(isRead){
                ((ViewHolderOne) holder).title_one.setTextColor(context.getResources().getColor(R.color.new_text));
            }else{
                ((ViewHolderOne) holder).title_one.setTextColor(context.getResources().getColor(R.color.text_mian));
            }

        }else if (holder instanceof ViewHolderTwo) {
            if(images!=null&&images.size()>0){
                ((ViewHolderTwo) holder).new_two.setImageURI(images.get(0));
            }

            if(!StringUtil.isEmpty(title)){
                ((ViewHolderTwo) holder).title_two.setText(title);
            }

            if(!StringUtil.isEmpty(origin)){
                ((ViewHolderTwo) holder).origin_two.setText(origin);
            }

            ((ViewHolderTwo) holder).line_two.setVisibility((position==getItemCount()-1)&&hideLastDivider ? View.GONE : View.VISIBLE);

            if(isRead){
                ((ViewHolderTwo) holder).title_two.setTextColor(context.getResources().getColor(R.color.new_text));
            }else{
                ((ViewHolderTwo) holder).title_two.setTextColor(context.getResources().getColor(R.color.text_mian));
            }
        }else if (holder instanceof ViewHolderThree) {

            // The three-picture layout is filled only when there are at least three URLs; with one
            // or two, none of the three pictures is set.
            if(images!=null&&images.size()>0&&images.size()>2){
                ((ViewHolderThree) holder).new_pic_one.setImageURI(images.get(0));
                ((ViewHolderThree) holder).new_pic_two.setImageURI(images.get(1));
                ((ViewHolderThree) holder).new_pic_three.setImageURI(images.get(2));
            }

            if(!StringUtil.isEmpty(title)){
                ((ViewHolderThree) holder).title_three.setText(title);
            }

            if(!StringUtil.isEmpty(origin)){
                ((ViewHolderThree) holder).origin_three.setText(origin);
            }

            ((ViewHolderThree) holder).line_three.setVisibility((position==getItemCount()-1)&&hideLastDivider ? View.GONE : View.VISIBLE);

            if(isRead){
                ((ViewHolderThree) holder).title_three.setTextColor(context.getResources().getColor(R.color.new_text));
            }else{
                ((ViewHolderThree) holder).title_three.setTextColor(context.getResources().getColor(R.color.text_mian));
            }
        }else if (holder instanceof ViewHolderFour) {
            // Style 4 uses one picture, held by the view found under the new_big_four id.
            if(images!=null&&images.size()>0){
                ((ViewHolderFour) holder).new_four.setImageURI(images.get(0));
            }

            if(!StringUtil.isEmpty(title)){
                ((ViewHolderFour) holder).title_four.setText(title);
            }

            if(!StringUtil.isEmpty(origin)){
                ((ViewHolderFour) holder).origin_four.setText(origin);
            }

            ((ViewHolderFour) holder).line_four.setVisibility((position==getItemCount()-1)&&hideLastDivider ? View.GONE : View.VISIBLE);

            if(isRead){
                ((ViewHolderFour) holder).title_four.setTextColor(context.getResources().getColor(R.color.new_text));
            }else{
                ((ViewHolderFour) holder).title_four.setTextColor(context.getResources().getColor(R.color.text_mian));
            }
        }else if(holder instanceof ViewHolderFive){
            if(images!=null&&images.size()>0){
                ((ViewHolderFive) holder).new_five.setImageURI(images.get(0));
            }

            if(!StringUtil.isEmpty(title)){
                ((ViewHolderFive) holder).title_five.setText(title);
            }

            if(!StringUtil.isEmpty(origin)){
                ((ViewHolderFive) holder).origin_five.setText(origin);
            }

            ((ViewHolderFive) holder).line_five.setVisibility((position==getItemCount()-1)&&hideLastDivider ? View.GONE : View.VISIBLE);

            if(isRead){
                ((ViewHolderFive) holder).title_five.setTextColor(context.getResources().getColor(R.color.new_text));
            }else{
                ((ViewHolderFive) holder).title_five.setTextColor(context.getResources().getColor(R.color.text_mian));
            }
        }
    }

    /**
     * Returns zero while mData is null, so RecyclerView never calls getItemViewType or
     * onBindViewHolder, which both index into the list.
     */
    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    /**
     * Holder for style 1, with one picture, title, origin and divider; it registers itself as its
     * row's click listener.
     */
    class ViewHolderOne extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title_one,origin_one;
        SimpleDraweeView new_one;
        View line_one;

        public ViewHolderOne(View itemView) {
            super(itemView);
            title_one = (TextView) itemView.findViewById(R.id.title_one);
            origin_one = (TextView) itemView.findViewById(R.id.origin_one);
            new_one = (SimpleDraweeView) itemView.findViewById(R.id.new_one);
            line_one = itemView.findViewById(R.id.line_one);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps are dropped when getAdapterPosition is NO_POSITION, which RecyclerView reports
            // when the row no longer maps to an adapter item.
            if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Holder for style 2, with the same kinds of fields as the style 1 holder, bound to the
     * news_item_two layout.
     */
    class ViewHolderTwo extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title_two,origin_two;
        SimpleDraweeView new_two;
        View line_two;

        public ViewHolderTwo(View itemView) {
            super(itemView);
            title_two = (TextView) itemView.findViewById(R.id.title_two);
            origin_two = (TextView) itemView.findViewById(R.id.origin_two);
            new_two = (SimpleDraweeView) itemView.findViewById(R.id.new_two);
            line_two = itemView.findViewById(R.id.line_two);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Holder for style 3, which has three picture views in place of one.
     */
    class ViewHolderThree extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title_three,origin_three;
        SimpleDraweeView new_pic_one,new_pic_two,new_pic_three;
        View line_three;

        public ViewHolderThree(View itemView) {
            super(itemView);
            title_three = (TextView) itemView.findViewById(R.id.title_three);
            origin_three = (TextView) itemView.findViewById(R.id.origin_three);
            new_pic_one = (SimpleDraweeView) itemView.findViewById(R.id.new_pic_one);
            new_pic_two = (SimpleDraweeView) itemView.findViewById(R.id.new_pic_two);
            new_pic_three = (SimpleDraweeView) itemView.findViewById(R.id.new_pic_three);
            line_three = itemView.findViewById(R.id.line_three);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Holder for style 4; its picture field is read from a view whose id does not follow the
     * pattern of the other holders.
     */
    class ViewHolderFour extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title_four,origin_four;
        SimpleDraweeView new_four;
        View line_four;

        public ViewHolderFour(View itemView) {
            super(itemView);
            title_four = (TextView) itemView.findViewById(R.id.title_four);
            origin_four = (TextView) itemView.findViewById(R.id.origin_four);
            new_four = (SimpleDraweeView) itemView.findViewById(R.id.new_big_four);
            line_four = itemView.findViewById(R.id.line_four);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Holder for style 5, bound to the news_item_five layout.
     */
    class ViewHolderFive extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title_five,origin_five;
        SimpleDraweeView new_five;
        View line_five;

        public ViewHolderFive(View itemView) {
            super(itemView);
            title_five = (TextView) itemView.findViewById(R.id.title_five);
            origin_five = (TextView) itemView.findViewById(R.id.origin_five);
            new_five = (SimpleDraweeView) itemView.findViewById(R.id.new_five);
            line_five = itemView.findViewById(R.id.line_five);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Replaces any earlier listener; rows already on screen pick it up too, because holders read
     * the field when tapped, not when built.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    /**
     * Receives the adapter position of the tapped row; the entry is at that index in the list last
     * passed to setData.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Only ordinal() is used, so the order of these constants fixes the view-type ints 0 to 4.
     */
    public enum Item_Type{
        RECYCLEVIEW_ITEM_TYPE_1,RECYCLEVIEW_ITEM_TYPE_2,RECYCLEVIEW_ITEM_TYPE_3,RECYCLEVIEW_ITEM_TYPE_4,RECYCLEVIEW_ITEM_TYPE_5;
    }
}
