package com.pspdfkit.ui;

import android.net.Uri;

import com.pspdfkit.configuration.activity.c;
import com.pspdfkit.document.printing.d;
import com.pspdfkit.document.providers.a_2;
import com.pspdfkit.document.sharing.s;
import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout;
import com.pspdfkit.ui.inspector.j;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

import java.util.List;

import unnamed.id0;
import unnamed.xd0;
import unnamed.y80;
import unnamed.yd0;

/**
 * Stand-in for the PDF SDK (not served by any registry): the implementation behind PdfActivity's
 * viewer methods, one static per method, so that a subclass overriding them can still reach it.
 * Annotation inspectors, contextual toolbars, printing and sharing do not exist in the stand-in:
 * what is set for them is not used. Passwords are not supported (the stand-in opens no protected
 * document); a viewer shows one document, the first of several given.
 */
public final class e4 {

    private e4() {
    }

    /** addPropertyInspectorLifecycleListener */
    public static void a(PdfActivity activity, j.a_2 listener) {
    }

    /** getDocument: null until loaded */
    public static y80 b(PdfActivity activity) {
        return activity.document;
    }

    /** getDocumentCoordinator */
    public static z3 c(PdfActivity activity) {
        return activity.documentCoordinator;
    }

    /** getPSPDFKitViews */
    public static a4 d(PdfActivity activity) {
        return activity.views;
    }

    /** getPageIndex: -1 until loaded */
    public static int e(PdfActivity activity) {
        return activity.pageIndex;
    }

    /** getPdfFragment */
    public static PdfFragment f(PdfActivity activity) {
        return activity.fragment;
    }

    /** getPropertyInspectorCoordinator */
    public static PropertyInspectorCoordinatorLayout g(PdfActivity activity) {
        return activity.inspectorLayout;
    }

    /** getScreenTimeout */
    public static long h(PdfActivity activity) {
        return activity.screenTimeout;
    }

    /** getSiblingPageIndex: the other page of a two-page spread, else -1 */
    public static int i(PdfActivity activity, int pageIndex) {
        return activity.siblingPageIndex(pageIndex);
    }

    /** getUserInterfaceViewMode */
    public static c j(PdfActivity activity) {
        return activity.userInterfaceViewMode;
    }

    /** hideUserInterface */
    public static void k(PdfActivity activity) {
        activity.setUserInterfaceShown(false, true);
    }

    /** isDocumentInteractionEnabled */
    public static boolean l(PdfActivity activity) {
        return activity.documentInteractionEnabled;
    }

    /** isImageDocument: the stand-in opens PDF documents only */
    public static boolean m(PdfActivity activity) {
        return false;
    }

    /** isUserInterfaceEnabled */
    public static boolean n(PdfActivity activity) {
        return activity.userInterfaceEnabled;
    }

    /** isUserInterfaceVisible */
    public static boolean o(PdfActivity activity) {
        return activity.userInterfaceVisible;
    }

    /** removePropertyInspectorLifecycleListener */
    public static void p(PdfActivity activity, j.a_2 listener) {
    }

    /** requirePdfFragment */
    public static PdfFragment q(PdfActivity activity) {
        if (activity.fragment == null) {
            throw new IllegalStateException("the PdfActivity has no PdfFragment yet");
        }
        return activity.fragment;
    }

    /** setAnnotationCreationInspectorController */
    public static void r(PdfActivity activity, xd0 controller) {
    }

    /** setAnnotationEditingInspectorController */
    public static void s(PdfActivity activity, yd0 controller) {
    }

    /** setDocumentFromDataProvider */
    public static void t(PdfActivity activity, a_2 dataProvider, String password) {
        activity.openDataProvider(dataProvider, 0);
    }

    /** setDocumentFromDataProviders */
    public static void u(PdfActivity activity, List<a_2> dataProviders, List<String> passwords) {
        if (dataProviders.isEmpty()) {
            throw new IllegalArgumentException("no data provider given");
        }
        activity.openDataProvider(dataProviders.get(0), 0);
    }

    /** setDocumentFromUri */
    public static void v(PdfActivity activity, Uri uri, String password) {
        activity.openUri(uri, 0);
    }

    /** setDocumentFromUris */
    public static void w(PdfActivity activity, List<Uri> uris, List<String> passwords) {
        if (uris.isEmpty()) {
            throw new IllegalArgumentException("no document Uri given");
        }
        activity.openUri(uris.get(0), 0);
    }

    /** setDocumentInteractionEnabled */
    public static void x(PdfActivity activity, boolean enabled) {
        activity.setInteractionEnabled(enabled);
    }

    /** setDocumentPrintDialogFactory */
    public static void y(PdfActivity activity, com.pspdfkit.ui.dialog.c factory) {
    }

    /** setDocumentSharingDialogFactory */
    public static void z(PdfActivity activity, com.pspdfkit.ui.dialog.d factory) {
    }

    /** setOnContextualToolbarLifecycleListener */
    public static void A(PdfActivity activity, ToolbarCoordinatorLayout.e listener) {
    }

    /** setOnContextualToolbarMovementListener */
    public static void B(PdfActivity activity, ToolbarCoordinatorLayout.f listener) {
    }

    /** setOnContextualToolbarPositionListener */
    public static void C(PdfActivity activity, ToolbarCoordinatorLayout.g listener) {
    }

    /** setPageIndex */
    public static void D(PdfActivity activity, int pageIndex) {
        activity.goToPage(pageIndex, false);
    }

    /** setPageIndex */
    public static void E(PdfActivity activity, int pageIndex, boolean animated) {
        activity.goToPage(pageIndex, animated);
    }

    /** setPrintOptionsProvider */
    public static void F(PdfActivity activity, d provider) {
    }

    /** setScreenTimeout */
    public static void G(PdfActivity activity, long millis) {
        activity.applyScreenTimeout(millis);
    }

    /** setSharingActionMenuListener */
    public static void H(PdfActivity activity, id0 listener) {
    }

    /** setSharingOptionsProvider */
    public static void I(PdfActivity activity, s provider) {
    }

    /** setUserInterfaceEnabled */
    public static void J(PdfActivity activity, boolean enabled) {
        activity.setUserInterfaceEnabledState(enabled);
    }

    /** setUserInterfaceViewMode */
    public static void K(PdfActivity activity, c mode) {
        activity.setViewMode(mode);
    }

    /** setUserInterfaceVisible */
    public static void L(PdfActivity activity, boolean visible, boolean animated) {
        activity.setUserInterfaceShown(visible, animated);
    }

    /** showUserInterface */
    public static void M(PdfActivity activity) {
        activity.setUserInterfaceShown(true, true);
    }

    /** toggleUserInterface */
    public static void N(PdfActivity activity) {
        activity.setUserInterfaceShown(!activity.userInterfaceVisible, true);
    }
}
