/*
 * Checked, so callers must handle it; YoutubeStreamExtractor's message joins the watch URL and the
 * cause.
 */
package com.syranor.youtubevideodownloader;

/**
 * Why YoutubeStreamExtractor could not read a watch page.
 */
public class ExtractorException extends Exception {
    public ExtractorException(String message) {
        super(message);
    }
}
