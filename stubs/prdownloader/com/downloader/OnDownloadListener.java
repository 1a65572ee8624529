// Stand-in for PRDownloader (com.downloader): the result callbacks of a download, called on the main thread.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
