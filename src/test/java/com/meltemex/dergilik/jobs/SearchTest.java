/*
 * Searches the catalogue on the test server, starting from the home screen's search icon and
 * typing a query into the search field. results reads the search list's adapter, not its views, so
 * the whole grouped result list can be compared in order. The tests then open a group's "more"
 * screen, a magazine result and a newspaper result, and check which activity each one starts and
 * with what. CatalogueSteps.home supplies the home screen, and each test polls until the expected
 * results arrive.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.DergiDetayActivity;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.activities.NewspaperDetailActivity;
import com.meltemex.dergilik.activities.SearchActivity;
import com.meltemex.dergilik.activities.SingleSearchActivity;
import com.meltemex.dergilik.models.SearchObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A query brings grouped results from the server; "more" lists a whole group; a result opens. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ServerTest {

    /** The results the search list holds, in order (the list lays out only the rows on screen). */
    private static List<String> results(View stickyList) {
        // The sticky list wraps a ListView, which CatalogueSteps.first finds as the first one
        // nested inside.
        ListView list = CatalogueSteps.first(stickyList, ListView.class);
        List<String> names = new ArrayList<>();
        // Reading the adapter counts rows that are not laid out; with no adapter yet the list is
        // empty, which lets callers keep polling.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(((SearchObject) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /**
     * Setting the text is all it takes here to start the search; the method returns at once and
     * callers wait for results.
     */
    private static SearchActivity search(AppDriver driver, MainActivity home, String query) {
        home.findViewById(R.id.iv_search).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof SearchActivity, 3000));
        SearchActivity search = (SearchActivity) driver.current();
        ((EditText) search.findViewById(R.id.et_search)).setText(query);
        return search;
    }

    @Test
    public void queryShowsGroupsAndMoreListsTheWholeGroup() {
        AppDriver driver = new AppDriver();
        MainActivity home = CatalogueSteps.home(driver);

        SearchActivity search = search(driver, home, "an");
        View results = search.findViewById(R.id.sticky_list);
        assertTrue(driver.runUntil(() -> results(results).contains("Sanat Postası"), 5000));
        // a group shows three results, newest first; the fourth matching article waits behind "more"
        assertEquals(Arrays.asList("Sanat Postası", "Liman Haber", "Piyasalarda haftanın özeti",
                "Telefonunuzun pilini uzatmanın yolları", "Okuma alışkanlığı nasıl kazanılır?"), results(results));
        // Scrolling to the fifth result lays out the article group's end, where its "more" view
        // sits; run(0) runs the pending layout work.
        CatalogueSteps.first(results, ListView.class).setSelection(4);
        driver.run(0);

        // The last shown "more" view wins; if none is shown, more stays null and performClick
        // fails the test.
        View more = null;
        for (View v : AppDriver.viewsWithId(results, R.id.ll_show_more)) {
            if (v.isShown()) {
                more = v;
            }
        }
        more.performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof SingleSearchActivity, 3000));
        RecyclerView group = driver.current().findViewById(R.id.rv_search);
        // This wait has no assert of its own; the assertEquals that follows gives the failure
        // message.
        driver.runUntil(() -> group.getAdapter() != null && group.getAdapter().getItemCount() == 4, 3000);

        assertEquals(4, group.getAdapter().getItemCount());
        // shownTexts gives only the rows on screen, so the check is for one name rather than the
        // whole list.
        List<String> names = CatalogueSteps.shownTexts(group, R.id.tv_name);
        assertTrue(names.toString(), names.contains("Piyasalarda haftanın özeti"));
        // "Makaleler" is the article group's header, so "more" opened the group that held the
        // fourth article.
        assertEquals("Makaleler", ((TextView) driver.current().findViewById(R.id.tv_header)).getText().toString());
    }

    @Test
    public void resultOpensItsMagazine() {
        AppDriver driver = new AppDriver();
        MainActivity home = CatalogueSteps.home(driver);

        SearchActivity search = search(driver, home, "gezg");
        View results = search.findViewById(R.id.sticky_list);
        assertTrue(driver.runUntil(() -> results(results).contains("Gezgin"), 5000));
        // "gezg" matches only the magazine, so the list holds no group of other results.
        assertEquals(Arrays.asList("Gezgin"), results(results));

        ((View) AppDriver.textView(results, "Gezgin").getParent()).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof DergiDetayActivity, 3000));
        // The magazine id travels as a String extra, hence the comparison with "1011".
        assertEquals("1011", driver.current().getIntent().getStringExtra("magazine"));
    }

    @Test
    public void aNewspaperResultOpensOneNewspaperScreen() {
        AppDriver driver = new AppDriver();
        MainActivity home = CatalogueSteps.home(driver);

        SearchActivity search = search(driver, home, "liman");
        View results = search.findViewById(R.id.sticky_list);
        assertTrue(driver.runUntil(() -> results(results).contains("Liman Haber"), 5000));

        ((View) AppDriver.textView(results, "Liman Haber").getParent()).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof NewspaperDetailActivity, 3000));
        // The 300 ms give a second screen time to open; exactly one newspaper screen must be in
        // the stack.
        driver.run(300);
        assertEquals(1, driver.screens().stream().filter(a -> a instanceof NewspaperDetailActivity).count());
    }
}
