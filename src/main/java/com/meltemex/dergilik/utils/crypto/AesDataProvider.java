/*
 * Opens lazily. The first getSize or read decodes the key, builds a padding-free AES decryptor,
 * checks the file's length and padding, and caches the plain length; later calls reuse the open
 * file and cipher. read turns a byte range into the enclosing run of 16-byte blocks, decrypts only
 * those and cuts the range out. The entry points are synchronized because they share the file
 * position and cipher. release closes the file and the next call opens it again. Only the path and
 * encoded key are parcelled, so an unparcelled copy opens its own file.
 */
package com.meltemex.dergilik.utils.crypto;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.pspdfkit.document.providers.a_2;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Data provider that hands the PDF viewer the plain bytes of a downloaded PDF which
 * CryptoUtils.processAes encrypted with Cipher "AES" (AES/ECB/PKCS5Padding) and the key string's
 * bytes. ECB blocks decrypt one by one, so any range is read without decrypting the whole file.
 * The key arrives as Base64 text of the key string's bytes; it is Parcelable so that it can travel
 * in the viewer's Intent.
 */
public class AesDataProvider implements a_2, Parcelable {

    /**
     * AES block size in bytes; ECB ciphertext is always a whole number of these.
     */
    private static final int BLOCK = 16;

    private final String path;
    private final String encodedKey;
    private RandomAccessFile file;
    private Cipher cipher;
    /**
     * -1 until open succeeds.
     */
    private long plainSize = -1;

    public AesDataProvider(String path, String encodedKey) {
        this.path = path;
        this.encodedKey = encodedKey;
    }

    private void open() throws IOException {
        // A non-null file marks a completed open. A failed open releases the file, so the next
        // call tries again.
        if (file != null) {
            return;
        }
        byte[] key = Base64.decode(encodedKey, Base64.DEFAULT);
        try {
            // NoPadding is used because middle blocks carry no padding and would be rejected by a
            // padding cipher; the padding is checked by hand below.
            cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        } catch (GeneralSecurityException e) {
            throw new IOException("AES key not usable", e);
        }
        file = new RandomAccessFile(path, "r");
        try {
            long length = file.length();
            // An empty file or a length that is not a multiple of 16 cannot be this ciphertext.
            if (length == 0 || length % BLOCK != 0) {
                throw new IOException("not an AES-encrypted file: " + length + " bytes");
            }
            // PKCS5 padding: the last decrypted block ends in n bytes of value n (1 to 16).
            byte[] last = decryptBlocks(length / BLOCK - 1, 1);
            // The last byte gives the padding count n. It must be 1 to 16, and the last n bytes
            // must all equal n.
            int padding = last[BLOCK - 1] & 0xFF;
            boolean padded = padding >= 1 && padding <= BLOCK;
            for (int i = BLOCK - padding; padded && i < BLOCK; i++) {
                padded = (last[i] & 0xFF) == padding;
            }
            if (!padded) {
                throw new IOException("wrong key or damaged file");
            }
            // Example: a 48-byte file whose last block ends in five bytes of 5 gives a plain size
            // of 43.
            plainSize = length - padding;
        } catch (IOException e) {
            release();
            throw e;
        }
    }

    private byte[] decryptBlocks(long firstBlock, int count) throws IOException {
        // count times 16 bytes are read from the block boundary; readFully throws if the file is
        // shorter.
        byte[] encrypted = new byte[count * BLOCK];
        file.seek(firstBlock * BLOCK);
        file.readFully(encrypted);
        try {
            return cipher.doFinal(encrypted);
        } catch (GeneralSecurityException e) {
            throw new IOException("AES decryption failed", e);
        }
    }

    @Override
    public synchronized long getSize() throws IOException {
        open();
        return plainSize;
    }

    @Override
    public synchronized byte[] read(long size, long offset) throws IOException {
        open();
        if (offset < 0 || size < 0) {
            throw new IOException("read of " + size + " bytes at " + offset);
        }
        // The requested end is clipped to the plain size, so reads past the end return fewer
        // bytes, or none.
        long end = Math.min(plainSize, offset + size);
        if (offset >= end) {
            return new byte[0];
        }
        // Example: plainSize 43, offset 20, size 10 gives end 30 and blocks 1 to 1. The 16 bytes
        // from 16 to 31 are decrypted and 10 are copied from index 4.
        long firstBlock = offset / BLOCK;
        long lastBlock = (end - 1) / BLOCK;
        byte[] plain = decryptBlocks(firstBlock, (int) (lastBlock - firstBlock + 1));
        byte[] result = new byte[(int) (end - offset)];
        System.arraycopy(plain, (int) (offset - firstBlock * BLOCK), result, 0, result.length);
        return result;
    }

    @Override
    public synchronized void release() {
        if (file != null) {
            try {
                file.close();
            } catch (IOException ignored) {
            }
            // Cleared so the next getSize or read reopens the file.
            file = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(encodedKey);
    }

    public static final Creator<AesDataProvider> CREATOR = new Creator<AesDataProvider>() {
        @Override
        public AesDataProvider createFromParcel(Parcel in) {
            return new AesDataProvider(in.readString(), in.readString());
        }

        @Override
        public AesDataProvider[] newArray(int size) {
            return new AesDataProvider[size];
        }
    };
}
