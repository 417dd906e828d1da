/*
 * Routes app log messages to two sinks and maintains the log file they share. logDebug, logSwerr
 * and logError build a text, optionally prefixed with the class's simple name and suffixed with a
 * throwable's message and stack trace, and pass it to logInternal. logInternal sends it to
 * Crashlytics with the user's login number masked and appends it with a timestamp to dergilik.log.
 * getLogFile resolves or creates that file only when external storage is reported mounted, and
 * writing, reading and trimming do nothing when it returns null. trimLogFile relies on the
 * dd/MM/yyyy prefix that dateStamp writes.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.utils.StorageFiles;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Scanner;

public class DergilikLogger {
    /**
     * readLogContent compares the file length against this: a 2,097,152-byte file still has its
     * lines included, while at 2,097,153 bytes they are replaced by a notice after the size
     * header.
     */
    private static final int MAX_FILE_SIZE_TO_SHARE = 2 * 1024 * 1024; // 2MB represented in bytes

    // DEBUG
    public static void logDebug(Class<?> clazz, String text) {
        String message = classBasedStringMessage(clazz, text);
        logDebug(message);

    }

    public static void logDebug(String text) {
        // Debug text goes to Crashlytics and the file with no level prefix and, unlike SWERR and
        // ERROR, is not written to Logcat.
        logInternal(text);
    }

    public static void logSwerr(Class<?> clazz, String text){
        String message = classBasedStringMessage(clazz, text);
        logSwerr(message);
    }

    public static void logSwerr(String swerrMessage){
        // The file and Crashlytics get the text with a "SWERR - " prefix, while Logcat gets that
        // prefix as its tag and the bare text as the message.
        logInternal("SWERR - " + swerrMessage);

        Log.e("SWERR - ", swerrMessage);
    }

    // ERROR
    public static void logError(Class<?> clazz, String text) {
        logError(classBasedStringMessage(clazz, text));
    }

    public static void logError(Class<?> clazz, String text, Throwable throwable){
        // For a class Foo, text "failed" and an exception with message "timeout", this yields
        // "Foo: failed - Error Message = timeout" followed by a line starting " StackTrace = " and
        // the full trace.
        String message = classBasedStringMessage(clazz, text) + errorMessageText(throwable) + stackTraceText(throwable);
        logError(message);
    }

    /**
     * The body is empty, so calls have no effect; sendToCrashlytics calls it when sending a log
     * fails.
     */
    public static void logIgnored(String clazz, String text){

    }

    public static void logError(String text) {
        logInternal("ERROR - " + text);

        Log.e("ERROR - ", text);
    }

    public static void logError(String text, Throwable throwable) {
        text = text + errorMessageText(throwable) + stackTraceText(throwable);
        logError(text);
    }

    /**
     * Resolves <files dir>/dergilik/dergilik.log, creating the folder and an empty file as needed.
     * The lookup runs only when StorageFiles reports external storage mounted, and the method
     * returns null when it isn't or when the file can't be created.
     */
    public static File getLogFile() {
        // App specific storage
        File folderToSave = new File(DergilikApplication.getContext().getFilesDir(), "dergilik");


        // Checks if SD card is mounted
        if (StorageFiles.isExternalStorageMounted()) {

            // Check if file exist or create one if not exist.
            if (!folderToSave.exists()) {
                //noinspection ResultOfMethodCallIgnored
                folderToSave.mkdirs();
            }

            File logFile = new File(folderToSave, "dergilik.log");

            //Check if we have log file or we should create ont
            if (logFile.exists()) {

                return logFile;
            } else {
                try {
                    // createNewFile returns false when the file already exists, e.g. created by
                    // another call after the exists check above; that case falls through to return
                    // null.
                    if (logFile.createNewFile()) {

                        return logFile;
                    }
                } catch (IOException e) {
                    // Before giving up, Crashlytics receives the path, the permission check result
                    // (0 for granted, -1 for denied) and the exception.
                    FirebaseCrashlytics.getInstance().log(logFile.getPath());
                    int permission = ContextCompat.checkSelfPermission(DergilikApplication.getContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    FirebaseCrashlytics.getInstance().log(String.valueOf(permission));
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

        }

        return null;
    }


    //Reads log file and returns content
    public static String readLogContent() {
        File logFile = getLogFile();

        if (logFile != null) {
            List<String> lines = new LinkedList<>();
            try {
                // Every line is collected before the size check, with "\n" re-added because
                // nextLine strips line terminators.
                Scanner scanner = new Scanner(new FileInputStream(logFile), "UTF-8");
                while (true) {
                    if (!scanner.hasNextLine()) {
                        break;
                    }
                    try {
                        lines.add(scanner.nextLine() + "\n");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                scanner.close();

                String content = "";

                // No separator follows the header, so a 1,234-byte file yields "Log size 1234byte"
                // immediately followed by the first line.
                content = content.concat("Log size " + logFile.length() + "byte");
                if(logFile.length() > MAX_FILE_SIZE_TO_SHARE) {
                    content = content.concat("Dosya 2MB'dan büyük olduğundan bastırılamıyor.");
                } else {
                    for (String line : lines) {
                        content = content.concat(line);
                    }
                }

                return content;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static void trimLogFile() {

        File logFile = getLogFile();

        if (logFile != null) {
            try {

                Date now = new Date();
                Calendar cal = Calendar.getInstance();
                cal.setTime(now);
                // lastWeek keeps the current time of day, while parsed line dates fall at
                // midnight. Run on a Wednesday at 15:00, lines stamped the previous Wednesday
                // parse to 00:00 and are dropped, and the next day's lines are kept.
                cal.add(Calendar.WEEK_OF_YEAR, -1);
                Date lastWeek = cal.getTime();
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

                List<String> lines = new LinkedList<>();
                try {
                    Scanner scanner = new Scanner(new FileInputStream(logFile), "UTF-8");
                    while (true) {
                        if (!scanner.hasNextLine()) {
                            break;
                        }
                        try {
                            String line = scanner.nextLine();
                            // Lines of ten characters or fewer are dropped. So are lines whose
                            // first ten characters don't parse as dd/MM/yyyy, such as stack-trace
                            // continuation lines, because the per-line catch skips them.
                            if (line != null && line.length() > 10) {
                                String datePart = line.substring(0, 10);
                                Date date = formatter.parse(datePart);
                                if (date.after(lastWeek)) {
                                    lines.add(line);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    scanner.close();

                    // Opened with append set to false, so the file is truncated and only the kept
                    // lines are written back; reading has already finished and the scanner is
                    // closed.
                    try (BufferedWriter bW = new BufferedWriter(new FileWriter(logFile, false))) {
                        for (String line : lines) {
                            bW.write(line);
                            bW.newLine();
                        }
                        bW.flush();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void trimOldLogs(){

        //check older than 7 days logs
        //Today date
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String strDate = formatter.format(date);

        // The stored date is read before it is overwritten with now, so the checks below use the
        // previous run's timestamp; with none stored the file is trimmed at once.
        String datePref =  SharedPrefUtils.getInstance().getDatePref();
        SharedPrefUtils.getInstance().setDatePref(strDate);

        if (datePref == null){
            trimLogFile();
        }

        // Otherwise trimming happens only when AppUtils.isDateBefore returns true for the previous
        // timestamp and now, both formatted as dd/MM/yyyy HH:mm:ss.
        if (datePref != null && AppUtils.isDateBefore(datePref ,strDate)){
            trimLogFile();
        }

    }

    // HELPERS

    private static String classBasedStringMessage(Class<?> clazz, String text) {
        // getSimpleName gives the bare class name, e.g. "MainActivity: text"; for an anonymous
        // class it is empty, leaving ": text".
        return clazz.getSimpleName() + ": " + text;
    }

    private static String stackTraceText(Throwable throwable) {
        StringWriter sw = new StringWriter();
        throwable.printStackTrace(new PrintWriter(sw));

        return "\n StackTrace = " + sw.toString();
    }

    private static String errorMessageText(Throwable throwable) {
        return throwable.getMessage() != null ? " - Error Message = " + throwable.getMessage() : "";
    }

    private static void writeToFile(String text) {
        File logFileWrite = getLogFile();

        if (logFileWrite != null) {
            // The file is reopened in append mode for every entry, so each call adds its
            // timestamped text plus a newline after the existing content.
            try (BufferedWriter bW = new BufferedWriter(new FileWriter(logFileWrite, true))) {
                bW.write(dateStamp(text));
                bW.newLine();

                bW.flush();
            } catch (IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
    }

    private static String dateStamp(String text) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS");
        // Yields "dd/MM/yyyy HH:mm:ss.SSS : text", whose first ten characters are the day, month
        // and year that trimLogFile parses.
        return formatter.format(new Date()) + " : " + text;
    }

    //copy log file to another directory for sharing reason
    public static void copyFile(File in, File out) throws IOException {

        try (InputStream inputStream = new FileInputStream(in);
             OutputStream outputStream = new FileOutputStream(out)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) > 0) {
                outputStream.write(buf, 0, len);
            }
        }
    }

    /**
     * Copies the log into a fresh temporary file so callers get a separate copy; returns null when
     * external storage isn't reported mounted or when any step throws.
     */
    public static File exportLogFile(Context context) {
        File sourceLog = null;

        // App specific storage
        File folderToSave = new File(DergilikApplication.getContext().getFilesDir(), "dergilik");

        // Checks if SD card is mounted
        if (StorageFiles.isExternalStorageMounted()) {

            // Check if file exist or create one if not exist.
            if (!folderToSave.exists()) {
                folderToSave.mkdirs();
            }

            sourceLog = new File(folderToSave, "dergilik.log");

            try {
                // A new temp file is created on every call; if getExternalCacheDir returns null,
                // File.createTempFile uses the default temporary directory.
                File tempLogFile = File.createTempFile("dergilik", ".log", context.getExternalCacheDir());

                //Check if we have log file or we should create ont
                if (sourceLog.exists()) {
                    copyFile(sourceLog, tempLogFile);
                    return tempLogFile;
                } else {
                    try {
                        if (sourceLog.createNewFile()) {
                            copyFile(sourceLog, tempLogFile);
                            return tempLogFile;
                        }
                    } catch (IOException e) {
                        FirebaseCrashlytics.getInstance().log(sourceLog.getPath());
                        int permission = ContextCompat.checkSelfPermission(DergilikApplication.getContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        FirebaseCrashlytics.getInstance().log(String.valueOf(permission));
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /***
     * Called when logs happen. Masks the user's login number before sending.
     * @param text is the log text.
     */
    private static void sendToCrashlytics(String text) {
        try {
            Profile profile = SharedPrefUtils.getInstance().getUserProfile();
            // String.replace swaps every occurrence: with login number 12345, "user 12345 failed"
            // is sent as "user xxxxxxxxxx failed", always ten x's whatever the number's length.
            if (profile != null && profile.getLoginNumber() != null && text.contains(profile.getLoginNumber())) {
                String maskedPhone = "xxxxxxxxxx";
                String loginNumber = profile.getLoginNumber();
                String maskedText = text.replace(loginNumber, maskedPhone);

                FirebaseCrashlytics.getInstance().log(maskedText);
            } else {
                FirebaseCrashlytics.getInstance().log(text);
            }
        } catch (Exception e) {
            // On failure only the exception is recorded, and the log text itself never reaches
            // Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(e);
            logIgnored("CrashlyticsLog", "Error occurred while sending log to Crashlytics");
        }
    }

    /***
     * This is the central function to logs
     * @param logLine is log text that to write on other log midiums.
     */
    private static void logInternal(String logLine) {
        // Crashlytics gets the text with the login number masked, while the file receives it
        // unmasked.
        sendToCrashlytics(logLine);
        writeToFile(logLine);
    }
}
