package com.pspdfkit.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.configuration.activity.c;
import com.pspdfkit.document.printing.d;
import com.pspdfkit.document.providers.a_2;
import com.pspdfkit.document.sharing.s;
import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout;
import com.pspdfkit.ui.inspector.j;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import unnamed.id0;
import unnamed.w70;
import unnamed.xd0;
import unnamed.y80;
import unnamed.yd0;

/**
 * Stand-in for the PDF SDK (not served by any registry): the PDF viewer screen. It opens the
 * document handed to it (a data provider from c4, or the Intent's Uri), draws its pages with
 * pdfbox-android into a horizontal pager, and has a toolbar, a thumbnail bar and a thumbnail grid.
 * A document pdfbox cannot read leaves a plain error text. Subclasses hear of the document through
 * the on... hooks. The behaviour behind the public methods lives in e4.
 */
public class PdfActivity extends AppCompatActivity {

    static final String EXTRA_DATA_PROVIDER = "com.pspdfkit.ui.PdfActivity.DATA_PROVIDER";
    static final String EXTRA_CONFIGURATION = "com.pspdfkit.ui.PdfActivity.CONFIGURATION";
    private static final String STATE_PAGE = "com.pspdfkit.ui.PdfActivity.PAGE";
    private static final String FRAGMENT_TAG = "com.pspdfkit.ui.PdfFragment";
    private static final int COPY_CHUNK = 256 * 1024;

    PdfActivityConfiguration configuration;
    w70 layoutMode = w70.SINGLE;
    y80 document;
    PageBitmaps bitmaps;
    int pageIndex = -1;
    private int pendingPage;
    boolean userInterfaceVisible = true;
    boolean userInterfaceEnabled = true;
    boolean documentInteractionEnabled = true;
    c userInterfaceViewMode = c.USER_INTERFACE_VIEW_MODE_AUTOMATIC;
    long screenTimeout;
    PdfFragment fragment;
    final z3 documentCoordinator = new z3();
    final a4 views = new a4();
    PropertyInspectorCoordinatorLayout inspectorLayout;
    private PdfThumbnailBar thumbnailBar;
    private PdfThumbnailGrid thumbnailGrid;
    private ToolbarCoordinatorLayout toolbarLayout;
    private TextView errorView;
    private FrameLayout root;
    private int gridMenuId;
    private int settingsMenuId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int loadGeneration;
    private boolean destroyed;
    private final Runnable screenTimeoutEnd =
            () -> getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        configuration = intent.getParcelableExtra(EXTRA_CONFIGURATION);
        if (configuration == null) {
            configuration = new PdfActivityConfiguration.a_2(this).b();
        }
        layoutMode = configuration.getLayoutMode();
        pendingPage = savedInstanceState != null
                ? savedInstanceState.getInt(STATE_PAGE, configuration.getPage()) : configuration.getPage();
        gridMenuId = idNamed("pspdf__menu_option_thumbnail_grid");
        settingsMenuId = idNamed("pspdf__menu_option_settings");
        setContentView(buildLayout());
        Toolbar toolbar = (Toolbar) toolbarLayout.getChildAt(0);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        applyConfiguration();

        FragmentManager fragments = getSupportFragmentManager();
        Fragment existing = fragments.findFragmentByTag(FRAGMENT_TAG);
        if (existing instanceof PdfFragment) {
            fragment = (PdfFragment) existing;
        } else {
            fragment = new PdfFragment();
            fragments.beginTransaction().replace(idNamed("pspdf__activity_fragment_container"), fragment, FRAGMENT_TAG)
                    .commitNow();
        }

