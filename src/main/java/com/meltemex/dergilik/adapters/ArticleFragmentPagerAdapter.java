/*
 * Supplies the tab pages for an article pager: either one "all" page, or, when the recommended
 * flag is set, an "all" page followed by a recommended page. The constructor's boolean fixes the
 * page count, the fragment built for each position and each tab's title. Titles come from string
 * resources through the application context. A new fragment is created each time the pager asks
 * for a position.
 */
package com.meltemex.dergilik.adapters;

import android.os.Parcelable;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.fragments.articleTabbar.ArticleAllFragment;
import com.meltemex.dergilik.fragments.articleTabbar.ArticleRecommendedFragment;

public class ArticleFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private int size;
    private boolean isRecommended;

    public ArticleFragmentPagerAdapter(FragmentManager fm, boolean recommended) {
        super(fm);
        size = 1;
        if (recommended) {
            size = 2;
        }
        isRecommended = recommended;

    }

    /**
     * Returning null means this adapter hands back no saved page-fragment state.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public Fragment getItem(final int i) {
        Fragment curFrag = null;

        // Since the size is at most 2, the pager only requests positions 0 and 1, so the default
        // branch that leaves null is not reached through getCount.
        if (isRecommended) {
            switch (i) {
                case 0:
                    curFrag = new ArticleAllFragment();
                    break;
                case 1:
                    curFrag = new ArticleRecommendedFragment();
                    break;
                default:
                    break;
            }
        } else {
            curFrag = new ArticleAllFragment();
        }

        return curFrag;
    }


    @Override
    public int getCount() {
        return size;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        CharSequence title = "";
        // Titles follow the same flag as getItem, so position 0 is titled article_tab_1 in both
        // modes. Any position beyond 1 falls back to the superclass title.
        if (isRecommended) {
            switch (position) {
                case 0:
                    title = DergilikApplication.getContext().getString(R.string.article_tab_1);
                    break;
                case 1:
                    title = DergilikApplication.getContext().getString(R.string.article_tab_2);
                    break;
                default:
                    title = super.getPageTitle(position);
                    break;
            }
        } else {
            title = DergilikApplication.getContext().getString(R.string.article_tab_1);
        }

        return title;
    }
}
