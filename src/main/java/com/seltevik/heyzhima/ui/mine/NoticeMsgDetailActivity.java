/*
 * Fetches one notice message by the id passed in the launching intent and fills the title,
 * content, sender name and date fields from the response. The request runs through ApiBase with
 * this activity's lifecycle binding. Its onNext hands the MyMsg to updateView, which formats the
 * timestamp as a day-level date.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.MyMsg;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 公告消息详情
 */

public class NoticeMsgDetailActivity extends ZlpBaseActivity {

    /**
     * Extra name for the id of the notice to show.
     */
    private static final String INTENT_MSG_ID = "intent_msg_id";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvContent)
    TextView mTvContent;
    @BindView(R.id.tvFrom)
    TextView mTvFrom;
    @BindView(R.id.tvTime)
    TextView mTvTime;

    /**
     * Id of the notice to load; it falls back to 0 when the intent has no such extra.
     */
    private int mMsgId;

    public static Intent buildIntent(Context context, int msgId) {
        Intent intent = new Intent(context, NoticeMsgDetailActivity.class);
        intent.putExtra(INTENT_MSG_ID, msgId);
        return intent;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mMsgId = intent.getIntExtra(INTENT_MSG_ID, 0);
    }

    @Override
    protected void doAfterCreateView() {
        getIntentData();
        mToolbar.setTitle(R.string.notice_msg);
        // getIntentData must run first, or the request is sent with id 0.
        getMsgDetail(mMsgId);
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeMsgDetailActivity.this.finish();
            }
        });
    }

    private void getMsgDetail(int msgId) {
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getNoticeApi()
                .myMsgDetail(msgId), new ProgressObserver<MyMsg>(this) {

            @Override
            public void onNext(MyMsg value) {
                NoticeMsgDetailActivity.this.updateView(value);
            }
        }, bindToLifecycle());
    }

    private void updateView(MyMsg myMsg) {
        mTvTitle.setText(myMsg.getTitle());
        mTvContent.setText(myMsg.getContent());
        mTvFrom.setText(myMsg.getNoticeName());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The timestamp is taken as seconds. Multiplying by the long 1000L keeps the product in
        // long range; for example, 1500000000 times 1000 would overflow an int. The date is
        // formatted in the device's default time zone.
        mTvTime.setText(sdf.format(new Date(myMsg.getTimestamp() * 1000L)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_msg_detail;
    }

    @Override
    protected void initPresenter() {

    }
}
