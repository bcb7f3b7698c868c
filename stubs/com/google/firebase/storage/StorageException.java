// Stand-in for Firebase Storage (com.google.firebase:firebase-storage), because that library is not available here.
package com.google.firebase.storage;

public class StorageException extends Exception {
    StorageException(Throwable cause) {
        // Only the cause and its message are kept; the real class also carries an error code.
        super(cause.getMessage(), cause);
    }
}
