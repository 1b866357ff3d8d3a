/*
 * Immutable found video: its address plus a size label, which is either a byte size such as "1.5
 * MB" or a quality such as "720p".
 */
package com.draneren.savehub.model;

public class URLVideo {
    private final String url;
    private final String size;

    public URLVideo(String url, String size) {
        this.url = url;
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public String getSize() {
        return size;
    }
}
