/*
 * Walks the Help screen's rows against the test server. openFaq reaches the FAQ screen through the
 * toolbar's help entry, and questions() reads the question texts of the rows currently bound in
 * the FAQ list. The FAQ tests check filtering by search text, upper-case search under a Turkish
 * locale, expanding an answer, the no-result state, and the load-failure state after the server is
 * shut down. The last test compares the libraries screen with the bundled asset for the current
 * language, then checks that closing the how-to pages leads to the home screen.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.HelpActivity;
import com.meltemex.dergilik.activities.LibrariesActivity;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.activities.NasilKullanirimActivity;
import com.meltemex.dergilik.activities.SssActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

/** The Help screen's rows: FAQ (list, search, answers), the libraries text, how-to pages. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest extends ServerTest {

    private static SssActivity openFaq(AppDriver driver) {
        HelpActivity help = UserSteps.open(driver, R.id.tv_toolbar_help, HelpActivity.class);
        help.findViewById(R.id.rl_faq).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof SssActivity, 3000));
        return (SssActivity) driver.current();
    }

    /**
     * Only rows the RecyclerView has bound as children are found, so a long list yields the rows
     * on screen, not every question.
     */
    private static List<String> questions(Activity faq) {
        List<String> shown = new java.util.ArrayList<>();
        for (View q : AppDriver.viewsWithId(faq.findViewById(R.id.rv_faq), R.id.tv_question)) {
            shown.add(((TextView) q).getText().toString());
        }
        return shown;
    }

    @Test
    public void faqListIsSearchedAndAnAnswerOpens() {
        AppDriver driver = new AppDriver();
        driver.launchToHome();
        SssActivity faq = openFaq(driver);
        // The data set has four questions; waiting for all four ensures the list has loaded before
        // searching.
        assertTrue(driver.runUntil(() -> questions(faq).size() == 4, 5000));

        // "İNDİR" matches "indirme" and "İndirdiğim", whatever the case of the dotted i.
        ((EditText) faq.findViewById(R.id.et_faq_search)).setText("İNDİR");
        // A zero-delay run lets the search text's filtering reach the list before it is read.
        driver.run(0);
        // The fourth question has no match and is dropped from the list.
        assertEquals(List.of("İndirdiğim dergileri internetsiz okuyabilir miyim?", "Otomatik indirme nasıl çalışır?",
                "Mobil veriyle indirme yapabilir miyim?"), questions(faq));
        assertEquals(View.VISIBLE, faq.findViewById(R.id.tv_faq_result_header).getVisibility());

        ((EditText) faq.findViewById(R.id.et_faq_search)).setText("mobil veri");
        driver.run(0);
        RecyclerView list = faq.findViewById(R.id.rv_faq);
        // Child 0 is the first row matching the new search text.
        View row = list.getChildAt(0);
        TextView answer = row.findViewById(R.id.tv_answer);
        // Answers stay collapsed until their row is tapped.
        assertEquals(View.GONE, answer.getVisibility());
        row.performClick();
        driver.run(0);
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("Ayarlar'daki mobil veri seçeneğini açarsanız evet.", answer.getText().toString());

        ((EditText) faq.findViewById(R.id.et_faq_search)).setText("fatura");
        driver.run(0);
        // No match shows the empty view with the no-result title, which differs from the
        // load-failure title used in another test.
        assertEquals(View.VISIBLE, faq.findViewById(R.id.cv_empty_view).getVisibility());
        assertEquals(faq.getString(R.string.faq_no_result_title),
                ((TextView) faq.findViewById(R.id.tv_empty_view_title)).getText().toString());
    }

    @Test
    @Config(qualifiers = "tr-rTR")
    public void faqSearchInCapitalsFindsOnATurkishPhone() {
        AppDriver driver = new AppDriver();
        driver.launchToHome();
        SssActivity faq = openFaq(driver);
        assertTrue(driver.runUntil(() -> questions(faq).size() == 4, 5000));

        ((EditText) faq.findViewById(R.id.et_faq_search)).setText("NASIL");
        driver.run(0);
        assertEquals(List.of("Otomatik indirme nasıl çalışır?", "Paketimi nasıl iptal ederim?"), questions(faq));
    }

    @Test
    public void faqThatCannotBeLoadedSaysSo() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToHome();
        HelpActivity help = UserSteps.open(driver, R.id.tv_toolbar_help, HelpActivity.class);
        // Shutting the server down after Help is open but before the FAQ row is tapped makes only
        // the FAQ request fail.
        server.shutdown();
        help.findViewById(R.id.rl_faq).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof SssActivity, 3000));
        Activity faq = driver.current();

        // Eight seconds allow for the failed request to be reported before the empty view is
        // checked.
        assertTrue(driver.runUntil(() -> faq.findViewById(R.id.cv_empty_view).getVisibility() == View.VISIBLE, 8000));
        assertEquals(faq.getString(R.string.faq_load_fail_title),
                ((TextView) faq.findViewById(R.id.tv_empty_view_title)).getText().toString());
    }

    @Test
    public void librariesTextAndHowToPagesOpenFromHelp() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launchToHome();
        HelpActivity help = UserSteps.open(driver, R.id.tv_toolbar_help, HelpActivity.class);
        // The user's remote config shows the support chat row in place of the contact row.
        assertTrue(driver.runUntil(() -> help.findViewById(R.id.rl_support).getVisibility() == View.VISIBLE, 5000));
        // Support and contact rows are exclusive here: one visible, the other gone.
        assertEquals(View.GONE, help.findViewById(R.id.rl_contact_us).getVisibility());

        help.findViewById(R.id.rl_libraries).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof LibrariesActivity, 3000));
        // The expected text comes from the Turkish asset on a Turkish device and from the English
        // asset for any other language.
        String asset = Locale.getDefault().getLanguage().equals("tr") ? "libraries_android_tr.txt" : "libraries_android_en.txt";
        String expected;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            expected = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        TextView text = driver.current().findViewById(R.id.tv_libs_text);
        // Both sides are trimmed so that leading or trailing whitespace in the asset or the view
        // does not matter.
        assertEquals(expected.trim(), text.getText().toString().trim());
        // The back arrow must return to the same Help instance, not a new one.
        driver.current().findViewById(R.id.iv_left).performClick();
        assertTrue(driver.runUntil(() -> driver.current() == help, 3000));

        // The how-to pages, closed, leave for the home screen and do not stay behind it.
        help.findViewById(R.id.rl_how_to_use).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof NasilKullanirimActivity, 3000));
        Activity howTo = driver.current();
        // The first page shows its heading; only the start button waits for the last page.
        assertTrue(AppDriver.viewsWithId(howTo.getWindow().getDecorView(), R.id.tv_tut_subheader).stream()
                .anyMatch(v -> v.isShown() && ((TextView) v).length() > 0));
        howTo.findViewById(R.id.iv_esc).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof MainActivity, 3000));
        // isFinishing confirms that the how-to screen was closed, not merely covered by the home
        // screen.
        assertTrue(howTo.isFinishing());
    }
}
