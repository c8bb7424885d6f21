// Stand-in for Firebase Storage (firebase-storage, which no registry here serves). A bucket is a
// folder on this machine: the one named after the bucket (the host of its gs:// URL) inside the
// folder the system property "firebase.storage.root" names. Only the calls the app makes.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

public class FirebaseStorage {
    private final File bucket;

    private FirebaseStorage(File bucket) {
        this.bucket = bucket;
    }

    /** The bucket of a gs:// URL, such as gs://name; with the property unset no bucket exists. */
    public static FirebaseStorage getInstance(String url) {
        String root = System.getProperty("firebase.storage.root");
        return new FirebaseStorage(root == null ? null : new File(root, Uri.parse(url).getHost()));
    }

    /** The object of that name in the bucket. */
    public StorageReference getReference(String location) {
        return new StorageReference(bucket == null ? null : new File(bucket, location));
    }
}
