/*
 * A JobScheduler job that keeps a ModernNetworkChangeReceiver registered for CONNECTIVITY_ACTION
 * while it runs. The receiver is created once in onCreate, registered in onStartJob and
 * unregistered in onStopJob.
 */
package com.meltemex.dergilik.network;

import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NetworkSchedulerService extends JobService {
    private ModernNetworkChangeReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new ModernNetworkChangeReceiver();
    }


    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // True keeps the job running after this returns, so the receiver stays registered until
        // the job is stopped.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        try {
            // Unregistering a receiver that isn't registered throws; any exception here is caught
            // and dropped.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            String error = e.getMessage();
        }
        // True asks JobScheduler to reschedule the job.
        return true;
    }


    //Executed every time the service is started
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_NOT_STICKY;
    }
}
