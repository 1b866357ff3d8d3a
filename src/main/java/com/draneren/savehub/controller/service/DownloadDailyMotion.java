/*
 * Compiles the pattern on every call and returns capture group 1 of the first match, so the
 * pattern must define at least one group.
 */
package com.draneren.savehub.controller.service;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadDailyMotion {
    /**
     * The first group of the first match, "" when nothing matches
     */
    public static String getRegexBack(String text, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group(1) : "";
    }
}
