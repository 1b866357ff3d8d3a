/*
 * Downloads one address into a file on a background thread and mirrors its state in a single
 * notification keyed by id. onPreExecute posts an ongoing "Downloading" notice. doInBackground
 * streams the bytes into a new .mp4 that never overwrites an existing file, and publishes progress
 * in whole percents. onPostExecute replaces the notice with "complete" or "failed". The shared
 * builder carries the title and icon across these steps, so every update replaces the same
 * notification.
 */
package com.draneren.savehub.controller.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Saves a video in the download folder, with a progress notification and a done or failed one
 */
public class DownloadAsync extends AsyncTask<Void, Integer, Boolean> {
    private static final String CHANNEL_ID = "downloads";
    private final Context context;
    private final int id;
    private final String url;
    private final String name;
    private File file;
    private final NotificationCompat.Builder builder;

    public DownloadAsync(Context context, int id, String title, String url) {
        this.context = context.getApplicationContext();
        this.id = id;
        this.url = url;
        // Each run of characters other than letters, digits, underscore, hyphen or space becomes
        // one "_", then the ends are trimmed. "Clip: one" gives "Clip_ one". A null, empty or
        // blank title falls back to "video".
        String name = title == null ? "" : title.replaceAll("[^\\w\\- ]+", "_").trim();
        this.name = name.isEmpty() ? "video" : name;
        builder = new NotificationCompat.Builder(this.context, CHANNEL_ID).setContentTitle(this.name);
    }

    /**
     * The app's folder under the public Download directory
     */
    public static File getDownloadFolder() {
        // Static so DownloadVue and the test list the same folder that downloads write into.
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/VideoDownloader");
    }

    @Override
    protected void onPreExecute() {
        // Channels exist from API 26 on, and there a notice needs its channel before the first
        // notify below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW));
        }
        notify(android.R.drawable.stat_sys_download, "Downloading", true);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            URLConnection conn = new URL(url).openConnection();
            // The length is -1 when the server sends none. In that case percent stays 0 and no
            // progress is published.
            long length = conn.getContentLength();
            InputStream in = conn.getInputStream();
            File folder = getDownloadFolder();
            folder.mkdirs();
            file = new File(folder, name + ".mp4");
            // createNewFile returns false when the name already exists, so the loop tries
            // "name.mp4", then "name (1).mp4", "name (2).mp4" and so on. A second "Clip_ one"
            // download lands in "Clip_ one (1).mp4".
            for (int i = 1; !file.createNewFile(); i++) {
                file = new File(folder, name + " (" + i + ").mp4");
            }
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int shown = 0;
                // The loop ends when read returns -1 at the end of the stream. Each chunk is
                // written before progress is counted.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // The product done * 100 is computed as a long, so it cannot overflow for an
                    // int-sized length. Example: 4096 of 8192 bytes gives 50.
                    int percent = length > 0 ? (int) (done * 100 / length) : 0;
                    // Publishing only when the whole percent grows caps updates at 100 per
                    // download, instead of one per 8 KB buffer.
                    if (percent > shown) {
                        shown = percent;
                        publishProgress(percent);
                    }
                }
            } finally {
                in.close();
                out.close();
            }
            return true;
        } catch (IOException e) {
            // A failure before the file is created leaves file null. A 404, for example, throws
            // from getInputStream and no file is made. After creation, the partial file is deleted
            // so no broken video stays in the folder.
            if (file != null) {
                file.delete();
            }
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the main thread with the percent passed to publishProgress, as a determinate bar
        // out of 100.
        builder.setProgress(100, values[0], false);
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }

    @Override
    protected void onPostExecute(Boolean done) {
        // A max of 0 removes the progress bar from the final notice.
        builder.setProgress(0, 0, false);
        if (done) {
            notify(android.R.drawable.stat_sys_download_done, "Download complete", false);
        } else {
            notify(android.R.drawable.stat_notify_error, "Download failed", false);
        }
    }

    /**
     * The same id on every call means each notice replaces this download's previous one. ongoing
     * is true only while downloading, so the final notice can be dismissed.
     */
    private void notify(int icon, String text, boolean ongoing) {
        builder.setSmallIcon(icon).setContentText(text).setOngoing(ongoing);
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }
}
