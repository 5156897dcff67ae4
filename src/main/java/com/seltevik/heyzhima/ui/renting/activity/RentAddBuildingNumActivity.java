/*
 * Collects a hand-typed building number, unit number and door number, and returns the building and
 * unit as a two-entry path. Each of the two radio buttons stands for "no number" for its field and
 * is kept in step with the text. Checking a button writes a fixed literal into its field; typing
 * any other text unchecks it; focusing the field also unchecks it but leaves the text. The confirm
 * button checks the building and unit fields in that order, posts the result as a sticky EventBus
 * event, and finishes with result code 1.
 */
package com.seltevik.heyzhima.ui.renting.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.ui.renting.bean.BlockBean;
import com.seltevik.heyzhima.utils.ToastTool;
import com.seltevik.heyzhima.utils.sputils.CommonSpUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class RentAddBuildingNumActivity extends ZlpBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener {

    @BindView(R.id.rb_tablet_num)
    RadioButton rbTabletNum;
    @BindView(R.id.rb_element_num)
    RadioButton rbElementNum;
    @BindView(R.id.et_element_num)
    EditText etElementNum;
    @BindView(R.id.et_tablet_num)
    EditText etTabletNum;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.t_right)
    TextView tRight;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    /**
     * Only its path is filled on this page; the same instance is posted on every successful
     * confirm.
     */
    BlockBean mBlockBean = new BlockBean();

    @Override
    public int getLayoutId() {
        return R.layout.activity_entry_building_num;
    }

    @Override
    protected void doAfterCreateView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void setListener() {
        tRight.setText("完成");
        tRight.setVisibility(View.VISIBLE);
        tRight.setOnClickListener(this);
        tvReturn.setText("输入房屋地址");
        tvReturn.setOnClickListener(this);
        etElementNum.setOnFocusChangeListener(this);
        etTabletNum.setOnFocusChangeListener(this);
        // The door-number field and its radio button are linked both ways: onCheckedChanged writes
        // the literal into the field, and this watcher sets the button from the field's trimmed
        // text.
        etTabletNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The whole trimmed text must equal the literal, so any extra character unchecks
                // the button. When onCheckedChanged writes the literal, this line runs again and
                // calls setChecked(true) on a button that is already checked, which does not fire
                // the listener again.
                if (etTabletNum.getText().toString().trim().equals("无门牌号")) {
                    rbTabletNum.setChecked(true);
                } else rbTabletNum.setChecked(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied field gets its prompt hint back.
                if (etTabletNum.getText().toString().trim().equals("")) {
                    etTabletNum.setHint("请输入门牌号");
                }
            }
        });
        etElementNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (etElementNum.getText().toString().trim().equals("无单元号")) {
                    rbElementNum.setChecked(true);
                } else rbElementNum.setChecked(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etElementNum.getText().toString().trim().equals("")) {
                    etElementNum.setHint("请输入单元号");
                }
            }
        });
        // onCheckedChanged writes into the fields, so both directions of the link go through the
        // watchers added above.
        rbTabletNum.setOnCheckedChangeListener(this);
        rbElementNum.setOnCheckedChangeListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_return:
                finish();
                break;
            case R.id.t_right:
                // The building number is checked before the unit number; the first empty one shows
                // a toast, and nothing is posted or returned.
                if (etNum.getText().toString().trim().equals("")) {
                    ToastTool.otherToast(this, R.mipmap.nav_btn_information, "请输入楼栋号");
                } else {
                    // The path always holds the building first and the unit second.
                    ArrayList<String> path = new ArrayList<>();
                    path.add(etNum.getText().toString().trim());
                    if (etElementNum.getText().toString().trim().equals("")) {
                        ToastTool.otherToast(this, R.mipmap.nav_btn_information, "请输入单元号");
                    } else {
                        path.add(etElementNum.getText().toString().trim());
                        mBlockBean.setPath(path);
                        // A sticky post stays with EventBus, so a subscriber that registers after
                        // this page closes still receives it.
                        EventBus.getDefault().postSticky(mBlockBean);
                        // Overwrites the stored building and room pair with empty strings.
                        CommonSpUtil.saveRentingBlockAndNum(this, "", "");
                        // RentBuildingNumActivity in this document finishes itself when it gets
                        // result code 1.
                        setResult(1, new Intent());
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.rb_tablet_num:
                if (b) {
                    etTabletNum.setText("无门牌号");
                    etTabletNum.setSelection(etTabletNum.getText().toString().length());
                }
                break;
            case R.id.rb_element_num:
                // Unchecking the unit button leaves its text unchanged.
                if (b) {
                    etElementNum.setText("无单元号");
                }
                // Unlike the door-number case, this runs on uncheck too, so the cursor goes to the
                // end of the text either way.
                etElementNum.setSelection(etElementNum.getText().toString().length());
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        switch (view.getId()) {
            case R.id.et_tablet_num:
                // Focusing a field only clears its button; the literal stays in the field until
                // the user edits it.
                if (b) {
                    rbTabletNum.setChecked(false);
                }
                break;
            case R.id.et_element_num:
                if (b) {
                    rbElementNum.setChecked(false);
                }
                break;
        }
    }
}
