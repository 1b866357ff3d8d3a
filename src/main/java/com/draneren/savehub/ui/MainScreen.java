/*
 * Runs the app's main browsing screen: a home panel of bookmarks and shortcut buttons, an in-app
 * WebView, video detection on loaded pages, download dialogs, and banner and interstitial ads. A
 * typed, pasted or chosen address goes through reloadURL, which checks reachability with IsOnline
 * before the WebView loads it. The WebView callbacks then keep strURL, strTitle and the address
 * bar in step with the page and fill listVideos. They do this by probing each loaded resource, or
 * by asking the Dailymotion page or the Vimeo extractor for stream addresses. The download button
 * reads listVideos to pick a dialog, and downloadVideo starts a DownloadAsync task. onCreate must
 * bind the views before any listener or loader touches them.
 */
package com.draneren.savehub.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.bumptech.glide.Glide;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hub.video.xvideo.draneren.downloader.free.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.draneren.savehub.AppConfig;
import com.draneren.savehub.Module.MoreApps.MoreAppDataStore;
import com.draneren.savehub.Module.MoreApps.MoreAppsSuccess;
import com.draneren.savehub.controller.adapter.GridViewHomeAdapter;
import com.draneren.savehub.controller.database.HisBookHelper;
import com.draneren.savehub.controller.service.DownloadAsync;
import com.draneren.savehub.controller.service.DownloadDailyMotion;
import com.draneren.savehub.controller.util.MyArrayList;
import com.draneren.savehub.controller.util.URLUtils;
import com.draneren.savehub.inteerfaces.RequestInterface;
import com.draneren.savehub.model.TaskItem;
import com.draneren.savehub.model.URLItem;
import com.draneren.savehub.model.URLVideo;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import vimeoextractor.OnVimeoExtractionListener;
import vimeoextractor.VimeoExtractor;
import vimeoextractor.VimeoVideo;

/**
 * Besides its own fields, it shares static state with other screens: isHome tells whether the home
 * panel is up, and listAsync with ID_NOTIFICATION track the download tasks started here.
 */
public class MainScreen extends AppCompatActivity {
    /**
     * Request codes for the bookmarks and history screens. onActivityResult compares against them
     * to tell which screen returned an address.
     */
    private final int REQUEST_BOOKMARKS = 1;
    private final int REQUEST_HISTORY = 2;
    /**
     * Has the same value as REQUEST_BOOKMARKS, but permission results come back through
     * onRequestPermissionsResult and not onActivityResult, so the two never meet.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;
    /**
     * Others variable
     */
    public static boolean isHome = true;
    /**
     * loadSettings re-reads this on every onPostResume. finishedPage adds a history row only while
     * it is true.
     */
    private boolean isHistory = true;

    /**
     * list
     */
    public ArrayList<URLVideo> listVideos = new ArrayList<>();
    /**
     * Filled from the database in initHome and appended to by updateHomeAfterAddBookmarks. The
     * home grid adapter holds this same list object, so it must be replaced only together with a
     * new adapter.
     */
    public ArrayList<URLItem> listBookmarks;

    /**
     * value
     */
    public String strURL = "";
    /**
     * Title of the current page. The download dialogs use it as a label, and downloadVideo passes
     * it to DownloadAsync with the video address.
     */
    private String strTitle = "";
    /**
     * Last page addresses handed to checkDailymotion and checkVimeo. History updates can fire
     * several times for one address, and comparing with these stops a repeated fetch for the same
     * page.
     */
    public String dailymotionURLLast = "", vimeoURLLast = "";
    /**
     * Set in onPause when a YouTube page is open and reloaded in onResume. An empty string means
     * there is nothing to restore.
     */
    private String appWebViewTempUrl = "";
    private int appversioncode = 1;
    /**
     * static
     */
    public static ArrayList<TaskItem> listAsync = new ArrayList<>();
    /**
     * Incremented before each use, so the first download gets 201 and the next 202. Being static,
     * the count keeps rising for the life of the process, even across new instances of this
     * activity.
     */
    public static int ID_NOTIFICATION = 200;

    /**
     * UIs
     */
    public EditText etInput;
    private HisBookHelper dbHelper;
    private BaseAdapter adapterBookmarks;
    public FloatingActionButton fab;
    private Handler mHandler;
    String TAG = "myLog";
    public ProgressBar mProgressBar;
    /**
     * Made visible when a navigation starts (shouldOverrideUrlLoading) and hidden again once page
     * progress reaches 100.
     */
    public FrameLayout mFrameLayout;
    private RecyclerView recyclerView;
    private InflateMoreApps moreAppsAdapter;
    /**
     * Compared with the ids returned by the more-apps service to leave out the matching entry. It
     * is also sent as the appId query value.
     */
    public int staticid = 2;
    /**
     * appName, appLink and appIcon are parallel lists: index i in each describes the same app.
     * InflateMoreApps holds these same objects, so they must always grow together.
     */
    public ArrayList<String> appName;
    private ArrayList<String> appLink;
    private ArrayList<String> appIcon;
    /**
     * Never changed here. checkTimer only logs it.
     */
    private boolean timerComplete = false;
    /**
     * Shown with the home panel and hidden by hideHome. Any reply, failure or exception from the
     * more-apps request forces it visible.
     */
    public RelativeLayout relAd;
    private RelativeLayout rlHome;
    private GridView gvHome;
    private LinearLayout llDownload, llHistory, llSettings, llRate;
    public WebView wvHome;
    private  TextView tvAdMsg, tvAdtitle;
    /**
     * Interstitial loaded through the Google Mobile Ads SDK. showFBInter tries it before or after
     * the Audience Network one (interstitialAd), depending on AppConfig.AD_NETWORK.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private  ImageView imgAppLink;
    private Button vimeobutt,dailymotionbutt,fbbutt,instabutt,liveleaksbutt,giftbutt,pastebutton,gobutt;
    /**
     * StartApp interstitial, the last fallback in showFBInter. It is also loaded again there when
     * no network has an ad ready.
     */
    private StartAppAd startAppAd;
    public EditText urledittext;
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    private AdView mAdView;
    private Button btnInstallNow;
    private NativeAdLayout nativeAdLayout;



