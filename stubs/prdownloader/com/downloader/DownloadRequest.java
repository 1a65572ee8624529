// Stand-in for PRDownloader (com.downloader): one download. start() fetches the URL with HttpURLConnection on a
// background thread into dirPath/fileName (through a temporary file) and reports on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Only a message is kept, while the library's Error also reports whether the failure was a server
 * or a connection error.
 */
public class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "PRDownloader");
        thread.setDaemon(true);
        return thread;
    });

    private final String url;
    private final String dirPath;
    private final String fileName;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    /** Starts the download and returns its id. */
    public int start(OnDownloadListener listener) {
        // Ids come from a counter, so each start gets a new one; PRDownloader derives the id from
        // url, dirPath and fileName, so the same download keeps its id.
        int id = NEXT_ID.getAndIncrement();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Error error = download();
            mainHandler.post(() -> {
                if (listener == null) return;
                if (error == null) listener.onDownloadComplete();
                else listener.onError(error);
            });
        });
        return id;
    }

    private Error download() {
        File dir = new File(dirPath);
        File target = new File(dir, fileName);
        File temp = new File(dir, fileName + ".temp");
        HttpURLConnection connection = null;
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return new Error("Cannot create directory " + dirPath);
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20_000);
            connection.setReadTimeout(20_000);
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                return new Error("Server error " + code + " " + connection.getResponseMessage());
            }
            // The temporary file is always rewritten from the first byte, while PRDownloader
            // resumes a leftover temporary file where it stopped.
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
            }
            if (target.exists() && !target.delete()) {
                return new Error("Cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                return new Error("Cannot move download to " + target);
            }
            return null;
        } catch (IOException | RuntimeException e) {
            temp.delete();
            return new Error("Connection error: " + e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
