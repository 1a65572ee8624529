// Stand-in for PRDownloader (com.downloader): why a download failed (an HTTP status or a connection/IO error).
package com.downloader;

public class Error {
    private final String message;

    Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
