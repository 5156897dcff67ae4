/*
 * Renders a chat-style thread of property-service advice messages using several layouts.
 * getItemViewType returns a layout resource id as the view type, picking send or receive and text
 * or image for each message. fillData then fills whichever of avatar, picture, text and time views
 * that layout holds. A time header appears only when a message comes more than an hour after the
 * one before it.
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
import com.seltevik.heyzhima.data.beans.PropertyServiceAdvice;
import com.seltevik.heyzhima.utils.ChatTimeUtil;
import com.seltevik.heyzhima.utils.FrescoHelper;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

public class PropertyServiceAdviceAdapter extends BGARecyclerViewAdapter<PropertyServiceAdvice> {

    public PropertyServiceAdviceAdapter(RecyclerView recyclerView) {
        // No layout is given here. Each row's layout comes from the id returned by
        // getItemViewType.
        super(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // advice type 2 is a picture, 1 is text
        if(!TextUtils.isEmpty(getItem(position).getAdviceImage())){
            // Sets the advice type on the model as a side effect of computing the view type, based
            // only on whether an image URL is present, before it is read below.
            getItem(position).setAdviceType(2);
        }else{
            getItem(position).setAdviceType(1);
        }

        // With no stored user info, ownership can't be decided, and every row uses the
        // text-receive layout.
        if(LoginSpUtil.getUserInfo(ZlpApplication.getInstance()) == null){
            return R.layout.item_feedback_msg_text_receive;
        }
        if(getItem(position).getAdviceType() == 2){
            // A message whose user id matches the logged-in user goes on the sending side. Any
            // other user id goes on the receiving side.
            if(getItem(position).getUserId() == LoginSpUtil.getUserInfo(ZlpApplication.getInstance()).getUserId()){
                return R.layout.item_feedback_msg_img_send;
            }else{
                return R.layout.item_feedback_msg_img_receive;
            }
        }else{
            if(getItem(position).getUserId() == LoginSpUtil.getUserInfo(ZlpApplication.getInstance()).getUserId()){
                return R.layout.item_feedback_msg_text_send;
            }else{
                return R.layout.item_feedback_msg_text_receive;
            }
        }
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, PropertyServiceAdvice model) {
        SimpleDraweeView ivAvatar = helper.getView(R.id.ivAvatar);
        // The avatar view is checked for null because some of the layouts may not contain one.
        if(!TextUtils.isEmpty(model.getUserAvatar()) && ivAvatar != null){
            FrescoHelper.loadResizeImage(ivAvatar, Uri.parse(model.getUserAvatar()), 50, 50);
        }
        SimpleDraweeView ivPhoto = helper.getView(R.id.ivContent);
        if(!TextUtils.isEmpty(model.getAdviceImage())){
            FrescoHelper.loadResizeImage(ivPhoto, Uri.parse(model.getAdviceImage()), 200, 200);
        }
        if(!TextUtils.isEmpty(model.getAdviceContent())){
            // Empty content leaves the text view untouched, so it keeps whatever the recycled
            // holder showed before.
            helper.setText(R.id.tvContent, model.getAdviceContent());
        }

        // show the time only when more than an hour passed since the previous message
        TextView tvTime = helper.getTextView(R.id.tvTime);
        if(position != 0){
            // Creation times are in seconds. Previous 1000 and current 4700 give 3700, which is
            // over 3600, so the time is shown. A gap of exactly 3600 hides it.
            long offSet = model.getAdviceCreated() - getItem(position - 1).getAdviceCreated();
            if(offSet > 3600){
                tvTime.setVisibility(View.VISIBLE);
                // The seconds value is multiplied by 1000 because ChatTimeUtil takes milliseconds.
                tvTime.setText(ChatTimeUtil.getTimeShowString(
                        model.getAdviceCreated() * 1000L, false));
            }else{
                tvTime.setVisibility(View.GONE);
            }
        }else{
            // The first message never shows a time header, since it has no predecessor to compare
            // with.
            tvTime.setVisibility(View.GONE);
        }
    }
}
