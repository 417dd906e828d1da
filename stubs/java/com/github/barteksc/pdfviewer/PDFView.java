// Stand-in for AndroidPdfViewer (not served by any registry): shows a PDF as a scrolling column of page images drawn with the platform PdfRenderer.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PDFView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LinearLayout pages;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scroll = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(pages, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shortened fromStream(..), as the app calls it: a document to be read from the stream. */
    public b B(InputStream stream) {
        return new b(stream);
    }

    /** Renders on a background thread; the page images are added on the main thread. */
    private void load(InputStream stream, OnPageErrorListener errorListener) {
        pages.removeAllViews();
        int targetWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        Thread worker = new Thread(() -> {
            File copy = null;
            int page = 0;
            try {
                // PdfRenderer needs a seekable file, so the stream is copied first.
                copy = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
                try (InputStream in = stream; OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[16 * 1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_ONLY);
                     PdfRenderer renderer = new PdfRenderer(descriptor)) {
                    for (page = 0; page < renderer.getPageCount(); page++) {
                        Bitmap bitmap;
                        try (PdfRenderer.Page pdfPage = renderer.openPage(page)) {
                            int height = Math.max(1, Math.round(targetWidth * (float) pdfPage.getHeight() / pdfPage.getWidth()));
                            bitmap = Bitmap.createBitmap(targetWidth, height, Bitmap.Config.ARGB_8888);
                            bitmap.eraseColor(Color.WHITE);
                            pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        }
                        Bitmap rendered = bitmap;
                        mainHandler.post(() -> addPage(rendered));
                    }
                }
            } catch (IOException | RuntimeException e) {
                int failedPage = page;
                if (errorListener != null) {
                    mainHandler.post(() -> errorListener.onPageError(failedPage));
                }
            } finally {
                if (copy != null) {
                    copy.delete();
                }
            }
        }, "PDFView-render");
        worker.start();
    }

    private void addPage(Bitmap bitmap) {
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(bitmap);
        pages.addView(image, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shortened Configurator, as the app names it: the settings for one document before it loads. */
    public final class b {

        private final InputStream stream;
        private OnPageErrorListener errorListener;

        private b(InputStream stream) {
            this.stream = stream;
        }

        /** Shortened onPageError(..), as the app calls it. */
        public b g(OnPageErrorListener listener) {
            errorListener = listener;
            return this;
        }

        /** Shortened load(), as the app calls it. */
        public void f() {
            load(stream, errorListener);
        }
    }
}
