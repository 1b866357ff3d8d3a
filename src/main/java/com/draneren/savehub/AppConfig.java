/*
 * Holds app-wide values as public static strings that any code can read and overwrite at run time.
 * Flags are compared as the strings "0" and "1", not as booleans.
 */
package com.draneren.savehub;

/**
 * App configuration: values that a build or the app's server sets, compared as values.
 */
public class AppConfig {
    public static String SA_ID = "000000000";
    public static String RATE = "0";
    public static String RATE_CONTENT = "Do you like this app? Please rate us.";
    /**
     * Setting "1" makes the launcher show UPDATE_CONTENT with a button that opens NEW_APP. The
     * test sets it and resets it to "0" after every test.
     */
    public static String UPDATE = "0";
    public static String UPDATE_CONTENT = "A new version of the app is ready.";
    public static String NEW_APP = "https://play.google.com/store/apps/details?id=com.example.newapp";
    public static String AD_NETWORK = "facebook";
    public static String ADMOB_BANNER_HOME = "ca-app-pub-0000000000000000/0000000000";
    public static String ADMOB_INTERSTITIAL_HOME = "ca-app-pub-0000000000000000/0000000001";
    public static String FB_ADS_NATIVE_BANNER_HOME = "000000000000000_000000000000000";
    public static String FB_ADS_INTERSTITIAL_HOME = "000000000000000_000000000000001";
    /**
     * The more-apps list is requested from this base address. The test points it at its own local
     * server.
     */
    public static String MORE_APPS_URL = "http://moreapps.example";
}
