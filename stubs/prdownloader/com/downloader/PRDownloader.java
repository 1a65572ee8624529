// Stand-in for PRDownloader (com.downloader): entry point; initialize once, then download(url, dir, file).
package com.downloader;

import android.content.Context;

public final class PRDownloader {
    private static Context appContext;

    private PRDownloader() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Describes a download of url into dirPath/fileName; start it with build().start(listener). */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        if (appContext == null) {
            throw new IllegalStateException("PRDownloader.initialize(context) must be called before download");
        }
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
