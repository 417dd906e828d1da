package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.pspdfkit.utils.Size;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for the PDF SDK (not served by any registry): an open PDF document, read and drawn with
 * pdfbox-android (com.tom_roush.pdfbox), which needs PDFBoxResourceLoader.init(context) first. Its
 * renderer is not thread-safe, so every render runs on one background thread.
 */
public class y80 {

    private final PDDocument document;
    private final PDFRenderer renderer;
    private final Size[] pageSizes;
    private final ThreadPoolExecutor thread = new ThreadPoolExecutor(0, 1, 10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), r -> {
                Thread t = new Thread(r, "pdf-renderer");
                t.setDaemon(true);
                return t;
            });
    private final Scheduler scheduler = Schedulers.from(thread);
    private volatile boolean closed;

    /**
     * Reads the whole document from the stream (the caller closes it) and the page sizes. Throws
     * IOException for data that is no PDF or a password-protected one.
     */
    public y80(InputStream in) throws IOException {
        document = PDDocument.load(in);
        renderer = new PDFRenderer(document);
        pageSizes = new Size[document.getNumberOfPages()];
        for (int i = 0; i < pageSizes.length; i++) {
            PDPage page = document.getPage(i);
            // in points (1/72 inch), the PDF's own unit, as the page is shown (turned by its rotation)
            PDRectangle box = page.getCropBox();
            boolean turned = page.getRotation() % 180 != 0;
            pageSizes[i] = turned ? new Size(box.getHeight(), box.getWidth()) : new Size(box.getWidth(), box.getHeight());
        }
    }

    public int getPageCount() {
        return pageSizes.length;
    }

    public Size getPageSize(int pageIndex) {
        return pageSizes[pageIndex];
    }

    /**
     * Renders the page scaled to width x height pixels on white, on the renderer thread.
     */
    public Single<Bitmap> renderPageToBitmapAsync(Context context, int pageIndex, int width, int height) {
        return Single.<Bitmap>create(emitter -> {
            if (emitter.isDisposed()) {
                return;
            }
            Bitmap bitmap;
            try {
                bitmap = render(pageIndex, width, height);
            } catch (Throwable t) {
                emitter.tryOnError(t);
                return;
            }
            emitter.onSuccess(bitmap);
        }).subscribeOn(scheduler);
    }

    private Bitmap render(int pageIndex, int width, int height) throws IOException {
        if (closed) {
            throw new IllegalStateException("document is closed");
        }
        if (pageIndex < 0 || pageIndex >= pageSizes.length) {
            throw new IllegalArgumentException("page " + pageIndex + " of " + pageSizes.length);
        }
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("bitmap size " + width + "x" + height);
        }
        // renderImage draws on white at one scale; a page asked for at another shape is stretched to it
        Bitmap page = renderer.renderImage(pageIndex, width / pageSizes[pageIndex].width);
        if (page.getWidth() == width && page.getHeight() == height) {
            return page;
        }
        Bitmap bitmap = Bitmap.createScaledBitmap(page, width, height, true);
        page.recycle();
        return bitmap;
    }

    /**
     * Closes the document after the renders already queued; later renders fail.
     */
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        thread.execute(() -> {
            try {
                document.close();
            } catch (IOException ignored) {
            }
        });
    }
}
