package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.meltemex.cropysdk.CropActivity;
import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.DergiDetayActivity;
import com.meltemex.dergilik.activities.PDFViewerActivity;
import com.meltemex.dergilik.activities.ShareActivity;
import com.meltemex.dergilik.utils.crypto.AesDataProvider;
import com.pspdfkit.configuration.activity.PdfActivityConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

/**
 * Read a downloaded issue. From the issue screen the app downloads the issue, undoes the
 * server's encryption and keeps it under its own key; the viewer opens it from a data provider that
 * gives back the plain PDF and shows its pages; a page turned to and bookmarked in the viewer is kept
 * on the server, and cropped goes to the share screen; the download stays on the device after reading.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadIssueTest extends ServerTest {

    /** Gezgin, its free issue of 8 pages. */
    private static final int ISSUE = 1013;

    static void onWifi() {
        onNetwork(ConnectivityManager.TYPE_WIFI);
    }

    static void onNetwork(int type) {
        Application app = RuntimeEnvironment.getApplication();
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED);
        if (type == ConnectivityManager.TYPE_MOBILE) {
            network.setSubtype(android.telephony.TelephonyManager.NETWORK_TYPE_LTE, "LTE");
        }
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    /** Opens the issue's screen as the app does and taps its read (download) button. */
    static void tapRead(AppDriver driver, Activity from, int issue) {
        DergiDetayActivity.newIntent(from, issue);
        // the issue's detail has come (its size is shown)
        assertTrue(driver.runUntil(() -> driver.current() instanceof DergiDetayActivity
                && ((TextView) driver.current().findViewById(R.id.tv_size)).getText().length() > 0, 8000));
        driver.current().findViewById(R.id.tv_read).performClick();
    }

    /** The text of the app's latest modal dialog (AppUtils.showModal), or null. */
    static String modalText() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView text = dialog.findViewById(R.id.tv_aciklama);
        return text == null ? null : text.getText().toString();
    }

    static Toolbar toolbar(android.view.View v) {
        if (v instanceof Toolbar) {
            return (Toolbar) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                Toolbar t = toolbar(g.getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static String plainText(AesDataProvider provider) throws Exception {
        long size = provider.getSize();
        byte[] bytes = provider.read(size, 0);
        provider.release();
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    /** The user allows the storage permission that downloads ask for. */
    @Before
    public void allowStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void downloadedIssueOpensWithItsPagesAndAPageIsBookmarkedAndShared() throws Exception {
        onWifi();
        AppDriver driver = new AppDriver().followServices();
        Activity home = driver.launchToHome();

        tapRead(driver, home, ISSUE);

        assertTrue("viewer not started", driver.runUntil(() -> driver.current() instanceof PDFViewerActivity, 20000));
        PDFViewerActivity viewer = (PDFViewerActivity) driver.current();
        assertEquals(ISSUE, viewer.getIntent().getIntExtra("magazineId", 0));
        assertTrue("document not opened", driver.runUntil(() -> viewer.getDocument() != null, 10000));
        assertEquals(8, viewer.getDocument().getPageCount());
        assertNull(modalText());

        Toolbar toolbar = toolbar(viewer.getWindow().getDecorView());
        driver.runUntil(() -> toolbar.getMenu().findItem(R.id.action_favorite) != null, 3000);
        viewer.setPageIndex(2);
        driver.run(300);
        toolbar.getMenu().performIdentifierAction(R.id.action_favorite, 0);
        driver.runUntil(() -> UserApi.get(server, "/api/user/page/magazine/" + ISSUE).contains("3"), 5000);
        assertEquals("{\"pages\":[3]}", UserApi.get(server, "/api/user/page/magazine/" + ISSUE).replace(" ", ""));
        // a second tap takes the bookmark off again; a tap while that request is on its way is ignored
        driver.run(500);
        toolbar.getMenu().performIdentifierAction(R.id.action_favorite, 0);
        toolbar.getMenu().performIdentifierAction(R.id.action_favorite, 0);
        driver.runUntil(() -> !UserApi.get(server, "/api/user/page/magazine/" + ISSUE).contains("3"), 5000);
        driver.run(500);
        assertEquals("{\"pages\":[]}", UserApi.get(server, "/api/user/page/magazine/" + ISSUE).replace(" ", ""));
        assertEquals(home.getString(R.string.content_add_bookmark),
                String.valueOf(toolbar.getMenu().findItem(R.id.action_favorite).getContentDescription()));

        // the crop action renders the page, and the cropped part goes to the share screen
        toolbar.getMenu().performIdentifierAction(R.id.action_cropy, 0);
        assertTrue(driver.runUntil(() -> driver.current() instanceof CropActivity, 10000));
        assertTrue(AppDriver.clickText(driver.current().getWindow().getDecorView(), home.getString(android.R.string.ok)));
        assertTrue(driver.runUntil(() -> driver.current() instanceof ShareActivity, 5000));

        // a configuration change, as turning the device gives, which the reader handles itself
        viewer.onConfigurationChanged(viewer.getResources().getConfiguration());
        driver.finishAll();
        assertTrue(com.meltemex.dergilik.utils.AppUtils.getPdfFile(ISSUE).exists());
        // the next reader starts with no page of this one
        java.lang.reflect.Field selectedPage = PDFViewerActivity.class.getDeclaredField("selectedPage");
        selectedPage.setAccessible(true);
        assertEquals(-1, selectedPage.getInt(null));
    }

    /** The screen that asked for the viewer is gone (collected) while the viewer is made ready: no viewer starts. */
    @Test
    public void theViewerDoesNotStartOnceTheScreenThatAskedForItIsGone() throws Exception {
        AppDriver driver = new AppDriver();
        Activity home = driver.launchToHome();
        Constructor<PDFViewerActivity.PdfLoadTask> newTask = PDFViewerActivity.PdfLoadTask.class
                .getDeclaredConstructor(Context.class, PdfActivityConfiguration.a_2.class);
        newTask.setAccessible(true);
        PDFViewerActivity.PdfLoadTask task = newTask.newInstance(home, new PdfActivityConfiguration.a_2(home));
        Class<?> argsType = Class.forName(PDFViewerActivity.class.getName() + "$PdfLaunchArgs");
        Constructor<?> newArgs = argsType.getDeclaredConstructors()[0];
        newArgs.setAccessible(true);
        Object args = Array.newInstance(argsType, 1);
        Array.set(args, 0, newArgs.newInstance(Uri.fromFile(com.meltemex.dergilik.utils.AppUtils.getPdfFile(ISSUE)),
                ISSUE, "1", false, false, true, "Gezgin", null, null, null));
        Method inBackground = PDFViewerActivity.PdfLoadTask.class.getDeclaredMethod("doInBackground", args.getClass());
        Method onPostExecute = PDFViewerActivity.PdfLoadTask.class.getDeclaredMethod("onPostExecute", Intent.class);
        inBackground.setAccessible(true);
        onPostExecute.setAccessible(true);
        Field contextRef = PDFViewerActivity.PdfLoadTask.class.getDeclaredField("contextRef");
        contextRef.setAccessible(true);

        // gone once the viewer's intent is built, and gone before it is
        Intent viewer = (Intent) inBackground.invoke(task, args);
        ((WeakReference<?>) contextRef.get(task)).clear();
        DergilikApplication app = (DergilikApplication) home.getApplication();
        app.setReadPdfId(String.valueOf(ISSUE)); // the one-reader lock, as showPdfDocument takes it
        onPostExecute.invoke(task, viewer);
        assertNull(inBackground.invoke(task, args));
        driver.run(500);
        assertSame(home, driver.current());
        // given back, so a later issue still opens
        assertNull(app.getReadPdfId());
    }

    @Test
    public void readingIsRefusedWhileAnotherDeviceReads() {
        onWifi();
        AppDriver driver = new AppDriver().followServices();
        Activity home = driver.launchToHome();
        UserApi.postFromOtherDevice(server, "/api/user/activity/read", "{\"publicationId\":" + ISSUE + "}");

        tapRead(driver, home, ISSUE);

        String denied = home.getString(R.string.read_denied);
        assertTrue(driver.runUntil(() -> denied.equals(modalText()), 20000));
        driver.run(500);
        assertFalse(driver.current() instanceof PDFViewerActivity);
    }

    @Test
    public void noDownloadOnMobileDataWhenTheUserHasNotAllowedIt() {
        onNetwork(ConnectivityManager.TYPE_MOBILE);
        AppDriver driver = new AppDriver().followServices();
        Activity home = driver.launchToHome();

        tapRead(driver, home, ISSUE);

        String warning = home.getString(R.string.mobil_data);
        assertTrue(driver.runUntil(() -> warning.equals(modalText()), 5000));
        driver.run(3000);
        assertFalse(com.meltemex.dergilik.utils.AppUtils.getPdfFile(ISSUE).exists());
        assertFalse(UserApi.get(server, "/api/user/magazine/all").contains("\"MagazineId\":" + ISSUE));
    }
}
