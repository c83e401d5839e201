// Stand-in for Firebase Authentication, which no registry here serves and whose sign-in service
// can't be had: an anonymous sign-in gives a user with a generated uid, kept for the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInAnonymously() {
        currentUser = new FirebaseUser(UUID.randomUUID().toString());
        // The task is already complete here, while Firebase's completes once the server replies.
        return Tasks.forResult(new AuthResult() {
        });
    }
}
