/*
 * Lazily builds app-wide single instances: one Retrofit service with Gson and RxJava 2 adapters,
 * the repository over it, and the local data source. Each provider is synchronized on the class,
 * so concurrent first calls still create one instance.
 */
package com.project.gugu.music.mvvm.utils;

import android.content.Context;

import com.project.gugu.music.R;
import com.project.gugu.music.mvvm.data.source.MyMusicRepository;
import com.project.gugu.music.mvvm.data.source.local.MyMusicLocalDataSource;
import com.project.gugu.music.service.RetrofitService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Injection {
    private static RetrofitService sRetrofitService;
    private static MyMusicRepository sRepository;
    private static MyMusicLocalDataSource sLocalDataSource;

    public static synchronized RetrofitService provideRetrofitService(Context context) {
        if (sRetrofitService == null) {
            // The base URL comes from the base_url string resource; Retrofit's baseUrl throws
            // unless it ends in a slash.
            sRetrofitService = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RetrofitService.class);
        }
        return sRetrofitService;
    }

    public static synchronized MyMusicRepository provideMyMusicRepository(Context context) {
        if (sRepository == null) {
            // Calls provideRetrofitService reentrantly; the class lock is already held, so this
            // call does not block.
            sRepository = new MyMusicRepository(provideRetrofitService(context));
        }
        return sRepository;
    }

    public static synchronized MyMusicLocalDataSource provideLocalDataSource(Context context) {
        if (sLocalDataSource == null) {
            sLocalDataSource = new MyMusicLocalDataSource(context);
        }
        return sLocalDataSource;
    }
}
