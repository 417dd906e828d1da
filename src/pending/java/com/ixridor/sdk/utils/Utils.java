/*
 * Static helpers for an ad SDK. They cover dp/pixel sizing, screen and system-bar measurement,
 * wrapping ad HTML with an MRAID script, view-tree cleanup, and screenshot and web-cache files
 * under the app's internal files directory. They also create mediation objects by reflection,
 * serialize objects and look up a VAST mid-roll schedule. Several helpers chain:
 * wrapJavascriptContent calls createLoadingBehaviorScript, pullScreenSize calls getNavBarHeight,
 * which calls hasImmersive, and loadWebCache reads the files that saveWebCache writes, both keyed
 * the same way through getDirPath. Shared state is the sNextGeneratedId counter behind
 * generateViewId and generateUniqueId, plus the static density on BaseCoreContainer read by pxToDp
 * and dpToPx.
 */
package com.ixridor.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.ixridor.sdk.AdformSDK;
import com.ixridor.sdk.activities.AdActivity;
import com.ixridor.sdk.activities.AdformBrowserActivity;
import com.ixridor.sdk.containers.BaseCoreContainer;
import com.ixridor.sdk.containers.BaseInnerContainer;
import com.ixridor.sdk.containers.MediationContainer;
import com.ixridor.sdk.containers.SingleInnerContainer;
import com.ixridor.sdk.controllers.InterstitialMediationLoader;
import com.ixridor.sdk.entities.Point;
import com.ixridor.sdk.entities.vast.VASTExtensions;
import com.ixridor.sdk.entities.vast.VASTMidRollSchedule;
import com.ixridor.sdk.entities.vast.VASTRoot;
import com.ixridor.sdk.interfaces.AdformMediationCreation;
import com.ixridor.sdk.interfaces.BaseWorldEvents;
import com.ixridor.sdk.network.entities.AdEntity;
import com.ixridor.sdk.network.entities.AdServingEntity;
import com.ixridor.sdk.network.entities.Dimen;
import com.ixridor.sdk.network.entities.TagDataEntity;
import com.ixridor.sdk.network.mraid.properties.MraidRandomNumberProperty;
import com.ixridor.sdk.network.utils.CoreUtils;
import com.ixridor.sdk.network.utils.Log;
import com.ixridor.sdk.pub.BannerLoadingBehaviour;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class Utils {

    /**
     * MIME type for the ACTION_INSERT intent built in isCalendarSupported, which asks whether any
     * installed activity can add a calendar event.
     */
    private static final String ANDROID_CALENDAR_CONTENT_TYPE = "vnd.android.cursor.item/event";

    public static final String TAG = "AdformSdk";

    /**
     * Subdirectory names under getFilesDir, created on demand by getDirPath; screenshots go in the
     * first, downloaded web resources in the second.
     */
    private static final String ASSETS_DIR = "adform_assets";
    private static final String WEB_CACHE_DIR = "adform_web_cache";

    /**
     * Counter shared by every generateViewId call, starting at 1 so the first id handed out is 1;
     * being atomic lets concurrent callers each get a distinct value without a lock.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Converts the default banner size from dp to pixels, adding 0.5 before the int cast so the
     * value rounds to nearest; a phone at density 2.0 gives 320*2+0.5 = 640.5 → 640 by 50*2+0.5 =
     * 100.5 → 100, and a tablet at 1.5 gives 1092 by 135.
     */
    public static Dimen createDefaultDimen(Context context) {
        float density = context.getResources().getDisplayMetrics().density;

        return new Dimen((int) (getWidthDeviceType(context) * density + 0.5f), (int) (getHeightDeviceType(context) * density + 0.5f));
    }

    /**
     * Default banner height in dp: 90 when CoreUtils.isTablet says tablet, otherwise 50; pairs
     * with the width below.
     */
    public static float getHeightDeviceType(Context context) {
        if (CoreUtils.isTablet(context)) {
            return 90;
        } else {
            return 50;
        }
    }

    /**
     * Default banner width in dp: 728 on tablets, 320 otherwise.
     */
    public static float getWidthDeviceType(Context context) {
        if (CoreUtils.isTablet(context)) {
            return 728;
        } else {
            return 320;
        }
    }

    /**
     * Divides by the static density on BaseCoreContainer and floors, so the result depends on that
     * field being set first; 101 px at density 2.0 gives 50.5 → 50.
     */
    public static int pxToDp(int px) {
        return (int) Math.floor(px / BaseCoreContainer.deviceDensity);
    }

    /**
     * Floors rather than rounds, so 3 dp at density 1.5 gives 4.5 → 4, unlike createDefaultDimen,
     * which would give 5.
     */
    public static int dpToPx(int dp) {
        return (int) Math.floor(dp * BaseCoreContainer.deviceDensity);
    }

    /**
     * True only when the context is non-null and the PackageManager resolves at least one activity
     * for the intent; a null context yields false instead of throwing.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        boolean isAvailable = false;

        if (context != null) {
            final PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> list =
                    packageManager.queryIntentActivities(intent, 0);

            if (list.size() > 0) {
                isAvailable = true;
            }
        }

        return isAvailable;
    }

    /**
     * Needs both an API level above 14 and an activity that accepts inserting an item of the
     * calendar event type.
     */
    public static boolean isCalendarSupported(Context context) {
        final Intent intent = new Intent(Intent.ACTION_INSERT)
                .setType(ANDROID_CALENDAR_CONTENT_TYPE);

        return Build.VERSION.SDK_INT > 14 && Utils.isIntentAvailable(context, intent);
    }

    /**
     * Builds a whole HTML page: an html tag with optional style, a head holding the mraid.js
     * script tag and the optional load-event script, then a body with its style around the
     * content, which is inserted verbatim. Smart banners get a full-width html and a centred body;
     * other banners get a body with zero margin and padding.
     */
    public static String wrapJavascriptContent(String content, boolean isSmartBanner) {

        String contentScript;
        String bodyScript = "";

        if (isSmartBanner) {
            contentScript = " style='width:100%;'";
            bodyScript = " style=\"margin: 0 auto; position:relative; display: block; text-align: center;\"";
        } else {
            bodyScript = " style=\"margin:0; padding:0;\"";
            contentScript = "";
        }

        // The query part is a fresh number from MraidRandomNumberProperty, so the script URL text
        // differs on each call.
        String jsInjectionWrapper = "<script src=\"http://android_cache_lib/mraid.js?"
                + MraidRandomNumberProperty
                .createWithRandomNumber().toGet() + "\"></script>";

        // Null when the SDK's loading behaviour is none of the three wait modes; then the head
        // holds only the MRAID script.
        String loadingJsScript = createLoadingBehaviorScript(AdformSDK.getBannerLoadingBehaviour());

        final StringBuilder builder = new StringBuilder()
                .append("<html").append(contentScript).append(">")
                .append("<head>").append(jsInjectionWrapper);

        if(loadingJsScript != null) {
            builder.append(loadingJsScript);
        }

        builder.append("</head>")
                .append("<body ").append(bodyScript).append(">")
                .append(content).append("</body>").append("</html>");

        String wrappedContent = builder.toString();

        return wrappedContent;
    }

    /**
     * Fills the template with the object to listen on and the event name, so the page calls
     * AdformNativeJs.onLoadEvent() when that event fires; WAIT_FOR_DOM_CONTENT_LOADED_EVENT, for
     * example, gives document.addEventListener('DOMContentLoaded', ...). Any other enum value
     * gives null, and a null argument throws NullPointerException at the switch.
     */
    public static String createLoadingBehaviorScript(BannerLoadingBehaviour bannerLoadingBehaviour) {
        String loadingJsScript = "<script type=\"text/javascript\">%s.addEventListener('%s', function(event) {\n" +
                "    AdformNativeJs.onLoadEvent();" +
                "}, false);</script>";

        switch (bannerLoadingBehaviour){
            case WAIT_FOR_LOAD_EVENT:
                loadingJsScript = String.format(loadingJsScript, "window", "load");
                break;
            case WAIT_FOR_DOM_CONTENT_LOADED_EVENT:
                loadingJsScript = String.format(loadingJsScript, "document", "DOMContentLoaded");
                break;
            case WAIT_FOR_PAGE_SHOW_EVENT:
                loadingJsScript = String.format(loadingJsScript, "window", "pageshow");
                break;
            default:
                loadingJsScript = null;
        }

        return loadingJsScript;
    }

    /**
     * Looks up the platform dimen status_bar_height; an identifier of 0 means it was not found, so
     * the result stays 0, as it does for a null context.
     */
    public static int getStatusBarHeight(Context context) {

        if (context == null) {
            return 0;
        }

        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Starts from CoreUtils' full screen size and, from API 17 on, subtracts the navigation bar
     * from the side it takes: height in portrait or on tablets, width on phones in landscape. For
     * example, a landscape phone 1920 wide with a 126 px bar gives width 1794. Below API 17 the
     * full size is returned unchanged, and a null context gives null.
     */
    @SuppressWarnings("deprecation")
    public static Dimen pullScreenSize(Context context) {

        if (context == null) {
            return null;
        }

        final Dimen dimen = new Dimen();
        final Dimen fullSize = CoreUtils.pullFullScreenSize(context);

        if (Build.VERSION.SDK_INT < 17) {
            dimen.height = fullSize.height;
            dimen.width = fullSize.width;
        } else {
            int activityOrientation = context.getResources().getConfiguration().orientation;

            if (activityOrientation == Configuration.ORIENTATION_PORTRAIT) {
                dimen.height = fullSize.height - getNavBarHeight(context);
                dimen.width = fullSize.width;
            } else if (CoreUtils.isTablet(context)) {
                dimen.height = fullSize.height - getNavBarHeight(context);
                dimen.width = fullSize.width;
            } else {
                dimen.height = fullSize.height;
                dimen.width = fullSize.width - getNavBarHeight(context);
            }
        }

        return dimen;
    }

    /**
     * Returns 0 for a null context, when hasImmersive finds no gap between real and usable
     * display, when an Activity's decor view carries an immersive or hide-navigation flag, or when
     * the device has a permanent menu key. Otherwise it reads a platform dimen. Portrait always
     * uses navigation_bar_height; landscape uses navigation_bar_height_landscape on tablets and
     * navigation_bar_width on phones, matching pullScreenSize subtracting from width there.
     */
    public static int getNavBarHeight(Context c) {
        int result = 0;
        if (c == null) {
            return 0;
        }

        if (hasImmersive(c)) {
            if (c instanceof Activity) {
                Window window = ((Activity) c).getWindow();
                int uiOptions = window.getDecorView().getSystemUiVisibility();
                // Any one of the three flags is enough to report 0 at once; the flag check only
                // runs for an Activity, since other contexts have no window to ask.
                if ((uiOptions & View.SYSTEM_UI_FLAG_IMMERSIVE) == View.SYSTEM_UI_FLAG_IMMERSIVE
                        || (uiOptions & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        || (uiOptions & View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) {
                    return result;
                }
            }

            // A permanent menu key leaves result at 0 without any resource lookup.
            boolean hasMenuKey = ViewConfiguration.get(c).hasPermanentMenuKey();

            if (!hasMenuKey) {
                Resources resources = c.getResources();
                int orientation = c.getResources().getConfiguration().orientation;

                if (CoreUtils.isTablet(c)) {
                    int resourceId = resources.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape", "dimen", "android");

                    if (resourceId > 0)
                        result = c.getResources().getDimensionPixelSize(resourceId);
                } else {
                    int resourceId = resources.getIdentifier(orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_width", "dimen", "android");
                    if (resourceId > 0)
                        result = c.getResources().getDimensionPixelSize(resourceId);
                }
            }
        }

        return result;
    }

    /**
     * Below KitKat this always returns false. Otherwise it compares the real display metrics, the
     * whole panel, with getMetrics, the area apps get; a larger real width or height means system
     * decoration takes space. For example, real 1080x1920 against 1080x1794 gives true, and equal
     * sizes give false.
     */
    public static boolean hasImmersive(Context ctx) {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }

        Display d = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        return (realWidth > displayWidth) || (realHeight > displayHeight);
    }

    /**
     * Works only on an Activity with a content root; otherwise it returns without ever calling the
     * listener. It adds an empty probe view to the content root, waits for the next global layout
     * and reads the probe's screen position, so the answer always arrives asynchronously. On
     * success the layout listener and the probe are removed, so it reports once; any exception
     * reports true instead.
     */
    public static void determineStatusBarVisibility(Context context, StatusBarSizeListener listener) {
        if (context == null || !(context instanceof Activity)) {
            return;
        }

        Window window = ((Activity) context).getWindow();

        final View mockView = new View(context);
        final ViewGroup rootView = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);

        if (rootView == null) {
            return;
        }

        rootView.addView(mockView);

        final ViewTreeObserver vto = mockView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                try {
                    int[] location = new int[2];
                    mockView.getLocationOnScreen(location);

                    boolean visible = false;
                    // Any coordinate above 0 means the content is offset from the screen corner:
                    // location (0, 75) reports visible, while (0, 0) reports not visible.
                    for (int i = 0; i < location.length; i++) {
                        if (location[i] > 0)
                            visible = true;
                    }

                    if (listener != null) {
                        listener.onStatusBarVisibilityChange(visible);
                    }

                    // This deprecated removal method is why the callback carries the deprecation
                    // suppression.
                    mockView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    rootView.removeView(mockView);

                } catch (Exception e) {
                    if (listener != null) {
                        listener.onStatusBarVisibilityChange(true);
                    }
                }
            }
        });
    }


    /**
     * Removes and destroys only direct children that are BaseInnerContainer; other children stay,
     * and nested containers deeper in the tree are not visited. A null view does nothing.
     */
    public static void destroyAllInner(ViewGroup view) {
        if (view != null) {
            int size = view.getChildCount();
            // Walk backwards so removing a child does not shift the ones still to visit
            for (int i = size - 1; i >= 0; i--) {
                if (view.getChildAt(i) instanceof BaseInnerContainer) {
                    BaseInnerContainer c = (BaseInnerContainer) view.getChildAt(i);
                    view.removeViewAt(i);
                    c.destroy();
                }
            }
        }
    }

    /**
     * Screen coordinates of the view's top-left corner; an exception, such as one from a null
     * view, is logged and gives null.
     */
    public static Point currentLocation(View v) {
        Point point = null;

        try {
            int[] location = new int[2];
            v.getLocationOnScreen(location);

            point = new Point(location[0], location[1]);

        } catch (Exception e) {
            Log.e(e.getMessage());
        }

        return point;
    }

    /**
     * With a gap, uses window coordinates rather than screen coordinates and subtracts gap width
     * from x and gap height from y, so window (100, 300) with gap 0x75 gives (100, 225). A null
     * gap falls back to screen coordinates, and both paths give null on an exception.
     */
    public static Point currentLocationMinusGap(View v, Dimen gap) {
        Point point;

        if (gap == null) {
            point = currentLocation(v);
        } else {
            try {
                int[] location = new int[2];
                v.getLocationInWindow(location);

                point = new Point(location[0] - gap.width, location[1] - gap.height);

            } catch (Exception e) {
                point = null;
                Log.e(e.getMessage());
            }
        }

        return point;
    }

    /**
     * Builds an AdServingEntity whose only content is tag data holding a script tag with the
     * banner id put in by %d; every other field is null or 0.
     */
    public static AdServingEntity formDebugAdServing(int bannerId) {
        TagDataEntity mockTagData = new TagDataEntity(null, String.format("<script type=\"text/javascript\" src=\"http://track.adform.net/adfscript/?bn=%d;msrc=2\"></script>", bannerId));

        AdEntity mockAdEntity = new AdEntity(null, 0, mockTagData, null, null, null);

        return new AdServingEntity(null, mockAdEntity);
    }

    /**
     * Returns null for a null context or view. Otherwise it grabs the root view's drawing cache
     * into a new Bitmap, turns the cache off again and writes the bitmap as JPEG at quality 90 to
     * a file in the assets directory. Exceptions while writing are printed, not thrown.
     */
    public static String saveScreenshot(Context context, View view) {
        File file = null;

        if (context == null || view == null)
            return null;

        View screenView = view.getRootView();
        screenView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.setDrawingCacheEnabled(false);

        try {
            file = getScreenshotFile(context, view);
            FileOutputStream fout = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);

            fout.flush();
            fout.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return file != null ? file.getPath() : null;
    }

    /**
     * Names the file by the view's hash code, so a later screenshot of the same view overwrites
     * the earlier one.
     */
    private static File getScreenshotFile(Context context, View view) {
        return new File(Utils.getDirPath(context, ASSETS_DIR) + "/" + view.hashCode()
                + ".jpg");
    }

    /**
     * Creates the directory under the internal files directory if needed; mkdirs on an existing
     * directory is harmless. The absolute path comes back without a trailing separator, which is
     * why callers add "/" before the file name.
     */
    private static String getDirPath(Context context, String location) {
        File path = context.getFilesDir();
        File file = new File(path.getPath() + File.separator + location + File.separator);
        file.mkdirs();

        return file.getAbsolutePath();
    }


    /**
     * True only when the application object implements AdApplicationService.ServiceListener and
     * its service exists and reports expanded; a null context or any other application class gives
     * false.
     */
    public static boolean isExpandState(Context context) {
        boolean isExpanded = false;

        if (context == null)
            return false;

        if (context.getApplicationContext() instanceof AdApplicationService.ServiceListener) {
            AdApplicationService.ServiceListener listener = (AdApplicationService.ServiceListener) context
                    .getApplicationContext();

            if (listener != null && listener.getAdService() != null) {
                isExpanded = listener.getAdService().isExpanded();
            }
        }

        return isExpanded;
    }

    /**
     * Joins four parts with colons: the view id, or a freshly generated one when the id is -1 (no
     * id set); the master tag id; the context's toString text before "@"; and the container's
     * identity hash in decimal. An example is "12:4455:MyActivity:28734561". With id -1 every call
     * takes a new counter value, so two calls on the same container give different strings. A null
     * container gives null.
     */
    public static String generateUniqueId(BaseCoreContainer baseCoreContainer) {
        if (baseCoreContainer == null) {
            return null;
        }

        int id = baseCoreContainer.getId();

        return new StringBuilder().append(id == -1 ? generateViewId() : id)
                .append(":").append(baseCoreContainer.getMasterTagId()).append(":")
                .append(baseCoreContainer.getContext().toString().split("@")[0])
                .append(":").append(System.identityHashCode(baseCoreContainer)).toString();
    }

    /**
     * Compare-and-set loop: read the counter, compute the next value, wrap anything above
     * 0x00FFFFFF to 1, and retry if another thread changed the counter in between. The value read
     * is returned, so ids run 1 up to 0x00FFFFFF and never 0.
     */
    public static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Returns the text after the last dot, with null treated as "". "a.b.Banner" gives "Banner"
     * and text without a dot comes back unchanged. Because split drops trailing empty strings,
     * "a.b." gives "b". "." splits to an empty array and so comes back as ".".
     */
    public static String extractContainerRef(String containerRef) {
        containerRef = containerRef == null ? "" : containerRef;

        String[] strings = containerRef.split("\\.");
        if (strings.length > 0) {
            containerRef = "";
            containerRef += strings[strings.length - 1];
        }

        return containerRef;
    }

    /**
     * Does nothing for a null context or while AdActivity is visible. Otherwise the application
     * context must be an AdApplicationService.ServiceListener whose service holds a
     * SingleInnerContainer; if it does not, the casts throw.
     */
    public static void cleanUpExpandState(Context context) {
        if (context == null || AdActivity.isVisible())
            return;

        AdApplicationService.ServiceListener listener = (AdApplicationService.ServiceListener)
                context.getApplicationContext();
        SingleInnerContainer expandContainer = (SingleInnerContainer) listener
                .getAdService().getInnerContainer();

        // The service's reference is cleared before destroy, so the service no longer hands out
        // the container being torn down.
        listener.getAdService().setInnerContainer(null);
        expandContainer.destroy();
    }

    /**
     * Copies width and height as they are, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) come through
     * as negative numbers; null params give 0x0.
     */
    public static Dimen layoutParamsToDimen(ViewGroup.LayoutParams layoutParams) {
        Dimen dimen = new Dimen(0, 0);

        if (layoutParams != null)
            dimen.set(layoutParams.width, layoutParams.height);

        return dimen;
    }

    /**
     * Acts only on API 19 and 20 (KitKat up to before Lollipop) and does nothing elsewhere. The
     * layer type goes to the view itself when it is a SingleInnerContainer, otherwise to each
     * SingleInnerContainer among a ViewGroup's direct children, one level deep.
     */
    @SuppressWarnings("deprecation")
    public static void setLayerType(View view, int singalLayerType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (view instanceof SingleInnerContainer) {
                ((SingleInnerContainer) view).setWebLayer(singalLayerType);
            } else if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int j = 0; j < viewGroup.getChildCount(); j++)
                    if (viewGroup.getChildAt(j) instanceof SingleInnerContainer) {
                        ((SingleInnerContainer) viewGroup.getChildAt(j)).setWebLayer(singalLayerType);
                    }
            }
        }
    }

    /**
     * Only lengths are compared after the tags are stripped from one side and the &quot; forms are
     * rewritten on the other. Equal lengths count as the same, and either null gives false.
     */
    public static boolean isContentSame(String content, String realContent) {
        boolean result = false;

        if (content != null && realContent != null) {
            // For example, "<html><b>x</b></html>" becomes "<b>x</b>", 8 characters.
            String one = content.replaceAll("</html>", "").replaceAll("<html>", "");
            // The first pattern turns a quote, backslash and &quot; sequence into backslash-quote;
            // the second drops any &quot; left, so "a&quot;b" becomes "ab".
            String two = realContent.replaceAll("\"\\\\&quot;", "\\\\\"").replaceAll("\\&quot;", "");

            result = one.length() == two.length();
        }

        return result;
    }

    /**
     * Loads the class by name, makes it with its no-argument constructor and casts it to
     * AdformMediationCreation for a new MediationContainer. A missing class, a failed
     * instantiation or an inaccessible constructor is printed and gives null. A class that does
     * not implement the interface throws ClassCastException to the caller, since that is not
     * caught.
     */
    public static MediationContainer createMediationContainerFromClass(Context context, String mediationClass) {
        try {
            AdformMediationCreation mediationCreation = (AdformMediationCreation) Class.forName(mediationClass).newInstance();
            return new MediationContainer(context, mediationCreation);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same reflective creation as createMediationContainerFromClass, but wraps the result in an
     * InterstitialMediationLoader, with the same null returns and the same uncaught cast failure.
     */
    public static InterstitialMediationLoader createMediationLoaderFromClass(Context context, String mediationClass) {
        try {
            AdformMediationCreation mediationCreation = (AdformMediationCreation) Class.forName(mediationClass).newInstance();
            return new InterstitialMediationLoader(context, mediationCreation);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads only the fields declared on the object's own class, not inherited ones, and logs the
     * name and value of each field holding a BaseWorldEvents. Fields it cannot read are logged as
     * warnings. It assigns nothing, and a null object throws NullPointerException.
     */
    @Deprecated
    public static void worldEventInjector(Object object) {
        Field[] fields = object.getClass().getDeclaredFields();

        for (Field field : fields) {
            String name = field.getName();

            try {
                Object child = field.get(object);

                if (child instanceof BaseWorldEvents) {
                    Log.debugError(name + ": " + child);
                }

            } catch (IllegalAccessException ex) {
                Log.debugWarning("Can't access " + name);
            }
        }
    }

    /**
     * Reads the cached file for the URL fully into memory and returns it as a
     * ByteArrayInputStream. The result is null for a null context or URL, a malformed URL, a
     * missing file (silently) or any other error (printed). When both inputs are non-null and
     * nothing loads, an error is also logged.
     */
    public static InputStream loadWebCache(Context context, String getString) {
        ByteArrayInputStream bais = null;
        
        if (context != null && getString != null) {
            ByteArrayOutputStream bos = null;
            try {

                URL urlObject = new URL(getString);

                bos = new ByteArrayOutputStream();

                // The key is a hash of the URL path only, so URLs that differ just in host or
                // query share one cache file, the same file saveWebCache writes.
                File javaScript = new File(Utils.getDirPath(context, WEB_CACHE_DIR) + "/" + CoreUtils.stringToHash(urlObject.getPath()));
                FileInputStream fis = new FileInputStream(javaScript);

                byte[] compressedBuff = new byte[1024];
                int rsize;
                // read returns -1 only at end of stream, so the loop copies each chunk of up to
                // 1024 bytes until then.
                while ((rsize = fis.read(compressedBuff)) > -1) {
                    bos.write(compressedBuff, 0, rsize);
                }

                bos.flush();
                fis.close();

                Log.debugWarning("Loaded from cache: " + getString);

                bais = new ByteArrayInputStream(bos.toByteArray());
            } catch (FileNotFoundException ex) {

            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException ignored) {

                    }
                }
            }

            if (bais == null) {
                Log.debugError("Error loading web cache.");
            }
        }

        return bais;
    }

    /**
     * Downloads the URL with openStream and writes each chunk both to the cache file and to a
     * memory buffer, so the caller gets the content on this first fetch too. An IOException gives
     * null. The finally block closes all three streams whatever happened.
     */
    public static InputStream saveWebCache(Context context, String getString) {
        ByteArrayInputStream bais = null;

        if (context != null && getString != null) {
            URL urlObject = null;
            InputStream is = null;
            FileOutputStream fout = null;
            ByteArrayOutputStream bos = null;
            File javaScript = null;
            try {

                urlObject = new URL(getString);

                is = urlObject.openStream();
                javaScript = new File(Utils.getDirPath(context, WEB_CACHE_DIR) + "/" + CoreUtils.stringToHash(urlObject.getPath()));

                Log.debugSilent("savingWebCache:(" + urlObject + ") /// " + javaScript.getAbsoluteFile());

                fout = new FileOutputStream(javaScript);

                bos = new ByteArrayOutputStream();

                byte[] compressedBuff = new byte[1024];
                int rsize;
                while ((rsize = is.read(compressedBuff)) > -1) {
                    bos.write(compressedBuff, 0, rsize);
                    fout.write(compressedBuff, 0, rsize);
                }

                bos.flush();
                fout.flush();
                fout.close();

                bais = new ByteArrayInputStream(bos.toByteArray());

            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fout != null) {
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // A null result means the copy did not finish, and a non-null file stream means
                // the file was created, so the partial file is deleted and later loadWebCache
                // calls find nothing rather than partial content.
                if (bais == null && fout != null) {
                    javaScript.delete();
                }
            }
        }

        return bais;
    }

    /**
     * Takes the URL's file part, drops the query text and then checks substrings in a fixed order:
     * png, then jpg or jpeg, then js, else text/html. "/a.png.js" therefore gives image/png,
     * because png is tested first. Null input or a malformed URL gives null, with the parse error
     * printed.
     */
    public static String identifyMimeType(String html) {
        String mimeType = null;

        if (html != null) {
            try {
                URL url = new URL(html);
                String lookForMimeType = url.getFile();

                if (url.getQuery() != null) {
                    lookForMimeType = lookForMimeType.replace(url.getQuery(), "");
                }

                lookForMimeType.replaceAll("\\?", "");

                if (lookForMimeType.contains(".png")) { // PNG
                    mimeType = "image/png";
                } else if (lookForMimeType.contains(".jpg") || lookForMimeType.contains(".jpeg")) { // JPG
                    mimeType = "image/jpeg";
                } else if (lookForMimeType.contains(".js")) { //JS
                    mimeType = "application/javascript";
                } else { // HTML
                    mimeType = "text/html";
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        return mimeType;
    }

    public static void openBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url))
            return;

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        if (AdformSDK.isOpenAdInInAppBrowser()) {
            Intent intent = new Intent(context, AdformBrowserActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Java serialization into a byte array; close flushes the ObjectOutputStream's buffer, which
     * is why it comes before toByteArray, since reading earlier could miss buffered data.
     */
    public static <T extends Serializable> byte[] pickle(T object) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(object);
        oos.close();
        return baos.toByteArray();
    }

    /**
     * Reverses pickle; bytes that are not a valid stream throw IOException, an unknown class
     * throws ClassNotFoundException, and an object of another type fails in cl.cast with
     * ClassCastException.
     */
    public static <T extends Serializable> T unpickle(byte[] b, Class<T> cl) throws IOException, ClassNotFoundException {
        ByteArrayInputStream bais = new ByteArrayInputStream(b);
        ObjectInputStream ois = new ObjectInputStream(bais);
        Object o = ois.readObject();
        return cl.cast(o);
    }

    /**
     * Callback for determineStatusBarVisibility, called on a later layout pass with true when the
     * probe view sits offset from the screen corner or when measuring threw.
     */
    public interface StatusBarSizeListener {
        void onStatusBarVisibilityChange(boolean visible);
    }

    /**
     * Sizes one buffer from available(), makes a single read and decodes the bytes with the
     * platform default charset. The input stream is closed in every case, even after an error.
     * Null input gives null, as does an IOException, which is printed.
     */
    public static String isToString(InputStream inputStream) {
        String text = null;

        if (inputStream != null) {
            ByteArrayOutputStream os = null;

            try {
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                os = new ByteArrayOutputStream();
                os.write(buffer);
                text = os.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (os != null) {
                        os.close();
                    }
                    inputStream.close();
                } catch (IOException ignored) {
                    //ignored
                }
            }

        }

        return text;
    }

    /**
     * Looks only at the first ad's InLine extensions, returning null at any missing or empty step
     * on the way. It returns the schedule of the first extension whose type equals
     * "MidRollSchedule" exactly, case included, skipping extensions with a null type. If no
     * extension matches, the result is null.
     */
    public static VASTMidRollSchedule pullSchedule(VASTRoot result) {
        if (result == null)
            return null;

        if (result.getAds() == null)
            return null;

        if (result.getAds().size() == 0)
            return null;

        if (result.getAds().get(0).getInLine() == null)
            return null;

        if (result.getAds().get(0).getInLine().getExtensions() == null)
            return null;

        if (result.getAds().get(0).getInLine().getExtensions().getExtensions() == null)
            return null;

        if (result.getAds().get(0).getInLine().getExtensions().getExtensions().size() == 0)
            return null;

        for (VASTExtensions.VASTExtension vastExtension : result.getAds().get(0).getInLine().getExtensions().getExtensions()) {
            if (vastExtension.getType() == null) {
                continue;
            }

            if (vastExtension.getType().equals("MidRollSchedule")) {
                return vastExtension.getMidRollSchedule();
            }
        }

        return null;
    }

}
