package com.ralnevio.documentreader.demo;

import android.app.Application;

import unnamed.AppContextHolder;
import unnamed.DataStoreKeys;
import unnamed.Injector;
import unnamed.ServiceContainer;
import unnamed.ServiceHolder;
import zendesk.support.Support;

/**
 * The app: it keeps its context for the helpers that need one and starts its object graph and the
 * support SDK. The flavor, start-up flags and state are read by the screens that tell the app's
 * variants apart.
 */
public final class MainApplication extends Application {
    public static int flavorId;
    public static int startupFlags;
    public static int appState;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.context = getApplicationContext();
        // The app's object graph, from which the screens get their view models.
        ServiceContainer container = new ServiceContainer();
        container.rootScope = new Injector(getApplicationContext());
        ServiceHolder koin = new ServiceHolder();
        koin.koin = container;
        DataStoreKeys.koinContext = koin;
        // The support SDK, which the results screen's report button needs.
        Support.INSTANCE.init();
    }
}
