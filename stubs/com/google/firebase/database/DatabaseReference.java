// Part of the Realtime Database replacement (see FirebaseDatabase): the root, read from the file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DatabaseReference {
    /** Children are always given in key order, so this only returns the reference. */
    public DatabaseReference orderByKey() {
        return this;
    }

    /** Reads the file once and answers on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String path = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
            try {
                Object root = null;
                if (path != null && new File(path).isFile()) {
                    root = new JSONTokener(new String(Files.readAllBytes(new File(path).toPath()),
                            StandardCharsets.UTF_8)).nextValue();
                }
                listener.onDataChange(new DataSnapshot(null, root));
            } catch (IOException | JSONException e) {
                // Read and parse failures reach onCancelled here, while Firebase calls it only
                // when the server refuses the read, such as for permissions.
                listener.onCancelled(new DatabaseError(e.toString()));
            }
        });
    }
}
