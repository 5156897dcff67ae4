/*
 * Runs a rental listing form: the user fills in contact, rent, size, layout, floor and other
 * fields, picks photos, and submits them through RentReleasePresenter. Choices flow into one
 * PostImformationBean, either from pickers the presenter builds once default options arrive in
 * getCreateDefaultSuccess, or from EventBus events sent back by the estate search, building,
 * description and photo list screens. Submitting first checks the bean and the local photo list,
 * then uploads the photos with the token from getTokenSuccess. The upload result feeds
 * createRentingInformation, and postSuccess moves on to the posting screen. The value 10000 tags
 * events and intents so that only those meant for this form are handled.
 */
package com.seltevik.heyzhima.ui.renting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.customviews.IosStyleDialog;
import com.seltevik.heyzhima.customviews.ZlpLoadingDialog;
import com.seltevik.heyzhima.ui.find.HousePostActivity;
import com.seltevik.heyzhima.ui.others.web.H5Activity;
import com.seltevik.heyzhima.ui.renting.bean.BlockBean;
import com.seltevik.heyzhima.ui.renting.bean.EntrustBean;
import com.seltevik.heyzhima.ui.renting.bean.PhotoList;
import com.seltevik.heyzhima.ui.renting.bean.PostImformationBean;
import com.seltevik.heyzhima.ui.renting.bean.QiNiuPhotoList;
import com.seltevik.heyzhima.ui.renting.bean.RentFitDescribeBean;
import com.seltevik.heyzhima.ui.renting.bean.RentReleaseBasicBean;
import com.seltevik.heyzhima.ui.renting.bean.RentingSearchEstateBean;
import com.seltevik.heyzhima.ui.renting.picselector.PictureSelector;
import com.seltevik.heyzhima.ui.renting.picselector.config.PictureMimeType;
import com.seltevik.heyzhima.ui.renting.picselector.entity.LocalMedia;
import com.seltevik.heyzhima.ui.renting.presenter.RentReleaseContract;
import com.seltevik.heyzhima.ui.renting.presenter.RentReleasePresenter;
import com.seltevik.heyzhima.utils.OtherTool;
import com.seltevik.heyzhima.utils.ScheduledExecutorServiceUtils;
import com.seltevik.heyzhima.utils.ToastTool;
import com.seltevik.heyzhima.utils.sputils.CommonSpUtil;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RentReleaseActivity extends ZlpBaseActivity implements View.OnClickListener, RentReleaseContract.View {
    //标题栏
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.i_scanning)
    ImageView mRightIv;
    //图片编辑
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;

    //绑定控件
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    //租金
    @BindView(R.id.et_rental)
    EditText etRental;

    //付款方式
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @BindView(R.id.et_square)
    EditText etSquare;

    //楼层
    @BindView(R.id.rl_floor)
    RelativeLayout rlFloor;
    @BindView(R.id.tv_floor)
    TextView tvFloor;

    //房型
    @BindView(R.id.tv_house_type)
    TextView tvHouseType;
    @BindView(R.id.rl_house_type)
    RelativeLayout rlHouseType;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;

    @BindView(R.id.rl_estate)
    RelativeLayout rlEstate;
    //面积
    @BindView(R.id.rl_square)
    RelativeLayout rlSquard;
    //租金
    @BindView(R.id.rl_rental)
    RelativeLayout rlRental;
    @BindView(R.id.rl_room)
    RelativeLayout rlRoom;
    @BindView(R.id.rl_gender)
    RelativeLayout rlGender;
    //房间描述
    @BindView(R.id.rl_describe)
    RelativeLayout rlDesc;
    @BindView(R.id.tv_des)
    TextView tvDes;

    @BindView(R.id.rl_entrust)
    RelativeLayout rlEntrust;
    @BindView(R.id.rl_platform)
    RelativeLayout rlPlatform;

    //整租，合租
    @BindView(R.id.rg_rent_type)
    RadioGroup rgRentType;
    @BindView(R.id.rb_estate)
    RadioButton rbEstate;
    //两个平台
    @BindView(R.id.rg_platorm)
    RadioGroup rgPlat;

    //朝向
    @BindView(R.id.rl_orientation)
    RelativeLayout rlOrientation;
    @BindView(R.id.tv_orientation)
    TextView tvOrientation;

    //位置详情
    @BindView(R.id.rl_detail_loaciton)
    RelativeLayout rlDetail;
    @BindView(R.id.cb_entrust)
    CheckBox cbEntrust;
    @BindView(R.id.bt_post)
    Button btPost;

    @BindView(R.id.tv_estate)
    TextView tvEstate;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;

    /**
     * Presenter that does every network call and builds every picker; it is created in
     * initPresenter and reports back through the RentReleaseContract.View callbacks below.
     */
    private RentReleasePresenter mRentReleasePresenter;
    //发布信息
    private PostImformationBean mPostBean = new PostImformationBean();

    /**
     * True only between onResume and onPause; the loading dialog is shown only while this is true.
     */
    private boolean mIsResumed;

    //发布描述
    private RentFitDescribeBean mDesBean;
    //发布基础数据
    private RentReleaseBasicBean mBasicBean;
    /**
     * Both pickers stay null until getCreateDefaultSuccess builds them, and a null picker is how
     * onClick tells that the defaults are not loaded yet.
     */
    private OptionsPickerView mFloorPicker;
    private OptionsPickerView mHousePicker;

    /**
     * Upload token set by getTokenSuccess; a submit with a null or empty token asks for a new one
     * instead of uploading.
     */
    private String mToken;
    private ZlpLoadingDialog mLoadingDialog;
    private IosStyleDialog mDialog;
    /**
     * Help page address set by getUrlSuccess; a tap on the scan icon while it is null requests it
     * again.
     */
    private String mUrl;
    /**
     * Raw list of LocalMedia picked so far; it is replaced as a whole by the PhotoList event and
     * passed both to validation and to the upload.
     */
    private ArrayList mLocalImages=new ArrayList();
    ArrayList mList=new ArrayList();

    /**
     * Plain intent with no extras; the form starts empty apart from the phone number loaded in
     * initData.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, RentReleaseActivity.class);
    }

    @Override
    protected void doAfterCreateView() {
        // Binding must come before initData, which writes to the bound views, and before
        // registration, because sticky events delivered on register touch views too.
        ButterKnife.bind(this);
        initData();
        // Registering here delivers any pending sticky BlockBean at once; onBlockDataSynEvent
        // ignores it until an estate has been chosen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in doAfterCreateView so events sent after the screen closes
        // no longer reach it.
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        tvReturn.setText("出租");
        // The contact phone defaults to the logged-in user's mobile; the user can still edit it
        // before posting.
        etPhone.setText(LoginSpUtil.getUserInfo(this).getMobile());
    }

    @Override
    protected void initPresenter() {
        // Both requests start at once; their results arrive in getCreateDefaultSuccess and
        // getTokenSuccess, and the form needs both before it can submit.
        mRentReleasePresenter=new RentReleasePresenter(bindToLifecycle(),this);
        mRentReleasePresenter.getCreateDefault(this);
        mRentReleasePresenter.getToken(this);
    }

    @Override
    protected void setListener() {
        mRightIv.setOnClickListener(this);
        rlPhoto.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        rlEstate.setOnClickListener(this);
        rlDetail.setOnClickListener(this);
        rlHouseType.setOnClickListener(this);
        rlFloor.setOnClickListener(this);
        rlSquard.setOnClickListener(this);
        rlRental.setOnClickListener(this);
        rlPayType.setOnClickListener(this);
        rlRoom.setOnClickListener(this);
        rlGender.setOnClickListener(this);
        rlDesc.setOnClickListener(this);
        rlName.setOnClickListener(this);
        btPost.setOnClickListener(this);
        tvReturn.setOnClickListener(this);
        rlOrientation.setOnClickListener(this);
        // Accepts an insertion only if every inserted character passes OtherTool.isChinese; one
        // failing character rejects the whole insert by returning an empty string, while returning
        // null keeps the source as typed.
        InputFilter filter=new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i <end ; i++) {
                    if (OtherTool.isChinese(source.charAt(i))) {
                    }else {
                        return "";
                    }
                }

                return null;
            }
        };
        etName.setFilters(new InputFilter[]{filter});
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etName.getText().toString().length()>=10) {
                    ToastTool.centerToast(RentReleaseActivity.this,"最多输入8个字");
                }
            }
        });
        // Checking the box shows the platform row and sets client to 1; unchecking hides it and
        // sets client to 0, so the contact phone becomes public, as the toast says.
        cbEntrust.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    rlPlatform.setVisibility(View.VISIBLE);
                    mPostBean.setClient(1);
                }else {
                    rlPlatform.setVisibility(View.GONE);
                    mPostBean.setClient(0);
                    ToastTool.MyToast(RentReleaseActivity.this,"您的手机号会公开给用户");
                }
            }
        });
        // Type_lease is sent as a string: "1" for a whole house, which hides the room and gender
        // rows, and "2" for a shared one, which shows them.
        rgRentType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_whole_house:
                        mPostBean.setType_lease("1");
                        rlRoom.setVisibility(View.GONE);
                        rlGender.setVisibility(View.GONE);
                        break;
                    case R.id.rb_join_house:
                        mPostBean.setType_lease("2");
                        rlRoom.setVisibility(View.VISIBLE);
                        rlGender.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Platform choice overrides the client value set by the checkbox: 1 for this platform, 2
        // for the estate platform.
        rgPlat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_platform_ours:
                        mPostBean.setClient(1);
                        break;
                    case R.id.rb_platform_estate:
                        mPostBean.setClient(2);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each picker row follows one pattern: if its default data has not arrived, it asks the
        // presenter for it again and shows nothing, so the user has to tap again; otherwise it
        // hides the keyboard and opens the picker.
        switch (v.getId()){
            case R.id.tv_edit:
                Log.d("debug","tv_edit = "+mLocalImages.toString());
                // With photos already chosen, the list screen opens for editing; the sticky
                // PhotoList is posted before the activity starts so it is there when that screen
                // subscribes.
                if (mLocalImages!=null&&mLocalImages.size()>0){
                    PhotoList photoList=new PhotoList(mLocalImages);
                    photoList.setFrom(10000);
                    EventBus.getDefault().postSticky(photoList);
                    startActivity(new Intent(this,RentPhotoListActivity.class));
                }else {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(15-mPostBean.getImages().size())
                            .imageSpanCount(4)
                            .selectionMode(2)
                            .previewImage(true)
                            .isCamera(true)
                            .enableCrop(false)
                            .isGif(false)
                            .forResult(188);
                }


                break;
            case R.id.tv_return:
                // Confirmation before leaving: the sure button keeps editing, while the cancel
                // button labelled to give up closes the dialog and finishes the form.
                mDialog=new IosStyleDialog.Builder(this).setContent("放弃发布房源").setBtnCancelText("放弃")
                        .setBtnSureText("继续编辑").setBtnSureColorResId(getResources().getColor(R.color.textBlue))
                        .setBtnCancelColorResId(getResources().getColor(R.color.textGray))
                        .setTwoBtnClickListener(new IosStyleDialog.OnIosStyleDialogTwoBtnClickListener() {
                            @Override
                            public void onBtnSureClick() {
                                mDialog.dismiss();
                            }

                            @Override
                            public void onBtnCancelClick() {
                                mDialog.dismiss();
                                finish();
                            }
                        }).build();
                mDialog.show();
                break;
            case R.id.rl_estate:
                // The tag 10000 is what onDataSynEvent(RentingSearchEstateBean) checks for before
                // it accepts the chosen estate.
                startActivity(RentSearchEstateActivity.buildIntent(this,10000));
                break;
            case R.id.i_scanning://跳转到说明界面
                if (mUrl==null){
                    ToastTool.MyToast(this,"网络异常，请稍后再试");
                    mRentReleasePresenter.getExplainUrl();
                }else {
                    startActivity(H5Activity.buildIntent(this.mContext,mUrl,""));
                }
                break;
            case R.id.rl_describe:
                // The description screen gets JSON plus a mode flag: the earlier
                // RentFitDescribeBean with 1 if the user has filled it before, else the default
                // option data with 0.
                Gson gson=new Gson();
                if (mDesBean!=null)
                    startActivity(RentFitDescribeActivity.buildIntent(this,gson.toJson(mDesBean),1));
                else
                    startActivity(RentFitDescribeActivity.buildIntent(this,gson.toJson(mBasicBean),0));
                break;
            case R.id.rl_square:
                // The square row only moves focus to its EditText and opens the keyboard; its
                // value is read when posting.
                OtherTool.showSoftInputFromWindow(this,etSquare);
                break;
            case R.id.rl_floor:
                if (mFloorPicker==null)
                    mRentReleasePresenter.getCreateDefault(this);
                else {
                    OtherTool.hideInput(this);
                    mFloorPicker.show();
                }
                break;
            case R.id.rl_orientation:
                if (mBasicBean!=null){
                    OtherTool.hideInput(this);
                    // The presenter anchors the option popup to the row and gets the option list
                    // from the default data; the choice comes back through the listener set in
                    // getCreateDefaultSuccess.
                    mRentReleasePresenter.showOritentation(this,rlOrientation,mBasicBean.getOrientation());
                }else {
                    mRentReleasePresenter.getCreateDefault(this);
                }
                break;
            case R.id.rl_house_type:
                if (mHousePicker==null)
                    mRentReleasePresenter.getCreateDefault(this);//重新请求
                else {
                    OtherTool.hideInput(this);
                    mHousePicker.show();
                }
                break;
            case R.id.rl_pay_type://支付类型
                if (mBasicBean!=null){
                    OtherTool.hideInput(this);
                    mRentReleasePresenter.showPayType(this,rlPayType,mBasicBean.getType_pay());
                }else {
                    mRentReleasePresenter.getCreateDefault(this);
                }

                break;
            case R.id.rl_gender:
                if (mBasicBean!=null){
                    OtherTool.hideInput(this);
                    mRentReleasePresenter.showShareSex(this,rlGender,mBasicBean.getShare_sex());
                }else {
                    mRentReleasePresenter.getCreateDefault(this);
                }

                break;
            case R.id.rl_room://分享的卧室
                if (mBasicBean!=null){
                    OtherTool.hideInput(this);
                    mRentReleasePresenter.showShareRoom(this, rlRoom, mBasicBean.getShare_bedRoom());
                }else {
                    mRentReleasePresenter.getCreateDefault(this);
                }
                break;
            case R.id.rl_detail_loaciton://楼栋 楼
                // A building or room can only be chosen inside an estate, so a zone id of 0 stops
                // here with a toast.
                if (mPostBean.getZone_id()==0) {
                    ToastTool.MyToast(this,"请先选择小区");
                    return;
                }
                // The boolean tells the building screen whether a location is already chosen: true
                // only when the location text is not empty and a comm id has been set.
                startActivity(RentBuildingNumActivity.buildIntent(this, tvEstate.getText().toString().trim(),
                        !tvLocation.getText().toString().trim().equals("")&&mPostBean.getComm_id()!=0, mPostBean.getZone_id(), mPostBean.getComm_id()));
                break;
            case R.id.rl_photo:
                if (mLocalImages!=null&&mLocalImages.size()>0){
                    Log.d("debug", "1 = "+mLocalImages.toString());
                    PhotoList photoList=new PhotoList(mLocalImages);
                    photoList.setFrom(10000);
                    EventBus.getDefault().postSticky(photoList);
                    startActivity(new Intent(this,RentPhotoListActivity.class));
                }else {
                Log.d("debug", "mLocalImages!=null"+mLocalImages.toString());
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(15-mLocalImages.size())
                            .selectionMedia(mLocalImages)
                            .imageSpanCount(4)
                            .selectionMode(2)
                            .previewImage(true)
                            .isCamera(true)
                            .enableCrop(false)
                            .isGif(false)
                            .forResult(188);
                }
                break;
            case R.id.bt_post:
                // Disables the button against double taps; the delayed message 0 enables it again
                // after 1000 ms through mHandler, and onPause drops that message.
                btPost.setEnabled(false);
                mHandler.sendEmptyMessageDelayed(0,1000);
                mPostBean.setContact_mobile(etPhone.getText().toString().trim());
                mPostBean.setContact(etName.getText().toString().trim());
                mPostBean.setRent(etRental.getText().toString().trim());
                mPostBean.setSize(etSquare.getText().toString().trim());
                // The presenter returns an empty string when the bean and photos pass its checks,
                // otherwise a message that is shown as a centered toast.
                String s = mRentReleasePresenter.verifyPostInformation(mPostBean,mLocalImages);
                if (s.equals("")){

                    if (mToken==null||mToken.equals("")){
                        mRentReleasePresenter.getToken(this);
                        ToastTool.MyToast(RentReleaseActivity.this,"网络异常，请稍后再试");
                        return;
                    }
                    if (mLoadingDialog==null)
                        mLoadingDialog=new ZlpLoadingDialog(RentReleaseActivity.this,"正在上传图片,请稍后");
                    if (mIsResumed) {
                        mLoadingDialog.show();
                    }
                    // Photos are uploaded first; only uploadPictureSuccess goes on to create the
                    // listing with the returned addresses.
                    mRentReleasePresenter.uploadPicture(this,mLocalImages,mToken);
                }else
                    ToastTool.centerToast(RentReleaseActivity.this,s);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 188 matches both forResult calls in onClick; picked images go to the photo
        // list screen through a sticky PhotoList tagged 10000, not straight into mLocalImages.
        Intent intent=new Intent(this,RentPhotoListActivity.class);
        if (requestCode==188){
            // 图片选择结果回调
            if (data==null)
                return;
            // A null or empty result, such as when the user backs out of the gallery, starts
            // nothing.
            ArrayList<LocalMedia> arrayList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);

            if (arrayList!=null&&arrayList.size()>0) {
                PhotoList photoList=new PhotoList(arrayList);
                photoList.setFrom(10000);
                EventBus.getDefault().postSticky(photoList);
                startActivity(intent);
            }
        }
    }

    /**
     * Sticky delivery means the last building choice also reaches this form when it registers; the
     * zone check drops it until an estate is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onBlockDataSynEvent(BlockBean blockBean) {
        if (mPostBean.getZone_id()==0) {
            return;
        }
        // A comm id of 0 means a typed path. Each non-empty entry gets a suffix by its index: 栋 at
        // 0, 楼 at 1, 房 after that. Empty entries are skipped but still use up their index, so a
        // path ["3","","502"] becomes 3栋502房.
        if (blockBean.getCommid() == 0) {

            StringBuffer s = new StringBuffer();
            for (int i = 0; i < blockBean.getPath().size(); i++) {
                if (blockBean.getPath().get(i) != null && !"".equals(blockBean.getPath().get(i))) {
                    s.append(blockBean.getPath().get(i));
                    if (i==0)
                        s.append("栋");
                    else if (i==1)
                        s.append("楼");
                    else
                        s.append("房");
                }
            }
            tvLocation.setText(s);
            mPostBean.setComm_id(0);
            mPostBean.setComm_name_array(blockBean.getPath());

        } else {
            // A picked unit uses the server's path name and keeps its comm id.
            tvLocation.setText(blockBean.getPathName());
            mPostBean.setComm_id(blockBean.getCommid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RentingSearchEstateBean estate) {
        if (estate==null)
            return;
        // Only estates chosen from this form, tagged 10000, are taken.
        if (estate.getFrom()!=10000)
            return;
        if (mPostBean.getZone_id()==0){
            mPostBean.setZone_id(estate.getZone_id());
            mPostBean.setComm_id(0);
            mPostBean.setComm_name_array(new ArrayList<>());
            String zone_name_path = estate.getZone_name_path();
            // Text up to and including the first 市 is cut off, so "A市B区C" shows as "B区C"; with no
            // 市, indexOf gives -1 and the whole path stays.
            String substring = zone_name_path.substring(zone_name_path.indexOf("市") + 1);
            tvEstate.setText(substring);
        }else {
            // Choosing a different estate clears the building choice in the bean, on screen and in
            // the saved prefs, because it belonged to the old estate; choosing the same estate
            // again changes nothing.
            if (mPostBean.getZone_id()!=estate.getZone_id()){
                mPostBean.setZone_id(estate.getZone_id());
                mPostBean.setComm_id(0);
                mPostBean.setComm_name_array(new ArrayList<>());
                String zone_name_path = estate.getZone_name_path();
                String substring = zone_name_path.substring(zone_name_path.indexOf("市") + 1);
                tvEstate.setText(substring);
                tvLocation.setText("");
                CommonSpUtil.saveRentingBlockAndNum(this,"","");
            }
        }
        // Runs for every accepted estate event; the reply in getEntrustSuccess decides whether the
        // estate platform option is offered.
        mRentReleasePresenter.getEntrust(this,mPostBean.getZone_id());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RentFitDescribeBean bean){
        if (bean!=null){
            mDesBean=bean;
            mPostBean.setDesc(mDesBean.getDes());
            // Only selected items are sent: feature points by name and furniture by id; the title
            // is both sent and shown as the row's summary.
            ArrayList<RentReleaseBasicBean.PointsBean> pointList = mDesBean.getPointList();
            ArrayList<String> list=new ArrayList<>();
            for (RentReleaseBasicBean.PointsBean pointsBean : pointList) {
                if (pointsBean.isSelect())
                    list.add(pointsBean.getName());
            }
            ArrayList<RentReleaseBasicBean.FurnitureBean> furnList = mDesBean.getFurnList();
            ArrayList<Integer> furniture=new ArrayList<>();
            for (RentReleaseBasicBean.FurnitureBean furnitureBean : furnList) {
                if (furnitureBean.isSelect()) {
                    furniture.add(furnitureBean.getId());
                }
            }
            mPostBean.setFurniture(furniture);
            mPostBean.setPoints(list);
            mPostBean.setTitle(bean.getTittle());
            tvDes.setText(mDesBean.getTittle());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(PhotoList photoList) {
        // Only lists tagged for this form count. A non-empty list replaces mLocalImages and shows
        // its first image as the cover; an empty one clears the photos and brings back the
        // placeholder.
        if (photoList.getTo()==10000) {
            if (photoList.getPhotoList().size() > 0) {
                OtherTool.loadGlideImageView(this, ((LocalMedia) photoList.getPhotoList().get(0)).getPath(), ivPhoto);
                mLocalImages.clear();
                mLocalImages.addAll(photoList.getPhotoList());
                Log.d("debug", "onDataSynEvent"+mLocalImages.toString());
                tvEdit.setVisibility(View.VISIBLE);
            }else{
                mLocalImages.clear();
                ivPhoto.setImageResource(R.mipmap.release_holder);
                tvEdit.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQiNiuPhotoUploadEvent(QiNiuPhotoList photoList) {
        // Image addresses can also arrive by this event; uploadPictureSuccess sets them again
        // before posting.
        mPostBean.setImages(photoList.getArrayList());
    }

    @Override
    public void endRefresh() {

    }

    @Override
    public void networkError() {
        ToastTool.otherToast(RentReleaseActivity.this,R.mipmap.icon_networksuck,"网络不给力");
    }

    @Override
    public void getEntrustSuccess(EntrustBean data) {
        // A flag of 0 hides the estate platform and sets client to 1 when entrusted.
        if (data.getFlag()!=0)
            rbEstate.setVisibility(View.VISIBLE);
        else {
            rbEstate.setVisibility(View.GONE);
            if (cbEntrust.isChecked())
                mPostBean.setClient(1);
        }
    }

    @Override
    public void getCreateDefaultSuccess(RentReleaseBasicBean data) {
        // Builds both pickers from the default data and registers one listener per field; each
        // listener writes the shown label to its TextView and the matching id or value to
        // mPostBean.
        mBasicBean=data;
        mHousePicker = mRentReleasePresenter.setLayoutPicker(this,data);
        mRentReleasePresenter.setLayoutSelectListener(new RentReleasePresenter.LayoutSelectListener() {
            @Override
            public void onLayoutSelect(String layout,ArrayList layoutNewId) {
                tvHouseType.setText(layout);
                mPostBean.setLayout(layoutNewId);
            }
        });
        mFloorPicker = mRentReleasePresenter.setFloorPicker(this,data.getFloor_max());
        mRentReleasePresenter.setFloorPickerListener(new RentReleasePresenter.FloorPickerListener() {
            @Override
            public void onFloorSet(ArrayList list,String floor) {

                tvFloor.setText(floor);
                mPostBean.setFloor(list);
            }

        });
        mRentReleasePresenter.setPayTypeListener(new RentReleasePresenter.PayTypeListener() {
            @Override
            public void onPayTypeSet(String payType, int id) {
                tvPayType.setText(payType);
                mPostBean.setType_pay(id);
            }
        });
        mRentReleasePresenter.setShareSexListenerr(new RentReleasePresenter.ShareSexListener() {
            @Override
            public void onSexSelect(String name, int id) {
                tvGender.setText(name);
                mPostBean.setShare_sex(id);
            }
        });
        mRentReleasePresenter.setShareBedroomListenerr(new RentReleasePresenter.ShareBedroomListener() {
            @Override
            public void onBedroomSelect(String name, int id) {
                tvRoom.setText(name);
                // The presenter gives the bedroom id as an int; the bean stores it as a string.
                mPostBean.setShare_bedRoom(id+"");
            }
        });
        mRentReleasePresenter.setOrientationListenerListenerr(new RentReleasePresenter.SetOrientationListener() {
            @Override
            public void onOrientationSet(String orientation) {
                mPostBean.setOrientation(orientation);
                tvOrientation.setText(orientation);
            }
        });

    }

    /**
     * Message 0 is the one bt_post sends; handling it turns the post button back on.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            btPost.setEnabled(true);
        }
    };

    @Override
    public void postSuccess() {
        ToastTool.otherToast(RentReleaseActivity.this,R.mipmap.toast_icon_success,"提交成功");
        // Waits 500 ms so the success toast shows, then opens the posting screen with false and
        // finishes this form.
        ScheduledExecutorServiceUtils.getService().startATimer(500 , 0, new Runnable() {
            @Override
            public void run() {
                startActivity(HousePostActivity.buildIntent(RentReleaseActivity.this,false));
                finish();
            }
        }, TimeUnit.MILLISECONDS);
    }

    @Override
    public void getUrlSuccess(String url) {
        mUrl=url;
    }

    @Override
    public void uploadPictureSuccess(final ArrayList url) {
        // Dismissing goes through runOnUiThread, so this callback also works when the presenter
        // calls it from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog!=null)
                    mLoadingDialog.dismiss();
            }
        });
        mPostBean.setImages(url);
        // The bean now carries the uploaded image addresses, and the result comes back in
        // postSuccess or networkError.
        mRentReleasePresenter.createRentingInformation(this,mPostBean);
    }

    @Override
    public void uploadPictureFailed() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog!=null)
                    mLoadingDialog.dismiss();
                ToastTool.otherToast(RentReleaseActivity.this, R.mipmap.nav_btn_information,"图片上传失败，请稍后再试");
            }
        });

    }

    @Override
    public void getTokenSuccess(String token) {
        mToken=token;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rent_release;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Together with onPause, this keeps mIsResumed and the post button tied to the resumed
        // state.
        mIsResumed=true;
        // The post button can only be pressed while the screen is resumed.
        btPost.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing message 0 first keeps a pending re-enable from turning the button back on while
        // paused.
        mHandler.removeMessages(0);
        mIsResumed=false;
        btPost.setEnabled(false);
    }
}
