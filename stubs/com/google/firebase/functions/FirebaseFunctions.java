// Stand-in for the client of the app's backend functions (firebase-functions, which no registry
// here serves): this machine has no account with the backend, so every call is refused. Only the
// calls the app makes.
package com.google.firebase.functions;

public class FirebaseFunctions {
    private static final FirebaseFunctions instance = new FirebaseFunctions();

    public static FirebaseFunctions getInstance() {
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
