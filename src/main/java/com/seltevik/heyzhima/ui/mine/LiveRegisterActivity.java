/*
 * Collects a residence registration form. Fields are filled from a LiveRegisterPostBean, either
 * passed in the intent as JSON or loaded from a local cache. They are edited through option
 * pickers, date pickers and a three-level province/city/district picker, and setPostBean gathers
 * them back into that same bean. Address views show the concatenated place names as text and keep
 * a semicolon-joined "province;city;area" string in their tag, and the tag is what gets stored in
 * the bean. With caching on, every finish() saves the current input. Submit validates the required
 * fields, sends the bean through the user API, then either posts an edit-success event or opens
 * the success screen.
 */
package com.seltevik.heyzhima.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.elladex.baseframe.utils.APPUtil;
import com.elladex.baseframe.utils.SoftKeybordUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.customviews.fkviews.picker.OptionLevelPicker;
import com.seltevik.heyzhima.customviews.fkviews.picker.PickerData;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.data.beans.LiveRegisterPostBean;
import com.seltevik.heyzhima.data.beans.LocalAreaBean;
import com.seltevik.heyzhima.data.beans.LocalCityBean;
import com.seltevik.heyzhima.data.beans.LocalProviceBean;
import com.seltevik.heyzhima.eventbusmsg.LiveRegisterEditSuccessEvent;
import com.seltevik.heyzhima.utils.InputCheckUtil;
import com.seltevik.heyzhima.utils.sputils.UserSpUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;

public class LiveRegisterActivity extends ZlpBaseActivity implements View.OnClickListener {

    private static final String TAG = "LiveRegisterActivity";

    /**
     * Extra keys shared by buildIntent and getIntentData: one carries the bean as a Gson JSON
     * string, the other the caching flag.
     */
    private static final String INTENT_LIVE_REGISTER = "intent_live_register";
    private static final String INTENT_IS_NEED_CACHE = "intent_is_need_cache";

    private static final String XML_KEY_LIVE_REGISTER = "xml_key_live_register";

    public static final String EVENT_EDIT_SUCCESS = "event_edit_success";


    @BindView(R.id.tvSex)
    TextView mTvSex;
    @BindView(R.id.tvNation)
    TextView mTvNation;
    @BindView(R.id.tvBirthday)
    TextView mTvBirthday;
    @BindView(R.id.tvCensusAddress)
    TextView mTvCensusAddress;
    @BindView(R.id.tvCensusType)
    TextView mTvCensusType;

    @BindView(R.id.tvLiveAddress)
    TextView mTvLiveAddress;

    @BindView(R.id.tvLiveRoomType)
    TextView mTvLiveRoomType;
    @BindView(R.id.tvLiveReasonType)
    TextView mTvLiveReasonType;
    @BindView(R.id.tvLiveType)
    TextView mTvLiveType;
    @BindView(R.id.tvRelationshipWithHouseHolder)
    TextView mTvRelationshipWithHouseHolder;
    @BindView(R.id.tvMarriageStatus)
    TextView mTvMarriageStatus;
    @BindView(R.id.tvCultureStatus)
    TextView mTvCultureStatus;
    @BindView(R.id.tvPoliticsStatus)
    TextView mTvPoliticsStatus;
    @BindView(R.id.tvIndustry)
    TextView mTvIndustry;
    @BindView(R.id.tvWorkAddress)
    TextView mTvWorkAddress;
    @BindView(R.id.tvComeTime)
    TextView mTvComeTime;
    @BindView(R.id.tvLiveTime)
    TextView mTvLiveTime;
    @BindView(R.id.tvLeaveTime)
    TextView mTvLeaveTime;
    @BindView(R.id.cbWorkUnit)
    CheckBox mCbWorkUnit;
    @BindView(R.id.cbHouseHolderName)
    CheckBox mCbHouseHolderName;
    @BindView(R.id.btnCancel)
    Button mBtnCancel;
    @BindView(R.id.btnSubmit)
    Button mBtnSubmit;
    @BindView(R.id.etName)
    EditText mEtName;
    @BindView(R.id.etIdCard)
    EditText mEtIdCard;
    @BindView(R.id.etCensusAddressDetail)
    EditText mEtCensusAddressDetail;
    @BindView(R.id.etMobile)
    EditText mEtMobile;
    @BindView(R.id.etLiveAddressDetail)
    EditText mEtLiveAddressDetail;
    @BindView(R.id.etWorkUnit)
    EditText mEtWorkUnit;
    @BindView(R.id.etWorkAddress)
    EditText mEtWorkAddress;
    @BindView(R.id.etHouseHolderName)
    EditText mEtHouseHolderName;
    @BindView(R.id.etHouseHolderIdCard)
    EditText mEtHouseHolderIdCard;
    @BindView(R.id.trWorkAddress)
    TableRow mTrWorkAddress;
    @BindView(R.id.trWorkAddressDetail)
    TableRow mTrWorkAddressDetail;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    /**
     * A new instance of each picker is created every time one is opened, so the hide methods can
     * only dismiss the most recently created one.
     */
    private OptionLevelPicker mAreaPickerDialog;
    private OptionLevelPicker mSinglePickerDialog;
    private TimePickerView mTimePickerView;