    /**
     * Opens the downloads list screen without expecting a result, unlike the history and bookmarks
     * screens.
     */
    public void goToDownloads(){
        Intent myIntent = new Intent(this, DownloadVue.class);
        startActivity(myIntent);
    }
    /**
     * Activity override
     */
    public  void onCreate(Bundle savedInstanceState) {
        // The order of the calls below matters. Views are looked up only after setContentView.
        // initActionBar binds etInput and dbHelper is created before showHome, which clears
        // etInput and reads bookmarks. getWidget runs before setWidget and showHome, which use the
        // widgets it binds. moreAppList builds the adapter that the getMoreApps callback notifies.
        // The ad SDKs are set up before the first ad object is created.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Tabs are numbered in the order they are added: 0 Downloads, 1 History, 2 Settings, 3
        // Rate. The listener below switches on these positions, so reordering the items means
        // changing both places.
        BottomNavigationBar bottomNavigationBar = findViewById(R.id.bottom_navigation_bar);
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.vidbutton, "Downloads"))
                .addItem(new BottomNavigationItem(R.drawable.ic_nav_history, "History"))
                .addItem(new BottomNavigationItem(R.drawable.ic_nav_settings, R.string.nav_settings))
                .addItem(new BottomNavigationItem(R.drawable.ic_nav_rateus, R.string.nav_rate_app))
                .setMode(BottomNavigationBar.MODE_FIXED)
                .setInActiveColor(R.color.white)
                .setActiveColor(R.color.insta)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_RIPPLE)
                .setFirstSelectedPosition(0)
                .initialise();


        // Turns off StrictMode's thread checks for the main thread, so network or disk work done
        // on it is not flagged or penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // These lists must exist before moreAppList passes them to the adapter and before the
        // more-apps reply adds entries to them.
        appName = new ArrayList<>();
        appLink = new ArrayList<>();
        appIcon = new ArrayList<>();

        // Must run before showHome, because showHome writes to etInput, which is bound here.
        initActionBar();
        dbHelper = HisBookHelper.getInstance(MainScreen.this);
        TaskUP.SchedulePeriodicJob();

        // Each ad SDK is initialised before any ad object from it is created in the loaders below.
        // StartApp is given AppConfig.SA_ID, and its splash ad is turned off.
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this);
        StartAppSDK.init(this, AppConfig.SA_ID, true);
        StartAppAd.disableSplash();
        startAppAd = new StartAppAd(this);

        loadSAInter();
        loadAdmobInter();
        initBannerAds();
        loadInter();
        getWidget();
        setWidget();
        moreAppList();
        getMoreApps();
        showHome();

        // Downloads and History also try an interstitial when their tab becomes selected, Settings
        // and Rate do not. Reselecting a tab opens the same screen without an ad.
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                if (position == 0) {
                    goToDownloads();
                    showInterstitialAds();

                } else if (position == 1) {
                    Intent intent = new Intent(MainScreen.this, HistoryVue.class);
                    startActivityForResult(intent, REQUEST_HISTORY);
                    showInterstitialAds();
                } else if (position == 2) {
                    Intent intent = new Intent(MainScreen.this, SettingsActivity.class);
                    startActivity(intent);
                } else if (position == 3) {
                    rateApp();
                }
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
                if (position == 0) {
                    goToDownloads();
                } else if (position == 1) {
                    Intent intent = new Intent(MainScreen.this, HistoryVue.class);
                    startActivityForResult(intent, REQUEST_HISTORY);
                } else if (position == 2) {
                    Intent intent = new Intent(MainScreen.this, SettingsActivity.class);
                    startActivity(intent);
                } else if (position == 3) {
                    rateApp();
                }
            }
        });


        // Opens the start-up page only when an active network exists. Without one the user gets a
        // toast and the home panel stays.
        if (isInternetConnection()) {
            firstOpen();
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }
        // Asks for external storage write access at each start while it is missing.
        // onRequestPermissionsResult closes the activity if it is refused.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);

        }

        // Three cases. If the user has already rated, no dialog appears. If AppConfig.RATE is "1"
        // and they have not rated, the first dialog opens. Otherwise the session-based dialog is
        // built. For example, RATE "0" with hasRated "0" falls to the else branch.
        if ("1".equals(AppConfig.RATE) || "1".equals(hasRated())) {
//do rate act
            if (!"1".equals(hasRated())) {
                // Both dialogs record a rating through heRated as soon as a star value is picked,
                // so the dialog stops appearing on later starts. Form feedback is ignored.
                RatingDialog ratingDialog = new RatingDialog.Builder(this)
                        .title(AppConfig.RATE_CONTENT)
                        .titleTextColor(R.color.black)
                        .positiveButtonText(" ")
                        .negativeButtonText("Never")
                        .positiveButtonTextColor(R.color.black)
                        .negativeButtonTextColor(R.color.grey_500)
                        .ratingBarColor(R.color.yellow)
                        .playstoreUrl("https://play.google.com/store/apps/details?id=" + getPackageName())
                        .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                            @Override
                            public void onFormSubmitted(String feedback) {
                            }
                        }).onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                            @Override
                            public void onRatingSelected(float rating, boolean thanksToUser) {
                                heRated();
                            }
                        })
                        .build();
                // Keeps the dialog open when the user taps outside it, so it closes only through
                // its own buttons.
                ratingDialog.setCanceledOnTouchOutside(false);
                ratingDialog.show();
            }
        } else {
//do not rate act
            RatingDialog ratingDialog = new RatingDialog.Builder(this)
                    .session(2)
                    .title("Please Rate us, Thanks.")
                    .titleTextColor(R.color.black)
                    .positiveButtonText("Not Now")
                    .negativeButtonTextColor(R.color.grey_500)
                    .ratingBarColor(R.color.yellow)
                    .playstoreUrl("https://play.google.com/store/apps/details?id=" + getPackageName())
                    .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                        @Override
                        public void onFormSubmitted(String feedback) {
                        }
                    }).onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                        @Override
                        public void onRatingSelected(float rating, boolean thanksToUser) {
                            heRated();
                        }
                    })
                    .build();

            ratingDialog.show();
        }
        // Builds the update dialog last, after the rating dialogs.
        checkUpdate();

    }
    /**
     * Only writes timerComplete to the log.
     */
    private void checkTimer() {
        Log.e(TAG, "checkTimer: " + timerComplete);


    }

    /**
     * setWidget
     */
    private void setWidget() {
        gobutt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the bar under the shortcuts (urledittext), not the toolbar field etInput.
                // Both feed reloadURL.
                reloadURL(urledittext.getText().toString());

            }
        });
        giftbutt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Each site shortcut starts loading through reloadURL and then tries to show an
        // interstitial over it.
        vimeobutt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadURL("https://vimeo.com");
                showInterstitialAds();
            }
        });

        dailymotionbutt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadURL("https://dailymotion.com");
                showInterstitialAds();
            }
        });

        fbbutt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadURL("https://m.facebook.com");
                showInterstitialAds();
            }
        });

        instabutt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadURL("https://instagram.com");
                showInterstitialAds();
            }
        });

        liveleaksbutt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadURL("https://liveleak.com");
                showInterstitialAds();
            }
        });

        pastebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies only the first item of a plain-text clip. Any failure reading the clip,
                // such as an item without text, shows the toast instead of crashing.
                try {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    if (clipboard.hasPrimaryClip()
                            && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        urledittext.setText(clipboard.getPrimaryClip().getItemAt(0).getText().toString());
                    }

                } catch (Exception e) {
                    Toast.makeText(MainScreen.this, "Something went wrong paste URL Correctly", Toast.LENGTH_LONG).show();
                }
            }
        });


        // Picks a dialog from the videos found on the current page so far. It can be empty, one or
        // many (see onClickDownloadView).
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickDownloadView(listVideos);
                showInterstitialAds();
            }
        });

        llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToDownloads();
                showInterstitialAds();

            }
        });
        llHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainScreen.this, HistoryVue.class);
                startActivityForResult(intent, REQUEST_HISTORY);
                showInterstitialAds();

            }
        });

        llSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainScreen.this, SettingsActivity.class);
                startActivity(intent);
                showInterstitialAds();

            }
        });
        llRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateApp();
            }
        });
        // JavaScript and file access are turned on before any page loads, because these settings
        // affect later loads.
        WebSettings webSettings = wvHome.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            // The HTML5 storage setters are called by reflection inside one try. A failure at one
            // call skips the ones after it, while the ones before it stay applied.
            try {
                Log.d(TAG, "Enabling HTML5-Features");
                Method m1 = WebSettings.class.getMethod("setDomStorageEnabled", boolean.class);
                m1.invoke(webSettings, Boolean.TRUE);

                Method m2 = WebSettings.class.getMethod("setDatabaseEnabled", boolean.class);
                m2.invoke(webSettings, Boolean.TRUE);

                Method m3 = WebSettings.class.getMethod("setDatabasePath", String.class);
                // Local storage is pointed at the app's own databases and cache folders under its
                // package directory.
                m3.invoke(webSettings, "/data/data/" + getPackageName() + "/databases/");

                Method m4 = WebSettings.class.getMethod("setAppCacheMaxSize", long.class);
                // 1024 * 1024 * 8 gives a cap of 8,388,608 bytes (8 MB).
                m4.invoke(webSettings, 1024 * 1024 * 8);

                Method m5 = WebSettings.class.getMethod("setAppCachePath", String.class);
                m5.invoke(webSettings, "/data/data/" + getPackageName() + "/cache/");

                Method m6 = WebSettings.class.getMethod("setAppCacheEnabled", boolean.class);
                m6.invoke(webSettings, Boolean.TRUE);

                Log.d(TAG, "Enabled HTML5-Features");
            } catch (NoSuchMethodException e) {
                Log.e(TAG, "Reflection fail", e);
            } catch (InvocationTargetException e) {
                Log.e(TAG, "Reflection fail", e);
            } catch (IllegalAccessException e) {
                Log.e(TAG, "Reflection fail", e);

            }
        }


        // Each progress step shows the bar and sets its value. At 100 the loading overlay is
        // hidden, and the next shouldOverrideUrlLoading shows it again.
        wvHome.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(progress);
                if (progress == 100) {
                    mFrameLayout.setVisibility(View.GONE);
                }
            }
        });

        wvHome.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mFrameLayout.setVisibility(View.VISIBLE);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                startedPage(url, view.getTitle());
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                // The platform calls this from API level 23 onward. It keeps the address bar
                // current once the new page first draws.
                super.onPageCommitVisible(view, url);
                loadingPage(url, view.getTitle());
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Client-side navigation in single-page sites can change the address without a new
                // page start, so the Dailymotion and Vimeo checks run here. The last-address
                // fields stop a second fetch when this fires again for the same URL.
                super.doUpdateVisitedHistory(view, url, isReload);
                loadingPage(url, view.getTitle());
                if (url.contains("dailymotion.com") && !dailymotionURLLast.equals(url)) {
                    dailymotionURLLast = url;
                    checkDailymotion(url);
                }
                if (url.contains("vimeo.com") && !vimeoURLLast.equals(url)) {
                    vimeoURLLast = url;
                    checkVimeo(url);
                }
            }

            // Records the finished page in history when isHistory is set. It is not annotated, but
            // it still overrides the WebViewClient callback.
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                finishedPage(url, view.getTitle());
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // The test uses strURL, the page address, and not the resource address. Resources
                // on pages from the listed hosts are never probed, because those hosts get their
                // own lookups or are blocked.
                super.onLoadResource(view, url);
                Log.d("myLog", url);
                if (!strURL.contains("youtube.com") && !strURL.contains("soundcloud.com") &&
                        !strURL.contains("dailymotion.com") && !strURL.contains("vimeo.com")) {
                    checkVideo(url);
                }
            }
        });
    }

    /**
     * Binds only the views owned by this layout area. etInput and the toolbar are bound in
     * initActionBar.
     */
    private void getWidget() {
        relAd = findViewById(R.id.rel_ad);
        recyclerView = findViewById(R.id.recyclerview_moreapps);

        fab = findViewById(R.id.fabDownload);
        rlHome = findViewById(R.id.rlHome);
        gvHome = findViewById(R.id.gvHome);
        llDownload = findViewById(R.id.llDownload);
        llHistory = findViewById(R.id.llHistory);
        llSettings = findViewById(R.id.llSettings);
        llRate = findViewById(R.id.llRate);
        wvHome = findViewById(R.id.wv_home);
        mFrameLayout = findViewById(R.id.frameLayout);
        mProgressBar = findViewById(R.id.progressBar);
        imgAppLink = findViewById(R.id.img_applink);
        vimeobutt = findViewById(R.id.vimeobutt);
        dailymotionbutt = findViewById(R.id.dailymotionbutt);
        fbbutt = findViewById(R.id.fbbutt);
        instabutt = findViewById(R.id.instabutt);
        liveleaksbutt = findViewById(R.id.liveleakbutt);
        giftbutt = findViewById(R.id.giftbutt);
        pastebutton = findViewById(R.id.pastebutton);
        gobutt = findViewById(R.id.gobutt);
        urledittext = findViewById(R.id.urledittext);

    }

    /**
     * Action override
     */
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the storage request is handled. An empty or refused result closes the activity, so
        // the app never runs without write access.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    finish();
                }
            }
        }
    }

    /**
     * checking internet
     */
    private boolean isInternetConnection() {
        // Counts any active network as online, even one that is still connecting. IsOnline checks
        // more strictly, with isConnectedOrConnecting.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null;
    }

    /**
     * init UI support actionbar
     */
    private void initActionBar() {
        // The up arrow shown here is handled as "go back in the WebView" by onOptionsItemSelected
        // under android.R.id.home.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        etInput = findViewById(R.id.et_input);
        // The field starts out unable to take focus, so no keyboard appears until it is touched.
        // The touch listener turns focus on, and hideSoftKeyboard turns it off again after a load.
        etInput.setFocusableInTouchMode(false);
        etInput.setFocusable(false);

        etInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                etInput.setFocusableInTouchMode(true);
                etInput.setFocusable(true);
                // Returning false lets the EditText go on with its normal touch handling, such as
                // placing the cursor, after focus is enabled.
                return false;
            }
        });

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter arrives with a KeyEvent. Soft keyboard actions may pass null
                // for the event, so the IME Done action id is checked separately.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    hideSoftKeyboard(MainScreen.this, etInput);
                    strURL = etInput.getText().toString();
                    reloadURL(strURL);
                }
                return false;
            }
        });
    }

    private void firstOpen() {
        // settings_start_up_page picks the start page: 0 does nothing, 1 loads the saved home page
        // (default "about:blank"), 2 loads the last address that saveLastPage stored in the
        // separate video_downloader_main file.
        SharedPreferences sharedPreferences = getSharedPreferences("video_downloader_settings", Context.MODE_PRIVATE);
        String homepage = sharedPreferences.getString("settings_home_page_url", "about:blank");
        int homeAction = sharedPreferences.getInt("settings_start_up_page", 0);

        if (homeAction == 1) {
            reloadURL(homepage);
        }
        if (homeAction == 2) {
            sharedPreferences = getSharedPreferences("video_downloader_main", Context.MODE_PRIVATE);
            String lastPageUrl = sharedPreferences.getString("settings_last_page_url", "");
            reloadURL(lastPageUrl);
        }
    }

    private void initHome() {
        // Reads the rows flagged 1, the flag addToBookmarks writes (history rows use 0). It builds
        // a new adapter every time, so each showHome re-reads the database.
        listBookmarks = dbHelper.getItems(1);
        adapterBookmarks = new GridViewHomeAdapter(this, listBookmarks);
        gvHome.setAdapter(adapterBookmarks);
        gvHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the bookmark by grid position. This holds only while listBookmarks and
                // the adapter stay the same list.
                reloadURL(listBookmarks.get(position).getUrl());
            }
        });
    }

    private void showHome() {
        // Static, so its value is shared by every instance and read by onBackPressed to decide
        // whether Back leaves the activity.
        isHome = true;
        rlHome.setVisibility(View.VISIBLE);
        relAd.setVisibility(View.VISIBLE);

        // Stops the WebView's current load and clears the address bar. The WebView keeps its back
        // history, so leaving home later can go back again.
        wvHome.stopLoading();
        etInput.setText("");
        System.out.println("rel home visibility " + " show home:" + rlHome.isShown());
        initHome();
    }

    private void hideHome() {
        // Hides the home panel and the more-apps ad row. reloadURL calls this before every load so
        // the WebView area shows.
        isHome = false;
        rlHome.setVisibility(View.GONE);
        relAd.setVisibility(View.GONE);

        System.out.println("rel home visibility :" + rlHome.isShown());
        System.out.println("rel home web visibility :" + wvHome.isShown());
    }

    private void getMoreApps() {
        // The lenient Gson accepts slightly malformed JSON from the more-apps service. Connect and
        // read timeouts are each 100 seconds.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();


        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS).build();


        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(AppConfig.MORE_APPS_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(this::runOnUiThread)
                .build();


        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        // The path and query are relative to AppConfig.MORE_APPS_URL. The appId value is staticid.
        Call<MoreAppsSuccess> call = requestInterface.moreApps("moreApp?app_platform_id=2&appId=" + staticid);


        call.enqueue(new Callback<MoreAppsSuccess>() {


            @Override
            public void onResponse(Call<MoreAppsSuccess> call, Response<MoreAppsSuccess> response) {

                try {
                    // A null body throws a NullPointerException here, which the catch below turns
                    // into showing relAd.
                    if (!response.body().getSuccess()) {
                        relAd.setVisibility(View.VISIBLE);
                        Log.d(TAG, "api error: " + response.body().getSuccess());
                    } else if (response.body().getApps().size() > 0) {
                        ArrayList<Integer> integerArrayList = new ArrayList<>();
                        for (int i = 0; i < response.body().getApps().size(); i++) {
                            // Leaves out the entry whose id equals staticid. The indices of the
                            // kept entries are collected for the random pick below.
                            if (response.body().getApps().get(i).getId() != staticid) {
                                System.out.println("id ;" + response.body().getApps().get(i).getId());
                                integerArrayList.add(i);
                                appName.add(response.body().getApps().get(i).getName());
                                appLink.add(response.body().getApps().get(i).getLink());
                                appIcon.add(response.body().getApps().get(i).getIcon_url());
                            }

                        }
                        // The adapter holds the same three lists, so one notify shows every entry
                        // just added.
                        moreAppsAdapter.notifyDataSetChanged();


                        Random random = new Random();

                        System.out.println("avaliable list :" + integerArrayList.toString());

                        if (integerArrayList.size() > 0) {
                            // Picks one kept index at random. With kept indices [0, 2, 3],
                            // nextInt(3) returning 1 gives pos 2, the third app in the reply.
                            int pos = integerArrayList.get(random.nextInt(integerArrayList.size()));
                            int appId = response.body().getApps().get(pos).getId();

                            if (appId != staticid) {

                                String appName = response.body().getApps().get(pos).getName();
                                String appIcon = response.body().getApps().get(pos).getIcon_url();
                                String appUrl = response.body().getApps().get(pos).getLink();
                                String adMsg = response.body().getApps().get(pos).getMessge_of_ad();
                                String adTitle = response.body().getApps().get(pos).getTitle_of_ad();

                                MoreAppDataStore moreAppDataStore = new MoreAppDataStore();
                                moreAppDataStore.setId(appId);
                                moreAppDataStore.setAppname(appName);
                                moreAppDataStore.setAppicon(appIcon);
                                moreAppDataStore.setAppurl(appUrl);
                                moreAppDataStore.setAdTitle(adTitle);
                                moreAppDataStore.setAdMsg(adMsg);
                                System.out.println("ad title :" + moreAppDataStore.getAdTitle());
                                // Shows the chosen app's promotional dialog and keeps the ad row
                                // visible.
                                showPopUpDialog(moreAppDataStore);
                                relAd.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                } catch (Exception e) {
                    relAd.setVisibility(View.VISIBLE);
                    Log.d(TAG, "api exception : " + e.toString());
                    Log.d(TAG, "api exception local: " + e.getLocalizedMessage());
                }


            }

            @Override
            public void onFailure(Call<MoreAppsSuccess> call, Throwable t) {
                relAd.setVisibility(View.VISIBLE);

                Log.d(TAG, "api fail: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Horizontal list of the apps returned by the more-apps request. It reads the three parallel
     * lists it was given and opens an app's link when its row is tapped.
     */
    private class InflateMoreApps extends RecyclerView.Adapter<InflateMoreApps.Holder> {

        private final ArrayList<String> iconList;
        private final ArrayList<String> nameList;
        public final ArrayList<String> linkList;
        private final Context contextvalue;


        public InflateMoreApps(Context contextvalue, ArrayList<String> nameList, ArrayList<String> linkList, ArrayList<String> iconList) {
            this.contextvalue = contextvalue;
            this.iconList = iconList;
            this.nameList = nameList;
            this.linkList = linkList;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_more_apps, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {

            // Glide loads the icon address into the row image without blocking the UI thread.
            Glide.with(contextvalue).load(Uri.parse(iconList.get(position))).into(holder.img);
            // The name comes from the outer appName list, which is the same object moreAppList
            // passes in as nameList.
            holder.tvAppname.setText("" + appName.get(position));

            holder.linearMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Uses the position captured at bind time. Any failure while starting the
                        // view intent is only logged.
                        String url = linkList.get(position);
                        startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("" + url)));

                    } catch (Exception e) {
                        Log.d(TAG, "onClick: " + e.getLocalizedMessage());
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            // The icon list sets the count. This matches the others only while all three lists
            // grow in step, as getMoreApps keeps them.
            return iconList.size();
        }

        public class Holder extends RecyclerView.ViewHolder {

            public final ImageView img;
            public final TextView tvAppname;
            public final LinearLayout linearMain;

            public Holder(View itemView) {
                super(itemView);
                linearMain = itemView.findViewById(R.id.linear_main);
                img = itemView.findViewById(R.id.img_view);
                tvAppname = itemView.findViewById(R.id.tv_appname);


            }

        }
    }

    public void startedPage(String url, String title) {
        // A YouTube address shows a warning and is replaced by a new load through reloadURL. The
        // early return leaves the list and fields as they were for the blocked address.
        System.out.println("star loading:" + url + "title :" + title);
        if (url.toLowerCase().contains("youtube.com")) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.warning))
                    .setMessage(getString(R.string.war_youtube_not_allowed))
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
            reloadURL("https://google.com");
            return;
        }
        // Each new page starts with no detected videos. checkVideo and the site lookups fill the
        // list again from here.
        listVideos.clear();
        strTitle = title;
        strURL = url;
        etInput.setText(url);
    }

    public void loadingPage(String url, String title) {
        // Updates the shared page fields and the address bar without touching listVideos, since it
        // runs several times within one page.
        strTitle = title;
        strURL = url;
        etInput.setText(url);
    }

    public void finishedPage(String url, String title) {
        strTitle = title;
        strURL = url;
        etInput.setText(url);
        // Adds a history row (flag 0) on every finished load while history is on, including
        // reloads of the same address.
        if (isHistory) {
            dbHelper.insert(new URLItem(strTitle, strURL, 0));
        }
    }

    /**
     * load url
     */
    public void reloadURL(String url) {
        // The YouTube test is case-insensitive. After the warning, the recursive load of the
        // search home page cannot come back here, because that address never contains
        // "youtube.com".
        if (url.toLowerCase().contains("youtube.com")) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.warning))
                    .setMessage(getString(R.string.war_youtube_not_allowed))
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
            reloadURL("https://google.com");
        } else {
            // The home panel is hidden at once, before the reachability check finishes, so the
            // WebView area shows while IsOnline runs.
            hideHome();
            // IsOnline runs off the main thread and decides whether to load the address or a web
            // search for it.
            new IsOnline().execute(url);
        }
        System.out.println("rel 1home visibility :" + rlHome.isShown());
        System.out.println("rel 1home web visibility :" + wvHome.isShown());
    }

    public void checkVideo(final String str) {
        // Each resource gets its own background thread, because opening a connection and reading
        // headers blocks. Results reach listVideos only through runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                URL url = null;

                try {
                    // A malformed address throws MalformedURLException, a subclass of IOException,
                    // so url stays null and nothing else happens.
                    url = new URL(str);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                URLConnection conn = null;

                try {
                    if (url != null) {
                        // openConnection does not contact the server. Reading the Content-Type
                        // header below is what sends the request.
                        conn = url.openConnection();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (conn != null) {
                    String type = conn.getHeaderField("Content-Type");
                    if (type != null) {
                        // Any content type containing "video" counts, for example "video/mp4".
                        if (type.contains("video")) {
                            Log.d("myLogVideo", str);
                            // The size is rounded down to one decimal place in MB. A length of
                            // 5,242,880 bytes gives 5.0 * 10 = 50, and 50 / 10 = 5.0, shown as
                            // "5.0 MB". An unknown length (-1) comes out negative.
                            int temp = (int) ((double) conn.getContentLength() / (1024 * 1024) * 10);
                            double size = (double) temp / 10;
                            // Needs at least 0.2 MB, about 209,716 bytes, since 0.1 itself fails
                            // the test. This drops tiny clips and unknown lengths.
                            if (size > 0.1) {
                                URLVideo urlVideo = new URLVideo(str, size + " MB");
                                // The duplicate check and list change run on the UI thread, where
                                // the other writers of listVideos also run. The button turns green
                                // once a new video is added.
                                runOnUiThread(() -> {
                                    if (!MyArrayList.CheckExist(listVideos, urlVideo)) {
                                        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00E676")));
                                        fab.setRippleColor(Color.RED);

                                        listVideos.add(urlVideo);
                                    }
                                });
                            }
                        }
                    }
                    // Only HTTP connections can be disconnected. Other connection types are left
                    // as they are.
                    if (conn instanceof HttpURLConnection) {
                        ((HttpURLConnection) conn).disconnect();
                    }
                }
            }
        }.start();
    }

    public void checkDailymotion(final String url) {
        // Starts this page's video list fresh, before the asynchronous page fetch adds quality
        // entries.
        listVideos.clear();
        // Spaces are removed before the address pattern is matched. No match shows a toast and
        // stops, without any request.
        String reform = url.replaceAll(" ", "");
        if (DownloadDailyMotion.getRegexBack(reform, "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)").isEmpty()) {
            Toast.makeText(this, "Please Check Url. if correct!", Toast.LENGTH_SHORT).show();
            return;
        }
        String ur = DownloadDailyMotion.getRegexBack(reform, "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)");
        AsyncHttpClient client = new AsyncHttpClient();
        // The page is fetched with a desktop browser user agent, and its HTML is searched for the
        // quality table.
        client.setUserAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/48.0.2564.109 Safari/537.36");
        client.get(ur, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (responseString != null) {
                    // The pattern stops before the closing "}]}", so it is appended again below to
                    // make the text parse as a JSON object. An empty match stays empty, and each
                    // parse below then fails and is caught.
                    String split = DownloadDailyMotion.getRegexBack(responseString, "\"qualities\":((.+?))\\}\\]\\}");

                    if (!split.isEmpty()) {
                        split += "}]}";
                    }
                    // Each quality has its own try, because getJSONArray throws on a missing key.
                    // A page without a "380" entry skips only that entry.
                    try {

                        JSONObject reader = new JSONObject(split);
                        if (reader.getJSONArray("360") != null) {
                            // Takes the element at index 1 of each quality array as the stream
                            // address.
                            String sdUrl = reader.getJSONArray("360").getJSONObject(1).getString("url");
                            if (sdUrl != null) {
                                URLVideo urlVideo = new URLVideo(sdUrl, "360p");
                                if (!MyArrayList.CheckExist(listVideos, urlVideo)) {
                                    listVideos.add(urlVideo);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {

                        JSONObject reader = new JSONObject(split);
                        if (reader.getJSONArray("380") != null) {
                            String sdUrl = reader.getJSONArray("380").getJSONObject(1).getString("url");
                            if (sdUrl != null) {
                                URLVideo urlVideo = new URLVideo(sdUrl, "380p");
                                if (!MyArrayList.CheckExist(listVideos, urlVideo)) {
                                    listVideos.add(urlVideo);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {

                        JSONObject reader = new JSONObject(split);
                        if (reader.getJSONArray("480") != null) {
                            String sdUrl = reader.getJSONArray("480").getJSONObject(1).getString("url");
                            if (sdUrl != null) {
                                URLVideo urlVideo = new URLVideo(sdUrl, "480p");
                                if (!MyArrayList.CheckExist(listVideos, urlVideo)) {
                                    listVideos.add(urlVideo);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {

                        JSONObject reader = new JSONObject(split);
                        if (reader.getJSONArray("720") != null) {
                            String hdUrl = reader.getJSONArray("720").getJSONObject(1).getString("url");
                            if (hdUrl != null) {
                                URLVideo urlVideo = new URLVideo(hdUrl, "720p");
                                if (!MyArrayList.CheckExist(listVideos, urlVideo)) {
                                    listVideos.add(urlVideo);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {

                        JSONObject reader = new JSONObject(split);
                        if (reader.getJSONArray("1080") != null) {
                            String hdUrl = reader.getJSONArray("1080").getJSONObject(1).getString("url");
                            if (hdUrl != null) {
                                URLVideo urlVideo = new URLVideo(hdUrl, "1080p");
                                if (!MyArrayList.CheckExist(listVideos, urlVideo)) {
                                    listVideos.add(urlVideo);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String error, Throwable t) {
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {
            }
        });
    }

    public void checkVimeo(final String url) {
        // Clears the list before the extractor runs. Only qualities present in the stream map are
        // added back.
        listVideos.clear();
        VimeoExtractor.getInstance().fetchVideoWithURL(url, null, new OnVimeoExtractionListener() {
            @Override
            public void onSuccess(VimeoVideo video) {
                // Streams are keyed by quality label, and an absent label gives null. That null is
                // why each add below is guarded.
                String hd1080p = video.getStreams().get("1080p");
                String hd720p = video.getStreams().get("720p");

                String rd540p = video.getStreams().get("540p");
                String rd360p = video.getStreams().get("360p");
                if (hd1080p != null) {
                    URLVideo urlVideo = new URLVideo(hd1080p, "1080p");
                    if (!MyArrayList.CheckExist(listVideos, urlVideo)) {
                        listVideos.add(urlVideo);
                    }
                }
                if (hd720p != null) {
                    URLVideo urlVideo = new URLVideo(hd720p, "720p");
                    if (!MyArrayList.CheckExist(listVideos, urlVideo)) {
                        listVideos.add(urlVideo);
                    }
                }
                if (rd540p != null) {
                    URLVideo urlVideo = new URLVideo(rd540p, "540p");
                    if (!MyArrayList.CheckExist(listVideos, urlVideo)) {
                        listVideos.add(urlVideo);
                    }
                }
                if (rd360p != null) {
                    URLVideo urlVideo = new URLVideo(rd360p, "360p");
                    if (!MyArrayList.CheckExist(listVideos, urlVideo)) {
                        listVideos.add(urlVideo);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }



    public void onClickDownloadView(ArrayList<URLVideo> listVideos) {

        // Zero videos shows a notice, one goes straight to the download-or-open dialog, and two or
        // more open a picker that leads to that same dialog.
        if (listVideos.size() <= 0) {
            dialogNotDetectVideo();
        } else if (listVideos.size() == 1) {
            dialogDetectOneVideo(listVideos.get(0));
        } else {
            dialogDetectManyVideo(listVideos);
        }
    }

    public void dialogDetectOneVideo(URLVideo video) {
        final String url = video.getUrl();
        // For site-specific entries the size field holds a quality label, so the message reads
        // like "title - 720p". For probed resources it reads like "title - 5.0 MB".
        String message = strTitle + " - " + video.getSize();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.ask_download));
        builder.setMessage(message);

        builder.setPositiveButton(getResources().getString(R.string.download), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadVideo(url);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openVideo(url);
                dialog.dismiss();
            }
        });


        builder.create().show();
    }

    public void openVideo(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setDataAndType(uri, "video/*");
        startActivity(intent);
    }

    public void downloadVideo(String url) {
        // The static counter is raised first, so each task gets its own id. The same id is stored
        // in listAsync next to the task.
        MainScreen.ID_NOTIFICATION++;
        DownloadAsync task = new DownloadAsync(MainScreen.this, MainScreen.ID_NOTIFICATION, strTitle, url);
        // Runs on the shared thread pool, so several downloads can proceed at once instead of
        // queuing on AsyncTask's default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        MainScreen.listAsync.add(new TaskItem(task, MainScreen.ID_NOTIFICATION));
    }

    private void dialogDetectManyVideo(final ArrayList<URLVideo> listVideos) {
        // Convert to string array
        final ArrayList<String> videoLabels = new ArrayList<>();
        for (int i = 0; i < listVideos.size(); i++) {
            // Labels are built in list order, so a tapped row's position indexes the same video in
            // listVideos.
            videoLabels.add(strTitle + " - " + listVideos.get(i).getSize());
        }

        // Create list view
        ListView lv = new ListView(this);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, videoLabels);
        lv.setAdapter(arrayAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.pick_video));
        builder.setView(lv);

        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final AlertDialog alertDialog = builder.create();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int pos,
                                    long id) {
                // Opens the single-video dialog for the chosen entry, then closes the picker so
                // only one dialog is left.
                dialogDetectOneVideo(listVideos.get(pos));
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });

        alertDialog.show();
    }

    // Dialog warning not detect video
    private void dialogNotDetectVideo() {
        // Shown when the download button is pressed before any video is detected on the current
        // page.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getResources().getString(R.string.notice));
        builder.setMessage(getResources().getString(R.string.tv_notice_not_detected));

        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // On the home panel, Back leaves the activity. On a page it steps back in the WebView
        // history and leaves only when there is nothing to go back to.
        if (isHome) {
            super.onBackPressed();
        } else {
            if (wvHome.canGoBack()) {
                wvHome.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Menu override
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow only steps back within the WebView and never leaves the
                // activity.
                if (wvHome.canGoBack()) {
                    wvHome.goBack();
                }
                break;
            case R.id.action_invite:
                shareApp();
                break;
            case R.id.action_bookmark:
                addToBookmarks();
                break;
            case R.id.action_open_bookmark:
                Intent intent = new Intent(this, BookmarksVue.class);
                startActivityForResult(intent, REQUEST_BOOKMARKS);
                break;
            // Does the same as the keyboard Done action: hides the keyboard, turns the field's
            // focus off, and loads what was typed.
            case R.id.action_load:
                hideSoftKeyboard(this, etInput);
                strURL = etInput.getText().toString();
                reloadURL(strURL);
                break;
            case R.id.action_home:
                showHome();
                break;
            case R.id.action_more:
                // Opens the privacy policy page in an outside browser, not in the in-app WebView.
                String url = "http://www.privacy-policy.example/public/privacy_policy.html";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                break;
            default:
                break;
        }
        // Every item, handled or not, is also passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * add to Bookmarks
     */
    private void addToBookmarks() {
        // A blank current address adds nothing. Otherwise the current title and address are stored
        // with flag 1, the flag initHome reads.
        if (strURL.trim().equals(""))
            return;
        long value = dbHelper.insert(new URLItem(strTitle, strURL, 1));
        // A result below 0 is treated as a failed insert. The item is then not added to the home
        // grid.
        if (value > -1) {
            Toast toast = Toast.makeText(this, getString(R.string.add_bookmark_success), Toast.LENGTH_SHORT);
            toast.show();
            // Appends to the in-memory grid list instead of reloading it, so the grid updates
            // without a new database read.
            updateHomeAfterAddBookmarks(new URLItem(strTitle, strURL, 1));
        } else {
            Toast toast = Toast.makeText(this, getString(R.string.add_bookmark_failure), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    private void updateHomeAfterAddBookmarks(URLItem urlItem) {
        listBookmarks.add(urlItem);
        adapterBookmarks.notifyDataSetChanged();
    }

    /**
     * Hide input text
     */
    public void hideSoftKeyboard(Activity activity, View view) {
        // Also turns off the field's focus, so the user has to touch it again to edit. The touch
        // listener set in initActionBar turns it back on.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        view.setFocusableInTouchMode(false);
        view.setFocusable(false);
    }

    /**
     * Load settings when resume
     */
    @Override
    public void onPostResume() {
        // onPostResume runs after each resume, so changes made on the settings screen take effect
        // when the user comes back here.
        super.onPostResume();
        loadSettings();
    }

    private void loadSettings() {
        // History is on unless settings_save_history is stored as something other than 1. The
        // default, when the key is missing, is 1.
        SharedPreferences sharedPreferences = getSharedPreferences("video_downloader_settings", Context.MODE_PRIVATE);
        int isGetHistory = sharedPreferences.getInt("settings_save_history", 1);
        if (isGetHistory == 1) {
            isHistory = true;
        } else {
            isHistory = false;
        }
    }

    /**
     * Activity override
     */
    @Override
    public void onResume() {
        super.onResume();
        // Restores a page remembered in onPause. An empty value, the usual case, loads nothing.
        if (appWebViewTempUrl != null)
            if (!appWebViewTempUrl.equals("")) {
                wvHome.loadUrl(appWebViewTempUrl);
            }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The last address is saved on every pause, so the "last page" start-up option finds it on
        // the next launch.
        saveLastPage();
        // For a YouTube page, its exact address is kept for onResume and the WebView moves to the
        // mobile site's home while paused.
        if (strURL.contains("youtube.com")) {
            appWebViewTempUrl = wvHome.getUrl();
            wvHome.loadUrl("https://m.youtube.com");
        } else appWebViewTempUrl = "";
    }

    private void saveLastPage() {
        SharedPreferences sharedPreferences = getSharedPreferences("video_downloader_main", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        // clear removes every key in the video_downloader_main file first, so only the last page
        // address remains. commit writes it synchronously before onPause returns.
        mEditor.clear();
        mEditor.putString("settings_last_page_url", strURL);
        mEditor.commit();
    }

    private void shareApp() {
        // Shares this app's store listing address, built from the package name, as plain text
        // through a chooser.
        String appUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, appUrl);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share using..."));
    }

    public void rateApp() {
        String packageName = getPackageName();
        // Tries the store app's market scheme first. If no activity handles it, the same listing
        // opens as a web page.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                    + packageName)));
        }
    }

    private void moreApp() {
        // Same fallback pattern as rateApp, aimed at a developer page instead of this app's
        // listing.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=ExampleDeveloper")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The bookmarks and history screens return their chosen address under different extra
        // keys. A missing address is ignored, and any other result changes nothing.
        if (requestCode == REQUEST_BOOKMARKS && resultCode == Activity.RESULT_OK) {
            String url = data.getStringExtra("resultUrlBookmarks");
            if (url == null) return;

            strURL = url;
            reloadURL(strURL);
        }

        if (requestCode == REQUEST_HISTORY && resultCode == Activity.RESULT_OK) {
            String url = data.getStringExtra("resultUrlHistory");
            if (url == null) return;

            strURL = url;
            reloadURL(strURL);
        }
    }



    public  void loadAdmobBanner(RelativeLayout relativeLayout) {
        // Builds a new banner for each call and puts it in the given container in place of
        // whatever was there.
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(AppConfig.ADMOB_BANNER_HOME);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("admob_banner failed", "failed");
                // A failed request swaps this banner for a StartApp banner. With the Audience
                // Network fallback to this method, the chain runs Audience Network, then AdMob,
                // then StartApp.
                setupSABanner(relativeLayout);
            }
            });

            relativeLayout.removeAllViews();
        relativeLayout.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void initBannerAds() {
        // AppConfig.AD_NETWORK picks which network fills the home banner first. Any value other
        // than "facebook" or "admob" goes straight to StartApp.
        if ("facebook".equals(AppConfig.AD_NETWORK)) {
            RelativeLayout relativeLayout = findViewById(R.id.ad_container);
            loadBannerAdFacebook(relativeLayout);
        } else if ("admob".equals(AppConfig.AD_NETWORK)) {
            RelativeLayout relativeLayout = findViewById(R.id.ad_container);
            loadAdmobBanner(relativeLayout);
        } else {
            RelativeLayout relativeLayout = findViewById(R.id.ad_container);
            setupSABanner(relativeLayout);
        }
    }

    private void setupSABanner(RelativeLayout relativeLayoutBanner) {
        // The StartApp banner is only logged on load or failure. Nothing falls back after it.
        Banner startAppBanner = new Banner(this, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                Log.d("sa_banner loaded", "loaded");

            }

            @Override
            public void onFailedToReceiveAd(View view) {
                Log.d("sa_banner failed", "failed");
            }

            @Override
            public void onClick(View view) {

            }
        });
        relativeLayoutBanner.removeAllViews();
        relativeLayoutBanner.addView(startAppBanner);
    }

    private void loadSAInter() {
        // Loaded at start, so showFBInter may find it ready. Without a ready ad, showFBInter only
        // starts another load.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                Log.d("onReceiveAdstartapp", "loaded");
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.d("adFailedstartrapp", ad.getErrorMessage());
            }
        });
    }

    private void loadBannerAdFacebook(final RelativeLayout layout) {
        // Clears the container before the request, so it stays empty until an ad loads or the
        // fallback fills it.
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, AppConfig.FB_ADS_NATIVE_BANNER_HOME);
        layout.removeAllViews();
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // Any Audience Network error hands the same container to the AdMob banner, which
                // can in turn fall back to StartApp.
                loadAdmobBanner(layout);
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {

                // Ignores callbacks for any ad other than the one requested here.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }

                NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                        .setBackgroundColor(getResources().getColor(R.color.ads_bg))
                        .setTitleTextColor(Color.WHITE)
                        .setDescriptionTextColor(Color.LTGRAY)
                        .setButtonColor(getResources().getColor(R.color.ads_button_bg))
                        .setButtonTextColor(Color.WHITE);

                // Renders a 50-dp-high native banner with the colors set above and adds it to the
                // container.
                View adView = NativeBannerAdView.render(MainScreen.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_50, attributes);
                layout.addView(adView);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        });
        nativeBannerAd.loadAd();
    }


    void loadInter() {
        // The Audience Network interstitial is requested at once. Only dismissal starts a new
        // load; after a load error it stays unloaded.
        interstitialAd = new InterstitialAd(this, AppConfig.FB_ADS_INTERSTITIAL_HOME);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // Interstitial dismissed callback
                interstitialAd.loadAd();
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        interstitialAd.loadAd();

    }

    void loadAdmobInter() {
        // Same pattern for the AdMob interstitial: one request at start, and a new one after each
        // close.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AppConfig.ADMOB_INTERSTITIAL_HOME);
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                Log.d("onAdLoaded", "onAdLoaded");

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("onAdFailedToLoad", "onAdLoaded");

            }

            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }


    public void showFBInter() {

        // Reads interstitialAd before the try, so it relies on loadInter having run in onCreate.
        Log.d("showinter", "--" + interstitialAd.isAdLoaded());

        try {
            // The configured network's interstitial is tried first, then the other one, then
            // StartApp. If none is ready, StartApp starts loading so a later call may succeed. For
            // example, with "admob" and only the Audience Network ad loaded, that ad is shown.
            if("facebook".equals(AppConfig.AD_NETWORK))
            {
                if (interstitialAd.isAdLoaded())
                    interstitialAd.show();
                else if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
                else if (startAppAd.isReady())
                    startAppAd.showAd();
                else startAppAd.loadAd();
            }
            else if ("admob".equals(AppConfig.AD_NETWORK)) {
                if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
                else if (interstitialAd.isAdLoaded())
                    interstitialAd.show();
                else if (startAppAd.isReady())
                    startAppAd.showAd();
                else startAppAd.loadAd();
            } else {
                if (startAppAd.isReady())
                    startAppAd.showAd();
                else startAppAd.loadAd();

            }
        } catch (Exception ex) {
            Log.d("showintererr", "showintererr");
            ex.printStackTrace();
        }


    }


    /**
     * Checks that an address answers with HTTP 200, first as standardised by URLUtils.stdUrl and
     * then with http: changed to https:. The WebView then loads the address, or a search for the
     * original text if both checks fail.
     */
    private class IsOnline extends AsyncTask<String, Void, Boolean> {
        /**
         * This field hides the activity's strURL. It holds the possibly rewritten address for
         * onPostExecute, and the activity field is not changed here.
         */
        private String strURL = "";
        private String query = "";

        @Override
        public Boolean doInBackground(String... params) {
            strURL = params[0];
            query = params[0];
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                // Without a connected or connecting network, no request is made and the text is
                // searched instead.
                if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting()) {
                    strURL = URLUtils.stdUrl(strURL);
                    HttpURLConnection urlConn = (HttpURLConnection) new URL(strURL).openConnection();
                    // Each attempt has a 1000 ms connect timeout. Any IOException, such as a
                    // timeout or an unknown host, ends the check as false.
                    urlConn.setConnectTimeout(1000);
                    urlConn.connect();
                    if (urlConn.getResponseCode() == 200) {
                        urlConn.disconnect();
                        return true;
                    } else {
                        urlConn.disconnect();
                        // Only a leading "http:" changes. An address that already starts with
                        // https: is requested again unchanged.
                        strURL = strURL.replaceFirst("^http:", "https:");
                        urlConn = (HttpURLConnection) new URL(strURL).openConnection();
                        urlConn.setConnectTimeout(1000);
                        urlConn.connect();
                        if (urlConn.getResponseCode() == 200) {
                            urlConn.disconnect();
                            return true;
                        }
                        urlConn.disconnect();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Loads the checked address. When the check fails, the original typed text is passed
            // to URLUtils.getGoogleSearchUrl instead.
            if (result) {
                wvHome.loadUrl(strURL);
            } else {
                wvHome.loadUrl(URLUtils.getGoogleSearchUrl(query));
            }
        }
    }


    /**
     * Every call site goes through here, so all interstitials follow the order set in showFBInter.
     */
    public void showInterstitialAds() {
        // Show the ad
        showFBInter();
    }

    void checkUpdate() {
        // Shown only when AppConfig.UPDATE is "1". The dialog cannot be cancelled, and its only
        // button opens AppConfig.NEW_APP and closes this activity.
        if ("1".equals(AppConfig.UPDATE)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Our App got Update");
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setCancelable(false);
            builder.setMessage(AppConfig.UPDATE_CONTENT)
                    .setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.NEW_APP)));
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.NEW_APP)));
                            }
                            finish();
                        }
                    });


            builder.create().show();
        }

    }
    public void heRated() {
        // Stored in the default shared preferences, which hasRated reads. After this, onCreate
        // shows no rating dialog.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("rated", "1");
        editor.commit();
    }

    public String hasRated() {
        // Returns "0" until heRated has stored "1". Callers compare the string with "1".
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        return sharedPreferences.getString("rated", "0");
    }

    private void moreAppList()
    {
        // Hands the three shared lists to the adapter and sets a horizontal layout. getMoreApps
        // later fills the lists and notifies this adapter.
        moreAppsAdapter = new InflateMoreApps(this, appName, appLink, appIcon);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(moreAppsAdapter);
    }
    public void showPopUpDialog(final MoreAppDataStore moreAppDataStore)
    {
        // Each call builds a new dialog and points the activity fields tvAdtitle, tvAdMsg and
        // btnInstallNow at its views. The button opens the chosen app's link, then closes the
        // dialog.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_more_app);
        tvAdtitle = dialog.findViewById(R.id.tvAdtitle);
        tvAdMsg = dialog.findViewById(R.id.tvAdMsg);
        btnInstallNow = dialog.findViewById(R.id.btnInstallNow);
        tvAdtitle.setText(moreAppDataStore.getAdTitle());
        tvAdMsg.setText(moreAppDataStore.getAdMsg());
        Glide.with(this).load(moreAppDataStore.getAppicon()).into((ImageView) dialog.findViewById(R.id.img_adicon));
        btnInstallNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppDataStore.getAppurl())));
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
