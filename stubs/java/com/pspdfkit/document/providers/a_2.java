package com.pspdfkit.document.providers;

import java.io.IOException;

/**
 * Stand-in for the PDF SDK (not served by any registry): a source of a document's bytes. To be
 * handed to a viewer through an Intent (c4) it must also be Parcelable.
 */
public interface a_2 {

    /** Length of the document in bytes. */
    long getSize() throws IOException;

    /** Up to size bytes from offset; fewer only at the end. */
    byte[] read(long size, long offset) throws IOException;

    /** The viewer is done with the source. */
    void release();
}
