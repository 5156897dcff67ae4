/*
 * Shows the user's message list in item_my_msg rows, marking each as read or unread with a
 * different logo and text color. Ordinary messages get their read state per message from
 * MyMsgReadStatusUtil. The single activity-message entry instead counts as read only when
 * MyActivityMsgReadStatusUtil reports no unread activity messages. The timestamp is shown in a
 * relative form produced by FriendlyTimeUtil.
 */
package com.seltevik.heyzhima.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.MyMsg;
import com.seltevik.heyzhima.enums.MsgType;
import com.seltevik.heyzhima.utils.FriendlyTimeUtil;
import com.seltevik.heyzhima.utils.sputils.MyActivityMsgReadStatusUtil;
import com.seltevik.heyzhima.utils.sputils.MyMsgReadStatusUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyMsgAdapter extends BGARecyclerViewAdapter<MyMsg> {

    public MyMsgAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_my_msg);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MyMsg model) {
        // A null item leaves the recycled row exactly as its previous binding left it.
        if(model == null){
            return;
        }
        boolean isReaded = false;
        // notice type 5 is the activity message entry
        if(model.getNoticeType() != MsgType.ACTIVITY){
            isReaded = MyMsgReadStatusUtil.getInstance().isReaded(model);
            if(isReaded){
                helper.setImageResource(R.id.ivLogo, R.mipmap.ic_my_msg_readed);
            }else{
                helper.setImageResource(R.id.ivLogo, R.mipmap.ic_my_msg_new);
            }
        }else{
            // The title of the activity entry is overwritten on the model itself with the
            // activity_msg string, so the value sent from the server is replaced in the adapter's
            // data, not only in the view.
            model.setTitle(ZlpApplication.getInstance()
                    .getString(R.string.activity_msg));
            // The activity entry aggregates many messages, so it counts as read only when no
            // activity message is unread.
            isReaded = !MyActivityMsgReadStatusUtil.getInstance().hasUnReaded();
            if(isReaded){
                helper.setImageResource(R.id.ivLogo, R.mipmap.ic_my_activity_msg_readed);
            }else{
                helper.setImageResource(R.id.ivLogo, R.mipmap.ic_my_activity_msg_new);
            }
        }
        // Title, time and content all share one color, gray when read and the default text color
        // when unread, so the three lines always change together.
        if(isReaded){
            helper.setTextColor(R.id.tvTitle,
                    ZlpApplication.getInstance().getResources().getColor(R.color.textGray));
            helper.setTextColor(R.id.tvTime,
                    ZlpApplication.getInstance().getResources().getColor(R.color.textGray));
            helper.setTextColor(R.id.tvContent,
                    ZlpApplication.getInstance().getResources().getColor(R.color.textGray));
        }else{
            helper.setTextColor(R.id.tvTitle,
                    ZlpApplication.getInstance().getResources().getColor(R.color.textDefault));
            helper.setTextColor(R.id.tvTime,
                    ZlpApplication.getInstance().getResources().getColor(R.color.textDefault));
            helper.setTextColor(R.id.tvContent,
                    ZlpApplication.getInstance().getResources().getColor(R.color.textDefault));

        }

        helper.setText(R.id.tvTitle, model.getTitle());
        // getTimestamp is in seconds and is multiplied by 1000 to get milliseconds. A value of 90
        // becomes a Date of 90000 ms, which is formatted as yyyy-MM-dd HH:mm:ss text, and that
        // text is what friendlyTime receives.
        helper.setText(R.id.tvTime, FriendlyTimeUtil.friendlyTime(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                        new Date(model.getTimestamp() * 1000L)
                )
        ));
        helper.setText(R.id.tvContent, model.getContent());
    }
}
