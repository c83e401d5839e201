// Small working replacement of Cloud Firestore, which no registry here serves: each collection
// keeps its documents for the process and logs each one under the tag Firestore.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private final Map<String, CollectionReference> collections = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public synchronized CollectionReference collection(String name) {
        return collections.computeIfAbsent(name, CollectionReference::new);
    }
}
