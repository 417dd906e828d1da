/*
 * Robolectric tests for MagazineFragment, which each reaches from the home screen's fab menu.
 * tab() clicks a sub-tab by its title and finds its page in the fragment's adapter by the same
 * title. The covers on that page are read through CatalogueSteps. The tests cover the recommended
 * list and opening a detail from it, the language filter dialog, and leaving before a delayed
 * language list arrives. A subscriber's own package tab comes first.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.DergiDetayActivity;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.fragments.bottomnavbar.MagazineFragment;
import com.meltemex.dergilik.models.Language;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

/** The magazine tab lists magazines from the server in its sub-tabs; the filter narrows the list. */
@RunWith(RobolectricTestRunner.class)
public class MagazineTabTest extends ServerTest {

    /**
     * Uses the fab menu's magazine entry, then waits up to 3000 ms for the navigation destination
     * to become the magazine fragment.
     */
    private static MagazineFragment openMagazineTab(AppDriver driver, MainActivity home) {
        CatalogueSteps.fabMenu(driver, home, R.id.ll_magazine);
        assertTrue(driver.runUntil(() -> CatalogueSteps.destination(home) instanceof MagazineFragment, 3000));
        return (MagazineFragment) CatalogueSteps.destination(home);
    }

    /** Picks a sub-tab by its title; returns its page. */
    private static View tab(AppDriver driver, MagazineFragment magazines, String title) {
        // The title is looked up only under the smart tab strip, so a cover with the same text
        // elsewhere cannot match.
        View tabTitle = AppDriver.textView(magazines.requireView().findViewById(R.id.smart_tab), title);
        assertNotNull("tab " + title, tabTitle);
        tabTitle.performClick();
        // run(0) lets the page change settle before the adapter is searched.
        driver.run(0);
        View page = null;
        // All pages are scanned and the last one whose title matches wins; if none matches, null
        // is returned and the caller fails on it.
        for (int i = 0; i < magazines.getAdapter().getCount(); i++) {
            if (title.contentEquals(magazines.getAdapter().getPageTitle(i))) {
                page = magazines.getAdapter().getPage(i).requireView();
            }
        }
        return page;
    }

    @Test
    public void recommendedMagazinesFromTheServerOpenTheirDetail() {
        AppDriver driver = new AppDriver();
        MainActivity home = CatalogueSteps.home(driver);

        MagazineFragment magazines = openMagazineTab(driver, home);
        View recommended = tab(driver, magazines, "Önerilenler");
        // The wait's result is unchecked; the assertEquals below catches a list that never reached
        // three covers.
        driver.runUntil(() -> CatalogueSteps.covers(recommended).size() == 3, 3000);

        // the data set's recommended titles, latest issue of each
        assertEquals(Arrays.asList("Gezgin", "Teknoloji Bülteni", "Sanat Postası"), CatalogueSteps.covers(recommended));
        CatalogueSteps.tapCover(recommended, "Teknoloji Bülteni");
        assertTrue(driver.runUntil(() -> driver.current() instanceof DergiDetayActivity, 3000));
        // The detail receives the issue id as a string extra under "magazine", here "1041" for
        // Teknoloji Bülteni.
        assertEquals("1041", driver.current().getIntent().getStringExtra("magazine"));
    }

    @Test
    public void languageFilterKeepsOnlyTheLanguagesLeftTicked() {
        AppDriver driver = new AppDriver();
        MainActivity home = CatalogueSteps.home(driver);
        View all = tab(driver, openMagazineTab(driver, home), "Tüm Dergiler");
        assertTrue(driver.runUntil(() -> CatalogueSteps.covers(all).contains("Open Horizons"), 3000));

        all.findViewById(R.id.ll_filtre).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        Spinner languages = filter.findViewById(R.id.spn_language);
        // remove filter, the server's two languages, apply
        assertTrue(driver.runUntil(() -> languages.getAdapter().getCount() == 4, 3000));
        // Ticking "en" twice leaves it unticked, so only "tr" stays selected; applying must then
        // drop Open Horizons and leave 6 covers, Gezgin among them.
        tick(languages, "tr");
        tick(languages, "en");
        tick(languages, "en");
        filter.findViewById(R.id.tv_filtrele).performClick();
        // The wait's result is unchecked; the assertions on shown cover what it awaited.
        driver.runUntil(() -> !CatalogueSteps.covers(all).contains("Open Horizons"), 3000);

        List<String> shown = CatalogueSteps.covers(all);
        assertEquals(shown.toString(), 6, shown.size());
        assertTrue(shown.toString(), shown.contains("Gezgin") && !shown.contains("Open Horizons"));
    }

    @Test
    public void leavingBeforeTheFilterLanguagesArriveIsHarmless() {
        AppDriver driver = new AppDriver();
        MainActivity home = CatalogueSteps.home(driver);
        View all = tab(driver, openMagazineTab(driver, home), "Tüm Dergiler");
        assertTrue(driver.runUntil(() -> CatalogueSteps.covers(all).contains("Open Horizons"), 3000));
        // The next /api/getConfig answer, the "code:name" language list, is held back by 1 second.
        server.respondOnce("/api/getConfig", new MockResponse()
                .setBody("[{\"value\":\"tr:Türkçe,en:English\"}]").setBodyDelay(1, TimeUnit.SECONDS));

        all.findViewById(R.id.ll_filtre).performClick();
        // Every screen is finished while that answer is pending. Running 2500 ms lets it arrive
        // after the screens are gone, and the test passes if nothing throws and home ends up
        // destroyed.
        driver.finishAll();
        driver.run(2500);
        assertTrue(home.isDestroyed());
    }

    /** Ticks or unticks a language in the spinner's drop-down list, as the user does. */
    private static void tick(Spinner spinner, String code) {
        SpinnerAdapter adapter = spinner.getAdapter();
        // Index 0 and the last index are skipped, because those are the remove-filter and apply
        // entries; only the entries between them are languages.
        for (int i = 1; i < adapter.getCount() - 1; i++) {
            if (code.equals(((Language) adapter.getItem(i)).getCode())) {
                // A drop-down row is built for the matching item and its checkbox clicked, as a
                // tap in the open list would.
                View row = adapter.getDropDownView(i, null, spinner);
                ((CheckBox) row.findViewById(R.id.checkbox)).performClick();
                return;
            }
        }
        // Reached only when no language entry has the code.
        throw new AssertionError("no language " + code);
    }

    @Test
    public void subscriberSeesTheMagazinesOfHisPackageFirst() {
        // the single-title package of Gezgin
        server.grantPackage("demo", 3);
        AppDriver driver = new AppDriver();
        MainActivity home = CatalogueSteps.home(driver);

        MagazineFragment magazines = openMagazineTab(driver, home);

        // With a package granted, the "Paketimdekiler" tab sits at position 0, ahead of the
        // others.
        assertEquals("Paketimdekiler", magazines.getAdapter().getPageTitle(0).toString());
        View myPackage = tab(driver, magazines, "Paketimdekiler");
        assertTrue(driver.runUntil(() -> !CatalogueSteps.covers(myPackage).isEmpty(), 3000));
        assertEquals(Arrays.asList("Gezgin"), CatalogueSteps.covers(myPackage));
    }
}
