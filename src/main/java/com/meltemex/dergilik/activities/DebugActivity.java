/*
 * Debug screen with two jobs. It renders a navigable tree of debug actions from an AppAction
 * controller, whose key grows by one path segment per step, and draws DebugItem views for the
 * current node's type. It also shares three logs: the app log file, a logcat dump and the LogStore
 * network entries. Each log is built on a worker thread and written under the cache logs
 * directory. Then, on the UI thread, the file is handed through a FileProvider URI to a send
 * chooser, and the activity finishes.
 */
package com.meltemex.dergilik.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.databinding.ActivityDebugBinding;
import com.meltemex.dergilik.enums.DebugType;
import com.meltemex.dergilik.views.DebugItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;

import unnamed.AppAction;
import unnamed.ChuckerIntents;
import unnamed.DergilikLogger;
import unnamed.LogStore;

public class DebugActivity extends BaseActivity {

    /**
     * Authority passed to FileProvider.getUriForFile; it has to match a provider declared for the
     * app, or getUriForFile throws IllegalArgumentException.
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.arneca.dergilik.main3x.provider";

    private static final String TAG = "DebugActivity";
    private ActivityDebugBinding binding;

    /**
     * Created in onCreate before anything reads it; its key selects the node that startDebugState
     * renders.
     */
    AppAction debugController;

    private void sendAdbLogEmail(File zipFile) {
        sendEmail(zipFile);
    }

    private void showErrorToast(Exception e) {
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shared by all three log flows. The read-URI grant lets the chosen app open the cache file,
     * the chooser gets NEW_TASK, and the screen finishes right after starting it.
     */
    private void sendEmail(File attachmentFile) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT,
                getString(R.string.app_name) + " LOG");
        intent.putExtra(Intent.EXTRA_TEXT, "Please find logs attached");

