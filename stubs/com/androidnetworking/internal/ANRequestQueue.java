// Stand-in for Fast Android Networking's request queue (see AndroidNetworking): runs the requests
// and cancels them by tag.
package com.androidnetworking.internal;

import com.androidnetworking.common.ANRequest;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

public final class ANRequestQueue {
    private static final ANRequestQueue INSTANCE = new ANRequestQueue();

    final OkHttpClient client = new OkHttpClient();
    private final Set<ANRequest> running = ConcurrentHashMap.newKeySet();

    public static ANRequestQueue getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public void add(ANRequest request) {
        running.add(request);
    }

    public void finish(ANRequest request) {
        running.remove(request);
    }

    /** A cancelled request is never answered. */
    public void cancelRequestWithGivenTag(Object tag, boolean forceCancel) {
        for (ANRequest request : running) {
            if (tag != null && tag.equals(request.getTag())) {
                request.cancel();
                running.remove(request);
            }
        }
    }
}
