// Small working replacement of the Firebase Realtime Database, which no registry here serves: the
// database is the JSON file that the system property firebase.database.file names; with no file,
// the root does not exist.
package com.google.firebase.database;

public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "firebase.database.file";
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference();
    }
}
