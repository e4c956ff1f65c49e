/*
 * Background job that does no work and reports success at once, so WorkManager treats each run as
 * finished and never retries it.
 */
package com.miverex.mandai.Activity;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker { public MyWorker(Context context, WorkerParameters workerParams) {
                                     super(context, workerParams); } @Override public ListenableWorker.Result doWork() {
        return ListenableWorker.Result.success();
        } }
