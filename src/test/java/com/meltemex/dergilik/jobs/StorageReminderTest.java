package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * The free-up-storage reminder. When the home screen starts and the downloaded issues take
 * more room than the limit in the user's remote config (500 MB), StorageReminderManager shows
 * StorageDialogFragment; "delete now" removes the downloads, "remind me later" postpones it.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageReminderTest extends ServerTest {

    private static final String TAG = "TAG_STORAGE_POPUP";

    /** A downloaded issue, then its file grown past the limit: as if many large issues were kept. */
    private int downloadsPastTheLimit(AppDriver driver) throws Exception {
        int issue = OfflineModeTest.downloadOneIssue(server, driver, 102);
        try (RandomAccessFile file = new RandomAccessFile(AppUtils.getPdfFile(issue), "rw")) {
            file.setLength(600L * 1024 * 1024);
        }
        return issue;
    }

    /** The home screen starts again, as it does when the app is opened anew. */
    private static MainActivity startHome(AppDriver driver) {
        Activity before = driver.current();
        MainActivity.start(before, 0);
        assertTrue(driver.runUntil(() -> driver.current() != before && driver.current() instanceof MainActivity, 3000));
        driver.run(300);
        return (MainActivity) driver.current();
    }

    private static DialogFragment reminder(FragmentActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
    }

    @Test
    public void theReminderShowsWhenDueAndDeleteNowRemovesTheDownloads() throws Exception {
        AppDriver driver = new AppDriver();
        int issue = downloadsPastTheLimit(driver);

        MainActivity home = startHome(driver);

        DialogFragment dialog = reminder(home);
        assertNotNull("no reminder", dialog);
        View view = dialog.requireView();
        assertTrue(view.findViewById(R.id.tv_storage_magazines_size).isShown());
        assertEquals("600 MB", ((TextView) view.findViewById(R.id.tv_storage_magazines_size)).getText().toString());

        view.findViewById(R.id.tv_storage_auto_delete).performClick();
        driver.run(300);

        File file = AppUtils.getPdfFile(issue);
        assertFalse(file.exists());
        assertNull(reminder(startHome(driver)));
    }

    @Test
    public void remindMeLaterPostponesTheReminder() throws Exception {
        AppDriver driver = new AppDriver();
        downloadsPastTheLimit(driver);
        MainActivity home = startHome(driver);
        DialogFragment dialog = reminder(home);
        assertNotNull("no reminder", dialog);

        dialog.requireView().findViewById(R.id.tv_storage_remind_me_later).performClick();
        driver.run(300);

        assertNull(reminder(startHome(driver)));
    }
}
