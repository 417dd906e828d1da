/*
 * Robolectric tests for NewspaperDetailActivity, which each opens through its own launcher and
 * holds open until the issue pager shows at least one issue. Setup grants storage permission and
 * puts the device on wifi. downloaded() applies the same finished-download test as the magazine
 * tests. A free paper must download and show up in the server's download list. A paid one must
 * start and then drop its download, leave no trace on the server, and open the package offers.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.activities.NewspaperDetailActivity;
import com.meltemex.dergilik.activities.OfferedPackagesActivity;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.utils.DownloadInfoHelper;
import com.meltemex.dergilik.utils.DownloadQueueManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The newspaper detail shows the day's issue from the server; a free one downloads, a paid one is refused and leads to the package offers. */
@RunWith(RobolectricTestRunner.class)
public class NewspaperDetailTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CatalogueSteps.onWifi();
    }

    /**
     * Waits until the pager holds at least one issue, marked by a tv_month view, which means the
     * server's answer has been bound.
     */
    private static NewspaperDetailActivity openPaper(AppDriver driver, MainActivity home, int id) {
        NewspaperDetailActivity.newIntent(home, id, "Ulusal", true, null);
        assertTrue(driver.runUntil(() -> driver.current() instanceof NewspaperDetailActivity, 3000));
        NewspaperDetailActivity detail = (NewspaperDetailActivity) driver.current();
        assertTrue(driver.runUntil(() -> !AppDriver.viewsWithId(detail.findViewById(R.id.pc_newspapers), R.id.tv_month).isEmpty(), 3000));
        return detail;
    }

    /**
     * True only when a record exists, its status equals 8 and the helper reports the file
     * complete.
     */
    private static boolean downloaded(int id) {
        DownloadInfo info = DownloadInfoHelper.getInstance().getDownloadInfo(id);
        return info != null && info.getStatus() == 8 && DownloadInfoHelper.getInstance().isDownloadComplete(id);
    }

    @Test
    public void freeNewspaperDownloadsThroughTheApp() {
        AppDriver driver = new AppDriver().followServices();
        MainActivity home = CatalogueSteps.home(driver);
        NewspaperDetailActivity detail = openPaper(driver, home, 10000100);
        // the day's paper and its supplement
        assertEquals(2, AppDriver.viewsWithId(detail.findViewById(R.id.pc_newspapers), R.id.tv_month).size());

        detail.findViewById(R.id.fl_read).performClick();

        // The current record is the failure message; the wait allows 10000 ms for the download to
        // finish.
        assertTrue(String.valueOf(DownloadInfoHelper.getInstance().getDownloadInfo(10000100)),
                driver.runUntil(() -> downloaded(10000100), 10000));
        // The server must now list the paper among the user's downloads.
        assertTrue(CatalogueSteps.serverGet(server, "/api/userDownloads").contains("\"id\":10000100"));
    }

    @Test
    public void paidNewspaperIsRefusedWithoutAPackageAndThePackageOffersOpen() {
        AppDriver driver = new AppDriver().followServices();
        MainActivity home = CatalogueSteps.home(driver);
        NewspaperDetailActivity detail = openPaper(driver, home, 10000200);

        detail.findViewById(R.id.fl_read).performClick();
        // the server refuses the file; the failed download is dropped, nothing counts as downloaded
        assertTrue(driver.runUntil(() -> DownloadQueueManager.getInstance().isDownloading("10000200"), 3000));
        assertTrue(driver.runUntil(() -> !DownloadQueueManager.getInstance().isDownloading("10000200"), 5000));
        assertFalse(downloaded(10000200));
        assertFalse(CatalogueSteps.serverGet(server, "/api/userDownloads").contains("\"id\":10000200"));
        // the user is told: the package offers open
        assertTrue(driver.runUntil(() -> driver.current() instanceof OfferedPackagesActivity, 5000));
    }
}
