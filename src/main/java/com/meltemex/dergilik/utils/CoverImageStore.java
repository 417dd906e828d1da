package com.meltemex.dergilik.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.DergilikLogger;

/**
 * Keeps downloaded cover bitmaps as files in the app-private "Images" directory, one file per
 * logged-in account and cover id.
 */
public class CoverImageStore {

    /**
     * Af kapak indirildikten sonra onu kayit etmek icin kullanilir.
     */
    public static void saveCover(Context context, Bitmap bitmapImage, String coverId){
        // If coverFile returns null, the FileOutputStream constructor throws, the generic catch
        // records it, and nothing is written.
        File file = coverFile(context, coverId);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value of 100 here.
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file even when compress throws.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Aldigi id'ye gore indirilmis kapak icin verilen fileId ile file yolunu doner.
     * Dosya olusturulurken hata olursa null doner.
     */
    private static File coverFile(Context context, String coverId){
        // Putting the account id in the name keeps covers of different accounts apart, e.g.
        // account "5" and cover "12" give "cover_5_12.jpg".
        String accountId = AppUtils.getLoginNumber();

        File file = null;

        try{
            File directory = context.getDir("Images", Context.MODE_PRIVATE);
            String fileName = "cover_" + accountId + "_" + coverId + ".jpg";
            file = new File(directory, fileName);

        } catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        return file;
    }

    /**
     * Aldigi id'ye gore indirilmis kapak icin file olup olmadigini kontrol eder.
     * Dosya varsa true, dosya yoksa false doner.
     */
    public static boolean coverExists(Context context, String coverId){

        // The whole file is decoded rather than only checked for existence, so a present but
        // undecodable file counts as absent.
        String pictureFilePath = coverFile(context, coverId).getAbsolutePath();
        Bitmap bitmap;
        if (pictureFilePath != null){
            bitmap = BitmapFactory.decodeFile(pictureFilePath);
        } else {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
            bitmap = null;
        }
        return bitmap != null && !bitmap.equals("");
    }

    /**
     * Aldigi id'ye gore indirilmis kapak resminin dosyasini siler.
     */
    public static void deleteCover(Context context, String coverId){
        File file = coverFile(context, coverId);
        // delete returns false both when the file is missing and when it cannot be removed; either
        // case is only logged.
        if (file.delete()){
            DergilikLogger.logDebug(CoverImageStore.class, "Cover image deleted     : " + coverId);
        } else {
            DergilikLogger.logDebug(CoverImageStore.class, "Cover image not deleted : " + coverId);
        }
    }

    /**
     * Aldigi id'ye gore indirilmis kapak icin Bitmap nesnesini doner.
     * Kapak dosyasi aldigi id var mi yok mu kontrol etmez yani aldigi id'ye ait
     * file varsayilir, dosya yoksa null doner.
     */
    public static Bitmap getCoverBitmap(Context context, String coverId){
        // Appending "" turns a null id into the text "null" in the file name.
        File file = coverFile(context, coverId + "");

        Bitmap bitmap = null;
        FileInputStream in = null;

        try {
            // A missing file is logged and gives null; decodeStream also returns null for data it
            // cannot decode.
            in = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            DergilikLogger.logError(CoverImageStore.class, "getImageBitmap", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }

        return bitmap;
    }

}
