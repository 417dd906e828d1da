package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My content (the archive tab). Its tabs list the user's downloaded magazines, favourite
 * magazines and bookmarked pages as the server keeps them; a downloaded magazine deleted there is
 * gone from the device and from the server's list.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveTest extends ServerTest {

    /** Bilim Saati: a free title; the app downloads its latest issue. */
    private static final int DOWNLOADED_GROUP = 102;

    private static MainActivity openArchive(AppDriver driver) {
        MainActivity home = (MainActivity) driver.current();
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_archive);
        assertTrue(driver.runUntil(() -> home.findViewById(R.id.iv_delete_right) != null
                && home.findViewById(R.id.iv_delete_right).isShown(), 5000));
        return home;
    }

    /** Selects the archive tab with this title, as a tap on it does, and waits for the text. */
    private static void showTab(AppDriver driver, MainActivity home, int title, String text) {
        ViewPager pager = home.findViewById(R.id.viewpager);
        assertTrue(AppDriver.clickText(home.findViewById(R.id.layout_archive_tab), home.getString(title)));
        assertTrue(home.getString(title) + " shows no " + text, driver.runUntil(() -> {
            View page = currentPage(pager);
            return page != null && shown(page, text);
        }, 5000));
    }

    /** The issue's term ("Aralık"), which the archive's rows show. */
    private String term(int issue) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"Term\":\"([^\"]+)\"")
                .matcher(UserApi.get(server, "/api/magazine/dynamic/" + issue));
        assertTrue(m.find());
        return m.group(1);
    }

    /** The view of the tab's page the pager shows. */
    private static View currentPage(ViewPager pager) {
        androidx.fragment.app.Fragment page = ((com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter)
                pager.getAdapter()).getPage(pager.getCurrentItem());
        return page == null ? null : page.getView();
    }

    private static boolean shown(View root, String text) {
        return AppDriver.texts(root).stream().anyMatch(t -> t.contains(text));
    }

    @Test
    public void theTabsListDownloadsFavouritesAndBookmarkedPages() {
        // chosen earlier on another device: a favourite title and a bookmarked page
        String elsewhere = UserApi.signInElsewhere(server, "demo");
        UserApi.get(server, elsewhere, "/api/user/page/add/1041/2");
        AppDriver driver = new AppDriver();
        int issue = OfflineModeTest.downloadOneIssue(server, driver, DOWNLOADED_GROUP);
        UserApi.put(server, "/api/user/favorite/add/1071");

        MainActivity home = openArchive(driver);

        showTab(driver, home, R.string.benimkiler_tab_1, term(issue));
        showTab(driver, home, R.string.benimkiler_tab_4, "Minik Kaşif");
        showTab(driver, home, R.string.benimkiler_tab_5, "Teknoloji Bülteni");
    }

    @Test
    public void aDownloadedMagazineDeletedFromTheArchiveIsGoneFromDeviceAndServer() {
        AppDriver driver = new AppDriver();
        int issue = OfflineModeTest.downloadOneIssue(server, driver, DOWNLOADED_GROUP);
        MainActivity home = openArchive(driver);
        String term = term(issue);
        showTab(driver, home, R.string.benimkiler_tab_1, term);

        home.findViewById(R.id.iv_delete_right).performClick();
        // the dialog: delete selected ones
        android.app.Dialog choice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.tv_single_delete).performClick();
        driver.run(200);
        ViewPager pager = home.findViewById(R.id.viewpager);
        assertTrue(AppDriver.clickText(pager, term));
        driver.run(200);
        home.findViewById(R.id.tv_delete_from_archive).performClick();

        assertTrue(driver.runUntil(() -> UserApi.get(server, "/api/user/magazine/all").equals("[]"), 5000));
        assertFalse(AppUtils.getPdfFile(issue).exists());
        assertTrue(driver.runUntil(() -> !shown(pager, term), 5000));
    }
}
