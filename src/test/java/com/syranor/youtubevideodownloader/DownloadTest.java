/*
 * Each test points the JVM's http proxy at WatchPageServer, which serves watch pages from
 * src/test/resources/youtube, so the app's http requests reach it whatever their host. The test
 * then loads a watch URL, reports it through the WebViewClient, taps the download button and
 * drives the list dialogs the app shows. tap sets the new request's status in Robolectric's
 * DownloadManager from a second thread, and that status decides whether the app counts the
 * download as started or failed. The Firestore collections are read for the records written on
 * each outcome.
 */
package com.syranor.youtubevideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import youtube.WatchPageServer;

/** The download, from the download button through the extractors to DownloadManager, with the YouTube stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private HttpServer youtube;
    private MainActivity activity;
    private DownloadManager downloads;

    @Before
    public void startYouTube() throws Exception {
        youtube = WatchPageServer.start(new File("src/test/resources/youtube"), 0);
        // With these properties HttpURLConnection sends every http request to the local server,
        // the media URLs included; https requests are not redirected.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(youtube.getAddress().getPort()));
    }

    @After
    public void stopYouTube() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        youtube.stop(0);
    }

    /** Opens the video's watch page and taps the download button. */
    private void openAndTapDownload(String id) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        downloads = activity.getSystemService(DownloadManager.class);
        WebView webView = activity.findViewById(R.id.webview);
        webView.loadUrl("https://m.youtube.com/watch?v=" + id);
        // Calls doUpdateVisitedHistory by hand, as a navigation would, so the app knows the watch
        // URL before the button is tapped.
        shadowOf(webView).getWebViewClient().doUpdateVisitedHistory(webView, webView.getUrl(), false);
        activity.findViewById(R.id.fab).performClick();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 checks 20 ms apart, about 10 s in all, idling the main looper each time so
        // that callbacks posted by the app's background work run; fails if the condition never
        // holds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits for a list dialog other than the one given. */
    private static AlertDialog awaitList(Dialog previous) throws InterruptedException {
        // Requires a different AlertDialog that is showing, so a list already checked is not
        // returned again.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static List<Object> items(AlertDialog dialog) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            items.add(dialog.getListView().getItemAtPosition(i));
        }
        return items;
    }

    /** Taps an item while DownloadManager reports the new download in the given status; returns its request. */
    private DownloadManager.Request tap(AlertDialog dialog, int position, int status) {
        // The shadow numbers requests from 0 and counts each one, so the count before the tap is
        // the id the tap's enqueue will get: after two requests, the next is 2.
        long id = shadowOf(downloads).getRequestCount();
        // Sets the status from a second thread as soon as that request appears, polling at most
        // 200 times 10 ms apart, so the status is in place while the tap is handled.
        new Thread(() -> {
            for (int i = 0; i < 200 && shadowOf(downloads).getRequest(id) == null; i++) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
            shadowOf(shadowOf(downloads).getRequest(id)).setStatus(status);
        }).start();
        ListView list = dialog.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(downloads).getRequest(id);
    }

    private File saved(DownloadManager.Request request) {
        return new File(shadowOf(request).getDestination().getPath());
    }

    private File expected(String name) {
        // Downloads are expected in YoutubeVideos under the app's external files directory, the
        // folder DosyaGosterici lists.
        return new File(activity.getExternalFilesDir(null), "YoutubeVideos/" + name);
    }

    private static Map<String, Object> lastRecord(String collection) {
        List<Map<String, Object>> documents = FirebaseFirestore.getInstance().collection(collection).documents;
        return documents.get(documents.size() - 1);
    }

    @Test
    public void theChosenStreamIsDownloadedUnderTheCleanedTitle() throws Exception {
        openAndTapDownload("abcDEF12345");
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
        AlertDialog dialog = awaitList(null);
        // The title keeps the spacing of the cleaned text, and the same text names both saved
        // files below.
        assertEquals("Cats  dogs   more ", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        // Only streams with audio appear in the first list, ending with an mp3 entry; the 1080p
        // video-only stream is reached through the neutral button.
        assertEquals(List.of("480p - mp4 --- Video & Audio", "720p - mp4 --- Video & Audio",
                "Audio only - mp3 --- Audio only"), items(dialog));

        DownloadManager.Request request = tap(dialog, 1, DownloadManager.STATUS_RUNNING);
        // Position 1, the 720p entry, must request that stream's URL from the served page.
        assertEquals("http://media.test/abcDEF12345/22", shadowOf(request).getUri().toString());
        assertEquals(expected("Cats  dogs   more .mp4"), saved(request));
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
        // Success is recorded in BasariliIndirme with the signed-in uid and the www form of the
        // watch URL, not the mobile one that was loaded.
        Map<String, Object> record = lastRecord("BasariliIndirme");
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), record.get("id"));
        assertEquals("http://www.youtube.com/watch?v=abcDEF12345", record.get("video_url"));

        // A second tap on the button for the same video opens a new list, and awaitList(dialog)
        // skips the first one.
        activity.findViewById(R.id.fab).performClick();
        request = tap(awaitList(dialog), 2, DownloadManager.STATUS_RUNNING);
        assertEquals(expected("Cats  dogs   more .mp3"), saved(request));
    }

    @Test
    public void otherOptionsListTheVideoOnlyStreams() throws Exception {
        openAndTapDownload("abcDEF12345");
        AlertDialog dialog = awaitList(null);
        // The neutral button opens a second list that holds the video-only streams.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        AlertDialog others = awaitList(dialog);
        assertEquals(List.of("1080p - mp4 --- Video only"), items(others));

        DownloadManager.Request request = tap(others, 0, DownloadManager.STATUS_RUNNING);
        assertEquals("http://media.test/abcDEF12345/137", shadowOf(request).getUri().toString());
        assertEquals(expected("Cats  dogs   more .mp4"), saved(request));
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoThatNeitherMethodReadsFails() throws Exception {
        int before = FirebaseFirestore.getInstance().collection("DenemelerFaydaEtmiyor").documents.size();
        openAndTapDownload("unknown1234");
        // Polled, since the failure arrives from background work; this toast is the one for a
        // video that neither method can read.
        await(() -> "Download Failed, Please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, FirebaseFirestore.getInstance().collection("DenemelerFaydaEtmiyor").documents.size());
        assertEquals("http://www.youtube.com/watch?v=unknown1234", lastRecord("DenemelerFaydaEtmiyor").get("video_url"));
    }

    @Test
    public void emptyListsRetryTheFirstMethodThenFailAfterTheSecond() throws Exception {
        openAndTapDownload("onlyVideo12");
        // The 'later' toast appears only after the first method is retried and the second also
        // gives empty lists, and that path records in BasarisizIndirme.
        await(() -> "Download Failed, Please try again later".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("http://www.youtube.com/watch?v=onlyVideo12", lastRecord("BasarisizIndirme").get("video_url"));
    }

    @Test
    public void aRefusedDownloadIsJudgedByItsOwnStatusAndTriesTheSecondMethodOnceEachTap() throws Exception {
        openAndTapDownload("abcDEF12345");
        AlertDialog first = awaitList(null);
        // A FAILED status on the tapped request makes the app offer a new list from the second
        // method, again with three entries.
        tap(first, 0, DownloadManager.STATUS_FAILED);
        AlertDialog second = awaitList(first);
        assertEquals(3, items(second).size());
        // The second method's request is judged by its own status, RUNNING here, so the download
        // starts.
        tap(second, 0, DownloadManager.STATUS_RUNNING);
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());

        // A new tap on the button starts again from the first method, so the second is tried once
        // more in this round.
        activity.findViewById(R.id.fab).performClick();
        AlertDialog third = awaitList(second);
        tap(third, 0, DownloadManager.STATUS_FAILED);
        // When the second method's download fails too, no third list follows: the 'later' toast
        // shows and BasarisizIndirme gets the record.
        tap(awaitList(third), 0, DownloadManager.STATUS_FAILED);
        assertEquals("Download Failed, Please try again later", ShadowToast.getTextOfLatestToast());
        assertEquals("http://www.youtube.com/watch?v=abcDEF12345", lastRecord("BasarisizIndirme").get("video_url"));
    }

    @Test
    public void aFinishedDownloadOffersTheDownloadsScreen() throws Exception {
        openAndTapDownload("abcDEF12345");
        tap(awaitList(null), 0, DownloadManager.STATUS_RUNNING);
        // A completion broadcast for id 7, which this test never enqueued, must show no snackbar.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(com.google.android.material.R.id.snackbar_text));

        // Id 0 is the request made by the tap above, the first one the shadow numbered, so the
        // snackbar names the video and offers the downloads screen.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Completed: Cats  dogs   more ",
                ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        TextView action = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Go Downloads", action.getText().toString());
        action.performClick();
        assertEquals(DosyaGosterici.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
