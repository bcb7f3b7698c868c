// Stand-in for Firebase Storage (com.google.firebase:firebase-storage), because that library is not available here.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
