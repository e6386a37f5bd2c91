/*
 * Pager adapter over a fixed list of fragments: page n is fragmentList.get(n) and the page count
 * is the list size. The list is kept by reference rather than copied.
 */
package com.rensatix.newperson.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment of the given list, in list order.
 */
public class CommonViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList;

    public CommonViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment instance each time it is asked for the same position.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
