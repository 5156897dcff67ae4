/*
 * Runs the rent-listing release screen: it sends server requests through ApiBase under the
 * lifecycle transformer and passes each result to the view. It uploads the selected pictures one
 * at a time, in order, shrinking large local files first and retrying failed uploads, then gives
 * the view one ordered list of keys and URLs. uploadPicture needs a token, which getToken fetches
 * and hands to the view. Picker and popup builders turn the form data from getCreateDefault into
 * choices and report each pick through its listener field. verifyPostInformation checks a finished
 * form before it is sent.
 */
package com.seltevik.heyzhima.ui.renting.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.seltevik.heyzhima.utils.ImageUploadUtil;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.NetReadyHandler;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AndroidNetwork;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.QiNiuToken;
import com.seltevik.heyzhima.ui.renting.bean.EntrustBean;
import com.seltevik.heyzhima.ui.renting.bean.PostImformationBean;
import com.seltevik.heyzhima.ui.renting.bean.RentReleaseBasicBean;
import com.seltevik.heyzhima.ui.renting.picselector.entity.LocalMedia;
import com.seltevik.heyzhima.ui.renting.view.CommonPopupPhoto;
import com.seltevik.heyzhima.ui.renting.view.MyCallInterfacePhoto;
import com.seltevik.heyzhima.utils.OtherTool;
import com.seltevik.heyzhima.utils.ZlpLog;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RentReleasePresenter implements RentReleaseContract.RentReleasePresenter{
    /**
     * Attached to every request; unsubscribe sets it to null, so requests must be made before
     * that.
     */
    private LifecycleTransformer mLifecycleTransformer;
    /**
     * Set to null by unsubscribe; the upload callbacks check for null because they can finish
     * after that.
     */
    private RentReleaseContract.View mView;
    /**
     * Items to upload, in display order: a LocalMedia is a local file to send, and any other item
     * is cast to String and kept as an already uploaded address.
     */
    private ArrayList mList;
    /**
     * Results in the same order as mList, one entry per item; uploadPicture replaces it at the
     * start of each batch.
     */
    private ArrayList qiniuPicList = new ArrayList();
    private String mToken;
    private UploadManager mUploadManager;
    private UploadOptions mUploadOptions;
    private Context mContext;
    /**
     * Failed attempts for the current picture; it is reset to 0 after each successful upload and
     * at the start of each batch.
     */
    private int times;

    public RentReleasePresenter(LifecycleTransformer lifecycle, RentReleaseContract.View view) {
        this.mLifecycleTransformer = lifecycle;
        this.mView = view;
    }

    /**
     * Nothing is started here; each request is started by its own method below.
     */
    @Override
    public void subscribe() {

    }

    /**
     * Only the token string from the response reaches the view, not the whole QiNiuToken object.
     */
    @Override
    public void getToken(Context ctx) {
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getAppApi().getQiNiuToken(""), new ProgressObserver<QiNiuToken>(ctx) {
            @Override
            public void onNext(QiNiuToken qiNiuToken) {
                mView.getTokenSuccess(qiNiuToken.getToken());
            }
        },mLifecycleTransformer);
    }

    /**
     * After this, upload callbacks that arrive late skip their view calls instead of reaching a
     * dead screen.
     */
    @Override
    public void unsubscribe() {
        mLifecycleTransformer = null;
        mView = null;
    }

    /**
     * The RentReleaseBasicBean it returns is the type that setLayoutPicker reads, and it holds the
     * lists that the popup methods take.
     */
    @Override
    public void getCreateDefault(Context ctx) {
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getRentHouseApi().getCreateDefault(""), new ProgressObserver<RentReleaseBasicBean>(ctx) {
            @Override
            public void onNext(RentReleaseBasicBean rentReleaseBasicBean) {
                mView.getCreateDefaultSuccess(rentReleaseBasicBean);
            }
        },mLifecycleTransformer);
    }

    /**
     * Loads the EntrustBean for the given propertyId and passes it unchanged to the view.
     */
    @Override
    public void getEntrust(Context ctx,int propertyId) {
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getRentHouseApi().getClientProperty(propertyId), new ProgressObserver<EntrustBean>(ctx) {
            @Override
            public void onNext(EntrustBean entrustBean) {
                mView.getEntrustSuccess(entrustBean);
            }
        },mLifecycleTransformer);
    }

    /**
     * Uses NoPrograssObserver, so unlike the other requests it needs no Context.
     */
    @Override
    public void getExplainUrl() {
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getRentHouseApi().getExplianUrl(""), new NoPrograssObserver<String>() {
            @Override
            public void onNext(String s) {
               mView.getUrlSuccess(s);
            }
        },mLifecycleTransformer);
    }


    /**
     * The response string is ignored; a successful create only triggers postSuccess.
     */
    @Override
    public void createRentingInformation(Context context,PostImformationBean bean) {
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getRentHouseApi().createInformation(bean), new ProgressObserver<String>(context) {
            @Override
            public void onNext(String s) {
                mView.postSuccess();
            }
        },mLifecycleTransformer);
    }

    /**
     * Reports success through the same postSuccess as create, so the view cannot tell the two
     * apart.
     */
    @Override
    public void editRentingInformation(Context context, PostImformationBean bean) {
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getRentHouseApi().editInformation(bean), new ProgressObserver<String>(context) {
            @Override
            public void onNext(String s) {
                mView.postSuccess();
            }
        },mLifecycleTransformer);
    }

    /**
     * Stores the batch state that uploadPic reads, builds a new upload client, and then starts the
     * chain at index 0, so mList must hold at least one item.
     */
    @Override
    public void uploadPicture(Context context, ArrayList mList, String Token) {
        this.mList = mList;
        this.mContext = context;
        this.mToken = Token;
        this.qiniuPicList = new ArrayList();
        this.times = 0;
        // retryMax(0) turns off the library's own retries, because uploadPic counts and repeats
        // failed attempts itself with the times field.
        Configuration config = new Configuration.Builder()
                .connectTimeout(10) // 链接超时
                .responseTimeout(20) // 服务器响应超时
                .retryMax(0)
                .zone(ImageUploadUtil.uploadZone("http://upload-z2.qiniup.com", FixedZone.zone2))
                .build();
        // The progress handler ignores progress, so the view learns only of final success or
        // failure.
        mUploadOptions = new UploadOptions(null, null, false,
                new UpProgressHandler(){
                    public void progress(String key, double percent){
                    }
                }, null,
                new NetReadyHandler() {
                    @Override
                    public void waitReady() {
                        AndroidNetwork.isNetWorkReady();
                    }
                });
        mUploadManager = new UploadManager(config);
        if (LoginSpUtil.getUserInfo(context) == null) {
            return;
        }
        uploadPic(0);
    }

    /**
     * Each upload's completion callback calls this method for the next index, so uploads run one
     * after another and never at the same time. Because of this, every slot before index is
     * already filled when a result is inserted at index.
     */
    private void uploadPic(int index) {
        Object o = mList.get(index);
        File file = null;
        if (o instanceof LocalMedia) {
            LocalMedia localMedia = (LocalMedia) o;
            file = new File(localMedia.getPath());
            // A missing file ends the chain here and is reported to the view as a failure.
            if (!file.exists()) {
                if (mView != null) {
                    mView.uploadPictureFailed();
                }
                return;
            }
            try {
                // available() on a newly opened file stream is used as the file size; only the
                // number is needed, so the stream is closed right away.
                FileInputStream fileInputStream = new FileInputStream(file);
                int available;
                try {
                    available = fileInputStream.available();
                } finally {
                    fileInputStream.close();
                }
                // Files over 200 * 1024 = 204800 bytes are scaled and written to a new file before
                // upload; smaller files are sent as they are.
                if (available > 200 * 1024) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.toString());
                    try {
                        // The targets are about 404.8 and 350.5 pixels. Taking the larger of the
                        // two ratios keeps the aspect ratio and makes both sides reach at least
                        // their target. For example, 4000x3000 gives 0.1012 and 0.1168, so the
                        // scale is 0.1168 and the result is about 467x350. A small but heavy
                        // 300x200 image gives a scale of 1.75, so it is enlarged.
                        double baseWidth = Math.sqrt(160 * 1024);
                        double baseHeight = Math.sqrt(120 * 1024);

                        double newWidth = baseWidth / bitmap.getWidth();
                        double newHeight = baseHeight / bitmap.getHeight();
                        double scale = Math.max(newWidth, newHeight);

                        Matrix matrix = new Matrix();
                        matrix.postScale((float) scale, (float) scale);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                bitmap.getHeight(), matrix, true);

                        // The millisecond timestamp names the copy, so each scaling pass,
                        // including a retry, writes a new file in the rentingPhoto folder.
                        String file_name = System.currentTimeMillis() + ".jpeg";
                        File localFile = new File(Environment.getExternalStorageDirectory(), "rentingPhoto");
                        if (!localFile.exists()) {
                            localFile.mkdirs();
                        }
                        File scaled = new File(localFile, file_name);
                        //输出流
                        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(scaled)); //压缩图片
                        try {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferedOutputStream);
                            bufferedOutputStream.flush();
                        } finally {
                            bufferedOutputStream.close();
                        }
                        // The scaled copy is uploaded only once it is written.
                        file = scaled;
                    } catch (FileNotFoundException e) {
                        // If writing fails, file still points at the original, and the unscaled
                        // original is uploaded instead.
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // If decodeFile returned null, this line or the scaling above throws, and
                        // the outer catch reports the failure.
                        bitmap.recycle();
                    }
                }
                // The key is built again on each attempt, so a retry uploads under a new name. For
                // example, user id 42 at 1234 ms gives HOUSEDETAIL421234.
                final String key = "HOUSEDETAIL" + LoginSpUtil.getUserInfo(mContext).getUserId() + String.valueOf(System.currentTimeMillis());
                final File finalFile = file;
                mUploadManager.put(finalFile, key, mToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        int statusCode = info.statusCode;
                        if (info.isOK()) {
                            times = 0;
                            // The key given to the callback is inserted at this picture's
                            // position, so the result list keeps the order of mList.
                            qiniuPicList.add(index, key);
                            // Only the last item delivers the whole list; earlier items go on to
                            // the next index.
                            if (index == mList.size() - 1) {
                                if (mView != null) {
                                    mView.uploadPictureSuccess(qiniuPicList);
                                }
                            } else {
                                uploadPic(index + 1);
                            }
                        } else {
                            ZlpLog.d("debug", "================");
                            // times goes from 0 to 4 over four failures, so the fifth failed
                            // attempt for one picture ends the batch. The counter is not reset on
                            // this path; the next uploadPicture call resets it.
                            if (times > 3) {
                                if (mView != null) {
                                    mView.uploadPictureFailed();
                                }
                            } else {
                                times++;
                                // A retry runs the whole step again, so a large file is scaled
                                // again and given a new key.
                                uploadPic(index);
                            }
                        }
                    }
                }, mUploadOptions);
            } catch (Exception e) {
                // Any exception while reading, scaling or starting the upload ends the batch as a
                // failure, and nothing later is uploaded.
                if (mView != null) {
                    mView.uploadPictureFailed();
                }
            }
        } else {
            // An item that is not a LocalMedia is cast to String and kept without any network
            // call, then the chain goes on as on a successful upload.
            String url = (String) o;
            qiniuPicList.add(index, url);
            if (index == mList.size() - 1) {
                if (mView != null) {
                    mView.uploadPictureSuccess(qiniuPicList);
                }
            } else {
                uploadPic(index + 1);
            }
        }
    }




    /**
     * Gets the layout text and the three selected positions when the layout picker is confirmed.
     */
    LayoutSelectListener mLayoutSelectListener;

    public interface LayoutSelectListener {
        void onLayoutSelect(String layoutString, ArrayList layout);
    }

    public void setLayoutSelectListener(LayoutSelectListener layoutSelectListener) {
        mLayoutSelectListener = layoutSelectListener;
    }

    /*
    * 设置户型选择器
    * */
    public OptionsPickerView setLayoutPicker(final Context context, RentReleaseBasicBean layoutData) {
        // Builds a three-column picker from the first three layout beans. Column entries run from
        // 0 up to that bean's max, each followed by the bean's value text.
        OtherTool.hideInput(context);
        OptionsPickerView pvOptions = new OptionsPickerView(context);
        final ArrayList bedroomOptions = new ArrayList();
        final ArrayList roomOptions = new ArrayList();
        final ArrayList toiletOptions = new ArrayList();
        final ArrayList<RentReleaseBasicBean.LayoutBean> layout = (ArrayList<RentReleaseBasicBean.LayoutBean>) layoutData.getLayout();
        if (layoutData.getLayout() == null) {
            return pvOptions;
        }
        int size = layoutData.getLayout().size();
        RentReleaseBasicBean.LayoutBean bedroomBean = size > 0 ? layoutData.getLayout().get(0) : null;
        if (size > 0) {
            for (int i = 0; i <= layout.get(0).getMax(); i++) {
                bedroomOptions.add(i, i + bedroomBean.getValue());
            }
        }
        if (1 >= size) {
            return pvOptions;
        }
        RentReleaseBasicBean.LayoutBean roomBean = layout.get(1);
        // The picker takes one child row for each parent option. The same row is copied for every
        // bedroom count, because the columns do not depend on one another.
        for (int i = 0; i <= bedroomBean.getMax(); i++) {
            ArrayList list = new ArrayList();
            for (int j = 0; j <= roomBean.getMax(); j++) {
                list.add(j, j+roomBean.getValue());
            }
            roomOptions.add(list);
        }
        if (2 >= size) {
            return pvOptions;
        }
        RentReleaseBasicBean.LayoutBean toiletBean = layout.get(2);
        // The third column is nested two levels deep, one copy for each pair of first- and
        // second-column positions, and every copy is the same.
        for (int i = 0; i <= bedroomBean.getMax(); i++) {
            ArrayList roomRowsForBedroom = new ArrayList();
            for (int j = 0; j <= roomBean.getMax(); j++) {
                ArrayList toiletRow = new ArrayList();
                for (int k = 0; k <= toiletBean.getMax(); k++) {
                    toiletRow.add(k, k+toiletBean.getValue());
                }
                roomRowsForBedroom.add(toiletRow);
            }
            toiletOptions.add(roomRowsForBedroom);
        }
        //设置数据
        pvOptions.setPicker(bedroomOptions, roomOptions, toiletOptions, false);
        //是否循环滚动
        pvOptions.setCyclic(false);
        pvOptions.setTitle("户型");
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                ArrayList firstRoomRow = (ArrayList) roomOptions.get(0);
                ArrayList firstToiletRow = (ArrayList) ((ArrayList) toiletOptions.get(0)).get(0);
                // Positions 2, 1 and 1 give "2" plus the first bean's value, then "1" plus the
                // second's, then "1" plus the third's.
                String layoutText = String.valueOf(bedroomOptions.get(options1)) + ((String) firstRoomRow.get(option2)) + firstToiletRow.get(options3);
                // Labels start at 0, so each position is also the count it stands for.
                ArrayList indices = new ArrayList();
                indices.add(options1);
                indices.add(option2);
                indices.add(options3);
                if (mLayoutSelectListener != null) {
                    mLayoutSelectListener.onLayoutSelect(layoutText, indices);
                }
            }
        });
        return pvOptions;
    }

    /**
     * Gets the [floor, total] list and its display text when the floor picker is confirmed.
     */
    FloorPickerListener mFloorPickerListener;

    public interface FloorPickerListener {
        void onFloorSet(ArrayList floorArray, String floor);
    }

    public void setFloorPickerListener(FloorPickerListener floorPickerListener) {
        mFloorPickerListener = floorPickerListener;
    }

    /*
* 楼层选择器
* */
    public OptionsPickerView setFloorPicker(final Context context, int totalFloor) {
        // The first column offers totals from 1 to totalFloor. For a total of i, the second column
        // lists -3, -2 and -1, then 1 to i. A totalFloor below 1 leaves both columns empty.
        OtherTool.hideInput(context);
        OptionsPickerView pvOptions = new OptionsPickerView(context);
        final ArrayList totalFloorOptions = new ArrayList();
        ArrayList floorOptions = new ArrayList();
        for (int i = 1; i <= totalFloor; i++) {
            totalFloorOptions.add("共" + i + "层");
            ArrayList floorsOfTotal = new ArrayList();
            floorsOfTotal.add("第-3层");
            floorsOfTotal.add("第-2层");
            floorsOfTotal.add("第-1层");
            for (int j = 1; j <= i; j++) {
                floorsOfTotal.add("第" + j + "层");
            }
            floorOptions.add(floorsOfTotal);
        }

        //设置数据
        pvOptions.setPicker(totalFloorOptions, floorOptions, true);
        //是否循环滚动
        pvOptions.setCyclic(false);
        pvOptions.setTitle("选择楼层");
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                ArrayList floorArray = new ArrayList();
                Integer floor = 0;
                // Positions 0 to 2 are the basement floors. From position 3 on, the floor is
                // position minus 2. For example, options1 = 9 and option2 = 5 give floor 3, the
                // text "3/10层" and the list [3, 10].
                switch (option2) {
                    case 0:
                        floor = -3;
                        floorArray.add(floor);
                        break;
                    case 1:
                        floor = -2;
                        floorArray.add(floor);
                        break;
                    case 2:
                        floor = -1;
                        floorArray.add(floor);
                        break;
                    default:
                        floor = option2-2;
                        floorArray.add(floor);
                        break;
                }
                // Stored as [floor, total]; index 0 of the first column means a total of 1 floor.
                floorArray.add(options1+1);
                if (mFloorPickerListener != null) {
                    mFloorPickerListener.onFloorSet(floorArray, floor + "/" + (options1 + 1) + "层");
                }
            }
        });
        return pvOptions;
    }

    /**
     * Gets the chosen pay-type label and the type number that goes with it.
     */
    PayTypeListener mPayTypeListener;

    public interface PayTypeListener {
        void onPayTypeSet(String type, int value);
    }

    public void setPayTypeListener(PayTypeListener payTypeListener) {
        mPayTypeListener = payTypeListener;
    }

    /**
     * Holds the last pay-type popup made; the other popups are kept only in local variables.
     */
    private CommonPopupPhoto mPayTyapeWindow;

    /*
    * 支付方式选择
    * */
    public void showPayType(Context context,View view, final List<RentReleaseBasicBean.TypePayBean> type_pay) {
        // Shows each pay type's value as a label. The picked label is then matched back by its
        // text to find the type number. An empty or null pick is ignored, and a label that appears
        // twice calls the listener once for each match.
        OtherTool.hideInput(context);
        String[] itemStr = new String[type_pay.size()];
        for (int i = 0; i < type_pay.size(); i++) {
            itemStr[i] = type_pay.get(i).getValue();
        }
        // A new popup is made on each call, replacing the one held before.
        mPayTyapeWindow = new CommonPopupPhoto();
        mPayTyapeWindow.setMyCallbackStr(context, view, itemStr, new MyCallInterfacePhoto() {
            @Override
            public void method() {
            }

            @Override
            public void methodStr(String typePay) {
                if (typePay == null || typePay.length() == 0) {
                    return;
                }
                for (int i = 0; i < type_pay.size(); i++) {
                    if (type_pay.get(i).getValue().equals(typePay)) {
                        if (mPayTypeListener != null) {
                            mPayTypeListener.onPayTypeSet(typePay, type_pay.get(i).getType());
                        }
                    }
                }
            }
        });
    }

    /**
     * Gets the chosen share-sex label and the type number that goes with it.
     */
    ShareSexListener mShareSexListener;

    public interface ShareSexListener {
        void onSexSelect(String type, int value);
    }

    public void setShareSexListenerr(ShareSexListener shareSexListener) {
        mShareSexListener = shareSexListener;
    }
     /*
    * 合租性别选择
    * */

    public void showShareSex(Context context,View view,final List<RentReleaseBasicBean.ShareSexBean> shareSexBean) {
        // Works like showPayType: labels come from each bean's value, and a pick is matched back
        // by its text to find the type number.
        OtherTool.hideInput(context);
        String[] itemStr = new String[shareSexBean.size()];
        for (int i = 0; i < shareSexBean.size(); i++) {
            itemStr[i] = shareSexBean.get(i).getValue();
        }
        CommonPopupPhoto shareSexWindow = new CommonPopupPhoto();
        shareSexWindow.setMyCallbackStr(context, view, itemStr, new MyCallInterfacePhoto() {
            @Override
            public void method() {
            }

            @Override
            public void methodStr(String shareSex) {
                if (shareSex == null || shareSex.length() == 0) {
                    return;
                }
                for (int i = 0; i < shareSexBean.size(); i++) {
                    if (shareSexBean.get(i).getValue().equals(shareSex)) {
                        if (mShareSexListener != null) {
                            mShareSexListener.onSexSelect(shareSex, shareSexBean.get(i).getType());
                        }
                    }
                }
            }
        });
    }

    /**
     * Gets the chosen shared-bedroom label and the type number that goes with it.
     */
    ShareBedroomListener mShareBedroomListener;

    public interface ShareBedroomListener {
        void onBedroomSelect(String type, int value);
    }

    public void setShareBedroomListenerr(ShareBedroomListener shareBedroomListener) {
        mShareBedroomListener = shareBedroomListener;
    }
        /*
    * 合租卧室选择
    * */

    public void showShareRoom(Context context,View view,final List<RentReleaseBasicBean.ShareBedRoomBean> shareBedRoomBeen) {
        // Works like showPayType, but for the shared-bedroom options; a pick reports the label and
        // its type number.
        OtherTool.hideInput(context);
        String[] itemStr = new String[shareBedRoomBeen.size()];
        for (int i = 0; i < shareBedRoomBeen.size(); i++) {
            itemStr[i] = shareBedRoomBeen.get(i).getValue();
        }
        CommonPopupPhoto shareRoomWindow = new CommonPopupPhoto();
        shareRoomWindow.setMyCallbackStr(context, view, itemStr, new MyCallInterfacePhoto() {
            @Override
            public void method() {
            }

            @Override
            public void methodStr(String shareRoom) {
                if (shareRoom == null || shareRoom.length() == 0) {
                    return;
                }
                for (int i = 0; i < shareBedRoomBeen.size(); i++) {
                    if (shareBedRoomBeen.get(i).getValue().equals(shareRoom)) {
                        if (mShareBedroomListener != null) {
                            mShareBedroomListener.onBedroomSelect(shareRoom, shareBedRoomBeen.get(i).getType());
                        }
                    }
                }
            }
        });
    }
    /**
     * Gets the orientation text picked from the popup.
     */
    SetOrientationListener mOrientationListener;

    public interface SetOrientationListener {
        void onOrientationSet(String value);
    }

    public void setOrientationListenerListenerr(SetOrientationListener orientationListenerListenerr) {
        mOrientationListener = orientationListenerListenerr;
    }
    public void showOritentation(Context context,View view, final List<String> orientation) {
        // The options are plain strings, so the loop only checks that the pick is one of them; a
        // repeated string calls the listener once for each copy.
        OtherTool.hideInput(context);
        String[] itemStr = new String[orientation.size()];
        for (int i = 0; i < orientation.size(); i++) {
            itemStr[i] = orientation.get(i);
        }
        CommonPopupPhoto oritentationWindow = new CommonPopupPhoto();
        oritentationWindow.setMyCallbackStr(context, view, itemStr, new MyCallInterfacePhoto() {
            @Override
            public void method() {
            }

            @Override
            public void methodStr(String oritentation) {
                if (oritentation == null || oritentation.length() == 0) {
                    return;
                }
                for (int i = 0; i < orientation.size(); i++) {
                    if (orientation.get(i).equals(oritentation)) {
                        if (mOrientationListener != null) {
                            mOrientationListener.onOrientationSet(oritentation);
                        }
                    }
                }
            }
        });
    }

    /**
     * Checks the fields in a fixed order and returns the message for the first one missing. An
     * empty string means every check passed.
     */
    public String verifyPostInformation(PostImformationBean bean, List uploadPic) {
        ZlpLog.d("debug", bean.toString());
        if (uploadPic == null || uploadPic.size() == 0) {
            return "请选择图片";
        }
        if (bean.getZone_id() == 0) {
            return "请选择所在小区";
        }
        // A community id of 0 is accepted when the list of community names is not empty.
        if (bean.getComm_id() == 0) {
            if (bean.getComm_name_array().size() == 0) {
                return "请选择具体地址";
            }
        }
        if (bean.getLayout() == null || bean.getLayout().size() == 0) {
            return "请选择户型";
        }
        if (bean.getFloor() == null || bean.getFloor().size() == 0) {
            return "请选择楼层";
        }
        if (bean.getSize() == null || bean.getSize().equals("")) {
            return "请填写面积";
        }
        if (bean.getOrientation() == null || bean.getOrientation().equals("")) {
            return "请选择房屋朝向";
        }
        if (bean.getRent() == null || bean.getRent().equals("")) {
            return "请填写租金";
        }
        if (bean.getType_pay() == 0) {
            return "请选择付款方式";
        }
        // Only lease type "2" requires the shared-bedroom and share-sex fields.
        if (bean.getType_lease().equals("2")) {
            if (bean.getShare_bedRoom() == null || bean.getShare_bedRoom().equals("")) {
                return "请选择卧室";
            }
            if (bean.getShare_sex() == 0) {
                return "请选择合租性别";
            }
        }
        // The description, the selling points and the title are checked together and share one
        // message.
        if (bean.getDesc() == null || bean.getDesc().equals("")
                || bean.getPoints() == null || bean.getPoints().size() == 0
                || bean.getTitle() == null || bean.getTitle().equals("")) {
            return "请完善描述信息";
        }
        if (bean.getContact() == null || bean.getContact().equals("")) {
            return "请填写称呼";
        }
        // The length is counted in Java chars, so a one-character name such as "张" fails and nine
        // characters fail too.
        if (bean.getContact() == null || (bean.getContact().length() < 2 || bean.getContact().length() > 8)) {
            return "称呼不能为空且只能输入2-8个字";
        }
        if (bean.getContact_mobile() == null || bean.getContact_mobile().equals("")) {
            return "请填写手机号码";
        }
        return "";
    }
}
