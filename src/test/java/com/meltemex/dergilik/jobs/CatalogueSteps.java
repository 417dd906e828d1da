package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.utils.TokenStore;

import org.example.appserver.AppTestServer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Steps the catalogue tests share: reaching the app's screens as a user does and reading what they show. */
final class CatalogueSteps {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private CatalogueSteps() {
    }

    /** The device is on Wi-Fi (Robolectric's default network is a mobile one without a name). */
    static void onWifi() {
        network(ConnectivityManager.TYPE_WIFI);
    }

    /** The device is on mobile data only. */
    static void onMobileData() {
        network(ConnectivityManager.TYPE_MOBILE);
    }

    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type,
                type == ConnectivityManager.TYPE_MOBILE ? 13 : 0, true, NetworkInfo.State.CONNECTED);
        if (type == ConnectivityManager.TYPE_MOBILE) {
            try {
                java.lang.reflect.Field name = NetworkInfo.class.getDeclaredField("mSubtypeName");
                name.setAccessible(true);
                name.set(info, "LTE");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /** From the launcher to the home screen, signed in as the data set's user. */
    static MainActivity home(AppDriver driver) {
        Activity home = driver.launchToHome();
        assertTrue("home screen: " + home, home instanceof MainActivity);
        return (MainActivity) home;
    }

    /** Opens the centre button's menu and picks magazine, article or newspaper (R.id.ll_magazine ...). */
    static void fabMenu(AppDriver driver, MainActivity home, int item) {
        home.findViewById(R.id.fab).performClick();
        driver.run(50);
        home.findViewById(R.id.fl_floating_button).findViewById(item).performClick();
        driver.run(50);
    }

    /** The fragment the main screen's navigation shows now. */
    static Fragment destination(MainActivity home) {
        androidx.navigation.fragment.NavHostFragment host = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.navigation.fragment.NavHostFragment) {
                host = (androidx.navigation.fragment.NavHostFragment) f;
            }
        }
        Fragment shown = null;
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                shown = f;
            }
        }
        return shown;
    }

    /** Names of the covers shown under root, in layout order (as read out: the cover's or its item's description, without the footer word). */
    static List<String> covers(View root) {
        List<String> names = new ArrayList<>();
        for (View v : AppDriver.viewsWithId(root, R.id.iv_item_image)) {
            if (!v.isShown()) {
                continue;
            }
            View described = v;
            while (described.getContentDescription() == null && described.getParent() instanceof View) {
                described = (View) described.getParent();
            }
            if (described.getContentDescription() != null) {
                names.add(described.getContentDescription().toString().replace("ÜCRETSİZ", "").replace("PAKETİNİZDE", ""));
            }
        }
        return names;
    }

    /** Taps the cover with the given name: the cover itself or the list item that takes the tap. */
    static void tapCover(View root, String name) {
        int index = covers(root).indexOf(name);
        assertTrue("no cover " + name + " in " + covers(root), index >= 0);
        View v = null;
        for (View cover : AppDriver.viewsWithId(root, R.id.iv_item_image)) {
            if (cover.isShown() && index-- == 0) {
                v = cover;
                break;
            }
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The texts of the shown views with the given id under root, in layout order. */
    static List<String> shownTexts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View v : AppDriver.viewsWithId(root, id)) {
            if (v.isShown()) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }

    /** Waits until some view under root shows the text; returns it (null if it never does). */
    static TextView waitForText(AppDriver driver, View root, String text, long millis) {
        TextView[] found = new TextView[1];
        driver.runUntil(() -> (found[0] = AppDriver.textView(root, text)) != null, millis);
        return found[0];
    }

    /** The first view of the given class under root (root included), or null. */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** What the server holds for the signed-in user, asked with the app's current access token. */
    static String serverGet(AppTestServer server, String path) {
        String token = TokenStore.getInstance(RuntimeEnvironment.getApplication()).getAccessToken();
        Request request = new Request.Builder().url(server.url() + path).header("Authorization", "Bearer " + token).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return response.code() + " " + response.body().string();
        } catch (IOException e) {
            throw new AssertionError(path, e);
        }
    }

    static <T extends FragmentActivity> T current(AppDriver driver, Class<T> type) {
        Activity now = driver.current();
        assertTrue("on screen: " + now, type.isInstance(now));
        return type.cast(now);
    }
}
