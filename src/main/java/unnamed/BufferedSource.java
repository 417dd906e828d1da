/*
 * Declares a buffered byte source that is both an Okio Source and an NIO ReadableByteChannel. It
 * covers blocking reads of primitives, byte arrays, ByteStrings, strings and decimal or
 * hexadecimal numbers, plus byte searches, peeking, skipping and handing data on to a Sink or an
 * InputStream. All methods except buffer(), getBuffer(), peek() and inputStream() declare
 * IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.ByteString;
import okio.Options;
import okio.Sink;
import okio.Source;

public interface BufferedSource extends Source, ReadableByteChannel {
    String readUtf8LineStrict() throws IOException;

    byte[] readByteArray(long byteCount) throws IOException;

    /**
     * Unlike request, which returns a boolean, require has no result, so any failure to supply the
     * bytes can only surface as a thrown exception.
     */
    void require(long byteCount) throws IOException;

    ByteString readByteString(long byteCount) throws IOException;

    byte[] readByteArray() throws IOException;

    boolean exhausted() throws IOException;

    Buffer buffer();

    long readDecimalLong() throws IOException;

    Buffer getBuffer();

    String readString(Charset charset) throws IOException;

    ByteString readByteString() throws IOException;

    long indexOf(ByteString bytes) throws IOException;

    BufferedSource peek();

    long readAll(Sink sink) throws IOException;

    int read(byte[] sink) throws IOException;

    byte readByte() throws IOException;

    void readFully(byte[] sink) throws IOException;

    int readInt() throws IOException;

    long readLong() throws IOException;

    short readShort() throws IOException;

    boolean request(long byteCount) throws IOException;

    void skip(long byteCount) throws IOException;

    void readFully(Buffer sink, long byteCount) throws IOException;

    long readHexadecimalUnsignedLong() throws IOException;

    long indexOfElement(ByteString targetBytes) throws IOException;

    InputStream inputStream();

    int select(Options options) throws IOException;

    String readUtf8LineStrict(long limit) throws IOException;

    boolean rangeEquals(long offset, ByteString bytes) throws IOException;
}
