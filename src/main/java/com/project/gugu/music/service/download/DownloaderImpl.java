/*
 * Builds the OkHttpClient used for NewPipe extractor downloads and keeps the latest one as a
 * static instance.
 */
package com.project.gugu.music.service.download;

import org.schabi.newpipe.extractor.downloader.Downloader;

import okhttp3.OkHttpClient;

/**
 * The HTTP client that NewPipe's extraction goes through.
 */
public class DownloaderImpl extends Downloader {
    private static DownloaderImpl instance;
    private final OkHttpClient client;

    private DownloaderImpl(OkHttpClient.Builder builder) {
        // A null builder gets OkHttp's default settings.
        client = (builder == null ? new OkHttpClient.Builder() : builder).build();
    }

    public static synchronized DownloaderImpl init(OkHttpClient.Builder builder) {
        // Each call replaces the stored instance with a new client.
        instance = new DownloaderImpl(builder);
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
