// Stand-in for AndroidPdfViewer (not served by any registry): shows a PDF as a scrolling column of page images drawn with pdfbox-android.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.IOException;
import java.io.InputStream;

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
            int page = 0;
            PDFBoxResourceLoader.init(getContext());
            try (InputStream in = stream; PDDocument document = PDDocument.load(in)) {
                PDFRenderer renderer = new PDFRenderer(document);
                for (page = 0; page < document.getNumberOfPages(); page++) {
                    // renderImage draws on white at a scale from points (the page's cropped width) to pixels
                    PDPage pdfPage = document.getPage(page);
                    float width = pdfPage.getRotation() % 180 != 0
                            ? pdfPage.getCropBox().getHeight() : pdfPage.getCropBox().getWidth();
                    Bitmap rendered = renderer.renderImage(page, targetWidth / width);
                    mainHandler.post(() -> addPage(rendered));
                }
            } catch (IOException | RuntimeException e) {
                int failedPage = page;
                if (errorListener != null) {
                    mainHandler.post(() -> errorListener.onPageError(failedPage));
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
