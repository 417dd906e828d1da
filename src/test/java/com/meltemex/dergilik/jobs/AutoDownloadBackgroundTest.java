package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.CryptoUtils;
import com.meltemex.dergilik.utils.crypto.AesDataProvider;

import org.example.appserver.AppTestServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.Manifest;
import android.util.Base64;

/**
 * Automatic download in the background. When the app starts, the profile sync hands the
 * titles the user chose for automatic download to DownloadQueueManager, which downloads their
 * latest issues through the app's download manager; the issue ends up on the device under the
 * app's own key, and the server knows it as downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoDownloadBackgroundTest extends ServerTest {

    /** Bilim Saati: a free title. */
    private static final int FREE_GROUP = 102;

    /** The issue ids in the server profile's automatic download list. */
    static List<Integer> autoDownloadIssues(AppTestServer server, String token) {
        String profile = UserApi.get(server, token, "/api/user/profile");
        String list = profile.substring(profile.indexOf("\"AutoDownloadList\""));
        list = list.substring(0, list.indexOf(']') + 1);
        List<Integer> ids = new ArrayList<>();
        Matcher m = Pattern.compile("\"magazineId\":(\\d+)").matcher(list);
        while (m.find()) {
            ids.add(Integer.parseInt(m.group(1)));
        }
        return ids;
    }

    /** The app's copy of the issue, decrypted with the app's key as its viewer does. */
    static String decryptedIssue(int issue) throws Exception {
        String key = Base64.encodeToString(CryptoUtils.getKey(RuntimeEnvironment.getApplication())
                .getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        AesDataProvider provider = new AesDataProvider(AppUtils.getPdfPath(issue), key);
        return ReadIssueTest.plainText(provider);
    }

    /** The decrypted issue when the app keeps a copy that decrypts to a PDF, else null. */
    static String decryptedIssueOrNull(int issue) {
        try {
            String pdf = decryptedIssue(issue);
            return pdf.startsWith("%PDF-") && pdf.trim().endsWith("%%EOF") ? pdf : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The user allows the storage permission that downloads ask for. */
    @Before
    public void allowStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void startingTheAppDownloadsTheLatestIssueOfAnAutoDownloadTitle() throws Exception {
        // chosen earlier, on another device
        String elsewhere = UserApi.signInElsewhere(server, "demo");
        UserApi.get(server, elsewhere, "/api/user/settings/autodownload/add/" + FREE_GROUP);
        List<Integer> listed = autoDownloadIssues(server, elsewhere);
        assertEquals(1, listed.size());
        int issue = listed.get(0);
        ReadIssueTest.onWifi();
        AppDriver driver = new AppDriver().followServices();

        driver.launchToHome();
        assertTrue(driver.runUntil(() -> decryptedIssueOrNull(issue) != null, 15000));

        assertTrue(decryptedIssueOrNull(issue).contains("(Bilim Saati) Tj"));
        assertTrue(UserApi.get(server, "/api/user/magazine/all").contains("\"MagazineId\":" + issue));
        // downloaded, so the next sync does not list it again
        assertFalse(autoDownloadIssues(server, elsewhere).contains(issue));
    }

    @Test
    public void titlesBeyondTheFiveDownloadSlotsWaitAndFollow() {
        // all magazines in the user's package: seven titles, more than the five parallel downloads
        server.grantPackage("demo", 1);
        String elsewhere = UserApi.signInElsewhere(server, "demo");
        for (int group = 101; group <= 107; group++) {
            UserApi.get(server, elsewhere, "/api/user/settings/autodownload/add/" + group);
        }
        List<Integer> listed = autoDownloadIssues(server, elsewhere);
        assertEquals(7, listed.size());
        ReadIssueTest.onWifi();
        AppDriver driver = new AppDriver().followServices();

        driver.launchToHome();

        assertTrue(driver.runUntil(() -> listed.stream().allMatch(i -> decryptedIssueOrNull(i) != null), 30000));
        assertTrue(autoDownloadIssues(server, elsewhere).isEmpty());
    }
}
