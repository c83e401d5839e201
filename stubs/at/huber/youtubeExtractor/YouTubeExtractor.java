// Small working replacement of the YouTube extractor library at.huber.youtubeExtractor, which no
// registry here serves: it fetches the link's watch page off the main thread, reads the player
// response that the page embeds and hands every stream with a URL, keyed by itag, and the title
// to onExtractionComplete on the main thread; null files when that fails.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public abstract class YouTubeExtractor {
    private static final String PLAYER_RESPONSE = "ytInitialPlayerResponse = ";

    public YouTubeExtractor(Context context) {
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    /** Adaptive streams are given only with parseDashManifest, webm ones only with includeWebM. */
    public void extract(String link, boolean parseDashManifest, boolean includeWebM) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            SparseArray<YtFile> files = new SparseArray<>();
            VideoMeta meta = null;
            try (InputStream in = new URL(link).openStream()) {
                String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                int start = page.indexOf(PLAYER_RESPONSE);
                if (start < 0) {
                    throw new JSONException("no player response");
                }
                JSONObject player = new JSONObject(new JSONTokener(page.substring(start + PLAYER_RESPONSE.length())));
                JSONObject streamingData = player.getJSONObject("streamingData");
                add(files, streamingData.optJSONArray("formats"), includeWebM);
                if (parseDashManifest) {
                    add(files, streamingData.optJSONArray("adaptiveFormats"), includeWebM);
                }
                meta = new VideoMeta(player.getJSONObject("videoDetails").optString("title"));
            } catch (IOException | JSONException e) {
                files = null;
            }
            SparseArray<YtFile> result = files;
            VideoMeta videoMeta = meta;
            main.post(() -> onExtractionComplete(result, videoMeta));
        }).start();
    }

    private static void add(SparseArray<YtFile> files, JSONArray formats, boolean includeWebM) {
        for (int i = 0; formats != null && i < formats.length(); i++) {
            JSONObject format = formats.optJSONObject(i);
            // Formats whose URL comes only inside a signatureCipher have no url field and are
            // skipped here, while the library deciphers them.
            if (format != null && format.has("url")
                    && (includeWebM || !format.optString("mimeType").contains("webm"))) {
                files.put(format.optInt("itag"), new YtFile(format.optString("url")));
            }
        }
    }
}
