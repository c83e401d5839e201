// Part of the Cloud Firestore replacement (see FirebaseFirestore).
package com.google.firebase.firestore;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionReference {
    public final List<Map<String, Object>> documents = new ArrayList<>();
    private final String name;

    CollectionReference(String name) {
        this.name = name;
    }

    /**
     * Returns void here, unlike Firestore's add, which returns a Task.
     */
    public synchronized void add(Map<String, Object> document) {
        documents.add(new HashMap<>(document));
        Log.i("Firestore", name + " " + document);
    }
}
