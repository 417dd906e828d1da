/*
 * Opens the articles tab from the centre button's menu and checks its lists against the test
 * server's data set. The latest articles arrive in pages of ten as the list is scrolled. Tapping a
 * tag shows the tag fragment with only that tag's titles, in order, and the tag's name as header.
 * openArticleTab returns the fragment the navigation shows once it is an ArticleFragment, and each
 * test finds its RecyclerView inside it.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.article.view.ArticleFragment;
import com.meltemex.dergilik.fragments.bottomnavbar.ArticleTagFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The articles tab lists the server's latest articles page by page; a tag lists its articles. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTabTest extends ServerTest {

    private static ArticleFragment openArticleTab(AppDriver driver, MainActivity home) {
        CatalogueSteps.fabMenu(driver, home, R.id.ll_article);
        assertTrue(driver.runUntil(() -> CatalogueSteps.destination(home) instanceof ArticleFragment, 3000));
        return (ArticleFragment) CatalogueSteps.destination(home);
    }

    @Test
    public void latestArticlesLoadPageByPageWhileScrolling() {
        AppDriver driver = new AppDriver();
        MainActivity home = CatalogueSteps.home(driver);

        RecyclerView list = openArticleTab(driver, home).requireView().findViewById(R.id.rv_articles);
        // Waits for the first page; the exact count is asserted next, so a timeout fails there.
        driver.runUntil(() -> list.getAdapter().getItemCount() > 0, 3000);
        // a page holds ten of the data set's twelve articles, newest first
        assertEquals(10, list.getAdapter().getItemCount());
        List<String> titles = CatalogueSteps.shownTexts(list, R.id.tv_article_title);
        assertTrue(titles.toString(), titles.contains("Telefonunuzun pilini uzatmanın yolları"));

        // Scrolls down at most ten times, 2000 px each with 100 ms to load, and stops as soon as
        // the count leaves ten, that is once the next page has been added.
        for (int i = 0; i < 10 && list.getAdapter().getItemCount() == 10; i++) {
            list.scrollBy(0, 2000);
            driver.run(100);
        }
        driver.runUntil(() -> list.getAdapter().getItemCount() == 12, 3000);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void tagListsOnlyItsArticles() {
        AppDriver driver = new AppDriver();
        MainActivity home = CatalogueSteps.home(driver);
        RecyclerView tags = openArticleTab(driver, home).requireView().findViewById(R.id.rv_tagging);
        driver.runUntil(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() > 1, 3000);

        // the second tag of the strip, "Gezi" (travel)
        tags.scrollToPosition(1);
        // Running with zero delay lets the scrolled strip lay out the row so its text can be
        // found.
        driver.run(0);
        TextView travel = AppDriver.textView(tags, "Gezi");
        ((View) travel.getParent()).performClick();
        assertTrue(driver.runUntil(() -> CatalogueSteps.destination(home) instanceof ArticleTagFragment, 3000));
        View page = CatalogueSteps.destination(home).requireView();
        // Waits until exactly three titles are shown; any other count fails the equality below
        // after the timeout.
        driver.runUntil(() -> CatalogueSteps.shownTexts(page, R.id.tv_article_title).size() == 3, 3000);

        assertEquals(Arrays.asList("Kapadokya'da üç gün", "A slow week in Lisbon", "Karadeniz yaylalarında bir hafta"), CatalogueSteps.shownTexts(page, R.id.tv_article_title));
        assertEquals("Gezi", ((TextView) home.findViewById(R.id.tv_article_tag_header)).getText().toString());
    }
}
