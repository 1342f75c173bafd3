/*
 * Logs under the tag "http" that a request failed, naming the callback's class; the callback
 * itself is not invoked.
 */
package com.prilalia.affectionsw.b;

import com.prilalia.affectionsw.net.HttpClient;
import com.prilalia.affectionsw.util.LogUtil;

public class HttpUtil {
    public static void handleFailure(HttpClient.HttpCallback callback) {
        LogUtil.log("http", callback.getClass().getSimpleName() + ": the request failed");
    }
}
