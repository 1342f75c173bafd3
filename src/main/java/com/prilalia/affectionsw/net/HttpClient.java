/*
 * post and get turn HttpParams into a form body or a query string and go through send, which reads
 * the body as text; download streams the body into a file. All of them end in enqueue, which runs
 * the call on OkHttp's threads, treats non-2xx statuses and read errors as failures, and posts
 * either the success or the failure runnable to the main looper.
 */
package com.prilalia.affectionsw.net;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * Sends through the OkHttpClient that OkGo holds, each request tagged so that it can be cancelled,
 * and answers on the main thread.
 */
public class HttpClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void post(String url, HttpParams params, String tag, HttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        // A key can carry several values and each is sent as its own pair, so k with [a, b]
        // becomes k=a&k=b.
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) form.add(entry.getKey(), value);
        }
        // The tag marks the call so that it can be cancelled by tag on the shared client.
        send(new Request.Builder().url(url).post(form.build()).tag(tag).build(), callback);
    }

    public void get(String url, HttpParams params, String tag, HttpCallback callback) {
        // HttpUrl.get throws IllegalArgumentException on a malformed url; the params are appended
        // after any query the url already has.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) builder.addQueryParameter(entry.getKey(), value);
        }
        send(new Request.Builder().url(builder.build()).tag(tag).build(), callback);
    }

    /**
     * Saves the file as <external storage>/photos/zwws/tmp/<last segment of the url>.
     */
    public void download(String url, FileCallback callback) {
        // For a url ending in /q3.png the name is q3.png; with no slash at all lastIndexOf gives
        // -1 and the whole url becomes the name.
        File file = new File(Environment.getExternalStorageDirectory(), "photos/zwws/tmp/" + url.substring(url.lastIndexOf('/') + 1));
        enqueue(new Request.Builder().url(url).build(), callback::onDownloadFailed, body -> {
            // Runs on OkHttp's thread, creating the folders first; the Runnable returned is what
            // the main thread runs once the file is written.
            file.getParentFile().mkdirs();
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(body.source());
            }
            return () -> callback.onFileDownloaded(file);
        });
    }

    private void send(Request request, HttpCallback callback) {
        enqueue(request, callback::onFailure, body -> {
            // Read in full here because the body is closed when enqueue's try block ends, before
            // the Runnable runs on the main thread.
            String text = body.string();
            return () -> callback.onSuccess(text);
        });
    }

    private void enqueue(Request request, Runnable onFailure, BodyHandler onBody) {
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx status takes the same path as an I/O error, so callbacks cannot
                    // tell them apart.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    mainHandler.post(onBody.handle(body));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    /**
     * Like a function from body to Runnable, but allowed to throw IOException, which enqueue turns
     * into a failure.
     */
    private interface BodyHandler {
        Runnable handle(ResponseBody body) throws IOException;
    }

    public interface HttpCallback {
        void onSuccess(String response);

        void onFailure();
    }

    public interface FileCallback {
        void onFileDownloaded(File file);

        void onDownloadFailed();
    }
}
