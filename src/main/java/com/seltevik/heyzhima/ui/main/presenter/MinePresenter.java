package com.seltevik.heyzhima.ui.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.DoorCard;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.data.beans.FeedbackMsgCount;
import com.seltevik.heyzhima.data.beans.MineMenu;
import com.seltevik.heyzhima.data.beans.UserAvatar;
import com.seltevik.heyzhima.data.beans.ZlpUser;
import com.seltevik.heyzhima.utils.ImageUploadUtil;
import com.seltevik.heyzhima.utils.sputils.CommonSpUtil;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the mine page. It loads and caches the menu, sets the unread circles, and opens
 * the room, key, card and avatar flows.
 */
public class MinePresenter implements MineContract.Presenter {

    /**
     * 菜单请求失败时使用的默认菜单数据
     */
    private static final String DEFAULT_MENU_DATA = "{\"head\":[[{\"img\":\"https:\\/\\/service.example\\/app\\/V3\\/btn_heidou@3x.png\",\"title\":\"\\u563f\\u8c46\",\"type\":\"111\",\"url\":\"http:\\/\\/activity.example\\/userCenter\\/?v=3.5.0-1\",\"tips\":\"\"},{\"img\":\"https:\\/\\/service.example\\/app\\/V3\\/btn_pocket@3x.png\",\"title\":\"\\u767e\\u5b9d\\u888b\",\"type\":\"111\",\"url\":\"http:\\/\\/activity.example\\/userCenter\\/#\\/treasure?v=3.5.0-1\",\"tips\":\"\"},{\"img\":\"https:\\/\\/service.example\\/app\\/V3\\/btn_issue@3x.png\",\"title\":\"\\u6211\\u7684\\u59d4\\u6258\",\"type\":\"11\",\"url\":\"\",\"tips\":\"\"},{\"img\":\"https:\\/\\/service.example\\/app\\/V3\\/btn_loan@3x.png\",\"title\":\"\\u6211\\u7684\\u501f\\u6b3e\",\"type\":\"111\",\"url\":\"https:\\/\\/service.example\\/discover\\/finance\\/v\\/3-3#\\/myfinance\",\"tips\":\"\\u6700\\u5feb3\\u5206\\u949f\\u5230\\u8d26\"}],[{\"img\":\"https:\\/\\/service.example\\/app\\/V3\\/my_profile_order@3x.png\",\"title\":\"\\u6211\\u7684\\u8ba2\\u5355\",\"type\":\"111\",\"url\":\"http:\\/\\/activity.example\\/mooncake\\/#\\/orders\",\"tips\":\"\"}]],\"lists\":[[{\"img\":\"https:\\/\\/service.example\\/app\\/V3\\/my_profile_news@3x.png\",\"title\":\"\\u6211\\u7684\\u6d88\\u606f\",\"type\":\"8\",\"url\":\"\",\"tips\":\"\"}],[{\"img\":\"https:\\/\\/service.example\\/app\\/V3\\/my_profile_property@3x.png\",\"title\":\"\\u7269\\u4e1a\\u670d\\u52a1\",\"type\":\"1\",\"url\":\"\",\"tips\":\"\"},{\"img\":\"https:\\/\\/service.example\\/app\\/V3\\/my_profile_record@3x.png\",\"title\":\"\\u8bbf\\u5ba2\\u8bb0\\u5f55\",\"type\":\"10\",\"url\":\"\",\"tips\":\"\"},{\"img\":\"https:\\/\\/service.example\\/app\\/V3\\/my_profile_explain@3x.png\",\"title\":\"\\u4f7f\\u7528\\u8bf4\\u660e\",\"type\":\"2\",\"url\":\"\",\"tips\":\"\"},{\"img\":\"https:\\/\\/service.example\\/app\\/info_5.png\",\"title\":\"\\u610f\\u89c1\\u53cd\\u9988\",\"type\":\"5\",\"url\":\"\",\"tips\":\"\"}],[{\"img\":\"https:\\/\\/service.example\\/app\\/V3\\/my_profile_call@3x.png\",\"title\":\"\\u5ba2\\u670d\\u7535\\u8bdd\",\"type\":\"6\",\"url\":\"\",\"mobile\":\"400 0000 000\"},{\"img\":\"https:\\/\\/service.example\\/app\\/V3\\/my_profile_share@3x.png\",\"title\":\"\\u5206\\u4eab\\u6709\\u793c\",\"type\":\"4\",\"url\":\"\",\"tips\":\"\"}],[{\"img\":\"https:\\/\\/service.example\\/app\\/V3\\/my_profile_setting@3x.png\",\"title\":\"\\u8bbe\\u7f6e\",\"type\":\"9\",\"url\":\"\",\"tips\":\"\"}]]}";

    private MineContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;

    public MinePresenter(MineContract.View view,LifecycleTransformer lifecycleTransformer){
        this.mView = view;
        this.mLifecycleTransformer = lifecycleTransformer;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Drops the view reference. Callbacks that test mView for null skip the view after this.
        mView = null;
    }

