/* Small working replacement for the Vimeo extractor library, which no registry serves: it reads a video's streams from the Vimeo player configuration. */
package vimeoextractor;

import java.util.Map;

public class VimeoVideo {
    private final Map<String, String> streams;

    VimeoVideo(Map<String, String> streams) {
        this.streams = streams;
    }

    /** Quality (such as "720p") to the address of its progressive file. */
    public Map<String, String> getStreams() {
        return streams;
    }
}
