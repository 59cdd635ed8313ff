package com.ralnevio.documentreader.demo;

import android.app.Application;

import unnamed.AppContextHolder;

/**
 * The app: it keeps its context for the helpers that need one. The flavor, start-up flags and
 * state are read by the screens that tell the app's variants apart.
 */
public final class MainApplication extends Application {
    public static int flavorId;
    public static int startupFlags;
    public static int appState;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.context = getApplicationContext();
    }
}
