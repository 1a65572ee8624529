/*
 * Publishes the application context through a static field as soon as the application is created,
 * for code that has no Context of its own. Before onCreate runs the field is null, and getContext
 * and every fallback that reads the field then get null.
 */
package com.brimeria.marathon2014.common.response_data.utils;

import android.app.Application;
import android.content.Context;

/**
 * Application base class. Keeps the application context in a static so that code without a
 * Context of its own (network clients, encryption helpers) can reach preferences and resources.
 * Java on purpose: Kotlin callers use both MyApp.context and MyApp.getContext().
 */
public class MyApp extends Application {

    public static Context context;

    /**
     * The application itself. Typed Application (a Context) rather than Context so that its JVM
     * signature differs from the instance getContext() of MarathonApplication's own context
     * property.
     */
    public static Application getContext() {
        return context == null ? null : (Application) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
