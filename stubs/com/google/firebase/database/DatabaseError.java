// Part of the Realtime Database replacement (see FirebaseDatabase): why the file could not be read.
package com.google.firebase.database;

/**
 * Gives its message only through toString, unlike Firebase's getMessage.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
