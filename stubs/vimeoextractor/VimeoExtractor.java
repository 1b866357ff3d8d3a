/* Small working replacement for the Vimeo extractor library, which no registry serves: it reads a video's streams from the Vimeo player configuration. */
package vimeoextractor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VimeoExtractor {
    private static final Pattern VIDEO_ID = Pattern.compile("vimeo\\.com/(?:.*/)?(\\d+)");
    private static final VimeoExtractor INSTANCE = new VimeoExtractor();

    public static VimeoExtractor getInstance() {
        return INSTANCE;
    }

    /** Fetches on a thread of its own and answers the listener from there. */
    public void fetchVideoWithURL(final String url, final String referer, final OnVimeoExtractionListener listener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    listener.onSuccess(new VimeoVideo(fetchStreams(url, referer)));
                } catch (Exception e) {
                    listener.onFailure(e);
                }
            }
        }.start();
    }

    /** The player host; a run points the system property "vimeo.player" at its own server. */
    private static String player() {
        return System.getProperty("vimeo.player", "https://player.vimeo.com");
    }

    private static Map<String, String> fetchStreams(String url, String referer) throws Exception {
        Matcher matcher = VIDEO_ID.matcher(url);
        if (!matcher.find()) {
            throw new IllegalArgumentException("No Vimeo video id in " + url);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(player() + "/video/" + matcher.group(1) + "/config").openConnection();
        if (referer != null) {
            conn.setRequestProperty("Referer", referer);
        }
        if (conn.getResponseCode() != 200) {
            throw new IOException("Vimeo answered " + conn.getResponseCode());
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = conn.getInputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        in.close();
        JSONArray files = new JSONObject(body.toString("UTF-8"))
                .getJSONObject("request").getJSONObject("files").getJSONArray("progressive");
        Map<String, String> streams = new HashMap<>();
        for (int i = 0; i < files.length(); i++) {
            JSONObject file = files.getJSONObject(i);
            streams.put(file.getString("quality"), file.getString("url"));
        }
        return streams;
    }
}
