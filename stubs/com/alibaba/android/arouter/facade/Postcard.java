// Stand-in for ARouter's Postcard (com.alibaba:arouter-api): a route path and the activity found for it.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;

public class Postcard {
    private final String path;
    private final Class<?> destination;
    private final Context app;

    public Postcard(String path, Class<?> destination, Context app) {
        this.path = path;
        this.destination = destination;
        this.app = app;
    }

    public String getPath() {
        return path;
    }

    public Object navigation() {
        return navigation(null, null);
    }

    public Object navigation(Context context) {
        return navigation(context, null);
    }

    // Starts the activity (from the application in a new task when no activity is given), then tells the callback.
    public Object navigation(Context context, NavigationCallback callback) {
        // An unknown path only logs here. ARouter would also tell the callback through onLost,
        // which this callback type lacks.
        if (destination == null) {
            Log.w("ARouter", "No route for path " + path);
            return null;
        }
        Context from = context == null ? app : context;
        Intent intent = new Intent(from, destination);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        if (callback != null) {
            callback.onArrival(this);
        }
        return null;
    }
}
