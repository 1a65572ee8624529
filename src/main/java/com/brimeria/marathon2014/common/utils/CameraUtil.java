/*
 * Static camera-screen helpers that swallow errors: isAlive reports whether a context is an
 * Activity that is not finishing, and getFrameFormArray maps an index to a resource id from the
 * camera frames typed array.
 */
package com.brimeria.marathon2014.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;

import com.brimeria.marathon2014.R;

public class CameraUtil {

    public static boolean isAlive(Context context) {
        try {
            // A non-Activity context fails the cast, and the catch turns that into false.
            return context != null && !((Activity) context).isFinishing() ? true : false;
        } catch (Exception e) {
            Log.d("TAG", "onAttach: " + e.getMessage());
        }
        return false;
    }

    public static int getFrameFormArray(Context mContext,int index) {
        int id = -1;
        try {
            TypedArray ta = mContext.getResources().obtainTypedArray(R.array.camera_frames_ids);
            id = ta.getResourceId(index, -1);
            ta.recycle();
        } catch (Exception e) {
            Log.d("TAG", "onAttach: " + e.getMessage());
            id = -1;
        }
        return id;
    }
}
