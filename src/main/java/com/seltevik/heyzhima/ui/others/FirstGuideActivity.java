/*
 * Shows a first-run guide as a swipeable pager with a row of page dots, and opens the main screen
 * when the button on the last page is tapped. doAfterCreateView builds three dots, with the first
 * enabled, before attaching the adapter and page listener. The listener then keeps one dot enabled
 * to mark the current page and shows the button only while the adapter's last page is selected.
 */
package com.seltevik.heyzhima.ui.others;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.adapter.vpadapter.FirstGuideVpAdapter;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动引导页
 */
public class FirstGuideActivity extends ZlpBaseActivity {
    @BindView(R.id.vpGuide)
    ViewPager mVpGuide;
    @BindView(R.id.llDotContainer)
    LinearLayout mLlDotContainer;
    @BindView(R.id.btnExperience)
    ImageButton mBtnExperience;


    private FirstGuideVpAdapter mFirstGuideVpAdapter;

    /**
     * Dots in pager order, so the index of each dot matches the page it marks.
     */
    private List<ImageView> mDotViewList = new ArrayList<>();

    public static Intent buildIntent(Context context) {
        return new Intent(context, FirstGuideActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_first_guide;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void doAfterCreateView() {
        // Dots are created before the listener is attached, since onPageSelected indexes into this
        // list.
        addDotToContainer(3);

        mFirstGuideVpAdapter = new FirstGuideVpAdapter(this);
        mVpGuide.setAdapter(mFirstGuideVpAdapter);

        mVpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Disables every dot and then enables the selected one; the loop bound matches the
                // three dots built in doAfterCreateView.
                for (int i = 0; i < 3; i++) {
                    mDotViewList.get(i).setEnabled(false);
                }
                mDotViewList.get(position).setEnabled(true);

                // The button appears only on the adapter's final page and is hidden again when the
                // user swipes back.
                if (position == mFirstGuideVpAdapter.getCount() - 1) {
                    mBtnExperience.setVisibility(View.VISIBLE);
                } else {
                    mBtnExperience.setVisibility(View.GONE);
                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    protected void setListener() {

    }

    /**
     * 添加小圆点
     */
    private void addDotToContainer(int count) {
        for (int i = 0; i < count; i++) {
            ImageView dotView = createDotView();
            if (i == 0) {
                dotView.setEnabled(true);
            } else {
                dotView.setEnabled(false);
            }
            mDotViewList.add(dotView);
            mLlDotContainer.addView(dotView);
        }
    }

    private ImageView createDotView() {
        // Inflated without a parent; addView in addDotToContainer is what attaches it to the row.
        return (ImageView) LayoutInflater.from(this).inflate(R.layout.view_dot, null);
    }

    @OnClick(R.id.btnExperience)
    public void onViewClicked() {
        Intent intent = MainActivity.buildIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
