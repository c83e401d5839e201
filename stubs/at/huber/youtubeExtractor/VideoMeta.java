// Part of the at.huber.youtubeExtractor replacement (see YouTubeExtractor): the video's title.
package at.huber.youtubeExtractor;

/**
 * Only a title here; the library's VideoMeta also has the video id and author.
 */
public class VideoMeta {
    private final String title;

    VideoMeta(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
