/* Small working replacement for the Vimeo extractor library, which no registry serves: it reads a video's streams from the Vimeo player configuration. */
package vimeoextractor;

public interface OnVimeoExtractionListener {
    void onSuccess(VimeoVideo video);

    void onFailure(Throwable throwable);
}
