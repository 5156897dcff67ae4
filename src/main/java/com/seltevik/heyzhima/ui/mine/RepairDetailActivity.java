/*
 * Shows one repair request. The id comes from the launching intent and is sent through ApiBase's
 * repairDetail call. The response fills an address text, a content text, a four-column photo grid
 * and a reply list. doAfterCreateView builds both lists and then fires the request. setListener
 * attaches a click handler to mPhotoAdapter, so it relies on doAfterCreateView having created that
 * adapter first. Tapping a photo turns every photo string into a Uri and opens
 * ImagePreviewActivity at the tapped index.
 */
package com.seltevik.heyzhima.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import cn.bingoogolapple.androidcommon.adapter.BGADivider;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.wt.load.container.core.WTLoadContainerView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.RepairDetailPhotoAdapter;
import com.seltevik.heyzhima.adapter.RepairDetailReplyAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.RepairHistoryBean;
import com.seltevik.heyzhima.ui.others.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class RepairDetailActivity extends ZlpBaseActivity{
    private static final String TAG = "RepairDetailActivity";
    /**
     * Extra key that buildIntent writes and getIntentData reads back, so both must use this same
     * constant.
     */
    private static final String INTENT_CS_ID = "intent_cs_id";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvAddress)
    TextView mTvAddress;
    @BindView(R.id.tvContent)
    TextView mTvContent;
    @BindView(R.id.rvPhoto)
    RecyclerView mRvPhoto;
    @BindView(R.id.rvReply)
    RecyclerView mRvReply;

    /**
     * Switches to its data view when the reply list has entries and to its no-data view otherwise;
     * the photo grid and texts are not governed by it.
     */
    @BindView(R.id.loadContainer)
    WTLoadContainerView mLoadContainer;

    /**
     * Id sent with the repairDetail request; it stays 0 when getIntent returns null or the extra
     * is absent.
     */
    private int mCsId;

    private RepairDetailPhotoAdapter mPhotoAdapter;
    private RepairDetailReplyAdapter mReplyAdapter;

    /**
     * Callers start this screen with the returned intent so that getIntentData finds the id under
     * INTENT_CS_ID.
     */
    public static Intent buildIntent(Context context, int csId){
        Intent intent = new Intent(context, RepairDetailActivity.class);
        intent.putExtra(INTENT_CS_ID, csId);
        return intent;
    }

    private void getIntentData(){
        Intent intent = getIntent();
        if (intent == null){
            return;
        }
        // A missing extra yields 0, which is then requested as the id.
        mCsId = intent.getIntExtra(INTENT_CS_ID, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_detail;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void doAfterCreateView() {
        // Must run before getRepairDetail below, because the request reads mCsId.
        getIntentData();
        mToolbar.setTitle(R.string.history_detail);

        // Four photos per row, so for example six photos give one full row and a second row of
        // two.
        mRvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        mPhotoAdapter = new RepairDetailPhotoAdapter(mRvPhoto);
        mRvPhoto.setAdapter(mPhotoAdapter);

        mRvReply.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvReply.addItemDecoration(BGADivider.newShapeDivider().setColor(getResources().getColor(R.color.lineDefault), false));
        mReplyAdapter = new RepairDetailReplyAdapter(mRvReply);
        mRvReply.setAdapter(mReplyAdapter);

        // Fired only after both adapters exist, because doOnGetRepairDetail writes into them when
        // the response arrives.
        getRepairDetail();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 图片点击
        mPhotoAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Hands over the adapter's whole current list, so the preview can page through all
                // photos starting at the tapped one.
                toImagePreview(mPhotoAdapter.getData(), position);
            }
        });
    }

    /**
     * 获取报修详情
     */
    private void getRepairDetail(){
        // Only onNext is overridden; the lifecycle transformer from bindToLifecycle is passed with
        // the observer so the request is tied to this activity's lifecycle.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getFeedbackApi().repairDetail(mCsId), new ProgressObserver<RepairHistoryBean>(this){
            @Override
            public void onNext(@NonNull RepairHistoryBean repairHistoryBean) {
                doOnGetRepairDetail(repairHistoryBean);
            }
        }, bindToLifecycle());
    }

    /**
     * 展示报修详情
     */
    private void doOnGetRepairDetail(RepairHistoryBean bean){
        // A null response leaves every view as it was.
        if(bean == null){
            return;
        }
        mTvAddress.setText(bean.getCsAddress());
        mTvContent.setText(bean.getCsContent());

        // A null or empty image list hides the grid with GONE so it takes no space; in that case
        // the adapter's earlier data is not cleared.
        if (bean.getCsImage() != null && !bean.getCsImage().isEmpty()){
            mRvPhoto.setVisibility(View.VISIBLE);
            mPhotoAdapter.setData(bean.getCsImage());
        }else{
            mRvPhoto.setVisibility(View.GONE);
        }

        // The reply list alone decides which state the load container shows.
        if (bean.getReplyList() != null && !bean.getReplyList().isEmpty()){
            mLoadContainer.showDataView();

            mReplyAdapter.setData(bean.getReplyList());
        }else {
            mLoadContainer.showNoDataView();
        }
    }

    /**
     * A null list opens nothing; an empty list still starts the preview with an empty Uri list.
     */
    private void toImagePreview(List<String> imageArray, int position){
        if (imageArray == null){
            return;
        }
        ArrayList<Uri> imgArray = new ArrayList<>();
        for (int i = 0; i < imageArray.size(); i++){
            // Each string is parsed in order, so the Uri at index i matches the photo at adapter
            // position i and the passed position stays valid.
            imgArray.add(Uri.parse(imageArray.get(i)));
        }
        Intent intent = ImagePreviewActivity.buileIntent(this, imgArray, position);
        startActivity(intent);
    }
}
