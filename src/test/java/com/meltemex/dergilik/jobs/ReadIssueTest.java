package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.DergiDetayActivity;
import com.meltemex.dergilik.activities.PDFViewerActivity;
import com.meltemex.dergilik.utils.crypto.AesDataProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.charset.StandardCharsets;

/**
 * J12: read a downloaded issue. Under Robolectric PdfRenderer opens no file, so the test stops at
 * what runs: from the issue screen the app downloads the issue, undoes the server's encryption and
 * keeps it under its own key; the viewer is started with a data provider that gives back the plain
 * PDF; a page bookmarked in the viewer is kept on the server.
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

    /** The data provider the viewer was started with. */
    static AesDataProvider provider(Activity viewer) {
        Bundle extras = viewer.getIntent().getExtras();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof AesDataProvider) {
                return (AesDataProvider) value;
            }
        }
        throw new AssertionError("no data provider in " + extras.keySet());
    }

    /**
     * What the viewer's data provider gives when the viewer is created: read before the viewer
     * tries PdfRenderer, which cannot open files here (the app then deletes the download).
     */
    static final class OpenedDocument implements Application.ActivityLifecycleCallbacks {
        volatile String text;

        static OpenedDocument watch() {
            OpenedDocument d = new OpenedDocument();
            RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(d);
            return d;
        }

        @Override
        public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof PDFViewerActivity) {
                try {
                    text = plainText(provider(activity));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        }

        @Override public void onActivityCreated(Activity a, Bundle b) { }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { }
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
    public void downloadedIssueOpensDecryptedAndAPageIsBookmarkedOnTheServer() throws Exception {
        onWifi();
        AppDriver driver = new AppDriver().followServices();
        OpenedDocument opened = OpenedDocument.watch();
        Activity home = driver.launchToHome();

        tapRead(driver, home, ISSUE);

        assertTrue("viewer not started", driver.runUntil(() -> driver.current() instanceof PDFViewerActivity, 20000));
        PDFViewerActivity viewer = (PDFViewerActivity) driver.current();
        assertEquals(ISSUE, viewer.getIntent().getIntExtra("magazineId", 0));
        String pdf = opened.text;
        assertNotNull("the viewer got no document", pdf);
        assertTrue(pdf.startsWith("%PDF-"));
        assertTrue(pdf.trim().endsWith("%%EOF"));
        assertTrue(pdf.contains("(Gezgin) Tj"));
        assertTrue(pdf.contains("/Count 8"));

        Toolbar toolbar = toolbar(viewer.getWindow().getDecorView());
        driver.runUntil(() -> toolbar.getMenu().findItem(R.id.action_favorite) != null, 3000);
        Menu menu = toolbar.getMenu();
        assertNotNull(menu.findItem(R.id.action_favorite));
        menu.performIdentifierAction(R.id.action_favorite, 0);
        driver.runUntil(() -> UserApi.get(server, "/api/user/page/magazine/" + ISSUE).contains("1"), 5000);
        assertEquals("{\"pages\":[1]}", UserApi.get(server, "/api/user/page/magazine/" + ISSUE).replace(" ", ""));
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
