/*
 * Mutable holder for the single app shown in the more-apps popup, filled field by field through
 * setters rather than parsed whole like MoreApp. The icon, link, ad title and ad message are read
 * back through getters when the popup is built. id and name are set through setters alone.
 */
package com.draneren.savehub.Module.MoreApps;

/**
 * The app that the more-apps popup shows
 */
public class MoreAppDataStore {
    private int id;
    private String appname;
    private String appicon;
    private String appurl;
    private String adTitle;
    private String adMsg;

    public void setId(int id) {
        this.id = id;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getAppicon() {
        return appicon;
    }

    public void setAppicon(String appicon) {
        this.appicon = appicon;
    }

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdMsg() {
        return adMsg;
    }

    public void setAdMsg(String adMsg) {
        this.adMsg = adMsg;
    }
}
