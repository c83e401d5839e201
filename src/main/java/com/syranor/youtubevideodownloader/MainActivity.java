/*
 * Browses mobile YouTube in a WebView, pulls a video id out of each visited URL, and enables the
 * download button only while an id is known. A button press runs YoutubeStreamExtractor first,
 * repeating it while it returns no listable streams, and falls back to YouTubeExtractor; both
 * callbacks rebuild the shared url/format list fields and pass them to showDialog. A chosen stream
 * is enqueued with DownloadManager and judged after a 2 s wait, and the ikinciYontemDenendiMi flag
 * decides whether a failure starts the fallback or ends the attempt. Outcomes, shared links and
 * sign-ins feed Firestore records, ad ids come from resources or Realtime Database, and a receiver
 * announces finished downloads.
 */
package com.syranor.youtubevideodownloader;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.syranor.youtubevideodownloader.model.YTMedia;
import com.syranor.youtubevideodownloader.model.YoutubeMeta;
import com.syranor.youtubevideodownloader.view.YouTuBeWebView;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Start page loaded by initWebView when no shared link is waiting.
     */
    public static final String YOUTUBE = "https://m.youtube.com/";
    private VideoView mVideoView = null;
    private WebChromeClient.CustomViewCallback mCustomViewCallback = null;
    private String mCurrentUrl;
    private FloatingActionButton fab;
    private YouTuBeWebView myWebView;

    /**
     * Only read by initWebView, and only when share_url is empty.
     */
    private String loadUrl = YOUTUBE;
    private String mVideoId;
    private WebChromeClient mWebChromeClient;


    private ProgressBar mLoadingProgressBar;
    private ProgressDialog mProgressDialog;
    //ApiChain
    static final int RC_ONE_STEP = 10003;
    //video url bilgileri
    ArrayList<String> url_bilgisi = new ArrayList<String>();
    /**
     * Holds the label for the URL at the same index in url_bilgisi; the two lists are filled
     * together and must keep equal length and order, because the chooser maps a tapped position
     * back into both.
     */
    ArrayList<String> format_bilgisi = new ArrayList<String>();
    /**
     * The "2" pair holds streams outside the fixed itag set and is shown only through the neutral
     * "other options" button in a second chooser.
     */
    ArrayList<String> url_bilgisi2 = new ArrayList<String>();
    ArrayList<String> format_bilgisi2 = new ArrayList<String>();
    /**
     * One map per enqueued download with "id" (Long) and "baslik" (title String); entries are
     * appended and never removed in this class, so onDownloadComplete can match any download
     * started during this activity's life.
     */
    ArrayList<HashMap> indirilenBilgi = new ArrayList<HashMap>();
    Dialog alertDialog;
    private LayoutInflater layoutInflater;
    public static String video_path = "";
    /**
     * Static so it outlives one activity instance; set from ACTION_SEND text on a fresh start and
     * reset to empty by initWebView once loaded.
     */
    public static String share_url = "";
    private String video_url;
    //Firebase
    private boolean giris_kontrol = false;
    /**
     * Used by every Firestore record method for the current user's uid.
     */
    private FirebaseAuth mAuth;
    private FirebaseFirestore firebaseFirestore;
    private DatabaseReference rootRef;
    private String admobAppId;
    private String startAppId;
    private String bannerA;
    /**
     * Static and public; onCreate overwrites it through this with the video_banner resource, and
     * reklamBilgileriniOku may overwrite it again.
     */
    public static String bannerB = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private String gecisA;
    private String gecisB;
    //analytics
    private FirebaseAnalytics mFirebaseAnalytics;
    //admob
    AdRequest adRequest2;
    AdRequest adRequest3;
    InterstitialAd mInterstitialAd;
    InterstitialAd mInterstitialAd2;
    //startapp
    Banner banner;
    View adContainer;
    /**
     * Static, so empty first-method results from separate button presses and activity instances
     * add up; showDialog resets it only after it passes 6.
     */
    private static int birinciYontemDenenmeSayisi = 0;
    /**
     * True while the current attempt has reached the fallback extractor; it decides between
     * retrying and reporting a failure.
     */
    private boolean ikinciYontemDenendiMi = false;
    /**
     * Kept so onDestroy can cancel the pending interstitial.
     */
    private CountDownTimer count;

    CoordinatorLayout mainLayout;


    /**
     * Binds views, asks for storage access, warns when offline, picks the ad source, wires both
     * buttons and the drawer, then loads the web page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        myWebView = findViewById(R.id.webview);
        fab = findViewById(R.id.fab);
        mLoadingProgressBar = findViewById(R.id.progress);
        banner = findViewById(R.id.startAppBanner);
        adContainer = findViewById(R.id.adView);

        // The permission request is asynchronous; onCreate carries on without waiting for the
        // answer.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //request permission
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }


        // The offline dialog cannot be cancelled, but the rest of onCreate still runs beneath it,
        // so the WebView and ads start anyway.
        if(!checkInternetConnection()){
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setMessage("No internet connection.");
            builder.setCancelable(false).
                    setPositiveButton("Go to DOWNLOADS folder", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            startActivity(new Intent(getApplicationContext(), DosyaGosterici.class));

                        }
                    })
                    .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Ends the whole process, not just this activity.
                            System.exit(0);
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }


        //reklam bilgileri başlangıç -------------->
        this.admobAppId = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
        this.startAppId = "YOUR_STARTAPP_APP_ID";
        // These resource ids are the defaults used when reklamYukle runs straight away; the
        // database path can replace them first.
        this.bannerA = this.getResources().getString(R.string.main_banner);
        this.bannerB = this.getResources().getString(R.string.video_banner);
        this.gecisA = this.getResources().getString(R.string.main_gecis);
        this.gecisB = this.getResources().getString(R.string.click_gecis);
        //reklam bilgileri bitiş ------------------>
        //firebase giriş kontrol başlangıç ----------------->
        mAuth= FirebaseAuth.getInstance();
        // Only a user who is already signed in reaches reklamBilgileriniOku further down. The
        // anonymous sign-in finishes later in this listener, after that branch has run, so
        // first-time starts load ads with the ids from resources.
        if (mAuth.getCurrentUser()== null){
            mAuth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    if (task.isSuccessful()){
                        giris_kontrol = true;

                    }else{
                        giris_kontrol = false;
                    }
                }
            });
        }else{
            giris_kontrol = true;
        }
        //firebase giriş kontrol bitiş ----------------->

        //analytics başlangıç ----------------->
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        //analytics bitiş ---------------------->

        mainLayout = findViewById(R.id.main_layout);
        // Paired with unregisterReceiver in onDestroy, so the receiver lives as long as the
        // activity.
        registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        fab = findViewById(R.id.fab);
        FloatingActionButton fab2 = findViewById(R.id.fab2);
        // Each press rebuilds video_url from the id found in the page and clears the fallback
        // flag, so an empty result is retried rather than reported. The wait dialog shown here is
        // the same instance birinciYontemiDene shows again.
        fab.setOnClickListener(view -> {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                //request permission
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            }
            showWaitDialog();
            video_url = "http://www.youtube.com/watch?v=" + mVideoId;
            ikinciYontemDenendiMi = false;
            birinciYontemiDene();
        });
        //dosyagüstericiye atar
        fab2.setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                //request permission
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        1);
            }
            startActivity(new Intent(getApplicationContext(), DosyaGosterici.class));
        });


        //admob start---------------------------
        if(giris_kontrol){
            // Both branches end in reklamYukle, except that the database path starts no ads if its
            // read is cancelled.
            reklamBilgileriniOku();
        }else{
            reklamYukle();
        }


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        //normal metodlar
        if (savedInstanceState == null && Intent.ACTION_SEND.equals(getIntent().getAction())) share_url = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        initWebView();
    }

    /**
     * Starts both ad SDKs with whatever ids the fields hold at call time, shows the StartApp
     * banner and arms the delayed interstitial. Each call builds a new timer and replaces count.
     */
    private void reklamYukle(){

        //admon initialize
        MobileAds.initialize(this, admobAppId);
        //startapp initialize
        StartAppSDK.init(MainActivity.this, startAppId,true);
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        //startapp
        banner.showBanner();
        // The ticks do nothing. A single StartApp interstitial is shown 50 s after the ads start,
        // unless the activity is destroyed first.
        count = new CountDownTimer(50000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                StartAppAd.showAd(getApplicationContext());
            }
        }.start();

    }

    /**
     * First extraction path; its callback either fills the lists and calls showDialog, or hands
     * over to ikinciYontemiDene on a null list or an error.
     */
    private void birinciYontemiDene(){

        showWaitDialog();
        new YoutubeStreamExtractor(new YoutubeStreamExtractor.ExtractorListner() {
            @Override
            public void onExtractionDone(List<YTMedia> adaptiveStream, List<YTMedia> muxedStream, YoutubeMeta meta) {
                // Fresh lists are created rather than cleared, so a chooser built earlier keeps
                // the lists it was given.
                url_bilgisi = new ArrayList<String>();
                format_bilgisi = new ArrayList<String>();
                url_bilgisi2 = new ArrayList<String>();
                format_bilgisi2 = new ArrayList<String>();
                // Both stream lists must be non-null; either one null goes straight to the
                // fallback without touching the retry counter.
                if ((muxedStream != null) && (adaptiveStream != null)) {
                    // The wait dialog stays up when there are no muxed streams until showDialog
                    // shows a list. showDialog may start another attempt, and the same dialog
                    // covers it.
                    if (muxedStream.size() != 0) {
                        dismissWaitDialog();
                    }
                    //ytfile liste çeviriyor

                    iTaglereGoreAyir2(muxedStream, adaptiveStream);
                    // The title falls back to "---", then every character outside [A-Za-z0-9_]
                    // becomes a space so it can serve as a file name, e.g. "Hi: there!" becomes
                    // "Hi  there ". Non-ASCII letters are replaced too.
                    String video_baslik = "---";
                    if (meta != null) {
                        video_baslik = meta.getTitle();
                    }
                    //dosya isimlerinde karakter (\) ayıklaması
                    video_baslik = video_baslik.replaceAll("\\W", " ");
                    showDialog(url_bilgisi, format_bilgisi, url_bilgisi2, format_bilgisi2, video_baslik);
                } else {
                    ikinciYontemiDene();
                }
            }

            @Override
            public void onExtractionGoesWrong(ExtractorException e) {
                // An extraction error skips the counted retries and goes to the fallback at once.
                ikinciYontemiDene();
            }
        }).useDefaultLogin().Extract(video_url);
    }
    private void ikinciYontemiDene(){
        // The flag is set before extraction starts and cleared by the next FAB press. Until then
        // an empty result in showDialog, or a refused download in videoIndirme, reports a failure
        // instead of starting another retry round.
        ikinciYontemDenendiMi = true;
        // The fallback extractor is built with this activity as its context and reports back
        // through onExtractionComplete.
        new YouTubeExtractor(this) {

            @Override
            public void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta) {

                url_bilgisi = new ArrayList<String>();
                format_bilgisi = new ArrayList<String>();
                url_bilgisi2 = new ArrayList<String>();
                format_bilgisi2 = new ArrayList<String>();
                // A null map is the final failure: the flag is cleared for the next press, the
                // user is told, and the attempt goes to the DenemelerFaydaEtmiyor collection.
                if (ytFiles != null) {
                    //ytfile liste çeviriyor
                    iTaglereGoreAyir(ytFiles);

                    // Unlike the first path, the wait dialog is dismissed here even when the lists
                    // turn out empty; showDialog then reports the failure.
                    dismissWaitDialog();


                    String video_baslik = "---";
                    if (videoMeta != null) {
                        video_baslik = videoMeta.getTitle();
                    }
                    //dosya isimlerinde karakter (\) ayıklaması
                    video_baslik = video_baslik.replaceAll("\\W", " ");

                    showDialog(url_bilgisi, format_bilgisi, url_bilgisi2, format_bilgisi2, video_baslik);
                }else{
                    ikinciYontemDenendiMi = false;
                    Toast.makeText(MainActivity.this, "Download Failed, Please try again", Toast.LENGTH_LONG).show();
                    dismissWaitDialog();
                    veriTabaninaKaydetBasarisiz4DenemeSonucu();
                }
            }
        }.extract(video_url,true,true);


    }

    /**
     * Sorts the fallback extractor's streams by itag key. Itags 5, 18, 22, 43, 44, 45, 46 go to
     * the main lists with the video_ses label and 139, 140, 141 with sadece_ses; every other itag
     * goes to the "2" lists with sadece_video. For example, itag 22 gives "720p - mp4 --- " plus
     * the video_ses text, itag 137 gives a secondary "1080p - mp4 --- ..." entry, and itag 5,
     * which has no case in formatBilgisiniAl, gives "- --- ...".
     */
    private void iTaglereGoreAyir(SparseArray<YtFile> ytFiles){
        //ytfiles içindekienler sadece video olup olmadığını ayıklamak için itag bilgisinin olduğu yerlere bakılıyor
        for (int i=0; i<ytFiles.size(); i++) {

            int itag = ytFiles.keyAt(i);
            String format = formatBilgisiniAl(itag);
            if ((itag == 5) || (itag == 18) || (itag == 22) || (itag == 43) || (itag == 44) || (itag == 45) || (itag == 46) || (itag == 139) || (itag == 140) || (itag == 141)) {
                String dl_title = "Video & Audio";
                if ((itag == 139) || (itag == 140) || (itag == 141)) {
                    dl_title = getResources().getString(R.string.sadece_ses);
                } else {
                    dl_title = getResources().getString(R.string.video_ses);
                }
                // ytFiles.get(itag) looks up by key, which matches keyAt(i) here.
                url_bilgisi.add(ytFiles.get(itag).getUrl());
                format_bilgisi.add(format + " --- " + dl_title);
            }else{
                String dl_title = getResources().getString(R.string.sadece_video);
                url_bilgisi2.add(ytFiles.get(itag).getUrl());
                format_bilgisi2.add(format + " --- " + dl_title);
            }
        }
    }

    /**
     * Applies the same itag rule as iTaglereGoreAyir to the first extractor's output, muxed
     * streams first and then adaptive ones, so within each list muxed entries come before adaptive
     * ones. Entries are read by list position, not by key.
     */
    private void iTaglereGoreAyir2(List<YTMedia> ytFiles,List<YTMedia> ytFiles2){
        //ytfiles içindekienler sadece video olup olmadığını ayıklamak için itag bilgisinin olduğu yerlere bakılıyor
        for (int i=0; i<ytFiles.size(); i++) {

            int itag = ytFiles.get(i).getItag();
            String format = formatBilgisiniAl(itag);
            if ((itag == 5) || (itag == 18) || (itag == 22) || (itag == 43) || (itag == 44) || (itag == 45) || (itag == 46) || (itag == 139) || (itag == 140) || (itag == 141)) {
                String dl_title = "Video & Audio";
                if ((itag == 139) || (itag == 140) || (itag == 141)) {
                    dl_title = getResources().getString(R.string.sadece_ses);
                } else {
                    dl_title = getResources().getString(R.string.video_ses);
                }
                url_bilgisi.add(ytFiles.get(i).getUrl());
                format_bilgisi.add(format + " --- " + dl_title);
            }else{
                String dl_title = getResources().getString(R.string.sadece_video);
                url_bilgisi2.add(ytFiles.get(i).getUrl());
                format_bilgisi2.add(format + " --- " + dl_title);
            }
        }
        for (int i=0; i<ytFiles2.size(); i++) {

            int itag = ytFiles2.get(i).getItag();
            String format = formatBilgisiniAl(itag);
            if ((itag == 5) || (itag == 18) || (itag == 22) || (itag == 43) || (itag == 44) || (itag == 45) || (itag == 46) || (itag == 139) || (itag == 140) || (itag == 141)) {
                String dl_title = "Video & Audio";
                if ((itag == 139) || (itag == 140) || (itag == 141)) {
                    dl_title = getResources().getString(R.string.sadece_ses);
                } else {
                    dl_title = getResources().getString(R.string.video_ses);
                }
                url_bilgisi.add(ytFiles2.get(i).getUrl());
                format_bilgisi.add(format + " --- " + dl_title);
            }else{
                String dl_title = getResources().getString(R.string.sadece_video);
                url_bilgisi2.add(ytFiles2.get(i).getUrl());
                format_bilgisi2.add(format + " --- " + dl_title);
            }
        }
    }


    /**
     * The parameters shadow the list fields with the same names. An empty main list drives the
     * retry rules; otherwise a chooser is built whose taps call videoIndirme with the URL and
     * label at the tapped index.
     */
    private void showDialog(ArrayList<String> url_bilgisi, ArrayList<String> format_bilgisi, final ArrayList<String> url_bilgisi2, final ArrayList<String> format_bilgisi2 , String baslik){
        final int l = format_bilgisi.size();
        String[] items = new String[l];

        format_bilgisi.toArray(items);
        if(l == 0){
            // Still on the first path: the 7th empty result in a row pushes the counter to 7,
            // which is above 6, so it resets to 0 and the fallback runs; counts 1 to 6 rerun the
            // first extractor.
            if(ikinciYontemDenendiMi == false){
                birinciYontemDenenmeSayisi = birinciYontemDenenmeSayisi + 1;
                if(birinciYontemDenenmeSayisi > 6){
                    birinciYontemDenenmeSayisi = 0;
                    ikinciYontemiDene();
                }else{
                   birinciYontemiDene();
                }
            }else{
                // Empty after the fallback: the failure is recorded in BasarisizIndirme and the
                // flag is cleared so the next press starts over.
                Toast.makeText(this, "Download Failed, Please try again later", Toast.LENGTH_LONG).show();
                veriTabaninaKaydetBasarisiz();
                dismissWaitDialog();
                ikinciYontemDenendiMi = false;
            }

        }else{
            dismissWaitDialog();
            // A new chooser is built only when none exists yet or the previous one has closed;
            // while one is still showing, this call shows nothing new.
            if (alertDialog != null) {
                if (!alertDialog.isShowing()) {
                    // The items array comes from the same format list the click handler indexes,
                    // so position "which" picks the matching URL and label.
                    alertDialog = new AlertDialog.Builder(MainActivity.this).setTitle(baslik).setIcon(R.mipmap.ic_launcher).setItems(items
                            , (dialog, which) -> videoIndirme(url_bilgisi.get(which), baslik, format_bilgisi.get(which)))
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setNeutralButton(R.string.diger_secenekler, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The neutral button opens the secondary list with the same
                                    // title.
                                    showDialog2(url_bilgisi2, format_bilgisi2, baslik);
                                }
                            })
                            .setCancelable(false)
                            .create();
                    alertDialog.show();
                }
            } else {
                // First chooser of this activity; same contents and handlers as the branch above.
                alertDialog = new AlertDialog.Builder(MainActivity.this).setTitle(baslik).setIcon(R.mipmap.ic_launcher).setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {



                        videoIndirme(url_bilgisi.get(which), baslik, format_bilgisi.get(which));
                    }
                })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setNeutralButton(R.string.diger_secenekler, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showDialog2(url_bilgisi2, format_bilgisi2, baslik);
                            }
                        })
                        .setCancelable(false)
                        .create();

                alertDialog.show();
            }
        }



    }
    /**
     * Second chooser for video-only streams; it is not stored in a field, and a tap downloads the
     * entry at that index. An empty list gives a dialog holding only the cancel button.
     */
    private void showDialog2(final ArrayList<String> url_bilgisi, ArrayList<String> format_bilgisi, final String video_baslik){
        String[] items = new String[format_bilgisi.size()];

        format_bilgisi.toArray(items);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // items and the indexed lists come from the same source, keeping positions aligned.
        builder.setTitle(video_baslik).setIcon(R.mipmap.ic_launcher).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {




                videoIndirme(url_bilgisi.get(which),video_baslik,format_bilgisi.get(which));


            }
        })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();
    }

    /**
     * Reads the whole database root once, in key order. For each child the key becomes admobAppId
     * and the mapped fields supply the banner, interstitial and StartApp ids, so the last child in
     * key order wins. Any exception while reading a child's fields logs it and starts the ads, and
     * the ads are started again after the loop.
     */
    private void reklamBilgileriniOku(){

        rootRef = FirebaseDatabase.getInstance().getReference();


        rootRef.orderByKey().addListenerForSingleValueEvent(new ValueEventListener() {



            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // No data at the root leaves the resource ids in place and starts the ads with
                // them.
                if (dataSnapshot.exists()){

                    for (DataSnapshot snapshot : dataSnapshot.getChildren()){
                        rClass rClass1 = snapshot.getValue(rClass.class);

                        admobAppId = snapshot.getKey();
                        try{
                            bannerA = rClass1.getAb();
                            bannerB = rClass1.getAb2();
                            gecisA = rClass1.getAc();
                            gecisB = rClass1.getAc2();
                            startAppId = rClass1.getS();
                        }catch(Exception e){
                            Log.d("hata",e.getMessage());
                            reklamYukle();

                        }

                    }
                    reklamYukle();

                }else{
                    reklamYukle();
                }
            }



            // A cancelled read starts no ads.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });



    }
    /**
     * Back closes the drawer first, then steps back through WebView history, and only then leaves
     * the activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (myWebView.canGoBack()) {
            myWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Cancelling the timer stops the delayed StartApp interstitial from firing after the activity
     * has gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(onDownloadComplete);
        if (count != null) count.cancel();
    }
    /**
     * The progress dialog is created on first use and reused afterwards. Back can cancel it, a
     * touch outside cannot, and cancelling only hides it; extraction carries on regardless.
     */
    protected void showWaitDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(this, "Loading...", "Please wait...", true, true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                }
            });
        } else {
            mProgressDialog.show();
        }
    }
    /**
     * Safe to call before any dialog exists; it does nothing then.
     */
    private void dismissWaitDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
    /**
     * Configures the WebView (no cache, JavaScript on, a suffix on the user agent), hooks up page
     * progress and navigation callbacks, and loads either the shared link or the start page.
     */
    private void initWebView() {


        WebSettings settings = myWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);
        settings.setUserAgentString(myWebView.getSettings().getUserAgentString() + " Rong/2.0");
        settings.setSupportZoom(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 90 or above the bar hides; below that it reappears if hidden and tracks the
                // value, so 45 shows the bar at 45 and 95 hides it.
                if (newProgress >= 90) {
                    mLoadingProgressBar.setVisibility(View.GONE);
                } else {
                    if (mLoadingProgressBar.getVisibility() == View.GONE) {
                        mLoadingProgressBar.setVisibility(View.VISIBLE);
                    }
                    mLoadingProgressBar.setProgress(newProgress);
                }
            }

        };
        myWebView.setWebChromeClient(mWebChromeClient);

        // A shared link is loaded once, recorded in SharedenGelen and cleared; the WebViewClient
        // below is only attached after this first load has begun.
        if(share_url.equals("")) {
            myWebView.loadUrl(loadUrl);
        }else{
            myWebView.loadUrl(share_url);
            kaydetShare(share_url);
            share_url = "";
        }
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Every history change refreshes the download button; exceptions from that refresh
                // are swallowed so navigation is not disturbed.
                if (null == myWebView || TextUtils.isEmpty(url)) {
                    return;
                }
                try {
                    updateButtonUI();
                } catch (Exception e) {

                }

                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // For connect, host-lookup and timeout errors the failing page is replaced with a
                // blank HTML document; other errors keep the default handling.
                if (errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_TIMEOUT) {
                    myWebView.loadData("", "text/html", "utf-8");
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Navigation stays inside this WebView by loading the URL here before returning
                // the default answer.
                view.loadUrl(url);


                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // After runs when YouTuBeWebView signals it; it repeats updateButtonUI's id extraction
        // before calling it.
        myWebView.setDf(new YouTuBeWebView.DisplayFinish() {
            @Override
            public void After() {

                if (null == myWebView) {
                    return;
                }
                String url = myWebView.getUrl();
                if (null == url) {
                    return;
                }

                // The id is refreshed only for a non-empty URL; a URL with no id sets it to null,
                // which disables the button.
                if (!TextUtils.isEmpty(url)) {
                    mVideoId = extractVideoId(url);
                }

                // mCurrentUrl keeps the last URL that produced an id.
                if (!TextUtils.isEmpty(mVideoId)) {
                    mCurrentUrl = url;
                }
                updateButtonUI();
            }
        });
    }
    private String extractVideoId(String url) {

        String videoId = null;
        try {
            String regex = "(?:[?&]v=|youtu\\.be/|/(?:shorts|embed|live)/)([\\w-]{11})(?:[^\\w-]+|$)";//自定义匹配视频ID规则
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(url);
            if (matcher.find()) {
                videoId = matcher.group(1);
            }
        } catch (Exception e) {
        }
        return videoId;
    }
    /**
     * Downloads into a "YoutubeVideos" folder under the app's external files directory. The
     * extension depends only on the label: any label containing "Audio only" (itags 139 to 141)
     * gets .mp3, every other label gets .mp4. A refused start runs the fallback once per attempt;
     * the second refusal ends the attempt.
     */
    public void videoIndirme(String download_url, String video_baslik, String uygunlanan_format) {
        try {
            String indirilme_yeri = getExternalFilesDir(null) + File.separator + "YoutubeVideos" + File.separator;
            if (!(new File(indirilme_yeri).exists())) {
                // mkdir makes only this last folder level; its parent comes from
                // getExternalFilesDir.
                new File(indirilme_yeri).mkdir();
            }

            //yeni aşağıdaki kontrollü indirme
            Uri destination_uri;
            Boolean basladi_mi;
            if(uygunlanan_format.contains("Audio only")){
                destination_uri = Uri.parse("file://" + indirilme_yeri + "/" + video_baslik + ".mp3");
            }else{
                destination_uri = Uri.parse("file://" + indirilme_yeri + "/" + video_baslik + ".mp4");
            }
            // Blocks for about 2 s inside indirmeyiBaslatKontrol before this branch runs.
            basladi_mi = indirmeyiBaslatKontrol(download_url,destination_uri.toString(),video_baslik);
            if (basladi_mi) {


                // A started download also shows a StartApp interstitial and is recorded in
                // BasariliIndirme with the current video_url.
                Toast.makeText(MainActivity.this, "Download Started", Toast.LENGTH_SHORT).show();
                StartAppAd.showAd(getApplicationContext());
                veriTabaninaKaydetBasarili();
            }else {
                if(ikinciYontemDenendiMi == false){
                    // The fallback extracts the same video_url again and, if it finds streams,
                    // offers a fresh chooser.
                    ikinciYontemiDene();
                }else{
                    Toast.makeText(MainActivity.this, "Download Failed, Please try again later", Toast.LENGTH_LONG).show();
                    veriTabaninaKaydetBasarisiz();
                    dismissWaitDialog();
                    ikinciYontemDenendiMi = false;
                }

            }

        } catch (Exception e) {
            // Any exception here only shows "Error"; no retry and no record follow.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Records one success document with uid, the attempted video URL and a millisecond timestamp.
     * The write is not awaited, and a missing user throws inside the try, so nothing is recorded
     * then.
     */
    private void veriTabaninaKaydetBasarili(){
try {
    firebaseFirestore = FirebaseFirestore.getInstance();
    Map<String, Object> tasks= new HashMap<>();
    tasks.put("id",mAuth.getCurrentUser().getUid());
    tasks.put("video_url",video_url);
    tasks.put("time",System.currentTimeMillis());
    firebaseFirestore.collection("BasariliIndirme").add(tasks);
}catch (Exception e){
    Log.d("hata","kaydetme hatası");
}

    }
    /**
     * Same fields as the success record, written to BasarisizIndirme when a download cannot be
     * started or no streams are listed.
     */
    private void veriTabaninaKaydetBasarisiz(){
        try{
            firebaseFirestore = FirebaseFirestore.getInstance();
            Map<String,Object> tasks = new HashMap<>();
            tasks.put("id",mAuth.getCurrentUser().getUid());
            tasks.put("video_url",video_url);
            tasks.put("time",System.currentTimeMillis());
            firebaseFirestore.collection("BasarisizIndirme").add(tasks);
        }catch(Exception e){
            Log.d("hata","kaydetme hatası");
        }
    }
    /**
     * Same fields again, written to DenemelerFaydaEtmiyor when the fallback extractor returns
     * nothing.
     */
    private void veriTabaninaKaydetBasarisiz4DenemeSonucu(){
        try{
            firebaseFirestore = FirebaseFirestore.getInstance();
            Map<String,Object> tasks = new HashMap<>();
            tasks.put("id",mAuth.getCurrentUser().getUid());
            tasks.put("video_url",video_url);
            tasks.put("time",System.currentTimeMillis());
            firebaseFirestore.collection("DenemelerFaydaEtmiyor").add(tasks);
        }catch(Exception e){
            Log.d("hata","kaydetme hatası");
        }
    }
    /**
     * Unlike the other record methods, it checks for a signed-in user before writing, and stores
     * no URL.
     */
    private void reklamTiklamaKaydetBanner(){
try {
    if (mAuth.getCurrentUser() != null) {
        firebaseFirestore = FirebaseFirestore.getInstance();
        Map<String, Object> tasks = new HashMap<>();
        tasks.put("id", mAuth.getCurrentUser().getUid());
        tasks.put("time", System.currentTimeMillis());
        firebaseFirestore.collection("ReklamBanner").add(tasks);
    }
}catch(Exception e){
Log.d("hata","kaydetme hatası");
}
    }
    /**
     * Stores the uid and time only; a missing user throws inside the try and is logged.
     */
    private void reklamTiklamaKaydetGecis(){
        try {
            firebaseFirestore = FirebaseFirestore.getInstance();
            Map<String, Object> tasks = new HashMap<>();
            tasks.put("id", mAuth.getCurrentUser().getUid());
            tasks.put("time", System.currentTimeMillis());
            firebaseFirestore.collection("ReklamGecis").add(tasks);
        }catch (Exception e){
            Log.d("hata","kaydetme hatası");

        }
    }
    /**
     * Stores the shared text under "link" rather than "video_url", since it runs before any
     * download is attempted.
     */
    private void kaydetShare(String url){
try {
    firebaseFirestore = FirebaseFirestore.getInstance();
    Map<String, Object> tasks = new HashMap<>();
    tasks.put("id",mAuth.getCurrentUser().getUid());
    tasks.put("link",url);
    tasks.put("time",System.currentTimeMillis());
    firebaseFirestore.collection("SharedenGelen").add(tasks);
}catch(Exception e){
    Log.d("hata","kaydetme hatası");
}
    }
    /**
     * Enables the download button exactly when a video id is known. The id is refreshed only from
     * a non-empty URL, so an empty or null URL keeps the previous id and button state.
     */
    private void updateButtonUI() {
        if (null == myWebView) {
            return;
        }
        String url = myWebView.getUrl();
        if (!TextUtils.isEmpty(url)) {
            mVideoId = extractVideoId(url);
        }

        if (!TextUtils.isEmpty(mVideoId)) {
            mCurrentUrl = url;
        }

        fab.setEnabled(!TextUtils.isEmpty(mVideoId));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.donate) {
            // The donate item opens a payment link carrying this app's package name as the domain,
            // directed to a store or wallet app by buildTargetIntent.
            Intent target = buildTargetIntent("https://apichain.catappult.io/transaction/inapp?value=100&currency=appc&to=YOUR_WALLET_ADDRESS&domain=" + this.getPackageName());

            try {
                // The result comes back to onActivityResult under RC_ONE_STEP; a launch failure
                // such as no app to handle the link is caught and only printed.
                startActivityForResult(target, RC_ONE_STEP);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Pins the intent to a known store or wallet app if one can handle it. The store package stops
     * the scan at once, while the wallet package is set but scanning continues, so a store listed
     * later still replaces it. With neither installed the intent stays implicit.
     */
    private Intent buildTargetIntent(String link) {
        Intent target = new Intent(Intent.ACTION_VIEW);
        target.setData(Uri.parse(link));
        List<ResolveInfo> appList = getApplicationContext().getPackageManager().queryIntentActivities(target, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo appOnDevice : appList) {
            if (appOnDevice.activityInfo.packageName.equals("cm.aptoide.pt")) {
                target.setPackage(appOnDevice.activityInfo.packageName);
                break;
            } else if (appOnDevice.activityInfo.packageName.equals("com.appcoins.wallet")) {
                target.setPackage(appOnDevice.activityInfo.packageName);
            }
        }
        return target;
    }

    /**
     * Only the donate request is handled; result codes other than OK and CANCELED show nothing.
     */
    @Override
    protected  void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        if(requestCode == RC_ONE_STEP){
            if(resultCode == RESULT_OK){
                Toast.makeText(MainActivity.this, "Thanks for your support", Toast.LENGTH_LONG).show();
            }else if(resultCode == RESULT_CANCELED){
                Toast.makeText(MainActivity.this,"Cancelled", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Every drawer item only closes the drawer; the item id is read but no branch uses it.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    //BROADCAST RECEIVER FOR DOWNLOAD
    private BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {


        // Runs for every DownloadManager completion broadcast; a missing id extra gives -1, which
        // matches no recorded download. Ids and titles are copied into two parallel lists, and
        // each recorded entry with the finished id shows a Snackbar with its title.
        @Override
        public void onReceive(Context context, Intent intent) {
            //Fetching the download id received with the broadcast
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            ArrayList<Long> list = new ArrayList<>();

            ArrayList<String> liste = new ArrayList<>();
            list.clear();
            liste.clear();
            //Checking if the received broadcast is for our enqueued download by matching download id
            for(int i =0 ; i<indirilenBilgi.size();i++){
                list.add(((Long) indirilenBilgi.get(i).get("id")));
                liste.add(((String) indirilenBilgi.get(i).get("baslik")));
            }

            for(int k = 0; k<list.size(); k++){
                // The Long from the list is unboxed before comparing with the primitive id, so
                // this compares values rather than references.
                if (list.get(k) == id) {
                    Snackbar snackbar = Snackbar.make(mainLayout, "Completed: " + liste.get(k), Snackbar.LENGTH_LONG);

                    snackbar.setAction("Go Downloads", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The action closes the Snackbar, asks for read access without waiting
                            // for the answer, and opens the file viewer.
                            snackbar.dismiss();
                            if (ContextCompat.checkSelfPermission(MainActivity.this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                //request permission
                                ActivityCompat.requestPermissions(MainActivity.this,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                        1);
                            }
                            startActivity(new Intent(getApplicationContext(), DosyaGosterici.class));
                        }
                    });
                    snackbar.show();
                }



            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Uses the AdMob interstitial only when it exists and has finished loading; in every other
     * case a StartApp interstitial is shown instead.
     */
    private void showInterstitial() {

        if (mInterstitialAd != null && mInterstitialAd.isLoaded() ) {

            mInterstitialAd.show();

        }else{

            StartAppAd.showAd(getApplicationContext());


        }

    }

    /**
     * True only when an active network exists and reports itself both available and connected;
     * each check calls getActiveNetworkInfo again.
     */
    public boolean checkInternetConnection() {
        ConnectivityManager con_manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return con_manager.getActiveNetworkInfo() != null
                && con_manager.getActiveNetworkInfo().isAvailable()
                && con_manager.getActiveNetworkInfo().isConnected();
    }
    /**
     * Enqueues the download and records its id and title for onDownloadComplete. It then waits 2 s
     * and judges from that download's row. PENDING or FAILED counts
     * as not started, and RUNNING, PAUSED or SUCCESSFUL counts as started. With no rows the result
     * stays true, and any exception gives false.
     */
    protected Boolean indirmeyiBaslatKontrol(String downloadUrl,String destinationPath,String video_baslik){
        try {
            Uri source_uri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(source_uri);
            request.setDestinationUri(Uri.parse(destinationPath));
            boolean basladi_mi = true;
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);


            long id = downloadManager.enqueue(request);

            // The id and title are recorded before the status check, so onDownloadComplete can
            // announce this download even if it is judged not started.
            HashMap<String,Object> bilgi = new HashMap<>();
            bilgi.put("id",id);
            bilgi.put("baslik",video_baslik);
            indirilenBilgi.add(bilgi);


            DownloadManager.Query query = new DownloadManager.Query();
            // All five states are allowed, so the only narrowing is by id.
            query.setFilterByStatus(DownloadManager.STATUS_FAILED |
                    DownloadManager.STATUS_PAUSED |
                    DownloadManager.STATUS_PENDING |
                    DownloadManager.STATUS_RUNNING |
                    DownloadManager.STATUS_SUCCESSFUL);
            query.setFilterById(id);

            // The pause blocks the calling thread for 2 s; from the chooser dialogs that is the
            // main thread, so the screen does not respond meanwhile.
            Thread.sleep(2000);
            Cursor cursor = downloadManager.query(query);
            // The query holds only the row of the download enqueued above.
            if(cursor.moveToFirst()){
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = cursor.getInt(columnIndex);
                // a download still pending or already failed counts as not started
                if(status == DownloadManager.STATUS_PENDING){
                    basladi_mi = false;
                }else{
                    basladi_mi = status != DownloadManager.STATUS_FAILED;
                }
            }
            cursor.close();
            return basladi_mi;

        }catch(Exception e){
            return false;
        }
    }

    /**
     * Turns an itag into a display label through fixed cases and returns "-" for anything
     * unlisted; for example 22 gives "720p - mp4" and 5 gives "-". Itags 139, 140 and 141 all give
     * "Audio only - mp3", and videoIndirme's .mp3 choice depends on that text.
     */
    private String formatBilgisiniAl(int format){
        switch(format){

            case 17 :
                return "176x144 - 3gp";

            case 18 :
                return "480p - mp4";

            case 22 :
                return "720p - mp4";

            case 36 :
                return "320x240 - 3gp";

            case 37 :
                return "1080p - mp4";

            case 43 :
                return "360p - webm";

            case 44 :
                return "480p - webm";

            case 45 :
                return "720p - webm";

            case 46 :
                return "1080p - webm";

            case 82 :
                return "360p - mp4";

            case 83 :
                return "480p - mp4";

            case 84 :
                return "720p - mp4";

            case 85 :
                return "1080p - mp4";

            case 100 :
                return "360p - webm";

            case 101 :
                return "480p - webm";

            case 102 :
                return "720p - webm";

            case 133 :
                return "240p - mp4";

            case 134 :
                return "360p - mp4";

            case 135 :
                return "480p - mp4";

            case 136 :
                return "720p - mp4";

            case 137 :
                return "1080p - mp4";

            case 138 :
                return "2160p - mp4";

            case 139 :
                return "Audio only - mp3";

            case 140 :
                return "Audio only - mp3";


            case 141 :
                return "Audio only - mp3";


            case 168 :
                return "854x480 - webm";

            case 242 :
                return "360x240 - webm";

            case 243 :
                return "480x360 - webm";

            case 244 :
                return "640x360 - webm";

            case 245 :
                return "640x360 - webm";

            case 246 :
                return "640x360 - webm";

            case 247 :
                return "720x480 - webm";




        }
        return "-";
    }
    }
