/*
 * Pages newspaper details in a ViewPager through fragments, building each page with a copy of the
 * whole list, its own item, the title, the detail response and its position. getItemPosition
 * answers POSITION_NONE, so every notifyDataSetChanged drops and rebuilds all pages rather than
 * keeping the existing fragments. instantiateItem forwards taps on a fragment's root view to a
 * NewspaperPageClickListener, but only for fragments that already have a view at that moment.
 */
package com.meltemex.dergilik.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.fragments.NewspaperItemFragment;
import com.meltemex.dergilik.models.NewspaperDetail;
import com.meltemex.dergilik.models.responses.ResponseGazeteDetay;

import java.util.ArrayList;
import java.util.List;

public class NewspaperViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<NewspaperDetail> gazeteler;
    private String title;
    private NewspaperPageClickListener newspaperViewPagerClickListener;
    private ResponseGazeteDetay gazeteDetay;

    public NewspaperViewPagerAdapter(@NonNull FragmentManager fm,
                                     List<NewspaperDetail> gazeteler,
                                     String title,
                                     ResponseGazeteDetay gazeteDetay,
                                     NewspaperPageClickListener newspaperViewPagerClickListener) {
        super(fm);
        this.newspaperViewPagerClickListener = newspaperViewPagerClickListener;
        this.gazeteler = gazeteler;
        this.title = title;
        this.gazeteDetay = gazeteDetay;
    }

    @Override
    public int getCount() {
        if (gazeteler != null) {
            return gazeteler.size();
        } else {
            // A null list is recorded to Crashlytics and shown as zero pages.
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
            return 0;
        }
    }

    @NonNull
    @Override
    public Fragment getItem(final int position) {
        String message = "p = " + position;
        // The fragment gets a new ArrayList, so later changes to the adapter's list don't reach
        // fragments already built.
        NewspaperItemFragment fragment = NewspaperItemFragment.newInstance(
                new ArrayList<>(gazeteler),
                gazeteler.get(position),
                title,
                gazeteDetay,
                position);
        return fragment;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Treating every page as changed makes the pager recreate fragments after a data change,
        // so they pick up the new list and detail response.
        return PagerAdapter.POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        Fragment fragment = (Fragment) super.instantiateItem(container, position);

        // A fragment first added by this call has usually not created its view yet, so the tap
        // listener is set only on fragments whose view already exists.
        if ( fragment.getView() != null ) {
            fragment.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    newspaperViewPagerClickListener.onPageClick(position);
                }
            });
        }
        return fragment;
    }

    /**
     * Receives the position of the page whose root view was tapped.
     */
    public interface NewspaperPageClickListener {
        void onPageClick(int position);
    }
}
