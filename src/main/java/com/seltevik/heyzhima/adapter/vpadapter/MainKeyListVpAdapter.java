/*
 * Builds the key pager from one KeyListKeyFragment per key, followed by a single
 * KeyListAddFragment as the last page. setKeyList rebuilds the key and fragment lists together and
 * then notifies the pager. getItemPosition makes the pager recreate every page after that, so the
 * fragment at each index matches the current key list.
 */
package com.seltevik.heyzhima.adapter.vpadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.seltevik.heyzhima.ad.AdCallBack;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.ui.key.fragment.KeyListAddFragment;
import com.seltevik.heyzhima.ui.key.fragment.KeyListKeyFragment;

import java.util.ArrayList;
import java.util.List;

public class MainKeyListVpAdapter extends FragmentStatePagerAdapter {
    private List<DwellerKey> mKeyList;
    private List<Fragment> mShowFragment;
    private AdCallBack adCallBack;
    
    public MainKeyListVpAdapter(FragmentManager fm,AdCallBack adCallBack) {
        super(fm);
        this.adCallBack=adCallBack;
        this.mKeyList = new ArrayList<>();
        this.mShowFragment = new ArrayList<>();
        // Starting with null leaves only the add page, so getCount is 1 before any keys arrive.
        setKeyList(null);
    }

    /**
     * Key pages built through this constructor get a null ad callback.
     */
    public MainKeyListVpAdapter(FragmentManager fm) {
        this(fm, null);
    }
    
    public void setKeyList(List<DwellerKey> keyList) {
        this.mKeyList.clear();
        this.mShowFragment.clear();
        // For example, two keys produce three pages with the add page at index 2. Null or empty
        // input still produces the add page.
        if (!(keyList == null || keyList.isEmpty())) {
            this.mKeyList.addAll(keyList);
            for (int i = 0; i < this.mKeyList.size(); i++) {
                mShowFragment.add(new KeyListKeyFragment().buildInstance(mKeyList.get(i),adCallBack));
            }
        }
        this.mShowFragment.add(KeyListAddFragment.buildInstance());
        this.notifyDataSetChanged();
    }
    
    /**
     * Returns the adapter's own list, not a copy. Editing it does not rebuild the fragments; only
     * setKeyList does.
     */
    public List<DwellerKey> getKeyList() {
        return mKeyList;
    }
    
    @Override
    public Fragment getItem(int position) {
        return mShowFragment.get(position);
    }
    
    @Override
    public int getCount() {
        return mShowFragment.size();
    }
    
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
