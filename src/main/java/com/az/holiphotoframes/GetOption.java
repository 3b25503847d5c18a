/*
 * Gives the image loader the library's default configuration for a context, with no custom cache,
 * thread or decoding settings.
 */
package com.az.holiphotoframes;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Image loader setup for the app, initialised once by MyApplication.
 */
public class GetOption {

    public static ImageLoaderConfiguration getConfig(Context context) {
        return ImageLoaderConfiguration.createDefault(context);
    }
}
