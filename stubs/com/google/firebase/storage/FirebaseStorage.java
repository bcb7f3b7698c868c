// Stand-in for Firebase Storage (com.google.firebase:firebase-storage), because that library is not available here.
// Firebase Storage is a remote server; this stand-in keeps each bucket as a local folder
// (the process's temporary folder, which Android sets to the app's cache dir: firebase-storage/<bucket>), so uploads
// really run and complete locally; each one is also handed to the shop server stand-in (see StorageReference). There is no Firebase project here, so no FirebaseApp. Only the members the app calls.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {

    private final File bucketDir;

    private FirebaseStorage(String bucket) {
        // Each bucket is a local folder here; the real library keeps objects on Firebase's
        // servers.
        bucketDir = new File(new File(System.getProperty("java.io.tmpdir"), "firebase-storage"), bucket);
    }

    /** url is the bucket address, e.g. "gs://bucket_name". */
    public static FirebaseStorage getInstance(String url) {
        if (!url.startsWith("gs://")) throw new IllegalArgumentException("Please use a gs:// URL for your Firebase Storage bucket.");
        String bucket = url.substring("gs://".length()).replaceAll("/+$", "");
        return new FirebaseStorage(bucket);
    }

    public StorageReference getReference() {
        return new StorageReference(bucketDir, "");
    }
}
