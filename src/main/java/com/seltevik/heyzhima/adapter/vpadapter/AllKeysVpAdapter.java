/*
 * Gives a ViewPager a fixed list of grid fragments, one page per fragment, and lets
 * FragmentStatePagerAdapter save and drop the state of off-screen pages.
 */
package com.seltevik.heyzhima.adapter.vpadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.seltevik.heyzhima.ui.key.fragment.AllKeysGirdFragment;

import java.util.List;

public class AllKeysVpAdapter extends FragmentStatePagerAdapter {
    
    private List<AllKeysGirdFragment> mFragmentList;
    public AllKeysVpAdapter(FragmentManager fm,List<AllKeysGirdFragment> fragmentList) {
        super(fm);
        this.mFragmentList = fragmentList;
    }
    
    @Override
    public Fragment getItem(int position) {
        // A null list or an out-of-range position returns null instead of throwing.
        if (mFragmentList == null || position >= mFragmentList.size()) {
            return null;
        }
        return mFragmentList.get(position);
    }
    
    @Override
    public int getCount() {
        // Reports zero pages while no list was given.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
