/*
 * Static helpers used when building notifications and checking the device: permission and setting
 * checks, lookups of drawable and raw resources by name with fallbacks, launcher and installed-app
 * lookups, and notification channel ids built from the package name. The class holds no state, and
 * the private constructor keeps it from being created. Most checks catch exceptions and return a
 * fixed value rather than throwing.
 */
package com.obsalio;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

final class ObsalioUtils {

    private ObsalioUtils() {}

    static boolean doesHaveVibratePermission(Context context) {
        int vibratePermissionCheck = ContextCompat.checkSelfPermission(context, "android.permission.VIBRATE");
        return vibratePermissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Either the fine or the coarse location grant is enough to return true.
     */
    static boolean doesHaveLocationPermission(Context context) {
        int locationFineCheck = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION");
        int locationCoarseCheck = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION");
        return locationFineCheck == PackageManager.PERMISSION_GRANTED || locationCoarseCheck == PackageManager.PERMISSION_GRANTED;
    }

    static boolean doesHaveWebContentReceiver(Context context) {
        // setPackage limits the query to this app's own receivers for the action, so other apps'
        // receivers are not counted.
        Intent showIntent = new Intent("com.obsalio.web.content.SHOW");
        showIntent.setPackage(context.getPackageName());
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(showIntent, PackageManager.GET_INTENT_FILTERS);
        return receivers != null && !receivers.isEmpty();
    }

    /**
     * Loading the class by name tests whether the Play Services location classes are present
     * without linking them directly, so a missing library gives false rather than a crash.
     */
    static boolean isLocationLibraryAvailable(){
        boolean contains = false;
        try {
            Class.forName("com.google.android.gms.location.LocationServices");
            contains = true;
        } catch (Exception ignored) {

        }

        return contains;
    }

    static boolean isLocationSettingOn(Context context) {
        boolean enabled;
        // From API 19 the single LOCATION_MODE value is read, and any mode except OFF counts as
        // on. A missing setting throws and gives false.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                enabled = (locationMode != Settings.Secure.LOCATION_MODE_OFF);

            } catch (Exception ex) {
                enabled = false;
            }
        } else {
            try {
                // Before API 19 the value lists the allowed providers, so an empty or null string
                // means location is off.
                String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
                enabled = !TextUtils.isEmpty(locationProviders);

            }catch (Exception ex) {
                enabled = false;
            }
        }

        return enabled;
    }

    /**
     * Falls back to the app's launcher icon both when no name is given and when the lookup returns
     * 0, meaning no drawable of that name was found.
     */
    static int getSmallIconId(Context context, String resourceName) {
        int smallIcon;
        if (TextUtils.isEmpty(resourceName)) {
            smallIcon = context.getApplicationInfo().icon;
        } else {
            smallIcon = getDrawableResId(context, resourceName);
            if (smallIcon == 0) {
                smallIcon = context.getApplicationInfo().icon;
            }
        }
        return smallIcon;
    }

    /**
     * Same fallback pattern as getSmallIconId, but it falls back to the bundled transparent action
     * icon.
     */
    static int getActionIconId(Context context, String resourceName) {
        int actionIconId;
        if (TextUtils.isEmpty(resourceName)) {
            actionIconId = R.drawable.obsalio_ic_action_transparent;
        } else {
            actionIconId = getDrawableResId(context, resourceName);
            if (actionIconId == 0) {
                actionIconId = R.drawable.obsalio_ic_action_transparent;
            }
        }
        return actionIconId;
    }

    static int getDrawableResId(Context context, @NonNull String resourceName) {
        // getIdentifier returns 0 when no drawable with this name exists in this package, and the
        // callers above use that 0 to choose a fallback.
        return context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
    }

    static CharSequence getApplicationTitle(Context context) {
        PackageManager packageManager = context.getPackageManager();

        return packageManager.getApplicationLabel(context.getApplicationInfo());
    }

    @Nullable
    static Uri getSoundUri(Context context, @NonNull String soundName) {

        String packageName = context.getPackageName();

        Resources resources = context.getResources();
        int soundResId = resources.getIdentifier(soundName, "raw", packageName);

        return soundResId != 0 ? Uri.parse("android.resource://" + packageName + "/raw/" + soundName) : null;
    }

    @Nullable
    static Intent getLauncherActivityIntent(Context context) {
        Intent launchIntent = null;

        PackageManager packageManager = context.getPackageManager();
        Intent defaultLaunchIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());

        if (defaultLaunchIntent != null) {

            String launchActivityName = defaultLaunchIntent.getComponent().getClassName();

            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(launchActivityName);
                launchIntent = new Intent(context, activityClass);
            } catch (ClassNotFoundException ignored) {

            }
        }

        return launchIntent;
    }

    static boolean isNotificationEnabled(Context context) {
        // Starts as true, so on API levels below KitKat, or when any reflective step throws,
        // notifications are reported as enabled.
        boolean enabled = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            try {

                // The post-notification app op is hidden API, so it is read via reflection
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                Method checkOp = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                Field fld = AppOpsManager.class.getDeclaredField("OP_POST_NOTIFICATION");
                // The field is static, so the argument given to get is ignored.
                int value = (int) fld.get(Integer.class);
                int resultCode = (int) checkOp.invoke(appOpsManager, value, android.os.Process.myUid(), context.getPackageName());

                enabled = resultCode == AppOpsManager.MODE_ALLOWED;

            } catch (Exception ignored) {}
        }

        return enabled;
    }

    static boolean isApplicationInstalled(Context context, String packageName) {
        boolean installed;
        try {
            // Flags of 0 request no extra data; only whether NameNotFoundException is thrown
            // matters.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e){
            installed = false;
        }

        return installed;
    }

    static boolean isVersionOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Channel ids share the package name as a prefix: for com.app this gives com.app.default,
     * com.app.silent, com.app.vibrate, and com.app.<channelId> for sound channels.
     */
    static String getChannelId(Context context) {
        return context.getPackageName() + ".default";
    }

    static String getSilentChannelId(Context context) {
        return context.getPackageName() + ".silent";
    }

    static String getOnlyVibrateChannelId(Context context) {
        return context.getPackageName() + ".vibrate";
    }

    static String getSoundChannelId(Context context, String channelId) {
        return context.getPackageName() + "." + channelId;
    }

    static String getChannelName() {
        return "default";
    }
}
