/*
 * Static pass-through to SharedPreferenceManager that resolves the context first, so callers may
 * pass null. Every method calls ctx and then either forwards the call or returns a fixed empty
 * value: null for strings, false for booleans and "0" for versions. The object methods are built
 * on the string methods with Gson, so an object is kept as one JSON string under its key.
 */
package com.brimeria.marathon2014.common.response_data.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.brimeria.marathon2014.common.utils.SharedPreferenceManager;

/**
 * The preference store as the models and shared code call it: forwards to SharedPreferenceManager
 * (one encrypted file). Java, like MyApp, because its Kotlin callers use the string it returns
 * both as nullable and as non-null. A null context falls back to the application context; with
 * neither, reads give their empty value and writes are skipped.
 */
public final class LibrarySharedPreferenceManager {

    private LibrarySharedPreferenceManager() {
    }

    /**
     * MyApp.context is null until MyApp.onCreate has run. Before that, a null caller context
     * resolves to null and every method below takes its empty branch.
     */
    private static Context ctx(Context context) {
        return context != null ? context : MyApp.context;
    }

    public static String getSavedStringOnlyDataFromPrefForData(Context context, String key) {
        Context c = ctx(context);
        return c == null ? null : SharedPreferenceManager.getSavedStringOnlyDataFromPrefForData(c, key);
    }

    public static void saveStringDataInPref(Context context, String key, String data) {
        Context c = ctx(context);
        if (c != null) SharedPreferenceManager.saveStringDataInPref(c, key, data);
    }

    public static boolean getSavedBooleanDataFromPref(Context context, String key) {
        Context c = ctx(context);
        // A null key also reads as false instead of being passed on.
        return c != null && key != null && SharedPreferenceManager.getSavedBooleanDataFromPref(c, key);
    }

    public static void saveBooleanDataInPref(Context context, String key, boolean data) {
        Context c = ctx(context);
        if (c != null && key != null) SharedPreferenceManager.saveBooleanDataInPref(c, key, data);
    }

    public static String getSavedStringDataFromPrefForVersioning(Context context, String key) {
        Context c = ctx(context);
        // The "0" given for a missing context or key is parsed by LibraryUtils.isLatestVersion as
        // version 0, which never counts as latest.
        return c == null || key == null ? "0" : SharedPreferenceManager.getSavedStringDataFromPrefForVersioning(c, key);
    }

    public static void saveLongDataInPref(Context context, String key, long data) {
        Context c = ctx(context);
        if (c != null && key != null) SharedPreferenceManager.INSTANCE.saveLongDataInPref(c, key, data);
    }

    /** Reads an object stored by saveDataInPref (Gson JSON); null when nothing is stored. */
    public static <T> T getSavedDataInPref(Context context, String key, Class<T> cls) {
        // A null context and a missing entry both give null here, and so null from this method.
        String json = getSavedStringOnlyDataFromPrefForData(context, key);
        // A new Gson is made on each call. JSON that does not fit cls makes fromJson throw, and
        // nothing here catches it.
        return json == null ? null : new Gson().fromJson(json, cls);
    }

    /** Stores an object as Gson JSON; null removes the entry. */
    public static void saveDataInPref(Context context, String key, Object data) {
        saveStringDataInPref(context, key, data == null ? null : new Gson().toJson(data));
    }
}
