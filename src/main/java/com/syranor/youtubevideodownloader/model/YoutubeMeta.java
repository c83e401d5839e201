/*
 * Immutable title holder; YoutubeStreamExtractor fills it with optString, so a page without a
 * title yields an empty one.
 */
package com.syranor.youtubevideodownloader.model;

/**
 * What a watch page tells of its video besides the streams.
 */
public class YoutubeMeta {
    private final String title;

    public YoutubeMeta(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
