package com.norralix.app.sevice;

import android.app.job.JobParameters;
import android.os.Handler;
import android.os.Message;

/**
 * Ends the job carried in msg.obj with reschedule set to true, so the job keeps recurring.
 */
class JobMessageCallback implements Handler.Callback {
	final MyJobService service;

	JobMessageCallback(MyJobService service) {
		this.service = service;
	}

	@Override
	public boolean handleMessage(Message msg) {
		JobParameters params = (JobParameters) msg.obj;
		service.jobFinished(params, true);
		return true;
	}
}
