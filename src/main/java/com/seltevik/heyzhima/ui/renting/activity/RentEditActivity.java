/*
 * Edits an already published rental listing. The listing arrives as JSON in the intent and is
 * decoded in initData. The presenter then delivers the form's option data, and only after that
 * does initEditInfo fill both the views and mPostBean, the request body. Each picker, pop-up and
 * sub-screen reports back through a presenter listener or an EventBus event, and each of those
 * handlers updates the visible text and the bean together. Submitting copies the text fields into
 * the bean, validates it through the presenter, uploads mList with the token fetched earlier, and
 * sends the edit request once the upload succeeds.
 */
package com.seltevik.heyzhima.ui.renting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.customviews.IosStyleDialog;
import com.seltevik.heyzhima.customviews.ZlpLoadingDialog;
import com.seltevik.heyzhima.data.beans.EditInfoBean;
import com.seltevik.heyzhima.ui.find.HousePostActivity;
import com.seltevik.heyzhima.ui.others.web.H5Activity;
import com.seltevik.heyzhima.ui.renting.bean.BlockBean;
import com.seltevik.heyzhima.ui.renting.bean.EntrustBean;
import com.seltevik.heyzhima.ui.renting.bean.PhotoList;
import com.seltevik.heyzhima.ui.renting.bean.PostImformationBean;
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

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑我发布的房源
 */
public class RentEditActivity extends ZlpBaseActivity implements View.OnClickListener, RentReleaseContract.View {