    /**
     * Shared form state: set from the intent or the cache before init fills the views, rewritten
     * from the views by setPostBean, then sent on submit and saved by closeActivity.
     */
    private LiveRegisterPostBean mPostBean;
    /**
     * Read from the intent, defaulting to true when the extra is absent. It decides whether the
     * cached draft replaces the passed bean, whether finish() saves a draft, and which path runs
     * after a successful submit.
     */
    private boolean mIsNeedCache;

    /**
     * A null bean just omits the JSON extra. If isNeedCache is true, getIntentData replaces any
     * passed bean with the cached one anyway, so a bean only reaches the form when isNeedCache is
     * false.
     */
    public static Intent buildIntent(Context context, LiveRegisterPostBean bean, boolean isNeedCache) {
        Intent intent = new Intent(context, LiveRegisterActivity.class);
        if (bean != null) {
            intent.putExtra(INTENT_LIVE_REGISTER, new Gson().toJson(bean));
        }
        intent.putExtra(INTENT_IS_NEED_CACHE, isNeedCache);
        return intent;
    }

    /**
     * Order matters here: the intent bean is parsed first, then the cache lookup overwrites
     * mPostBean whenever the flag is true. A missing flag counts as true, so a bare intent also
     * restores from the cache.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String liveRegisterStr = intent.getStringExtra(INTENT_LIVE_REGISTER);
        if (!TextUtils.isEmpty(liveRegisterStr)) {
            mPostBean = new Gson().fromJson(liveRegisterStr, LiveRegisterPostBean.class);
        }
        // The default of true means an intent built without buildIntent behaves as the cached,
        // new-registration flow.
        mIsNeedCache = intent.getBooleanExtra(INTENT_IS_NEED_CACHE, true);
        if (mIsNeedCache) {
            mPostBean = UserSpUtil.getLiveRegisterInfo(this);
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_register;
    }

    @Override
    protected void doAfterCreateView() {
        // getIntentData must run before init, because init only fills the views when mPostBean is
        // already set.
        getIntentData();
        init();
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the draft when caching is on before closing; finish() below also calls
                // closeActivity, so the save also happens through that path.
                closeActivity();
                finish();
            }
        });
        mTvSex.setOnClickListener(this);
        mTvNation.setOnClickListener(this);
        mTvBirthday.setOnClickListener(this);
        mTvCensusAddress.setOnClickListener(this);
        mTvCensusType.setOnClickListener(this);

        mTvLiveAddress.setOnClickListener(this);

        mTvLiveRoomType.setOnClickListener(this);
        mTvLiveReasonType.setOnClickListener(this);
        mTvLiveType.setOnClickListener(this);

        mTvRelationshipWithHouseHolder.setOnClickListener(this);
        mTvMarriageStatus.setOnClickListener(this);
        mTvCultureStatus.setOnClickListener(this);
        mTvPoliticsStatus.setOnClickListener(this);
        mTvIndustry.setOnClickListener(this);
        mTvWorkAddress.setOnClickListener(this);

        mTvComeTime.setOnClickListener(this);
        mTvLiveTime.setOnClickListener(this);
        mTvLeaveTime.setOnClickListener(this);

        mBtnCancel.setOnClickListener(this);

        // The checkbox marks the person as having no work unit. Checking it wipes the unit name,
        // the work address text and its tag, and the detail text, so setPostBean cannot pick up
        // stale values. It also hides the two address rows; unchecking only shows them again and
        // re-enables the unit name field.
        mCbWorkUnit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // 无业
                if (b) {
                    mEtWorkUnit.setText("");
                    mTvWorkAddress.setText("");
                    // The tag is cleared too because setPostBean reads the address from the tag,
                    // not from the visible text.
                    mTvWorkAddress.setTag("");
                    mEtWorkAddress.setText("");
                    mTrWorkAddress.setVisibility(View.GONE);
                    mTrWorkAddressDetail.setVisibility(View.GONE);
                } else {
                    mTrWorkAddress.setVisibility(View.VISIBLE);
                    mTrWorkAddressDetail.setVisibility(View.VISIBLE);
                }
                mEtWorkUnit.setEnabled(!b);
            }
        });
        // Checking this box empties and locks the householder name field. setPostBean still reads
        // the field, so an empty name is stored.
        mCbHouseHolderName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mEtHouseHolderName.setText("");
                }
                mEtHouseHolderName.setEnabled(!b);
            }
        });
        mBtnSubmit.setOnClickListener(this);

        // Tapping any text field dismisses an open picker (see the last case in onClick), so a
        // picker and the keyboard are not shown at the same time.
        mEtName.setOnClickListener(this);
        mEtIdCard.setOnClickListener(this);
        mEtCensusAddressDetail.setOnClickListener(this);
        mEtMobile.setOnClickListener(this);
        mEtLiveAddressDetail.setOnClickListener(this);
        mEtWorkUnit.setOnClickListener(this);
        mEtWorkAddress.setOnClickListener(this);

    }

    /**
     * Copies every bean value into its view. For the three address fields, the raw semicolon
     * string goes into the tag and parseAddress produces the readable text, keeping the tag/text
     * pair consistent with what showAddressPicker writes.
     */
    private void init() {
        mToolbar.setTitle(R.string.live_register);

        if (mPostBean != null) {
            mEtName.setText(mPostBean.getLiveName());
            mTvSex.setText(mPostBean.getLiveGender());
            mTvNation.setText(mPostBean.getLiveEthnic());
            mEtIdCard.setText(mPostBean.getLiveIdCard());
            mTvBirthday.setText(mPostBean.getLiveBirthday());
            mTvCensusAddress.setText(parseAddress(mPostBean.getResidenceAddress()));
            mTvCensusAddress.setTag(mPostBean.getResidenceAddress());
            mEtCensusAddressDetail.setText(mPostBean.getResidenceAddressDetails());
            mTvCensusType.setText(mPostBean.getResidenceAddressGenre());
            mEtMobile.setText(mPostBean.getLivePhone());
            mTvLiveAddress.setText(parseAddress(mPostBean.getLiveAddress()));
            mTvLiveAddress.setTag(mPostBean.getLiveAddress());
            mEtLiveAddressDetail.setText(mPostBean.getLiveAddressDetails());
            mTvLiveRoomType.setText(mPostBean.getLiveHomeGenre());
            mTvLiveReasonType.setText(mPostBean.getLiveReson());
            mTvLiveType.setText(mPostBean.getLiveManner());
            mTvRelationshipWithHouseHolder.setText(mPostBean.getOwnerRelation());
            mEtHouseHolderName.setText(mPostBean.getLiveOwnerName());
            mEtHouseHolderIdCard.setText(mPostBean.getLiveOwnerNameIdCard());
            mTvMarriageStatus.setText(mPostBean.getMarriageStatus());
            mTvCultureStatus.setText(mPostBean.getCulturalLevel());
            mTvPoliticsStatus.setText(mPostBean.getPoliticalStatus());
            mTvIndustry.setText(mPostBean.getProfession());
            mTvComeTime.setText(mPostBean.getComeTime());
            mTvLiveTime.setText(mPostBean.getLiveTime());
            mTvLeaveTime.setText(mPostBean.getLeaveTime());
            // A unit name equal to the no_work string is how setPostBean records a checked no-work
            // box, so matching it here restores that state. The hiding and clearing are done
            // directly rather than left to the checkbox listener.
            if (!TextUtils.isEmpty(mPostBean.getUnitName()) && getString(R.string.no_work).equals(mPostBean.getUnitName())) {
                mCbWorkUnit.setChecked(true);
                mEtWorkUnit.setEnabled(false);
                mTvWorkAddress.setText("");
                mTvWorkAddress.setTag("");
                mEtWorkAddress.setText("");
                mTrWorkAddress.setVisibility(View.GONE);
                mTrWorkAddressDetail.setVisibility(View.GONE);
            } else {
                mCbWorkUnit.setChecked(false);
                // Otherwise the work unit name and address are restored and their rows made
                // visible, with the address again split into display text and semicolon tag.
                mEtWorkUnit.setText(mPostBean.getUnitName());
                mTrWorkAddress.setVisibility(View.VISIBLE);
                mTrWorkAddressDetail.setVisibility(View.VISIBLE);
                mTvWorkAddress.setText(parseAddress(mPostBean.getUnitAddress()));
                mTvWorkAddress.setTag(mPostBean.getUnitAddress());
                mEtWorkAddress.setText(mPostBean.getUnitAddressDetail());
            }
        }

    }


