// Stand-in for Firebase Authentication (firebase-auth, a sign-in service no registry here
// serves): this machine has no account, so nobody is ever signed in. Only the calls the app makes.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** The signed-in user: always none. */
    public FirebaseUser getCurrentUser() {
        return null;
    }
}