    @Override
    public void checkAndShowMenu(Context context) {
        // A cached menu is reused as it is. The server is asked only when nothing is cached, so
        // this method never refreshes a cached menu.
        String menu = CommonSpUtil.getMineMenu(ZlpApplication.getInstance());
        if (menu != null && !menu.isEmpty()) {
            // The view takes the bottom list, the top tabs and the top list in that order. Each
            // part may be null when its section is missing or cannot be parsed.
            mView.showMenu(parseBottomListMenuListData(menu),parseTopTabMenuListData(menu),parseTopListMenuListData(menu));
        } else {
            requestMenuData(context);
        }
    }

    @Override
    public void checkRedCircleShow(List<MineMenu> menuList) {
        // No request is made for an empty list or a logged-out user.
        if (menuList == null || menuList.isEmpty()) return;
        if (!ZlpApplication.getInstance().isLogin()) return;
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getFeedbackApi().getMsgCount(""), new NoPrograssObserver<FeedbackMsgCount>() {
            @Override
            public void onNext(FeedbackMsgCount feedbackMsgCount) {
                // Both branches set the flag, so a count that drops to zero clears an earlier
                // circle. Only types 1 and 5 are touched; other items keep their current flag.
                for (int i = 0;i< menuList.size();i++){
                    int type = menuList.get(i).getType();
                    switch (type){
                        case 1 :
                            if (feedbackMsgCount.getReplyCount() > 0) {
                                menuList.get(i).setNeedShowCircle(true);
                            } else {
                                menuList.get(i).setNeedShowCircle(false);
                            }
                            break;
                        case 5:
                            if (feedbackMsgCount.getFbCount() > 0) {
                                menuList.get(i).setNeedShowCircle(true);
                            } else {
                                menuList.get(i).setNeedShowCircle(false);
                            }
                            break;
                    }
                }
                // The same list instance, now updated, is handed back to the view.
                mView.updateMsgTip(menuList);
            }
        },mLifecycleTransformer);
    }

    @Override
    public void getUserInfo(Context context) {
        if (!ZlpApplication.getInstance().isLogin()) return;
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getUserApi().info(""), new ProgressObserver<ZlpUser>(context) {
            @Override
            public void onNext(ZlpUser zlpUser) {
                if (mView != null){
                    mView.updateUserInfo(zlpUser);
                }
                // The stored user is updated even when the view has already been released.
                LoginSpUtil.updateUserInfo(ZlpApplication.getInstance(),zlpUser);
            }
        });
    }

    @Override
    public void getMyDwellerList(Context context) {
        if (ZlpApplication.getInstance().isNeedLogin(context,1003)) return;
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getDwellersApi().myAllRooms(1,10), new ProgressObserver<List<DwellerInfo>>(context) {
            @Override
            public void onNext(List<DwellerInfo> dwellerInfoList) {
                // "No room" covers a null list, an empty list, and a list holding a single null. A
                // single room with status 1 opens its detail directly. A single room with any
                // other status still goes to the list.
                if (dwellerInfoList == null || dwellerInfoList.isEmpty() || (dwellerInfoList.size() ==1 && dwellerInfoList.get(0) == null)){
                    mView.toastMsg(R.string.you_have_not_own_room);
                } else if (dwellerInfoList.size() == 1 && dwellerInfoList.get(0) != null && dwellerInfoList.get(0).getDwellerStatus() == 1){
                    mView.toDwellerInfoDetail(dwellerInfoList.get(0));
                }else {
                    mView.toDwellerList(dwellerInfoList);
                }
            }
        },mLifecycleTransformer);
    }

    @Override
    public void getKeyList(Context context) {
        if (ZlpApplication.getInstance().isNeedLogin(context,1003)) return;
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getKeyApi().keyList(""), new ProgressObserver<List<DwellerKey>>(context) {
            @Override
            public void onNext(List<DwellerKey> dwellerKeys) {
                    mView.toKeyList(dwellerKeys);
            }
        },mLifecycleTransformer);
    }

    @Override
    public void getCardList(Context context) {
        if (ZlpApplication.getInstance().isNeedLogin(context,1003)) return;
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getUserApi().cardList(""), new ProgressObserver<List<DoorCard>>(context) {
            @Override
            public void onNext(List<DoorCard> doorCards) {
               if (doorCards == null || doorCards.isEmpty()) {
                   mView.toastMsg(R.string.you_do_not_have_card_now);
               } else{
                   mView.toCardList(doorCards);
               }
            }
        },mLifecycleTransformer);
    }

    @Override
    public void updateAvatar(Context context, String filePath) {
        if (ZlpApplication.getInstance().isNeedLogin(context,1003)) return;
        ImageUploadUtil imageUploadUtil = new ImageUploadUtil(context);
        imageUploadUtil.setUploadCallback(new ImageUploadUtil.UploadCallback() {
            @Override
            public void onSuccess(String imageUrl) {
                // The image is uploaded first, and the URL it returns is then sent to the user
                // API. A failed upload does nothing.
                ApiBase.getInstance().toRequest(ApiBase.getInstance().getUserApi().updateAvatar(imageUrl), new ProgressObserver<UserAvatar>(context,context.getString(R.string.posting)) {
                    @Override
                    public void onNext(UserAvatar s) {
                        // The stored user and the view change only when the reply has a non-empty
                        // URL and a stored user exists.
                        if (s != null && !TextUtils.isEmpty(s.getUrl())){
                            ZlpUser zlpUser = LoginSpUtil.getUserInfo(context);
                            if (zlpUser != null){
                                zlpUser.setUserAvatar(s.getUrl());
                                LoginSpUtil.updateUserInfo(context,zlpUser);
                                if (mView != null){
                                    mView.updateUserInfo(zlpUser);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onFail() {

            }
        });
        imageUploadUtil.upload(filePath,mLifecycleTransformer);
    }

    /**
     * 获取我的列表
     */
    private void requestMenuData(Context context) {
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getAppApi().mineMenu(""), new ProgressObserver<String>(context) {


            @Override
            public void onZlpRequestError(int code, String msg) {
                // On a server error or a network failure, the built-in default menu is shown
                // instead. The default is not cached, so the next call asks the server again.
                parseDefaultMenuAndShow();
            }

            @Override
            public void onZlpRequestFail(Throwable e) {
                parseDefaultMenuAndShow();
            }

            @Override
            public void onNext(String menu) {
                if (mView != null){
                    mView.showMenu(parseBottomListMenuListData(menu),parseTopTabMenuListData(menu),parseTopListMenuListData(menu));
                }
                // The server reply is cached even when the view has already been released, so a
                // later call can skip the request.
                cacheMenuList(menu);
            }
        });
    }

    private void cacheMenuList(String menu) {
        CommonSpUtil.saveMineMenu(ZlpApplication.getInstance(),menu);
    }

    private void parseDefaultMenuAndShow() {
        if (mView == null) return;
        mView.showMenu(parseBottomListMenuListData(DEFAULT_MENU_DATA),parseTopTabMenuListData(DEFAULT_MENU_DATA),parseTopListMenuListData(DEFAULT_MENU_DATA));
    }

    /**
     * 解析我的列表数据，并且确定每个分区的最后一项
     */
    private List<MineMenu> parseMenuListData(List<List<MineMenu>> dataList) {
        // Flattens the grouped "lists" into one list and calls setEnd(true) on the last item of
        // each group. Null or empty groups are skipped. For example, groups [a, b] and [c] give
        // [a, b, c], with b and c flagged. The items themselves are changed, not copies. A null
        // input returns null.
        if (dataList == null) return null;
        List<MineMenu> newDataList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            List<MineMenu> itemList = dataList.get(i);
            if (itemList != null && !itemList.isEmpty()) {
                itemList.get(itemList.size() - 1).setEnd(true);
                newDataList.addAll(itemList);
            }
        }
        return newDataList;
    }

    /**
     * 解析顶部list
     */
    private List<MineMenu> parseTopTabMenuListData(String menu) {
        if (TextUtils.isEmpty(menu)){
            return null;
        }
        try {
            JSONObject menuObject = new JSONObject(menu);
            JSONArray headTabArray = menuObject.getJSONArray("head");
            if (headTabArray != null && headTabArray.length() != 0){
                // Only the first group under "head" becomes the top tab row. A missing "head" key
                // throws JSONException, which is caught, so the method returns null.
                JSONArray headTabArrayItem = headTabArray.getJSONArray(0);
                if (headTabArrayItem != null){
                    List<MineMenu> menuList = new ArrayList<>();
                    for (int i = 0;i < headTabArrayItem.length();i++){
                        // Each element is taken back out as JSON text and parsed by Gson one at a
                        // time.
                        String item = headTabArrayItem.getString(i);
                        menuList.add(new Gson().fromJson(item,MineMenu.class));
                    }
                    return menuList;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 解析头部List
     */
    private List<MineMenu> parseTopListMenuListData(String menu) {
        if (TextUtils.isEmpty(menu)){
            return null;
        }
        try {
            JSONObject menuObject = new JSONObject(menu);
            JSONArray headTabArray = menuObject.getJSONArray("head");
            if (headTabArray != null && headTabArray.length() > 1){
                // The second group under "head" becomes the top list. With fewer than two groups
                // this returns null, and any group after the second is ignored.
                JSONArray headTabArrayItem = headTabArray.getJSONArray(1);
                if (headTabArrayItem != null){
                    List<MineMenu> menuList = new ArrayList<>();
                    for (int i = 0;i < headTabArrayItem.length();i++){
                        String item = headTabArrayItem.getString(i);
                        menuList.add(new Gson().fromJson(item,MineMenu.class));
                    }
                    return menuList;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 底部列表
     */
    private List<MineMenu> parseBottomListMenuListData(String menu) {
        if (TextUtils.isEmpty(menu)){
            return null;
        }
        try {
            JSONObject menuObject = new JSONObject(menu);
            // "lists" is read as raw JSON text so that Gson can map it to a list of groups in one
            // pass.
            String listMenuString = menuObject.getString("lists");
            List<List<MineMenu>> listMenu = new Gson().fromJson(listMenuString, new TypeToken<List<List<MineMenu>>>() {
            }.getType());
            return parseMenuListData(listMenu);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
