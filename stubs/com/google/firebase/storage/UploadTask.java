// Stand-in for Firebase Storage (com.google.firebase:firebase-storage), because that library is not available here.
// The upload has already finished when the task is handed out (see StorageReference.putStream); listeners are
// called on the main thread, like the library does. Only the members the app calls.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * This is not a Task here; the real UploadTask is one, through StorageTask.
 */
public class UploadTask {

    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TaskSnapshot snapshot;

    void succeed(long bytesTransferred) {
        snapshot = new TaskSnapshot(bytesTransferred);
        source.setResult(snapshot);
    }

    void fail(Exception e) {
        source.setException(e);
    }

    private Task<TaskSnapshot> task() {
        return source.getTask();
    }

    /** The transfer is over, so a listener gets the one final snapshot of a successful upload. */
    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        // A failed upload never calls the listener and a successful one calls it once; the real
        // task reports progress repeatedly during the transfer.
        if (snapshot != null) {
            TaskSnapshot s = snapshot;
            mainHandler.post(() -> listener.onProgress(s));
        }
        return this;
    }

    public UploadTask addOnCanceledListener(OnCanceledListener listener) {
        task().addOnCanceledListener(listener);
        return this;
    }

    public UploadTask addOnFailureListener(OnFailureListener listener) {
        task().addOnFailureListener(listener);
        return this;
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        task().addOnSuccessListener(listener);
        return this;
    }

    public class TaskSnapshot {
        private final long bytesTransferred;

        TaskSnapshot(long bytesTransferred) {
            this.bytesTransferred = bytesTransferred;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }
    }
}
