package com.meltemex.dergilik.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.meltemex.dergilik.activities.SignInActivity;
import com.sysabex.dssgate.dispatcher.DGDispatcherActivity;

import java.util.ArrayList;

import com.meltemex.dergilik.AppDriver;
import com.meltemex.dergilik.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps a user takes on account screens: the home toolbar's profile menu and the sign-in form. */
final class UserSteps {

    private UserSteps() {
    }

    /** Opens the profile menu of the home screen on top and clicks one of its items. */
    static void menu(AppDriver driver, int item) {
        driver.current().findViewById(R.id.iv_profile).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(item).performClick();
        driver.run(0);
    }

    /** Clicks a menu item and waits for the screen it opens. */
    static <T extends Activity> T open(AppDriver driver, int item, Class<T> screen) {
        menu(driver, item);
        assertTrue("opens " + screen.getSimpleName(), driver.runUntil(() -> screen.isInstance(driver.current()), 5000));
        return screen.cast(driver.current());
    }

    /** Logs out and confirms; returns the home screen the app opens for the guest. */
    static Activity logOut(AppDriver driver) {
        Activity home = driver.current();
        menu(driver, R.id.tv_toolbar_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_evet).performClick();
        assertTrue(driver.runUntil(() -> driver.current() != home
                && driver.current() instanceof com.meltemex.dergilik.activities.MainActivity, 5000));
        return driver.current();
    }

    /**
     * On the sign-in screen: fast login, then the sign-in service's form with the account name.
     * Returns when the form has answered.
     */
    static void fastLogin(AppDriver driver, String account) {
        assertTrue(driver.runUntil(() -> driver.current() instanceof SignInActivity, 5000));
        Activity signIn = driver.current();
        ArrayList<View> fast = new ArrayList<>();
        signIn.getWindow().getDecorView().findViewsWithText(fast, "Hızlı giriş", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        fast.get(0).performClick();
        assertTrue(driver.runUntil(() -> driver.current() instanceof DGDispatcherActivity, 3000));
        Activity form = driver.current();
        ((EditText) form.findViewById(android.R.id.edit)).setText(account);
        for (View v : form.getWindow().getDecorView().getTouchables()) {
            if (v instanceof Button && "Giriş".contentEquals(((Button) v).getText())) {
                v.performClick();
            }
        }
        assertTrue(driver.runUntil(() -> driver.current() != form, 3000));
    }
}
