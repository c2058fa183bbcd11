/*
 * Configures the Universal Image Loader singleton once, at process start. Images are cached in
 * memory and on disk, and the loginlose drawable is shown while loading and on failure. Bitmaps
 * kept in the memory cache are decoded to at most 480 by 800 pixels.
 */
package com.example.utx;

import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Myapplication类负责配置全局图片加载器
 */
public class Myapplication extends Application {
    @Override
    public void onCreate()  {
        super.onCreate();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loginlose)
                .showImageOnFail(R.drawable.loginlose)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(480,800)
                .defaultDisplayImageOptions(options)
                .build();
        // The loader must be initialized before any display call, which running it in
        // Application.onCreate ensures.
        ImageLoader.getInstance().init(config);
    }
}
