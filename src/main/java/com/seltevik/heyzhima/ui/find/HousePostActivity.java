/*
 * Lists the houses the user has posted, ten at a time, with pull-to-refresh and load-more on a
 * BGARefreshLayout. Refresh and load-more both ask the presenter for a page after mLastId; the
 * presenter answers through the contract's callbacks, and getAllInfoSuccess either replaces or
 * appends to postList depending on mFirstRefresh, then updates mLastId and mIsLoadMore. Row
 * actions from the adapter go to the presenter for delete, recover and edit, or open a detail
 * screen. A successful delete or recover starts a new refresh, and a fetched edit record is handed
 * to the edit screen as JSON. Three mutually exclusive states (list, empty, network error) are
 * switched by the show*View helpers.
 */
package com.seltevik.heyzhima.ui.find;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.findAdapter.PostResultAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.customviews.DeletePostHouseWindow;
import com.seltevik.heyzhima.data.beans.EditInfoBean;
import com.seltevik.heyzhima.data.beans.PostInfo;
import com.seltevik.heyzhima.ui.find.presenter.HousePostContract;
import com.seltevik.heyzhima.ui.find.presenter.HousePostPresenter;
import com.seltevik.heyzhima.ui.renting.activity.RentEditActivity;
import com.seltevik.heyzhima.ui.renting.activity.RentReleaseActivity;
import com.seltevik.heyzhima.utils.RefreshLayoutUtil;
import com.seltevik.heyzhima.utils.StringUtil;
import com.seltevik.heyzhima.utils.ToastTool;
import com.seltevik.heyzhima.utils.ZlpLog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发布的房源
 */
public class HousePostActivity extends ZlpBaseActivity implements HousePostContract.View{

    private static final String TAG = "HousePostActivity";

    /**
     * These view fields are filled by HousePostActivity_ViewBinding from the layout ids and
     * cleared again when it unbinds.
     */
    TextView mTvReturn;	//返回
    TextView mTTitle;
    TextView mTRight;
    RecyclerView mPostRecycleView;
    BGARefreshLayout mRefreshLayout;
    RelativeLayout mRlGoRent;			//跳转发布房源
    RelativeLayout mRlNodata;			//没有房源
    RelativeLayout mRlGoRefresh;	//重新刷新
    RelativeLayout mRlNetError;

    private HousePostContract.Presenter mPostPresenter;        //presenter层
    private View mParent;       //当前activity的根布局,用于弹出删除窗口
    private PostResultAdapter mResultAdapter;  //adapter

    private ArrayList<PostInfo> postList = new ArrayList<>();	//发布的所有房源
    /**
     * Set only from the size of the last page received; when false, load-more is declined.
     */
    private boolean mIsLoadMore = false;		//是否分页
    /**
     * Empty means start from the first page; otherwise it holds the house id of the last row
     * loaded and is sent to the presenter as the paging cursor.
     */
    private String mLastId = "";				//上一页最后个房源的ID

    private static final int HOUSE_TYPE=2;		//code码：2(发布的房源)
    /**
     * 0 means the next result replaces the list, 1 means it is appended.
     */
    private int mFirstRefresh=0;				//代表第一次刷新
    private boolean mIsTitleHide;               //是否隐藏标题和发布按钮 ,true 隐藏   false  显示

    public static final String TITLE_HIDE_KEY="title_hide";

    /**
     * Passing true hides the right-hand post button; the title is shown either way.
     */
    public static Intent buildIntent(Context context,boolean isHide){
        Intent intent=new Intent(context,HousePostActivity.class);
        intent.putExtra(TITLE_HIDE_KEY,isHide);
        return intent;
    }

