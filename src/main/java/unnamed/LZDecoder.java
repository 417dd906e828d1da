/*
 * Keeps a circular dictionary buffer for LZ decoding, using org.tukaani.xz's ArrayCache for the
 * array. Bytes enter through putByte, repeat and fillFromStream up to a limit set by setLimit.
 * copyOut hands the caller the bytes between start and pos, then wraps pos to 0 once the buffer
 * end is reached. full tracks how much of the buffer holds valid history, which bounds the
 * distances repeat accepts.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import org.tukaani.xz.ArrayCache;
import org.tukaani.xz.CorruptedInputException;

public final class LZDecoder {
    private int start = 0;
    private int pos = 0;
    private int full = 0;
    private int limit = 0;
    private int pendingLen = 0;
    private int pendingDist = 0;
    private final int bufSize;
    private final byte[] buf;

    public LZDecoder(int dictSize, byte[] presetDict, ArrayCache arrayCache) {
        bufSize = dictSize;
        buf = arrayCache.getByteArray(dictSize, false);
        if (presetDict != null) {
            // Only the last dictSize bytes of a preset dictionary are kept, and start is set to
            // pos so those bytes are never copied out.
            pos = Math.min(presetDict.length, dictSize);
            full = pos;
            start = pos;
            System.arraycopy(presetDict, presetDict.length - pos, buf, 0, pos);
        }
    }

    public void fillFromStream(DataInputStream in, int length) throws IOException {
        // Clamped so the read stops at the buffer end rather than wrapping.
        length = Math.min(bufSize - pos, length);
        in.readFully(buf, pos, length);
        pos += length;
        if (full < pos) {
            full = pos;
        }
    }

    public int copyOut(byte[] buf, int off) {
        int copySize = pos - start;
        // copySize is taken before pos wraps, so bytes up to the end of the buffer are still
        // copied.
        if (pos == bufSize) {
            pos = 0;
        }
        System.arraycopy(this.buf, start, buf, off, copySize);
        start = pos;
        return copySize;
    }

    public int getByte(int dist) {
        // Example: bufSize 8, pos 2, dist 3 gives offset -2, then +8 wraps it to 6.
        int offset = pos - dist - 1;
        if (dist >= pos)
            offset += bufSize;
        return this.buf[offset] & 0xFF;
    }

    public int getPos() {
        return pos;
    }

    public boolean hasPending() {
        return pendingLen > 0;
    }

    public boolean hasSpace() {
        return pos < limit;
    }

    public void copyBufferTo(ArrayCache cache) {
        cache.putArray(buf);
    }

    public void putByte(byte b) {
        buf[pos++] = b;
        if (full < pos)
            full = pos;
    }

    public void repeat(int dist, int len) throws IOException {
        if (dist < 0 || dist >= full)
            throw new CorruptedInputException();
        // Bytes that do not fit before limit are stored as pending for flushPending. Copying one
        // byte at a time lets the source overlap the output, so dist 0 with len 4 repeats the last
        // byte four times.
        int left = Math.min(limit - pos, len);
        pendingLen = len - left;
        pendingDist = dist;
        int back = pos - dist - 1;
        if (dist >= pos)
            back += bufSize;
        do {
            buf[pos++] = this.buf[back++];
            if (back == bufSize)
                back = 0;
            --left;
        } while (left > 0);
        if (full < pos)
            full = pos;
    }

    public void flushPending() throws IOException {
        if (pendingLen > 0)
            repeat(pendingDist, pendingLen);
    }

    public void reset() {
        start = 0;
        pos = 0;
        full = 0;
        limit = 0;
        buf[bufSize - 1] = 0;
    }

    public void setLimit(int outMax) {
        // Example with bufSize 16 and pos 10: outMax 10 caps limit at 16, while outMax 3 gives 13.
        if (bufSize - pos <= outMax)
            limit = bufSize;
        else
            limit = pos + outMax;
    }

}
