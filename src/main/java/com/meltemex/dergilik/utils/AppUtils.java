/*
 * Static helpers for an Android reading app: storage paths for downloaded PDFs, device and network
 * queries, tag list extraction, date and relative-time formatting, an input filter, a family of
 * modal dialogs, and a deep-link router. Most dialog methods inflate a layout into a Dialog and
 * make their buttons report the tapped text through sendPopupEvent before dismissing. They then
 * call show() inside a try that records failures to Crashlytics. handleDeeplink first strips a
 * known prefix with stripDeeplinkPrefix, splits the rest into an action and up to two ids, and
 * switches on the lowercased action to start a screen; the campaign dialog feeds its button
 * actions into it. PDF locations combine getPdfDirectory with the login number from the stored
 * profile, and RemoteConfigManager gates the podcast routes and supplies the image URL prefix and
 * CDN hostname pattern.
 */
package com.meltemex.dergilik.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.actions.local.AlertModel;
import com.meltemex.dergilik.activities.AgreementActivity;
import com.meltemex.dergilik.activities.BadgeActivity;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.activities.CategoryDetailActivity;
import com.meltemex.dergilik.activities.ContactUsActivity;
import com.meltemex.dergilik.activities.DergiDetayActivity;
import com.meltemex.dergilik.activities.EpisodeDetailActivity;
import com.meltemex.dergilik.activities.HelpActivity;
import com.meltemex.dergilik.activities.LibrariesActivity;
import com.meltemex.dergilik.activities.MainActivity;
import com.meltemex.dergilik.activities.NasilKullanirimActivity;
import com.meltemex.dergilik.activities.NewspaperDetailActivity;
import com.meltemex.dergilik.activities.PodcastDetailActivity;
import com.meltemex.dergilik.activities.SearchActivity;
import com.meltemex.dergilik.activities.SettingsActivity;
import com.meltemex.dergilik.activities.SignInActivity;
import com.meltemex.dergilik.activities.SingleSubscriptionActivity;
import com.meltemex.dergilik.activities.SssActivity;
import com.meltemex.dergilik.activities.SubscriptionsActivity;
import com.meltemex.dergilik.activities.TTSBaseActivity;
import com.meltemex.dergilik.activities.UpdateInfoActivity;
import com.meltemex.dergilik.activities.WebViewActivity;
import com.meltemex.dergilik.events.ClickedCancelButOnSubPopup;
import com.meltemex.dergilik.events.ClickedContinueButOnSubPopup;
import com.meltemex.dergilik.events.ClickedNotAllAccesOpenSubPopup;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import com.meltemex.dergilik.models.EventTransporterObject;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.models.Tag;
import com.meltemex.dergilik.models.responses.ResponseMagazineDetail;
import com.meltemex.dergilik.network.ObsalioUserSync;
import com.meltemex.dergilik.utils.images.GlideApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.PeriodFormatterBuilder;

import unnamed.ArticleTagNavigation;
import unnamed.DergilikLogger;
import unnamed.MagazineNavigation;
import unnamed.NavigationHelper;
import unnamed.NetworkCheck;
import unnamed.RemoteConfigManager;

public class AppUtils {
    /**
     * Prefers the primary app-specific external directory, which is index 0 of
     * getExternalFilesDirs, when external storage is mounted, and otherwise uses the internal
     * files directory. The application context is used in both branches.
     */
    public static String getStoragePath(Context context) {
        String path = null;
        // Checks if external storage is available for read and write
        if (StorageFiles.isExternalStorageMounted()) {
            File[] files = ContextCompat.getExternalFilesDirs(context.getApplicationContext(), null);
            path = files[0].getAbsolutePath();
        } else {
            path = context.getApplicationContext().getFilesDir().getAbsolutePath();
        }
        return path;
    }

