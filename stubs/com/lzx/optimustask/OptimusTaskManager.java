// Stand-in for OptimusTask's OptimusTaskManager: runs queued tasks one at a time on the main looper, each until c() or getDuration() ms.
package com.lzx.optimustask;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayDeque;

import f6.b;

public class OptimusTaskManager {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ArrayDeque<b> queue = new ArrayDeque<>();
    private b current;

    public void h(b task) {
        main.post(() -> {
            queue.add(task);
            next();
        });
    }

    public void finish(b task) {
        if (task != current) {
            return;
        }
        main.removeCallbacksAndMessages(task);
        current = null;
        task.g();
        next();
    }

    private void next() {
        if (current != null || queue.isEmpty()) {
            return;
        }
        b task = current = queue.poll();
        main.postAtTime(() -> finish(task), task, SystemClock.uptimeMillis() + task.getDuration());
        task.start(this);
    }
}
