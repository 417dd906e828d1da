/*
 * Encrypts and decrypts downloaded PDF files with AES, using a 16-character key that is kept as
 * the session token in TokenStore and created on first use. It also moves PDFs stored in an older
 * layout under the Downloads folder into that encrypted form: migrateOldPdfs builds or reloads a
 * JSON list of PDF paths in the default SharedPreferences, decryptOldPdf restores each file's
 * first bytes from its tail, and migrateFile copies the file into app storage, encrypts it to the
 * path AppUtils.getPdfFile gives and drops it from the list. Before touching files, encryptPdf,
 * decryptPdf and copyFileTracked add the newspaper id to the application's decrypt list;
 * encryptPdf removes it at the end, and decryptPdf removes it only when asked. RSA, Base64, hex
 * and byte-reversal helpers sit alongside.
 */
package com.meltemex.dergilik.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.network.JsonHelper;
import com.squareup.moshi.Types;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import unnamed.DergilikLogger;

public class CryptoUtils {

    /**
     * Each call builds a new 2048-bit RSA key pair with the default provider, so two calls never
     * share keys.
     */
    public static KeyPair generateRsaKeyPair() throws NoSuchAlgorithmException {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        return kpg.genKeyPair();
    }

    /**
     * Marks newspaperId in the application's decrypt list, adding it only once, and never removes
     * it; a later encryptPdf, or decryptPdf with remove set, clears it. The nested finally blocks
     * close src even when opening dst fails.
     */
    public static void copyFileTracked(File src, File dst, String newspaperId) throws IOException {
        DergilikApplication application = DergilikApplication.getContext();

        if (!application.getDecryptArray().contains(newspaperId)) {
            application.getDecryptArray().add(newspaperId);
            String message = "ŞİFRELEME EKLENDİ(copy) = " + newspaperId;
        }

        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                // A FileInputStream returns -1 at end of file, which ends the loop.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Picks 16 characters from digits and uppercase letters with SecureRandom. As ASCII they
     * become 16 bytes in processAes, which is the AES-128 key length.
     */
    private static String generateRandomKey() {
        String ALPHA_NUMERIC_STRING = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String KEY_STRING = "";
        Random rand = new SecureRandom();
        StringBuilder builder = new StringBuilder();
        int len = 16;
        int count = 0;
        while (count < len) {
            builder.append(ALPHA_NUMERIC_STRING.charAt(rand.nextInt(ALPHA_NUMERIC_STRING.length())));
            count++;
        }
        KEY_STRING = builder.toString();
        return KEY_STRING;
    }

    /**
     * Streams inputFile through an AES cipher in the given mode into outputFile, 8 KB at a time.
     * The key is keyStr's bytes in the default charset, so it must encode to 16, 24 or 32 bytes,
     * such as the 16 characters from generateRandomKey; other lengths fail in init. Checked errors
     * are caught here, so callers learn of a failure only by whether the output file exists.
     */
    public static void processAes(int mode, String keyStr, File inputFile, File outputFile) {
        byte[] key = keyStr.getBytes();

        SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(mode, secretKey);

            try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(inputFile));
                 BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outputFile));
                 CipherInputStream cis = new CipherInputStream(bis, cipher)) {

                byte[] buffer = new byte[8192];
                int count = 0;

                // CipherInputStream returns -1 only after the input and the cipher's final block
                // are both used up, so the last padded block is written too.
                while ((count = cis.read(buffer, 0, 8192)) != -1) {
                    bos.write(buffer, 0, count);
                }

                bos.close();
                cis.close();
            }

        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IOException e) {
            // Removing the partial output is what lets migrateFile read a missing encrypted file
            // as a failed encryption.
            outputFile.delete();
            FirebaseCrashlytics.getInstance().recordException(e);
            DergilikLogger.logError(CryptoUtils.class, "crypto", e);
        }
    }

    /**
     * Decrypts path into the app files directory under loginNumber + newspaperId + ".pdf"; for
     * example, login "123" and id "45" give "12345.pdf". A null key uses the stored session key.
     * The id stays in the decrypt list unless remove is true.
     */
    public static void decryptPdf(String key, File path, String loginNumber, String newspaperId, boolean remove) {
        DergilikApplication application = DergilikApplication.getContext();

        if (!application.getDecryptArray().contains(newspaperId)) {
            application.getDecryptArray().add(newspaperId);
            String message = "ŞİFRELEME EKLENDİ(decrypt) = " + newspaperId;
        }

        File outputFile = new File(DergilikApplication.getContext().getFilesDir(), loginNumber + newspaperId + ".pdf");

        try {
            // Either branch is enough, because processAes's FileOutputStream creates or truncates
            // the file anyway.
            if (!outputFile.exists())
                outputFile.createNewFile();
            else
                outputFile.delete();

            if (key == null) {
               key = getOrCreateKey(application);
            }

            processAes(Cipher.DECRYPT_MODE, key, path, outputFile);

            if(remove)
                application.getDecryptArray().remove(newspaperId);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decrypts msg with RSA and PKCS#1 v1.5 padding. Any provider or padding failure is thrown to
     * the caller, and the caller's array is not changed.
     */
    public static byte[] rsaDecrypt(PrivateKey key, byte[] msg) throws Exception {

        // get the cipher object from javax
        Cipher c = Cipher.getInstance("RSA/None/PKCS1Padding");

        // initialize for decryption using the key
        c.init(Cipher.DECRYPT_MODE, key);

        // finally, get the decrypted message
        msg = c.doFinal(msg);
        return msg;
    }

    /**
     * DEFAULT wraps the output every 76 characters and ends it with a newline; decodeBase64
     * accepts that form.
     */
    public static String encodeBase64(byte[] b) {
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    public static byte[] decodeBase64(String s) {
        return Base64.decode(s, Base64.DEFAULT);
    }

    /**
     * Encrypts path into the file AppUtils.getPdfFile(newspaperId) names, using the session key
     * when key is null. A failure to pre-create the output is only printed, and encryption still
     * runs. The id is removed from the decrypt list at the end whether or not encryption
     * succeeded.
     */
    public static void encryptPdf(String key, File path, String loginNumber, String newspaperId) {
        DergilikApplication application = DergilikApplication.getContext();

        if (!application.getDecryptArray().contains(newspaperId)){
            application.getDecryptArray().add(newspaperId);
            String message = "ŞİFRELEME EKLENDİ(encrypt) = " + newspaperId;
        }

        File outputFile = AppUtils.getPdfFile(newspaperId);

        if (!outputFile.exists()) {
            try {
                outputFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (key == null) {
            key = getOrCreateKey(application);
        }

        processAes(Cipher.ENCRYPT_MODE, key, path, outputFile);

        application.getDecryptArray().remove(newspaperId);

    }

    /**
     * Gives outside callers the same key that encryptPdf and decryptPdf use when they are passed
     * null.
     */
    public static String getKey(Context context) {
        return getOrCreateKey(context);
    }

    /**
     * Uses the session token as the AES key and creates and stores a random one only when no token
     * exists. Files encrypted under one token value cannot be decrypted after the token changes.
     */
    private static String getOrCreateKey(Context context) {
        String key = TokenStore.getInstance(context).getSessionToken();
        if (key == null) {
            key = CryptoUtils.generateRandomKey();
            TokenStore.getInstance(context).setSessionToken(key);
        }
        return key;
    }

    /**
     * Reverses the array in place and returns that same array, so the caller's copy changes too;
     * for example, [1,2,3] becomes [3,2,1]. A null input gives null.
     */
    public static byte[] reverseBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        int i = 0;
        int j = bytes.length - 1;
        byte tmp;
        while (j > i) {
            tmp = bytes[j];
            bytes[j] = bytes[i];
            bytes[i] = tmp;
            j--;
            i++;
        }

        return bytes;
    }

    /**
     * Reads two hex digits per byte, so "0aFF" gives {0x0A, (byte)0xFF}. A string of odd length
     * throws StringIndexOutOfBoundsException on its last character.
     */
    public static byte[] hexToBytes(String source) {
        int len = source.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(source.charAt(i), 16) << 4) + Character.digit(source.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Moves the file to a dot-prefixed name in the same directory. The result of renameTo is not
     * checked.
     */
    public static void hideFile(String path) {
        File from = new File(path);
        File to = new File(from.getParent(), "." + from.getName());
        from.renameTo(to);
    }

    /**
     * Restores one old-layout PDF and then migrates it. The path must contain "Downloads/", "/new"
     * and "new/": ".../Downloads/123/new/45.pdf" gives loginNumber "123" (the text after
     * "Downloads/" with the "/new..." suffix cut off) and newspaperId "45". Every failure is
     * reported to Crashlytics and leaves the file listed.
     */
    public static void decryptOldPdf(Context context, String filePath) {
        RandomAccessFile file = null;
        try {
            String loginNumber = filePath.substring(filePath.indexOf("Downloads/") + 10).replace(filePath.substring(filePath.indexOf("/new")), "");
            String newspaperId = filePath
                    .substring(filePath.indexOf("new/") + 4).replace(".pdf", "");

            byte[] firstBytes, newBytes;
            int size = 1000;

            file = new RandomAccessFile(filePath, "rw");

            // For a file shorter than 1000 bytes, seek gets a negative offset and throws, which
            // the outer catch records.
            file.seek( file.length() - size);
            byte[] encodedText = new byte[size];
            file.read(encodedText);

            encodedText = reverseBytes(encodedText);

            firstBytes = new byte[10];
            file.seek(0);
            file.read(firstBytes);

            DergilikLogger.logDebug(" Encryption - getBackFirst100Bytes : getBackFirst100Bytes");

            if(firstBytes[0] == 0 && firstBytes[1] == 0 && firstBytes[2] == 0
                    && firstBytes[3] == 0 && firstBytes[4] == 0){ // Eğer ilk 5 byte 0 değilse zaten işlem yapılmış demektir. Yapmıyoruz.
                // Zeroes the 1000-byte tail, puts its reversed bytes over the start of the file,
                // and then truncates.
                file.seek( file.length() - size);
                newBytes = new byte[size];
                Arrays.fill( newBytes, (byte) 0 );
                file.write( newBytes );
                file.seek(0);
                file.write(encodedText);
                // Cuts off the zeroed tail, so a 50,000-byte file ends at 49,000 bytes.
                file.setLength(file.length()-size);

                // The file is closed before copying so migrateFile reads it fully written; the
                // second close in finally has no effect.
                file.close();

                migrateFile(context, filePath, loginNumber, newspaperId);

            } else {
                try {
                    DergilikLogger.logDebug(" Encryption - getBackFirst100Bytes : getBackFirst100Bytes return");
                    file.close();
                } catch (IOException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        } finally {
            if (file != null) {
                try {
                    DergilikLogger.logDebug(" Encryption - getBackFirst100Bytes ");
                    file.close();
                } catch (IOException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies the restored file into app storage unless a copy exists, then encrypts it to
     * getPdfFile. Only when that encrypted file exists are the plain copy deleted and the path
     * removed from "oldPdfs"; otherwise the path stays listed and the next migrateOldPdfs run
     * tries it again.
     */
    private static void migrateFile(Context context, String filePath, String loginNumber, String newspaperId) {
        try {
            File path = new File(filePath);
            File decAdr = new File(DergilikApplication.getContext().getFilesDir(), loginNumber + newspaperId + ".pdf");

            if (!decAdr.exists()) {
                CryptoUtils.copyFileTracked(path, decAdr, newspaperId);
            }

            CryptoUtils.encryptPdf(null, decAdr, loginNumber, newspaperId);

            if (!AppUtils.getPdfFile(newspaperId).exists()) {
                return;
            }

            decAdr.delete();

            removeFromOldPdfs(context, filePath);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Runs only for a BaseActivity that has read-storage permission. On the first run, the missing
     * "oldPdfs" key reads as "-1", so the Downloads tree is scanned and the list is saved as JSON.
     * Later runs reuse the saved list, which shrinks as files migrate. If the saved JSON fails to
     * parse, the list stays empty and nothing is processed.
     */
    public static void migrateOldPdfs(Activity activity) {
        if (!(activity instanceof BaseActivity)
                || !((BaseActivity) activity).isReadExternalStoragePermissionGranted(0)) {
            return;
        }

        List<String> pdfList = new ArrayList<>();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        String pdfListStr = preferences.getString("oldPdfs", "-1");
        if("-1".equals(pdfListStr)){
            collectPdfPaths(pdfList, StorageFiles.getDownloadsDir(activity));
            editor.putString("oldPdfs", JsonHelper.INSTANCE.toJsonType(pdfList, Types.newParameterizedType(List.class, String.class)));
            editor.apply();
        } else {
            try {
                pdfList = JsonHelper.INSTANCE.fromJsonType(pdfListStr, Types.newParameterizedType(List.class, String.class));
            } catch (IOException e) {
                DergilikLogger.logError(CryptoUtils.class, "pdfList fromJson", e);
            }
        }

        if (pdfList != null && pdfList.size() > 0) {
            for (String filePath : pdfList) {
                decryptOldPdf(activity, filePath);
            }
        }
    }

    /**
     * Walks directories depth-first and collects paths ending in ".pdf", matched case-sensitively.
     * A null, missing, unlistable or empty directory adds nothing.
     */
    private static void collectPdfPaths(List<String> pdfPaths, File readFrom) {
        if (readFrom == null || !readFrom.exists() || readFrom.listFiles() == null || readFrom.listFiles().length <= 0)
            return;

        for (File file : readFrom.listFiles()) {
            if (file.isDirectory())
                collectPdfPaths(pdfPaths, file);
            else if (file.isFile() && file.getName().endsWith(".pdf"))
                pdfPaths.add(file.getPath());
        }
    }

    /**
     * Rewrites the stored list without filePath. It does nothing when the list was never built or
     * the path is absent, and only the first equal entry is removed.
     */
    public static void removeFromOldPdfs(Context context, String filePath) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        String pdfListStr = preferences.getString("oldPdfs", "-1");
        if(!pdfListStr.equals("-1")){
            try {
                List<String> pdfList = JsonHelper.INSTANCE.fromJsonType(pdfListStr, Types.newParameterizedType(List.class, String.class));
                if(pdfList != null && pdfList.contains(filePath)){
                    pdfList.remove(filePath);
                    editor.putString("oldPdfs", JsonHelper.INSTANCE.toJsonType(pdfList, Types.newParameterizedType(List.class, String.class)));
                    editor.apply();
                }
            } catch (IOException e) {
                DergilikLogger.logError("CryptoUtils - pdfList fromJson", e);
            }
        }
    }
}
