/*
 * Issues the splash screen's two requests through the base HttpClient. loadIndex fetches the
 * index, and registerDevice posts the device id to the server URL found in that index. Each
 * request uses its own tag from tags, and getRequestTags hands these tags to the base presenter.
 */
package com.prilalia.affectionsw.ui.splash;

import com.lzy.okgo.model.HttpParams;
import com.prilalia.affectionsw.c.AppConfig;
import com.prilalia.affectionsw.ui.base.BasePresenter;

public class SplashPresenter extends BasePresenter<SplashView> {


    private String[] tags = new String[]{
            "SplashPresenter.getIndex",
            "SplashPresenter.getUserId"
    };

    public void registerDevice(String deviceNumber) {
        HttpParams params = new HttpParams();
        params.put("deviceNumber", deviceNumber);
        params.put("version", 4);
        params.put("versionName", "1.0.3");
        // Without a stored Index there is no base URL, so registration is skipped and onReady is
        // never called.
        if (AppConfig.getInstance().getIndex() == null) return;
        String url = AppConfig.getInstance().getIndex().getUrl() + "/user/devnum";
        getHttpClient().post(url, params, tags[1], new UserIdCallback(this));
    }

    public void loadIndex() {
        HttpParams params = new HttpParams();
        params.put("appid", "YOUR_APP_ID");
        params.put("version", "1.0.3");
        getHttpClient().get(System.getProperty("index.url", "http://api.server.example/index.php/Home/Index/getApi"), params, tags[0], new IndexCallback(this));
    }

    @Override
    public String[] getRequestTags() {
        return tags;
    }
}
