/*
 * Robolectric test of NewsFragment, opened from the bottom navigation. It checks the first page of
 * the feed, scrolls until a second page of the feed is added, and then taps an item. The tapped
 * item must open WebViewActivity on that item's page at the test server.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.activities.WebViewActivity;
import com.meltemex.dergilik.fragments.bottomnavbar.NewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The news tab shows the news feed from the server, more of it while scrolling; a news item opens its page. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest extends ServerTest {

    @Test
    public void newsFeedLoadsMoreWhileScrollingAndOpensAnItem() {
        AppDriver driver = new AppDriver();
        MainActivity home = CatalogueSteps.home(driver);

        // The bottom navigation's news item switches the destination; the wait below confirms it.
        home.findViewById(R.id.navigation_news).performClick();
        assertTrue(driver.runUntil(() -> CatalogueSteps.destination(home) instanceof NewsFragment, 3000));
        View page = CatalogueSteps.destination(home).requireView();
        RecyclerView list = page.findViewById(R.id.rv_news);
        driver.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 3000);
        // the feed's first page, newest first
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Şehirde bisiklet yolları uzuyor", CatalogueSteps.shownTexts(list, R.id.tv_news_item_title).get(0));

        // Scrolls down by 2000 pixels at a time, up to 10 times, stopping as soon as the count
        // leaves 10, which means the next page was requested.
        for (int i = 0; i < 10 && list.getAdapter().getItemCount() == 10; i++) {
            list.scrollBy(0, 2000);
            driver.run(100);
        }
        // The second page adds 2 items, for 12 in all.
        driver.runUntil(() -> list.getAdapter().getItemCount() == 12, 3000);
        assertEquals(12, list.getAdapter().getItemCount());

        // Back at the top, so the wanted item's row is laid out and can be found by its title.
        list.scrollToPosition(0);
        driver.run(0);
        ((View) AppDriver.textView(list, "Kütüphanelerde gece açılışı").getParent().getParent()).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof WebViewActivity, 3000));
        WebView web = driver.current().findViewById(R.id.webview);
        // The page URL is the server's base URL plus "/news/2", read from the WebView's shadow.
        assertEquals(server.url() + "/news/2", shadowOf(web).getLastLoadedUrl());
    }
}
