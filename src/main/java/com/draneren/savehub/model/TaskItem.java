/*
 * Pairs a DownloadAsync with an int id. MainScreen.listAsync holds these, and TaskUP reads only
 * the task's status.
 */
package com.draneren.savehub.model;

import com.draneren.savehub.controller.service.DownloadAsync;

public class TaskItem {
    private final DownloadAsync task;
    private final int id;

    public TaskItem(DownloadAsync task, int id) {
        this.task = task;
        this.id = id;
    }

    public DownloadAsync getTask() {
        return task;
    }
}
