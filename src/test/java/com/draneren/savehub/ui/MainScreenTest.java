/*
 * Drives the app through its launcher activity under Robolectric, with a local HTTP server on a
 * random loopback port answering every request. Each test registers paths with serve, launches
 * MainScreen, acts on views, WebViewClient callbacks or menu items, then waits with until. until
 * idles the main looper between checks because page fetches and downloads finish on other threads.
 * setUp and tearDown reset the static state the app keeps across activities: the helper singleton,
 * the more-apps address and the update flag.
 */
package com.draneren.savehub.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.draneren.savehub.AppConfig;
import com.draneren.savehub.controller.database.HisBookHelper;
import com.draneren.savehub.controller.service.DownloadAsync;
import com.draneren.savehub.model.TaskItem;
import com.draneren.savehub.model.URLVideo;
import com.hub.video.xvideo.draneren.downloader.free.R;
import com.startapp.android.publish.ads.banner.Banner;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each job of the app from MainScreen, the launcher, against a small HTTP server on this machine
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Maps a path to {content type, body}. A third element marks the answer as gated. A path with
     * no entry answers 404. A null body closes the exchange without any response, so the client's
     * call fails.
     */
    private final Map<String, String[]> pages = new HashMap<>();
    /**
     * Not final because the gated test replaces it before each launch. tearDown counts it down so
     * no server thread stays blocked.
     */
    private CountDownLatch gate = new CountDownLatch(1);
    private HttpServer server;
    private String base;
    private ActivityController<MainScreen> controller;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port. The cached pool lets a gated request wait
        // without stalling other requests.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String[] page = pages.get(exchange.getRequestURI().getPath());
            // The handler waits up to 10 seconds for the gate, then answers anyway.
            if (page != null && page.length > 2) {
                awaitGate();
            }
            if (page == null) {
                exchange.sendResponseHeaders(404, -1);
            } else if (page[1] != null) {
                byte[] body = page[1].getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", page[0]);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Every launch requests the more-apps list from here. It gets a 404 unless the test has
        // served that path.
        AppConfig.MORE_APPS_URL = base;
        // Granted by default so launches do not stop at the storage request; the first test denies
        // it again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The singleton would otherwise keep the previous test's application and database, so it
        // is cleared through reflection.
        Field helper = HisBookHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    @After
    public void tearDown() {
        // UPDATE is static, and one test sets it to "1". Without this reset, later launches would
        // show the update dialog.
        AppConfig.UPDATE = "0";
        // Releases any handler still waiting on the gate so no pool thread stays blocked after the
        // server stops.
        gate.countDown();
        server.stop(0);
    }

    private void awaitGate() {
        try {
            gate.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The body is sent as UTF-8 with status 200 and the given Content-Type.
     */
    private void serve(String path, String type, String body) {
        pages.put(path, new String[]{type, body});
    }

    /**
     * Builds MainScreen from the package's launch intent, so the launcher entry point is what is
     * tested, and runs it through setup. controller keeps the latest launch for the pause and
     * resume calls.
     */
    private MainScreen launch() {
        Context context = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(MainScreen.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        return controller.get();
    }

    /**
     * Polls up to 500 times, 20 ms apart (about 10 seconds), idling the main looper each time so
     * results posted from other threads get delivered. The final assert reports a timeout.
     */
    private static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /**
     * Robolectric's WebView records load requests instead of fetching, so this waits for the
     * address MainScreen last asked to load.
     */
    private static void untilLoaded(MainScreen activity, String url) throws Exception {
        until(() -> url.equals(shadowOf(activity.wvHome).getLastLoadedUrl()));
    }

    /**
     * Takes the intent MainScreen just started, checks its target class, and builds that activity
     * from it, so getIntent and the result stay paired.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Taps a row, expects the list screen to finish, and hands its result intent back to
     * MainScreen the way the system would.
     */
    private static void pick(MainScreen activity, HistoryVue list, int position) {
        list(list).performItemClick(null, position, position);
        assertTrue(list.isFinishing());
        shadowOf(activity).receiveResult(list.getIntent(), Activity.RESULT_OK, shadowOf(list).getResultIntent());
    }

    /**
     * Idles after the click so any work the button posts runs before the next assert.
     */
    private static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The list screens set a bare ListView as their content, so it is the first child of the
     * content frame.
     */
    private static ListView list(Activity activity) {
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Reads the text of an AlertDialog's message view.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Selects a bottom tab by position. In the tests below, 1 opens history and 3 opens the store
     * page.
     */
    private static void tab(MainScreen activity, int position) {
        ((BottomNavigationBar) activity.findViewById(R.id.bottom_navigation_bar)).selectTab(position);
    }

    /**
     * With storage denied, the home area, toolbar menu and absence of any dialog are checked
     * first. Then a denied answer to the storage request must finish the activity.
     */
    @Test
    public void opensHomeAsksForStorageAndClosesWhenRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainScreen activity = launch();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlHome).getVisibility());
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().hasVisibleItems());
        assertNull(ShadowDialog.getLatestDialog());

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Replays the system's answer with the same request code MainScreen used.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    /**
     * Checks the offline toast, and that the update dialog appears only after UPDATE is set.
     */
    @Test
    public void startsOfflineWithToastAndShowsUpdateDialogOnlyWhenSet() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes getActiveNetworkInfo return null, which the launch must
        // treat as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainScreen activity = launch();
        assertEquals(activity.getString(R.string.error_internet), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // With UPDATE set to "1", a second launch shows UPDATE_CONTENT. Its positive button opens
        // NEW_APP and closes the app.
        AppConfig.UPDATE = "1";
        activity = launch();
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(AppConfig.UPDATE_CONTENT, message(update));
        press(update, AlertDialog.BUTTON_POSITIVE);
        assertEquals(AppConfig.NEW_APP, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    /**
     * Covers typed addresses, searches, the shortcut button, the refused site, back navigation and
     * the home item.
     */
    @Test
    public void browsesTypedAddressOrSearchesAndRefusesYouTube() throws Exception {
        serve("/page", "text/html", "<html></html>");
        MainScreen activity = launch();
        activity.etInput.setText(base.substring("http://".length()) + "/page");
        activity.etInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        untilLoaded(activity, base + "/page");
        assertEquals(View.GONE, activity.findViewById(R.id.rlHome).getVisibility());

        // Plain words become a search with a form-encoded query, so the space becomes "+".
        activity.urledittext.setText("funny cats");
        activity.findViewById(R.id.gobutt).performClick();
        untilLoaded(activity, "https://www.google.com/search?q=funny+cats");

        // The shortcut button searches for its address rather than opening it, so ":" and "/" come
        // out as %3A and %2F.
        activity.findViewById(R.id.vimeobutt).performClick();
        untilLoaded(activity, "https://www.google.com/search?q=https%3A%2F%2Fvimeo.com");

        // A YouTube address is refused with this dialog instead of being loaded.
        activity.urledittext.setText("https://m.youtube.com/watch?v=1");
        activity.findViewById(R.id.gobutt).performClick();
        assertEquals(activity.getString(R.string.war_youtube_not_allowed), message(ShadowDialog.getLatestDialog()));

        // Back steps the WebView back when it can go back. The home item shows the home area
        // again.
        shadowOf(activity.wvHome).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.wvHome).getGoBackInvocations());
        shadowOf(activity).clickMenuItem(R.id.action_home);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlHome).getVisibility());
    }

    @Test
    public void pastesClipboardText() {
        MainScreen activity = launch();
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("url", "https://videos.example/clip"));
        activity.findViewById(R.id.pastebutton).performClick();
        assertEquals("https://videos.example/clip", activity.urledittext.getText().toString());
    }

    /**
     * Covers video detection from loaded resources and from visited Dailymotion and Vimeo pages.
     */
    @Test
    public void findsVideosServedOnPagesDailymotionAndVimeo() throws Exception {
        serve("/page.html", "text/html", "<html></html>");
        // A 300 KB body made only of 'v' characters.
        serve("/big.mp4", "video/mp4", new String(new char[300 * 1024]).replace('\0', 'v'));
        MainScreen activity = launch();
        WebView wv = activity.wvHome;
        WebViewClient client = shadowOf(wv).getWebViewClient();
        List<Thread> adders = new ArrayList<>();
        // The list is replaced by one that records each adding thread, to prove that every add
        // happens on the main thread.
        activity.listVideos = new ArrayList<URLVideo>() {
            @Override
            public boolean add(URLVideo video) {
                adders.add(Thread.currentThread());
                return super.add(video);
            }
        };
        // The HTML page must be ignored and only the video resource kept.
        client.onLoadResource(wv, base + "/page.html");
        client.onLoadResource(wv, base + "/big.mp4");
        until(() -> activity.listVideos.size() == 1);
        assertEquals(base + "/big.mp4", activity.listVideos.get(0).getUrl());
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), adders);
        // A found video turns the download button's tint to this green.
        assertEquals(Color.parseColor("#00E676"), activity.fab.getBackgroundTintList().getDefaultColor());

        // An address the app cannot fetch gives this toast.
        client.doUpdateVisitedHistory(wv, "dailymotion.com/video/x1", false);
        assertEquals("Please Check Url. if correct!", ShadowToast.getTextOfLatestToast());
        // Qualities are nested in the page config. The test expects only the .mp4 entries, in
        // quality order with labels such as "1080p", skipping auto and the .m3u8 streams.
        serve("/dailymotion.com/video/x1", "text/html", "var config = {\"qualities\":{"
                + "\"auto\":[{\"url\":\"" + base + "/auto.m3u8\"}],"
                + "\"360\":[{\"url\":\"" + base + "/360.m3u8\"},{\"url\":\"" + base + "/360.mp4\"}],"
                + "\"1080\":[{\"url\":\"" + base + "/1080.m3u8\"},{\"url\":\"" + base + "/1080.mp4\"}]}]}}");
        client.doUpdateVisitedHistory(wv, base + "/dailymotion.com/video/x1", false);
        until(() -> activity.listVideos.size() == 2);
        assertEquals(base + "/360.mp4", activity.listVideos.get(0).getUrl());
        assertEquals("1080p", activity.listVideos.get(1).getSize());

        // Points the Vimeo config request at this server, where /video/123/config is served.
        System.setProperty("vimeo.player", base);
        serve("/video/123/config", "application/json", "{\"request\":{\"files\":{\"progressive\":["
                + "{\"quality\":\"1080p\",\"url\":\"" + base + "/hd.mp4\"},"
                + "{\"quality\":\"720p\",\"url\":\"" + base + "/hd.mp4\"},"
                + "{\"quality\":\"360p\",\"url\":\"" + base + "/sd.mp4\"}]}}}");
        client.doUpdateVisitedHistory(wv, "https://vimeo.com/123", false);
        // The two earlier entries are gone, and the 1080p and 720p files share hd.mp4. So the list
        // ends as hd.mp4 then sd.mp4 (360p), two entries in all.
        until(() -> activity.listVideos.size() > 1 && activity.listVideos.get(activity.listVideos.size() - 1).getSize().equals("360p"));
        assertEquals(2, activity.listVideos.size());
        assertEquals(base + "/hd.mp4", activity.listVideos.get(0).getUrl());
    }

    /**
     * With no video, the button explains that none was found. With two, a pick list shows both,
     * and a tap closes it and opens the one-video dialog.
     */
    @Test
    public void downloadButtonGivesNoticeOneVideoDialogOrPickList() {
        MainScreen activity = launch();
        activity.fab.performClick();
        assertEquals(activity.getString(R.string.tv_notice_not_detected), message(ShadowDialog.getLatestDialog()));

        activity.listVideos.add(new URLVideo(base + "/a.mp4", "1.5 MB"));
        activity.listVideos.add(new URLVideo(base + "/b.mp4", "720p"));
        activity.fab.performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        // The pick list is the only child of the dialog's custom frame.
        ListView lv = (ListView) ((FrameLayout) list.findViewById(R.id.custom)).getChildAt(0);
        assertEquals(2, lv.getCount());
        lv.performItemClick(null, 1, 1);
        assertFalse(list.isShowing());

        AlertDialog one = (AlertDialog) ShadowDialog.getLatestDialog();
        // The one-video dialog ends its message with " - " and the size label.
        assertTrue(message(one).endsWith(" - 720p"));
        // The negative button opens the video in an outside viewer instead of downloading it.
        press(one, AlertDialog.BUTTON_NEGATIVE);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(base + "/b.mp4", open.getDataString());
        assertEquals("video/*", open.getType());
    }

    /**
     * Three rounds: two served files and one missing path. Each round sets the page title "Clip:
     * one", offers one video and presses download, then waits on the task and idles so
     * onPostExecute runs.
     */
    @Test
    public void downloadsVideosWithNotificationsAndDropsFinishedTasks() throws Exception {
        serve("/one.mp4", "video/mp4", "first video");
        serve("/two.mp4", "video/mp4", "second video");
        MainScreen activity = launch();
        String[] urls = {"/one.mp4", "/two.mp4", "/gone.mp4"};
        for (String url : urls) {
            activity.finishedPage(base + "/page", "Clip: one");
            activity.listVideos.clear();
            activity.listVideos.add(new URLVideo(base + url, "1 MB"));
            activity.fab.performClick();
            press(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
            TaskItem item = MainScreen.listAsync.get(MainScreen.listAsync.size() - 1);
            // get blocks until doInBackground returns. The idle that follows delivers
            // onPostExecute and its final notice.
            item.getTask().get(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File folder = DownloadAsync.getDownloadFolder();
        // The same title twice gives "Clip_ one.mp4" and then "Clip_ one (1).mp4". The 404 leaves
        // no file, so the folder holds 2.
        assertEquals("first video", new String(Files.readAllBytes(new File(folder, "Clip_ one.mp4").toPath())));
        assertEquals("second video", new String(Files.readAllBytes(new File(folder, "Clip_ one (1).mp4").toPath())));
        assertEquals(2, folder.list().length);

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        String[] texts = new String[3];
        for (int i = 0; i < 3; i++) {
            // The three downloads use ids ID_NOTIFICATION - 2 through ID_NOTIFICATION, oldest
            // first.
            Notification n = shadowOf(manager).getNotification(MainScreen.ID_NOTIFICATION - 2 + i);
            texts[i] = n.extras.getString(Notification.EXTRA_TEXT);
        }
        assertEquals(Arrays.asList("Download complete", "Download complete", "Download failed"), Arrays.asList(texts));

        assertEquals(3, MainScreen.listAsync.size());
        // All three tasks stay listed until TaskUP's one-minute job runs. Idling a minute of
        // looper time triggers it and empties the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(MainScreen.listAsync.isEmpty());
    }

    /**
     * Two empty files are made before launch. Names are sorted, so row 1 is b.mp4, which must open
     * through a content URI.
     */
    @Test
    public void downloadsScreenListsFilesAndOpensOne() throws Exception {
        File folder = DownloadAsync.getDownloadFolder();
        folder.mkdirs();
        new FileOutputStream(new File(folder, "a.mp4")).close();
        new FileOutputStream(new File(folder, "b.mp4")).close();
        MainScreen activity = launch();
        activity.findViewById(R.id.llDownload).performClick();
        DownloadVue downloads = next(activity, DownloadVue.class);
        ListView lv = list(downloads);
        assertEquals(2, lv.getCount());
        lv.performItemClick(null, 1, 1);
        Intent open = shadowOf(downloads).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("video/*", open.getType());
        assertTrue(open.getDataString().startsWith("content://"));
        assertTrue(open.getDataString().endsWith("/b.mp4"));
    }

    /**
     * /a, /b, then /a again. The repeat is ignored by the table's unique rule, so history holds 2
     * rows, newest first, with /a at position 1.
     */
    @Test
    public void recordsFinishedPagesAndLoadsOnePickedInHistory() throws Exception {
        serve("/a", "text/html", "<html></html>");
        MainScreen activity = launch();
        WebViewClient client = shadowOf(activity.wvHome).getWebViewClient();
        client.onPageFinished(activity.wvHome, base + "/a");
        client.onPageFinished(activity.wvHome, base + "/b");
        client.onPageFinished(activity.wvHome, base + "/a");

        tab(activity, 1);
        HistoryVue history = next(activity, HistoryVue.class);
        assertEquals(2, list(history).getCount());
        pick(activity, history, 1);
        untilLoaded(activity, base + "/a");
    }

    /**
     * Bookmarks /a and /b, checks duplicate refusal, then loads pages from the home grid and the
     * bookmark list.
     */
    @Test
    public void bookmarksPagesOnceAndLoadsThemFromGridAndList() throws Exception {
        serve("/a", "text/html", "<html></html>");
        serve("/b", "text/html", "<html></html>");
        MainScreen activity = launch();
        // Bookmarking before any page has finished does nothing, not even a toast.
        shadowOf(activity).clickMenuItem(R.id.action_bookmark);
        assertNull(ShadowToast.getLatestToast());

        activity.finishedPage(base + "/a", "Page A");
        shadowOf(activity).clickMenuItem(R.id.action_bookmark);
        assertEquals(activity.getString(R.string.add_bookmark_success), ShadowToast.getTextOfLatestToast());
        // The second bookmark of /a is refused by the unique rule and gives the failure toast.
        shadowOf(activity).clickMenuItem(R.id.action_bookmark);
        assertEquals(activity.getString(R.string.add_bookmark_failure), ShadowToast.getTextOfLatestToast());
        activity.finishedPage(base + "/b", "");
        shadowOf(activity).clickMenuItem(R.id.action_bookmark);

        shadowOf(activity).clickMenuItem(R.id.action_home);
        GridView grid = activity.findViewById(R.id.gvHome);
        assertEquals(2, grid.getCount());
        // /b was saved with an empty title, so its grid cell shows the address. Being newest, it
        // sits at position 0, so position 1 loads /a.
        assertEquals(base + "/b", ((TextView) grid.getAdapter().getView(0, null, grid)).getText().toString());
        grid.performItemClick(null, 1, 1);
        untilLoaded(activity, base + "/a");

        shadowOf(activity).clickMenuItem(R.id.action_open_bookmark);
        BookmarksVue bookmarks = next(activity, BookmarksVue.class);
        // The bookmark list shares the newest-first order, so position 0 is /b.
        pick(activity, bookmarks, 0);
        untilLoaded(activity, base + "/b");
    }

    /**
     * Settings written in SettingsActivity must take effect in MainScreen after it pauses and
     * resumes.
     */
    @Test
    public void settingsTurnHistoryOffAndChooseStartUpPage() throws Exception {
        serve("/home", "text/html", "<html></html>");
        serve("/last", "text/html", "<html></html>");
        MainScreen activity = launch();
        activity.findViewById(R.id.llSettings).performClick();
        SettingsActivity settings = next(activity, SettingsActivity.class);
        CheckBox history = settings.findViewById(R.id.cbHistory);
        assertTrue(history.isChecked());
        history.performClick();
        settings.findViewById(R.id.rbHome).performClick();
        ((EditText) settings.findViewById(R.id.etHomePage)).setText(base + "/home");
        // After the pause and resume, the next finished page must not reach the history table.
        controller.pause().resume();
        shadowOf(activity.wvHome).getWebViewClient().onPageFinished(activity.wvHome, base + "/last");
        assertTrue(HisBookHelper.getInstance(activity).getItems(0).isEmpty());

        // A fresh launch opens the home address. Choosing "last page" and pausing with /last
        // finished makes the next launch reopen /last.
        activity = launch();
        untilLoaded(activity, base + "/home");
        settings.findViewById(R.id.rbLast).performClick();
        activity.finishedPage(base + "/last", "Last");
        controller.pause();
        untilLoaded(launch(), base + "/last");
    }

    /**
     * Invite opens a chooser around a send intent that carries the store address for this package.
     */
    @Test
    public void invitesWithStoreLink() {
        MainScreen activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_invite);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Launched twice because the rating dialog is expected on a later launch. hasRated changes
     * from "0" to "1" once a rating is set.
     */
    @Test
    public void ratesInStoreAndRatingMarksAppRated() {
        launch();
        MainScreen activity = launch();
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("0", activity.hasRated());
        dialog.getRatingBarView().setRating(5);
        assertEquals("1", activity.hasRated());

        // Tab 3 opens the app's page in the store app.
        tab(activity, 3);
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * The more menu item opens the privacy policy page in a viewer.
     */
    @Test
    public void opensPrivacyPolicy() {
        MainScreen activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_more);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.privacy-policy.example/public/privacy_policy.html", intent.getDataString());
    }

    /**
     * The list body is read from stubs/moreapps.json, relative to the working directory. The
     * expected names show it holds two apps.
     */
    @Test
    public void listsOtherAppsAndShowsOneInPopup() throws Exception {
        serve("/moreApp", "application/json", new String(Files.readAllBytes(Paths.get("stubs/moreapps.json")), StandardCharsets.UTF_8));
        MainScreen activity = launch();
        // A dialog appears once the list arrives. It is the popup for one of the two apps, and
        // either may be shown.
        until(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(Arrays.asList("Photo Editor", "Music Player"), activity.appName);
        RecyclerView strip = activity.findViewById(R.id.recyclerview_moreapps);
        until(() -> strip.getChildCount() == 2);
        // Tapping the second strip item opens that app's store address.
        strip.getChildAt(1).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.music",
                shadowOf(activity).getNextStartedActivity().getDataString());

        Dialog popup = ShadowDialog.getLatestDialog();
        String title = ((TextView) popup.findViewById(R.id.tvAdtitle)).getText().toString();
        assertTrue(title, title.equals("Edit your photos") || title.equals("Play your music"));
        // Install opens the shown app's link and closes the popup.
        popup.findViewById(R.id.btnInstallNow).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith(title.startsWith("Edit") ? "photo" : "music"));
        assertFalse(popup.isShowing());
    }

    /**
     * Two failures: a success flag of false, and a null body that closes the connection without an
     * answer.
     */
    @Test
    public void moreAppsRefusedOrFailedShowAdAreaAlone() throws Exception {
        for (String body : new String[]{"{\"success\":false}", null}) {
            // The gate holds the answer back so the ad area can be hidden first. After the failure
            // it must become visible again, with no app names and no popup.
            pages.put("/moreApp", new String[]{"application/json", body, "gated"});
            gate = new CountDownLatch(1);
            MainScreen activity = launch();
            activity.relAd.setVisibility(View.GONE);
            gate.countDown();
            until(() -> activity.relAd.getVisibility() == View.VISIBLE);
            assertTrue(activity.appName.isEmpty());
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertNull(dialog.findViewById(R.id.tvAdtitle));
            }
        }
    }

    /**
     * The ad container must hold the imported library's Banner, and an interstitial request must
     * not throw.
     */
    @Test
    public void adsFallBackToStartAppBannerWithoutCrash() {
        MainScreen activity = launch();
        assertTrue(((ViewGroup) activity.findViewById(R.id.ad_container)).getChildAt(0) instanceof Banner);
        activity.showInterstitialAds();
    }
}
