/*
 * Builds one pager page per cropy, each a CropyViewPagerFragment created from that cropy's URL.
 * The page count follows the list size.
 */
package com.meltemex.dergilik.adapters;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.crashlytics.android.Crashlytics;
import com.meltemex.dergilik.fragments.CropyViewPagerFragment;
import com.meltemex.dergilik.models.Cropy;

import java.util.ArrayList;

public class CropyViewPagerAdapter extends FragmentPagerAdapter {
    ArrayList<Cropy> cropies = new ArrayList<>();
    Context context;

    public CropyViewPagerAdapter(Context context, FragmentManager fm, ArrayList<Cropy> cropies) {
        super(fm);
        this.cropies = cropies;
        this.context = context;
    }

    @Override
    public Fragment getItem(final int position) {
        Cropy cropy = cropies.get(position);
        // newInstance is called on a throwaway instance, and the fragment it returns becomes the
        // page.
        return new CropyViewPagerFragment().newInstance(cropy.getUrl());

    }

    @Override
    public int getCount() {
        int count = 0;
        if (cropies != null) {
            count = cropies.size();
        } else {
            Crashlytics.logException(new NullPointerException());
        }
        return count;
    }

    /**
     * The given count is never stored. A value from 1 to 10 only triggers a refresh, after which
     * getCount still reports the list size; 0, negatives and values above 10 do nothing.
     */
    public void setCount(int count) {
        if (count > 0 && count <= 10) {
            notifyDataSetChanged();
        }
    }
}
