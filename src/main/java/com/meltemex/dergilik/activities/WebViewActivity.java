/*
 * Shows a URL passed to newIntent or taken from a VIEW deep link. Most addresses open in a WebView
 * with back, forward, refresh and home buttons. An address ending in .pdf opens in a PDF view
 * instead, fed by a stream opened off the main thread. onCreate resolves the shared siteUrl field
 * first, and every later step (the PDF branch, URL cleanup, loading, and the privacy-policy event
 * in onStart) reads it. WebPageClient keeps http links in the WebView, closes the screen on
 * about:blank and hands other schemes to installed apps; intent: links fall back to a browser URL
 * or a store page, and its page callbacks refresh the button states.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.databinding.ActivityWebViewBinding;
import com.meltemex.dergilik.events.Help;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import com.meltemex.dergilik.network.ObsalioUserSync;

import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;

import unnamed.DergilikLogger;

public class WebViewActivity extends TTSBaseActivity {
    /**
     * Extra key that newIntent writes and onCreate reads back.
     */
    private static final String URL = "url";
    /**
     * onStart compares siteUrl with this address to decide whether to send the privacy-policy
     * event.
     */
    private static final String POLICY_URL = "https://magazines.example/aydinlatma-metni";
    private ActivityWebViewBinding binding;
    String siteUrl;

    /**
     * NEW_TASK lets the caller pass a non-activity context. CLEAR_TOP with SINGLE_TOP brings an
     * existing instance forward instead of stacking a second one.
     */
    public static void newIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean disableSetContentView() {
        return true;
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is built on rootView from the base class, so it has to come after
        // super.onCreate.
        binding = ActivityWebViewBinding.bind(rootView);
        Bundle extras = getIntent().getExtras();
        // An explicit url extra wins. Otherwise deeplinkIntent supplies the address, or an empty
        // string when the intent is not a usable VIEW link.
        if (extras != null && extras.getString(URL) != null) {
            siteUrl = extras.getString(URL);
        } else {
            siteUrl = deeplinkIntent(getIntent());
        }


        // For a PDF, the bottom menu and WebView are hidden, the PDF container is shown and the
        // address is put in tvUrl. The WebView setup below still runs and loads the same URL out
        // of sight.
        if (siteUrl.endsWith(".pdf")) {
            binding.tvUrl.setText(siteUrl);
            binding.rlBottomMenu.setVisibility(View.GONE);
            binding.webview.setVisibility(View.GONE);
            binding.llPdf.setVisibility(View.VISIBLE);

            try {
                new AsyncTask<Void, Void, InputStream>() {
                    @Override
                    protected InputStream doInBackground(Void... voids) {
                        InputStream inputStream = null;
                        try {
                            // The network read runs in the background. Any failure is printed and
                            // yields null, so onPostExecute only closes the dialog and shows
                            // nothing.
                            inputStream = new URL(siteUrl).openStream();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return inputStream;
                    }

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        showDialog();
                    }

                    @Override
                    protected void onPostExecute(InputStream inputStream) {
                        super.onPostExecute(inputStream);
                        dismissDialog();
                        if (inputStream != null) {
                            // The lambda sends page errors to onPageError, which closes the
                            // progress dialog.
                            PDFView.b configurator = binding.pdfview.B(inputStream);
                            configurator.g(page -> onPageError(page));
                            configurator.f();
                        }
                    }

                    private void onPageError(int page) {
                        dismissDialog();
                    }
                }.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        DergilikLogger.logDebug(" WebViewActivity - webview ekrani acildi");
        DergilikApplication.getContext().sendCustomDimensionAndMetric("Webview Sayfası", null);
        binding.toolbar.setNavigationIcon(R.drawable.icon_ustbar_back);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        binding.webview.getSettings().setJavaScriptEnabled(true);
        // setMixedContentMode exists only from Lollipop on. 0 is
        // WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, which lets https pages load http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webview.getSettings().setMixedContentMode(0);
        }
        binding.webview.getSettings().setDomStorageEnabled(true);
        binding.webview.setWebViewClient(new WebPageClient());
        // The first call sets the button states for an empty history and wires the click
        // listeners. WebPageClient repeats it on every page start and finish.
        configureButtonsEnable();
        siteUrl = siteUrl.replace("url/", "");
        binding.webview.loadUrl(siteUrl);
    }

    private void sendEvent() {
        Help help = new Help();
        help.setSection("PrivacyPolicy");
        ObsalioUserSync.sendObsalioEvent(help);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on each return to the foreground as well as on first launch, so the event
        // is sent every time the policy page becomes visible.
        if (POLICY_URL.equals(siteUrl)) {
            sendEvent();
        }
    }

    public String deeplinkIntent(Intent getIntent) {
        String action = getIntent.getAction();
        String data = getIntent.getDataString();
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            try {
                return data.split("/url/")[1];
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
                return "";
            }

        } else return "";
    }

    /**
     * Back and forward are enabled from the WebView history as it stands at the call. The
     * listeners are set anew each time and only delegate to the navigation methods below.
     */
    private void configureButtonsEnable() {
        binding.ivBack.setEnabled(binding.webview.canGoBack());
        binding.ivForward.setEnabled(binding.webview.canGoForward());
        binding.ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                back();
            }
        });
        binding.ivForward.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                forward();
            }
        });
        binding.ivRefresh.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                refresh();
            }
        });
        binding.ivHeader.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ivHeader();
            }
        });
    }

    /**
     * The header tap opens MainActivity with argument 0, the same call onBackPressed makes when
     * this screen is the task root.
     */
    public void ivHeader() {
        MainActivity.start(this, 0);
    }

    public void back() {
        binding.webview.goBack();
    }

    public void forward() {
        binding.webview.goForward();
    }

    public void refresh() {
        binding.webview.reload();
    }

    /**
     * Decides per navigation whether the WebView loads a URL itself (false) or the app handles it
     * (true). It also keeps the toolbar buttons in step with the history.
     */
    private class WebPageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // Covers both http and https, which the WebView loads normally.
            if (url.startsWith("http")) {
                return false;
            } else if (url.startsWith("about:blank")) {
                finish();
                return false;
            } else {
                Uri uri = Uri.parse(url);
                final PackageManager pm = getContext().getPackageManager();
                // Any other scheme (tel:, mailto:, market: and the like) is first offered to an
                // app as a plain VIEW. If none resolves, only intent: URLs get further handling;
                // the rest end at the final return true and load nothing.
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
                if (intent.resolveActivity(pm) != null) {
                    getContext().startActivity(intent);
                } else {
                    // intent: links open the target app, else the fallback url, else the store page
                    if (url.startsWith("intent:")) {
                        Intent parsedIntent = null;
                        try {
                            // The page-supplied intent is narrowed before launch. BROWSABLE is
                            // required, component and selector are cleared so matching goes
                            // through intent filters, and URI permission grant flags are stripped.
                            parsedIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            parsedIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                            parsedIntent.setComponent(null);
                            parsedIntent.setSelector(null);
                            parsedIntent.setFlags(parsedIntent.getFlags()
                                    & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                            if (parsedIntent.resolveActivity(getContext().getPackageManager()) != null) {
                                // If the intent's data carries a link query parameter, the WebView
                                // also navigates there before the target app starts.
                                if (parsedIntent.getData() != null && parsedIntent.getData().getQueryParameter("link") != null) {
                                    view.loadUrl(parsedIntent.getData().getQueryParameter("link"));
                                }
                                getContext().startActivity(parsedIntent);
                                return true;
                            } else {
                                // No app matches: browser_fallback_url from the intent extras is
                                // loaded in the WebView. Without one, the store page for the
                                // intent's package opens if an app handles market: links.
                                String fallback = parsedIntent.getStringExtra("browser_fallback_url");
                                if (fallback != null) {
                                    view.loadUrl(fallback);
                                } else {
                                    intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + parsedIntent.getPackage()));
                                    if (intent.resolveActivity(pm) != null) {
                                        getContext().startActivity(intent);
                                    }
                                }
                            }
                        } catch (URISyntaxException e) {
                        }
                        // A malformed intent: URI lands in the empty catch and is dropped.
                        // Returning true still keeps the WebView from trying to load it.
                        return true;
                    }
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Refreshing on both start and finish keeps back and forward accurate as the history
            // grows.
            configureButtonsEnable();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            configureButtonsEnable();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow follows the same path as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // consumeBackPress from the base class gets the first claim. Only when it declines does
        // the activity go back. If this was the task root, e.g. opened from a deep link with
        // nothing beneath it, MainActivity is started so the user stays in the app.
        if (!consumeBackPress()) {

            DergilikLogger.logDebug(getClass(), "Geri aksiyonu alındı.");

            super.onBackPressed();

            if (isTaskRoot()) MainActivity.start(this, 0);
        }

    }
}
