/*
 * Scrambles and restores a downloaded PDF in place by moving its leading bytes. getFirst100Bytes
 * copies the first 1000 bytes, reversed, to the end of the file and zeroes them at the start.
 * getBackFirst100Bytes reads the last 1000 bytes, reverses them back, writes them over the start
 * and shortens the file by 1000, so the two calls must alternate. dergiBoz makes the same kind of
 * move with 2000 bytes and fills the start with ones. All three build the same external-storage
 * path and print I/O errors rather than throw them.
 */
package com.meltemex.dergilik.utils;

import android.os.Environment;

import unnamed.DergilikLogger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public class Encryption {


    /**
     * Reverses arr in place by swapping from both ends toward the middle and returns the same
     * array; null passes through as null. For {1,2,3}, indices 2 and 0 swap, then i = k = 1 ends
     * the loop, giving {3,2,1}.
     */
    public static byte[] reversedArray(byte[] arr)
    {
        int i, k;
        byte temp;
        if (arr == null) {
            arr = null;
        } else {
            int n = arr.length;

            for (i = n-1, k = 0; i > k; i--, k++)
            {
                temp = arr[i];
                arr[i] = arr[k];
                arr[k] = temp;
            }
        }


        return arr;
    }
    /**
     * Adds a leading dot to the file name in the same folder, so a.pdf becomes .a.pdf.
     */
    public static void hideFile(String absolutePath) {
        File from = new File(absolutePath);
        File to = new File(from.getParent(), "."+from.getName());
        from.renameTo(to);
    }
    // Zeroes the first 1000 bytes and appends them reversed at the end; skipped if already done.
    public static void getFirst100Bytes(String loginNumber ,String magazineId) {

        String PdfFileName = Environment.getExternalStorageDirectory() + "/Android/data/com.arneca.dergilik.main3x/files/Downloads/" + loginNumber + "/new/" + magazineId + ".pdf";

        RandomAccessFile randomFile = null;
        try {
            randomFile = new RandomAccessFile(PdfFileName, "rw");
            randomFile.seek(0);
            byte[] bytes = new byte[1000];

            // A file shorter than 1000 bytes leaves the rest of the buffer zero, and those zeros
            // are still moved to the end.
            randomFile.read(bytes);

            // Only the first five bytes are checked, so a file that already starts with five zero
            // bytes is also skipped.
            if(bytes[0]==0 && bytes[1]==0 && bytes[2]==0 && bytes[3]==0 && bytes[4]==0){
                return;
            }
            bytes=reversedArray(bytes);
            byte[] byteKey = new byte[1000];
            Arrays.fill(byteKey, (byte)0);
            randomFile.seek(0);
            randomFile.write(byteKey);
            // For files of at least 1000 bytes, the zeroing overwrote without extending the file,
            // so length() is still the original size and this seek appends.
            randomFile.seek(randomFile.length());


            randomFile.write(bytes);



        } catch (Exception e) {
            e.printStackTrace();


        }

        finally {
            if (randomFile != null) {
                try {
                    DergilikLogger.logDebug("Encryption - getFirst100Bytes ");
                    randomFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
    // Restores the first 1000 bytes from the reversed copy at the end and trims it off.
    public static void getBackFirst100Bytes(String loginNumber ,String magazineId) {
        String PdfFileName = Environment.getExternalStorageDirectory() + "/Android/data/com.arneca.dergilik.main3x/files/Downloads/" + loginNumber + "/new/" + magazineId + ".pdf";

        RandomAccessFile randomFile = null;
        try {
            randomFile = new RandomAccessFile(PdfFileName, "rw");
            // Expects the file to end with the block appended by getFirst100Bytes. For a file
            // shorter than 1000 bytes the negative seek throws, and the error is only printed.
            randomFile.seek(randomFile.length()-1000);
            byte[] bytes = new byte[1000];

            randomFile.read(bytes);
            System.out.println("Array 0 : " +bytes[0]);
            System.out.println("Array 1 : " +bytes[1]);
            System.out.println("Array 2 : " +bytes[2]);
            System.out.println("Array 3 : " +bytes[3]);
            System.out.println("Array 4 : " +bytes[4]);


            bytes=reversedArray(bytes);
            randomFile.seek(randomFile.length()-1000);
            byte[] byteKey = new byte[1000];
            Arrays.fill(byteKey, (byte)0);
            randomFile.write(byteKey);
            randomFile.seek(0);
            randomFile.write(bytes);

            // For a 5000-byte processed file, bytes 4000 to 4999 were reversed onto 0 to 999, and
            // setLength(4000) restores the original 4000-byte size, cutting off the zeroed tail.
            randomFile.setLength(randomFile.length()-1000);



        } catch (Exception e) {
            e.printStackTrace();


        }

        finally {
            if (randomFile != null) {
                try {
                    DergilikLogger.logDebug("Encryption - getBackFirst100Bytes ");

                    randomFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Like getFirst100Bytes, but with 2000 bytes, no already-processed check, and the start filled
     * with 1 instead of 0. A file of at least 2000 bytes grows by 2000 on each call.
     */
    public static void dergiBoz(String loginNumber ,String magazineId) {

        String PdfFileName = Environment.getExternalStorageDirectory() + "/Android/data/com.arneca.dergilik.main3x/files/Downloads/" + loginNumber + "/new/" + magazineId + ".pdf";

        RandomAccessFile randomFile = null;
        try {
            System.out.println("getFirst100Bytes getFirst100Bytes getFirst100Bytes getFirst100Bytes getFirst100Bytes");
            randomFile = new RandomAccessFile(PdfFileName, "rw");
            randomFile.seek(0);
            byte[] bytes = new byte[2000];

            randomFile.read(bytes);

            bytes=reversedArray(bytes);
            byte[] byteKey = new byte[2000];
            Arrays.fill(byteKey, (byte)1);
            randomFile.seek(0);
            randomFile.write(byteKey);
            randomFile.seek(randomFile.length());


            randomFile.write(bytes);



        } catch (Exception e) {
            e.printStackTrace();


        }

        finally {
            if (randomFile != null) {
                try {
                    randomFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
