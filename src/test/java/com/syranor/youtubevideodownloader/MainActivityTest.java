/*
 * Starts MainActivity with setup(), which takes it to the resumed state. Each test then acts as
 * the web view, the system or the user by calling the captured WebViewClient and WebChromeClient
 * callbacks, clicking views and menu items, and feeding results, intents and connectivity state
 * through shadows. Results are read back from views, toasts, dialogs, started intents and the
 * Firestore collections the app writes to. Robolectric's WebView fetches no pages, so getUrl
 * reports only what loadUrl was given, and page events happen only when a test calls them.
 */
package com.syranor.youtubevideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The screen, the web view, the drawer and the downloads screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String WATCH = "https://m.youtube.com/watch?v=abcDEF12345";

    /**
     * The intent becomes the activity's getIntent(), which lets a test start the screen as a share
     * would.
     */
    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static MainActivity start() {
        return start(new Intent(Intent.ACTION_MAIN));
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webview);
    }

    @Test
    public void startAsksForStorageAndLoadsTheMobileSite() {
        MainActivity activity = start();
        // The last permission request made at startup must list storage write first.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(activity.getSupportActionBar() != null);
        WebView webView = webView(activity);
        assertEquals("https://m.youtube.com/", webView.getUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Caching must be off, and the user agent must keep the app's token at its end.
        assertEquals(android.webkit.WebSettings.LOAD_NO_CACHE, webView.getSettings().getCacheMode());
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" Rong/2.0"));

        View progress = activity.findViewById(R.id.progress);
        // Progress is fed by hand: 40 shows the bar at 40, 90 hides it, and 10 shows it again. So
        // the hiding point lies between 40 and 90, and the bar comes back for a new load.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, ((android.widget.ProgressBar) progress).getProgress());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 90);
        assertEquals(View.GONE, progress.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 10);
        assertEquals(View.VISIBLE, progress.getVisibility());
    }

    @Test
    public void aSharedLinkIsLoadedAndRecordedOnce() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://youtu.be/abcDEF12345");
        // The manifest's intent filter must send plain-text shares to MainActivity.
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(share, 0).activityInfo.name);
        assertEquals("https://youtu.be/abcDEF12345", webView(start(share)).getUrl());
        // The shared text is loaded as it is and stored in SharedenGelen under link.
        List<Map<String, Object>> shared = FirebaseFirestore.getInstance().collection("SharedenGelen").documents;
        assertEquals("https://youtu.be/abcDEF12345", shared.get(shared.size() - 1).get("link"));

        // A plain MAIN start afterwards goes to the mobile home page, not to the last shared link.
        assertEquals("https://m.youtube.com/", webView(start()).getUrl());
    }

    @Test
    public void theDownloadButtonFollowsTheVideoOnScreen() {
        MainActivity activity = start();
        WebView webView = webView(activity);
        View fab = activity.findViewById(R.id.fab);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        webView.loadUrl(WATCH);
        // The history callback drives the button: a watch URL enables it and the home page
        // disables it.
        client.doUpdateVisitedHistory(webView, WATCH, false);
        assertTrue(fab.isEnabled());
        webView.loadUrl("https://m.youtube.com/");
        client.doUpdateVisitedHistory(webView, "https://m.youtube.com/", false);
        assertFalse(fab.isEnabled());

        webView.loadUrl(WATCH);
        // A draw with no history callback must enable it too; YouTuBeWebView calls its
        // DisplayFinish from onDraw, so the page is also checked on each repaint.
        webView.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        assertTrue(fab.isEnabled());
    }

    @Test
    public void theDownloadsScreenListsTheFilesAndPlaysTheOneTapped() throws Exception {
        MainActivity activity = start();
        File folder = new File(activity.getExternalFilesDir(null), "YoutubeVideos");
        folder.mkdirs();
        assertTrue(new File(folder, "a.mp4").createNewFile());
        assertTrue(new File(folder, "b.mp3").createNewFile());

        activity.findViewById(R.id.fab2).performClick();
        // Robolectric records the intent without starting the screen, so the test builds
        // DosyaGosterici from it.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DosyaGosterici.class.getName(), opened.getComponent().getClassName());
        DosyaGosterici screen = Robolectric.buildActivity(DosyaGosterici.class, opened).setup().get();
        ListView list = screen.findViewById(R.id.dosyalar);
        assertEquals(2, list.getAdapter().getCount());
        // Index 1 is b.mp3 because the screen sorts the files by path.
        assertEquals("b.mp3", list.getAdapter().getItem(1));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        String path = new File(folder, "b.mp3").getPath();
        assertEquals(path, MainActivity.video_path);
        VideoView video = screen.findViewById(R.id.video);
        assertEquals(path, shadowOf(video).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void withoutNetworkOnlyTheDownloadsScreenOrExitAreOffered() {
        // Null network info is set on the application's ConnectivityManager before the start, so
        // startup sees no connection.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        MainActivity activity = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No internet connection.", ((TextView) dialog.findViewById(android.R.id.message)).getText());
        // Back and outside taps cannot dismiss the dialog; only its buttons leave it.
        assertFalse(shadowOf((Dialog) dialog).isCancelable());
        assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs anything the button posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DosyaGosterici.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void donatingGoesToTheWalletAndTellsOfACancel() {
        MainActivity activity = start();
        // The wallet payment intent the app is expected to send; it is registered with a fake
        // wallet so that the package manager resolves it.
        Intent payment = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apichain.catappult.io/transaction/inapp"
                + "?value=100&currency=appc&to=YOUR_WALLET_ADDRESS&domain=" + activity.getPackageName()));
        ResolveInfo wallet = new ResolveInfo();
        wallet.activityInfo = new ActivityInfo();
        wallet.activityInfo.packageName = "com.appcoins.wallet";
        wallet.activityInfo.name = "Pay";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(payment, wallet);

        // Idling first lets the toolbar menu finish being built, so the Donate item exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Donate", ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.donate).getTitle());
        shadowOf(activity).clickMenuItem(R.id.donate);
        // The app must start the wallet for a result, pinned to the wallet's package and with the
        // same data.
        Intent sent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.appcoins.wallet", sent.getPackage());
        assertEquals(payment.getData(), sent.getData());

        // Returning RESULT_CANCELED through the shadow must produce the Cancelled toast.
        shadowOf(activity).receiveResult(sent, Activity.RESULT_CANCELED, null);
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesTheDrawerThenGoesBackInTheWebView() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicking the toolbar's ImageButton, its navigation button, opens the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        WebView webView = webView(activity);
        // Two history entries give goBack a previous page, the home page.
        shadowOf(webView).pushEntryToHistory("https://m.youtube.com/");
        webView.loadUrl(WATCH);
        shadowOf(webView).pushEntryToHistory(WATCH);
        // The first back only closes the drawer and leaves the watch page shown.
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(WATCH, webView.getUrl());

        activity.onBackPressed();
        assertEquals("https://m.youtube.com/", webView.getUrl());
    }

    /** Lets the drawer's animation run, which moves only while the window draws. */
    private static void settle(Activity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms advance the clock by about 960 ms, and the decor view is drawn after
        // each so that the animation moves.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void lookupErrorsBlankThePage() {
        MainActivity activity = start();
        WebView webView = webView(activity);
        ShadowWebView shadow = shadowOf(webView);
        // ERROR_BAD_URL loads nothing in the page's place, so getLastLoadData stays null.
        shadow.getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_BAD_URL, "bad", WATCH);
        assertEquals(null, shadow.getLastLoadData());
        // Only a failed host lookup replaces the page with empty HTML.
        shadow.getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "lookup", WATCH);
        assertEquals("", shadow.getLastLoadData().data);
        assertEquals("text/html", shadow.getLastLoadData().mimeType);
    }
}
