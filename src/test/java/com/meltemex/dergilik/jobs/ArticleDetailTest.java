/*
 * Opens articles by id through the deeplink handler against the test server and checks what the
 * app shows. It expects the article's text for a free issue or for a user holding a package, and
 * the subscription dialog for a paid article otherwise. openAndRead waits for the detail activity,
 * then for paragraph markup in its web views. It reads that markup through shownText, which walks
 * the window's view tree and joins what each web view was last given. The package test grants the
 * package on the server before the driver starts the app.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.ArticleDetailActivity;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.activities.OfferedPackagesActivity;
import com.meltemex.dergilik.utils.ArticleDeeplinkHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

/**
 * An article the user may read opens with its whole text; a paid one shows the subscription
 * dialog (leading to the packages) unless the user holds a package for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest extends ServerTest {

    /** The article text the detail screen's web views were given. */
    private static String shownText(View root) {
        // Joins the web views' data in depth-first child order, so two web views give their texts
        // back to back.
        StringBuilder text = new StringBuilder();
        collect(root, text);
        return text.toString();
    }

    private static void collect(View v, StringBuilder text) {
        // Tested before ViewGroup because a WebView is itself a ViewGroup; a web view's own
        // children are never visited.
        if (v instanceof WebView) {
            ShadowWebView.LoadData data = shadowOf((WebView) v).getLastLoadData();
            // Null when no loadData call has been recorded for the view yet; such a view adds
            // nothing.
            if (data != null) {
                // Base64 payloads are decoded as UTF-8 so non-ASCII letters in the expected
                // sentences match; any other encoding value is taken as plain text.
                text.append("base64".equals(data.encoding)
                        ? new String(Base64.decode(data.data, Base64.DEFAULT), StandardCharsets.UTF_8) : data.data);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }

    private static String openAndRead(AppDriver driver, MainActivity home, int articleId) {
        new ArticleDeeplinkHandler(home).openArticleById(articleId);
        assertTrue(driver.runUntil(() -> driver.current() instanceof ArticleDetailActivity, 3000));
        View screen = CatalogueSteps.decor(driver.current());
        // Its result is not checked: on timeout the text read so far is returned, and the callers'
        // contains assertions fail and print it.
        driver.runUntil(() -> shownText(screen).contains("</p>") || shownText(screen).contains("<p>"), 3000);
        return shownText(screen);
    }

    @Test
    public void freeArticleOpensWithItsWholeText() {
        AppDriver driver = new AppDriver();
        MainActivity home = CatalogueSteps.home(driver);

        // an article of a free magazine issue
        String text = openAndRead(driver, home, 5003);

        // The text is the failure message, so a miss shows what was loaded.
        assertTrue(text, text.contains("Ekran parlaklığı pil tüketiminin en büyük kalemi."));
        assertTrue(text, text.contains("Karanlık tema OLED ekranlarda gerçekten işe yarıyor."));
    }

    @Test
    public void paidArticleShowsTheSubscriptionDialogLeadingToThePackages() {
        AppDriver driver = new AppDriver();
        MainActivity home = CatalogueSteps.home(driver);

        // an article of a paid Gezgin issue; the user holds no package
        new ArticleDeeplinkHandler(home).openArticleById(5001);
        // For a paid article with no package the dialog appears instead of a new screen; the next
        // lines check its message and that the home screen is still current 300 ms later.
        assertTrue(driver.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(AppDriver.textView(dialog.getWindow().getDecorView(), "Bu içeriği okumak için abone olun."));
        driver.run(300);
        assertTrue(driver.current() instanceof MainActivity);

        // Tapping the dialog's subscribe view is what leads on to the packages screen.
        dialog.findViewById(R.id.tv_abone).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof OfferedPackagesActivity, 3000));
    }

    @Test
    public void paidArticleOpensForTheHolderOfAPackage() {
        // Granted before the driver is created, so the package exists on the server before the app
        // starts.
        server.grantPackage("demo", 3);
        AppDriver driver = new AppDriver();
        MainActivity home = CatalogueSteps.home(driver);

        String text = openAndRead(driver, home, 5001);

        assertTrue(text, text.contains("Son gün için önerimiz Ihlara Vadisi'nde uzun bir yürüyüş."));
    }
}
