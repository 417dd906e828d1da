/*
 * Robolectric tests for DergiDetayActivity, which each opens from the home screen through the
 * activity's own launcher. They then wait for tv_size to fill, since that marks the server's
 * answer as bound. Storage permission is granted before each test. The tests that press read also
 * put the device on wifi or mobile data through CatalogueSteps and use followServices(). They
 * check the result in two places: the app's download record in DownloadInfoHelper, and the
 * server's list of the user's magazines. The favourite test works through the popup window that
 * the more icon opens.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.DergiDetayActivity;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.activities.OfferedPackagesActivity;
import com.meltemex.dergilik.utils.DownloadInfoHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The magazine detail shows the issue from the server; the favourite toggles on the server; a
 * free issue downloads through the app's download path; a paid one leads to the packages instead.
 */
@RunWith(RobolectricTestRunner.class)
public class MagazineDetailTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        // the user allowed storage when the app asked for it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens an issue's detail with the app's own launcher and waits until the server's answer shows. */
    private static DergiDetayActivity openIssue(AppDriver driver, MainActivity home, int issueId) {
        // The call is relied on to start the detail screen; the test then waits for it to become
        // the driver's current activity.
        DergiDetayActivity.newIntent(home, issueId, "Önerilenler");
        assertTrue(driver.runUntil(() -> driver.current() instanceof DergiDetayActivity, 3000));
        DergiDetayActivity detail = (DergiDetayActivity) driver.current();
        TextView size = detail.findViewById(R.id.tv_size);
        // tv_size stays empty until the issue's data arrives, so non-empty text means the rest of
        // the screen is filled too.
        assertTrue(driver.runUntil(() -> size.getText().length() > 0, 3000));
        return detail;
    }

    @Test
    public void freeIssueDownloadsThroughTheApp() {
        CatalogueSteps.onWifi();
        // Only the tests that press read use followServices(); the others stay on the detail
        // screen.
        AppDriver driver = new AppDriver().followServices();
        MainActivity home = CatalogueSteps.home(driver);
        DergiDetayActivity detail = openIssue(driver, home, 1041);
        // For issue 1041 the month field shows the free label instead of a month, and the size
        // ends in " KB".
        assertEquals("ÜCRETSİZ", ((TextView) detail.findViewById(R.id.tv_month)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_size)).getText().toString().endsWith(" KB"));

        detail.findViewById(R.id.tv_read).performClick();

        // The download counts as done only when a record exists, its status equals 8 and the
        // helper reports it complete, all within 10000 ms.
        boolean done = driver.runUntil(() -> DownloadInfoHelper.getInstance().getDownloadInfo(1041) != null
                && DownloadInfoHelper.getInstance().getDownloadInfo(1041).getStatus() == 8
                && DownloadInfoHelper.getInstance().isDownloadComplete(1041), 10000);
        // The record's string form is the failure message, so a timed-out wait shows how far the
        // download got.
        assertTrue(String.valueOf(DownloadInfoHelper.getInstance().getDownloadInfo(1041)), done);
        // the server handed out the file to this user
        assertTrue(CatalogueSteps.serverGet(server, "/api/user/magazine/all").contains("\"MagazineId\":1041"));
    }

    @Test
    public void theIssuesArticlesAreHeadedWithItsTerm() {
        AppDriver driver = new AppDriver();
        MainActivity home = CatalogueSteps.home(driver);
        DergiDetayActivity detail = openIssue(driver, home, 1011);

        // tv_size reads "<term> - <size>"
        String term = ((TextView) detail.findViewById(R.id.tv_size)).getText().toString().split(" - ")[0];
        // The term is upper-cased with the default locale before the fixed suffix is added, so the
        // expected header follows that locale's casing rules.
        String header = ((TextView) detail.findViewById(R.id.tv_articles_header)).getText().toString();
        assertEquals(term.toUpperCase() + " SAYISINDAKİ MAKALE", header);
    }

    @Test
    public void favouriteTogglesOnTheServer() {
        AppDriver driver = new AppDriver();
        MainActivity home = CatalogueSteps.home(driver);
        DergiDetayActivity detail = openIssue(driver, home, 1011);

        // The menu is opened again for each toggle, and the item is read from the newest popup
        // window each time.
        View favourite = moreMenu(driver, detail).findViewById(R.id.tv_more_favourite);
        favourite.performClick();
        // The first click must add Gezgin to the server's favourites, and the second must take it
        // away again.
        assertTrue(driver.runUntil(() -> CatalogueSteps.serverGet(server, "/api/user/favorite/all").contains("Gezgin"), 3000));

        moreMenu(driver, detail).findViewById(R.id.tv_more_favourite).performClick();
        assertTrue(driver.runUntil(() -> !CatalogueSteps.serverGet(server, "/api/user/favorite/all").contains("Gezgin"), 3000));
    }

    /**
     * Clicks the more icon and runs pending tasks with run(0) so the popup is shown. It returns
     * the content of the latest popup window that Robolectric recorded, and fails if there is
     * none.
     */
    private static View moreMenu(AppDriver driver, DergiDetayActivity detail) {
        detail.findViewById(R.id.iv_more).performClick();
        driver.run(0);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        return menu.getContentView();
    }

    @Test
    public void paidIssueOpensThePackagesAndDownloadsNothing() {
        CatalogueSteps.onWifi();
        AppDriver driver = new AppDriver().followServices();
        MainActivity home = CatalogueSteps.home(driver);
        DergiDetayActivity detail = openIssue(driver, home, 1011);

        detail.findViewById(R.id.tv_read).performClick();

        // A paid issue leads to the package offers instead of a download.
        assertTrue(driver.runUntil(() -> driver.current() instanceof OfferedPackagesActivity, 3000));
        // An extra 500 ms gives any download that started by mistake time to leave a record, so
        // the null check below means something.
        driver.run(500);
        assertNull(DownloadInfoHelper.getInstance().getDownloadInfo(1011));
        assertFalse(CatalogueSteps.serverGet(server, "/api/user/magazine/all").contains("\"MagazineId\":1011"));
    }

    @Test
    public void downloadOnMobileDataIsRefusedWhileTheUserKeepsItOff() {
        // the data set's user has not allowed downloads over mobile data
        CatalogueSteps.onMobileData();
        AppDriver driver = new AppDriver().followServices();
        MainActivity home = CatalogueSteps.home(driver);
        DergiDetayActivity detail = openIssue(driver, home, 1041);

        detail.findViewById(R.id.tv_read).performClick();
        // The wait's result is not checked here; the assertNotNull below fails instead if no
        // dialog appeared.
        driver.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);

        Dialog warning = ShadowDialog.getLatestDialog();
        assertNotNull(warning);
        // On failure the message lists all texts in the dialog; the warning line about downloading
        // over mobile data must be among them.
        assertNotNull(AppDriver.texts(warning.getWindow().getDecorView()).toString(),
                AppDriver.textView(warning.getWindow().getDecorView(), "Mobil veri ile indirme yapılacak."));
        // The dialog is left unanswered for 1000 ms, and no download record may appear meanwhile.
        driver.run(1000);
        assertNull(DownloadInfoHelper.getInstance().getDownloadInfo(1041));
    }
}
