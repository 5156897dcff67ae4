/*
 * Shows three guide images as ViewPager pages, building a full-size SimpleDraweeView for each page
 * on demand and loading its drawable through a resource URI. The page object returned to ViewPager
 * is the view itself. That is why isViewFromObject compares by identity and destroyItem can cast
 * the object back to a View to remove it.
 */
package com.seltevik.heyzhima.adapter.vpadapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.utils.FrescoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 引导页 适配器
 */
public class FirstGuideVpAdapter extends PagerAdapter {
    
    private Context mContext;
    /**
     * Page order follows this array, so the second page shows ic_first_guide_3 and the third shows
     * ic_first_guide_2.
     */
    private int[] mData = new int[]{R.mipmap.ic_first_guide_1, R.mipmap.ic_first_guide_3, R.mipmap.ic_first_guide_2};
    private List<SimpleDraweeView> mViewList = new ArrayList<>();

    public FirstGuideVpAdapter(Context mContext){
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mData.length;
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView view = new SimpleDraweeView(mContext);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setImageURI(FrescoHelper.getResUri(mData[position]));
        container.addView(view);
        mViewList.add(view);
        return view;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
