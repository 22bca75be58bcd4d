// Stand-in for Firebase Authentication (com.google.firebase.auth), which is not served. It is no
// sign-in service: an anonymous sign-in completes at once and makes a local user current.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser _currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return _currentUser;
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        // Makes a new user on each call; Firebase keeps an anonymous user already signed in.
        _currentUser = new FirebaseUser();
        return Tasks.forResult(new AuthResult());
    }
}
