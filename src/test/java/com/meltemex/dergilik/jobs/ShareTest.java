/*
 * Drives the app under Robolectric to share one magazine issue and checks what leaves the app.
 * setUp grants storage access and registers an activity in the shadow package manager that accepts
 * plain-text ACTION_SEND, so the share sheet has an app to offer. shareIssue walks from the home
 * screen through the issue's overflow menu to the share sheet. tile finds a labelled tile's
 * clickable container. One test checks the send intent that a chosen tile starts; the other copies
 * the link and feeds it back as an ACTION_VIEW intent to reach the issue's screen.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.FdImageDecoderShadow;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.CustomShareActivity;
import com.meltemex.dergilik.activities.DergiDetayActivity;
import com.meltemex.dergilik.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Sharing an issue builds the share sheet from the server's share link; a chosen app gets it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FdImageDecoderShadow.class)
public class ShareTest extends ServerTest {

    /**
     * Both tests match this text exactly: once inside the intent's EXTRA_TEXT and once as the
     * whole clipboard text.
     */
    private static final String LINK = "https://open.reader-app.example/magazineDetail/1041";

    @Before
    public void setUp() throws Exception {
        // The permission is granted before any activity starts, so no permission request stops the
        // share flow partway.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a messaging app that takes shared text is installed on the device
        ComponentName messenger = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        // The component must be known to the package manager before an intent filter can be
        // attached to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(messenger);
        // The filter uses the action, category and MIME type that an implicit plain-text share
        // resolves against, so a query for such a share finds this activity.
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(messenger, send);
    }

    /**
     * Opens issue 1041 from the home screen and returns the share sheet, failing the test if any
     * screen does not appear within its time limit.
     */
    private static CustomShareActivity shareIssue(AppDriver driver, MainActivity home) {
        DergiDetayActivity.newIntent(home, 1041, "Önerilenler");
        assertTrue(driver.runUntil(() -> driver.current() instanceof DergiDetayActivity, 3000));
        DergiDetayActivity detail = (DergiDetayActivity) driver.current();
        View more = detail.findViewById(R.id.iv_more);
        // The click waits until the overflow icon is actually shown, for up to 3 seconds of driven
        // time.
        assertTrue(driver.runUntil(more::isShown, 3000));
        more.performClick();
        // run(0) drains queued main-thread work, so the popup opened by the click exists before it
        // is looked up.
        driver.run(0);
        // The menu is a PopupWindow, not part of the activity's views, so it is reached through
        // the application shadow's latest-popup record.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_more_share).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof CustomShareActivity, 5000));
        return (CustomShareActivity) driver.current();
    }

    /**
     * Finds the text view carrying the label inside the sheet's recycler, then climbs to the first
     * ancestor with a click listener, because the row that handles the tap can enclose the label.
     */
    private static View tile(CustomShareActivity sheet, String label) {
        View v = AppDriver.textView(sheet.findViewById(R.id.recycler_view), label);
        // On a missing label, the failure message lists every text in the window, which shows what
        // the sheet offered instead.
        assertNotNull(AppDriver.texts(CatalogueSteps.decor(sheet)).toString(), v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void chosenAppGetsTheServersShareLink() {
        AppDriver driver = new AppDriver();
        MainActivity home = CatalogueSteps.home(driver);
        CustomShareActivity sheet = shareIssue(driver, home);
        // The sheet's heading is the magazine's name, which the expected share text below also
        // begins with.
        assertEquals("Teknoloji Bülteni", ((TextView) sheet.findViewById(R.id.tv_share_text)).getText().toString());

        tile(sheet, "Whatsapp").performClick();

        // getNextStartedActivity pops the earliest intent the application started that has not yet
        // been read, so the tile click must be what produced it.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        // The expected text is the magazine name, a fixed phrase, a blank line, then the share
        // link.
        assertEquals("Teknoloji Bülteni dergisini okuyorum\n\n" + LINK, sent.getStringExtra(Intent.EXTRA_TEXT));
        // the cover goes along as an image
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void copiedLinkOpensTheIssueFromOutside() {
        AppDriver driver = new AppDriver();
        MainActivity home = CatalogueSteps.home(driver);
        CustomShareActivity sheet = shareIssue(driver, home);

        tile(sheet, "Bağlantıyı kopyala").performClick();

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(LINK, copied);
        // another app opens the link: the manifest hands it to the issue's own screen
        List<Activity> before = new ArrayList<>(driver.screens());
        Activity opened = driver.open(new Intent(Intent.ACTION_VIEW, Uri.parse(copied)));
        // The failure message prints whatever activity was opened, making a wrong target visible.
        assertTrue(String.valueOf(opened), opened instanceof DergiDetayActivity && !before.contains(opened));
        // it shows the issue: its cover is described with the magazine's name
        assertTrue(driver.runUntil(() -> "Teknoloji Bülteni".equals(String.valueOf(
                opened.findViewById(R.id.iv_image).getContentDescription())), 5000));
    }
}
