/*
 * Robolectric test of NewspaperFragment, opened from the fab menu. The tab's pager holds national
 * papers at page 0 and regional ones at page 1. papers() reads the names from each shown item's
 * content description. The test checks both lists' order, then opens a regional paper and expects
 * its detail with the earlier issues.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.activities.NewspaperDetailActivity;
import com.meltemex.dergilik.fragments.bottomnavbar.NewspaperFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The newspaper tab lists the server's national and regional newspapers; one opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class NewspaperTabTest extends ServerTest {

    /** Names of the newspapers shown under root (as read out), in layout order. */
    private static List<String> papers(View root) {
        // Only items that are shown count, so views laid out but hidden are left out.
        List<String> names = new ArrayList<>();
        for (View item : AppDriver.viewsWithId(root, R.id.ll_newspaper_item)) {
            if (item.isShown()) {
                names.add(String.valueOf(item.getContentDescription()));
            }
        }
        return names;
    }

    @Test
    public void nationalAndRegionalNewspapersFromTheServerOpenTheirDetail() {
        AppDriver driver = new AppDriver();
        MainActivity home = CatalogueSteps.home(driver);

        CatalogueSteps.fabMenu(driver, home, R.id.ll_newspaper);
        assertTrue(driver.runUntil(() -> CatalogueSteps.destination(home) instanceof NewspaperFragment, 3000));
        View tab = CatalogueSteps.destination(home).requireView();
        // The pager's adapter gives direct access to each page's fragment and view.
        FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) ((ViewPager) tab.findViewById(R.id.viewpager)).getAdapter();
        View national = pages.getPage(0).requireView();
        // The wait's result is unchecked; the assertEquals below checks the list.
        driver.runUntil(() -> papers(national).size() == 2, 3000);
        // most read first
        assertEquals(Arrays.asList("Ulusal Gündem", "Piyasa Postası"), papers(national));

        // Clicking the "Yerel" title moves the pager to the regional page.
        AppDriver.textView(tab.findViewById(R.id.smart_tab), "Yerel").performClick();
        View regional = pages.getPage(1).requireView();
        driver.runUntil(() -> papers(regional).size() == 2, 3000);
        assertEquals(Arrays.asList("Liman Haber", "Yayla Gazetesi"), papers(regional));

        for (View item : AppDriver.viewsWithId(regional, R.id.ll_newspaper_item)) {
            // The item is picked by its content description, the same value papers() reads.
            if (item.isShown() && "Liman Haber".contentEquals(item.getContentDescription())) {
                item.performClick();
            }
        }
        assertTrue(driver.runUntil(() -> driver.current() instanceof NewspaperDetailActivity, 3000));
        NewspaperDetailActivity detail = (NewspaperDetailActivity) driver.current();
        // the day's issue of the regional paper, with its earlier issues below
        assertEquals("10000300", detail.getIntent().getStringExtra("magazine"));
        View previous = detail.findViewById(R.id.ll_previous_issues);
        assertTrue(driver.runUntil(() -> previous.isShown(), 3000));
    }
}