    /**
     * Converts the physical width to density-independent pixels, e.g. 1080 px at density 3.0 gives
     * 360 dp; the value follows the current orientation because widthPixels does.
     */
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        return dpWidth;
    }

    /**
     * Returns WIFI, the cellular subtype name, or UNKNOWN; UNKNOWN covers no active network and
     * any other network type.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // isConnectedOrConnecting also accepts a network that is still coming up, so a link in the
        // middle of connecting is already reported by type.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // For cellular links the subtype name reported by the platform, such as LTE, is
                // returned rather than a fixed label.
                return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().getSubtypeName();
            }
        }
        return "UNKNOWN";
    }

    /**
     * Collects ids in list order, skipping null entries; a null or empty list yields an empty
     * list, never null.
     */
    public static List<Integer> getTagIds(List<Tag> tags) {
        List<Integer> tagsIds = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(tags)) {
            for (Tag tag : tags) {
                if (tag != null) {
                    tagsIds.add(tag.getId());
                }
            }
        }
        return tagsIds;
    }

    /**
     * Tags whose values are null are skipped here but not in getTagIds, so for the same input this
     * list can be shorter and its indexes need not line up with the ids.
     */
    public static List<String> getTagEnNames(List<Tag> tags) {
        List<String> tagsEnNames = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(tags)) {

            for (Tag tag : tags) {
                if (tag != null && tag.getValues() != null) {
                    tagsEnNames.add(tag.getValues().getEn());
                }
            }
        }
        return tagsEnNames;
    }

    /**
     * Same filtering as getTagEnNames, reading getTr() instead of getEn().
     */
    public static List<String> getTagTrNames(List<Tag> tags) {
        List<String> tagsTrNames = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(tags)) {
            for (Tag tag : tags) {
                if (tag != null && tag.getValues() != null) {
                    tagsTrNames.add(tag.getValues().getTr());
                }
            }
        }
        return tagsTrNames;
    }

    /**
     * Returns an empty string when the package lookup fails, after recording the failure in
     * Crashlytics.
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Delegates entirely to NetworkCheck.isPassed, building a new checker on each call.
     */
    public static boolean isNetworkCheckPassed(Context context) {
        return new NetworkCheck(context).isPassed();
    }

    /**
     * Turns off automatic redirect following so the first response's Location header stays
     * visible; reading that header opens the connection. The header is returned when present,
     * otherwise the input url, and the input url is also returned on any IOException. This is
     * blocking network I/O on the calling thread.
     */
    public static String resolveRedirect(String url) {
        try {
            java.net.URL URL = new URL(url);
            HttpURLConnection con = (HttpURLConnection) URL.openConnection();
            con.setInstanceFollowRedirects(false);
            try {
                String location = con.getHeaderField("Location");
                return location != null ? location : url;
            } finally {
                con.disconnect();
            }
        } catch (IOException e) {
            e.getMessage();
        }
        return url;
    }

    /**
     * Compares the scheme ignoring case; a Uri without a scheme gives false.
     */
    public static boolean isDergilikScheme(Uri uri) {
        return "dergilik".equalsIgnoreCase(uri.getScheme());
    }

    /**
     * Compares the host ignoring case; a Uri without a host gives false.
     */
    public static boolean isOpenDergilikHost(Uri uri) {
        return "open.reader.example".equalsIgnoreCase(uri.getHost());
    }

    public static String getFirstPathSegment(Uri uri) {
        if (isOpenDergilikHost(uri)) {
            if (CollectionUtils.isNotEmpty(uri.getPathSegments())) {
                return uri.getPathSegments().get(0);
            }
        } else if (isDergilikScheme(uri)) {
            return uri.getHost();
        }
        return "";
    }

    /**
     * Mirrors getFirstPathSegment shifted by one: the id is path segment 1 for web links but
     * segment 0 for custom-scheme links, so both forms of magazinedetail/12 return 12. An absent
     * segment gives an empty string.
     */
    public static String getSecondPathSegment(Uri uri) {
        if (isOpenDergilikHost(uri)) {
            if (CollectionUtils.isNotEmpty(uri.getPathSegments()) && uri.getPathSegments().size() > 1) {
                return uri.getPathSegments().get(1);
            }
        } else if (isDergilikScheme(uri)) {
            if (CollectionUtils.isNotEmpty(uri.getPathSegments())) {
                return uri.getPathSegments().get(0);
            }
        }
        return "";
    }

    /**
     * Starts from true and flips to false only on positive evidence that this package is in front.
     */
    public static boolean isAppInBackground(final Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // On API 21 and later it looks for a foreground-importance process whose package list
        // contains this package; older versions inspect the top activity of the most recent task
        // instead.
        if (Build.VERSION.SDK_INT > 20) {
            for (ActivityManager.RunningAppProcessInfo runningProcess : am.getRunningAppProcesses()) {
                if (runningProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : runningProcess.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName())) {
                isInBackground = false;
            }
        }
        return isInBackground;
    }

    /**
     * Compares two dd/mm/yyyy strings field by field: year, then month, then day. Only the first
     * ten characters are read, and the fixed positions must hold digits or parseInt throws
     * NumberFormatException. If either string is shorter than ten characters the result is false.
     * The test is strict: with equal year and month, days 5 and 7 give true, and equal dates give
     * false.
     */
    public static boolean isDateBefore(String date1, String date2) {
        boolean result = false;
        // date format is dd/mm/yyyy
        if (date1.length() >= 10 && date2.length() >= 10) {
            int day1 = Integer.parseInt(date1.substring(0, 2));
            int month1 = Integer.parseInt(date1.substring(3, 5));
            int year1 = Integer.parseInt(date1.substring(6, 10));
            int day2 = Integer.parseInt(date2.substring(0, 2));
            int month2 = Integer.parseInt(date2.substring(3, 5));
            int year2 = Integer.parseInt(date2.substring(6, 10));
            if (year1 < year2) {
                return true;
            } else if (year1 > year2) {
                return false;
            } else {
                //same year
                if (month1 < month2) {
                    return true;
                } else if (month1 > month2) {
                    return false;
                } else {
                    //same month
                    if (day1 < day2) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns false whenever the remote feature set or its menu visibility block is missing, so
     * the podcast routes in handleDeeplink do nothing until that configuration is present.
     */
    public static boolean isPodcastMenuVisible() {
        return RemoteConfigManager.getInstance().getFeature() != null
                && RemoteConfigManager.getInstance().getFeature().getMenuVisibility() != null
                && RemoteConfigManager.getInstance().getFeature().getMenuVisibility().isPodcastVisible();
    }

    /**
     * Masks the size bits and compares them against LARGE. Because the size constants are ordered,
     * both large and xlarge screens count as tablets.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Builds a full-screen, non-cancellable dialog from an AlertModel. Each title gets one button,
     * styled by the getButtonType entry at the same position and routed through handleDeeplink
     * with the matching getButtonActions entry. The type and action lists must therefore be at
     * least as long as the title list.
     */
    public static void showCampaignDialog(Context context, AlertModel alertModel) {
        Dialog dialog = new Dialog(context, R.style.CampaignDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_article_campaign);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.ll_container);
        FrameLayout fl = (FrameLayout) dialog.findViewById(R.id.fl_img_container);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_image);
        ImageView close = (ImageView) dialog.findViewById(R.id.iv_close);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.ll_action_container);
        // The colour may arrive with or without a leading #, e.g. FF8800 becomes #FF8800 before
        // Color.parseColor, which throws IllegalArgumentException on text it cannot parse.
        if (alertModel.getButtonBackground() != null) {
            String buttonBackground = alertModel.getButtonBackground();
            if (!alertModel.getButtonBackground().contains("#")) {
                buttonBackground = "#" + buttonBackground;
            }
            ll.setBackgroundColor(Color.parseColor(buttonBackground));
        } else {
            ll.setBackgroundColor(Color.WHITE);
        }

        // Everything below needs the window; without one the method returns here and the dialog is
        // never shown.
        if (dialog.getWindow() == null) {
            return;
        }
        if (isTablet(context)) {
            //tablet
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
            linearLayout.setBackgroundColor(Color.TRANSPARENT);
            // In tablet landscape the image frame and the button container each get 30% of the
            // screen width in pixels (2000 px wide gives 600 px), with layout weights 8 and 2. In
            // portrait each gets 60% (1200 px gives 720 px) with no weight.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //tablet landscape
                int pixel = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.3);
                fl.setLayoutParams(new LinearLayout.LayoutParams(pixel, ViewGroup.LayoutParams.WRAP_CONTENT, 8f));
                ll.setLayoutParams(new LinearLayout.LayoutParams(pixel, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
            } else {
                //tablet portrait
                int pixel = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.6);
                fl.setLayoutParams(new LinearLayout.LayoutParams(pixel, ViewGroup.LayoutParams.WRAP_CONTENT));
                ll.setLayoutParams(new LinearLayout.LayoutParams(pixel, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            //phone
            if (alertModel.getTopColor() != null) {
                // On phones only the status bar is tinted, using the same optional-# handling as
                // the button background; with no top colour the bar is made transparent.
                String topColor = alertModel.getTopColor();
                if (!alertModel.getTopColor().contains("#")) {
                    topColor = "#" + topColor;
                }
                dialog.getWindow().setStatusBarColor(Color.parseColor(topColor));
            } else {
                dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
        // Set after both branches so the window fills the screen on phones and tablets alike.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Buttons are created in code, one per title, each with a 12 px top margin and a height of
        // 60 dp converted by dpToPx. The link type underlines the text and clears the background,
        // and any unknown type falls back to the secondary styling.
        for (int i = 0; i < alertModel.getButtonTitles().size(); i++) {
            TextView textView = new TextView(context);
            textView.setText(alertModel.getButtonTitles().get(i));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 12, 0, 0);
            textView.setLayoutParams(layoutParams);
            textView.setWidth(2000);
            textView.setHeight((int) dpToPx(context, 60));
            // The type entry has equals called on it, so every entry up to the number of titles
            // must be non-null.
            if (alertModel.getButtonType().get(i).equals("secondary")) {
                textView.setBackgroundColor(context.getResources().getColor(R.color.orange));
                textView.setTextColor(context.getResources().getColor(R.color.white));
            } else if (alertModel.getButtonType().get(i).equals("primary")) {
                textView.setBackgroundColor(context.getResources().getColor(R.color.soft_purple));
                textView.setTextColor(context.getResources().getColor(R.color.white));
            } else if (alertModel.getButtonType().get(i).equals("default")) {
                textView.setBackgroundColor(context.getResources().getColor(R.color.white));
                textView.setTextColor(context.getResources().getColor(R.color.soft_purple));
            } else if (alertModel.getButtonType().get(i).equals("link")) {
                textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                textView.setBackgroundResource(0);
            } else {
                // By default
                textView.setBackgroundColor(context.getResources().getColor(R.color.orange));
                textView.setTextColor(context.getResources().getColor(R.color.white));
            }
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/BrandonText-Bold.otf"));
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            // Copies the loop index into an effectively final variable so the anonymous listener
            // can capture it.
            int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null or empty action only dismisses. Any other action goes through
                    // handleDeeplink with isKpom false, so the slash-separated parsing applies.
                    if (alertModel.getButtonActions().get(finalI) != null && !alertModel.getButtonActions().get(finalI).equals("")) {
                        handleDeeplink(context, alertModel.getButtonActions().get(finalI), false);
                    }
                    dialog.dismiss();
                }
            });
            ll.addView(textView);
        }

        close.setOnClickListener(v -> dialog.dismiss());

        // With an image, showing waits for Glide: the dialog is shown only from onResourceReady,
        // and only when the context is an Activity that is not finishing. A failed load returns
        // false and shows nothing. An unusable context returns before the request is made.
        if (alertModel.getImage() != null) {
            if (ContextUtilsKt.isContextUnusable(context)) {
                return;
            }
            GlideApp.with(context).asBitmap()
                    .load(alertModel.getImage())
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // The bitmap assignment and show are both posted with runOnUiThread
                            // because the listener callback may run off the main thread.
                            if (context instanceof Activity) {
                                ((Activity) context).runOnUiThread(() -> imageView.setImageBitmap(resource));
                                if (!((Activity) context).isFinishing()) {

                                    (((Activity) context)).runOnUiThread(dialog::show);
                                }

                            }
                            // Returning false lets Glide carry on with its normal handling of the
                            // loaded resource.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .submit();

            // The image view becomes visible immediately, before the bitmap arrives.
            imageView.setVisibility(View.VISIBLE);
        } else {
            dialog.show();
        }
    }

    /**
     * Scales by the display density, e.g. 60 dp at density 2.0 gives 120 px; the result is a float
     * that callers truncate.
     */
    public static float dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    /**
     * Checks both storage layouts under the downloads directory: the older <login>/<id>.pdf and
     * the newer <login>/new/<id>.pdf from getPdfPath. Either file existing counts as downloaded.
     */
    public static boolean isPdfDownloaded(String magazineId) {
        String loginNumber = getLoginNumber();
        String MAGAZINE_FOLDER = getPdfDirectory() + loginNumber + "/";
        String path = MAGAZINE_FOLDER + magazineId + ".pdf";
        String newPath = getPdfPath(magazineId);
        File pdf = new File(path);
        File newPdf = new File(newPath);
        return pdf.exists() || newPdf.exists();
    }

    /**
     * Logs the view event and records the message as a non-fatal through logError while the dialog
     * is being built, before it is shown. Each button uses DebouncedClickListener and sends its
     * popup and analytics events before acting. The delete button starts MainActivity with 7; the
     * other opens an external page with ACTION_VIEW.
     */
    public static void showMemoryFullDialog(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_memory_problem);
        firebaseAnalytics.logEvent("MemoryFullPopupView", null);
        TextView tvdelete = (TextView) dialog.findViewById(R.id.tv_delete);
        TextView tvLifebox = (TextView) dialog.findViewById(R.id.tv_lifebox);
        String error = "Memory problem";
        logError(error);
        tvdelete.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                sendPopupEvent("MemoryFullclickedDeleteMagazine", tvdelete);
                firebaseAnalytics.logEvent("MemoryFullclickedDeleteMagazine", null);
                MainActivity.start(context, 7);
                dialog.dismiss();
            }
        });
        tvLifebox.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                sendPopupEvent("MemoryFullclickedLifebox", tvLifebox);
                firebaseAnalytics.logEvent("MemoryFullclickedLifebox", null);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://short.link.example/backup"));
                context.startActivity(browserIntent);
                dialog.dismiss();
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Yes/no dialog whose buttons are relabelled with login_continue3 and cancel. The UI Errors
     * event is sent during setup, so it fires even if show then throws. A null okRunnable is
     * tolerated but is recorded as a NullPointerException in Crashlytics.
     */
    public static void showErrorDialog(Context context, String message, String title, int imageId, Runnable okRunnable) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_yes_no);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView tvAciklama = (TextView) dialog.findViewById(R.id.tv_aciklama);
        ImageView ivIcon = (ImageView) dialog.findViewById(R.id.iv_icon);
        tvAciklama.setText(message);
        ivIcon.setImageResource(imageId);
        // Evet
        final TextView tvEvet = (TextView) dialog.findViewById(R.id.tv_evet);
        tvEvet.setText(context.getString(R.string.login_continue3));
        tvEvet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue sendPopupEvent
                sendPopupEvent(message, tvEvet);
                dialog.dismiss();
                if (okRunnable != null) {
                    okRunnable.run();
                } else {
                    FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                }
            }
        });
        String error = message;
        DergilikApplication.getContext().sendEvent("Errors","UI Errors", error);
        // Hayır
        final TextView tvHayir = (TextView) dialog.findViewById(R.id.tv_hayir);
        tvHayir.setText(context.getString(R.string.cancel));

        tvHayir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel sendPopupEvent
                sendPopupEvent(message, tvHayir);
                dialog.dismiss();
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Packs the category names, ids, tag details, title and magazine id into an
     * EventTransporterObject. The three category lists come from the same input but are filtered
     * differently, so their sizes can differ.
     */
    public static EventTransporterObject createMagazineEvent(ResponseMagazineDetail response) {
        List<String> categoriesEn = AppUtils.getTagEnNames(response.getCategoryList());
        List<String> categoriesTr = AppUtils.getTagTrNames(response.getCategoryList());
        List<Integer> tagIds = AppUtils.getTagIds(response.getCategoryList());
        List<String> details = response.getTagDetailList();
        String name = response.getTitle();
        EventTransporterObject eventTransporterObject = new EventTransporterObject(categoriesEn, details, name, categoriesTr, response.getMagazineId(), tagIds);
        return eventTransporterObject;
    }

    /**
     * The prefix is prepended verbatim with no separator added. A remote prefix must therefore
     * carry its own trailing slash, as the default does. The remote value replaces the default
     * only when every level of the configuration chain is present.
     */
    public static String buildImageUrl(String url) {
        String prefix = "https://api.search.example/prx/";
        if (RemoteConfigManager.getInstance().getFeature() != null && RemoteConfigManager.getInstance().getFeature().getNewsConfiguration() != null && RemoteConfigManager.getInstance().getFeature().getNewsConfiguration().getImageUrlPrefix() != null) {
            prefix = RemoteConfigManager.getInstance().getFeature().getNewsConfiguration().getImageUrlPrefix();
        }

        return prefix + url;
    }

    /**
     * Three-button dialog tied to articleId. Subscribe sends the popup event, an analytics event
     * whose name ends in the id (42 gives ..._42) and a ClickedContinueButOnSubPopup sync event,
     * then dismisses and runs okRunnable. Cancel sends ClickedCancelButOnSubPopup and runs
     * cancelRunnable before dismissing, so cancelRunnable must not be null.
     */
    public static void showAccessEndDialog(Context context, String message, int imageId, Runnable okRunnable, Runnable cancelRunnable, int articleId) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_access_end);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView tvAciklama = (TextView) dialog.findViewById(R.id.tv_aciklama);
        ImageView ivIcon = (ImageView) dialog.findViewById(R.id.iv_icon);
        TextView tvTekil = (TextView) dialog.findViewById(R.id.tv_tekil);
        TextView tvAbone = (TextView) dialog.findViewById(R.id.tv_abone);
        TextView tvVazgec = (TextView) dialog.findViewById(R.id.tv_vazgec);
        tvAbone.setText(context.getResources().getString(R.string.go_subscription));
        tvTekil.setText(context.getResources().getString(R.string.go_free));
        tvTekil.setAllCaps(true);
        tvAbone.setAllCaps(true);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        tvAciklama.setText(message);
        ivIcon.setImageResource(imageId);
        // Abone Ol
        tvAbone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue sendPopupEvent
                sendPopupEvent(message, tvAbone);
                firebaseAnalytics.logEvent("clickedContinueButtonOnSubscriptionPopupArticleId_" + articleId, null);
                ClickedContinueButOnSubPopup post = new ClickedContinueButOnSubPopup();
                post.setArticleId(articleId);
                ObsalioUserSync.sendObsalioEvent(post);
                dialog.dismiss();
                if (okRunnable != null) {
                    okRunnable.run();
                } else {
                    FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                }
            }
        });

        // Free magazines
        tvTekil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendPopupEvent(message, tvTekil);
                // Page 3 with magazine tab 5 is the same target the freemagazines deep link opens.
                MainActivity.start(context, 3, ArticleTagNavigation.forMagazineTab(5));
                dialog.dismiss();
            }
        });

        // Vazgeç
        tvVazgec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel sendPopupEvent
                sendPopupEvent(message, tvVazgec);
                ClickedCancelButOnSubPopup post = new ClickedCancelButOnSubPopup();
                post.setArticleId(articleId);
                ObsalioUserSync.sendObsalioEvent(post);
                cancelRunnable.run();
                dialog.dismiss();
            }
        });
        try {
            dialog.show();
            // The opening sync event is sent only after show returns without throwing, so a dialog
            // that fails to show reports no opening.
            ClickedNotAllAccesOpenSubPopup post = new ClickedNotAllAccesOpenSubPopup();
            post.setArticleId(articleId);
            ObsalioUserSync.sendObsalioEvent(post);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Strips whichever of three fixed prefixes the link starts with, two web hosts and the custom
     * scheme, leaving the action/id/... remainder. replace removes every occurrence of that prefix
     * text, not just the leading one. Input without a known prefix comes back unchanged.
     */
    public static String stripDeeplinkPrefix(String originalDeeplink) {
        String newDeeplink = originalDeeplink;
        if (originalDeeplink.startsWith("https://open.reader.example/")) {
            newDeeplink = originalDeeplink.replace("https://open.reader.example/", "");
        } else if (originalDeeplink.startsWith("dergilik://")) {
            newDeeplink = originalDeeplink.replace("dergilik://", "");
        } else if (originalDeeplink.startsWith("https://open.books.example/")) {
            newDeeplink = originalDeeplink.replace("https://open.books.example/", "");
        }
        return newDeeplink;
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss.SSS, shifts the result forward two hours, and measures the Period
     * from it to the current time. The largest non-zero unit from years down to minutes is printed
     * with a singular or plural suffix resource, e.g. 3 days 4 hours prints 3 followed by
     * before_days. When all of those are zero, seconds are printed even if the count is 0. Text in
     * another format makes parseDateTime throw IllegalArgumentException.
     */
    public static String getTimeAgo(Context context, String date) {
        DateTime base = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss.SSS").parseDateTime(date).plusHours(2);
        DateTime now = new DateTime(base);
        Period diff = new Period(now, new DateTime());
        String res;
        if (diff.getYears() != 0) {
            int count = diff.getYears();
            String before = (context.getResources().getString(count == 1 ? R.string.before_year : R.string.before_years));
            // The formatter holds only the chosen field, so the other fields of the period never
            // appear in the text.
            PeriodFormatterBuilder formatter = new PeriodFormatterBuilder().appendYears().appendSuffix(before);
            res = formatter.toFormatter().print(diff);

        } else if (diff.getMonths() != 0) {
            int count = diff.getMonths();
            String before = (context.getResources().getString(count == 1 ? R.string.before_month : R.string.before_months));
            PeriodFormatterBuilder formatter = new PeriodFormatterBuilder().appendMonths().appendSuffix(before);
            res = formatter.toFormatter().print(diff);
        } else if (diff.getWeeks() != 0) {
            int count = diff.getWeeks();
            String before = (context.getResources().getString(count == 1 ? R.string.before_week : R.string.before_weeks));
            PeriodFormatterBuilder formatter = new PeriodFormatterBuilder().appendWeeks().appendSuffix(before);
            res = formatter.toFormatter().print(diff);
        } else if (diff.getDays() != 0) {
            int count = diff.getDays();
            String before = (context.getResources().getString(count == 1 ? R.string.before_day : R.string.before_days));
            PeriodFormatterBuilder formatter = new PeriodFormatterBuilder().appendDays().appendSuffix(before);
            res = formatter.toFormatter().print(diff);
        } else if (diff.getHours() != 0) {
            int count = diff.getHours();
            String before = (context.getResources().getString(count == 1 ? R.string.before_hour : R.string.before_hours));
            PeriodFormatterBuilder formatter = new PeriodFormatterBuilder().appendHours().appendSuffix(before);
            res = formatter.toFormatter().print(diff);
        } else if (diff.getMinutes() != 0) {
            int count = diff.getMinutes();
            String before = (context.getResources().getString(count == 1 ? R.string.before_minute : R.string.before_minutes));
            PeriodFormatterBuilder formatter = new PeriodFormatterBuilder().appendMinutes().appendSuffix(before);
            res = formatter.toFormatter().print(diff);
        } else {
            int count = diff.getSeconds();
            String before = (context.getResources().getString(count == 1 ? R.string.before_second : R.string.before_seconds));
            PeriodFormatterBuilder formatter = new PeriodFormatterBuilder().appendSeconds().appendSuffix(before);
            res = formatter.toFormatter().print(diff);
        }
        return res;
    }

    /**
     * Reports a popup interaction with category POP UP, the dialog message as the action and the
     * tapped view's current text as the label. If the application or its analytics instance is
     * missing, a NullPointerException is recorded instead.
     */
    private static void sendPopupEvent(String message, TextView textView) {
        DergilikApplication application = DergilikApplication.getContext();
        if(application != null && application.getFirebaseAnalytics() != null){
            application.sendEvent("POP UP", message, textView.getText().toString());
        }else{
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
        }

    }

    /**
     * Uppercases only the first character and leaves the rest as is; null or empty input yields
     * the placeholder " - ".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return " - ";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Avoids repeating the maker when the model already starts with it. For manufacturer abc,
     * model "abc 5" gives "Abc 5" and model "5" gives "Abc 5" too. The check is case-sensitive.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Returns null unless the remote configuration carries a CDN image-resize hostname pattern.
     */
    public static String getCdnHostnameRegex() {
        String regex = null;
        if (RemoteConfigManager.getInstance().getFeature() != null && RemoteConfigManager.getInstance().getFeature().getCdnImageResize() != null && RemoteConfigManager.getInstance().getFeature().getCdnImageResize().getHostnameRegexp() != null) {
            regex = RemoteConfigManager.getInstance().getFeature().getCdnImageResize().getHostnameRegexp();
        }
        return regex;
    }

    /**
     * Hides the soft keyboard through the view's window token; a null view does nothing and any
     * exception is swallowed.
     */
    public static void hideKeyboard(View view) {
        try {
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

        } catch (Exception E) {

        }
    }

    /**
     * Builds an InputFilter that drops any character found in a fixed forbidden set. Under the
     * InputFilter contract, returning null accepts the typed text unchanged, so a new string is
     * returned only when something was removed, e.g. typing a!b yields ab. Spans on the source are
     * not carried into the filtered string.
     */
    public static InputFilter createSpecialCharFilter() {
        InputFilter filter = new InputFilter() {
            private String forbiddenChars = "~#^|$%&*!'+/()=][{}?!;,.>@\u2211\u20ac\u00AE\u20BA\u00A5æ\"ß\u2202\u00A3½§";

            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                if (source != null) {
                    StringBuilder kept = new StringBuilder();
                    for (int i = start; i < end; i++) {
                        if (forbiddenChars.indexOf(source.charAt(i)) < 0) {
                            kept.append(source.charAt(i));
                        }
                    }
                    if (kept.length() != end - start) {
                        return kept.toString();
                    }
                }
                return null;
            }
        };
        return filter;
    }

    /**
     * Adds bottom padding equal to the navigation bar margin and turns clipToPadding off, so the
     * last items can scroll into the padded area instead of being cut off at it.
     */
    public static void addBottomPadding(RecyclerView recyclerView) {
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, 0, 0, (int) recyclerView.getResources().getDimension(R.dimen.bottom_navigation_bar_page_margin));
    }

    /**
     * Maps 1 to 12 onto the month string resources; any other value, including 0 and 13, falls
     * back to the January string.
     */
    public static String getMonthName(int month, Context context) {
        String result = null;
        switch (month) {
            case 1:
                result = context.getResources().getString(R.string.january);
                break;
            case 2:
                result = context.getResources().getString(R.string.february);
                break;
            case 3:
                result = context.getResources().getString(R.string.march);
                break;
            case 4:
                result = context.getResources().getString(R.string.april);
                break;
            case 5:
                result = context.getResources().getString(R.string.may);
                break;
            case 6:
                result = context.getResources().getString(R.string.june);
                break;
            case 7:
                result = context.getResources().getString(R.string.july);
                break;
            case 8:
                result = context.getResources().getString(R.string.august);
                break;
            case 9:
                result = context.getResources().getString(R.string.september);
                break;
            case 10:
                result = context.getResources().getString(R.string.october);
                break;
            case 11:
                result = context.getResources().getString(R.string.november);
                break;
            case 12:
                result = context.getResources().getString(R.string.december);
                break;
            default:
                result = context.getResources().getString(R.string.january);
                break;
        }

        return result;
    }

    /**
     * Resolves the hosting Activity through getActivity and shows its progress dialog only when
     * that host is a BaseActivity; any other host is ignored.
     */
    public static void showProgress(View view) {
        if (getActivity(view.getContext()) != null) {
            Activity activity = getActivity(view.getContext());
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showDialog();
            }
        }

    }

    /**
     * Expects year-month-day separated by hyphens and rebuilds it without leading zeros so the
     * yyyy-M-d parser accepts it, e.g. month 03 and day 07 become 3 and 7. Missing parts or
     * non-digits make parseInt throw. The weekday is formatted in English so translateDayName can
     * match it. The result is day, month name and year, with the translated weekday appended only
     * when isDayNeeded is true.
     */
    public static String formatDate(String date, boolean isDayNeeded, Context context) {
        if (date == null) return "";
        date = date.trim();
        // normalize to yyyy-M-d
        String[] times = date.split("-");
        int year = Integer.parseInt(times[0]);
        int month = Integer.parseInt(times[1]);
        int day = Integer.parseInt(times[2]);
        date = String.format("%d-%d-%d", year, month, day);

        Date parsedDate = null;
        try {
            parsedDate = (new SimpleDateFormat("yyyy-M-d")).parse(date);
        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        String dayOfTheWeek = dateFormat.format(parsedDate);
        String dayToString = translateDayName(dayOfTheWeek, context);
        System.out.println(dayToString);
        String ret = day + " " + getMonthName(month, context) + " " + year;
        if (isDayNeeded) {
            return ret + " " + dayToString;
        } else {
            return ret;
        }
    }

    /**
     * Asks for confirmation through showAlertDialog. Confirming launches the home screen in a new
     * task, which sends the app to the background without finishing its activities.
     */
    public static void exitApp(Context context) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(homeIntent);
            }
        };
        showAlertDialog(context, context.getResources().getString(R.string.exit_message), context.getResources().getString(R.string.warning_upper), R.drawable.icon_modal_warning, runnable);
    }

    /**
     * Matches the English weekday names that formatDate produces with Locale.ENGLISH; any other
     * string falls back to the Monday resource.
     */
    public static String translateDayName(String dayOfTheWeek, Context context) {
        String result = null;
        switch (dayOfTheWeek) {
            case "Monday":
                result = context.getResources().getString(R.string.monday);
                break;
            case "Tuesday":
                result = context.getResources().getString(R.string.tuesday);
                break;
            case "Wednesday":
                result = context.getResources().getString(R.string.wednesday);
                break;
            case "Thursday":
                result = context.getResources().getString(R.string.thursday);
                break;
            case "Friday":
                result = context.getResources().getString(R.string.friday);
                break;
            case "Saturday":
                result = context.getResources().getString(R.string.saturday);
                break;
            case "Sunday":
                result = context.getResources().getString(R.string.sunday);
                break;
            default:
                result = context.getResources().getString(R.string.monday);
                break;
        }
        return result;
    }

    /**
     * Wraps the subscribe action: a logged-out user is sent to sign-in with the calling activity's
     * simple class name and the article id, and only a logged-in user reaches subscribeFunction.
     * The access-end dialog then drives both paths.
     */
    public static void showSubscriptionDialog(Activity activity, Runnable subscribeFunction, int articleId, Runnable cancel) {
        Runnable runnable = () -> {
            if (!DergilikApplication.getContext().isUserLoggedIn()) {
                SignInActivity.newArticleIntent(activity, activity.getClass().getSimpleName(), articleId);
            } else {
                subscribeFunction.run();
            }

        };
        showAccessEndDialog(activity, activity.getResources().getString(R.string.subscription_dialog), R.drawable.icon_modal_info, runnable, cancel, articleId);
    }

    // Read the file
    public static String readAssetFile(Context context, String filename) {
        // A newline follows every line read, the last one included, so the result always ends with
        // one when the file is not empty. On IOException a toast is shown and whatever was read so
        // far is returned. The reader is closed in finally, with close errors ignored.
        BufferedReader bufferedReader = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            bufferedReader = new BufferedReader(
                    new InputStreamReader(context.getResources().getAssets().open(filename)));
            String temp;
            while ((temp = bufferedReader.readLine()) != null)
                stringBuilder.append(temp).append('\n');
        } catch (IOException e) {
            Toast.makeText(context, "Error reading file!", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } finally {
            if (bufferedReader != null)
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    // Ignore.
                }
        }
        return stringBuilder.toString();
    }

    /**
     * Shows a fail modal whose OK button finishes the activity, then logs the error against the
     * activity class. The log is written at once, not after the user taps OK.
     */
    public static void showUnexpectedError(Activity activity, String error) {
        showModalDialog(activity,
                activity.getString(R.string.unexpected_error_occured),
                "",
                R.drawable.icon_modal_fail,
                activity::finish);
        DergilikLogger.logError(activity.getClass(), error);
    }

    /**
     * Empties the downloads directory tree through deleteRecursively.
     */
    public static void clearStorage() {
        deleteRecursively(new File(getPdfDirectory()));
    }

    /**
     * Same flow as showUnexpectedError but passes warning_2 as the message and hands the throwable
     * to the logger as well.
     */
    public static void showUnexpectedErrorWithCause(Activity activity, String error, Throwable throwable) {
        showModalDialog(activity, activity.getString(R.string.warning_2), activity.getString(R.string.unexpected_error_occured),
                R.drawable.icon_modal_fail,
                activity::finish);
        DergilikLogger.logError(activity.getClass(), error, throwable);
    }

    /**
     * Deletes every file under the directory, recursing into subdirectories; the directories
     * themselves stay in place. A directory whose listFiles returns null stops that branch
     * quietly.
     */
    private static void deleteRecursively(File file) {
        if (file.exists()) {
            File[] list = file.listFiles();
            if (list == null) return;
            for (int i = 0; i < list.length; i++)
                if (list[i].isDirectory()) deleteRecursively(list[i]);
                else list[i].delete();
        }
    }

    /**
     * Fragment variant in which OK navigates home through NavigationHelper instead of finishing.
     * requireContext throws if the fragment is not attached.
     */
    public static void showFragmentError(Fragment fragment, String error) {
        showModalDialog(fragment.requireContext(),
                fragment.getString(R.string.unexpected_error_occured),
                "",
                R.drawable.icon_modal_fail,
                () -> NavigationHelper.navigateToHome(fragment, null, false));
        DergilikLogger.logError(fragment.getClass(), error);
    }

    /**
     * Parses a deep link into an action, an id and a second id, then starts the matching screen.
     * With isKpom false the path is split on slashes, so magazinedetail/12/345 gives action
     * magazinedetail, actionID 12 and actionIDId 345. With isKpom true the part after a pipe is
     * kept whole in magazineNumber and newDeepLink, and its first two slash parts become actionID
     * and actionIDId.
     */
    public static void handleDeeplink(Context context, String deeplink, boolean isKpom) {
        if (context instanceof TTSBaseActivity) {
            ((TTSBaseActivity) context).consumeBackPress();
        }
        String newDeepLink = stripDeeplinkPrefix(deeplink);
        String[] names = {""};
        String actionID = "";
        String newAction = "";
        String actionIDId = "";
        String magazineNumber = "";
        if (!isKpom) {
            names = newDeepLink.split("/");

            if (newDeepLink.contains("/")) {
                names = newDeepLink.split("/");
                if (names.length > 2) {
                    actionIDId = names[2].trim();
                }
                if (names.length > 1) {
                    actionID = names[1].trim();
                }
                System.out.println("actionID : " + actionID);
                if (names.length > 0) {
                    newAction = names[0].trim();
                }
                // Only the action is lowercased; ids keep their case, so a categories slug reaches
                // CategoryDetailActivity exactly as written.
                newAction = newAction.toLowerCase();

                System.out.println("newAction : " + newAction);
            } else {
                // A link without a slash is an action alone, so actionID stays empty and cases
                // such as categories, subscription and agreements take their no-id branch.
                newAction = newDeepLink.trim();
                newAction = newAction.toLowerCase();
            }

        } else {
            // Lets a slash-only link use the pipe form, e.g. newspaperdetail/34/5 becomes
            // newspaperdetail|34/5.
            if (!newDeepLink.contains("|") && newDeepLink.contains("/")) {
                newDeepLink = newDeepLink.replaceFirst("/", "|");
            }
            names = newDeepLink.split("\\|");
            if (newDeepLink.contains("|")) {
                names = newDeepLink.split("\\|");
                if (names.length > 1) {
                    actionID = names[1].trim();
                    magazineNumber = names[1].trim();
                }
                // Example: newspaperdetail|34/5/x leaves magazineNumber as 34/5/x, then gives
                // actionID 34 and actionIDId 5. newDeepLink becomes 34/5/x, which the url and
                // webview cases would open as is.
                String[] idAndDate = actionID.split("/");
                if (idAndDate.length > 1) {
                    actionID = idAndDate[0].trim();
                    actionIDId = idAndDate[1].trim();
                }
                System.out.println("actionID : " + actionID);
                if (names.length > 0) {
                    newAction = names[0].trim();
                }
                newAction = newAction.toLowerCase();
                if (names.length > 1) {
                    newDeepLink = names[1].trim();
                }
                System.out.println("newAction : " + newAction);
            } else {
                newAction = newDeepLink.trim();
                newAction = newAction.toLowerCase();
            }

        }

        // Unknown actions, including an empty one, fall back to MainActivity page 0.
        // magazinereading and profile are matched but do nothing.
        switch (newAction) {
            case "article":
                MainActivity.start(context, 9);
                break;
            case "homepage":
                MainActivity.start(context, 0);
                break;
            case "articledetail":
                // An unparsable id is recorded and leaves 0, which is still passed to
                // openArticleById. Hosts that are not a BaseActivity get page 0 instead.
                int id = 0;
                try {
                    id = Integer.parseInt(actionID);
                } catch (NumberFormatException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).articleCheckManager.openArticleById(id);
                } else {
                    MainActivity.start(context, 0);
                }

                break;
            case "podcasts":
                if (isPodcastMenuVisible())
                    MainActivity.start(context, 2);
                break;
            case "magazinereading":
                break;
            case "magazinedetail":
                // Both ids are parsed in one try, so a bad magazine id also leaves issueID at 0.
                // An empty second id selects the single-argument DergiDetayActivity intent;
                // otherwise the issue is opened directly.
                int magId = 0;
                int issueID = 0;
                try {
                    magId = Integer.parseInt(actionID);
                    issueID = Integer.parseInt(actionIDId);
                } catch (NumberFormatException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
                if (actionIDId.equals("")) {
                    DergiDetayActivity.newIntent(context, magId);
                } else {
                    DergiDetayActivity.newIntent(context, magId, true, issueID);
                }
                break;

            case "lastmagazine":
                Log.e("lastMagazine", "lastMagazine");
                try {
                    // Integer.valueOf throws NumberFormatException for an empty or non-numeric id,
                    // which is logged instead of opening anything.
                    DergiDetayActivity.newIntent(context, Integer.valueOf(actionID), true);
                } catch (NumberFormatException e) {
                    DergilikLogger.logError(AppUtils.class, "Last Magazine Deeplink", e);
                }
                break;
            case "lastnewspaper":
                try {
                    NewspaperDetailActivity.newIntent(context, Integer.valueOf(actionID), true);
                } catch (NumberFormatException e) {
                    DergilikLogger.logError(AppUtils.class, "Last Newspaper Deeplink", e);
                }
                break;
            case "news":
                // Starts the raw link, before prefix stripping, as an implicit intent carrying
                // only data. Which screen opens depends on the intent filters registered for that
                // Uri.
                Intent intent = new Intent();
                intent.setData(Uri.parse(deeplink));
                context.startActivity(intent);
                break;
            case "userpackagecontents":
                // A logged-out user goes to sign-in with MainActivity's name and 3, the same page
                // the logged-in branch opens.
                if (DergilikApplication.getContext().isUserLoggedIn()) {
                    MainActivity.start(context, 3, ArticleTagNavigation.forMagazineTab(0));
                } else {
                    SignInActivity.newIntent(context, MainActivity.class.getSimpleName(), 3);
                }
                break;
            case "login":
                SignInActivity.newIntent(context);
                break;
            case "categories":
                // Without an id this opens magazine tab 4; with an id, that id goes to
                // CategoryDetailActivity unparsed.
                if (actionID.equals("")) {
                    MainActivity.start(context, 3, ArticleTagNavigation.forMagazineTab(4));
                } else {
                    CategoryDetailActivity.newIntent(context, actionID);
                }
                break;
            case "freemagazines":
                MainActivity.start(context, 3, ArticleTagNavigation.forMagazineTab(5));
                break;
            case "foreignmagazines":
                MainActivity.start(context, 3, ArticleTagNavigation.forMagazineTab(3));
                break;
            case "bestsellers":
                MainActivity.start(context, 3, ArticleTagNavigation.forMagazineTab(2));
                break;
            case "recommendedlist":
                MainActivity.start(context, 3, ArticleTagNavigation.forMagazineTab(1));
                break;
            case "search":
                SearchActivity.newIntent(context);
                break;
            // The notifications and autodownload variants open the same settings screen as plain
            // settings.
            case "settings":
            case "settings.notifications":
            case "settings.autodownload":
                SettingsActivity.Companion.open(context, 0);
                break;
            case "settings.subscriptions":
                SubscriptionsActivity.start(context, 0);
                break;
            case "help":
                HelpActivity.Companion.start(context);
                break;
            case "help.demo":
                NasilKullanirimActivity.newIntent(context, null);
                break;
            case "help.faq":
                SssActivity.newIntent(context);
                break;
            case "help.contactus":
            case "contactus":
                ContactUsActivity.Companion.start(context);
                break;
            case "help.libraries":
                LibrariesActivity.newIntent(context);
                break;
            case "downloadedmagazines":
                MagazineNavigation.openUserTab(context, 0);
                break;
            case "downloadednewspapers":
                MagazineNavigation.openUserTab(context, 1);
                break;
            case "favoritemagazines":
                // User-area tab indexes shift with podcast visibility. favoritemagazines is 3 with
                // podcasts shown and 2 without, bookmarkpages is 4 and 3, and mypodcasts takes 2
                // only when podcasts are shown.
                MagazineNavigation.openUserTab(context, isPodcastMenuVisible() ? 3 : 2);
                break;
            case "bookmarkpages":
                MagazineNavigation.openUserTab(context, !isPodcastMenuVisible() ? 3 : 4);
                break;
            case "mypodcasts":
                if (isPodcastMenuVisible())
                    MagazineNavigation.openUserTab(context, 2);
                break;
            case "webview":
            case "url":
                // Non-Kpom links drop the action and its slash, e.g. url/a/b opens a/b. Kpom links
                // open the part after the pipe.
                WebViewActivity.newIntent(context, isKpom ? newDeepLink : newDeepLink.substring(newDeepLink.indexOf('/') + 1));
                break;
            case "profile":
                break;
            case "nationalnewspapers":
                MainActivity.start(context, 4, ArticleTagNavigation.forNewspaperTab(0));
                break;
            case "localnewspapers":
                MainActivity.start(context, 4, ArticleTagNavigation.forNewspaperTab(1));
                break;
            case "magazines":
                MainActivity.start(context, 3);
                break;
            case "newspapers":
                MainActivity.start(context, 4);
                break;
            case "updateinfo":
                UpdateInfoActivity.newIntent(context);
                break;
            case "allmagazines":
                MainActivity.start(context, 3, ArticleTagNavigation.forMagazineTab(6));
                break;

            case "newspaperdetail":
                // The segment after the id chooses the arguments. A value above ten million
                // (isLargeIdText) goes as the int; a purely numeric smaller one goes as the
                // string; anything else becomes 0. When a further segment exists, it is passed as
                // the string and the middle one as the int if numeric. The Kpom branch splits
                // magazineNumber, which still starts with the id, so its lengths 1, 2 and 3 match
                // slash lengths 2, 3 and 4.
                if (isKpom) {
                    String[] splitKpomElement = magazineNumber.split("/");
                    if (splitKpomElement.length == 1) {
                        NewspaperDetailActivity.newIntent(context, Integer.parseInt(actionID), 0, "0");
                    } else if (splitKpomElement.length == 2) {
                        if (isLargeIdText(splitKpomElement[1])) {
                            NewspaperDetailActivity.newIntent(context, Integer.parseInt(actionID), Integer.parseInt(splitKpomElement[1]), "0");
                        } else {
                            NewspaperDetailActivity.newIntent(context, Integer.parseInt(actionID), 0, splitKpomElement[1].matches("\\d+") ? splitKpomElement[1] : "0");
                        }
                    } else if (splitKpomElement.length == 3) {
                        NewspaperDetailActivity.newIntent(context, Integer.parseInt(actionID), splitKpomElement[1].matches("\\d+") ? Integer.parseInt(splitKpomElement[1]) : 0, splitKpomElement[2]);
                    } else {
                        NewspaperDetailActivity.newIntent(context, Integer.parseInt(actionID));
                    }
                } else {
                    if (names.length == 2) {
                        NewspaperDetailActivity.newIntent(context, Integer.parseInt(actionID), 0, "0");
                    } else if (names.length == 3) {
                        if (isLargeIdText(names[2])) {
                            NewspaperDetailActivity.newIntent(context, Integer.parseInt(actionID), Integer.parseInt(names[2]), "0");
                        } else {
                            NewspaperDetailActivity.newIntent(context, Integer.parseInt(actionID), 0, names[2].matches("\\d+") ? names[2] : "0");
                        }
                    } else if (names.length == 4) {
                        NewspaperDetailActivity.newIntent(context, Integer.parseInt(actionID), names[2].matches("\\d+") ? Integer.parseInt(names[2]) : 0, names[3]);
                    } else {
                        NewspaperDetailActivity.newIntent(context, Integer.parseInt(actionID));
                    }
                }
                String message = "directToActivity: " + "newspaperDetail" + newDeepLink + " " + actionID;
                break;
            case "subscription":
                // An empty id opens the subscription list; otherwise the trimmed id must be
                // numeric.
                if (actionID.isEmpty()) {
                    SubscriptionsActivity.start(context, 0);
                } else {
                    SingleSubscriptionActivity.start(context, Integer.parseInt(actionID.trim()));
                }
                break;
            // Podcast and episode routes open only while the podcast menu is enabled remotely; a
            // non-numeric id is logged instead.
            case "podcastdetail":
                try {
                    if (isPodcastMenuVisible()) {
                        PodcastDetailActivity.Companion.start(context, Integer.parseInt(actionID));
                    }
                } catch (NumberFormatException e) {
                    DergilikLogger.logError(AppUtils.class, "Podcast Detail Deeplink", e);
                }
                break;
            case "episodedetail":
                try {
                    if (isPodcastMenuVisible()) {
                        EpisodeDetailActivity.Companion.start(context, Integer.parseInt(actionID), false);
                    }
                } catch (NumberFormatException e) {
                    DergilikLogger.logError(AppUtils.class, "Episode Detail Deeplink", e);
                }
                break;

            case "agreements":
                // Without an id the agreements screen opens with SETTINGS; otherwise the id is
                // passed through as text.
                if (actionID.equals("")) {
                    AgreementActivity.Companion.start(context, "SETTINGS");
                } else {
                    AgreementActivity.Companion.start(context, actionID);
                }
                break;

            case "badge":
                BadgeActivity.Launcher.start(context);
                break;
            default:
                MainActivity.start(context, 0);
                break;
        }
    }

    /**
     * Fragment variant that also hands the throwable to the logger; OK navigates home.
     */
    public static void showFragmentErrorWithCause(Fragment fragment, String error, Throwable throwable) {
        showModalDialog(fragment.requireContext(),
                fragment.getString(R.string.unexpected_error_occured),
                "",
                R.drawable.icon_modal_fail,
                () -> NavigationHelper.navigateToHome(fragment, null, false));
        DergilikLogger.logError(fragment.getClass(), error, throwable);
    }

    /**
     * Counterpart of showProgress: it resolves the host the same way and dismisses the progress
     * dialog only on a BaseActivity.
     */
    public static void hideProgress(View view) {
        if (getActivity(view.getContext()) != null) {
            Activity activity = getActivity(view.getContext());
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).dismissDialog();
            }
        }
    }

    /**
     * Matches the whole string against the platform EMAIL_ADDRESS pattern; a null email throws.
     */
    public static boolean isValidEmail(String email) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // Maps Turkish dotted capital I and dotless i to 'i' before lowercasing
    public static String normalizeTurkish(String word) {
        String upper = "";
        for (int i = 0; i < word.length(); i++) {
            if (word.charAt(i) == '\u0130')
                upper += "i";
            else if (word.charAt(i) == '\u0131')
                upper += "i";
            else
                upper += word.charAt(i);
        }
        return upper.toLowerCase(Locale.ROOT);
    }

    /**
     * Single-button modal with no follow-up action after OK.
     */
    public static void showModal(Context context, String message, String title,
                                 @DrawableRes int imageRes) {
        showModalDialog(context, message, title, imageRes, null);
    }

    /**
     * Unwraps nested ContextWrapper layers until an Activity is found. Null, or a context that is
     * neither, yields null. An application context, for example, reaches its base context, which
     * is not an Activity, and returns null.
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else {
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
        }

        return null;
    }

    /**
     * Shows the message and icon in a one-button layout; OK reports the popup, dismisses and then
     * runs okRunnable if one was given. Any icon other than icon_modal_success marks the dialog as
     * an error, which after a successful show is logged through logError and sent as a UI Errors
     * event.
     */
    public static void showModalDialog(Context context, String message, String title,
                                       @DrawableRes int imageRes, Runnable okRunnable) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_sifre_giris);
        dialog.setCancelable(false);
        TextView tvAciklama = (TextView) dialog.findViewById(R.id.tv_aciklama);
        ImageView ivIcon = (ImageView) dialog.findViewById(R.id.iv_icon);
        tvAciklama.setText(message);
        tvAciklama.setTextColor(ContextCompat.getColor(context, R.color.dark_purple));
        ivIcon.setImageResource(imageRes);
        TextView tvTamam = (TextView) dialog.findViewById(R.id.tv_tamam);
        tvTamam.setOnClickListener(view -> {
            // Tamam
            sendPopupEvent(message, tvTamam);
            dialog.dismiss();
            if (okRunnable != null) {
                okRunnable.run();
            }
        });
        try {
            dialog.show();
            if (imageRes != R.drawable.icon_modal_success) {
                logError(message);
                DergilikApplication.getContext().sendEvent("Errors","UI Errors", message);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Writes the message to the debug log and as a Crashlytics log line, then records a fresh
     * Exception so the line travels with a non-fatal report.
     */
    private static void logError(String message) {
        DergilikLogger.logDebug(message);
        FirebaseCrashlytics.getInstance().log(message);
        FirebaseCrashlytics.getInstance().recordException(new Exception());
    }

    /**
     * Returns an empty string when there is no stored profile or it has no login number; callers
     * concatenate the result into paths.
     */
    public static String getLoginNumber() {
        Profile userProfile = SharedPrefUtils.getInstance().getUserProfile();
        String loginNumber = "";

        if (userProfile != null && userProfile.getLoginNumber() != null)
            loginNumber = userProfile.getLoginNumber();

        return loginNumber;
    }

    /**
     * Ends with a slash so callers can append login folders and file names directly.
     */
    public static String getPdfDirectory() {
        return StorageFiles.getDownloadsDir(DergilikApplication.getContext()).getAbsolutePath() + "/";
    }

    /**
     * Yes/no confirmation: yes dismisses and runs the runnable, recording a NullPointerException
     * if none was given, while no only dismisses. Unlike showErrorDialog, the button labels from
     * the layout are kept.
     */
    public static void showAlertDialog(Context context, String message, String title,
                                       int imageId, Runnable runnable) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_yes_no);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView tvAciklama = (TextView) dialog.findViewById(R.id.tv_aciklama);
        ImageView ivIcon = (ImageView) dialog.findViewById(R.id.iv_icon);
        tvAciklama.setText(message);
        ivIcon.setImageResource(imageId);
        // Evet
        final TextView tvEvet = (TextView) dialog.findViewById(R.id.tv_evet);

        tvEvet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue sendPopupEvent
                sendPopupEvent(message, tvEvet);
                dialog.dismiss();
                if (runnable != null) {
                    runnable.run();
                } else {
                    FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                }
            }
        });
        // Hayır
        final TextView tvHayir = (TextView) dialog.findViewById(R.id.tv_hayir);
        tvHayir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel sendPopupEvent
                sendPopupEvent(message, tvHayir);
                dialog.dismiss();
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Each button dismisses and then runs its own optional action; a null action is skipped with
     * nothing recorded.
     */
    public static void showTwoButtonDialog(Context context, String message, String title,
                                           int imageId, @Nullable Runnable runnableLeft,
                                           @Nullable Runnable runnableRight) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_yes_no);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView tvAciklama = (TextView) dialog.findViewById(R.id.tv_aciklama);
        ImageView ivIcon = (ImageView) dialog.findViewById(R.id.iv_icon);
        tvAciklama.setText(message);
        ivIcon.setImageResource(imageId);
        // Evet
        final TextView tvEvet = (TextView) dialog.findViewById(R.id.tv_evet);
        tvEvet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue sendPopupEvent
                sendPopupEvent(message, tvEvet);
                dialog.dismiss();
                if (runnableLeft != null) {
                    runnableLeft.run();
                }
            }
        });
        // Hayır
        final TextView tvHayir = (TextView) dialog.findViewById(R.id.tv_hayir);
        tvHayir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel sendPopupEvent
                sendPopupEvent(message, tvHayir);
                dialog.dismiss();
                if (runnableRight != null) {
                    runnableRight.run();
                }
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Builds <downloads>/<login number>/new/<id>.pdf from the id's string form, e.g. login 555 and
     * id 12 give <downloads>/555/new/12.pdf. Returns an empty string when the application context,
     * profile or login number is missing.
     */
    public static String getPdfPath(Object magazineId) {
        String pdfPath = "";
        if (DergilikApplication.getContext() != null && SharedPrefUtils.getInstance().getUserProfile() != null && SharedPrefUtils.getInstance().getUserProfile().getLoginNumber() != null) {
            pdfPath = getPdfDirectory() + SharedPrefUtils.getInstance().getUserProfile().getLoginNumber() + "/new/" + magazineId + ".pdf";
        }
        return pdfPath;
    }

    /**
     * Always returns a File, even when getPdfPath produced an empty path, so callers must check
     * that it exists.
     */
    public static File getPdfFile(Object magazineId) {
        String pdfPath = getPdfPath(magazineId);
        return new File(pdfPath);
    }

    /**
     * Maps indexes 0 to 5 onto sizes 9 to 14 in steps of one, and 6 to 10 onto 16 to 24 in steps
     * of two. Any other index, negatives included, gives 14, the same as index 5.
     */
    public static int getFontSizeForIndex(int index) {
        int fontSize = 14;
        switch (index) {
            case 0:
                fontSize = 9;
                break;
            case 1:
                fontSize = 10;
                break;
            case 2:
                fontSize = 11;
                break;
            case 3:
                fontSize = 12;
                break;
            case 4:
                fontSize = 13;
                break;
            case 5:
                fontSize = 14;
                break;
            case 6:
                fontSize = 16;
                break;
            case 7:
                fontSize = 18;
                break;
            case 8:
                fontSize = 20;
                break;
            case 9:
                fontSize = 22;
                break;
            case 10:
                fontSize = 24;
                break;
        }

        return fontSize;
    }

    /**
     * The test is strictly greater than 10000000, so ten million itself does not count as large.
     */
    public static boolean isLargeId(int id) {
        boolean isIntegerBigEnough = false;
        isIntegerBigEnough = id > 10000000;
        return isIntegerBigEnough;
    }

    /**
     * Non-numeric text, or a number outside int range, counts as not large instead of throwing.
     */
    private static boolean isLargeIdText(String text) {
        try {
            return isLargeId(Integer.parseInt(text));
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
