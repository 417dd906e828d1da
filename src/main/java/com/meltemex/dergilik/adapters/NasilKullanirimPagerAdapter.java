/*
 * Supplies ViewPager pages from a fragment list that is either built up with addFragment or
 * replaced with setFragments. getFragments creates an empty list on first use, and until then
 * getCount records an exception and reports 0.
 */
package com.meltemex.dergilik.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class NasilKullanirimPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;

    public NasilKullanirimPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        if (fragments != null) {
            return fragments.size();
        } else {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
            return 0;
        }
    }

    public List<Fragment> getFragments() {

        if (fragments == null)
            fragments = new ArrayList<>();

        return fragments;
    }

    public void addFragment(Fragment fragment) {
        getFragments().add(fragment);
    }

    /**
     * Stores the given list itself, so the caller's later changes affect the pager.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    /**
     * The pager asks only for i below getCount, which stays 0 while no list exists.
     */
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
