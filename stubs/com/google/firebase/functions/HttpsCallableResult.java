// Stand-in for a backend function's result (firebase-functions, not served): the type only, since
// no call succeeds here (see FirebaseFunctions).
package com.google.firebase.functions;

public class HttpsCallableResult {
}
