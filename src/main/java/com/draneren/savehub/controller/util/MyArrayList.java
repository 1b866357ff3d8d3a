/*
 * Linear duplicate check on a URLVideo list that compares addresses alone, so the same address
 * with another size label still counts as present.
 */
package com.draneren.savehub.controller.util;

import com.draneren.savehub.model.URLVideo;

import java.util.ArrayList;

public class MyArrayList {
    /**
     * true when the list already holds a video of the same address
     */
    public static boolean CheckExist(ArrayList<URLVideo> list, URLVideo video) {
        for (URLVideo item : list) {
            if (item.getUrl().equals(video.getUrl())) {
                return true;
            }
        }
        return false;
    }
}
