/*
 * Fetches a URL with a blocking OkHttp GET and returns the body text; a null URL, a non-2xx status
 * or any exception returns null instead, and exceptions are logged.
 */
package com.fendaLin.school.helper;

import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// Makes a GET call and hands back the body, or null when it fails.
public class HttpHandler {
    private static final String TAG = HttpHandler.class.getSimpleName();

    public String makeServiceCall(String reqUrl) {
        if (reqUrl == null) {
            return null;
        }
        try {
            Request request = new Request.Builder().url(reqUrl).build();
            // This blocks the calling thread, so callers run it off the main thread, as the
            // AsyncTasks here do.
            Response response = new OkHttpClient().newCall(request).execute();
            String body = response.body().string();
            return response.isSuccessful() ? body : null;
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
        return null;
    }
}
