/*
 * Shows a row of photos followed by one trailing add cell; each entry is either a LocalMedia
 * loaded through OtherTool or a String loaded by Glide as a bitmap. Once a String's bitmap is
 * ready, it is written as a JPEG into a "rentingPhoto" folder on external storage, and its file
 * URI is stored in pictureMap under the bound position. Moves and removals edit mListData and then
 * call rekeyPictureMap, so the map follows the new positions. Photo taps go to the picture
 * listener, except the first tap after a move, which only refreshes the list; the add cell calls
 * the add listener.
 */
package com.seltevik.heyzhima.ui.renting.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.drawee.view.SimpleDraweeView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ui.renting.draghelper.ItemTouchHelperAdapter;
import com.seltevik.heyzhima.ui.renting.picselector.entity.LocalMedia;
import com.seltevik.heyzhima.utils.OtherTool;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:  照片添加列表
 */
public class RentPhotoListAdapter extends RecyclerView.Adapter<RentPhotoListAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Raw list whose entries are LocalMedia or String; onBindViewHolder treats any entry that is
     * not LocalMedia as a String, so other types fail the cast there.
     */
    protected ArrayList mListData = new ArrayList();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;
    private OnPicItemClickListener mPicItemClickListener;
    private SizeListener mSizeListener;
    private OnAddItemClickListener mAddItemClickListener;//添加图片
    private OnItemRemoveListener mOnItemRemoveListener;

    /**
     * Keyed by the item's position, kept in step with moves and removals. It only gets entries for
     * String items, whose bitmap was saved to a local JPEG.
     */
    Map<Integer, Uri> pictureMap = new HashMap<>();

    /**
     * Shared by all saves; each ready bitmap replaces it with a stream on a new file and closes it
     * after compressing.
     */
    private BufferedOutputStream mBos;

    /**
     * Returns the live map, so later moves and removals change what the caller holds.
     */
    public Map<Integer, Uri> getPictureMap() {
        return pictureMap;
    }

    /**
     * 删除item回调
     *
     * @param monItemRemoveListener
     */
    public void setOnItemRemoveListener(OnItemRemoveListener monItemRemoveListener) {
        mOnItemRemoveListener = monItemRemoveListener;
    }

    public RentPhotoListAdapter(Context context, ArrayList<LocalMedia> list) {
        mListData = list;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Set by onItemMove and cleared by the next photo tap or by a handler message; while it is
     * set, a photo tap refreshes instead of reporting.
     */
    boolean isMoved = false;

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Moves the entry by removing it and inserting it at toPosition, so the entries in between
        // shift by one; rekeyPictureMap applies the same shift to the saved URIs before the view
        // is told of the move.
        Object bean = mListData.get (fromPosition);
        mListData.remove (fromPosition);
        mListData.add (toPosition, bean);
        rekeyPictureMap (fromPosition, toPosition);
        notifyItemMoved (fromPosition, toPosition);
        isMoved = true;
        return true;
    }

    public void setListData(ArrayList<LocalMedia> listData) {
        // Replaces the list reference rather than copying it, then rebinds every row.
        mListData = listData;
        this.notifyDataSetChanged ();
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes the entry and re-keys the map as the close button does, but does not call
        // OnItemRemoveListener and animates a single removal instead of refreshing all rows.
        mListData.remove (position);
        rekeyPictureMap (position, -1);
        notifyItemRemoved (position);
    }

    public interface OnItemClickListener {

        void onItemClick(View itemView, int itemPosition);

        void onItemLongClick(View itemView, int itemPosition);
    }

    /**
     * 图片监听
     */
    public interface OnPicItemClickListener {
        void onPicItemClick(int position);
    }

    /**
     * 添加图片监听
     */
    public interface OnAddItemClickListener {
        void onAddItemClick();
    }

    /**
     * 点击事件的处理
     *
     * @param onItemClickListener 点击监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate (R.layout.adapter_rentphoto_list, parent, false);
        return new ViewHolder (view);
    }

    private ArrayList<ViewHolder> holderList = new ArrayList<> ();

    /**
     * Re-keys pictureMap after the item at fromPosition moves to toPosition, or is removed when
     * toPosition is -1.
     */
    private void rekeyPictureMap(int fromPosition, int toPosition) {
        // A new map is filled first, so a shifted key never overwrites an entry not yet read. With
        // keys 0 to 3, moving 1 to 3 makes key 1 become 3, keys 2 and 3 drop to 1 and 2, and key 0
        // stays; moving 3 to 1 makes key 3 become 1 and keys 1 and 2 rise to 2 and 3; removing 1
        // drops key 1 and turns keys 2 and 3 into 1 and 2.
        Map<Integer, Uri> rekeyed = new HashMap<>();
        for (Map.Entry<Integer, Uri> entry : pictureMap.entrySet ()) {
            int key = entry.getKey ();
            if (key == fromPosition) {
                if (toPosition < 0) {
                    continue;
                }
                key = toPosition;
            } else if (key > fromPosition && (toPosition < 0 || key <= toPosition)) {
                key--;
            } else if (toPosition >= 0 && key < fromPosition && key >= toPosition) {
                key++;
            }
            rekeyed.put (key, entry.getValue ());
        }
        pictureMap.clear ();
        pictureMap.putAll (rekeyed);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int index) {
        // The position equal to the list size is the trailing add cell; with a null list, the only
        // position, 0, falls to the add-cell branch.
        if (mListData != null && index != mListData.size()) {
            Object path = mListData.get (index);
            holder.ivClose.setVisibility (View.VISIBLE);
            holder.ivClose.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    // Removes by the holder's current adapter position, so a move without a
                    // refresh still removes the tapped photo.
                    int position = holder.getAdapterPosition ();
                    mListData.remove (position);
                    rekeyPictureMap (position, -1);
                    // A full refresh rebinds every row, so the positions captured by the remaining
                    // photo listeners match the shortened list.
                    notifyDataSetChanged ();
                    if (null != mOnItemRemoveListener) {
                        // The listener gets the live list after the removal.
                        mOnItemRemoveListener.onItemRemove (mListData);
                    }
                }
            });
            if (path instanceof LocalMedia) {
                LocalMedia localMedia = (LocalMedia) path;
                OtherTool.loadGlideImageView (mContext, localMedia.getPath (), holder.ivPhoto);
            } else {
                // Any entry that is not LocalMedia is handed to Glide as a String path or URL.
                String photo = (String) path;
                Glide.with (mContext)
                        .load (photo)
                        .asBitmap ()
                        .into (new SimpleTarget<Bitmap> () {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // The file name is the current time in milliseconds plus ".jpeg".
                                String path = System.currentTimeMillis () + ".jpeg";
                                File dir = new File (Environment.getExternalStorageDirectory (), "rentingPhoto");
                                if (!dir.exists ()) {
                                    dir.mkdirs ();
                                }
                                File file = new File (dir, path);
                                try {
                                    mBos = new BufferedOutputStream (new FileOutputStream (file));
                                    resource.compress (Bitmap.CompressFormat.JPEG, 100, mBos);
                                    mBos.close ();
                                    // The URI is recorded under the bind-time index only after
                                    // compress and close succeed; on an I/O error the map gets no
                                    // entry, but the bitmap is still shown below.
                                    pictureMap.put (index, Uri.fromFile (file));
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace ();
                                } catch (IOException e) {
                                    e.printStackTrace ();
                                }
                                holder.ivPhoto.setImageBitmap (resource);
                            }
                        });
            }
            holder.ivPhoto.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    // After a drag, rows keep the index captured when they were bound, so the
                    // first tap only rebinds all rows and clears the flag; a later tap reports the
                    // refreshed index.
                    if (isMoved) {
                        notifyDataSetChanged ();
                        isMoved = false;
                        return;
                    }
                    if (mPicItemClickListener != null) {
                        mPicItemClickListener.onPicItemClick (index);
                    }
                }
            });
        } else {
            holder.ivPhoto.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    if (mAddItemClickListener != null) {
                        mAddItemClickListener.onAddItemClick ();
                    }
                }
            });
            holder.ivClose.setVisibility (View.INVISIBLE);
            // The add cell hides the close button and shows the plus image in the photo view.
            holder.ivPhoto.setImageResource (R.mipmap.photo_btn_plus);
        }


        // Records each distinct holder once, however often it is rebound.
        if (!holderList.contains (holder)) {
            holderList.add (holder);
        }
    }

    public interface SizeListener {
        void onSize(List list);
    }

    public void setSizeListener(SizeListener sizeListener) {
        mSizeListener = sizeListener;
    }

    @Override
    public int getItemCount() {
        if (null != mSizeListener) {
            // The size listener receives the live list on every count query, not only when the
            // list changes.
            mSizeListener.onSize (mListData);
        }
        // One extra row for the add cell: three photos give 4, and a null list gives 1.
        return mListData == null ? 1 : mListData.size () + 1;
    }

    /**
     * 同时获取是图片监听
     *
     * @param onPicItemClickListener 图片监听
     */
    public void setOnPicItemClickListener(OnPicItemClickListener onPicItemClickListener) {
        this.mPicItemClickListener = onPicItemClickListener;
    }

    /**
     * 添加图片监听
     *
     * @param onAddItemClickListener 添加图片监听
     */
    public void setAddItemClickListener(OnAddItemClickListener onAddItemClickListener) {
        this.mAddItemClickListener = onAddItemClickListener;
    }

    /**
     * 删除item回调接口
     */
    public interface OnItemRemoveListener {
        void onItemRemove(ArrayList list);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView ivPhoto;
        ImageView ivClose;

        public ViewHolder(View view) {
            super (view);
            ivPhoto = (SimpleDraweeView) view.findViewById (R.id.iv_photo);
            ivClose = (ImageView) view.findViewById (R.id.iv_close);
        }
    }

    Handler mHandler = new Handler () {
        @Override
        public void handleMessage(Message msg) {
            // Each message clears isMoved and reports msg.obj, unboxed as an int position, to the
            // picture listener.
            super.handleMessage (msg);
            isMoved = false;
            int position = (int) msg.obj;
            if (mPicItemClickListener != null) {
                mPicItemClickListener.onPicItemClick (position);
            }
        }
    };


    public void removeAllMessage() {
        // Drops only pending messages whose what is 0.
        mHandler.removeMessages (0);
    }
}
