/*
 * Extract starts a thread that fetches the whole watch page and parses the JSON object after the
 * ytInitialPlayerResponse marker. It turns the adaptiveFormats and formats arrays of streamingData
 * into two YTMedia lists and puts the videoDetails title in a YoutubeMeta. Success, and any IO or
 * JSON failure, both reach the listener through a Handler on the main looper. The thread reads the
 * cookie from useDefaultLogin when it builds the request, so useDefaultLogin must be called before
 * Extract.
 */
package com.syranor.youtubevideodownloader;

import android.os.Handler;
import android.os.Looper;

import com.syranor.youtubevideodownloader.model.YTMedia;
import com.syranor.youtubevideodownloader.model.YoutubeMeta;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Reads the streams and the title of a video from the player response that its watch page embeds.
 * The page is fetched off the main thread and the listener is called on the main thread.
 */
public class YoutubeStreamExtractor {
    private static final String PLAYER_RESPONSE = "ytInitialPlayerResponse = ";
    /** Accepts the consent page, so that an anonymous session reaches the watch page. */
    private static final String DEFAULT_LOGIN_COOKIE = "CONSENT=YES+cb; SOCS=CAI";

    private final ExtractorListner listener;
    /**
     * Null unless useDefaultLogin ran, and then no Cookie header is sent.
     */
    private String cookie;

    public YoutubeStreamExtractor(ExtractorListner listener) {
        this.listener = listener;
    }

    public YoutubeStreamExtractor useDefaultLogin() {
        cookie = DEFAULT_LOGIN_COOKIE;
        return this;
    }

    public void Extract(String watchUrl) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                JSONObject player = playerResponse(watchUrl);
                // A page without streamingData or videoDetails throws JSONException here and ends
                // in onExtractionGoesWrong, while a missing formats array only gives an empty
                // list.
                JSONObject streamingData = player.getJSONObject("streamingData");
                List<YTMedia> adaptive = streams(streamingData.optJSONArray("adaptiveFormats"));
                List<YTMedia> muxed = streams(streamingData.optJSONArray("formats"));
                YoutubeMeta meta = new YoutubeMeta(player.getJSONObject("videoDetails").optString("title"));
                main.post(() -> listener.onExtractionDone(adaptive, muxed, meta));
            } catch (IOException | JSONException e) {
                main.post(() -> listener.onExtractionGoesWrong(new ExtractorException(watchUrl + ": " + e)));
            }
        }).start();
    }

    private JSONObject playerResponse(String watchUrl) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(watchUrl).openConnection();
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        String page;
        try (InputStream in = connection.getInputStream()) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // page as one token.
            page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            connection.disconnect();
        }
        int start = page.indexOf(PLAYER_RESPONSE);
        // Without the marker a JSONException is thrown, so Extract reports it through the same
        // catch as a parse error.
        if (start < 0) {
            throw new JSONException("no player response in " + watchUrl);
        }
        // The tokener stops at the object's closing brace, so the script text that follows is
        // never read.
        return new JSONObject(new JSONTokener(page.substring(start + PLAYER_RESPONSE.length())));
    }

    private static List<YTMedia> streams(JSONArray formats) {
        List<YTMedia> streams = new ArrayList<>();
        for (int i = 0; formats != null && i < formats.length(); i++) {
            JSONObject format = formats.optJSONObject(i);
            // Entries that are not objects or lack a url are dropped, and a missing itag becomes 0
            // through optInt.
            if (format != null && format.has("url")) {
                streams.add(new YTMedia(format.optInt("itag"), format.optString("url")));
            }
        }
        return streams;
    }

    public interface ExtractorListner {
        void onExtractionDone(List<YTMedia> adaptive, List<YTMedia> muxed, YoutubeMeta meta);

        void onExtractionGoesWrong(ExtractorException e);
    }
}
