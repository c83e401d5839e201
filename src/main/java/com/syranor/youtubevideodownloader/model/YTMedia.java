/*
 * Immutable pair of itag and URL that YoutubeStreamExtractor builds for each streamingData entry
 * with a url; an entry without an itag gets 0.
 */
package com.syranor.youtubevideodownloader.model;

/**
 * One stream of a video: its itag, which tells the format, and the URL it downloads from.
 */
public class YTMedia {
    private final int itag;
    private final String url;

    public YTMedia(int itag, String url) {
        this.itag = itag;
        this.url = url;
    }

    public int getItag() {
        return itag;
    }

    public String getUrl() {
        return url;
    }
}
