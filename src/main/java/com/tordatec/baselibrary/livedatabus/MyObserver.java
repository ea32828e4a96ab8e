/*
 * Logs each lifecycle event's name, such as ON_RESUME, under the tag MyObserver once it is added
 * to an owner's lifecycle.
 */
package com.tordatec.baselibrary.livedatabus;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 记录生命周期事件
 */
public class MyObserver implements LifecycleEventObserver {
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        Log.d("MyObserver", event.name());
    }
}
