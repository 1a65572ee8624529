// Stand-in for PRDownloader (com.downloader): builder returned by PRDownloader.download.
package com.downloader;

/**
 * Has none of PRDownloader's priority, tag, header or timeout setters; only build.
 */
public class DownloadRequestBuilder {
    private final String url;
    private final String dirPath;
    private final String fileName;

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
