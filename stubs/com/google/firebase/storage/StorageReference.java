// Stand-in for Firebase Storage (com.google.firebase:firebase-storage), because that library is not available here.
// A reference is a path inside the local bucket folder (see FirebaseStorage). Only the members the app calls.
package com.google.firebase.storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

public class StorageReference {

    private final File bucketDir;
    private final String path;

    StorageReference(File bucketDir, String path) {
        this.bucketDir = bucketDir;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(bucketDir, path.isEmpty() ? child : path + "/" + child);
    }

    /**
     * Copies stream into the bucket at this path (on the calling thread) and closes it, then hands the file to the
     * server that serves it back; the task holds the result.
     */
    public UploadTask putStream(InputStream stream) {
        UploadTask task = new UploadTask();
        long transferred = 0;
        File target = new File(bucketDir, path);
        // The copy runs on the calling thread and ends before the task is returned; the real
        // putStream uploads in the background.
        try (InputStream in = stream; OutputStream out = new FileOutputStream(ensureParent(target))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                transferred += n;
            }
            handOn(target);
        } catch (IOException e) {
            task.fail(new StorageException(e));
            return task;
        }
        task.succeed(transferred);
        return task;
    }

    /** PUTs the file to /files/<path> of the server the setting "ezaby.apiUrl" names (the shop stand-in), if set. */
    private void handOn(File file) throws IOException {
        // When ezaby.apiUrl is set, this also PUTs the file to the shop server, which the real
        // library never does.
        String api = System.getProperty("ezaby.apiUrl");
        if (api == null) return;
        HttpURLConnection connection = (HttpURLConnection) new URL(new URL(api), "/files/" + path).openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            Files.copy(file.toPath(), out);
        }
        int code = connection.getResponseCode();
        connection.disconnect();
        if (code >= 300) throw new IOException("The server refused the upload: HTTP " + code);
    }

    private static File ensureParent(File file) throws IOException {
        File parent = file.getParentFile();
        // Uploads run in parallel: another one may create the folder between the check and mkdirs.
        if (parent != null && !parent.mkdirs() && !parent.isDirectory()) throw new IOException("Cannot create " + parent);
        return file;
    }
}
