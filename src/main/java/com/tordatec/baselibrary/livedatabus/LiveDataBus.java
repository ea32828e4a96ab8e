/*
 * One process-wide map from string keys to MutableLiveData; each entry is created on first request
 * and returned again for every later request of that key.
 */
package com.tordatec.baselibrary.livedatabus;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件总线：每个 key 一个 MutableLiveData
 */
public class LiveDataBus {

    private static final LiveDataBus instance = new LiveDataBus();

    private final Map<String, MutableLiveData<?>> bus = new HashMap<>();

    public static LiveDataBus get() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        // The class argument only drives inference. A key asked for again with another class
        // returns the same object, through an unchecked cast.
        if (!bus.containsKey(key)) {
            bus.put(key, new MutableLiveData<T>());
        }
        return (MutableLiveData<T>) bus.get(key);
    }
}
