// Stand-in for the Firebase Storage KTX accessors (com.google.firebase:firebase-storage-ktx), because that library is
// not available here. Only the accessor the app calls.
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

/** The storage instance for the bucket at url ("gs://bucket"). */
fun Firebase.storage(url: String): FirebaseStorage = FirebaseStorage.getInstance(url)
