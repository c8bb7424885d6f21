// Stand-in for Firebase Authentication's user type (firebase-auth, not served): the type only,
// since nobody is ever signed in (see FirebaseAuth).
package com.google.firebase.auth;

public abstract class FirebaseUser {
}
