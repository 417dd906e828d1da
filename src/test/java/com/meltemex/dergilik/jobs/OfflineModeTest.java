/*
 * Robolectric tests of offline mode, which manage their own AppTestServer instead of extending
 * ServerTest, so that one test can shut it down in the middle. downloadOneIssue() gets one issue
 * onto the device through auto download, before the server is stopped. The other two tests check
 * that starting the app schedules NetworkSchedulerService as the single pending job, and that a
 * connectivity broadcast with no active network puts ConnectionStateManager into OFFLINE.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.OfflineActivity;
import com.meltemex.dergilik.activities.PDFViewerActivity;
import com.meltemex.dergilik.enums.OfflineState;
import com.meltemex.dergilik.network.ConnectionStateManager;
import com.meltemex.dergilik.network.NetworkSchedulerService;

import org.example.appserver.AppTestServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Offline mode. When the app starts and cannot reach its server, the sign-in fails,
 * ConnectionStateManager goes offline and opens OfflineActivity, which lists the issues already
 * on the device and opens one in the viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineModeTest {

    /** Bilim Saati: a free title. */
    private static final int FREE_GROUP = 102;

    /**
     * Started afresh before each test for the Robolectric application.
     */
    private AppTestServer server;
    /**
     * Set once a test has shut the server down itself, so that tearDown does not shut it down a
     * second time.
     */
    private boolean serverDown;

    @Before
    public void setUp() throws Exception {
        server = AppTestServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        if (!serverDown) {
            server.shutdown();
        }
    }

    /** Has the app download one issue (as automatic download does on start) and returns its id. */
    static int downloadOneIssue(AppTestServer server, AppDriver driver, int group) {
        // Signs in as "demo" outside the app, adds the group to auto download and takes the first
        // issue the server lists for it.
        String elsewhere = UserApi.signInElsewhere(server, "demo");
        UserApi.get(server, elsewhere, "/api/user/settings/autodownload/add/" + group);
        List<Integer> listed = AutoDownloadBackgroundTest.autoDownloadIssues(server, elsewhere);
        int issue = listed.get(0);
        ReadIssueTest.onWifi();
        // the user allows the storage permission the download asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The app is launched with its services followed, so its start-up auto download fetches
        // the issue.
        driver.followServices().launchToHome();
        // Up to 15000 ms for the issue to be stored and readable after decryption; the extra 500
        // ms lets the app finish its work on it.
        assertTrue(driver.runUntil(() -> AutoDownloadBackgroundTest.decryptedIssueOrNull(issue) != null, 15000));
        driver.run(500);
        return issue;
    }

    @Test
    public void withTheServerOutOfReachTheAppOpensOfflineWithTheDownloadedIssuesAndOneOpens() throws Exception {
        AppDriver driver = new AppDriver();
        int issue = downloadOneIssue(server, driver, FREE_GROUP);
        // The order matters: screens are closed, the server is stopped, and the flag is set before
        // the app is started again without a server.
        driver.finishAll();
        server.shutdown();
        serverDown = true;

        // launch() is used instead of launchToHome(), because home cannot be reached without the
        // server.
        driver.launch();

        assertTrue(driver.runUntil(() -> driver.current() instanceof OfflineActivity, 15000));
        Activity offline = driver.current();
        // The downloaded title must be listed, and the offline list must be visible.
        assertTrue(driver.runUntil(() -> AppDriver.texts(offline.getWindow().getDecorView()).contains("Bilim Saati"), 3000));
        assertTrue(offline.findViewById(R.id.rv_offline_magazines).isShown());

        // Tapping the issue's image must open the viewer with a loaded document.
        offline.findViewById(R.id.iv_item_image).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof PDFViewerActivity
                && ((PDFViewerActivity) driver.current()).getDocument() != null, 10000));
        // Bilim Saati has 6 pages
        assertEquals(6, ((PDFViewerActivity) driver.current()).getDocument().getPageCount());
        // No modal message may cover the viewer, and the PDF file must still be on the device.
        assertNull(ReadIssueTest.modalText());
        assertTrue(com.meltemex.dergilik.utils.AppUtils.getPdfFile(issue).exists());
    }

    @Test
    public void theStartSchedulesTheJobThatWatchesTheNetwork() {
        new AppDriver().launchToHome();

        JobScheduler jobs = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> pending = jobs.getAllPendingJobs();
        // Exactly one pending job, and its service is NetworkSchedulerService.
        assertEquals(1, pending.size());
        assertEquals(NetworkSchedulerService.class.getName(), pending.get(0).getService().getClassName());
    }

    @Test
    public void aConnectivityChangeWithTheNetworkGoneTakesTheAppOffline() {
        ReadIssueTest.onWifi();
        AppDriver driver = new AppDriver();
        driver.launchToHome();

        Context app = RuntimeEnvironment.getApplication();
        // A null active network is set first, and only then the connectivity broadcast is sent, so
        // the app reads no network when it handles it.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        assertTrue(driver.runUntil(() -> ConnectionStateManager.getConnectionState() == OfflineState.OFFLINE, 5000));
    }
}
