/*
 * Turns each backend request from the Retrofit service into an Observable that subscribes on
 * RxJava's io scheduler and emits on the Android main thread. Callers can therefore update views
 * directly in their observers. The config request also saves each received config before it
 * reaches the caller.
 */
package com.project.gugu.music.mvvm.data.source;

import android.content.Context;

import com.project.gugu.music.service.RetrofitService;
import com.project.gugu.music.service.database.collect.model.MusicEntity;
import com.project.gugu.music.service.entity.AppConfig;
import com.project.gugu.music.service.entity.SingerModel;
import com.project.gugu.music.service.entity.YYPlaylistInfo;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Wraps the backend API: requests run on the io scheduler and deliver on the main thread.
 */
public class MyMusicRepository {
    private final RetrofitService mService;

    public MyMusicRepository(RetrofitService service) {
        mService = service;
    }

    public Observable<AppConfig> getConfig(Context context) {
        // AppConfig::save runs in doOnNext on the io thread, before observeOn hands the config to
        // the main thread. An exception thrown while saving errors the stream instead of
        // delivering the config.
        return onMain(mService.getConfig().doOnNext(AppConfig::save));
    }

    public Observable<List<SingerModel.ArtistsBean>> getSingers(Integer limit) {
        return onMain(mService.getSingers(limit));
    }

    public Observable<List<MusicEntity>> getTopTracks(Integer limit) {
        return onMain(mService.getTopTracks(limit));
    }

    public Observable<List<YYPlaylistInfo>> getPlaylists() {
        return onMain(mService.getPlaylists());
    }

    public Observable<List<YYPlaylistInfo>> getGenres() {
        return onMain(mService.getGenres());
    }

    public Observable<List<MusicEntity>> getPlaylistTracks(long id) {
        return onMain(mService.getPlaylistTracks(id));
    }

    public Observable<List<MusicEntity>> search(String query, int page) {
        return onMain(mService.search(query, page));
    }

    /**
     * subscribeOn decides where the request runs, and observeOn decides where values and errors
     * are delivered. Nothing is requested until someone subscribes.
     */
    private <T> Observable<T> onMain(Observable<T> source) {
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