    /**
     * Turns a stored "province;city;area" string into display text by dropping the separators,
     * e.g. "P;C;A" gives "PCA" and ";C;" gives "C". Null or empty input yields "".
     */
    private String parseAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        String[] arr = address.split(";");
        String result = "";
        for (int i = 0; i < arr.length; i++) {
            result += arr[i];
        }
        return result;
    }

    /**
     * Single dispatcher for all registered clicks. Each option view opens showPicker with its own
     * string-array resource, the birthday and time views open the date picker, and the three
     * address views open the area picker bound to that view.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSex:
                showPicker(R.array.LiveRegisterSex, mTvSex);
                break;
            case R.id.tvNation:
                showPicker(R.array.LiveRegisterNation, mTvNation);
                break;
            case R.id.tvBirthday:
                showDatePicker(mTvBirthday);
                break;
            case R.id.tvCensusAddress:
                showAddressPicker(mTvCensusAddress);
                break;
            case R.id.tvCensusType:
                showPicker(R.array.LiveRegisterCensusType, mTvCensusType);
                break;

            case R.id.tvLiveAddress:
                showAddressPicker(mTvLiveAddress);
                break;

            case R.id.tvLiveRoomType:
                showPicker(R.array.LiveRegisterLiveRoomType, mTvLiveRoomType);
                break;
            case R.id.tvLiveReasonType:
                showPicker(R.array.LiveRegisterLiveReasonType, mTvLiveReasonType);
                break;
            case R.id.tvLiveType:
                showPicker(R.array.LiveRegisterLiveType, mTvLiveType);
                break;

            case R.id.tvRelationshipWithHouseHolder:
                showPicker(R.array.LiveRegisterRelationshipWithHouseHolder, mTvRelationshipWithHouseHolder);
                break;
            case R.id.tvMarriageStatus:
                showPicker(R.array.LiveRegisterMarriageStatus, mTvMarriageStatus);
                break;
            case R.id.tvCultureStatus:
                showPicker(R.array.LiveRegisterCultureStatus, mTvCultureStatus);
                break;
            case R.id.tvPoliticsStatus:
                showPicker(R.array.LiveRegisterPoliticsStatus, mTvPoliticsStatus);
                break;
            case R.id.tvIndustry:
                showPicker(R.array.LiveRegisterIndustry, mTvIndustry);
                break;
            case R.id.tvWorkAddress:
                showAddressPicker(mTvWorkAddress);
                break;

            case R.id.tvComeTime:
                showDatePicker(mTvComeTime);
                break;
            case R.id.tvLiveTime:
                showDatePicker(mTvLiveTime);
                break;
            case R.id.tvLeaveTime:
                showDatePicker(mTvLeaveTime);
                break;
            case R.id.btnCancel:
                // Goes through the overridden finish(), so cancelling also saves the draft when
                // caching is on.
                finish();
                break;
            case R.id.btnSubmit:
                postCreate();
                break;
            case R.id.etName:
            case R.id.etIdCard:
            case R.id.etCensusAddressDetail:
            case R.id.etMobile:
            case R.id.etLiveAddressDetail:
            case R.id.etWorkUnit:
            case R.id.etWorkAddress:
                hideSinglePickerDialog();
                hideTimePickerView();
                hideAreaPickerDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        closeActivity();
        super.finish();
    }

    /**
     * Builds a one-level picker from a string-array resource and writes the chosen string into
     * tvValue when an item is selected. The soft keyboard is hidden first so it does not cover the
     * picker, which is anchored to the bottom of the window via the submit button.
     */
    private void showPicker(int arrayId, final TextView tvValue) {
        SoftKeybordUtils.hide(this);
        final String[] valueArray = getResources().getStringArray(arrayId);
        mSinglePickerDialog = new OptionLevelPicker(this);
        mSinglePickerDialog.setData(1, transformStrArrayToPickerDataList(valueArray));
        mSinglePickerDialog.setOnSelectedListener(new OptionLevelPicker.OnSelectedListener() {
            @Override
            public void onSelected(int idx_first, int idx_second, int idx_third) {
                tvValue.setText(valueArray[idx_first]);
            }
        });
        // Preselects the entry that equals the current text. If the array holds the same string
        // twice, the last index wins; if nothing matches, setSelected is never called and the
        // picker keeps its own default.
        String currentStr = tvValue.getText().toString();
        if (!TextUtils.isEmpty(currentStr)) {
            for (int i = 0; i < valueArray.length; i++) {
                if (currentStr.equals(valueArray[i])) {
                    mSinglePickerDialog.setSelected(new int[]{i});
                }
            }
        }
        mSinglePickerDialog.showAtLocation(mBtnSubmit, Gravity.BOTTOM, 0, 0);
    }

    private void hideSinglePickerDialog() {
        if (mSinglePickerDialog != null && mSinglePickerDialog.isShowing()) {
            mSinglePickerDialog.dismiss();
        }
    }

    /**
     * Wraps each string as a leaf PickerData whose children are null, giving the one-level data
     * showPicker needs. finalI copies the loop index because the anonymous class can only capture
     * an effectively final variable. A null array returns null rather than an empty list.
     */
    private List<PickerData> transformStrArrayToPickerDataList(final String[] strArray) {
        if (strArray == null) {
            return null;
        }
        List<PickerData> pickerDatas = new ArrayList<>();
        for (int i = 0; i < strArray.length; i++) {
            final int finalI = i;
            pickerDatas.add(new PickerData() {
                @Override
                public String getShowContent() {
                    return strArray[finalI];
                }

                @Override
                public List<PickerData> getChildData() {
                    return null;
                }
            });
        }
        return pickerDatas;
    }

    /**
     * Opens a year-month-day picker without wrap-around scrolling. The same SimpleDateFormat both
     * parses the current text for preselection and formats the chosen date, so values written here
     * can be read back next time.
     */
    private void showDatePicker(final TextView tv) {
        SoftKeybordUtils.hide(this);
        mTimePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        mTimePickerView.setCyclic(false);
        // The pattern puts year, two-digit month and two-digit day between fixed characters. Text
        // in any other shape fails to parse in the block below.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String dateStr = tv.getText().toString();
        try {
            if (!TextUtils.isEmpty(dateStr)) {
                mTimePickerView.setTime(simpleDateFormat.parse(dateStr));
            }
        } catch (ParseException e) {
            // An unparsable date is only logged; the picker then opens at its own default time
            // instead of failing.
            e.printStackTrace();
        }
        mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv.setText(simpleDateFormat.format(date));
            }
        });
        mTimePickerView.show();
    }

    private void hideTimePickerView() {
        if (mTimePickerView != null && mTimePickerView.isShowing()) {
            mTimePickerView.dismiss();
        }
    }


    /**
     * Opens a three-level picker over the province list parsed from the bundled city_json string,
     * rebuilt on every call. The target view's tag, if set, preselects the previous choice;
     * selecting writes the text and the semicolon tag back.
     */
    private void showAddressPicker(final TextView tv) {
        SoftKeybordUtils.hide(this);
        // 加载本地省市区
        String json = getString(R.string.city_json);
        Gson gson = new Gson();
        final List<LocalProviceBean> provinceDataList = gson.fromJson(json, new TypeToken<List<LocalProviceBean>>() {
        }.getType());

        mAreaPickerDialog = new OptionLevelPicker(this);
        mAreaPickerDialog.setData(3, provinceDataList);
        // Preselection looks up each level by display name. Any level that is not found stays at
        // index 0, and a level is only searched once the level above it has a non-empty name. For
        // example, tag "P;C;" splits to ["P","C"] because Java drops trailing empty strings, so
        // only province and city are searched. An empty tag splits to [""], leaving {0,0,0}.
        if (tv.getTag() != null) {
            String currentProvince = null;
            String currentCity = null;
            String currentArea = null;
            String[] arr = tv.getTag().toString().split(";");
            int[] currentSelected = new int[3];
            if (arr.length > 0 && !TextUtils.isEmpty(arr[0])) {
                currentProvince = arr[0];
                // The loop does not break, so if several provinces share a name, the last match is
                // used; the city and area loops behave the same way.
                for (int i = 0; i < provinceDataList.size(); i++) {
                    if (currentProvince.equals(provinceDataList.get(i).getShowContent())) {
                        currentSelected[0] = i;
                    }
                }
                if (arr.length > 1 && !TextUtils.isEmpty(arr[1]) && provinceDataList.get(currentSelected[0]).getChildData() != null) {
                    currentCity = arr[1];
                    for (int i = 0; i < provinceDataList.get(currentSelected[0]).getChildData().size(); i++) {
                        if (currentCity.equals(provinceDataList.get(currentSelected[0]).getChildData().get(i).getShowContent())) {
                            currentSelected[1] = i;
                        }
                    }
                    if (arr.length > 2 && !TextUtils.isEmpty(arr[2]) && provinceDataList.get(currentSelected[0])
                            .getChildData().get(currentSelected[1]) != null) {
                        currentArea = arr[2];
                        for (int i = 0; i < provinceDataList.get(currentSelected[0]).getChildData().get(currentSelected[1]).getChildData().size(); i++) {
                            if (currentArea.equals(provinceDataList.get(currentSelected[0])
                                    .getChildData().get(currentSelected[1]).getChildData().get(i).getShowContent())) {
                                currentSelected[2] = i;
                            }
                        }
                    }
                }
            }
            // Called whenever a tag exists, even if nothing matched, in which case the first
            // province, city and area are preselected.
            mAreaPickerDialog.setSelected(currentSelected);
        }
        // Each index is checked against its list size and each child list for null, so a missing
        // level leaves that part as an empty string instead of throwing.
        mAreaPickerDialog.setOnSelectedListener(new OptionLevelPicker.OnSelectedListener() {
            @Override
            public void onSelected(int idx_first, int idx_second, int idx_third) {
                String province = "";
                String city = "";
                String area = "";
                if (idx_first < provinceDataList.size()) {
                    province = provinceDataList.get(idx_first).getName();
                    List<LocalCityBean> cities = provinceDataList.get(idx_first).getCitymodelarr();
                    if (cities != null && idx_second < cities.size()) {
                        city = cities.get(idx_second).getName();
                        List<LocalAreaBean> areas = cities.get(idx_second).getRegionmodelarr();
                        if (areas != null && idx_third < areas.size()) {
                            area = areas.get(idx_third).getName();
                        }
                    }
                }
                tv.setText(province + city + area);
                // The tag always keeps all three positions, e.g. a province with no matching city
                // gives "P;;". Keeping the positions lets the preselection above and parseAddress
                // split it back by level.
                tv.setTag(province + ";" + city + ";" + area);
            }
        });
        mAreaPickerDialog.showAtLocation(mBtnSubmit, Gravity.BOTTOM, 0, 0);
    }

    private void hideAreaPickerDialog() {
        if (mAreaPickerDialog != null && mAreaPickerDialog.isShowing()) {
            mAreaPickerDialog.dismiss();
        }
    }

    /**
     * setPostBean runs first so validation sees the current view values. Checks run in form order
     * and stop at the first failure. Empty fields show the generic input tip; a non-empty phone
     * that InputCheckUtil rejects shows the mobile-format message. Householder name and ID card
     * and the three time fields are not checked.
     */
    private void postCreate() {
        setPostBean();
        if (TextUtils.isEmpty(mPostBean.getLiveName())) {
            toastInputTip();
            return;
        }
        if (TextUtils.isEmpty(mPostBean.getLiveGender())) {
            toastInputTip();
            return;
        }
        if (TextUtils.isEmpty(mPostBean.getLiveEthnic())) {
            toastInputTip();
            return;
        }
        if (TextUtils.isEmpty(mPostBean.getLiveIdCard())) {
            toastInputTip();
            return;
        }
        if (TextUtils.isEmpty(mPostBean.getLiveBirthday())) {
            toastInputTip();
            return;
        }
        if (TextUtils.isEmpty(mPostBean.getResidenceAddress())) {
            toastInputTip();
            return;
        }
        if (TextUtils.isEmpty(mPostBean.getResidenceAddressDetails())) {
            toastInputTip();
            return;
        }
        if (TextUtils.isEmpty(mPostBean.getResidenceAddressGenre())) {
            toastInputTip();
            return;
        }
        if (TextUtils.isEmpty(mPostBean.getLivePhone())) {
            toastInputTip();
            return;
        }
        if (!InputCheckUtil.isMobile(mPostBean.getLivePhone())) {
            APPUtil.showToast(this, getString(R.string.please_input_correct_mobile));
            return;
        }
        if (TextUtils.isEmpty(mPostBean.getLiveAddress())) {
            toastInputTip();
            return;
        }
        if (TextUtils.isEmpty(mPostBean.getLiveAddressDetails())) {
            toastInputTip();
            return;
        }
        if (TextUtils.isEmpty(mPostBean.getLiveHomeGenre())) {
            toastInputTip();
            return;
        }
        if (TextUtils.isEmpty(mPostBean.getLiveReson())) {
            toastInputTip();
            return;
        }
        if (TextUtils.isEmpty(mPostBean.getLiveManner())) {
            toastInputTip();
            return;
        }
        if (TextUtils.isEmpty(mPostBean.getOwnerRelation())) {
            toastInputTip();
            return;
        }
        if (TextUtils.isEmpty(mPostBean.getMarriageStatus())) {
            toastInputTip();
            return;
        }
        if (TextUtils.isEmpty(mPostBean.getCulturalLevel())) {
            toastInputTip();
            return;
        }
        if (TextUtils.isEmpty(mPostBean.getPoliticalStatus())) {
            toastInputTip();
            return;
        }
        if (TextUtils.isEmpty(mPostBean.getProfession())) {
            toastInputTip();
            return;
        }
        // The unit name always passes when the no-work box is checked, because setPostBean fills
        // it with the no_work string. The unit address and detail are only required when the box
        // is unchecked, since they are blanked otherwise.
        if (TextUtils.isEmpty(mPostBean.getUnitName())) {
            toastInputTip();
            return;
        }
        if (!mCbWorkUnit.isChecked()) {
            if (TextUtils.isEmpty(mPostBean.getUnitAddress())) {
                toastInputTip();
                return;
            }
            if (TextUtils.isEmpty(mPostBean.getUnitAddressDetail())) {
                toastInputTip();
                return;
            }
        }

        // The request is built from the user API with the filled bean and bound to this activity's
        // lifecycle. Only the success path is handled here.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getUserApi().setLiveInfo(mPostBean), this.<EmptyData>bindToLifecycle())
                .subscribe(new ProgressObserver<EmptyData>(this) {
                    @Override
                    public void onNext(EmptyData data) {
                        APPUtil.showToast(LiveRegisterActivity.this, getString(R.string.set_live_info_success));
                        // Without caching the screen was opened to edit existing data, so the
                        // result goes back through an EventBus event. With caching, the success
                        // screen is started with the submitted bean.
                        if (!mIsNeedCache) {
                            sendEditSuccessEvent();
                        } else {
                            startActivity(LiveRegisterSuccessActivity.buildIntent(LiveRegisterActivity.this, mPostBean));
                        }
                        // Closing runs the overridden finish(), so with caching on, the
                        // just-submitted bean is also written to the cache.
                        LiveRegisterActivity.this.finish();
                    }
                });
    }

    private void toastInputTip() {
        APPUtil.showToast(this, getString(R.string.live_register_input_tip));
    }

    /**
     * Creates the bean only if none exists, so fields the form never touches keep whatever the
     * intent or cache supplied. Each address is copied from its view's tag only when the tag is
     * non-null; a view that never got a tag leaves the bean's previous address, which is null on a
     * new bean.
     */
    private void setPostBean() {
        if (mPostBean == null) {
            mPostBean = new LiveRegisterPostBean();
        }
        mPostBean.setLiveName(mEtName.getText().toString());
        mPostBean.setLiveGender(mTvSex.getText().toString());
        mPostBean.setLiveEthnic(mTvNation.getText().toString());
        mPostBean.setLiveIdCard(mEtIdCard.getText().toString());
        mPostBean.setLiveBirthday(mTvBirthday.getText().toString());
        if (mTvCensusAddress.getTag() != null) {
            mPostBean.setResidenceAddress(mTvCensusAddress.getTag().toString());
        }
        mPostBean.setResidenceAddressDetails(mEtCensusAddressDetail.getText().toString());
        mPostBean.setResidenceAddressGenre(mTvCensusType.getText().toString());
        mPostBean.setLivePhone(mEtMobile.getText().toString());
        if (mTvLiveAddress.getTag() != null) {
            mPostBean.setLiveAddress(mTvLiveAddress.getTag().toString());
        }
        mPostBean.setLiveAddressDetails(mEtLiveAddressDetail.getText().toString());
        mPostBean.setLiveHomeGenre(mTvLiveRoomType.getText().toString());
        mPostBean.setLiveReson(mTvLiveReasonType.getText().toString());
        mPostBean.setLiveManner(mTvLiveType.getText().toString());
        mPostBean.setOwnerRelation(mTvRelationshipWithHouseHolder.getText().toString());
        mPostBean.setLiveOwnerName(mEtHouseHolderName.getText().toString());
        mPostBean.setLiveOwnerNameIdCard(mEtHouseHolderIdCard.getText().toString());
        mPostBean.setMarriageStatus(mTvMarriageStatus.getText().toString());
        mPostBean.setCulturalLevel(mTvCultureStatus.getText().toString());
        mPostBean.setPoliticalStatus(mTvPoliticsStatus.getText().toString());
        mPostBean.setProfession(mTvIndustry.getText().toString());

        // A checked no-work box is stored as the no_work string with blank addresses. init uses
        // that exact string to restore the checked state.
        if (mCbWorkUnit.isChecked()) {
            mPostBean.setUnitName(getString(R.string.no_work));
            mPostBean.setUnitAddress("");
            mPostBean.setUnitAddressDetail("");
        } else {
            mPostBean.setUnitName(mEtWorkUnit.getText().toString());
            if (mTvWorkAddress.getTag() != null) {
                mPostBean.setUnitAddress(mTvWorkAddress.getTag().toString());
            }
            mPostBean.setUnitAddressDetail(mEtWorkAddress.getText().toString());
        }

        mPostBean.setComeTime(mTvComeTime.getText().toString());
        mPostBean.setLiveTime(mTvLiveTime.getText().toString());
        mPostBean.setLeaveTime(mTvLeaveTime.getText().toString());
    }

    /**
     * Does nothing unless caching is on; otherwise it copies the views into mPostBean and saves it
     * through UserSpUtil, so the next cached launch restores the draft.
     */
    private void closeActivity() {
        if (mIsNeedCache) {
            setPostBean();
            UserSpUtil.saveLiveRegisterInfo(this, mPostBean);
        }
    }

    /**
     * Static and based on the application instance, so other screens can clear the saved draft
     * without holding this activity.
     */
    public static void clearLiveRegisterCache() {
        UserSpUtil.clearLiveRegisterInfo(ZlpApplication.getInstance());
    }

    /**
     * Used only in the non-caching edit flow. It posts the submitted bean on the default EventBus
     * so a subscriber can refresh its copy.
     */
    private void sendEditSuccessEvent() {
        LiveRegisterEditSuccessEvent event = new LiveRegisterEditSuccessEvent();
        event.setLiveRegisterPostBean(mPostBean);
        EventBus.getDefault().post(event);
    }
}
