// Stand-in for ViewPagerIndicator's PageIndicator (see LinePageIndicator): the interface the library's indicators share, with the member the app calls.
package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /** Follows the pager: draws one mark per page and highlights the current one. */
    void setViewPager(ViewPager view);
}
