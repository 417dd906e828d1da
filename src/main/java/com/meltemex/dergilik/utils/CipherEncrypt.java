/*
 * Encrypts and decrypts magazine PDF files with AES using two separate schemes. The encrypt and
 * decrypt methods that take a login number and magazine id build the PDF path under external
 * storage. They derive a 16-byte key by SHA-1 hashing a fixed string and truncating it, stream the
 * whole file through a CipherInputStream into memory, and overwrite the same file with the result.
 * encryptFile and decryptFile instead use AES/CBC/PKCS5Padding with a fixed IV and a key from
 * getKeyNew, and write through saveFile. Errors in the first scheme propagate to the caller. In
 * the second scheme they are printed and yield null, which saveFile skips.
 */
package com.meltemex.dergilik.utils;

import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherEncrypt {
    /**
     * Supplies the CBC IV bytes for both encryptNew and decrypt, so the two must share it. AES
     * needs an IV of exactly 16 bytes, or cipher.init throws, which those methods catch and turn
     * into a null result.
     */
    static final String ENCRYPT_KEY = "IV_PLACEHOLDER";
    /**
     * Algorithm name given to SecretKeySpec and KeyGenerator; the full CBC transformation strings
     * are written out separately.
     */
    static final String ENCRYPT_MODE = "AES";
    
    /**
     * Encrypts the PDF in place: the entire file is read through the cipher into memory, then the
     * same path is truncated and rewritten. The key argument is only logged; the AES key comes
     * from the fixed string below. Memory use grows with file size, because nothing is written
     * until the whole ciphertext is buffered.
     */
    public static void encrypt(String key, String loginNumber, String magazineId)
            throws IOException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {
        long timeStart = System.currentTimeMillis();
        String root = Environment.getExternalStorageDirectory().toString();
        String PdfFileName = root + "/Android/data/com.arneca.dergilik.main3x/files/Downloads/" + loginNumber + "/new/" + magazineId + ".pdf";
        FileInputStream fileInputStream = new FileInputStream(PdfFileName);

        // SHA-1 yields 20 bytes and copyOf keeps the first 16, giving an AES-128 key.
        // decrypt(String, String, String) repeats these exact steps, so the two must change
        // together.
        byte[] rawKey = "KEY_PLACEHOLDER".getBytes("UTF-8");
        MessageDigest sha = MessageDigest.getInstance("SHA-1");
        rawKey = sha.digest(rawKey);
        rawKey = Arrays.copyOf(rawKey, 16);
        SecretKeySpec sks = new SecretKeySpec(rawKey, "AES");
        // Plain "AES" lets the provider choose mode and padding; the matching decrypt uses the
        // same string, so both get the same transformation on a given provider.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, sks);
        CipherInputStream cipherInputStream = new CipherInputStream(fileInputStream, cipher);
        ByteArrayOutputStream dataOfSingleValue = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        int nbtyesRead;
        // read returns -1 only at end of stream, and the cipher's final padded block is emitted
        // there, so the loop must reach -1 before the bytes are complete.
        while ((nbtyesRead = cipherInputStream.read(buff, 0, buff.length)) != -1) {
            dataOfSingleValue.write(buff, 0, nbtyesRead);
        }
        dataOfSingleValue.flush();
        byte[] resdata = dataOfSingleValue.toByteArray();
        cipherInputStream.close();
        // All bytes are already in memory and the input stream is closed before this constructor
        // truncates the same path; opening it earlier would wipe data still being read.
        FileOutputStream fileOutputStream = new FileOutputStream(PdfFileName, false);
        fileOutputStream.write(resdata);
        fileOutputStream.close();
        String enctext = new String(resdata, "UTF-8");
        enctext = enctext.trim();
        long timeEnd = System.currentTimeMillis();
        Log.i("Encryption Ended",key);
    }
    /**
     * Encrypts the given bytes with a key from getKeyNew and writes them to absolutePath; if
     * encryption fails, encryptNew returns null and saveFile leaves the file untouched.
     */
    public static void encryptFile(byte[] input ,String absolutePath){
        byte[] byteKey = getKeyNew();
        byte[] encrypt = encryptNew(byteKey,input);
        saveFile(encrypt,absolutePath);
    }
    /**
     * Single-shot doFinal over the whole array, so PKCS5 padding adds 1 to 16 bytes. For example,
     * a 100-byte input gives 112 bytes, and a 96-byte input also gives 112 because a full padding
     * block is added. Any exception inside the try is printed and null is returned.
     */
    private static byte[] encryptNew(byte[] byteKey, byte[] messageInBytes) {
        SecretKeySpec keySpec = new SecretKeySpec(byteKey, ENCRYPT_MODE);
        Cipher cipher = null;
        byte[] encryptedBytes = null;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec vectorSpec = new IvParameterSpec(ENCRYPT_KEY.getBytes("UTF-8"));

            cipher.init(Cipher.ENCRYPT_MODE, keySpec, vectorSpec);

            encryptedBytes = cipher.doFinal(messageInBytes);
        } catch (Exception e) {
            e.printStackTrace();


        }
        return encryptedBytes;
    }
    /**
     * Generates a new 256-bit AES key on each call and returns its 32 raw bytes; returns null only
     * if the AES KeyGenerator is unavailable.
     */
    private static byte[] getKeyNew() {
        byte[] dataKey = null;
        SecretKey secretKey = null;
        try {
            KeyGenerator keyGen = KeyGenerator.getInstance(ENCRYPT_MODE);
            keyGen.init(256);
            secretKey = keyGen.generateKey();
            dataKey = secretKey.getEncoded();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return dataKey;
    }
    /**
     * Decrypts the file in place. The stream is handed to decrypt, which closes it in its finally
     * block, and saveFile rewrites the path only when decryption produced bytes. Only a missing
     * file is caught here.
     */
    public static void decryptFile(String fileName){
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(fileName);
            byte[] decrypt = decrypt(getKeyNew(),fileInputStream);
            saveFile(decrypt,fileName);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Overwrites path with text, creating the file if its folder exists. Null input is a no-op;
     * write failures are printed rather than thrown, and the stream is closed in finally.
     */
    public static void saveFile(byte[] text ,String path) {
        if (text == null) {
            return;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            fos.write(text);

        } catch(Exception e){
            e.printStackTrace();
        }finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Reads the whole stream through a decrypting CipherInputStream and takes ownership of
     * messageInBytes, closing it in finally. Returns null if setup or reading throws, because
     * decryptedBytes is assigned only after the loop completes.
     */
    private static byte[] decrypt(byte[] byteKey, FileInputStream messageInBytes) {
        SecretKeySpec keySpec = new SecretKeySpec(byteKey, ENCRYPT_MODE);
        Cipher cipher = null;
        CipherInputStream cipherInputStream =null;

        byte[] decryptedBytes = null;

        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(ENCRYPT_KEY.getBytes("UTF-8")));
            cipherInputStream = new CipherInputStream(messageInBytes, cipher);
            ByteArrayOutputStream dataOfSingleValue1 = new ByteArrayOutputStream();
            byte[] buff1 = new byte[2048];
            int nbtyesRead;
            while ((nbtyesRead = cipherInputStream.read(buff1)) != -1) {
                dataOfSingleValue1.write(buff1, 0, nbtyesRead);
            }

            dataOfSingleValue1.flush();
            decryptedBytes = dataOfSingleValue1.toByteArray();

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            try {
                messageInBytes.close();
                if (cipherInputStream != null) {
                    cipherInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return decryptedBytes;
    }
    /**
     * Mirror of encrypt(String, String, String): same path, same SHA-1-derived key and cipher
     * string, but in DECRYPT_MODE, overwriting the file with plaintext. Exceptions propagate to
     * the caller. A failure while reading leaves the file as it was, since it is rewritten only
     * after all bytes are read.
     */
    public static void decrypt(String key, String loginNumber, String magazineId)
            throws IOException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {
        String root = Environment.getExternalStorageDirectory().toString();
        String PdfFileName = root + "/Android/data/com.arneca.dergilik.main3x/files/Downloads/" + loginNumber + "/new/" + magazineId + ".pdf";
        Log.i("Decryption Started",key);
        FileInputStream fileInputStream = new FileInputStream(PdfFileName);

        byte[] rawKey = "KEY_PLACEHOLDER".getBytes("UTF-8");
        MessageDigest sha = MessageDigest.getInstance("SHA-1");
        rawKey = sha.digest(rawKey);
        rawKey = Arrays.copyOf(rawKey, 16);
        SecretKeySpec sks = new SecretKeySpec(rawKey, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, sks);
        long startTime = System.currentTimeMillis();


        CipherInputStream cis = new   CipherInputStream(fileInputStream, cipher);
        ByteArrayOutputStream dataOfSingleValue1 = new ByteArrayOutputStream();
        byte[] buff1 = new byte[1024];
        int nbtyesRead1;
        while ((nbtyesRead1 = cis.read(buff1, 0, buff1.length)) != -1) {
            dataOfSingleValue1.write(buff1, 0, nbtyesRead1);
        }

        dataOfSingleValue1.flush();
        byte[] resdata = dataOfSingleValue1.toByteArray();
        cis.close();
        FileOutputStream fileOutputStream = new FileOutputStream(PdfFileName, false);
        fileOutputStream.write(resdata);
        fileOutputStream.close();
        String decrReaded = new String(resdata, "UTF-8");
        decrReaded = decrReaded.trim();
        long stopTime = System.currentTimeMillis();
        Log.i("Decryption Ended",key);
        // Elapsed time covers decryption and the rewrite, converted from milliseconds to seconds;
        // 2500 ms logs 2.5.
        Log.i("Time Elapsed",String.valueOf((double) (stopTime - startTime) / 1000));

    }


}
