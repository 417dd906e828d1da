/*
 * Checks the package lists and purchase outcomes against the test server. paywall opens the
 * offered-packages screen for a publication and returns only once its list has rows. packageTitles
 * reads titles by scrolling, so rows that were never bound are still read. The purchase test seeds
 * the billing client's test store with a product, then passes the terms screen back to the
 * paywall. It then asks the server directly that nothing became purchased. tearDown empties that
 * store after each test. The restore test presses restore twice: before and after the server
 * grants the user a package, and only the second press leaves the paywall.
 */
package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.AgreementActivity;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.activities.OfferedPackagesActivity;
import com.meltemex.dergilik.activities.SubscriptionsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The paywall and the subscriptions screen list the server's packages; a store purchase ends
 * unpaid with the billing stand-in and unlocks nothing; only a package the server holds opens the
 * issue.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest extends ServerTest {

    @After
    public void tearDown() throws Exception {
        // The store is static state on BillingClient, so a product added in one test would
        // otherwise still be listed in the next.
        BillingClient.StoreForTests.clear();
    }

    /** The package titles of a list, scrolling through it as the user would. */
    private static List<String> packageTitles(AppDriver driver, RecyclerView list) {
        // A LinkedHashSet drops titles seen again at later scroll positions while keeping
        // first-seen order. For example, with two items both visible at i=0 and i=1, each title is
        // read twice but listed once, in list order.
        Set<String> titles = new LinkedHashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling to each position and then draining the main thread makes the recycler bind
            // that row, and only bound rows are child views that viewsWithId can find.
            list.scrollToPosition(i);
            driver.run(0);
            for (View v : AppDriver.viewsWithId(list, R.id.tv_title)) {
                titles.add(((TextView) v).getText().toString());
            }
        }
        return new ArrayList<>(titles);
    }

    private static OfferedPackagesActivity paywall(AppDriver driver, MainActivity home, int publicationId) {
        OfferedPackagesActivity.start(home, publicationId);
        assertTrue(driver.runUntil(() -> driver.current() instanceof OfferedPackagesActivity, 3000));
        OfferedPackagesActivity paywall = (OfferedPackagesActivity) driver.current();
        RecyclerView list = paywall.findViewById(R.id.rv_packages);
        // Waits for both an attached adapter and at least one item, so callers can read titles
        // straight away.
        assertTrue(driver.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 3000));
        return paywall;
    }

    @Test
    public void paywallListsThePackagesOfTheIssueAndAllPackagesAreBrowsable() {
        AppDriver driver = new AppDriver();
        MainActivity home = CatalogueSteps.home(driver);

        // Publication 1011 is the issue whose covering packages the expected titles list.
        OfferedPackagesActivity paywall = paywall(driver, home, 1011);
        // the packages that cover Gezgin, not the newspaper package
        assertEquals(Arrays.asList("Dergi Paketi", "Gezgin Tek Dergi"),
                packageTitles(driver, paywall.findViewById(R.id.rv_packages)));

        paywall.findViewById(R.id.tv_open_packages).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof SubscriptionsActivity, 3000));
        Activity subscriptions = driver.current();
        RecyclerView magazines = subscriptions.findViewById(R.id.rv_magazine_packages);
        RecyclerView newspapers = subscriptions.findViewById(R.id.rv_newspaper_packages);
        // Only the magazine list is waited on; the newspaper list is read right after it.
        assertTrue(driver.runUntil(() -> magazines.getAdapter() != null && magazines.getAdapter().getItemCount() > 0, 3000));
        assertEquals(Arrays.asList("Dergi Paketi", "Gezgin Tek Dergi"), packageTitles(driver, magazines));
        assertEquals(Arrays.asList("Gazete Paketi"), packageTitles(driver, newspapers));
    }

    @Test
    public void storePurchaseEndsUnpaidAndUnlocksNothing() {
        // the store lists the monthly magazine package, but nobody pays for it here
        BillingClient.StoreForTests.addProduct("pkg.magazines.monthly", "subs", 39_990_000L, "TRY");
        AppDriver driver = new AppDriver();
        MainActivity home = CatalogueSteps.home(driver);
        OfferedPackagesActivity paywall = paywall(driver, home, 1011);
        RecyclerView list = paywall.findViewById(R.id.rv_packages);

        // Climbs from the title text to the enclosing row with id ell_packets, where that
        // package's option buttons are. The loop relies on the title being inside such a row.
        View row = AppDriver.textView(list, "Dergi Paketi");
        while (row.getId() != R.id.ell_packets) {
            row = (View) row.getParent();
        }
        // Picks the subscription option of that row before pressing subscribe.
        row.findViewById(R.id.rb_subs).performClick();
        paywall.findViewById(R.id.btn_subscribe).performClick();
        // a subscription asks for the store terms first
        assertTrue(driver.runUntil(() -> driver.current() instanceof AgreementActivity, 3000));
        Activity terms = driver.current();
        // Every agreement checkbox on the terms window is ticked, however many there are, before
        // applying.
        for (View box : AppDriver.viewsWithId(CatalogueSteps.decor(terms), R.id.cb_agreement)) {
            box.performClick();
        }
        terms.findViewById(R.id.tv_apply_agreements).performClick();
        // The same paywall instance must come back; the extra second of driven time lets any
        // purchase callbacks run before the checks.
        assertTrue(driver.runUntil(() -> driver.current() == paywall, 3000));
        driver.run(1000);

        assertTrue(driver.current() instanceof OfferedPackagesActivity);
        // The outcome is read from the server, not the screen: no package reports purchased and
        // issue 1011 still has downloads off.
        assertFalse(CatalogueSteps.serverGet(server, "/api/v1/packages").contains("\"purchased\":true"));
        assertTrue(CatalogueSteps.serverGet(server, "/api/magazine/dynamic/1011").contains("\"IsDownloadAvailable\":false"));
    }

    @Test
    public void restoreClosesThePaywallOnlyOnceTheServerHoldsAPackage() {
        AppDriver driver = new AppDriver();
        MainActivity home = CatalogueSteps.home(driver);
        OfferedPackagesActivity paywall = paywall(driver, home, 1011);

        // With no package on the server, the restore shows an error dialog and the paywall stays
        // on top.
        paywall.findViewById(R.id.tv_other_packages).performClick();
        assertTrue(driver.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000));
        assertNotNull(AppDriver.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Satın alımlarınız geri yüklenemedi."));
        assertTrue(driver.current() instanceof OfferedPackagesActivity);
        // Dismissed so the dialog does not cover the paywall when restore is pressed again.
        ShadowDialog.getLatestDialog().dismiss();

        // bought on another device: the server now holds the single-title package for the user
        server.grantPackage("demo", 3);
        paywall.findViewById(R.id.tv_other_packages).performClick();
        // With the package granted, the same button now leaves the paywall for the home screen.
        assertTrue(driver.runUntil(() -> driver.current() instanceof MainActivity, 3000));
    }
}
