/*
 * Static helpers shared by the app's screens: device and network checks, modal dialogs, deep-link
 * routing, date and size formatting, and download-path handling. Each dialog builder loads a
 * layout into a title-less Dialog and fills in its text and icon. Each button sends an analytics
 * popup event through sendPopupEvent before dismissing, and most buttons then run a Runnable from
 * the caller. Every call to show() is wrapped so that a failure is reported to Crashlytics instead
 * of thrown. directToActivity parses a deep-link or banner action string into an action name and
 * ids, starts the matching screen, and falls back to ArticleActivity for anything it doesn't
 * recognise. getBasePdfPath and getPdfPath build the download locations used by magazineFileExist,
 * getPdfFile and deleteAllDownloads; getPdfPath also depends on the stored user profile.
 */
package com.meltemex.dergilik.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.obsalio.Obsalio;
import com.meltemex.dergilik.DergilikApplication;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.AboutActivity;
import com.meltemex.dergilik.activities.ArticleActivity;
import com.meltemex.dergilik.activities.ArticleDetailActivity;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.activities.BenimkilerActivity;
import com.meltemex.dergilik.activities.BookActivity;
import com.meltemex.dergilik.activities.CategoriesActivity;
import com.meltemex.dergilik.activities.CategoryDetailActivity;
import com.meltemex.dergilik.activities.ContactUsActivity;
import com.meltemex.dergilik.activities.DergiDetayActivity;
import com.meltemex.dergilik.activities.DergilerActivity;
import com.meltemex.dergilik.activities.HesabimActivity;
import com.meltemex.dergilik.activities.NasilKullanirimActivity;
import com.meltemex.dergilik.activities.NewspaperDetailActivity;
import com.meltemex.dergilik.activities.NewspapersActivity;
import com.meltemex.dergilik.activities.SearchActivity;
import com.meltemex.dergilik.activities.SignInActivity;
import com.meltemex.dergilik.activities.SingleSubscriptionActivity;
import com.meltemex.dergilik.activities.SssActivity;
import com.meltemex.dergilik.activities.WebViewActivity;
import com.meltemex.dergilik.events.ClickedCancelButOnLoginPopup;
import com.meltemex.dergilik.events.ClickedCancelButOnSubPopup;
import com.meltemex.dergilik.events.ClickedContinueButOnSubPopup;
import com.meltemex.dergilik.events.ClickedLoginButtonOnLoginPopup;
import com.meltemex.dergilik.events.ClickedNotAccessOpenLoginPopup;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import com.meltemex.dergilik.models.Country;
import com.meltemex.dergilik.models.Packet;
import com.meltemex.dergilik.models.responses.ArticlePopupResponse;
import com.meltemex.dergilik.models.responses.ResponsePackets;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.requests.RequestAsyncTask;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.http.HttpResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.DergilikLogger;

public class Utils {
    public static boolean internetConnection;
    /** Reads the JSON bodies of RequestAsyncTask; fields the target class lacks are skipped. */
    public static final ObjectMapper OBJECT_MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /** Tells the user, on the UI thread, that the server answered RequestAsyncTask with an error status. */
    public static void responseStituation(final HttpResponse response, final BaseActivity activity) {
        // The message is the warning_2 string followed by the HTTP status in parentheses, so a 503
        // answer ends in " (503)".
        activity.runOnUiThread(() -> RequestAsyncTask.showInfoDialog(activity, null, activity.getString(R.string.warning),
                activity.getString(R.string.warning_2) + " (" + response.getStatusLine().getStatusCode() + ")"));
    }

    /**
     * Counts large and xlarge screens as tablets: the masked size bucket is compared against
     * SCREENLAYOUT_SIZE_LARGE, so small and normal screens return false.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * True only when a ConnectivityManager is available and its active network reports connected
     * or connecting; having no active network gives false.
     */
    public static boolean isInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null &&
                connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns "WIFI" for a connected Wi-Fi network and the mobile subtype name, such as "LTE", for
     * a connected cellular network. It returns "UNKNOWN" when no active network is connected, or
     * when the network is of any other type.
     */
    public static String get_network(Context context) {
        String network_type = "UNKNOWN";
        NetworkInfo active_network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        // The empty branch leaves network_type at "UNKNOWN" when nothing is connected, so the type
        // checks below only run on a live network.
        if (active_network == null || !active_network.isConnectedOrConnecting()) {

        } else if (active_network.getType() == ConnectivityManager.TYPE_WIFI) {
            network_type = "WIFI";
        } else if (active_network.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Asks the manager for the active network a second time rather than reusing
            // active_network; getSubtypeName gives the name of the cellular radio technology.
            network_type = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().getSubtypeName();
        }
        return network_type;
    }

    /**
     * Sends a "POP UP" analytics event. Its label is the dialog text or event name, and its value
     * is the tapped button's current text, so one dialog can report which button was pressed.
     * Without an application instance or Firebase Analytics, it records a NullPointerException as
     * a non-fatal instead.
     */
    private static void sendPopupEvent(String label, TextView clickButton) {
        DergilikApplication dergilikApplication = DergilikApplication.getContext();
        if (dergilikApplication != null && dergilikApplication.getFirebaseAnalytics() != null) {
            dergilikApplication.sendEvent("POP UP", label, clickButton.getText().toString());
        } else {
            Crashlytics.logException(new NullPointerException());
        }
    }

