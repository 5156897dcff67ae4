/*
 * Lets the user fill in a listing's title and description and tick highlights and furniture in two
 * three-column grids, then posts the result on the default EventBus and closes. doAfterCreateView
 * binds views, sets header texts, builds both adapters, loads data from the launching intent and
 * adds the length watchers, in that order. The adapters report selections through onItemClick,
 * which stores them in selectPoint and selectFurn. The finish button checks those lists together
 * with the text fields before posting.
 */
package com.seltevik.heyzhima.ui.renting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.ui.renting.adapter.RentFitDescribeAdapter;
import com.seltevik.heyzhima.ui.renting.bean.RentFitDescribeBean;
import com.seltevik.heyzhima.ui.renting.bean.RentReleaseBasicBean;
import com.seltevik.heyzhima.utils.ToastTool;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class RentFitDescribeActivity extends ZlpBaseActivity implements RentFitDescribeAdapter.OnItemListener, View.OnClickListener {


    /**
     * These views are assigned by ButterKnife.bind in doAfterCreateView and are null before it.
     */
    TextView tvReturn;
    RecyclerView rvPoints;
    RecyclerView rvFurniture;
    EditText etDescribe;
    TextView tvRight;
    LinearLayout llConfig;
    LinearLayout llPoint;
    EditText etTittle;

    private GridLayoutManager mPointsLayoutManager;
    private RentFitDescribeAdapter mPointsAdapter;
    private GridLayoutManager mFurnLayoutManager;
    private RentFitDescribeAdapter mFurnAdapter;

    /**
     * Full option lists shown in the grids; initData may replace these references with lists read
     * from JSON.
     */
    private ArrayList<RentReleaseBasicBean.PointsBean> mPointList = new ArrayList<>();
    private ArrayList<RentReleaseBasicBean.FurnitureBean> mFurnList = new ArrayList<>();

    /**
     * Selection lists sent out on finish; onItemClick or initData (type 1) replace the references.
     */
    private ArrayList<RentReleaseBasicBean.PointsBean> selectPoint = new ArrayList<>();
    private ArrayList<RentReleaseBasicBean.FurnitureBean> selectFurn = new ArrayList<>();

    /**
     * Expects msg.obj to be a RentFitDescribeBean; it fills both text fields and asks each adapter
     * to mark that bean's lists as selected against mPointList and mFurnList.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RentFitDescribeBean describeBean = (RentFitDescribeBean) msg.obj;
            etTittle.setText(describeBean.getTittle());
            etDescribe.setText(describeBean.getDes());
            mPointsAdapter.updateSelectData(mPointList, describeBean.getPointList());
            mFurnAdapter.updateSelectData(mFurnList, describeBean.getFurnList());
        }
    };


    /**
     * desInfoType 0 means desInfo is JSON for RentReleaseBasicBean (fresh options), 1 means JSON
     * for a RentFitDescribeBean saved earlier.
     */
    public static Intent buildIntent(Context mContext, String desInfo, int desInfoType) {
        Intent intent = new Intent(mContext, RentFitDescribeActivity.class);
        intent.putExtra("desInfo", desInfo);
        intent.putExtra("desInfoType", desInfoType);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void doAfterCreateView() {
        // Binding must come first because every later step uses the views, and initAdapter must
        // run before initData, which calls setData on the adapters.
        ButterKnife.bind(this);
        initText();
        initAdapter();
        initData();
        initListener();
    }

    private void initListener() {

        etTittle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // At 30 or more trimmed characters each edit shows a toast; the text itself is
                // left unchanged here.
                if (etTittle.getText().toString().trim().length() >= 30) {
                    ToastTool.MyToast(RentFitDescribeActivity.this, "最多输入30个字符");
                }
            }
        });


        etDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The same warning pattern, with a limit of 300 trimmed characters for the
                // description.
                if (etDescribe.getText().toString().trim().length() >= 300) {
                    ToastTool.MyToast(RentFitDescribeActivity.this, "最多输入300个字符");
                }
            }
        });

    }

    private void initData() {
        Gson gson = new Gson();
        // A missing extra reads as 0, the fresh-options case; any value other than 0 or 1 loads
        // nothing and leaves both grids empty.
        final int type = getIntent().getIntExtra("desInfoType", 0);
        String desInfo = getIntent().getStringExtra("desInfo");
        if (type == 0) {
            RentReleaseBasicBean basicBean = gson.fromJson(desInfo, RentReleaseBasicBean.class);
            // The casts assume Gson produced ArrayList instances for these list fields.
            mPointList = (ArrayList<RentReleaseBasicBean.PointsBean>) basicBean.getPoints();
            mFurnList = (ArrayList<RentReleaseBasicBean.FurnitureBean>) basicBean.getFurniture();
            mFurnAdapter.setData(mFurnList);
            mPointsAdapter.setData(mPointList);
        } else if (type == 1) {
            // Restores an earlier entry: the saved lists feed the grids and also become the
            // selections, so finishing without touching the grids resends them unchanged.
            RentFitDescribeBean describeBean = gson.fromJson(desInfo, RentFitDescribeBean.class);
            etTittle.setText(describeBean.getTittle());
            etDescribe.setText(describeBean.getDes());
            mPointsAdapter.setData(describeBean.getPointList());
            mFurnAdapter.setData(describeBean.getFurnList());
            selectPoint = (ArrayList<RentReleaseBasicBean.PointsBean>) describeBean.getPointList();
            selectFurn = (ArrayList<RentReleaseBasicBean.FurnitureBean>) describeBean.getFurnList();
        }

    }


    private void initAdapter() {
        // Three columns each, so nine options fill three rows.
        mPointsLayoutManager = new GridLayoutManager(this, 3);
        mFurnLayoutManager = new GridLayoutManager(this, 3);
        // The third argument is the type code the adapter passes back to onItemClick; both
        // adapters report to this activity.
        mPointsAdapter = new RentFitDescribeAdapter(this, mPointList, 2, this);
        mFurnAdapter = new RentFitDescribeAdapter(this, mFurnList, 1, this);

        rvPoints.setLayoutManager(mPointsLayoutManager);
        rvPoints.setAdapter(mPointsAdapter);
        rvFurniture.setLayoutManager(mFurnLayoutManager);
        rvFurniture.setAdapter(mFurnAdapter);
    }

    private void initText() {
        // The header's return text doubles as the screen title, and the right-hand text becomes
        // the visible finish button.
        tvReturn.setText(getResources().getString(R.string.tv_desc));
        tvRight.setText(getResources().getString(R.string.tv_finish));
        tvRight.setVisibility(View.VISIBLE);
        llConfig.setVisibility(View.VISIBLE);
        llPoint.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListener() {
        tvReturn.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    // type 2 is the highlights adapter, type 1 the furniture adapter
    @Override
    public void onItemClick(int type, ArrayList selectLists) {
        switch (type) {
            case 2:
                // Stores the adapter's list reference as is, unchecked; later adapter changes to
                // that list show up here.
                selectPoint = selectLists;
                break;
            case 1:
                selectFurn = selectLists;
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rent_fit_describe;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // tv_return closes the screen without posting anything.
            case R.id.tv_return:
                finish();
                break;
            // t_right is the id bound to tvRight, so this case is the finish button.
            case R.id.t_right:


                // Whitespace-only input counts as empty because of trim.
                if(etTittle.getText().toString().trim().equals("")){
                    ToastTool.otherToast(RentFitDescribeActivity.this, R.mipmap.nav_btn_information,"请填写标题信息");
                    return;
                }

                if(etDescribe.getText().toString().trim().equals("")){
                    ToastTool.otherToast(RentFitDescribeActivity.this, R.mipmap.nav_btn_information,"请填写描述信息");
                    return;
                }
                // At least one highlight must be selected; furniture is optional. selectPoint is
                // filled from an earlier entry or through onItemClick.
                boolean select = false;
                // Example: with three points where only the second has isSelect true, select ends
                // true; with none flagged, or an empty list, it stays false.
                for(int i=0;i<selectPoint.size();i++){
                    if(selectPoint.get(i).isSelect()){
                        select = true;
                    }
                }
                if(select != true){
                    ToastTool.otherToast(RentFitDescribeActivity.this, R.mipmap.nav_btn_information,"请选择房屋亮点");
                    return;
                }

                // The posted bean carries the lists as held, with their isSelect flags, plus the
                // trimmed description and title; receivers get it before the screen closes.
                EventBus.getDefault()
                        .post(new RentFitDescribeBean(selectPoint, selectFurn, etDescribe.getText().toString().trim(),
                                etTittle.getText().toString().trim()));
                finish();
                break;
        }
    }
}
