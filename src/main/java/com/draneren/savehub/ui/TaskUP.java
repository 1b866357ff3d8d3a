/*
 * Cleans MainScreen.listAsync once a minute on the main thread. The handler callback removes every
 * TaskItem whose task has FINISHED, then posts itself again, so once started the cycle repeats for
 * the life of the process. The test idles the looper for a minute and expects the list to be
 * empty.
 */
package com.draneren.savehub.ui;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.draneren.savehub.model.TaskItem;

import java.util.Iterator;

/**
 * A periodic job on the main looper that drops the finished downloads from MainScreen.listAsync
 */
public class TaskUP {
    private static final int JOB = 1;
    private static final long PERIOD = 60 * 1000;

    private static final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Iterator<TaskItem> iterator = MainScreen.listAsync.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getTask().getStatus() == AsyncTask.Status.FINISHED) {
                    iterator.remove();
                }
            }
            handler.sendEmptyMessageDelayed(JOB, PERIOD);
            return true;
        }
    });

    /**
     * Schedules the job once
     */
    public static void SchedulePeriodicJob() {
        // hasMessages makes repeated calls harmless: at most one JOB is pending, so the period
        // never shortens.
        if (!handler.hasMessages(JOB)) {
            handler.sendEmptyMessageDelayed(JOB, PERIOD);
        }
    }
}