    /**
     * Every view below is bound by ButterKnife.bind in doAfterCreateView and is null before that
     * call.
     */
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rl_estate)
    RelativeLayout rlEstate;
    @BindView(R.id.tv_estate)
    TextView tvEstate;
    @BindView(R.id.rl_detail_loaciton)
    RelativeLayout rlDetail;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rl_house_type)
    RelativeLayout rlHouseType;
    @BindView(R.id.tv_house_type)
    TextView tvHouseType;
    @BindView(R.id.rl_floor)
    RelativeLayout rlFloor;
    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.rl_square)
    RelativeLayout rlSquard;
    @BindView(R.id.et_square)
    EditText etSquare;
    @BindView(R.id.rl_orientation)
    RelativeLayout rlOrientation;
    @BindView(R.id.tv_orientation)
    TextView tvOrientation;
    @BindView(R.id.rl_rental)
    RelativeLayout rlRental;
    @BindView(R.id.et_rental)
    EditText etRental;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.rb_whole_house)
    RadioButton rbWholeHouse;
    @BindView(R.id.rb_join_house)
    RadioButton rbJoinHouse;
    @BindView(R.id.rg_rent_type)
    RadioGroup rgRentType;
    @BindView(R.id.rl_room)
    RelativeLayout rlRoom;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.rl_gender)
    RelativeLayout rlGender;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rl_describe)
    RelativeLayout rlDesc;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.cb_entrust)
    CheckBox cbEntrust;
    @BindView(R.id.rl_entrust)
    RelativeLayout rlEntrust;
    @BindView(R.id.bt_post)
    Button btPost;
    @BindView(R.id.rg_plat)
    RadioGroup rgPlat;
    @BindView(R.id.rl_platform)
    RelativeLayout rlPlatform;
    @BindView(R.id.i_scanning)
    ImageView mRightIv;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    /**
     * Request body for the edit. Init, pickers, radio groups, EventBus handlers and the submit
     * step all write into this one object, and it is sent whole after the picture upload.
     */
    private PostImformationBean mPostBean = new PostImformationBean();

    /**
     * 图片列表
     */
    private ArrayList mRemotImages = new ArrayList();
    /**
     * Images in the form used for upload. Server images hold the getImages entries, and new picks
     * hold LocalMedia objects; onDataSynEvent(PhotoList) rebuilds it in the same order as
     * mRemotImages.
     */
    private ArrayList mList = new ArrayList();

    private RentReleasePresenter mRentReleasePresenter;
    /**
     * Description screen state, with points and furniture carrying selection flags. When it is
     * non-null, the describe row opens that screen in edit mode 1.
     */
    private RentFitDescribeBean mDesBean;
    /**
     * Option lists from getCreateDefaultSuccess. It stays null until then, and several rows
     * re-request it instead of opening a pop-up.
     */
    private RentReleaseBasicBean mBasicBean;
    /**
     * Both stay null until getCreateDefaultSuccess builds them; onClick treats null as "defaults
     * not loaded".
     */
    private OptionsPickerView mHousePicker, mFloorPicker;

    private EditInfoBean mEditInfoBean;

    /**
     * Explain-page URL from getUrlSuccess. While it is null, the scan icon shows a toast and
     * requests it again.
     */
    private String mUrl;
    private boolean mIsResumed;
    /**
     * Upload token from getTokenSuccess. While it is null or empty, submitting requests a new
     * token instead of uploading.
     */
    private String mToken;
    /**
     * Copy of the listing's images_update entries taken in initEditInfo.
     */
    private ArrayList mUpdateImages = new ArrayList();
    /**
     * Kept in a field so the dialog's own button callbacks can dismiss it; a new dialog is built
     * on each back tap.
     */
    private IosStyleDialog mDialog;
    /**
     * Created lazily on the first valid submit, then dismissed by uploadPictureSuccess or
     * uploadPictureFailed.
     */
    private ZlpLoadingDialog mLoadingDialog;

    /**
     * editInfo must be listing JSON that Gson can map to EditInfoBean; initData reads getHouse()
     * from the result without a null check.
     */
    public static Intent buildIntent(Context context, String editInfo) {
        Intent intent = new Intent(context, RentEditActivity.class);
        intent.putExtra("editInfo", editInfo);
        return intent;
    }

    /**
     * Views are bound before initData writes tvReturn. Registering with EventBus delivers any
     * sticky BlockBean right away, and onBlockDataSynEvent ignores it while mPostBean's zone id is
     * still 0.
     */
    @Override
    protected void doAfterCreateView() {
        ButterKnife.bind(this);
        initData();
        EventBus.getDefault().register(this);
    }

    /**
     * Pairs with the register call in doAfterCreateView, so a destroyed activity no longer
     * receives events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * initData calls getEntrust on this presenter, so the presenter must exist before
     * doAfterCreateView runs. getCreateDefault leads to getCreateDefaultSuccess, which fills the
     * form; getToken leads to getTokenSuccess.
     */
    @Override
    protected void initPresenter() {
        mRentReleasePresenter = new RentReleasePresenter(bindToLifecycle(), this);
        mRentReleasePresenter.getCreateDefault(this);
        mRentReleasePresenter.getToken(this);
    }

    /**
     * Parses the listing and starts the entrust query for its zone. The form itself is filled
     * later, in initEditInfo.
     */
    private void initData() {
        tvReturn.setText("出租");
        String editInfo = getIntent().getStringExtra("editInfo");
        Log.d("debug", editInfo);
        mEditInfoBean = new Gson().fromJson(editInfo, EditInfoBean.class);

        // getEntrustSuccess uses the reply to show or hide the entrust rows and may set the client
        // value.
        int zoneId = mEditInfoBean.getHouse().getZone_id();
        //获取委托模式
        mRentReleasePresenter.getEntrust(this, zoneId);
    }

    /**
     * 数据初始化
     */
    private void initEditInfo() {
        //id
        mPostBean.setId(mEditInfoBean.getHouse().get_id());
        //小区ID
        mPostBean.setZone_id(mEditInfoBean.getHouse().getZone_id());
        //小区名称
        tvEstate.setText(mEditInfoBean.getHouse().getZone_obj().getZone_name());
        // 楼栋ID
        mPostBean.setComm_id(mEditInfoBean.getHouse().getComm_id());
        // The building path array is kept beside comm_id. onBlockDataSynEvent replaces it when a
        // building is typed in by hand, and a zone change clears it.
        mPostBean.setComm_name_array(mEditInfoBean.getHouse().getComm_name_array());
        //楼栋名称
        tvLocation.setText(mEditInfoBean.getHouse().getComm_name_path());

        //公寓户型 [室, 厅, 卫]
        mPostBean.setLayout(mEditInfoBean.getHouse().getLayout());
        // Layout is [rooms, halls, baths], so [2, 1, 1] displays as "2室1厅1卫". The list must hold
        // at least three entries.
        tvHouseType.setText(mEditInfoBean.getHouse().getLayout().get(0) + "室" +
                mEditInfoBean.getHouse().getLayout().get(1) + "厅"
                + mEditInfoBean.getHouse().getLayout().get(2) + "卫");
        //楼层[当前楼层, 总楼层]
        mPostBean.setFloor(mEditInfoBean.getHouse().getFloor());
        // Floor is [current, total], so [5, 18] displays as "5/18层".
        tvFloor.setText(mEditInfoBean.getHouse().getFloor().get(0) + "/" +
                mEditInfoBean.getHouse().getFloor().get(1) + "层");
        //面积
        mPostBean.setSize(mEditInfoBean.getHouse().getSize());
        // The bean gets the size now, but submit overwrites it with whatever etSquare holds.
        etSquare.setText(mEditInfoBean.getHouse().getSize());

        //朝向
        tvOrientation.setText(mEditInfoBean.getHouse().getOrientation());
        // The orientation text doubles as the submitted value; onOrientationSet writes both the
        // same way.
        mPostBean.setOrientation(mEditInfoBean.getHouse().getOrientation());

        //租金
        mPostBean.setRent(mEditInfoBean.getHouse().getRent() + "");
        // Rent is turned into a string, so 3500 becomes "3500"; submit later replaces it with the
        // trimmed etRental text.
        etRental.setText(mEditInfoBean.getHouse().getRent() + "");

        //联系人
        mPostBean.setContact(mEditInfoBean.getHouse().getContact());
        // Like the phone, rent and size, the contact is re-read from its EditText on submit.
        etName.setText(mEditInfoBean.getHouse().getContact());
        //租金付款方式
        mPostBean.setType_pay(mEditInfoBean.getHouse().getType_pay());
        // The label is shown while the numeric pay code goes into the bean; onPayTypeSet later
        // keeps the same split.
        tvPayType.setText(mEditInfoBean.getHouse().getType_pay_label());
        //缩略图
        Glide.with(this).load(mEditInfoBean.getHouse().getImages_update().get(0)).into(ivPhoto);
        // The thumbnail loaded just above uses get(0), so the listing must have at least one
        // image. images_update and images are parallel lists: index j in one matches index j in
        // the other, and the PhotoList handler depends on that.
        mRemotImages.addAll(mEditInfoBean.getHouse().getImages_update());
        // A second copy of the display-form list; later it is only written to the log.
        mUpdateImages.addAll(mEditInfoBean.getHouse().getImages_update());
        // mList starts with the submission form of the same images, in the same order.
        mList.addAll(mEditInfoBean.getHouse().getImages());
        // The edit link opens the same photo list as the photo row.
        tvEdit.setVisibility(View.VISIBLE);
        /*2合租,1整租*/
        if (mEditInfoBean.getHouse().getType_lease() == 1) {
            //整租
            rbWholeHouse.setChecked(true);
            // Lease type is sent as a string: "1" means whole, "2" means shared.
            mPostBean.setType_lease("1");
        } else {
            //合租
            rbJoinHouse.setChecked(true);
            // Only shared leases carry room and roommate-sex values, so both are restored only in
            // this branch.
            mPostBean.setType_lease("2");

            //合租房间
            mPostBean.setShare_bedRoom(mEditInfoBean.getHouse().getShare_bedRoom()+"");
            // Finds the bedroom option whose type equals the listing's value and shows its label.
            // For example, a listing value of 2 shows the label of the option with type 2. With no
            // match, tvRoom keeps its current text.
            for (int i = 0; i < mBasicBean.getShare_bedRoom().size(); i++) {
                // Both sides are compared as ints here, while the bean keeps the value as a
                // string.
                if (mBasicBean.getShare_bedRoom().get(i).getType()==mEditInfoBean.getHouse().getShare_bedRoom()){
                    tvRoom.setText(mBasicBean.getShare_bedRoom().get(i).getValue());
                }
            }

            //室友性别
            for (int i = 0; i < mBasicBean.getShare_sex().size(); i++) {
                // The option type is turned into a string because the listing keeps share_sex as a
                // string: type 1 becomes "1" and is compared with the listing's "1". With no
                // match, the bean's share_sex stays unset.
                if ((mBasicBean.getShare_sex().get(i).getType()+"").equals(mEditInfoBean.getHouse().getShare_sex())){
                    mPostBean.setShare_sex(mBasicBean.getShare_sex().get(i).getType());
                    tvGender.setText(mBasicBean.getShare_sex().get(i).getValue());
                }
            }
        }

        // Set here for display; submit copies etPhone again anyway.
        mPostBean.setContact_mobile(mEditInfoBean.getHouse().getContact_mobile());
        etPhone.setText(mEditInfoBean.getHouse().getContact_mobile());

        //房源亮点
        mPostBean.setDesc(mEditInfoBean.getHouse().getDesc());
        // The description row starts with the description text, but after the describe screen
        // returns it shows the title instead.
        tvDes.setText(mEditInfoBean.getHouse().getDesc());
        //标题
        mPostBean.setTitle(mEditInfoBean.getHouse().getTitle());
        // Marks each default furniture option whose id is among the listing's furniture ids, so
        // the describe screen opens with those items ticked.
        for (int i = 0; i < mEditInfoBean.getHouse().getFurniture().size(); i++) {
            for (int j = 0; j < mBasicBean.getFurniture().size(); j++) {
                if (mBasicBean.getFurniture().get(j).getId() == mEditInfoBean.getHouse().getFurniture().get(i)) {
                    mBasicBean.getFurniture().get(j).setSelect(true);
                }
            }
        }
        // Points are matched by name, not id. The flags set here travel into mDesBean below.
        for (int i = 0; i < mEditInfoBean.getHouse().getPoints().size(); i++) {
            for (int j = 0; j < mBasicBean.getPoints().size(); j++) {
                if (mBasicBean.getPoints().get(j).getName().equals(mEditInfoBean.getHouse().getPoints().get(i))) {
                    mBasicBean.getPoints().get(j).setSelect(true);
                }
            }
        }

        //家具
        mPostBean.setFurniture(mEditInfoBean.getHouse().getFurniture());
        //亮点
        mPostBean.setPoints(mEditInfoBean.getHouse().getPoints());
        // The casts require the presenter's lists to be ArrayList instances. The marked default
        // lists are shared, not copied, so ticks made later through mDesBean change mBasicBean as
        // well.
        mDesBean = new RentFitDescribeBean((ArrayList<RentReleaseBasicBean.PointsBean>) mBasicBean.getPoints(), (ArrayList<RentReleaseBasicBean.FurnitureBean>) mBasicBean.getFurniture(), mEditInfoBean.getHouse().getDesc(), mEditInfoBean.getHouse().getTitle());
    }

    /**
     * Every row shares this activity as its click handler; the check box and the radio groups
     * write the bean directly.
     */
    @Override
    protected void setListener() {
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
        mRightIv.setOnClickListener(this);
        // Client becomes 1 when checked and 0 when not. Checking the box sets 1 no matter which
        // platform button is currently chosen.
        cbEntrust.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //委托
                    rlPlatform.setVisibility(View.VISIBLE);
                    mPostBean.setClient(1);
                } else {
                    rlPlatform.setVisibility(View.GONE);
                    mPostBean.setClient(0);
                }
            }
        });

        // Switching lease type also shows or hides the room and gender rows, which only matter for
        // shared leases.
        rgRentType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_whole_house:
                        //整租
                        mPostBean.setType_lease("1");
                        rlRoom.setVisibility(View.GONE);
                        rlGender.setVisibility(View.GONE);
                        break;
                    case R.id.rb_join_house:
                        //合租
                        mPostBean.setType_lease("2");
                        rlRoom.setVisibility(View.VISIBLE);
                        rlGender.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Platform choice sets client to 1 or 2. A later tick or untick of the entrust box can
        // override it.
        rgPlat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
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

    /**
     * Row taps either open a pop-up, picker or screen, or fall back to re-requesting defaults when
     * mBasicBean or a picker is not ready yet. Results come back through listeners or EventBus,
     * not through this method.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // With images present, a sticky PhotoList tagged 10006 is posted for
            // RentPhotoListActivity, and its reply comes back to onDataSynEvent(PhotoList).
            // Otherwise the gallery opens with a limit of 15 minus the current count, which is 15
            // here, and the pick returns under request code 188.
            case R.id.rl_photo:
                //图片列表
                if (mRemotImages != null && mRemotImages.size() > 0) {
                    Log.d("debug", mList.toString());
                    PhotoList photoList = new PhotoList(mRemotImages);
                    photoList.setFrom(10006);
                    EventBus.getDefault().postSticky(photoList);
                    startActivity(new Intent(this, RentPhotoListActivity.class));
                } else {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(15 - mRemotImages.size())
                            .imageSpanCount(4)
                            .selectionMode(2)
                            .previewImage(true)
                            .isCamera(true)
                            .enableCrop(false)
                            .isGif(false)
                            .forResult(188);
                }
                break;
            // Behaves the same as the photo row.
            case R.id.tv_edit:
                //图片列表
                if (mRemotImages != null && mRemotImages.size() > 0) {
                    PhotoList photoList = new PhotoList(mRemotImages);
                    photoList.setFrom(10006);
                    EventBus.getDefault().postSticky(photoList);
                    startActivity(new Intent(this, RentPhotoListActivity.class));
                } else {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(15 - mRemotImages.size())
                            .imageSpanCount(4)
                            .selectionMode(2)
                            .previewImage(true)
                            .isCamera(true)
                            .enableCrop(false)
                            .isGif(false)
                            .forResult(188);
                }
                break;
            case R.id.rl_estate:
                // Tag 10000 comes back as the from value of RentingSearchEstateBean, which
                // onDataSynEvent checks before accepting the estate.
                startActivity(RentSearchEstateActivity.buildIntent(this, 10000));
                break;
            case R.id.rl_detail_loaciton:
                // A building can only be chosen inside a zone, so zone id 0 stops here with a
                // toast.
                if (mPostBean.getZone_id() == 0) {
                    ToastTool.MyToast(this, "请先选择小区");
                    return;
                }
                String blockName = tvLocation.getText().toString().trim();
                //已经选择了楼栋
                boolean isChoose = !blockName.equals("") && mPostBean.getComm_id() != 0;
                //自动跳转
                startActivity(RentBuildingNumActivity.buildIntent(this, tvEstate.getText().toString().trim(), isChoose, mPostBean.getZone_id(), mPostBean.getComm_id()));
                break;
            // A null picker means defaults have not arrived. The re-request builds the picker in
            // getCreateDefaultSuccess, and the user must tap again to see it.
            case R.id.rl_house_type:
                if (mHousePicker == null) {
                    mRentReleasePresenter.getCreateDefault(this);
                } else {
                    OtherTool.hideInput(this);
                    mHousePicker.show();
                }
                break;
            case R.id.rl_floor:
                if (mFloorPicker == null) {
                    mRentReleasePresenter.getCreateDefault(this);
                } else {
                    OtherTool.hideInput(this);
                    mFloorPicker.show();
                }
                break;
            case R.id.rl_square:
                //面积
                OtherTool.showSoftInputFromWindow(this, etSquare);
                break;
            // The presenter shows the pop-up anchored at this row, and the choice returns through
            // the SetOrientationListener registered in getCreateDefaultSuccess.
            case R.id.rl_orientation:
                if (mBasicBean != null) {
                    OtherTool.hideInput(this);
                    mRentReleasePresenter.showOritentation(this, rlOrientation, mBasicBean.getOrientation());
                } else {
                    mRentReleasePresenter.getCreateDefault(this);
                }
                break;
            case R.id.rl_rental:
                //租金
                OtherTool.showSoftInputFromWindow(this, etRental);
                break;
            // The pay-type choice returns through PayTypeListener, which stores the code and shows
            // the label.
            case R.id.rl_pay_type:
                if (mBasicBean != null) {
                    OtherTool.hideInput(this);
                    mRentReleasePresenter.showPayType(this, rlPayType, mBasicBean.getType_pay());
                } else {
                    mRentReleasePresenter.getCreateDefault(this);
                }
                break;
            // The room choice returns through ShareBedroomListener.
            case R.id.rl_room:
                if (mBasicBean != null) {
                    OtherTool.hideInput(this);
                    mRentReleasePresenter.showShareRoom(this, rlRoom, mBasicBean.getShare_bedRoom());
                } else {
                    mRentReleasePresenter.getCreateDefault(this);
                }
                break;
            // The sex choice returns through ShareSexListener.
            case R.id.rl_gender:
                if (mBasicBean != null) {
                    OtherTool.hideInput(this);
                    mRentReleasePresenter.showShareSex(this, rlGender, mBasicBean.getShare_sex());
                } else {
                    mRentReleasePresenter.getCreateDefault(this);
                }
                break;
            // Mode 1 reopens the describe screen with the current selection from mDesBean. Mode 0
            // starts from the plain defaults. Either way the result arrives as a
            // RentFitDescribeBean event.
            case R.id.rl_describe:
                Gson gson = new Gson();
                if (mDesBean != null) {
                    //跳转，编辑页面显示
                    startActivity(RentFitDescribeActivity.buildIntent(this, gson.toJson(mDesBean), 1));
                } else {
                    startActivity(RentFitDescribeActivity.buildIntent(this, gson.toJson(mBasicBean), 0));
                }
                break;
            case R.id.rl_name:
                //联系人姓名
                OtherTool.showSoftInputFromWindow(this, etName);
                break;
            case R.id.i_scanning:
                if (mUrl == null) {
                    ToastTool.MyToast(this, "网络异常，请稍后再试");
                    mRentReleasePresenter.getExplainUrl();
                } else {
                    startActivity(H5Activity.buildIntent(mContext, mUrl, ""));
                }
                break;
            // The button is disabled for one second; mHandler's message 0 re-enables it, which
            // blocks double taps. The four text fields are copied into the bean just before
            // validation.
            case R.id.bt_post:
                btPost.setEnabled(false);
                mHandler.sendEmptyMessageDelayed(0, 1000);
                mPostBean.setContact_mobile(etPhone.getText().toString().trim());
                mPostBean.setContact(etName.getText().toString().trim());
                mPostBean.setRent(etRental.getText().toString().trim());
                mPostBean.setSize(etSquare.getText().toString().trim());

                // An empty message means the bean and image list passed; any other text is shown
                // to the user as the reason.
                String msg = mRentReleasePresenter.verifyPostInformation(mPostBean, mList);
                Log.d("debug", mList.toString());
                if (msg.equals("")) {
                    // Without a token nothing is uploaded. A new token is requested and the user
                    // must submit again.
                    if (mToken == null || mToken.equals("")) {
                        ToastTool.MyToast(this, "网络异常,请稍后再试");
                        mRentReleasePresenter.getToken(this);
                    } else {
                        if (mLoadingDialog == null) {
                            mLoadingDialog = new ZlpLoadingDialog(this, "正在上传图片,请稍后");
                        }
                        // mIsResumed is true only between onResume and onPause, so the loading
                        // dialog is shown only while the activity is in front.
                        if (mIsResumed) {
                            mLoadingDialog.show();
                        }
                        // The upload result arrives in uploadPictureSuccess or
                        // uploadPictureFailed, and only success sends the edit.
                        mRentReleasePresenter.uploadPicture(this, mList, mToken);
                    }
                } else {
                    ToastTool.centerToast(this, msg);
                }
                break;
            // Leaving asks first. "继续编辑" only closes the dialog, while "放弃" closes it and finishes
            // the activity.
            case R.id.tv_return:
                //弹出提示框
                mDialog = new IosStyleDialog.Builder(this)
                        .setContent("放弃发布房源")
                        .setBtnCancelText("放弃")
                        .setBtnSureText("继续编辑")
                        .setBtnSureColorResId(getResources().getColor(R.color.textBlue))
                        .setBtnCancelColorResId(getResources().getColor(R.color.textGray))
                        .setTwoBtnClickListener(new IosStyleDialog.OnIosStyleDialogTwoBtnClickListener() {
                            @Override
                            public void onBtnSureClick() {
                                //继续
                                mDialog.dismiss();
                            }

                            @Override
                            public void onBtnCancelClick() {
                                mDialog.dismiss();
                                finish();
                            }
                        })
                        .build();
                mDialog.show();
                break;

        }
    }

    /**
     * Only request code 188, the gallery pick, is handled. The photo list screen opens even when
     * nothing was picked, but then no PhotoList is posted and no count is sent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent = new Intent(this, RentPhotoListActivity.class);
        if (requestCode == 188) {
            if (data != null) {
                ArrayList<LocalMedia> select = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                if (select != null && select.size() > 0) {
                    PhotoList photoList = new PhotoList(select);
                    EventBus.getDefault().postSticky(photoList);
                    // The count is the room left out of 15, so 3 picks pass 12.
                    intent.putExtra("count", 15 - select.size());
                }
            }
            startActivity(intent);
        }
    }


    /**
     * 标记
     * 小区ID
     * 楼栋ID
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBlockDataSynEvent(BlockBean bean) {
        //初始Zone未选择，则不能选择楼栋
        if (mPostBean.getZone_id() == 0) {
            return;
        }
        // A comm id of 0 means the path was typed in by hand. The label adds 栋, 楼 and 房 after
        // parts 0, 1 and any later part, and skips empty parts together with their suffix, so
        // ["3", "", "502"] shows "3栋502房".
        if (bean.getCommid() == 0) {
            //文本显示
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < bean.getPath().size(); i++) {
                if (bean.getPath().get(i) != null && !"".equals(bean.getPath().get(i))) {
                    stringBuffer.append(bean.getPath().get(i));
                    if (i == 0) {
                        stringBuffer.append("栋");
                    } else if (i == 1) {
                        stringBuffer.append("楼");
                    } else {
                        stringBuffer.append("房");
                    }
                }
            }
            //文本显示
            tvLocation.setText(stringBuffer);
            // A hand-typed path is sent as the raw array with comm id 0.
            mPostBean.setComm_id(0);
            mPostBean.setComm_name_array(bean.getPath());
        } else {
            //联动的
            tvLocation.setText(bean.getPathName());
            // A linked building keeps its comm id, and the existing comm_name_array is left as it
            // was.
            mPostBean.setComm_id(bean.getCommid());
        }

    }

    /**
     * 选择小区后，选择完，回调该函数
     * 切换小区后，楼栋名称需要清空
     *
     * @param bean
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RentingSearchEstateBean bean) {
        // Only replies to this screen's request, tagged 10000, are applied.
        if (bean == null) {
            return;
        }
        //本页面发起的小区选择
        if (bean.getFrom() == 10000) {
            // Picking the same zone again changes nothing. A different zone clears the building
            // id, the path array, the building label and the saved building preferences.
            if (mPostBean.getZone_id() != 0) {
                if (mPostBean.getZone_id() != bean.getZone_id()) {
                    mPostBean.setZone_id(bean.getZone_id());
                    mPostBean.setComm_id(0);
                    mPostBean.setComm_name_array(new ArrayList<String>());
                    //文本显示
                    String zone_name_path = bean.getZone_name_path();
                    // Keeps the text after the first "市". If there is none, indexOf gives -1 and
                    // the whole path is kept.
                    String str = zone_name_path.substring(zone_name_path.indexOf("市") + 1);
                    ToastTool.MyToast(this, str);
                    tvEstate.setText(str);
                    tvLocation.setText("");
                    CommonSpUtil.saveRentingBlockAndNum(this, "", "");
                }
            } else {
                mPostBean.setZone_id(bean.getZone_id());
                mPostBean.setComm_id(0);
                mPostBean.setComm_name_array(new ArrayList<String>());
                //文本显示
                String zone_name_path = bean.getZone_name_path();
                String str = zone_name_path.substring(zone_name_path.indexOf("市") + 1);
                tvEstate.setText(str);
            }
            // Entrust settings depend on the zone, so they are fetched again after any accepted
            // reply, even when the zone did not change.
            mRentReleasePresenter.getEntrust(this, mPostBean.getZone_id());
        }
    }

    /**
     * 房源描述编辑完成后回调
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RentFitDescribeBean bean) {
        // The describe screen returns full option lists with flags; only the flagged items are
        // sent.
        if (bean == null) {
            return;
        }

        //此处为PointList，展示页面应以此为本点展示数据
        mDesBean = bean;
        mPostBean.setDesc(bean.getDes());
        ArrayList<RentReleaseBasicBean.PointsBean> pointList = bean.getPointList();
        // Point names are collected here, while furniture is collected as ids below, to match what
        // initEditInfo reads back.
        ArrayList<String> PointList = new ArrayList<>();

        for (RentReleaseBasicBean.PointsBean pointsBean : pointList) {
            if (pointsBean.isSelect()) {
                PointList.add(pointsBean.getName());
            }
        }

        ArrayList<RentReleaseBasicBean.FurnitureBean> furnList = bean.getFurnList();
        ArrayList<Integer> FurnList = new ArrayList<>();
        for (RentReleaseBasicBean.FurnitureBean furnitureBean : furnList) {
            if (furnitureBean.isSelect()) {
                FurnList.add(furnitureBean.getId());
            }
        }
        mPostBean.setFurniture(FurnList);
        mPostBean.setPoints(PointList);
        mPostBean.setTitle(bean.getTittle());
        // The row shows the returned title.
        tvDes.setText(mDesBean.getTittle());
    }

    /**
     * 图片列表页面返回的图片
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(PhotoList bean) {
        // Only replies tagged 10006 with at least one image are applied; an empty list leaves the
        // current images as they are.
        Log.d("debug", bean.toString() + bean.getTo());
        if (bean.getTo() != 10006 || bean.getPhotoList().size() <= 0) {
            return;
        }
        mRemotImages.clear();
        mRemotImages.addAll(bean.getPhotoList());
        // The first entry becomes the thumbnail. It is either a LocalMedia pick, loaded by path,
        // or a server string.
        Object o = bean.getPhotoList().get(0);
        if (o instanceof LocalMedia) {
            OtherTool.loadGlideImageView(this, ((LocalMedia) o).getPath(), ivPhoto);
        } else {
            OtherTool.loadGlideImageView(this, (String) o, ivPhoto);
        }
        //将数据合并  并且当string为远程数据更新后的list.get(i)
        //远程更新 直接传LocalMedia对象  mList,mRemotImages 都清空 从list赋值,直接加
        ArrayList photoList = bean.getPhotoList();
        // mList takes the returned order. The loop below converts server strings back to their
        // submission form.
        mList.clear();
        mList.addAll(photoList);

        ArrayList<String> imagesUpdate = mEditInfoBean.getHouse().getImages_update();

        Log.d("debug", "updateList =" + mUpdateImages.toString());
        ArrayList images = mEditInfoBean.getHouse().getImages();
        // A server string found at images_update[j] is swapped for images[j] at the same index, so
        // photoList[1] equal to images_update[3] gives mList[1] = images[3]. Remove followed by
        // add keeps the size and order, and LocalMedia picks are left for upload.
        for (int i = 0; i < photoList.size(); i++) {
            Object o1 = photoList.get(i);
            //服务器图片  替换
            if (!(o1 instanceof LocalMedia)) {
                Log.d("debug","!(o instanceof LocalMedia)" + i);
                String s = (String) o1;
                for (int j = 0; j < imagesUpdate.size(); j++) {
                    if (imagesUpdate.get(j).equals(s)){
                        //删除
                        mList.remove(i);
                        //更新
                        mList.add(i, images.get(j));
                    }
                }
            }
        }
    }

    /**
     * 网络异常
     */
    @Override
    public void networkError() {
        // Shown for any failed presenter request.
        ToastTool.otherToast(this, R.mipmap.icon_networksuck, "网络不给力");
    }

    /**
     * 获取业主是否开启委托
     *
     * @param bean
     */
    @Override
    public void getEntrustSuccess(EntrustBean bean) {
        // A non-zero flag shows the entrust rows. Zero hides them and forces client to 1, whatever
        // the check box last set.
        if (bean.getFlag() != 0) {
            //开启委托
            rlPlatform.setVisibility(View.VISIBLE);
            rlEntrust.setVisibility(View.VISIBLE);
        } else {
            //未开启委托
            rlPlatform.setVisibility(View.GONE);
            rlEntrust.setVisibility(View.GONE);
            mPostBean.setClient(1);
        }
    }

    /**
     * 请求数据
     *
     * @param bean
     */
    @Override
    public void getCreateDefaultSuccess(RentReleaseBasicBean bean) {
        // Defaults are stored, the pickers are built, and every listener is registered here;
        // initEditInfo runs last because it reads mBasicBean's lists. Each later getCreateDefault
        // reply repeats all of this.
        mBasicBean = bean;
        mHousePicker = mRentReleasePresenter.setLayoutPicker(this, mBasicBean);
        mRentReleasePresenter.setLayoutSelectListener(new RentReleasePresenter.LayoutSelectListener() {
            @Override
            public void onLayoutSelect(String layout, ArrayList list) {
                tvHouseType.setText(layout);
                mPostBean.setLayout(list);
            }
        });

        // The floor picker's range comes from floor_max in the defaults.
        mFloorPicker = mRentReleasePresenter.setFloorPicker(this, mBasicBean.getFloor_max());
        mRentReleasePresenter.setFloorPickerListener(new RentReleasePresenter.FloorPickerListener() {
            @Override
            public void onFloorSet(ArrayList list, String floor) {
                tvFloor.setText(floor);
                mPostBean.setFloor(list);
            }
        });

        mRentReleasePresenter.setPayTypeListener(new RentReleasePresenter.PayTypeListener() {
            @Override
            public void onPayTypeSet(String type, int typePay) {
                //显示在文本
                tvPayType.setText(type);
                //提交type_pay
                mPostBean.setType_pay(typePay);
            }
        });

        mRentReleasePresenter.setShareSexListenerr(new RentReleasePresenter.ShareSexListener() {
            @Override
            public void onSexSelect(String sex, int sexType) {
                tvGender.setText(sex);
                mPostBean.setShare_sex(sexType);
            }
        });

        mRentReleasePresenter.setShareBedroomListenerr(new RentReleasePresenter.ShareBedroomListener() {
            @Override
            public void onBedroomSelect(String room, int roomType) {
                tvRoom.setText(room);
                // The room type is stored as a string, matching initEditInfo.
                mPostBean.setShare_bedRoom(roomType + "");
            }
        });

        mRentReleasePresenter.setOrientationListenerListenerr(new RentReleasePresenter.SetOrientationListener() {
            @Override
            public void onOrientationSet(String type) {
                mPostBean.setOrientation(type);
                tvOrientation.setText(type);
            }
        });

        // 基础数据就绪后，将编辑数据填写到UI
        initEditInfo();
    }

    /**
     * 提交成功
     */
    @Override
    public void postSuccess() {
        // The jump to HousePostActivity and finish run as a task scheduled through
        // ScheduledExecutorServiceUtils with a 500 ms value.
        ToastTool.otherToast(this, R.mipmap.toast_icon_success, "提交成功");
        ScheduledExecutorServiceUtils.getService().startATimer(500, 0, new Runnable() {
            @Override
            public void run() {
                //跳转发布房源页面
                startActivity(HousePostActivity.buildIntent(RentEditActivity.this, false));
                finish();
            }
        }, TimeUnit.MILLISECONDS);
    }

    /**
     * 图片
     *
     * @param list
     */
    @Override
    public void uploadPictureSuccess(ArrayList list) {
        // The dismiss goes through runOnUiThread so it runs on the main thread whichever thread
        // delivers this callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
            }
        });
        // The uploaded image list replaces the bean's images before the edit request, which ends
        // in postSuccess.
        mPostBean.setImages(list);
        mRentReleasePresenter.editRentingInformation(this, mPostBean);
    }

    @Override
    public void uploadPictureFailed() {
        // On failure only a toast and the dismiss happen. The bean is not sent, and the handler
        // re-enables the button after one second.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastTool.otherToast(RentEditActivity.this, R.mipmap.nav_btn_information, "上传失败");
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void getTokenSuccess(String token) {
        mToken = token;
    }

    @Override
    public void getUrlSuccess(String url) {
        mUrl = url;
    }

    @Override
    public void endRefresh() {

    }

    /**
     * Uses the same layout as the release form.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_rent_release;
    }

    /**
     * The post button is enabled whenever the screen returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mIsResumed = true;
        btPost.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pending re-enable message is removed so the button stays disabled while the activity
        // is paused.
        mHandler.removeMessages(0);
        mIsResumed = false;
        btPost.setEnabled(false);
    }
    /**
     * Created as a field, so it uses the main looper. Any message re-enables the post button; only
     * message 0 is sent, from the submit tap.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            btPost.setEnabled(true);
        }
    };
}
