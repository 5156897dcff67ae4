/*
 * Runs the personal "mine" screen: the user header (avatar, name and masked mobile, or a login
 * prompt), shortcut tiles for house, keys, cards and personal info, three menu areas filled by
 * MinePresenter, and a scrolling notification banner. init() sets up both RecyclerViews, creates
 * the presenter and asks it for menus and user data, and the presenter answers through the
 * MineContract.View methods such as showMenu, updateUserInfo and the toXxx navigation methods.
 * Login, logout, profile edits and pushed notices arrive as EventBus events, registered in init
 * and unregistered in onDetachPresenter. The banner queue is saved to the MyMsgLoopCacheUtil
 * singleton in onPause and restored in onResume, so the loop resumes at the same message.
 */
package com.seltevik.heyzhima.ui.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.bingoogolapple.androidcommon.adapter.BGADivider;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elladex.baseframe.utils.APPUtil;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.MineMenuAdapter;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.ZlpBaseFragment;
import com.seltevik.heyzhima.customviews.MyTabMenu;
import com.seltevik.heyzhima.customviews.fkviews.FkHorizontalScrollTextView;
import com.seltevik.heyzhima.customviews.fkviews.MyNotificationMsg;
import com.seltevik.heyzhima.customviews.fkviews.PhotoSelectPop;
import com.seltevik.heyzhima.data.beans.DoorCard;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.data.beans.MineMenu;
import com.seltevik.heyzhima.data.beans.ZlpUser;
import com.seltevik.heyzhima.enums.MemberType;
import com.seltevik.heyzhima.eventbusmsg.LoginSuccessEvent;
import com.seltevik.heyzhima.eventbusmsg.LogoutEvent;
import com.seltevik.heyzhima.eventbusmsg.ModifyUserInfoEvent;
import com.seltevik.heyzhima.eventbusmsg.ReceiveNotificationMsgEvent;
import com.seltevik.heyzhima.ui.main.presenter.MineContract;
import com.seltevik.heyzhima.ui.main.presenter.MinePresenter;
import com.seltevik.heyzhima.ui.mine.BuildingManagerActivity;
import com.seltevik.heyzhima.ui.mine.DwellerDetailActivity;
import com.seltevik.heyzhima.ui.mine.MyCardActivity;
import com.seltevik.heyzhima.ui.mine.MyDwellerListActivity;
import com.seltevik.heyzhima.ui.mine.MyKeyListActivity;
import com.seltevik.heyzhima.ui.mine.NoticeMsgDetailActivity;
import com.seltevik.heyzhima.ui.mine.PersonalInfoActivity;
import com.seltevik.heyzhima.ui.others.LoginActivity;
import com.seltevik.heyzhima.utils.FrescoHelper;
import com.seltevik.heyzhima.utils.MobclickAgentEventUtil;
import com.seltevik.heyzhima.utils.TextHideUtil;
import com.seltevik.heyzhima.utils.ViewRouteUtil;
import com.seltevik.heyzhima.utils.ZlpLog;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;
import com.seltevik.heyzhima.utils.sputils.MyMsgLoopCacheUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends ZlpBaseFragment implements MineContract.View {
    private static final String TAG = "MineFragment";

    /**
     * The view fields below are filled by MineFragment_ViewBinding from the fragment layout and
     * set back to null by its unbind, so they are usable only while the view exists.
     */
    @BindView(R.id.tvMsg)
    FkHorizontalScrollTextView mTvMsg;
    @BindView(R.id.ivMsgClose)
    ImageView mIvMsgClose;
    @BindView(R.id.trMsg)
    TableRow mTrMsg;
    @BindView(R.id.ivAvatar)
    SimpleDraweeView mIvAvatar;
    @BindView(R.id.tvLogin)
    TextView mTvLogin;
    @BindView(R.id.tvUsername)
    TextView mTvUsername;
    @BindView(R.id.tvMobile)
    TextView mTvMobile;
    @BindView(R.id.lvMenu)
    RecyclerView mLvMenu;
    @BindView(R.id.llMyHouse)
    LinearLayout mLlMyHouse;
    @BindView(R.id.llMyKeys)
    LinearLayout mLlMyKeys;
    @BindView(R.id.llMyCard)
    LinearLayout mLlMyCard;
    @BindView(R.id.llPersonalInfo)
    LinearLayout mLlPersonalInfo;
    @BindView(R.id.lvTopMenu)
    RecyclerView mLvTopMenu;
    @BindView(R.id.trTabMenu)
    TableRow mTrTabMenu;
    Unbinder unbinder;


    /**
     * Header row for manager users, built once in init and attached to mMenuAdapter's header
     * wrapper by updateUserInfo; clicking it opens BuildingManagerActivity.
     */
    private View mManagerHeaderView;

    /**
     * Adapter for lvMenu; updateUserInfo decides whether lvMenu shows it directly or through its
     * header-and-footer wrapper.
     */
    private MineMenuAdapter mMenuAdapter;
    /**
     * Adapter for the top list, which is visible only when showMenu receives a non-empty top menu.
     */
    private MineMenuAdapter mTopMenuAdapter;

    /**
     * Created in init, not in setPresenter, so every click handler, lifecycle method and event
     * handler that calls it needs init to have run first.
     */
    private MineContract.Presenter mPresenter;

    /**
     * Created on the first avatar click and reused, so its callback is registered once.
     */
    private PhotoSelectPop mPhotoSelectPop;

    /**
     * Turns a menu's type, title and url into the screen to open.
     */
    private ViewRouteUtil mViewRouteUtil = new ViewRouteUtil();

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
    }

    @Override
    public void init() {
        ((LinearLayout.LayoutParams)mTrMsg.getLayoutParams()).topMargin = APPUtil.getStatusBarHeight(getActivity());
        mMenuAdapter = new MineMenuAdapter(mLvMenu);
        // Built before any user data arrives so updateUserInfo can attach it when a manager is
        // shown.
        mManagerHeaderView = createHeaderView();

        mLvMenu.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Starts on the header-aware wrapper; the updateUserInfo call at the end of init switches
        // to the plain adapter for logged-out or non-manager users.
        mLvMenu.setAdapter(mMenuAdapter.getHeaderAndFooterAdapter());
        mLvMenu.addItemDecoration(BGADivider.newShapeDivider().setColor(getResources().getColor(R.color.line), false));

        mTopMenuAdapter = new MineMenuAdapter(mLvTopMenu);
        mLvTopMenu.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mLvTopMenu.setAdapter(mTopMenuAdapter);
        mLvTopMenu.addItemDecoration(BGADivider.newShapeDivider().setColor(getResources().getColor(R.color.line), false));

        // The presenter gets this view and the bindToLifecycle result; subscribe runs before the
        // menu and user-info requests.
        mPresenter = new MinePresenter(this, bindToLifecycle());
        mPresenter.subscribe();
        mPresenter.checkAndShowMenu(getActivity());
        mPresenter.getUserInfo(getActivity());

        // Registered after the presenter exists, because the event handlers call mPresenter.
        EventBus.getDefault().register(this);

        mTvMsg.setOnLoopListener(new FkHorizontalScrollTextView.OnLoopListener() {
            @Override
            public void onLoopStart() {

            }

            @Override
            public void onLooping(int contentId) {

            }

            // When a message finishes scrolling, each cached notification whose unique id equals
            // contentId is dropped from the cache, so onResume does not replay it.
            @Override
            public void onContentLoopFinish(int contentId) {
                ArrayList<MyNotificationMsg> msgList = MyMsgLoopCacheUtil.getInstance().getSavedNotificationList();
                if(msgList != null && !msgList.isEmpty()){
                    for (int i=0; i < msgList.size(); i++){
                        if(msgList.get(i).getUniqueId() == contentId){
                            MyMsgLoopCacheUtil.getInstance().removeFromCache(msgList.get(i));
                        }
                    }
                }
            }

            // After the whole queue has played, the banner is hidden and the cache cleared, so the
            // next onResume keeps the banner hidden.
            @Override
            public void onLoopComplete() {
                mTrMsg.setVisibility(View.GONE);
                MyMsgLoopCacheUtil.getInstance().clearCache();
            }
        });

        // Draws the locally saved user right away, before getUserInfo answers; a null saved user
        // gives the logged-out view.
        updateUserInfo(LoginSpUtil.getUserInfo(getActivity()));
    }

    /**
     * Handlers use clickView with RxJava Consumers; the list handlers assume init has already
     * created both adapters.
     */
    @Override
    public void setListener() {
        clickView(mTvLogin, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                toLogin();
            }
        });

        // The house, keys and card tiles only ask the presenter to load data, and each also
        // records an analytics event; the screens open later through toDwellerList or
        // toDwellerInfoDetail, toKeyList and toCardList.
        clickView(mLlMyHouse, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ZlpLog.d(TAG, "click my house");
                mPresenter.getMyDwellerList(getActivity());
                MobclickAgentEventUtil.recordEvent("MyHouse");
            }
        });

        clickView(mLlMyKeys, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mPresenter.getKeyList(getActivity());
                MobclickAgentEventUtil.recordEvent("MyKey");
            }
        });

        clickView(mLlMyCard, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                mPresenter.getCardList(getActivity());
                MobclickAgentEventUtil.recordEvent("MyDoorCard");
            }
        });

        clickView(mLlPersonalInfo, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // When isNeedLogin reports true the page is not opened; it gets the same 1003 code
                // that toLogin passes to LoginActivity.
                if(ZlpApplication.getInstance().isNeedLogin(getActivity(), 1003)){
                    return;
                }
                startActivity(PersonalInfoActivity.buildIntent(getActivity()));
            }
        });

        clickView(mIvAvatar, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showPhotoSelectPop();
            }
        });

        clickView(mTrMsg, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                clickMsg();
            }
        });


        mMenuAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // For a saved manager the position is used unchanged; otherwise, if mMenuAdapter
                // still holds headers, their count is added, so with one header position 2 reads
                // item 3, and with no headers the position is used as is. The saved user is read
                // twice here.
                MineMenu item = LoginSpUtil.getUserInfo(getActivity()) != null && LoginSpUtil.getUserInfo(getActivity()).isManager() ?
                        mMenuAdapter.getItem(position) :
                        mMenuAdapter.getHeadersCount() > 0 ? mMenuAdapter.getItem(position + mMenuAdapter.getHeadersCount()) :
                                mMenuAdapter.getItem(position);
                clickMenu(item);
            }
        });
        mTopMenuAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // The top list never gets a header, so its position maps straight to an item.
                MineMenu item = mTopMenuAdapter.getItem(position);
                clickMenu(item);
            }
        });

    }


    /**
     * Shared by list items and tab items. A null menu is ignored; for every type except
     * TYPE_CUSTOMER_SERVICE the title is the route title, and type and url pass through unchanged
     * with false as the last argument.
     */
    private void clickMenu(MineMenu menu) {
        ZlpLog.d(TAG, "clickMenu");
        if (menu == null) {
            return;
        }
        ZlpLog.d(TAG, "clickMenu type = " + menu.getType() + " url = " + menu.getUrl());
        String title = "";
        switch (menu.getType()) {
            case ViewRouteUtil.ViewType.TYPE_CUSTOMER_SERVICE:
                // menu type 6 routes with the phone number instead of the title
                title = menu.getMobile();
                break;
            default:
                title = menu.getTitle();
                break;

        }

        mViewRouteUtil.routeView(getActivity(), menu.getType(), title, menu.getUrl(), false);

    }


    @Override
    public void onDetachPresenter() {
        EventBus.getDefault().unregister(this);
        mPresenter.unsubscribe();
    }

    @Override
    public void onResume() {
        ZlpLog.d(TAG, "onResume");
        super.onResume();
        // Refreshes the red-dot state of the main menu each time the page comes back.
        mPresenter.checkRedCircleShow(mMenuAdapter.getData());
        try {
            // Messages cached by onPause or by earlier loops are shown again: any running loop is
            // stopped, the cached list is loaded, and looping restarts at the saved order index.
            ArrayList<MyNotificationMsg> list = MyMsgLoopCacheUtil.getInstance().getSavedNotificationList();
            if(list != null && !list.isEmpty()){
                mTrMsg.setVisibility(View.VISIBLE);
                if(mTvMsg.isLooping()){
                    mTvMsg.stopLoop();
                }
                mTvMsg.setCachedContent(list);
                int pos = MyMsgLoopCacheUtil.getInstance().getCurrentShowOrder();
                mTvMsg.startLoopAt(pos);
            }else {
                mTrMsg.setVisibility(View.GONE);
            }
            // Tells the cache the banner is on screen; onPause sets this back to false.
            MyMsgLoopCacheUtil.getInstance().saveMsgLoopIsShowing(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a running loop is saved: its remaining queue and current order replace the cached
        // list, so onResume can continue from the same message. An empty queue leaves the cache as
        // it was.
        if(mTvMsg.isLooping()){
            mTvMsg.stopLoop();
            if(mTvMsg.getShowingQueue() != null && !mTvMsg.getShowingQueue().isEmpty()){
                MyMsgLoopCacheUtil.getInstance().saveNotificationList(mTvMsg.getShowingQueue());
                MyMsgLoopCacheUtil.getInstance().saveCurrentShowOrder(mTvMsg.getCurrentOrder());
            }
        }
        MyMsgLoopCacheUtil.getInstance().saveMsgLoopIsShowing(false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI so its callbacks for this screen receive
        // them.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);

    }

    private void setBottomMenuClickListener() {

    }

    private View createHeaderView() {
        // Inflated with a null parent, so explicit RecyclerView layout params are set to make it
        // fill the width and wrap its height.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_mine_manager, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toManager();
            }
        });
        return view;
    }


    @Override
    public void toastMsg(int identify) {
        // Resolves the string resource before showing it.
        APPUtil.showToast(getActivity(), getString(identify));
    }

    @Override
    public void toastMsg(String msg) {
        APPUtil.showToast(getActivity(), msg);
    }

    @Override
    public void showMenu(List<MineMenu> menuList, List<MineMenu> tabMenu, List<MineMenu> topMenu) {
        // Replaces the main menu data and refreshes the list, whether or not the header wrapper is
        // the adapter in use.
        mMenuAdapter.setData(menuList);
        mMenuAdapter.notifyDataSetChanged();

        if (tabMenu != null) {
            // One tab is appended to trTabMenu per entry, added to whatever the row already holds.
            for (int i = 0; i < tabMenu.size(); i++) {
                mTrTabMenu.addView(createTabMenu(tabMenu.get(i)));
            }
        }

        if (topMenu != null && !topMenu.isEmpty()) {
            mLvTopMenu.setVisibility(View.VISIBLE);
        } else {
            mLvTopMenu.setVisibility(View.GONE);
        }
        // Runs even when topMenu is null or empty, after the list has been hidden.
        mTopMenuAdapter.setData(topMenu);
        mTopMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Width 0 with weight 1 splits the row evenly, so four tabs each take a quarter; the captured
     * menu routes taps through clickMenu like list items.
     */
    private MyTabMenu createTabMenu(final MineMenu mineMenu) {
        MyTabMenu menu = new MyTabMenu(getActivity());
        menu.setIvAndTv(mineMenu.getIcon(), mineMenu.getTitle());
        menu.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.0f));
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickMenu(mineMenu);
            }
        });
        return menu;
    }

    @Override
    public void updateMsgTip(List<MineMenu> menuList) {
        // Replaces the main menu data with the presenter's list, which carries the updated tip
        // state.
        mMenuAdapter.setData(menuList);
        mMenuAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void updateUserInfo(ZlpUser user) {
        // Null means logged out: login prompt shown, avatar cleared, and lvMenu given the plain
        // adapter so no manager header is displayed.
        if (user == null) {
            ZlpLog.d(TAG, "user is null");
            mTvUsername.setVisibility(View.GONE);
            mTvMobile.setVisibility(View.GONE);
            mTvLogin.setVisibility(View.VISIBLE);
            mIvAvatar.setImageURI("");
            mLvMenu.setAdapter(mMenuAdapter);
            return;
        }
        if (user.isManager()) {
            // The header is added only when position 0 is not already a header, so repeated calls
            // never stack a second one.
            if (!mMenuAdapter.getHeaderAndFooterAdapter().isHeaderView(0)) {
                ZlpLog.d(TAG, "add header view");
                mMenuAdapter.addHeaderView(mManagerHeaderView);
                mLvMenu.setAdapter(mMenuAdapter.getHeaderAndFooterAdapter());
            } else {
                mLvMenu.setAdapter(mMenuAdapter.getHeaderAndFooterAdapter());
            }

        } else {
            ZlpLog.d(TAG, "user is not manager");
            // Both branches attach the plain adapter; any header stays in the wrapper and is
            // reused if a manager is shown later.
            if (mMenuAdapter.getHeaderAndFooterAdapter().isHeaderView(0)) {
                mLvMenu.setAdapter(mMenuAdapter);
            } else {
                mLvMenu.setAdapter(mMenuAdapter);
            }
        }

        // The avatar is reloaded only when a URL is present, resized to 200 by 200; an empty URL
        // keeps the current image.
        if(!TextUtils.isEmpty(user.getUserAvatar())){
            FrescoHelper.loadResizeImage(mIvAvatar, Uri.parse(user.getUserAvatar()), 200, 200);
        }

        mTvLogin.setVisibility(View.GONE);
        mTvMobile.setVisibility(View.VISIBLE);
        mTvUsername.setVisibility(View.VISIBLE);

        // The mobile number is shown in the masked form from TextHideUtil.
        mTvMobile.setText(TextHideUtil.hidePhone(user.getMobile()));
        mTvUsername.setText(user.getUserName());

    }

    @Override
    public void toDwellerInfoDetail(DwellerInfo info) {
        startActivity(DwellerDetailActivity.buildIntent(getActivity(), info, MemberType.NORMAL));
    }

    @Override
    public void toDwellerList(List<DwellerInfo> dwellerList) {
        // A null list opens the screen without data; otherwise the loaded list is handed over
        // through buildLazyIntent together with -1.
        startActivity(dwellerList == null ?
                MyDwellerListActivity.buildIntent(getActivity()) :
                MyDwellerListActivity.buildLazyIntent(getActivity(), dwellerList, -1));
    }

    @Override
    public void toKeyList(List<DwellerKey> keyList) {
        // Receives the list the presenter loaded for the key tile.
        startActivity(MyKeyListActivity.buildLazyIntent(getActivity(), keyList));
    }

    @Override
    public void toCardList(List<DoorCard> cardList) {
        startActivity(MyCardActivity.buildLazyIntent(getActivity(), cardList));
    }

    private void toLogin() {
        // Uses the same 1003 request code as the isNeedLogin checks in this class.
        startActivity(LoginActivity.buildIntent(getActivity(), 1003));
    }

    private void toManager(){
        startActivity(BuildingManagerActivity.buildIntent(getActivity()));
    }


    private void clickMsg(){
        // Opens the notice for whichever message the banner shows when tapped; with no current
        // message nothing happens.
        MyNotificationMsg msg = mTvMsg.getCurrentMsg();
        if(msg == null){
            ZlpLog.d(TAG, "current msg is null");
            return;
        }

        startActivity(NoticeMsgDetailActivity.buildIntent(getActivity(), msg.getNoticeId()));
    }

    @Subscribe
    public void onUserLoginSuccess(LoginSuccessEvent event) {
        ZlpLog.d(TAG, "onUserLoginSuccess");
        // Asks the presenter for the user again instead of reading the saved copy.
        mPresenter.getUserInfo(getActivity());
    }

    @Subscribe
    public void onUserLogout(LogoutEvent event) {
        ZlpLog.d(TAG, "onUserLogout");
        // Resets the header and menu to the logged-out view.
        updateUserInfo(null);
    }

    @Subscribe
    public void onUserInfoModified(ModifyUserInfoEvent event) {
        if (event == null) {
            return;
        }
        // Rereads the saved user, so the change has to be stored through LoginSpUtil before the
        // event is posted.
        updateUserInfo(LoginSpUtil.getUserInfo(getActivity()));
    }

    @Subscribe
    public void onReceiveNotificationMsg(ReceiveNotificationMsgEvent event){
        ZlpLog.d(TAG, "onReceiveNotificationMsg");
        Gson gson = new Gson();
        // The notice arrives as JSON and is parsed with Gson into a MyNotificationMsg.
        MyNotificationMsg msg = gson.fromJson(event.getMsgJson(), MyNotificationMsg.class);
        // A visible, running banner has the message appended to its queue; otherwise the banner is
        // shown and restarted with only this message, replacing earlier content.
        if(mTrMsg.getVisibility() == View.VISIBLE && mTvMsg.isLooping()){
            mTvMsg.appendShowContent(msg);
        }else {
            mTrMsg.setVisibility(View.VISIBLE);
            ArrayList<MyNotificationMsg> list = new ArrayList<>();
            list.add(msg);
            mTvMsg.setShowContent(list);
            mTvMsg.startLoop();
        }

    }

    private void showPhotoSelectPop(){
        // Picking an avatar is blocked when isNeedLogin reports true, using the same 1003 code as
        // the login flow.
        if(ZlpApplication.getInstance().isNeedLogin(getActivity(), 1003)){
            return;
        }

        if(mPhotoSelectPop == null){
            mPhotoSelectPop = new PhotoSelectPop(getActivity());
            mPhotoSelectPop.setOnPhotoSelectCallback(new PhotoSelectPop.OnPhotoSelectCallback() {
                @Override
                public void onSuccess(String path) {
                    // 上传头像
                    ZlpLog.d("test", "path : " + path);
                    // The selected image path goes to the presenter for upload.
                    mPresenter.updateAvatar(getActivity(), path);
                }

                @Override
                public void onFail() {

                }
            });
        }
        // Skips show when the popup is already open, so a second tap does nothing.
        if(!mPhotoSelectPop.isShowing()){
            mPhotoSelectPop.show();
        }
    }
}
