/*
 * Shows five usage-guide images as ViewPager pages, creating a full-size SimpleDraweeView per page
 * and loading its drawable by resource URI. Each page object is the view itself, matched by
 * identity in isViewFromObject. mViewList follows the pages the pager currently holds.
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
 * Description: 使用引导页 适配器
 */
public class UseGuideVpAdapter extends PagerAdapter {
    
    private Context mContext;
    private int[] mData = new int[]{R.mipmap.ic_use_guide_1, R.mipmap.ic_use_guide_2,
            R.mipmap.ic_use_guide_3, R.mipmap.ic_use_guide_4, R.mipmap.ic_use_guide_5};
    /**
     * Views are appended in creation order and removed when their page is destroyed.
     */
    private List<SimpleDraweeView> mViewList = new ArrayList<>();

    public UseGuideVpAdapter(Context mContext){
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
        // position indexes mData directly and stays within 0 to 4 because getCount returns the
        // array length.
        view.setImageURI(FrescoHelper.getResUri(mData[position]));
        container.addView(view);
        mViewList.add(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view from both the container and mViewList lets the list shrink again as
        // pages leave the pager's window.
        container.removeView((View) object);
        mViewList.remove(object);
    }
}