        a_2 provider = intent.getParcelableExtra(EXTRA_DATA_PROVIDER);
        if (provider != null) {
            openDataProvider(provider, pendingPage);
        } else if (intent.getData() != null) {
            openUri(intent.getData(), pendingPage);
        } else {
            // Posted, so a subclass has finished its onCreate when it hears of it.
            handler.post(() -> documentFailed(new IllegalArgumentException("no document given")));
        }
    }

    /** Toolbar on top, the document under it, thumbnail bar at the bottom, grid over all. */
    private View buildLayout() {
        float density = getResources().getDisplayMetrics().density;
        root = new FrameLayout(this);

        FrameLayout documentContainer = new FrameLayout(this);
        documentContainer.setId(idNamed("pspdf__activity_fragment_container"));
        root.addView(documentContainer, match());

        errorView = new TextView(this);
        errorView.setGravity(Gravity.CENTER);
        errorView.setTextColor(Color.BLACK);
        errorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = Math.round(24 * density);
        errorView.setPadding(pad, pad, pad, pad);
        errorView.setVisibility(View.GONE);
        root.addView(errorView, match());

        thumbnailBar = new PdfThumbnailBar(this);
        thumbnailBar.setId(idNamed("pspdf__activity_thumbnail_bar"));
        int barPad = Math.round(4 * density);
        thumbnailBar.setPadding(barPad, barPad, barPad, barPad);
        thumbnailBar.setClipToPadding(false);
        root.addView(thumbnailBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(64 * density), Gravity.BOTTOM));

        int toolbarHeight = actionBarHeight();
        thumbnailGrid = new PdfThumbnailGrid(this);
        thumbnailGrid.setId(idNamed("pspdf__activity_thumbnail_grid"));
        thumbnailGrid.setPadding(barPad, toolbarHeight, barPad, barPad);
        thumbnailGrid.setClipToPadding(false);
        root.addView(thumbnailGrid, match());

        inspectorLayout = new PropertyInspectorCoordinatorLayout(this);
        inspectorLayout.setVisibility(View.GONE);
        root.addView(inspectorLayout, match());

        toolbarLayout = new ToolbarCoordinatorLayout(this);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setBackgroundColor(themeColor(android.R.attr.colorPrimary, Color.rgb(0x30, 0x30, 0x30)));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbarLayout.addView(toolbar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight));
        root.addView(toolbarLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return root;
    }

    private static FrameLayout.LayoutParams match() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** The view and menu ids the app looks up are resources (stubs/res); without them, fresh ids. */
    private int idNamed(String name) {
        int id = getResources().getIdentifier(name, "id", getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    private int actionBarHeight() {
        TypedValue value = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
        }
        return Math.round(56 * getResources().getDisplayMetrics().density);
    }

    private int themeColor(int attr, int fallback) {
        TypedValue value = new TypedValue();
        if (getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return fallback;
    }

    private void applyConfiguration() {
        root.setBackgroundColor(configuration.getBackgroundColor());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(configuration.getTitle() != null ? configuration.getTitle() : "");
        }
    }

    /** Applies the configuration in place; the current page stays. */
    public void setConfiguration(PdfActivityConfiguration configuration) {
        this.configuration = configuration;
        applyConfiguration();
        setLayoutMode(configuration.getLayoutMode());
    }

    private void setLayoutMode(w70 mode) {
        layoutMode = mode;
        if (document != null && fragment != null && fragment.hasView()) {
            fragment.show(document, bitmaps, layoutMode, pageIndex);
        }
    }

    // ---- loading ----

    interface Opener {
        y80 open(Context context) throws Exception;
    }

    void openDataProvider(a_2 provider, int firstPage) {
        load(firstPage, context -> {
            // pdfbox reads the whole document into memory: the bytes are read in chunks, then the
            // provider is released.
            try {
                long size = provider.getSize();
                ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.min(size, Integer.MAX_VALUE));
                long offset = 0;
                while (offset < size) {
                    byte[] chunk = provider.read(Math.min(COPY_CHUNK, size - offset), offset);
                    if (chunk == null || chunk.length == 0) {
                        throw new IOException("document ends at " + offset + " of " + size + " bytes");
                    }
                    out.write(chunk);
                    offset += chunk.length;
                }
                return new y80(new ByteArrayInputStream(out.toByteArray()));
            } finally {
                // The provider is released as soon as the whole document has been copied, whereas
                // the SDK keeps reading from it, part by part, while the document is open and
                // releases it only when the document closes.
                provider.release();
            }
        });
    }

    void openUri(Uri uri, int firstPage) {
        load(firstPage, context -> {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    throw new FileNotFoundException(uri.toString());
                }
                return new y80(in);
            }
        });
    }

    /** Opens on a background thread; a newer load or the activity's end drops the result. */
    private void load(int firstPage, Opener opener) {
        int generation = ++loadGeneration;
        closeDocument();
        pendingPage = firstPage;
        errorView.setVisibility(View.GONE);
        Context context = getApplicationContext();
        new Thread(() -> {
            y80 opened = null;
            Throwable failure = null;
            try {
                PDFBoxResourceLoader.init(context);
                opened = opener.open(context);
                if (opened.getPageCount() == 0) {
                    opened.close();
                    opened = null;
                    failure = new IOException("the document has no pages");
                }
            } catch (Throwable t) {
                failure = t;
            }
            y80 result = opened;
            Throwable error = failure;
            handler.post(() -> {
                if (destroyed || generation != loadGeneration) {
                    if (result != null) {
                        result.close();
                    }
                    return;
                }
                if (result != null) {
                    documentLoaded(result);
                } else {
                    documentFailed(error);
                }
            });
        }, "pdf-open").start();
    }

    private void documentLoaded(y80 loaded) {
        document = loaded;
        bitmaps = new PageBitmaps();
        pageIndex = Math.max(0, Math.min(pendingPage, loaded.getPageCount() - 1));
        thumbnailBar.bind(this, loaded, bitmaps, pageIndex);
        thumbnailGrid.bind(this, loaded, bitmaps, pageIndex);
        if (fragment.hasView()) {
            fragment.show(loaded, bitmaps, layoutMode, pageIndex);
        }
        onDocumentLoaded(loaded);
        // Posted, so the pages are laid out when the first page is reported.
        handler.post(() -> {
            if (document == loaded) {
                onPageChanged(loaded, pageIndex);
            }
        });
    }

    private void documentFailed(Throwable error) {
        errorView.setText("This document cannot be shown.");
        errorView.setVisibility(View.VISIBLE);
        onDocumentLoadFailed(error);
    }

    private void closeDocument() {
        if (document != null) {
            document.close();
        }
        document = null;
        bitmaps = null;
        pageIndex = -1;
        if (thumbnailGrid != null) {
            thumbnailGrid.hide();
            thumbnailGrid.bind(this, null, null, 0);
            thumbnailBar.bind(this, null, null, 0);
        }
        if (fragment != null) {
            fragment.show(null, null, layoutMode, 0);
        }
    }

    // ---- called by PdfFragment and e4 ----

    void fragmentViewReady(PdfFragment readyFragment) {
        if (document != null) {
            readyFragment.show(document, bitmaps, layoutMode, pageIndex);
        }
    }

    void spreadSettled(int spread) {
        if (document == null || PdfFragment.spreadOf(pageIndex, layoutMode) == spread) {
            return;
        }
        changePage(PdfFragment.firstPage(spread, layoutMode));
    }

    private void changePage(int page) {
        pageIndex = page;
        thumbnailBar.setCurrentPage(page);
        thumbnailGrid.setCurrentPage(page);
        onPageChanged(document, page);
    }

    /** Pages outside the document are ignored; before the document is loaded the page is kept for it. */
    void goToPage(int page, boolean animated) {
        if (document == null) {
            pendingPage = page;
            return;
        }
        if (page < 0 || page >= document.getPageCount()) {
            return;
        }
        fragment.scrollTo(page, animated);
        if (page != pageIndex) {
            changePage(page);
        }
    }

    int siblingPageIndex(int page) {
        if (document == null || layoutMode != w70.DOUBLE || page < 0 || page >= document.getPageCount()) {
            return -1;
        }
        int[] pages = PdfFragment.pagesOf(PdfFragment.spreadOf(page, layoutMode), document.getPageCount(), layoutMode);
        return pages.length < 2 ? -1 : pages[0] == page ? pages[1] : pages[0];
    }

    void pageTapped() {
        if (userInterfaceViewMode == c.USER_INTERFACE_VIEW_MODE_AUTOMATIC) {
            toggleUserInterface();
        }
    }

    void pageZoomed(float zoom) {
        if (document != null) {
            onDocumentZoomed(document, pageIndex, zoom);
        }
    }

    void setUserInterfaceShown(boolean visible, boolean animated) {
        if (visible && (!userInterfaceEnabled || userInterfaceViewMode == c.USER_INTERFACE_VIEW_MODE_HIDDEN)) {
            return;
        }
        if (!visible && userInterfaceViewMode == c.USER_INTERFACE_VIEW_MODE_VISIBLE) {
            return;
        }
        if (visible == userInterfaceVisible) {
            return;
        }
        userInterfaceVisible = visible;
        showView(toolbarLayout, visible, animated);
        showView(thumbnailBar, visible, animated);
        onUserInterfaceVisibilityChanged(visible);
    }

    private static void showView(View view, boolean visible, boolean animated) {
        view.animate().cancel();
        if (!animated) {
            view.setAlpha(1f);
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        } else if (visible) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(200);
        } else {
            view.animate().alpha(0f).setDuration(200).withEndAction(() -> {
                view.setVisibility(View.INVISIBLE);
                view.setAlpha(1f);
            });
        }
    }

    void setUserInterfaceEnabledState(boolean enabled) {
        if (!enabled) {
            setUserInterfaceShown(false, true);
        }
        userInterfaceEnabled = enabled;
    }

    void setViewMode(c mode) {
        userInterfaceViewMode = mode;
        if (mode == c.USER_INTERFACE_VIEW_MODE_HIDDEN) {
            setUserInterfaceShown(false, true);
        } else if (mode == c.USER_INTERFACE_VIEW_MODE_VISIBLE) {
            setUserInterfaceShown(true, true);
        }
    }

    void setInteractionEnabled(boolean enabled) {
        documentInteractionEnabled = enabled;
        fragment.setInteractionEnabled(enabled);
    }

    /** 0 leaves the screen to the system; Long.MAX_VALUE keeps it on; else on until that long idle. */
    void applyScreenTimeout(long millis) {
        screenTimeout = millis;
        handler.removeCallbacks(screenTimeoutEnd);
        if (millis <= 0) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (millis != Long.MAX_VALUE) {
            handler.postDelayed(screenTimeoutEnd, millis);
        }
    }

    // ---- Activity ----

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (screenTimeout > 0 && screenTimeout != Long.MAX_VALUE) {
            applyScreenTimeout(screenTimeout);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        GradientDrawable icon = new GradientDrawable();
        int side = Math.round(18 * getResources().getDisplayMetrics().density);
        icon.setSize(side, side);
        icon.setColor(Color.WHITE);
        // The toolbar menu gets only a page grid entry, with a plain white square as its icon, and
        // a page layout entry; the SDK's toolbar also holds entries such as search and outline
        // unless the configuration turns them off.
        menu.add(Menu.NONE, gridMenuId, Menu.NONE, "Pages")
                .setIcon(icon)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // This settings entry offers only the one-page or two-page choice, while the SDK's
        // settings menu also covers options such as scroll direction and page transition.
        menu.add(Menu.NONE, settingsMenuId, Menu.NONE, "Page layout")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        if (id == gridMenuId) {
            if (thumbnailGrid.isDisplayed()) {
                thumbnailGrid.hide();
            } else if (document != null) {
                thumbnailGrid.show();
            }
            return true;
        }
        if (id == settingsMenuId) {
            w70[] modes = w70.values();
            new AlertDialog.Builder(this)
                    .setTitle("Page layout")
                    .setSingleChoiceItems(new CharSequence[]{"One page", "Two pages side by side"},
                            layoutMode.ordinal(), (dialog, which) -> {
                                dialog.dismiss();
                                setLayoutMode(modes[which]);
                            })
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (thumbnailGrid.isDisplayed()) {
            thumbnailGrid.hide();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_PAGE, document != null ? pageIndex : pendingPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (document != null) {
            document.close();
            document = null;
        }
    }

    // ---- hooks for subclasses ----

    public void onDocumentLoaded(y80 document) {
    }

    public void onDocumentLoadFailed(Throwable exception) {
    }

    public void onPageChanged(y80 document, int pageIndex) {
    }

    public void onDocumentZoomed(y80 document, int pageIndex, float scaleFactor) {
    }

    public void onUserInterfaceVisibilityChanged(boolean visible) {
    }

    // ---- viewer interface, implemented in e4 ----

    public void addPropertyInspectorLifecycleListener(j.a_2 listener) {
        e4.a(this, listener);
    }

    public y80 getDocument() {
        return e4.b(this);
    }

    public z3 getDocumentCoordinator() {
        return e4.c(this);
    }

    public a4 getPSPDFKitViews() {
        return e4.d(this);
    }

    public int getPageIndex() {
        return e4.e(this);
    }

    public PdfFragment getPdfFragment() {
        return e4.f(this);
    }

    public PropertyInspectorCoordinatorLayout getPropertyInspectorCoordinator() {
        return e4.g(this);
    }

    public long getScreenTimeout() {
        return e4.h(this);
    }

    public int getSiblingPageIndex(int pageIndex) {
        return e4.i(this, pageIndex);
    }

    public c getUserInterfaceViewMode() {
        return e4.j(this);
    }

    public void hideUserInterface() {
        e4.k(this);
    }

    public boolean isDocumentInteractionEnabled() {
        return e4.l(this);
    }

    public boolean isImageDocument() {
        return e4.m(this);
    }

    public boolean isUserInterfaceEnabled() {
        return e4.n(this);
    }

    public boolean isUserInterfaceVisible() {
        return e4.o(this);
    }

    public void removePropertyInspectorLifecycleListener(j.a_2 listener) {
        e4.p(this, listener);
    }

    public PdfFragment requirePdfFragment() {
        return e4.q(this);
    }

    public void setAnnotationCreationInspectorController(xd0 controller) {
        e4.r(this, controller);
    }

    public void setAnnotationEditingInspectorController(yd0 controller) {
        e4.s(this, controller);
    }

    public void setDocumentFromDataProvider(a_2 dataProvider, String password) {
        e4.t(this, dataProvider, password);
    }

    public void setDocumentFromDataProviders(List<a_2> dataProviders, List<String> passwords) {
        e4.u(this, dataProviders, passwords);
    }

    public void setDocumentFromUri(Uri uri, String password) throws IllegalStateException {
        e4.v(this, uri, password);
    }

    public void setDocumentFromUris(List<Uri> uris, List<String> passwords) {
        e4.w(this, uris, passwords);
    }

    public void setDocumentInteractionEnabled(boolean enabled) {
        e4.x(this, enabled);
    }

    public void setDocumentPrintDialogFactory(com.pspdfkit.ui.dialog.c factory) {
        e4.y(this, factory);
    }

    public void setDocumentSharingDialogFactory(com.pspdfkit.ui.dialog.d factory) {
        e4.z(this, factory);
    }

    public void setOnContextualToolbarLifecycleListener(ToolbarCoordinatorLayout.e listener) {
        e4.A(this, listener);
    }

    public void setOnContextualToolbarMovementListener(ToolbarCoordinatorLayout.f listener) {
        e4.B(this, listener);
    }

    public void setOnContextualToolbarPositionListener(ToolbarCoordinatorLayout.g listener) {
        e4.C(this, listener);
    }

    public void setPageIndex(int pageIndex) {
        e4.D(this, pageIndex);
    }

    public void setPageIndex(int pageIndex, boolean animated) {
        e4.E(this, pageIndex, animated);
    }

    public void setPrintOptionsProvider(d provider) {
        e4.F(this, provider);
    }

    public void setScreenTimeout(long millis) {
        e4.G(this, millis);
    }

    public void setSharingActionMenuListener(id0 listener) {
        e4.H(this, listener);
    }

    public void setSharingOptionsProvider(s provider) {
        e4.I(this, provider);
    }

    public void setUserInterfaceEnabled(boolean enabled) {
        e4.J(this, enabled);
    }

    public void setUserInterfaceViewMode(c mode) {
        e4.K(this, mode);
    }

    public void setUserInterfaceVisible(boolean visible, boolean animated) {
        e4.L(this, visible, animated);
    }

    public void showUserInterface() {
        e4.M(this);
    }

    public void toggleUserInterface() {
        e4.N(this);
    }
}
