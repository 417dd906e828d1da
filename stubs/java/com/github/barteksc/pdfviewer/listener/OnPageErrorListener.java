// Stand-in for AndroidPdfViewer (not served by any registry): told when a page cannot be shown.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {

    /** {@code page} is the 0-based page that failed; 0 when the document itself could not be opened. */
    void onPageError(int page);
}
