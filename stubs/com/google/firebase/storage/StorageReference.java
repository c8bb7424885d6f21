// Stand-in for Firebase Storage's object reference (firebase-storage, not served): an object of
// a bucket is a file in the bucket's folder (see FirebaseStorage). Only the calls the app makes.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

public class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    /** The file's Uri, or a failed task when the bucket has no object of that name. */
    public Task<Uri> getDownloadUrl() {
        if (file == null || !file.isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + file));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }
}
