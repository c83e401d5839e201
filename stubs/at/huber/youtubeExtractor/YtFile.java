// Part of the at.huber.youtubeExtractor replacement (see YouTubeExtractor): one stream.
package at.huber.youtubeExtractor;

/**
 * Holds only the URL, unlike the library's YtFile, which also carries a Format.
 */
public class YtFile {
    private final String url;

    YtFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