        Uri contentUri = FileProvider.getUriForFile(this,
                FILE_PROVIDER_AUTHORITY,
                attachmentFile);
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);

        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooserIntent = Intent.createChooser(intent, "Send Email");
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(chooserIntent);
        finish();
    }

    /**
     * Runs off the main thread, so both the chooser and any error toast are posted back with
     * runOnUiThread.
     */
    private void shareAdbLog() {
        try {

            // getAdbLog returns null on failure, which is shown as a toast below.
            String adbLog = getAdbLog();
            if (adbLog == null) throw new IOException("Error while reading logcat");
            File attachmentFile = writeToFile(adbLog, "dergilik-android-adb-log.txt");
            runOnUiThread(() -> sendAdbLogEmail(attachmentFile));
        } catch (Exception e) {
            runOnUiThread(() -> showErrorToast(e));
        }
    }

    private void onSendAdbLogClick(View view) {
        // A fresh thread per click keeps the blocking logcat read and the file write off the main
        // thread.
        new Thread(this::shareAdbLog).start();
    }

    private void sendNetworkLogEmail(File zipFile) {
        sendEmail(zipFile);
    }

    private void showNetworkLogError(Exception e) {
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Runs logcat -d, which dumps the current buffer and exits, then joins every line with a
     * newline. Any exception is logged and yields null. The finally block closes the reader and
     * destroys the process on both paths.
     */
    private String getAdbLog() {
        // Retrieve the ADB log
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            process = Runtime.getRuntime().exec("logcat -d");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            StringBuilder log = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                log.append(line).append("\n");
            }

            return log.toString();
        } catch (Exception e) {
            Log.e(TAG, "Error while reading logcat", e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null) process.destroy();
        }

        return null;
    }

    /**
     * Builds the network log from LogStore in reverse store order, last entry first. Each entry's
     * text is followed by a dashed separator line; with no entries the result is an empty string.
     */
    private String getBody() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = LogStore.getEntries().size() - 1; i >= 0; i--) {
            stringBuilder.append(LogStore.getEntries().get(i).toText());
            stringBuilder.append("\n");
            stringBuilder.append("--------------------\n");
        }
        return stringBuilder.toString();
    }

    /**
     * Returns cache/logs and creates it if it is absent; if creation fails, the later FileWriter
     * throws and the caller shows a toast.
     */
    private File getCacheDirectory() {
        File file = new File(getCacheDir(), "logs");
        if (!file.exists()) file.mkdir();
        return file;
    }

    private void sendAppLogEmail(File zipFile) {
        sendEmail(zipFile);
    }

    public static void newIntent(Context context) {
        Intent newIntent = new Intent(context, DebugActivity.class);
        context.startActivity(newIntent);
    }

    private void showAppLogError(Exception e) {
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void shareNetworkLog() {
        try {
            File logFile = writeToFile(getBody(), "dergilik-android-network-log.txt");
            runOnUiThread(() -> sendNetworkLogEmail(logFile));
        } catch (Exception e) {
            runOnUiThread(() -> showNetworkLogError(e));
        }
    }

    private void onSendNetworkLogClick(View view) {
        new Thread(this::shareNetworkLog).start();
    }


    private void toolbarInit(){
       ivToolbarRight.setVisibility(View.GONE);
       ivToolbarHeader.setVisibility(View.GONE);

       tvToolbarHeader.setText("DEBUG");

       ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);
       ivToolbarLeft.setOnClickListener(v -> onBackClick(v));

    }

    /**
     * Opens the Chucker HTTP inspector; if no activity handles the intent, a toast is shown
     * instead of a crash.
     */
    private void openChucker(View view) {
        Intent intent = ChuckerIntents.createChuckerIntent(this, 1);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(this, "Chucker is not enabled.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Overwrites any existing file of that name, since FileWriter opens without append. The
     * finally block closes the writer even if an exception escapes before the PrintWriter is
     * closed, and any error from that second close is ignored.
     */
    private void writeStringToFile(File file, String content) throws IOException {
        FileWriter writer = null;
        try {
            writer = new FileWriter(file);
            PrintWriter printWriter = new PrintWriter(writer);
            printWriter.print(content);
            printWriter.close();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception ignored) {

                }
            }
        }

    }

    private File writeToFile(String content, String fileName) throws IOException {
        File cacheDirectory = getCacheDirectory();
        File adbLogFile = new File(cacheDirectory, fileName);
        writeStringToFile(adbLogFile, content);
        return adbLogFile;
    }

    /**
     * Copies the logger's own file instead of building text; a copy failure shows the error toast
     * on the UI thread.
     */
    private void shareAppLog() {
        try {
            File cacheDirectory = getCacheDirectory();
            File logFile = new File(cacheDirectory, "dergilik-android-app-log.txt");
            DergilikLogger.copyFile(DergilikLogger.getLogFile(), logFile);
            runOnUiThread(() -> sendAppLogEmail(logFile));
        } catch (Exception e) {
            runOnUiThread(() -> showAppLogError(e));
        }
    }

    private void onSendAppLogClick(View view) {
        new Thread(this::shareAppLog).start();
    }

    @Override
    public boolean disableSetContentView() {
        return false;
    }

    @Override
    Context getContext() {
        return DebugActivity.this;
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_debug;
    }

    /**
     * Shows the Done! toast once execute returns without throwing.
     */
    public void getClickEvent(String key){
        debugController.execute(key);
        Toast.makeText(this, "Done!",Toast.LENGTH_LONG).show();
    }

    /**
     * Descends one level. The key is appended to the controller's current key plus a trailing
     * slash; for example, current key a/ and key b give a/b/. The container is then redrawn for
     * that node.
     */
    public void getDebugStateWithKey(String key){
        key = debugController.getKey() + key + "/";
        debugController.setKey(key);
        startDebugState();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is found through findViewById, so the layout must already be set when
        // super.onCreate returns.
        binding = ActivityDebugBinding.bind(findViewById(R.id.debugRootView));

        toolbarInit();

        Bundle extras = getIntent().getExtras();

        debugController = new AppAction();

        // A debug_key extra opens the screen one level below the controller's starting key;
        // otherwise the starting node is shown.
        if( extras != null && extras.getString("debug_key") != null){
            getDebugStateWithKey(extras.getString("debug_key"));
        }
        else {
            startDebugState();
        }





        binding.btnSendLog.setOnClickListener(v -> onSendAppLogClick(v));
        binding.btnSendAdbLog.setOnClickListener(v -> onSendAdbLogClick(v));
        binding.btnSendNetworkTraffic.setOnClickListener(v -> onSendNetworkLogClick(v));
        binding.btnShowChuckerActivity.setOnClickListener(v -> openChucker(v));
    }


    /**
     * Clears the container and redraws it for the controller's current type. A path node gets one
     * DebugItem per sub-key. Setter, getter and click nodes get a single item built from the
     * description, with the value passed only for setter and getter. Any other type leaves the
     * container empty.
     */
    public void startDebugState(){
        binding.llContainer.removeAllViews();
        if(debugController.getType() == DebugType.path){
            ArrayList<String> subKeys = debugController.getSubKeys();
            for (int i = 0; i < subKeys.size(); i++ ) {
                DebugItem debugItem = new DebugItem(getContext());
                debugItem.bindItem(subKeys.get(i), null, DebugType.path);
                binding.llContainer.addView(debugItem);
            }
        }
        else if(debugController.getType() == DebugType.setter){
            DebugItem debugItem = new DebugItem(getContext());
            debugItem.bindItem(debugController.getDescription(), debugController.getValue(), DebugType.setter);
            binding.llContainer.addView(debugItem);
        }
        else if(debugController.getType() == DebugType.getter){
            DebugItem debugItem = new DebugItem(getContext());
            debugItem.bindItem(debugController.getDescription(), debugController.getValue(), DebugType.getter);
            binding.llContainer.addView(debugItem);
        }
        else if(debugController.getType() == DebugType.click){
            DebugItem debugItem = new DebugItem(getContext());
            debugItem.bindItem(debugController.getDescription(), null, DebugType.click);
            binding.llContainer.addView(debugItem);
        }
    }



    /**
     * Writes the given text into the named cache file and sends it. Unlike the worker-thread
     * flows, this runs on the calling thread and reports a write failure directly with a toast.
     */
    private void sendEmail(String toastMessage, String fileName) {
        try {
            File zipFile = writeToFile(toastMessage, fileName);
            sendEmail(zipFile);
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
