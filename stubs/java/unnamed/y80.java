package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.pspdfkit.utils.Size;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for the PDF SDK (not served by any registry): an open PDF document, read with
 * android.graphics.pdf.PdfRenderer. The renderer opens one page at a time, so every use of it runs
 * on one background thread.
 */
public class y80 {

    private final ParcelFileDescriptor file;
    private final PdfRenderer renderer;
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
     * Opens the document and reads the page sizes; the descriptor must be seekable. Throws
     * IOException for data that is no PDF, SecurityException for a password-protected one.
     */
    public y80(ParcelFileDescriptor file) throws IOException {
        this.file = file;
        this.renderer = new PdfRenderer(file);
        pageSizes = new Size[renderer.getPageCount()];
        for (int i = 0; i < pageSizes.length; i++) {
            PdfRenderer.Page page = renderer.openPage(i);
            // PdfRenderer gives page sizes in points (1/72 inch), the PDF's own unit.
            pageSizes[i] = new Size(page.getWidth(), page.getHeight());
            page.close();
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

    private Bitmap render(int pageIndex, int width, int height) {
        if (closed) {
            throw new IllegalStateException("document is closed");
        }
        if (pageIndex < 0 || pageIndex >= pageSizes.length) {
            throw new IllegalArgumentException("page " + pageIndex + " of " + pageSizes.length);
        }
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("bitmap size " + width + "x" + height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        PdfRenderer.Page page = renderer.openPage(pageIndex);
        try {
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        } finally {
            page.close();
        }
        return bitmap;
    }

    /**
     * Closes the renderer after the renders already queued; later renders fail.
     */
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        thread.execute(() -> {
            renderer.close();
            try {
                file.close();
            } catch (IOException ignored) {
            }
        });
    }
}
