/*
 * Declares the backend's HTTP GET endpoints for Retrofit, each returning an RxJava Observable of
 * the parsed response body.
 */
package com.project.gugu.music.service;

import com.project.gugu.music.service.database.collect.model.MusicEntity;
import com.project.gugu.music.service.entity.AppConfig;
import com.project.gugu.music.service.entity.SingerModel;
import com.project.gugu.music.service.entity.YYPlaylistInfo;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app's backend API.
 */
public interface RetrofitService {
    @GET("config")
    Observable<AppConfig> getConfig();

    @GET("singers")
    Observable<List<SingerModel.ArtistsBean>> getSingers(@Query("limit") Integer limit);

    @GET("tracks/top")
    Observable<List<MusicEntity>> getTopTracks(@Query("limit") Integer limit);

    @GET("playlists")
    Observable<List<YYPlaylistInfo>> getPlaylists();

    @GET("genres")
    Observable<List<YYPlaylistInfo>> getGenres();

    @GET("playlist/tracks")
    Observable<List<MusicEntity>> getPlaylistTracks(@Query("id") long id);

    /**
     * The search view model sends 1 for the first page and counts up from the last page it
     * received.
     */
    @GET("search")
    Observable<List<MusicEntity>> search(@Query("q") String query, @Query("page") int page);
}
