/*
 * Displays a chat between the user and feedback or butler staff, using one of four layouts picked
 * per item. getItemViewType first tags each message as image or text, depending on whether it has
 * an image URL. It then compares the message's user id with the logged-in user's to choose a send
 * or receive layout, falling back to text receive when no user is logged in. fillData then fills
 * whichever avatar, image, text and time views the chosen layout contains.
 */
package com.seltevik.heyzhima.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.FeedbackMsg;
import com.seltevik.heyzhima.enums.FeedbackType;
import com.seltevik.heyzhima.utils.ChatTimeUtil;
import com.seltevik.heyzhima.utils.FrescoHelper;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

/**
 * 反馈/管家 聊天消息列表
 */
public class FeedbackMsgAdapter extends BGARecyclerViewAdapter<FeedbackMsg> {

    private static final String TAG = "FeedbackMsgAdapter";

    public FeedbackMsgAdapter(RecyclerView recyclerView) {
        // No single layout is passed because getItemViewType returns a layout resource id for each
        // item.
        super(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // The type is stored on the model as a side effect, set here before the layout choice
        // below reads it.
        if(! TextUtils.isEmpty(getItem(position).getFbImage())) {
            getItem(position).setFbType(FeedbackType.IMAGE);
        } else {
            getItem(position).setFbType(FeedbackType.TEXT);
        }

        // With no logged-in user every message uses the text receive layout, image messages
        // included.
        if(LoginSpUtil.getUserInfo(ZlpApplication.getInstance()) == null)
            return R.layout.item_feedback_msg_text_receive;

        if(getItem(position).getFbType() != FeedbackType.IMAGE) {
            if(getItem(position).getUserId() == LoginSpUtil.getUserInfo(ZlpApplication.getInstance()).getUserId()) {
                return R.layout.item_feedback_msg_text_send;
            } else {
                return R.layout.item_feedback_msg_text_receive;
            }
        } else {
            if(getItem(position).getUserId() == LoginSpUtil.getUserInfo(ZlpApplication.getInstance()).getUserId()) {
                return R.layout.item_feedback_msg_img_send;
            } else {
                return R.layout.item_feedback_msg_img_receive;
            }
        }
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        helper.setItemChildClickListener(R.id.ivContent);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, FeedbackMsg model) {
        SimpleDraweeView sdvAvatar = helper.getView(R.id.ivAvatar);
        if((! TextUtils.isEmpty(model.getUserAvatar())) && sdvAvatar != null) {
            FrescoHelper.loadResizeImage(sdvAvatar, Uri.parse(model.getUserAvatar()), 50, 50);
        }

        SimpleDraweeView sdvContent = helper.getView(R.id.ivContent);
        if(! TextUtils.isEmpty(model.getFbImage())) {
            FrescoHelper.loadResizeImage(sdvContent, Uri.parse(model.getFbImage()), 200, 200);
        }

        // Text is set only when present; an empty message leaves the recycled view's previous
        // text.
        if(! TextUtils.isEmpty(model.getFbContent())) {
            helper.setText(R.id.tvContent, model.getFbContent());
        }

        TextView tvTime = helper.getTextView(R.id.tvTime);
        // The first message never shows a time. Later ones show it only when more than 3600
        // seconds have passed since the previous message: one created at 10000 after one at 6000
        // differs by 4000, so its time shows.
        if(position != 0) {
            if ((model.getFbCreated() - getItem(position - 1).getFbCreated()) > (60 * 60)) {
                tvTime.setVisibility(View.VISIBLE);
                // The created time is in seconds and is converted to milliseconds before
                // formatting.
                tvTime.setText(ChatTimeUtil.getTimeShowString(model.getFbCreated() * 1000, false));
            } else {
                tvTime.setVisibility(View.GONE);
            }
        } else {
            tvTime.setVisibility(View.GONE);
        }
    }
}
