// Stand-in for Fast Android Networking's request and its builders (see AndroidNetworking):
// real HTTP on OkHttp, JSON parsed with Gson, listeners called on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.OkHttpResponseListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.androidnetworking.internal.ANRequestQueue;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ANRequest {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;
    private final Object tag;
    private volatile boolean cancelled;
    private volatile Call call;

    ANRequest(Request request, Object tag) {
        this.request = request;
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void cancel() {
        cancelled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    public <T> void getAsObject(Class<T> cls, ParsedRequestListener<T> listener) {
        execute(new Handling() {
            @Override
            public void onBody(Response response, String body) {
                T parsed = new Gson().fromJson(body, cls);
                deliver(() -> listener.onResponse(parsed));
            }

            @Override
            public void onError(ANError error) {
                deliver(() -> listener.onError(error));
            }
        });
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        execute(new Handling() {
            @Override
            public void onBody(Response response, String body) throws Exception {
                JSONObject parsed = new JSONObject(body);
                deliver(() -> listener.onResponse(parsed));
            }

            @Override
            public void onError(ANError error) {
                deliver(() -> listener.onError(error));
            }
        });
    }

    public void getAsOkHttpResponse(OkHttpResponseListener listener) {
        execute(new Handling() {
            @Override
            public void onBody(Response response, String body) {
                deliver(() -> listener.onResponse(response));
            }

            @Override
            public void onError(ANError error) {
                deliver(() -> listener.onError(error));
            }
        });
    }

    private interface Handling {
        void onBody(Response response, String body) throws Exception;

        void onError(ANError error);
    }

    private void deliver(Runnable r) {
        MAIN.post(() -> {
            // Leaves the queue only when answered, so a tag cancelled meanwhile still stops the answer.
            ANRequestQueue.getInstance().finish(this);
            if (!cancelled) {
                r.run();
            }
        });
    }

    private void execute(Handling handling) {
        ANRequestQueue queue = ANRequestQueue.getInstance();
        queue.add(this);
        call = queue.getClient().newCall(request);
        if (cancelled) {
            call.cancel();
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                handling.onError(new ANError(e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    String body = response.body() != null ? response.body().string() : "";
                    if (response.isSuccessful()) {
                        handling.onBody(response, body);
                    } else {
                        handling.onError(new ANError(response.code(), body));
                    }
                } catch (Exception e) {
                    handling.onError(new ANError(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    abstract static class Builder<B extends Builder<B>> {
        final String url;
        final Headers.Builder headers = new Headers.Builder();
        Object tag;

        Builder(String url) {
            this.url = url;
        }

        public B setTag(Object tag) {
            this.tag = tag;
            return (B) this;
        }

        public B addHeaders(String name, String value) {
            headers.set(name, value);
            return (B) this;
        }

        /**
         * The priority is ignored in this stub, and each request goes straight to OkHttp's
         * dispatcher, whereas Fast Android Networking runs its queued requests in priority order.
         */
        public B setPriority(Priority priority) {
            return (B) this;
        }

        abstract RequestBody body();

        public ANRequest build() {
            RequestBody body = body();
            Request.Builder r = new Request.Builder().url(url).headers(headers.build());
            r = body == null ? r.get() : r.post(body);
            return new ANRequest(r.build(), tag);
        }
    }

    public static class GetRequestBuilder extends Builder<GetRequestBuilder> {
        public GetRequestBuilder(String url) {
            super(url);
        }

        @Override
        RequestBody body() {
            return null;
        }
    }

    public static class PostRequestBuilder extends Builder<PostRequestBuilder> {
        private String json = "{}";

        public PostRequestBuilder(String url) {
            super(url);
        }

        public PostRequestBuilder addJSONObjectBody(JSONObject body) {
            json = body.toString();
            return this;
        }

        public PostRequestBuilder addApplicationJsonBody(Object body) {
            json = new Gson().toJson(body);
            return this;
        }

        @Override
        RequestBody body() {
            return RequestBody.create(json, JSON);
        }
    }

    public static class MultiPartBuilder extends Builder<MultiPartBuilder> {
        private final MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);

        public MultiPartBuilder(String url) {
            super(url);
        }

        public MultiPartBuilder addMultipartFile(String key, File file) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            parts.addFormDataPart(key, file.getName(),
                    RequestBody.create(file, MediaType.parse(type != null ? type : "application/octet-stream")));
            return this;
        }

        @Override
        RequestBody body() {
            return parts.build();
        }
    }
}
