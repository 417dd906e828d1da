package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.discover.view.DiscoverFragment;
import com.meltemex.dergilik.utils.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Ads. With ad units configured (the remote config's "ads" value, which the app stores through
 * AdManager.saveAdvertisementData), the home screen puts its two banner slots among the sections
 * and asks the ad server for them; the ads stand-in has nothing for this device ("no fill"), so the
 * slots stay empty and take no room, and the magazine screen's interstitial never covers it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends ServerTest {

    private static final String ADS = "["
            + "{\"type\":\"bannerExploreNumberOne\",\"id\":\"/6499/example/explore-1\",\"enabled\":true,\"firstIndex\":1},"
            + "{\"type\":\"bannerExploreNumberTwo\",\"id\":\"/6499/example/explore-2\",\"enabled\":true,\"firstIndex\":3},"
            + "{\"type\":\"intMagazineDetail\",\"id\":\"/6499/example/magazine-int\",\"enabled\":true}"
            + "]";

    private static AdManagerAdView adIn(View slot) {
        assertTrue(slot instanceof ViewGroup);
        ViewGroup group = (ViewGroup) slot;
        assertEquals(1, group.getChildCount());
        assertTrue(group.getChildAt(0) instanceof AdManagerAdView);
        return (AdManagerAdView) group.getChildAt(0);
    }

    private static int measuredHeight(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return v.getMeasuredHeight();
    }

    /** The container that the home screen's Discover page puts its sections and ad slots in. */
    private static ViewGroup sections(MainActivity home) {
        DiscoverFragment discover = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverFragment) {
                discover = (DiscoverFragment) f;
            }
        }
        return discover.requireView().findViewById(R.id.ll_container);
    }

    @Test
    public void bannerSlotsAskForAdsAndStayEmptyWithoutAFill() {
        AppDriver driver = new AppDriver();
        Activity first = driver.launchToHome();
        AdManager.getInstance().saveAdvertisementData(ADS);

        // the home screen built again, now with ad units configured
        MainActivity.start(first, 0);
        assertTrue(driver.runUntil(() -> driver.current() != first && driver.current() instanceof MainActivity, 3000));
        ViewGroup sections = sections((MainActivity) driver.current());
        assertTrue(driver.runUntil(() -> sections.findViewById(R.id.fl_standart_ad) != null
                && sections.findViewById(R.id.fl_adaptive_ad) != null, 5000));
        driver.run(500);

        View adaptive = sections.findViewById(R.id.fl_adaptive_ad);
        View standard = sections.findViewById(R.id.fl_standart_ad);
        assertEquals(0, adIn(adaptive).getChildCount());
        assertEquals(0, adIn(standard).getChildCount());
        assertEquals(0, measuredHeight(adaptive));
        assertEquals(0, measuredHeight(standard));
    }

    @Test
    public void aGuestsHomeScreenBuildsWhenTheBannerSlotFallsPastItsSections() {
        AppDriver driver = new AppDriver();
        driver.launchToHome();
        Activity guestHome = UserSteps.logOut(driver);
        // a guest's home skips two of the listed sections, so slot 10 is past its last one
        AdManager.getInstance().saveAdvertisementData("[{\"type\":\"bannerExploreNumberOne\","
                + "\"id\":\"/6499/example/explore-1\",\"enabled\":true,\"firstIndex\":10}]");

        MainActivity.start(guestHome, 0);
        assertTrue(driver.runUntil(() -> driver.current() != guestHome && driver.current() instanceof MainActivity, 3000));
        ViewGroup sections = sections((MainActivity) driver.current());
        assertTrue(driver.runUntil(() -> sections.getChildCount() > 0, 5000));
        assertEquals(null, sections.findViewById(R.id.fl_adaptive_ad));
    }
}
