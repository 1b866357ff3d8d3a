/*
 * Turns raw input into loadable addresses. stdUrl adds a scheme, and getGoogleSearchUrl
 * form-encodes a query, so "funny cats" becomes q=funny+cats.
 */
package com.draneren.savehub.controller.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class URLUtils {
    /**
     * The address with "http://" put before it when it has no scheme
     */
    public static String stdUrl(String url) {
        // A "://" anywhere counts as a scheme, so an address holding one in its query is left
        // unchanged.
        return url.contains("://") ? url : "http://" + url;
    }

    public static String getGoogleSearchUrl(String query) {
        try {
            return "https://www.google.com/search?q=" + URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch cannot run in
            // practice.
            throw new IllegalStateException(e);
        }
    }
}
