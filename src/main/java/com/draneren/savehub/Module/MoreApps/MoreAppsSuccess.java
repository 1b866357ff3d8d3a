/*
 * Whole body that RequestInterface.moreApps parses: a success flag plus the list of MoreApp
 * entries.
 */
package com.draneren.savehub.Module.MoreApps;

import java.util.List;

/**
 * The more-apps server's answer
 */
public class MoreAppsSuccess {
    private boolean success;
    private List<MoreApp> apps;

    public boolean getSuccess() {
        return success;
    }

    public List<MoreApp> getApps() {
        return apps;
    }
}
