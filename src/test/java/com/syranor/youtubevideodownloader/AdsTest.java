/*
 * Starts MainActivity three times and reads the MobileAds and StartApp log tags to learn which ids
 * the ads were set up with. The three starts are as a new user, as a signed-in user with no
 * database, and with FirebaseDatabase pointed at a temporary JSON file whose one child supplies
 * the ids. The After hook clears that file property so that later tests see no database.
 */
package com.syranor.youtubevideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Sign-in, the ad ids from the database or from resources, and the ads started with them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @After
    public void forgetDatabase() {
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Clearing the log keeps each start's assertions to its own lines, and idle() runs what
     * startup posted to the main looper before the logs are read.
     */
    private static void start() {
        ShadowLog.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewUserGetsTheBuiltInIdsAndASignedInOneTheDatabaseIds() throws Exception {
        // Reflection sets FirebaseAuth's currentUser to null, so startup sees a user who has never
        // signed in.
        Field user = FirebaseAuth.class.getDeclaredField("currentUser");
        user.setAccessible(true);
        user.set(FirebaseAuth.getInstance(), null);

        start();
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(List.of("initialize ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX"), logs("MobileAds"));
        assertEquals("init YOUR_STARTAPP_APP_ID", logs("StartApp").get(0));
        assertEquals(false, logs("StartApp").contains("showAd"));
        // showAd is absent right after startup and present after 50 seconds of looper time, so the
        // ad comes from a delayed task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertEquals(true, logs("StartApp").contains("showAd"));

        // On the second start the user is signed in but no database file is set, so the built-in
        // ids are still expected.
        start();
        assertEquals(List.of("initialize ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX"), logs("MobileAds"));

        File database = File.createTempFile("database", ".json");
        Files.write(database.toPath(), ("{\"ca-app-pub-1111111111111111~2222222222\": {\"ab\": \"ca-app-pub-1/1\","
                + " \"ab2\": \"ca-app-pub-1/2\", \"ac\": \"ca-app-pub-1/3\", \"ac2\": \"ca-app-pub-1/4\","
                + " \"s\": \"205551234\"}}").getBytes());
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, database.getPath());
        start();
        assertEquals(List.of("initialize ca-app-pub-1111111111111111~2222222222"), logs("MobileAds"));
        assertEquals("init 205551234", logs("StartApp").get(0));
        // bannerB is static, so after this start it holds the ab2 value from the file.
        assertEquals("ca-app-pub-1/2", MainActivity.bannerB);
    }
}
