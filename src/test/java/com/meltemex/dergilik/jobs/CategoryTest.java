/*
 * Drives the app from the home screen through the categories list to one category's magazine grid
 * and on to a magazine's detail screen, and also opens a category screen straight from a link that
 * carries only an id. Both tests read the grid through titles() and the category screen's heading
 * through header(). Each wait is driver.runUntil with a timeout in milliseconds. Where its result
 * is not asserted, the assertions that follow fail instead if the data never arrives.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.CategoryDetailActivity;
import com.meltemex.dergilik.activities.DergiDetayActivity;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.fragments.bottomnavbar.CategoryFragment;
import com.meltemex.dergilik.models.Magazine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The categories page lists the server's categories; a category's page lists its magazines. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest extends ServerTest {

    /**
     * Collects the titles in adapter order. A grid without an adapter yields an empty list rather
     * than throwing, so the tests can poll it while the screen is still loading.
     */
    private static List<String> titles(GridView grid) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Every adapter item is assumed to be a Magazine; any other item type throws
            // ClassCastException.
            titles.add(((Magazine) adapter.getItem(i)).getTitle());
        }
        return titles;
    }

    /**
     * Reads the heading as it is displayed, so the check covers what the user sees rather than
     * what the intent carried.
     */
    private static String header(CategoryDetailActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_header)).getText().toString();
    }

    @Test
    public void categoriesFromTheServerOpenTheirMagazines() {
        AppDriver driver = new AppDriver();
        MainActivity home = CatalogueSteps.home(driver);
        // Waiting for a category name ensures the home page's category section has been filled
        // from the server before its show-all link is searched for.
        View categorySection = CatalogueSteps.waitForText(driver, CatalogueSteps.decor(home), "Seyahat", 5000);
        assertNotNull(categorySection);
        // "show all" of the home page's category section
        for (View showAll : AppDriver.viewsWithId(CatalogueSteps.decor(home), R.id.tv_show_all)) {
            // Several sections share the tv_show_all id, so only the one whose parent is the
            // category section's container is clicked.
            if (((View) showAll.getParent()).getId() == R.id.rl_discover_magazine_category) {
                showAll.performClick();
            }
        }
        assertTrue(driver.runUntil(() -> CatalogueSteps.destination(home) instanceof CategoryFragment, 3000));
        View page = CatalogueSteps.destination(home).requireView();
        RecyclerView list = page.findViewById(R.id.rv_category);
        // This wait's result is not asserted; the count check below fails if the list never fills.
        driver.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 3000);

        // The server's data set holds seven categories.
        assertEquals(7, list.getAdapter().getItemCount());
        TextView travel = AppDriver.textView(page, "Seyahat");
        assertNotNull(AppDriver.texts(page).toString(), travel);
        ((View) travel.getParent()).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof CategoryDetailActivity, 3000));
        CategoryDetailActivity detail = (CategoryDetailActivity) driver.current();
        GridView grid = detail.findViewById(R.id.gv_dergiler);
        // Not asserted; an empty grid makes the title comparison below fail.
        driver.runUntil(() -> !titles(grid).isEmpty(), 3000);

        assertEquals("Seyahat", header(detail));
        assertEquals(Arrays.asList("Gezgin", "Open Horizons"), titles(grid));
        // Child 1 is the second cell, titled Open Horizons by the order asserted above; its image
        // is what gets the click.
        grid.getChildAt(1).findViewById(R.id.iv_item_image).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof DergiDetayActivity, 3000));
        // The detail screen receives the chosen magazine as a string extra named magazine.
        assertEquals("1061", driver.current().getIntent().getStringExtra("magazine"));
    }

    @Test
    public void categoryLinkWithOnlyAnIdShowsThatCategory() {
        AppDriver driver = new AppDriver();
        MainActivity home = CatalogueSteps.home(driver);

        // The home screen is already running when the link arrives, so the category screen opens
        // on top of it.
        driver.open(new Intent(Intent.ACTION_VIEW, Uri.parse("dergilik://categories/4")));
        assertTrue(driver.runUntil(() -> driver.current() instanceof CategoryDetailActivity, 3000));
        CategoryDetailActivity detail = (CategoryDetailActivity) driver.current();
        GridView grid = detail.findViewById(R.id.gv_dergiler);
        driver.runUntil(() -> !titles(grid).isEmpty(), 3000);

        // the title comes from the server's answer, as the link carries only the id
        assertEquals("Yemek", header(detail));
        // A single magazine is expected for category 4.
        assertEquals(Arrays.asList("Mutfak Defteri"), titles(grid));
    }
}
