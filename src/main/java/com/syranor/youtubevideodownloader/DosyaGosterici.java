/*
 * Lists the files in the app's external YoutubeVideos folder by name and plays the tapped one in
 * the screen's VideoView. The click handler indexes the same sorted array that built the names, so
 * a list position is an array index. It stores the path in the static MainActivity.video_path
 * before playing.
 */
package com.syranor.youtubevideodownloader;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.Arrays;

/**
 * The downloads screen: lists the files that MainActivity downloaded into YoutubeVideos and plays
 * the one tapped.
 */
public class DosyaGosterici extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dosya_gosterici);
        VideoView videoView = findViewById(R.id.video);
        ListView listView = findViewById(R.id.dosyalar);

        File[] bulunan = new File(getExternalFilesDir(null), "YoutubeVideos").listFiles();
        // listFiles gives null when the folder does not exist yet or cannot be read, and the
        // screen then shows an empty list.
        File[] videolar = bulunan == null ? new File[0] : bulunan;
        // Sorting by path gives a stable order, for example a.mp4 before b.mp3.
        Arrays.sort(videolar);
        String[] isimler = new String[videolar.length];
        for (int i = 0; i < videolar.length; i++) {
            isimler[i] = videolar[i].getName();
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, isimler));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            MainActivity.video_path = videolar[position].getPath();
            videoView.setVideoPath(MainActivity.video_path);
            videoView.start();
        });
    }
}
