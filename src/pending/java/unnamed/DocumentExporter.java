/*
 * Declares export operations that return RxJava Completables: writing a chosen set of pages to a
 * stream, or saving the whole document with or without a stream. Each takes optional
 * ExportOptions, and getDocument exposes the PdfDocument being exported.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Completable;

import java.io.OutputStream;
import java.util.Set;

public interface DocumentExporter {
    @NonNull
    Completable exportPages(@NonNull Context context, @NonNull OutputStream outputStream, @NonNull Set<Integer> pages, @Nullable ExportOptions exporterOptions);

    @NonNull
    PdfDocument getDocument();

    @NonNull
    Completable saveDocument(@NonNull Context context, @NonNull OutputStream outputStream, @Nullable ExportOptions options);

    @NonNull
    Completable saveDocument(@NonNull Context context, @Nullable ExportOptions options);
}
