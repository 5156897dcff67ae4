/*
 * Pages through a guide in a ViewPager filled by UseGuideVpAdapter, using previous, next and close
 * buttons. The int extra intent_from is read once in doAfterCreateView and decides the rest of the
 * behaviour. When it equals FROM_USE_GUIDE, the close button shows, back works, and the last page
 * is an end. Otherwise close is hidden, back is ignored, and next on the last page opens
 * MainActivity with FLAG_ACTIVITY_CLEAR_TASK added.
 */
package com.seltevik.heyzhima.ui.others;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.vpadapter.UseGuideVpAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.ui.main.MainActivity;

public class UseGuideActivity extends ZlpBaseActivity {
    public static final int FROM_USE_GUIDE = 0x03e9;

    @BindView(R.id.vpGuide)
    ViewPager mVpGuide;
    @BindView(R.id.ivClose)
    ImageButton mIvClose;
    @BindView(R.id.btnPre)
    ImageButton mBtnPre;
    @BindView(R.id.btnNext)
    ImageButton mBtnNext;

    private UseGuideVpAdapter mUseGuideVpAdapter;

    /**
     * Is -1 when the extra is absent, and stays 0 when there is no intent at all.
     */
    private int mFrom;

    public static Intent buildIntent(Context context, int from) {
        Intent intent = new Intent(context, UseGuideActivity.class);
        intent.putExtra("intent_from", from);
        return intent;
    }

    @Override
    protected void doAfterCreateView() {
        getIntentData();
        showIvClose(mFrom);
        mUseGuideVpAdapter = new UseGuideVpAdapter(this);
        mVpGuide.setAdapter(mUseGuideVpAdapter);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) return;
        mFrom = intent.getIntExtra("intent_from", -1);
    }

    private void showIvClose(int from) {
        if (from == FROM_USE_GUIDE) {
            mIvClose.setVisibility(View.VISIBLE);
        } else {
            mIvClose.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ivClose, R.id.btnPre, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.btnPre:
                pre();
                break;
            case R.id.btnNext:
                next();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back only leaves the guide when it was opened from the guide entry
        if (mFrom != FROM_USE_GUIDE) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Does nothing on page 0. Stepping back shows next again, which next() may have hidden on the
     * last page, and hides previous once page 0 is reached.
     */
    private void pre() {
        int currentItem = mVpGuide.getCurrentItem();
        if (currentItem == 0) return;
        mVpGuide.setCurrentItem(--currentItem);
        if (mVpGuide.getCurrentItem() == 0) {
            mBtnPre.setVisibility(View.GONE);
        }
        if (mBtnNext.getVisibility() == View.GONE) {
            mBtnNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With 3 pages, next on page 1 moves to page 2, the last. Next there opens MainActivity unless
     * mFrom is FROM_USE_GUIDE; in that case the button was already hidden on arrival. Previous is
     * shown again after any next.
     */
    private void next() {
        int currentItem = mVpGuide.getCurrentItem();
        if (currentItem == (mUseGuideVpAdapter.getCount() - 1)) {
            onLastPageNext();
        } else {
            mVpGuide.setCurrentItem(++currentItem);
        }
        if (mVpGuide.getCurrentItem() == (mUseGuideVpAdapter.getCount() - 1) && mFrom == FROM_USE_GUIDE) {
            mBtnNext.setVisibility(View.GONE);
        }
        if (mBtnPre.getVisibility() == View.GONE) {
            mBtnPre.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The activity is not finished here; MainActivity is started from the intent
     * MainActivity.buildIntent returns, with FLAG_ACTIVITY_CLEAR_TASK added.
     */
    private void onLastPageNext() {
        if (mFrom == FROM_USE_GUIDE) return;
        Intent intent = MainActivity.buildIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_use_guide;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void setListener() {

    }
}