    /**
     * Offers two exits from a storage-full state: one opens BenimkilerActivity, where downloads
     * are listed, and the other opens an external offer page through ACTION_VIEW. Either button
     * logs to sendPopupEvent and Firebase, dismisses the dialog, then runs the optional runnable.
     * Back and outside taps keep the Dialog defaults and close it with no event and no runnable.
     */
    public static void memoryProblemDialog(final Context context, final Runnable runnable) {
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        final Dialog memoryDialog = new Dialog(context);
        memoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        memoryDialog.setContentView(R.layout.dialog_memory_problem);

        // The view event is logged while the dialog is being built, before show(), so it is
        // counted even if showing fails later.
        firebaseAnalytics.logEvent("MemoryFullPopupView", null);
        TextView tvDelete = (TextView) memoryDialog.findViewById(R.id.tv_delete);
        final TextView tvLifebox = (TextView) memoryDialog.findViewById(R.id.tv_lifebox);

        // Also records a Crashlytics non-fatal through logWarnings, so every memory-full popup
        // appears in crash reports.
        Utils.logWarnings("Memory problem");

        tvDelete.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                sendPopupEvent("MemoryFullclickedDeleteMagazine", tvDelete);
                firebaseAnalytics.logEvent("MemoryFullclickedDeleteMagazine", null);
                // The new activity is started before the dialog is dismissed and before the
                // runnable runs.
                context.startActivity(new Intent(context, BenimkilerActivity.class));
                memoryDialog.dismiss();

                if (runnable != null) {
                    runnable.run();
                }
            }
        });
        tvLifebox.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                sendPopupEvent("MemoryFullclickedLifebox", tvLifebox);
                firebaseAnalytics.logEvent("MemoryFullclickedLifebox", null);
                // Hands the fixed link to whichever installed app handles ACTION_VIEW for it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://short-link.example/storage-offer"));
                context.startActivity(browserIntent);
                memoryDialog.dismiss();

                if (runnable != null) {
                    runnable.run();
                }
            }
        });

        // show() can throw when the context's window is no longer valid; the exception is recorded
        // as a non-fatal instead of reaching the caller.
        try {
            memoryDialog.show();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Shows a server-provided popup with a name, an optional code, and a button labelled from the
     * response. A null response shows nothing and never runs the runnable, so callers can't treat
     * the runnable as a completion signal.
     */
    public static void codeDialog(final ArticlePopupResponse articlePopupResponse, final Context context, final Runnable runnable) {
        if (articlePopupResponse != null) {
            final Dialog codeDialog = new Dialog(context);
            codeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            codeDialog.setContentView(R.layout.dialog_article_popup);
            TextView tvName = (TextView) codeDialog.findViewById(R.id.tv_name);
            final TextView tvCode = (TextView) codeDialog.findViewById(R.id.tv_code);
            final TextView tvTamam = (TextView) codeDialog.findViewById(R.id.tv_tamam);

            tvName.setText(articlePopupResponse.getName());

            // A null code hides the code line entirely instead of showing an empty field.
            if (articlePopupResponse.getCode() == null) {
                tvCode.setVisibility(View.GONE);
            } else {
                tvCode.setText(articlePopupResponse.getCode());
            }

            tvTamam.setText(articlePopupResponse.getButtonName());
            tvTamam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics label here is the popup name from the response, not the dialog
                    // text.
                    sendPopupEvent(articlePopupResponse.getName(), tvTamam);

                    // When the response is marked as clipped, the code goes to the clipboard with
                    // the code itself as the clip label, and a toast confirms the copy.
                    if (articlePopupResponse.isClipped()) {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText(articlePopupResponse.getCode(), articlePopupResponse.getCode());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, R.string.successfully_copied, Toast.LENGTH_LONG).show();
                    }

                    // The dialog is dismissed first and the runnable runs second; the runnable may
                    // be null, as it is when directToActivity shows an article popup.
                    codeDialog.dismiss();

                    if (runnable != null) {
                        runnable.run();
                    }
                }
            });

            try {
                codeDialog.show();
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Writes the text to the debug log and as a Crashlytics breadcrumb, then logs a fresh
     * Exception. Each call therefore sends one non-fatal report that carries the breadcrumb text.
     */
    private static void logWarnings(String text) {
        DergilikLogger.logDebug(text);
        Crashlytics.log(text);
        Crashlytics.logException(new Exception());
    }

    /**
     * Modal notice with a single button: outside taps and back are both disabled, so tvTamam is
     * the only way out. That button sends the popup event, dismisses the dialog and runs the
     * optional runnable. warningIcon sets the image and also decides whether the text is treated
     * as an error.
     */
    public static void warningDialog(final Context context, final String text, String warningText, int warningIcon, final Runnable runnable) {
        final Dialog warningDialog = new Dialog(context);
        warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        warningDialog.setCanceledOnTouchOutside(false);
        warningDialog.setContentView(R.layout.dialog_sifre_giris);
        warningDialog.setCancelable(false);
        TextView tvAciklama = (TextView) warningDialog.findViewById(R.id.tv_aciklama);
        ImageView ivIcon = (ImageView) warningDialog.findViewById(R.id.iv_icon);
        tvAciklama.setText(text);
        ivIcon.setImageResource(warningIcon);
        final TextView tvTamam = (TextView) warningDialog.findViewById(R.id.tv_tamam);
        tvTamam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPopupEvent(text, tvTamam);
                warningDialog.dismiss();
                if (runnable != null) {
                    runnable.run();
                }
            }
        });


        try {
            warningDialog.show();
            // Any icon other than icon_modal_success marks the text as an error: it is passed to
            // logWarnings and sent as an "Errors"/"UI Errors" analytics event. This logging comes
            // after show() inside the try, so it is skipped when showing fails.
            if (warningIcon != R.drawable.icon_modal_success) {
                // The cast requires the application context to be a DergilikApplication.
                DergilikApplication dergilikApplication = ((DergilikApplication) context.getApplicationContext());
                logWarnings(text);
                dergilikApplication.sendEvent("Errors", "UI Errors", text);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Two-button confirmation that keeps the layout's own button labels. Yes dismisses and then
     * runs the runnable; no only dismisses. Neither back nor outside taps close it. With a null
     * runnable, yes still dismisses but records a NullPointerException non-fatal.
     */
    public static void yesNoDialog(final Context context, final String text, String warningText, int warningIcon, final Runnable runnable) {
        final Dialog warningDialog = new Dialog(context);
        warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        warningDialog.setContentView(R.layout.dialog_yes_no);
        warningDialog.setCanceledOnTouchOutside(false);
        warningDialog.setCancelable(false);
        TextView tvAciklama = (TextView) warningDialog.findViewById(R.id.tv_aciklama);
        ImageView ivIcon = (ImageView) warningDialog.findViewById(R.id.iv_icon);
        tvAciklama.setText(text);
        ivIcon.setImageResource(warningIcon);
        TextView tvEvet = (TextView) warningDialog.findViewById(R.id.tv_evet);
        tvEvet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPopupEvent(text, tvEvet);

                warningDialog.dismiss();
                if (runnable != null) {
                    runnable.run();
                } else {
                    Crashlytics.logException(new NullPointerException());
                }
            }
        });
        final TextView tvHayir = (TextView) warningDialog.findViewById(R.id.tv_hayir);
        tvHayir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPopupEvent(text, tvHayir);
                warningDialog.dismiss();
            }
        });

        try {
            warningDialog.show();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Same flow as yesNoDialog, but the buttons are relabelled login_continue2 and cancel. The
     * cancel side has no callback, so the caller is not told when the user declines.
     */
    public static void yesNoDialogDelete(final Context context, final String text, String warningText, int warningIcon, final Runnable runnableYes) {
        final Dialog warningDialog = new Dialog(context);
        warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        warningDialog.setContentView(R.layout.dialog_yes_no);
        warningDialog.setCanceledOnTouchOutside(false);
        warningDialog.setCancelable(false);
        TextView tvAciklama = (TextView) warningDialog.findViewById(R.id.tv_aciklama);
        ImageView ivIcon = (ImageView) warningDialog.findViewById(R.id.iv_icon);
        tvAciklama.setText(text);
        ivIcon.setImageResource(warningIcon);
        TextView tvEvet = (TextView) warningDialog.findViewById(R.id.tv_evet);
        tvEvet.setText(context.getString(R.string.login_continue2));
        tvEvet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPopupEvent(text, tvEvet);

                warningDialog.dismiss();
                if (runnableYes != null) {
                    runnableYes.run();
                } else {
                    Crashlytics.logException(new NullPointerException());
                }
            }
        });
        final TextView tvHayir = (TextView) warningDialog.findViewById(R.id.tv_hayir);
        tvHayir.setText(context.getString(R.string.cancel));
        tvHayir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPopupEvent(text, tvHayir);
                warningDialog.dismiss();
            }
        });

        try {
            warningDialog.show();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Confirmation variant labelled login_continue3 and cancel, with yes running the runnable.
     * Unlike the others, it sends the "Errors"/"UI Errors" event while the dialog is being built,
     * before show(). That event therefore fires whichever button is tapped, and even if showing
     * fails.
     */
    public static void permissionDialog(final Context context, final String text, String warningText, int warningIcon, final Runnable runnable) {
        final Dialog warningDialog = new Dialog(context);
        warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        warningDialog.setContentView(R.layout.dialog_yes_no);
        warningDialog.setCanceledOnTouchOutside(false);
        warningDialog.setCancelable(false);
        TextView tvAciklama = (TextView) warningDialog.findViewById(R.id.tv_aciklama);
        ImageView ivIcon = (ImageView) warningDialog.findViewById(R.id.iv_icon);
        tvAciklama.setText(text);
        ivIcon.setImageResource(warningIcon);
        TextView tvEvet = (TextView) warningDialog.findViewById(R.id.tv_evet);
        tvEvet.setText(context.getString(R.string.login_continue3));
        tvEvet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPopupEvent(text, tvEvet);
                warningDialog.dismiss();
                if (runnable != null) {
                    runnable.run();
                } else {
                    Crashlytics.logException(new NullPointerException());
                }
            }
        });
        // The cast requires the application context to be a DergilikApplication.
        DergilikApplication dergilikApplication = ((DergilikApplication) context.getApplicationContext());
        dergilikApplication.sendEvent("Errors", "UI Errors", text);
        final TextView tvHayir = (TextView) warningDialog.findViewById(R.id.tv_hayir);
        tvHayir.setText(context.getString(R.string.cancel));
        tvHayir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPopupEvent(text, tvHayir);
                warningDialog.dismiss();
            }
        });

        try {
            warningDialog.show();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Message with show and cancel_2 buttons, where either choice also ends the host screen. Each
     * button casts context to Activity and calls finish(), so context must be an Activity.
     */
    public static void pushDialog(final Context context, final String text, String warningText, int warningIcon, final Runnable runnable) {
        final Dialog warningDialog = new Dialog(context);
        warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        warningDialog.setContentView(R.layout.dialog_yes_no);
        warningDialog.setCanceledOnTouchOutside(false);
        warningDialog.setCancelable(false);
        TextView tvAciklama = (TextView) warningDialog.findViewById(R.id.tv_aciklama);
        ImageView ivIcon = (ImageView) warningDialog.findViewById(R.id.iv_icon);
        tvAciklama.setText(text);
        ivIcon.setImageResource(warningIcon);
        TextView tvEvet = (TextView) warningDialog.findViewById(R.id.tv_evet);
        tvEvet.setText(context.getString(R.string.show));
        tvEvet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notification-read event has its own try that drops any exception, so the
                // popup event, dismissal, runnable and finish() still run after a failure there.
                try {
                    DergilikApplication dergilikApplication = DergilikApplication.getContext();
                    if (dergilikApplication != null && dergilikApplication.getFirebaseAnalytics() != null) {
                        dergilikApplication.sendEvent("Functions", "Notification", "Read");
                    } else {
                        Crashlytics.logException(new NullPointerException());
                    }
                } catch (Exception e) {

                }

                sendPopupEvent(text, tvEvet);
                warningDialog.dismiss();

                // The runnable runs before finish() is requested on the host activity.
                if (runnable != null) {
                    runnable.run();
                } else {
                    Crashlytics.logException(new NullPointerException());
                }
                ((Activity) context).finish();
            }
        });
        final TextView tvHayir = (TextView) warningDialog.findViewById(R.id.tv_hayir);
        tvHayir.setText(context.getString(R.string.cancel_2));
        tvHayir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
                // finish() was already requested on the line above; the popup event and dismissal
                // still run, because finish() only schedules the activity's teardown and does not
                // stop this method.
                sendPopupEvent(text, tvHayir);
                warningDialog.dismiss();
            }
        });

        try {
            warningDialog.show();
        } catch (Exception e) {
            Crashlytics.logException(e);
            System.out.println(e);
        }
    }

    /**
     * Login prompt for an article that can't be opened fully. Building the dialog already reports
     * a view twice: to Firebase, with the article id in the event name (id 42 gives
     * "clickedNotAllAccessibleOpenLoginPopupArticleId_42"), and as a
     * ClickedNotAccessOpenLoginPopup event carrying the id. The dialog stays cancelable, so back
     * or an outside tap closes it with no event and no runnable.
     */
    public static void articleDetailDialog(final Context context, final String text, int warningIcon, final Runnable runnable, int articleId) {
        final Dialog warningDialog = new Dialog(context);
        warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        warningDialog.setContentView(R.layout.dialog_yes_no);
        TextView tvAciklama = (TextView) warningDialog.findViewById(R.id.tv_aciklama);
        ImageView ivIcon = (ImageView) warningDialog.findViewById(R.id.iv_icon);

        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("clickedNotAllAccessibleOpenLoginPopupArticleId_" + articleId, null);

        ClickedNotAccessOpenLoginPopup clickedNotAccessOpenLoginPopup = new ClickedNotAccessOpenLoginPopup();
        clickedNotAccessOpenLoginPopup.setArticleId(articleId);
        Obsalio.sendEvent(clickedNotAccessOpenLoginPopup);


        tvAciklama.setText(text);
        ivIcon.setImageResource(warningIcon);
        TextView tvEvet = (TextView) warningDialog.findViewById(R.id.tv_evet);
        tvEvet.setText(context.getString(R.string.login_2));
        // Only the login button reaches the runnable. It first logs the Firebase login event and a
        // ClickedLoginButtonOnLoginPopup event with the article id, then dismisses the dialog.
        tvEvet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPopupEvent(text, tvEvet);
                firebaseAnalytics.logEvent("clickedLoginButtonOnLoginPopupArticleId_" + articleId, null);

                ClickedLoginButtonOnLoginPopup clickedLoginButtonOnLoginPopup = new ClickedLoginButtonOnLoginPopup();
                clickedLoginButtonOnLoginPopup.setArticleId(articleId);
                Obsalio.sendEvent(clickedLoginButtonOnLoginPopup);

                warningDialog.dismiss();
                if (runnable != null) {
                    runnable.run();
                } else {
                    Crashlytics.logException(new NullPointerException());
                }
            }
        });
        final TextView tvHayir = (TextView) warningDialog.findViewById(R.id.tv_hayir);
        tvHayir.setText(context.getString(R.string.cancel_2));
        // Cancel sends a ClickedCancelButOnLoginPopup event with the article id and only dismisses
        // the dialog.
        tvHayir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPopupEvent(text, tvHayir);
                ClickedCancelButOnLoginPopup clickedCancelButOnLoginPopup = new ClickedCancelButOnLoginPopup();
                clickedCancelButOnLoginPopup.setArticleId(articleId);
                Obsalio.sendEvent(clickedCancelButOnLoginPopup);
                warningDialog.dismiss();
            }
        });


        try {
            warningDialog.show();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Subscription prompt for an article, with back and outside taps disabled. Continue logs
     * "clickedContinueButtonOnSubscriptionPopupArticleId_<id>" and a ClickedContinueButOnSubPopup
     * event, dismisses the dialog and runs runnable. Cancel sends ClickedCancelButOnSubPopup and
     * calls runnableNo directly, so callers must pass a non-null runnableNo.
     */
    public static void articleSubscriptionDialog(final Context context, final String text, int warningIcon, final Runnable runnable, final Runnable runnableNo, int articleId) {
        final Dialog warningDialog = new Dialog(context);
        warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        warningDialog.setContentView(R.layout.dialog_yes_no);
        warningDialog.setCanceledOnTouchOutside(false);
        warningDialog.setCancelable(false);
        TextView tvAciklama = (TextView) warningDialog.findViewById(R.id.tv_aciklama);
        ImageView ivIcon = (ImageView) warningDialog.findViewById(R.id.iv_icon);

        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        tvAciklama.setText(text);
        ivIcon.setImageResource(warningIcon);
        TextView tvEvet = (TextView) warningDialog.findViewById(R.id.tv_evet);
        tvEvet.setText(context.getResources().getString(R.string.login_continue2));
        tvEvet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPopupEvent(text, tvEvet);
                firebaseAnalytics.logEvent("clickedContinueButtonOnSubscriptionPopupArticleId_" + articleId, null);

                //send obsalio
                ClickedContinueButOnSubPopup clickedContinueButOnSubPopup = new ClickedContinueButOnSubPopup();
                clickedContinueButOnSubPopup.setArticleId(articleId);
                Obsalio.sendEvent(clickedContinueButOnSubPopup);

                warningDialog.dismiss();
                if (runnable != null) {
                    runnable.run();
                } else {
                    Crashlytics.logException(new NullPointerException());
                }
            }
        });
        final TextView tvHayir = (TextView) warningDialog.findViewById(R.id.tv_hayir);
        tvHayir.setText(context.getResources().getString(R.string.cancel_2));
        tvHayir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPopupEvent(text, tvHayir);
                ClickedCancelButOnSubPopup clickedCancelButOnSubPopup = new ClickedCancelButOnSubPopup();
                clickedCancelButOnSubPopup.setArticleId(articleId);
                Obsalio.sendEvent(clickedCancelButOnSubPopup);
                // runnableNo runs before dismiss(), which is the reverse of the continue button's
                // order.
                runnableNo.run();
                warningDialog.dismiss();
            }
        });

        try {
            warningDialog.show();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Three-button variant built on dialog_access_end, with back and outside taps disabled. The
     * continue path records the same events and runs runnable as in articleSubscriptionDialog.
     * tv_tekil opens DergilerActivity without any callback, and tv_vazgec cancels through
     * runnableNo, which must be non-null.
     */
    public static void articleSubscriptionDialogNew(final Context context, final String text, int warningIcon, final Runnable runnable, final Runnable runnableNo, int articleId) {
        final Dialog warningDialog = new Dialog(context);
        warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        warningDialog.setContentView(R.layout.dialog_access_end);
        warningDialog.setCanceledOnTouchOutside(false);
        warningDialog.setCancelable(false);
        TextView tvAciklama = (TextView) warningDialog.findViewById(R.id.tv_aciklama);
        ImageView ivIcon = (ImageView) warningDialog.findViewById(R.id.iv_icon);

        TextView tvGoSubscription = (TextView) warningDialog.findViewById(R.id.tv_tekil);
        TextView tvGoFree = (TextView) warningDialog.findViewById(R.id.tv_abone);
        TextView tvCancel = (TextView) warningDialog.findViewById(R.id.tv_vazgec);

        // The labels follow the string resources, not the variable names: tvGoFree (tv_abone)
        // shows go_subscription and tvGoSubscription (tv_tekil) shows go_free, both in upper case.
        tvGoFree.setText(context.getResources().getString(R.string.go_subscription));
        tvGoSubscription.setText(context.getResources().getString(R.string.go_free));
        tvGoSubscription.setAllCaps(true);
        tvGoFree.setAllCaps(true);

        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        tvAciklama.setText(text);
        ivIcon.setImageResource(warningIcon);
        tvGoFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPopupEvent(text, tvGoFree);
                firebaseAnalytics.logEvent("clickedContinueButtonOnSubscriptionPopupArticleId_" + articleId, null);

                //send obsalio
                ClickedContinueButOnSubPopup clickedContinueButOnSubPopup = new ClickedContinueButOnSubPopup();
                clickedContinueButOnSubPopup.setArticleId(articleId);
                Obsalio.sendEvent(clickedContinueButOnSubPopup);

                warningDialog.dismiss();
                if (runnable != null) {
                    runnable.run();
                } else {
                    Crashlytics.logException(new NullPointerException());
                }
            }
        });
        tvGoSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendPopupEvent(text, tvGoSubscription);
                // Opens DergilerActivity with deep-link value 4, the same value directToActivity
                // uses for "freemagazines". Apart from the popup event it sends no analytics, and
                // neither runnable runs.
                DergilerActivity.newIntentDeepLink(context, 4);
                warningDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPopupEvent(text, tvCancel);
                ClickedCancelButOnSubPopup clickedCancelButOnSubPopup = new ClickedCancelButOnSubPopup();
                clickedCancelButOnSubPopup.setArticleId(articleId);
                Obsalio.sendEvent(clickedCancelButOnSubPopup);
                runnableNo.run();
                warningDialog.dismiss();
            }
        });

        try {
            warningDialog.show();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }


    /**
     * True if the PDF exists in either of two layouts: base + phoneNumber + "/" + magazineId +
     * ".pdf", or the getPdfPath location base + loginNumber + "/new/" + magazineId + ".pdf". For
     * magazineId 123 the first path ends in "/123.pdf" and the second in "/new/123.pdf".
     */
    public static boolean magazineFileExist(String magazineId, String phoneNumber) {
        String filePath = getBasePdfPath() + phoneNumber + "/" + magazineId + ".pdf";
        // getPdfPath gives an empty string when no profile or login number is stored, and then
        // only the first path refers to a real location.
        String filePath2 = getPdfPath(magazineId);

        File file = new File(filePath);
        File file2 = new File(filePath2);
        return file.exists() || file2.exists();

    }

    /**
     * Routes an action string from a deep link or a banner to a screen. A known URL prefix or the
     * app's own scheme prefix is stripped first. Non-banner actions separate parts with "/"
     * (action/id/extra). Banner actions use "|" and, if none is present, the first "/" is turned
     * into one. The action name is lower-cased before matching, and unknown names open
     * ArticleActivity.
     */
    public static void directToActivity(Context context, String artAction, boolean banner) {
        Log.d("logDeeplink", "directToActivity");
        // Only the first matching prefix is handled, but replace() removes every occurrence of it
        // in the string, not just the leading one.
        if (artAction.startsWith("https://open.magazine-app.example/")) {
            artAction = artAction.replace("https://open.magazine-app.example/", "");
        } else if (artAction.startsWith("dergilik://")) {
            artAction = artAction.replace("dergilik://", "");
        } else if (artAction.startsWith("https://open.reader-app.example/")) {
            artAction = artAction.replace("https://open.reader-app.example/", "");
        }
        String actionID = "";
        String actionIdNew = "";
        String newAction;
        boolean flowLogin = false;
        DergilikApplication dergilikApplication = (DergilikApplication) context.getApplicationContext();
        // flowLogin is true when no user profile is stored. Account-related actions below then
        // start SignInActivity with a screen name string instead of opening their target.
        if (SharedPrefUtils.getInstance().getUserProfile() == null) {
            flowLogin = true;
        }
        String[] actionSplit;
        // actionSplit keeps the raw split for the newspaperdetail case, which branches on how many
        // parts there are.
        if (!banner) {
            actionSplit = artAction.split("/");
            if (artAction.contains("/")) {
                // For "magazinedetail/123/5", newAction is "magazinedetail", actionID is "123" and
                // actionIdNew is "5"; the third part is only read when it exists.
                String[] strings = artAction.split("/");
                if (strings.length > 2) {
                    actionIdNew = strings[2].trim();
                }
                actionID = strings[1].trim();
                System.out.println("actionID : " + actionID);
                newAction = strings[0].trim().toLowerCase();
                System.out.println("newAction : " + newAction);
            } else {
                newAction = artAction.trim().toLowerCase();
            }
        } else {
            // Banner example: "url/a/b" contains no "|", so it becomes "url|a/b" and splits into
            // ["url", "a/b"]. The whole remainder then stays together as one id, even if it
            // contains further slashes.
            if ((!artAction.contains("|")) && artAction.contains("/")) {
                artAction = artAction.replaceFirst("/", "|");
            }
            actionSplit = artAction.split("\\|");
            if (artAction.contains("|")) {
                String[] strings = artAction.split("\\|");
                actionID = strings[1].trim();
                System.out.println("actionID : " + actionID);
                newAction = strings[0].trim().toLowerCase();
                // From here on, a banner's artAction holds only the part after the separator, and
                // the url and articlepopup cases pass that on.
                artAction = strings[1].trim();
                System.out.println("newAction : " + newAction);
            } else {
                newAction = artAction.trim().toLowerCase();
            }
        }
        // Case labels are lower case because newAction was lower-cased above; dotted names such as
        // "settings.autodownload" must match exactly, dots included.
        switch (newAction) {

            case "webview":
            case "url":
                // A non-banner artAction still holds the whole string, so everything after its
                // first "/" is used as the address; a banner artAction is already just that part.
                WebViewActivity.newIntent(context, banner ? artAction : artAction.substring(artAction.indexOf('/') + 1));
                break;
            // These three actions are accepted but open nothing, unlike unknown actions, which
            // fall through to ArticleActivity.
            case "profile":
            case "campaigns":
            case "magazinereading":
                break;

            case "latestmagazines":
                DergilerActivity.newIntentDeepLink(context, 5);
                break;

            case "homepage":
                // ArticleActivity is not started when it is already the calling context, so a home
                // link doesn't open a second copy over itself.
                if (!(context instanceof ArticleActivity)) {
                    ArticleActivity.newIntent(context);
                }
                break;

            case "article":
                ArticleActivity.newIntent(context);
                break;

            case "articledetail":
                Log.d("logDeeplink", "ARTICLE_DETAIL");
                // A non-numeric id is reported, and articleId stays 0, which is still passed on.
                int articleId = 0;
                try {
                    articleId = Integer.parseInt(actionID);
                } catch (NumberFormatException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                // From a BaseActivity, the article goes through ArticleManager's permission check;
                // from any other context, ArticleActivity opens directly with the id.
                if (context instanceof BaseActivity) {
                    ArticleManager articleManager = new ArticleManager(((BaseActivity) context));
                    articleManager.articlePermissionChecker(articleId);
                } else {
                    ArticleActivity.newIntent(context, articleId);
                }
                break;

            case "campaigndetail":
                Log.d("logDeeplink", "CAMPAIGN_DETAIL");
                int campaignId = 0;
                try {
                    campaignId = Integer.parseInt(actionID);
                } catch (NumberFormatException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                // The cast means this action needs an Activity caller; the parsed campaign id is
                // passed to ArticleDeeplinkHandler.openArticleById.
                new ArticleDeeplinkHandler((Activity) context).openArticleById(campaignId);
                break;

            case "articlepopup":
                // Requests the popup through the callback-style Retrofit client, passing
                // artAction, which is the whole action string unless banner parsing cut it down to
                // the id. On success, codeDialog shows the popup with no follow-up runnable; on
                // failure, only a non-fatal is recorded.
                NetworkLayer.getDergilikApi().getArticlePopup(artAction, new retrofit.Callback<ArticlePopupResponse>() {
                    @Override
                    public void success(ArticlePopupResponse popup, retrofit.client.Response response) {
                        codeDialog(popup, context, null);
                    }

                    @Override
                    public void failure(retrofit.RetrofitError error) {
                        Crashlytics.logException(error);
                    }
                });
                break;

            case "bookmarkpages":
                // The tab position is stored on the application before either branch runs, so it
                // is set whether the user lands on SignInActivity or BenimkilerActivity.
                dergilikApplication.setCurrentTabPosition(2);
                if (flowLogin) {
                    SignInActivity.newIntent(context, "DergilerimActivity");
                } else {
                    // The tab index depends on the isBookTab resource: 4 when it is true and 3
                    // otherwise. favoritemagazines below shifts the same way, using 3 or 2.
                    BenimkilerActivity.newIntentDeepLink(context, (context.getResources().getBoolean(R.bool.isBookTab) ? 4 : 3));
                }
                break;

            case "categories":
                // Without an id, the full category list from the dashboard opens and a non-fatal
                // is logged with the action text; with an id, the category detail screen opens.
                if (actionID.equals("")) {
                    CategoriesActivity.newIntent(context, dergilikApplication.getDashboard().getCategories());
                    Crashlytics.log("actionID = " + actionID + " - " + artAction + " = " + artAction);
                    Crashlytics.logException(new Exception());
                } else {
                    CategoryDetailActivity.newIntent(context, actionID);
                }
                break;

            case "mybooktab":
                BenimkilerActivity.newIntentDeepLink(context, 2);
                break;

            case "bestsellers":
                DergilerActivity.newIntentDeepLink(context, 1);
                break;

            case "freemagazines":
                DergilerActivity.newIntentDeepLink(context, 4);
                break;

            case "recommendedlist":
                DergilerActivity.newIntentDeepLink(context, 0);
                break;

            case "allmagazines":
                DergilerActivity.newIntentDeepLink(context, 6);
                break;

            case "favoritemagazines":
                dergilikApplication.setCurrentTabPosition(1);
                if (flowLogin) {
                    SignInActivity.newIntent(context, "DergilerimActivity");
                } else {
                    BenimkilerActivity.newIntentDeepLink(context, (context.getResources().getBoolean(R.bool.isBookTab) ? 3 : 2));
                }
                break;

            case "downloadedmagazines":
                dergilikApplication.setCurrentTabPosition(0);
                if (flowLogin) {
                    SignInActivity.newIntent(context, "DergilerimActivity");
                } else {
                    BenimkilerActivity.newIntentDeepLink(context, 0);
                }
                break;

            case "magazinedetail":
                // Both values default to 0. If actionID parses but actionIdNew is empty,
                // parseInt("") throws after id has been set, so id keeps its value and pageNum
                // stays 0.
                int id = 0;
                int pageNum = 0;
                try {
                    id = Integer.parseInt(actionID);
                    pageNum = Integer.parseInt(actionIdNew);
                } catch (NumberFormatException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                // Banners open the detail screen by id only. Other links pass true and a page
                // number, and use page 1 when the link has no third part.
                if (banner) {
                    DergiDetayActivity.newIntent(context, id);
                } else {
                    if (actionIdNew.equals("")) {
                        DergiDetayActivity.newIntent(context, id, true, 1);
                    } else {
                        DergiDetayActivity.newIntent(context, id, true, pageNum);
                    }
                }
                break;

            case "subscription":
                if (flowLogin) {
                    SignInActivity.newIntent(context, "HesabimActivity");
                } else {
                    // With an id, getSubscriptions fetches the packet list and opens the matching
                    // subscription; without one, the account screen opens at index 1.
                    if (!actionID.isEmpty()) {
                        getSubscriptions(context, Integer.parseInt(actionID.trim()));
                    } else {
                        HesabimActivity.newIntentDeepLink(context, 1);
                    }
                }
                break;

            case "settings":
                if (flowLogin) {
                    SignInActivity.newIntent(context, "HesabimActivity");
                } else {
                    HesabimActivity.newIntentDeepLink(context, 0);
                }
                break;
            case "settings.autodownload":
                if (flowLogin) {
                    SignInActivity.newIntent(context, "HesabimActivity");
                } else {
                    HesabimActivity.newIntentDeepLink(context, 0);
                }
                break;
            case "settings.subscriptions":
                if (flowLogin) {
                    SignInActivity.newIntent(context, "HesabimActivity");
                } else {
                    HesabimActivity.newIntentDeepLink(context, 1);
                }
                break;
            // For a logged-out user this redirects to SignInActivity; for a logged-in user it
            // opens nothing.
            case "settings.notifications":
                if (flowLogin) {
                    SignInActivity.newIntent(context, "HesabimActivity");
                    break;
                }
                break;
            case "help":
                HesabimActivity.newIntentDeepLink(context, 2);
                break;

            case "help.demo":
                NasilKullanirimActivity.newIntent(context, null);
                break;

            case "help.faq":
                SssActivity.newIntent(context);
                break;

            case "help.contactus":
                ContactUsActivity.Companion.start(context);
                break;

            case "help.aboutus":
                AboutActivity.newIntent(context);
                break;

            case "search":
                SearchActivity.newIntent(context);
                break;

            case "book":
                BookActivity.newIntent(context);
                break;

            case "newspapers":
                NewspapersActivity.newIntent(context);
                break;

            case "localnewspapers":
                NewspapersActivity.newIntentDeepLink(context, 1);
                break;
            case "lastmagazine":
                Log.e("lastMagazine", "lastMagazine");
                // parseIdOrZero reports a bad or empty id and uses 0 instead of throwing.
                DergiDetayActivity.newIntent(context, parseIdOrZero(actionID), true);
                break;
            case "lastnewspaper":
                NewspaperDetailActivity.newIntent(context, parseIdOrZero(actionID), true);
                break;
            case "nationalnewspapers":
                NewspapersActivity.newIntentDeepLink(context, 0);
                break;
            case "downloadednewspapers":
                BenimkilerActivity.newIntentDeepLink(context, 1);
                break;

            case "cropy":
                BenimkilerActivity.newIntentDeepLink(context, 5);
                break;

            case "newspaperdetail":

                // The branch depends on the number of parts in actionSplit. Two parts open the
                // paper with 0 and "0". With three parts, a third value above 10000000 goes into
                // the int argument and any other value into the string argument. Four parts fill
                // both arguments, and any other count uses the id-only overload. For example,
                // "newspaperdetail/7/20" passes 7, 0 and "20".
                if (actionSplit.length == 2) {
                    NewspaperDetailActivity.newIntent(context, Integer.parseInt(actionID),
                            0, "0");
                } else if (actionSplit.length == 3) {
                    if (Integer.valueOf(actionSplit[2]) > 10000000) {
                        NewspaperDetailActivity.newIntent(context, Integer.parseInt(actionID),
                                Integer.parseInt(actionSplit[2]), "0");
                    } else {
                        NewspaperDetailActivity.newIntent(context, Integer.parseInt(actionID),
                                0, actionSplit[2]);
                    }
                } else if (actionSplit.length == 4) {
                    NewspaperDetailActivity.newIntent(context, Integer.parseInt(actionID),
                            Integer.valueOf(actionSplit[2]), actionSplit[3]);

                } else {
                    NewspaperDetailActivity.newIntent(context, Integer.parseInt(actionID));
                }
                Log.i("asdasd", "directToActivity: newspaperDetail" + artAction + " " + actionID);

                break;
            case "magazines":

                DergilerActivity.newIntent(context);
                break;

            default:
                ArticleActivity.newIntent(context);
                break;
        }
    }

    /**
     * Returns 0 for a non-numeric or empty value, after reporting the NumberFormatException to
     * Crashlytics.
     */
    private static int parseIdOrZero(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            Crashlytics.logException(e);
            return 0;
        }
    }

    /**
     * Resolves a subscription deep link; context must be a BaseActivity, because its progress
     * dialog is shown while the packet request runs. The first packet whose id matches opens
     * SingleSubscriptionActivity, and an empty list, a null body or no match opens the account
     * screen at index 1. An unsuccessful HTTP status or a network failure only hides the progress
     * dialog.
     */
    private static void getSubscriptions(final Context context, final int id) {
        final BaseActivity baseActivity = (BaseActivity) context;

        // The try covers only showing the progress dialog and enqueueing the request; the
        // callbacks run later, outside it.
        try {
            baseActivity.showDialog();
            NetworkLayer.getMagazineApi().getPackets().enqueue(new Callback<ResponsePackets>() {
                @Override
                public void onResponse(Call<ResponsePackets> call, Response<ResponsePackets> response) {
                    baseActivity.dismissDialog();
                    if (response.isSuccessful()) {
                        ResponsePackets responsePacket = response.body();
                        if (responsePacket != null && responsePacket.getPackets() != null && !responsePacket.getPackets().isEmpty()) {
                            for (int i = 0; i < responsePacket.getPackets().size(); i++) {
                                if (responsePacket.getPackets().get(i).getPacketId() == id) {
                                    SingleSubscriptionActivity.newIntent(context, responsePacket.getPackets().get(i).getPacketId());
                                    return;
                                }
                            }
                            HesabimActivity.newIntentDeepLink(context, 1);
                        } else {
                            HesabimActivity.newIntentDeepLink(context, 1);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponsePackets> call, Throwable t) {
                    baseActivity.dismissDialog();
                }
            });
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }


    public static String editStringWithTurkish(String text) {
        String newText = "";
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == 'İ')
                newText = newText + "i";
            else if (text.charAt(i) == 'ı')
                newText = newText + "i";
            else
                newText = newText + text.charAt(i);
        }

        return newText.toLowerCase();
    }

    /**
     * Converts the file's EXIF orientation tag into degrees of rotation. Rotate tags give 90, 180
     * or 270; a normal, mirrored or missing tag, or a file that can't be read, gives 0.
     */
    public static int getImageOrientation(String imagePath) {
        int rotate = 0;
        try {
            File imageFile = new File(imagePath);

            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }


        } catch (IOException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Turns a content Uri into a file path through the MediaStore DATA column. When the query
     * returns no cursor, the Uri's own path is used, and a null Uri gives null.
     */
    public static String getPath(Activity activity, Uri uri) {
        String selectedImagePath = null;
        if (uri != null) {
            String[] projection = {MediaStore.Images.Media.DATA};
            // managedQuery ties the cursor's lifetime to the activity, so the cursor is not closed
            // here.
            Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
            if (cursor != null) {
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Only the first row is read, so the Uri is expected to identify a single item.
                cursor.moveToFirst();
                selectedImagePath = cursor.getString(column_index);
            } else {
                selectedImagePath = uri.getPath();
            }
        }
        return selectedImagePath;
    }

    /**
     * Looks up the MIME type from the text after the last dot: for ".../cover.jpg" the extension
     * is "jpg" and the result is "image/jpeg". An extension MimeTypeMap doesn't know gives null.
     */
    public static String getMimeType(String url) {
        String type;
        String url2 = url.substring(url.lastIndexOf("."));
        String extension = MimeTypeMap.getFileExtensionFromUrl(url2);
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type;
    }


    /**
     * Maps 1 through 12 to the month-name string resources; any other number, including 0 and 13,
     * falls back to the January string.
     */
    public static String getMonthText(int monthNumber, Context context) {

        String monthText;
        switch (monthNumber) {
            case 1:
                monthText = context.getResources().getString(R.string.january);
                break;
            case 2:
                monthText = context.getResources().getString(R.string.february);
                break;
            case 3:
                monthText = context.getResources().getString(R.string.march);
                break;
            case 4:
                monthText = context.getResources().getString(R.string.april);
                break;
            case 5:
                monthText = context.getResources().getString(R.string.may);
                break;
            case 6:
                monthText = context.getResources().getString(R.string.june);
                break;
            case 7:
                monthText = context.getResources().getString(R.string.july);
                break;
            case 8:
                monthText = context.getResources().getString(R.string.august);
                break;
            case 9:
                monthText = context.getResources().getString(R.string.september);
                break;
            case 10:
                monthText = context.getResources().getString(R.string.october);
                break;
            case 11:
                monthText = context.getResources().getString(R.string.november);
                break;
            case 12:
                monthText = context.getResources().getString(R.string.december);
                break;
            default:
                monthText = context.getResources().getString(R.string.january);
                break;
        }
        return monthText;
    }
    /**
     * Expects the English weekday names that convertDateToDateName produces with Locale.ENGLISH,
     * and returns the matching string resource. Any other input, including names in another
     * language, gives the Monday string.
     */
    public static String convertEnglishDateToTurkish(String englishDateName, Context context){

        String monthText;
        switch (englishDateName) {
            case "Monday":
                monthText = context.getResources().getString(R.string.monday);
                break;
            case "Tuesday":
                monthText = context.getResources().getString(R.string.tuesday);
                break;
            case "Wednesday":
                monthText = context.getResources().getString(R.string.wednesday);
                break;
            case "Thursday":
                monthText = context.getResources().getString(R.string.thursday);
                break;
            case "Friday":
                monthText = context.getResources().getString(R.string.friday);
                break;
            case "Saturday":
                monthText = context.getResources().getString(R.string.saturday);
                break;
            case "Sunday":
                monthText = context.getResources().getString(R.string.sunday);
                break;
            default:
                monthText = context.getResources().getString(R.string.monday);
                break;
        }
        return monthText;
    }

    /**
     * Formats a dash-separated year-month-day string as "<day> <month name> <year>", optionally
     * followed by the weekday name; a null date gives an empty string. Each part is parsed as a
     * number, so a string ending in "-03-05" gives month 3 and day 5, with no leading zeros in the
     * output.
     */
    public static String convertDateToDateName(String date, boolean isDateNameRequired, Context context) {
        if (date == null) {
            return "";
        } else {
            String[] dates = date.trim().split("-");
            int year = Integer.parseInt(dates[0]);
            int month = Integer.parseInt(dates[1]);
            int day = Integer.parseInt(dates[2]);
            Date dateName = null;
            // The parts are rebuilt without padding and parsed with "yyyy-M-d" only to find the
            // weekday; the output text is built from the parsed numbers, not from this Date.
            String dateString = String.format("%d-%d-%d", year, month, day);
            try {
                dateName = new SimpleDateFormat("yyyy-M-d").parse(dateString);
            } catch (ParseException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            // The weekday is formatted in Locale.ENGLISH whatever the device language is, because
            // convertEnglishDateToTurkish only matches English names.
            String dayOfWeek = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(dateName);
            dayOfWeek=convertEnglishDateToTurkish(dayOfWeek,context);
            System.out.println(dayOfWeek);
            String stringDate = day + " " + Utils.getMonthText(month, context) +" "  + year;
            if (isDateNameRequired){
                stringDate += " " +  dayOfWeek;
            }
            return stringDate;
        }
    }

    /**
     * Parses a JSON array into Country objects with Gson. A null or empty string gives null, not
     * an empty array.
     */
    public static Country[] convertJsonToCountryList(String json) {
        Gson gson = new Gson();
        Country[] magazineHistories = gson.fromJson(json, Country[].class); // json is your country json.
        return magazineHistories;
    }

    /**
     * Human-readable size in binary units. digitGroups is the base-1024 logarithm rounded down,
     * and the pattern shows at most one decimal with grouped thousands. In an English locale, 500
     * gives "500 B", 1536 gives "1.5 KB" and 1048575 gives "1,024 KB"; zero or negative sizes give
     * "0" with no unit.
     */
    public static String getFileSize(long size) {
        String hrSize;
        if (size <= 0) hrSize = "0";
        else {
            final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
            // The separators come from the default locale, so a Turkish device shows "1,5 KB" for
            // 1536.
            int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
            DecimalFormat df = new DecimalFormat("#,##0.#");
            hrSize = df.format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        }
        return hrSize;
    }

    /**
     * Compares two strings with day at 0-2, month at 3-5 and year at 6-10, as in "dd.MM.yyyy", by
     * year, then month, then day. It returns true only when firstDate is strictly earlier, so the
     * same day gives false while day 03 against day 04 of the same month gives true. A string
     * shorter than 10 characters also gives false.
     */
    public static boolean isAtLeastOneDayPast(String firstDate, String secondDate) {
        boolean isAtLeastOneDayPast = true;
        if (firstDate.length() >= 10 && secondDate.length() >= 10) {
            int firstDay = Integer.parseInt(firstDate.substring(0, 2));
            int firstMonth = Integer.parseInt(firstDate.substring(3, 5));
            int firstYear = Integer.parseInt(firstDate.substring(6, 10));
            int secondDay = Integer.parseInt(secondDate.substring(0, 2));
            int secondMonth = Integer.parseInt(secondDate.substring(3, 5));
            int secondYear = Integer.parseInt(secondDate.substring(6, 10));
            if (firstYear < secondYear) {
                isAtLeastOneDayPast = true;
            } else if (firstYear > secondYear) {
                isAtLeastOneDayPast = false;
            } else {
                if (firstMonth < secondMonth) {
                    isAtLeastOneDayPast = true;
                } else if (firstMonth > secondMonth) {
                    isAtLeastOneDayPast = false;
                } else {
                    if (firstDay < secondDay) {
                        isAtLeastOneDayPast = true;
                    } else {
                        isAtLeastOneDayPast = false;

                    }
                }
            }
        } else {
            isAtLeastOneDayPast = false;
        }
        return isAtLeastOneDayPast;
    }

    /**
     * Checks that minDate <= currentDate <= maxDate, inclusive at both ends, for strings in the
     * same day-month-year layout as isAtLeastOneDayPast. Any null or too-short argument gives
     * false.
     */
    public static boolean dateRangeCheck(String minDate, String maxDate, String currentDate) {
        boolean isInDateRange = false;
        if (maxDate != null && minDate != null && currentDate != null) {
            if (maxDate.length() >= 10 && minDate.length() >= 10 && currentDate.length() >= 10) {
                int maxDay = Integer.parseInt(maxDate.substring(0, 2));
                int maxMonth = Integer.parseInt(maxDate.substring(3, 5));
                int maxYear = Integer.parseInt(maxDate.substring(6, 10));
                int minDay = Integer.parseInt(minDate.substring(0, 2));
                int minMonth = Integer.parseInt(minDate.substring(3, 5));
                int minYear = Integer.parseInt(minDate.substring(6, 10));
                int currentDay = Integer.parseInt(currentDate.substring(0, 2));
                int currentMonth = Integer.parseInt(currentDate.substring(3, 5));
                int currentYear = Integer.parseInt(currentDate.substring(6, 10));
                // controller counts the bounds that passed, and each failing comparison returns
                // false at once, so reaching the final check means the count is 2. Example: with
                // min day 01, current day 15 and max day 20 of one month, each bound adds one and
                // the result is true.
                int controller = 0;
                if (minYear < currentYear) {
                    isInDateRange = true;
                    controller++;
                } else if (minYear == currentYear) {
                    if (minMonth < currentMonth) {
                        isInDateRange = true;
                        controller++;
                    } else if (minMonth == currentMonth) {
                        if (minDay <= currentDay) {
                            isInDateRange = true;
                            controller++;
                        } else if (minDay > currentDay) {
                            isInDateRange = false;
                            return isInDateRange;
                        }
                    } else if (minMonth > currentMonth) {
                        return isInDateRange;
                    }
                } else if (minYear > currentYear) {
                    return isInDateRange;
                }

                if (maxYear > currentYear) {
                    isInDateRange = true;
                    controller++;
                } else if (maxYear == currentYear) {
                    if (maxMonth > currentMonth) {
                        isInDateRange = true;
                        controller++;
                    } else if (maxMonth == currentMonth) {
                        if (maxDay >= currentDay) {
                            isInDateRange = true;
                            controller++;
                        } else if (maxDay < currentDay) {
                            isInDateRange = false;
                            return isInDateRange;
                        }
                    } else if (maxMonth < currentMonth) {
                        return isInDateRange;
                    }
                } else if (maxYear < currentYear) {
                    return isInDateRange;
                }
                if (controller == 2) {
                    isInDateRange = true;
                } else {
                    isInDateRange = false;
                }
            }
        }
        return isInDateRange;
    }

    /**
     * Divides by the display density, so at density 2.0 a value of 100 px becomes 50 dp; pxFromDp
     * below multiplies instead.
     */
    public static float dpFromPx(final Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float pxFromDp(final Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Makes one request with redirect following turned off and returns its Location header. It
     * returns the original url when there is no such header or the request throws an IOException,
     * and it resolves only one hop. Because it does network I/O, it must run off the main thread.
     */
    public static String getRedirectedUrl(String url) {
        String newUrl = null;
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setInstanceFollowRedirects(false);
            // getHeaderField connects implicitly, so this is where the request is actually sent.
            newUrl = con.getHeaderField("Location");
            if (newUrl == null) {
                newUrl = url;
            }
        } catch (IOException e) {
            Log.d("Exception Redirect", e.getMessage());
            newUrl = url;
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }

        return newUrl;
    }

    /**
     * Reads versionName from the package manager; if the app's own package can't be found, the
     * error is reported and an empty string is returned.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Root of all downloaded PDFs: the external storage directory plus a fixed app folder ending
     * in "/Downloads/". Callers append the user number and file name directly, so they rely on
     * that trailing slash.
     */
    public static String getBasePdfPath() {

        return Environment.getExternalStorageDirectory() + "/Android/data/com.arneca.dergilik.main3x/files/Downloads/";

    }

    /**
     * Current user's PDF location: base + loginNumber + "/new/" + id + ".pdf". The id is joined by
     * string concatenation, so 42 and "42" give the same path. With no application instance,
     * stored profile or login number, it returns an empty string, which getPdfFile turns into a
     * File with an empty path.
     */
    public static String getPdfPath(Object id) {
        if ((DergilikApplication.getContext() != null && SharedPrefUtils.getInstance().getUserProfile() != null) && SharedPrefUtils.getInstance().getUserProfile().getLoginNumber() != null) {

            return getBasePdfPath() + SharedPrefUtils.getInstance().getUserProfile().getLoginNumber() + "/new/" + id + ".pdf";

        } else {
            return "";
        }
    }

    public static File getPdfFile(Object id) {
        return new File(getPdfPath(id));
    }

    /**
     * Clears the whole download root, covering every user number and both folder layouts.
     */
    public static void deleteAllDownloads() {
        File dir = new File(getBasePdfPath());
        deleteDirectory(dir);
    }

    /**
     * Walks the tree depth-first and deletes every regular file. Directories are recursed into but
     * not deleted, so the empty folder structure remains. When listFiles returns null, as for an
     * unreadable directory, that branch stops.
     */
    private static void deleteDirectory(File path) {
        if (path.exists()) {
            File[] files = path.listFiles();
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
    }

    /**
     * Loads the drawable through AppCompatResources so vector drawables resolve, then wraps it
     * with DrawableCompat so setTint takes effect across API levels. The color is resolved from
     * the given resource id.
     */
    public static Drawable changeDrawableColor(Context context, int drawableId, int colorResId) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
        Drawable wrappeddrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappeddrawable, context.getResources().getColor(colorResId));
        return wrappeddrawable;
    }

    /**
     * The SHA-256 of the text's UTF-8 bytes, as lower-case hex (GirisYapActivity's request token).
     */
    public static String encodeSHA256(String text) {
        try {
            // text must be non-null; a SHA-256 digest is always 32 bytes, which gives a
            // 64-character result.
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x pads each byte to two digits and prints negative bytes as their unsigned
                // value, so 0x0A becomes "0a" and -1 becomes "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            // Java platforms are required to provide SHA-256, so this branch is not expected to
            // run; it rethrows unchecked so callers handle no checked exception.
            throw new IllegalStateException(e);
        }
    }
}
