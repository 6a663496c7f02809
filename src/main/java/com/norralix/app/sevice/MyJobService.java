package com.norralix.app.sevice;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MyJobService extends JobService {

    private Handler handler = new Handler( new JobMessageCallback(this));

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // Finishing is posted through the handler. Returning true keeps the job running until
        // JobMessageCallback calls jobFinished.
        Message message = Message.obtain();
        message.obj = params;
        handler.sendMessage(message);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Drops any pending finish message. Returning false tells the system not to reschedule the
        // stopped job.
        handler.removeCallbacksAndMessages(null);
        return false;
    }


}