    @Override
    protected void doAfterCreateView() {
        mIsTitleHide=getIntent().getBooleanExtra(TITLE_HIDE_KEY,false);

        //初始化控件显示
        mTTitle.setVisibility(View.VISIBLE);
        mTTitle.setText(R.string.me_post);		//我的发布
        mTRight.setText(getString(R.string.post_house));	//发布房产
        mTRight.setVisibility(mIsTitleHide?View.GONE:View.VISIBLE);   //根据传递过来的参数，判断是否隐藏发布房源

        // The first child of the content frame is the inflated layout root, used as the anchor
        // when the delete window is shown at the bottom.
        mParent=((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);

        mResultAdapter=new PostResultAdapter(this);//实例化adapter
        mPostRecycleView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mPostRecycleView.setAdapter(mResultAdapter);

        mRefreshLayout.setRefreshViewHolder(RefreshLayoutUtil.createNormalRefreshViewHolder(this));
        mRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Both the cursor and the mode are reset so the reply replaces the list from the
                // first page.
                mLastId = "";	//刷新时,lastId置空
                mFirstRefresh=0;
                mPostPresenter.postMyPostInfo(HousePostActivity.this,mLastId, 10);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false declines the load-more, so nothing is requested once a short
                // page has been seen.
                if (!mIsLoadMore){
                    return false;
                }
                mFirstRefresh=1;
                mPostPresenter.postMyPostInfo(HousePostActivity.this,mLastId, 10);
                return true;
            }
        });
        // Starts the first load through the refresh delegate above, which fetches the first ten
        // rows.
        mRefreshLayout.beginRefreshing();// 加载数据
    }

    @Override
    protected void initPresenter() {
        setPresenter(new HousePostPresenter(this,bindToLifecycle()));
    }


    @Override
    protected void setListener() {
        clickView(mTvReturn, new Consumer<Object>() {		//返回
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });

        clickView(mTRight, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(RentReleaseActivity.buildIntent(mContext));
            }
        });

        //刷新
        clickView(mRlGoRefresh, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mRefreshLayout.beginRefreshing();
            }
        });

        //跳转发布
        clickView(mRlGoRent, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(RentReleaseActivity.buildIntent(mContext));
            }
        });

        mResultAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    //点击事件的接口;
    PostResultAdapter.OnItemClickListener mOnItemClickListener=new PostResultAdapter.OnItemClickListener() {
        @Override
        public void itemCallBack(PostInfo info) {
            // Only rows with status 2 open the detail screen; taps on other rows do nothing.
            if (info.getPostStatus()==2) {
                startActivity( FindHouseDetailActivity.buildIntent(HousePostActivity.this,info.getHouseId()));
            }
        }

        @Override
        public void editCallBack(PostInfo info) {
            if (!StringUtil.isEmpty(info.getHouseId())){
                // The edit record is fetched first, and getEditInfo opens the edit screen once it
                // arrives.
                mPostPresenter.postEditHouse(HousePostActivity.this,info.getHouseId());        //获取EditInfo的bean
            }

        }

        @Override
        public void deleteCallBack(final PostInfo entity) {
            final DeletePostHouseWindow deleteWindow = new DeletePostHouseWindow(mContext);
            // The window is shown before its listener is set, and each choice dismisses it.
            deleteWindow.showAtBottom(mParent);
            deleteWindow.setOnItemClickListener(new DeletePostHouseWindow.OnItemClickListener() {
                @Override
                public void onEnsure() {
                    if (!StringUtil.isEmpty(entity.getHouseId())){
                        // A row without a house id cannot be deleted, but the window still closes.
                        mPostPresenter.postDeleteHouse(HousePostActivity.this,entity.getHouseId());
                    }
                    deleteWindow.dismiss();
                }

                @Override
                public void onCancle() {
                    deleteWindow.dismiss();
                }
            });
        }

        @Override
        public void recoverCallBack(PostInfo info) {

            if (!StringUtil.isEmpty(info.getHouseId())){
                mPostPresenter.postRecoverHouse(HousePostActivity.this,info.getHouseId());      //恢复发布房源
            }
        }
    };



    /*******************实现接口的方法**************************/


    @Override
    public void toastMsg(String msg) {

    }

    @Override
    public void toastMsg(int msgId) {

    }



    @Override
    public void setPresenter(HousePostContract.Presenter presenter) {
        mPostPresenter=presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_post;
    }

    //请求网络成功
    @Override
    public void getAllInfoSuccess(List<PostInfo> beanList) {
        // Example: a refresh returns 10 rows, so the list is replaced, mLastId takes the tenth
        // row's id and mIsLoadMore becomes true. A following load-more returns 4 rows, which are
        // appended for 14 in total, and mIsLoadMore becomes false.
        if (mFirstRefresh==0){	//第一次加载
            if (postList!=null){	//不为空
                postList.clear();
            }
            if (StringUtil.isListNull(beanList)){  //集合为空
                // An empty first page shows the empty view and leaves the old list unrendered.
                showEmptyView();
                mIsLoadMore=false;
                return;
            }
            // From here the list is the presenter's own list object, and the cast needs it to be
            // an ArrayList.
            postList= (ArrayList<PostInfo>) beanList;
        }else {//不是第一次加载
            if (StringUtil.isListNull(beanList)){  //集合为空
                // An empty later page only stops further paging; the rows already shown stay.
                mIsLoadMore=false;
                return;
            }
            postList.addAll(beanList);
        }
        // The last row's id becomes the cursor for the next load-more.
        mLastId=beanList.get(beanList.size()-1).getHouseId();
        /**判断是否还有更多数据**/
        if (beanList.size()<10) {
            mIsLoadMore = false;		//不分页
        }else {
            mIsLoadMore=true;			//分页
        }
        showSuccessView();
        mResultAdapter.updateData(postList);

        ZlpLog.i(TAG,"发布房源的个数"+postList.size());

    }

    //请求网络失败
    @Override
    public void getAllInfoFail() {
        showErrorView();
    }

    //删除房源成功后刷新
    @Override
    public void getDeleteInfo() {
        // Refreshing resets the cursor, so the deleted house drops out of the reloaded first page.
        mRefreshLayout.beginRefreshing();
    }

    //删除房源失败
    @Override
    public void deleteFail() {
        ToastTool.MyToast(mContext,getString(R.string.delete_house_fail));
    }

    //恢复房源成功后刷新
    @Override
    public void getRecoverInfo() {
        mRefreshLayout.beginRefreshing();
    }

    //恢复房源失败
    @Override
    public void recovetFail() {
        ToastTool.MyToast(mContext,getString(R.string.recover_house_fail));
    }

    //获取编辑房源的Info信息
    @Override
    public void getEditInfo(EditInfoBean bean) {

        if (bean==null){
            return;
        }

        //把解析好的JavaBean传递,重新编辑房源
        ZlpLog.d("debug",bean.toString().substring(0,bean.toString().length()/2));
        // The bean's text is logged in two halves, split at half its length.
        ZlpLog.d("debug",bean.toString().substring(bean.toString().length()/2,bean.toString().length()));

        // The edit screen receives the bean as a Gson JSON string rather than as an object.
        startActivity(RentEditActivity.buildIntent(this,new Gson().toJson(bean)));
    }

    //编辑房源失败
    @Override
    public void editFail() {
        ToastTool.MyToast(mContext,getString(R.string.edit_house_fail));
    }

    @Override
    public void endRefuresh(){
        // Both are ended because the same callback serves a refresh or a load-more, and either may
        // be running.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    /**
     * 空数据时显示
     */
    private void showEmptyView() {
        mRefreshLayout.setVisibility(View.GONE);
        mRlNodata.setVisibility(View.VISIBLE);
        mRlNetError.setVisibility(View.GONE);
    }

    /**
     * 请求成功时显示
     */
    private void showSuccessView() {
        mRefreshLayout.setVisibility(View.VISIBLE);
        mRlNodata.setVisibility(View.GONE);
        mRlNetError.setVisibility(View.GONE);

    }

    /**
     * 网络错误显示
     */
    private void showErrorView() {
        mRefreshLayout.setVisibility(View.GONE);
        mRlNodata.setVisibility(View.GONE);
        mRlNetError.setVisibility(View.VISIBLE);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter drop its pending requests, so no callback reaches this screen after
        // it is destroyed.
        mPostPresenter.unsubscribe();
    }

}
