/*
 * Read-only entry of the more-apps list held inside MoreAppsSuccess. It has no setters and no
 * constructor that sets values, so its fields keep Java defaults (0 and null) unless filled from
 * the server's JSON.
 */
package com.draneren.savehub.Module.MoreApps;

/**
 * One app of the more-apps server's answer
 */
public class MoreApp {
    private int id;
    private String name;
    private String icon_url;
    private String link;
    private String messge_of_ad;
    private String title_of_ad;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getLink() {
        return link;
    }

    public String getMessge_of_ad() {
        return messge_of_ad;
    }

    public String getTitle_of_ad() {
        return title_of_ad;
    }
}
