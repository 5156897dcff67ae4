/*
 * Turns an integer view type, plus optional content and url strings, into navigation inside the
 * app, mostly by building an Intent that routeView then starts. Several targets check login first
 * and return null when the user must sign in. Others do their own work and also leave routeView
 * with nothing to start: they fire a network request and open a screen in the callback, show a
 * call dialog, or share. Detail targets read ids out of the content string as JSON.
 */
package com.seltevik.heyzhima.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.elladex.baseframe.utils.APPUtil;
import com.elladex.baseframe.utils.PermissionUtils;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.customviews.IosStyleDialog;
import com.seltevik.heyzhima.data.beans.DwellerInfo;
import com.seltevik.heyzhima.data.beans.LiveRegisterPostBean;
import com.seltevik.heyzhima.data.beans.PlotInfo;
import com.seltevik.heyzhima.ui.find.HousePostActivity;
import com.seltevik.heyzhima.ui.main.MainActivity;
import com.seltevik.heyzhima.ui.mine.DwellerDetailActivity;
import com.seltevik.heyzhima.ui.mine.FeedBackActivity;
import com.seltevik.heyzhima.ui.mine.LiveRegisterActivity;
import com.seltevik.heyzhima.ui.mine.LiveRegisterSuccessActivity;
import com.seltevik.heyzhima.ui.mine.MyDwellerListActivity;
import com.seltevik.heyzhima.ui.mine.MyMsgActivity;
import com.seltevik.heyzhima.ui.mine.NoticeMsgDetailActivity;
import com.seltevik.heyzhima.ui.mine.PropertyServiceActivity;
import com.seltevik.heyzhima.ui.mine.PropertyServiceAdviceActivity;
import com.seltevik.heyzhima.ui.mine.PropertyServiceSelectActivity;
import com.seltevik.heyzhima.ui.mine.RealNameActivity;
import com.seltevik.heyzhima.ui.mine.RepairDetailActivity;
import com.seltevik.heyzhima.ui.mine.SetActivity;
import com.seltevik.heyzhima.ui.mine.UseIntroduceActivity;
import com.seltevik.heyzhima.ui.mine.VisitorHistoryActivity;
import com.seltevik.heyzhima.ui.others.web.H5Activity;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewRouteUtil {

    /**
     * Values 1–12 are public, and 100–110 are private except 111. There is no 7. Any value not
     * listed here falls to the switch's default branch.
     */
    public class ViewType {

        public static final int TYPE_PROPERTY_SERVICE = 1;
        public static final int TYPE_USE_GUIDE = 2;
        public static final int TYPE_REALNAME = 3;
        public static final int TYPE_SHARE = 4;
        public static final int TYPE_FEEDBACK = 5;
        public static final int TYPE_CUSTOMER_SERVICE = 6;
        public static final int TYPE_MY_MSG = 8;
        public static final int TYPE_SETTING = 9;
        public static final int TYPE_OPEN_HISTORY = 10;
        public static final int TYPE_MY_PUBLISH = 11;
        public static final int TYPE_LIVE_REGISTER = 12;

        //本地转跳E    from=100  业主相关
        private static final int TYPE_TO_MY_HOUSE = 100;

        //本地转跳E    from=101  开门相关
        private static final int TYPE_TO_MAIN_KEY = 101;
        /**
         * This value and the next lead to the same repair-detail builder.
         */
        private static final int TYPE_TO_IN_DOOR_HISTORY_DETAIL = 102;
        private static final int TYPE_TO_PUBLIC_HISTORY_DETAIL = 103;

        //本地转跳E    from=104  其他
        private static final int TYPE_TO_COMPLAIN_FEED_BACK = 104;
        private static final int TYPE_TO_HOUSE_DETAIL = 105;
        private static final int TYPE_TO_NOTICE_DETAIL = 106;
        private static final int TYPE_TO_WEB = 107;
        private static final int TYPE_TO_FIND = 108;
        private static final int TYPE_TO_MINE = 109;
        private static final int TYPE_TO_MSG_LIST = 110;
        public static final int TYPE_WEB_NEED_TOKEN = 111;
    }

    /**
     * if view in thread "new task" should set true
     */
    public void routeView(Context context, int viewType, String content, String url, boolean newTask) {

        // A rapid repeat tap returns here before any request, dialog or intent is made.
        if (FastClickCheckUtil.isFastClick()) {
            return;
        }
        // Stays null for share, customer service and live register, which handle themselves.
        Intent intent = null;

        switch (viewType) {

            case ViewType.TYPE_PROPERTY_SERVICE:
                intent = buildPropertyServiceIntent(context);
                break;
            case ViewType.TYPE_USE_GUIDE:
                intent = buildUseGuideIntent(context);
                break;
            case ViewType.TYPE_REALNAME:
                intent = buildRealNameIntent(context);
                break;
            // This branch assigns no intent, so routeView starts nothing after the share call.
            case ViewType.TYPE_SHARE:
                shareWithGoods(context);
                break;

            case ViewType.TYPE_FEEDBACK:
                intent = buildFeedbackIntent(context);
                break;

            case ViewType.TYPE_CUSTOMER_SERVICE:
                showCustomerServiceDialog(context, content);
                break;

            case ViewType.TYPE_MY_MSG:
                intent = buildMyMsgIntent(context);
                break;

            case ViewType.TYPE_SETTING:
                intent = buildSetIntent(context);
                break;

            case ViewType.TYPE_OPEN_HISTORY:
                intent = buildVisitorHistoryIntent(context);
                break;

            // The event is recorded even when buildMyPostIntent returned null because login is
            // needed.
            case ViewType.TYPE_MY_PUBLISH:
                intent = buildMyPostIntent(context);
                MobclickAgentEventUtil.recordEvent("MyPublish");
                break;

            case ViewType.TYPE_LIVE_REGISTER:
                toLiveRegister(context);
                break;

            //本地转跳E    from=100  业主相关
            case ViewType.TYPE_TO_MY_HOUSE:
                intent = buildToMyHouseIntent(context);
                break;

            //本地转跳E    from=101  开门相关
            case ViewType.TYPE_TO_MAIN_KEY:
                intent = buildToMainKeyIntent(context);
                break;
            case ViewType.TYPE_TO_IN_DOOR_HISTORY_DETAIL:
                intent = buildToInDoorRepairDetailIntent(context, content);
                break;
            case ViewType.TYPE_TO_PUBLIC_HISTORY_DETAIL:
                intent = buildToPublicRepairDetailIntent(context, content);
                break;

            //本地转跳E    from=104  其他
            case ViewType.TYPE_TO_COMPLAIN_FEED_BACK:
                intent = buildToAdviceIntent(context, content);
                break;
            case ViewType.TYPE_TO_HOUSE_DETAIL:
                intent = buildToHouseDetailIntent(context, content);
                break;

            case ViewType.TYPE_TO_NOTICE_DETAIL:
                intent = buildToNoticeDetailIntent(context, content);
                break;

            case ViewType.TYPE_TO_WEB:
                // content is passed as both the extra and the title. The page address comes from
                // url.
                intent = buildToWebIntent(viewType, context, content, url, content);
                break;

            case ViewType.TYPE_TO_MSG_LIST:
                intent = MyMsgActivity.buildIntent(context);
                break;

            case ViewType.TYPE_TO_FIND:
                intent = buildToMainFindIntent(context);
                break;

            case ViewType.TYPE_TO_MINE:
                intent = buildToMainMineIntent(context);
                break;

            case ViewType.TYPE_WEB_NEED_TOKEN:
                intent = buildTokenWebIntent(context, url, content);
                break;

            // An unmatched type, such as 7, is treated like TYPE_TO_WEB.
            default:
                intent = buildToWebIntent(viewType, context, content, url, content);
                break;
        }

        // A null intent can mean login was requested, an async request will open the screen
        // itself, or the web target had no content and no url.
        if (intent == null) {
            return;
        }

        // Android requires this flag when startActivity is called from a non-Activity context.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }


    /**
     * Always returns null. The screen opens later, in onNext, depending on how many zones come
     * back. None shows a toast, exactly one opens PropertyServiceActivity with that zone's id, and
     * two or more open the selection screen with the whole list.
     */
    private Intent buildPropertyServiceIntent(Context context) {
        if (ZlpApplication.getInstance().isNeedLogin(context, -1)) {
            return null;
        }
        ApiBase.getInstance()
                .toRequest(ApiBase.getInstance().getDwellersApi().getZoneInfo(1),
                        new ProgressObserver<List<PlotInfo>>(context) {
                            @Override
                            public void onNext(List<PlotInfo> plotInfos) {
                                // The callback runs after the request completes, so the captured
                                // context is checked before use.
                                if (context == null) {
                                    return;
                                }

                                if (plotInfos == null || plotInfos.isEmpty()) {
                                    APPUtil.showToast(context, context.getString(R.string.you_do_not_have_plot_now));
                                } else {
                                    if (plotInfos.size() > 1) {
                                        context.startActivity(PropertyServiceSelectActivity.buildIntent(context, plotInfos));
                                    } else {
                                        context.startActivity(
                                                PropertyServiceActivity.buildIntent(context, plotInfos.get(0).getZoneId()));
                                    }
                                }
                            }
                        });
        return null;
    }

    /**
     * Login-gated builders follow one pattern: return null if login is needed, otherwise record an
     * event and return the intent.
     */
    private Intent buildMyMsgIntent(Context context) {
        if (ZlpApplication.getInstance().isNeedLogin(context, -1)) {
            return null;
        }
        MobclickAgentEventUtil.recordEvent("MyMsg");
        return MyMsgActivity.buildIntent(context);
    }

    private Intent buildVisitorHistoryIntent(Context context) {
        if (ZlpApplication.getInstance().isNeedLogin(context, -1)) {
            return null;
        }
        MobclickAgentEventUtil.recordEvent("VisitorHistory");
        return VisitorHistoryActivity.buildIntent(context);
    }

    private Intent buildUseGuideIntent(Context context) {
        MobclickAgentEventUtil.recordEvent("UseGuide");
        return UseIntroduceActivity.buildIntent(context);
    }

    private Intent buildFeedbackIntent(Context context) {
        if (ZlpApplication.getInstance().isNeedLogin(context, -1)) {
            return null;
        }
        MobclickAgentEventUtil.recordEvent("Feedback");
        return FeedBackActivity.buildIntent(context);
    }


    /**
     * An empty or null number does nothing. context is cast to Activity for the permission check,
     * so callers must pass an Activity here.
     */
    private void showCustomerServiceDialog(Context context, final String commTel) {
        if (TextUtils.isEmpty(commTel)) {
            return;
        }
        MobclickAgentEventUtil.recordEvent("CustomerTel");
        new PermissionUtils().checkTel((Activity) context, new PermissionUtils.PermissionListener() {
            @Override
            public void onPermissionResult(boolean isAgreeAll) {
                // If the permission is refused, no dialog is shown.
                if (isAgreeAll) {
                    final IosStyleDialog dialog = new IosStyleDialog.Builder(context)
                            .setTitle(context.getString(R.string.whether_call_customer_service_tel))
                            .setContent(commTel)
                            .setBtnSureText(context.getString(R.string.call))
                            .setTwoBtnClickListener(new IosStyleDialog.OnIosStyleDialogTwoBtnClickListener() {
                                @Override
                                public void onBtnSureClick() {
                                    // ACTION_CALL places the call directly rather than opening the
                                    // dialer.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + commTel));
                                    // the call is only placed while the permission is still granted
                                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) !=
                                            PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }
                                    context.startActivity(intent);
                                }

                                @Override
                                public void onBtnCancelClick() {

                                }
                            })
                            .build();
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * A non-Activity context is ignored, with no event and no share.
     */
    private void shareWithGoods(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        MobclickAgentEventUtil.recordEvent("ShareWithGoods;");
        new ShareUtil((Activity) context).shareWithGoods();
    }


    private Intent buildSetIntent(Context context) {
        MobclickAgentEventUtil.recordEvent("Setting");
        return SetActivity.buildIntent(context);
    }

    private Intent buildRealNameIntent(Context context) {
        if (ZlpApplication.getInstance().isNeedLogin(context, -1)) {
            return null;
        }
        MobclickAgentEventUtil.recordEvent("RealName");
        return RealNameActivity.buildIntent(context);
    }

    /**
     * Has no login check and returns nothing, so routeView stops after it. With no existing
     * records it opens the registration form with null and true. Otherwise it opens the success
     * screen for the first record only.
     */
    private void toLiveRegister(Context context) {
        ApiBase.getInstance()
                .toRequest(ApiBase.getInstance().getUserApi().getLiveInfo(""),
                        new ProgressObserver<List<LiveRegisterPostBean>>(context) {
                            @Override
                            public void onNext(List<LiveRegisterPostBean> liveRegisterPostBeen) {
                                if (context == null) {
                                    return;
                                }
                                if (liveRegisterPostBeen == null || liveRegisterPostBeen.isEmpty()) {
                                    context.startActivity(LiveRegisterActivity.buildIntent(context, null, true));
                                } else {
                                    context.startActivity(LiveRegisterSuccessActivity.buildIntent(context, liveRegisterPostBeen.get(0)));
                                }
                            }
                        });
    }


    /**
     * Returns null and opens the dweller list from onNext with every returned entry. An empty
     * result shows a toast instead.
     */
    private Intent buildToMyHouseIntent(Context context) {
        if (ZlpApplication.getInstance().isNeedLogin(context, -1)) {
            return null;
        }
        ApiBase.getInstance()
                .toRequest(
                        ApiBase.getInstance().getDwellersApi().myAllRooms(1, 10),
                        new ProgressObserver<List<DwellerInfo>>(context) {
                            @Override
                            public void onNext(List<DwellerInfo> data) {
                                if (context == null) {
                                    return;
                                }

                                if (data == null || data.isEmpty()) {
                                    APPUtil.showToast(context, context.getString(R.string.you_do_not_have_room_now));
                                } else {
                                    context.startActivity(MyDwellerListActivity.buildLazyIntent(context, data, -1));
                                }
                            }
                        });
        return null;
    }

    /**
     * These three builders differ only in the MainActivity tab constant they pass.
     */
    private Intent buildToMainKeyIntent(Context context) {
        return MainActivity.buildIntent(context, MainActivity.TAB_KEY);
    }

    private Intent buildToMainFindIntent(Context context) {
        return MainActivity.buildIntent(context, MainActivity.TAB_FIND);
    }

    private Intent buildToMainMineIntent(Context context) {
        return MainActivity.buildIntent(context, MainActivity.TAB_MINE);
    }

    /**
     * extra must be a JSON object with integer cs_id. A parse failure leaves csId at 0, so "{}"
     * still opens the detail screen with id 0.
     */
    private Intent buildToInDoorRepairDetailIntent(Context context, String extra) {
        int csId = 0;
        try {
            JSONObject jsonObject = new JSONObject(extra);
            csId = jsonObject.getInt("cs_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RepairDetailActivity.buildIntent(context, csId);
    }

    /**
     * Public repair records use the same cs_id parsing and screen as in-door ones.
     */
    private Intent buildToPublicRepairDetailIntent(Context context, String extra) {
        return buildToInDoorRepairDetailIntent(context, extra);
    }

    /**
     * Reads zone_id from extra. On a parse failure the advice screen opens with zone 0.
     */
    private Intent buildToAdviceIntent(Context context, String extra) {
        int zoneId = 0;
        try {
            JSONObject jsonObject = new JSONObject(extra);
            zoneId = jsonObject.getInt("zone_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return PropertyServiceAdviceActivity.buildIntent(context, zoneId);
    }

    /**
     * Fields are read in order, so a failure stops the later reads. For example, if comm_id is
     * missing, the ring way is already set but commId stays 0 and the path and phone stay "", even
     * when they are present in extra.
     */
    private Intent buildToHouseDetailIntent(Context context, String extra) {
        int roomRingWay = 0;
        int commId = 0;
        String zoneNamePath = "";
        String commTel = "";
        try {
            JSONObject jsonObject = new JSONObject(extra);
            roomRingWay = jsonObject.getInt("comm_ring_way");
            commId = jsonObject.getInt("comm_id");
            zoneNamePath = jsonObject.getString("zone_name_path");
            commTel = jsonObject.getString("comm_tel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only these four fields of DwellerInfo are filled. The detail screen gets nothing else
        // from this route.
        DwellerInfo dwellerInfo = new DwellerInfo();
        dwellerInfo.setCommRingWay(roomRingWay);
        dwellerInfo.setCommId(commId);
        dwellerInfo.setZoneNamePath(zoneNamePath);
        dwellerInfo.setCommTel(commTel);
        return DwellerDetailActivity.buildIntent(context, dwellerInfo);
    }

    private Intent buildToNoticeDetailIntent(Context context, String extra) {
        int noticeId = 0;
        try {
            JSONObject jsonObject = new JSONObject(extra);
            noticeId = jsonObject.getInt("notice_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NoticeMsgDetailActivity.buildIntent(context, noticeId);
    }

    /**
     * extra is the url argument from routeView. If it is a JSON object, comm_url is used.
     * Otherwise the raw string is kept as the address.
     */
    private Intent buildTokenWebIntent(Context context, String extra, String title) {
        if (ZlpApplication.getInstance().isNeedLogin(context, -1)) {
            return null;
        }
        String commUrl = extra;
        try {
            JSONObject jsonObject = new JSONObject(extra);
            commUrl = jsonObject.getString("comm_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String token = LoginSpUtil.getLoginInfo(context).getAccessToken();
        // The separator depends on an existing query. "h/p?a=1" becomes "h/p?a=1&access_token=T",
        // and "h/p" becomes "h/p?access_token=T".
        commUrl = commUrl + (commUrl.contains("?") ? "&" : "?") + "access_token=" + token;
        return H5Activity.buildIntent(context, commUrl, title);
    }

    /**
     * Returns null only when both extra and param are empty.
     */
    private Intent buildToWebIntent(int viewType, Context context, String extra, String param, String title) {
        if ((TextUtils.isEmpty(extra) && TextUtils.isEmpty(param))) {
            return null;
        }
        // param is tried as JSON first. If it parses and has comm_url, that address is used and
        // the title is cleared. If it does not parse, param itself is the URL and the given title
        // is kept.
        String commUrl = param;

        try {
            JSONObject jsonObject = new JSONObject(param);
            commUrl = jsonObject.getString("comm_url");
            title = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return H5Activity.buildIntent(context, commUrl, title);
    }


    /**
     * The false flag is passed unchanged to HousePostActivity. TYPE_MY_PUBLISH records its event
     * in routeView rather than here.
     */
    private Intent buildMyPostIntent(Context context) {
        if (ZlpApplication.getInstance().isNeedLogin(context, -1)) {
            return null;
        }
        return HousePostActivity.buildIntent(context, false);
    }
}
