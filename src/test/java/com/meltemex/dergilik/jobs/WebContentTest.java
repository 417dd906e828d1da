/*
 * Robolectric tests that take the app from its home screen into WebViewActivity and check what it
 * shows for an address on the test server inherited from ServerTest. Each test builds its own
 * AppDriver and calls launchToHome before openPage, because openPage starts from the driver's
 * current activity. The checks read view visibility and the shadow web view's last loaded URL. The
 * PDF test then waits for page views to appear, since the pages are drawn after the activity is
 * already on top.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Web content. WebViewActivity loads a page in its web view; an address of a PDF goes to the
 * PDF view instead, which shows its pages; an intent: link that no app on the device takes falls back to the page it
 * names.
 */
@RunWith(RobolectricTestRunner.class)
public class WebContentTest extends ServerTest {

    /**
     * Calls WebViewActivity.newIntent with the current activity, then waits until a
     * WebViewActivity is on top; if none appears within the 3000 limit, runUntil returns false and
     * assertTrue fails the test instead of it going on with the wrong activity.
     */
    private static Activity openPage(AppDriver driver, String url) {
        WebViewActivity.newIntent(driver.current(), url);
        assertTrue(driver.runUntil(() -> driver.current() instanceof WebViewActivity, 3000));
        return driver.current();
    }

    @Test
    public void aPageLoadsInTheWebView() {
        AppDriver driver = new AppDriver();
        driver.launchToHome();
        String page = server.url() + "/pages/agreements/2";

        Activity web = openPage(driver, page);

        WebView view = web.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, view.getVisibility());
        // The shadow records the URL last given to the web view, so equality shows the page
        // address was loaded unchanged.
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        assertEquals(View.GONE, web.findViewById(R.id.ll_pdf).getVisibility());
    }

    @Test
    public void aPdfAddressGoesToThePdfView() {
        AppDriver driver = new AppDriver();
        driver.launchToHome();
        String pdf = server.url() + "/docs/kilavuz.pdf";

        Activity web = openPage(driver, pdf);

        assertEquals(View.VISIBLE, web.findViewById(R.id.ll_pdf).getVisibility());
        assertEquals(pdf, ((TextView) web.findViewById(R.id.tv_url)).getText().toString());
        assertEquals(View.GONE, web.findViewById(R.id.webview).getVisibility());
        // In PDF mode the bottom menu is hidden along with the web view, not just replaced.
        assertEquals(View.GONE, web.findViewById(R.id.rl_bottom_menu).getVisibility());
        // the server's guide has 2 pages, drawn into the PDF view's column of pages
        ViewGroup pages = (ViewGroup) ((ViewGroup) ((ViewGroup) web.findViewById(R.id.pdfview)).getChildAt(0)).getChildAt(0);
        // The 10000 limit gives the PDF time to be fetched and drawn; the getChildAt(0) chain
        // above depends on how the PDF view nests its children.
        assertTrue(driver.runUntil(() -> pages.getChildCount() == 2, 10000));
    }

    @Test
    public void anIntentLinkNoAppTakesFallsBackToItsPage() {
        AppDriver driver = new AppDriver();
        driver.launchToHome();
        Activity web = openPage(driver, server.url() + "/pages/agreements/2");
        WebView view = web.findViewById(R.id.webview);
        String fallback = server.url() + "/news/3";

        // Calls the web view client directly, as a followed link would reach it; the fallback is
        // Uri-encoded so its slashes and colon stay inside the S.browser_fallback_url extra of the
        // intent: string.
        boolean handled = shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "intent://open/3#Intent;scheme=nosuchapp;package=com.example.nosuchapp;S.browser_fallback_url="
                        + android.net.Uri.encode(fallback) + ";end");

        // True means the client took the link itself rather than letting the web view load the
        // intent: address; the decoded fallback page is then the last URL loaded.
        assertTrue(handled);
        assertEquals(fallback, shadowOf(view).getLastLoadedUrl());
    }
}
