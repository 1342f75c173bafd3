package com.prilalia.affectionsw.ui.splash;

import com.prilalia.affectionsw.c.AppConfig;
import com.prilalia.affectionsw.ui.base.BasePresenter;

public class SplashPresenter extends BasePresenter<SplashView> {


    private String[] tags = new String[]{
            "SplashPresenter.getIndex",
            "SplashPresenter.getUserId"
    };

    public void registerDevice(String deviceNumber) {
        b.b.a.i.b_2 params = new b.b.a.i.b_2();
        params.a("deviceNumber", deviceNumber);
        params.a("version", 4);
        params.a("versionName", "1.0.3");
        if (AppConfig.getInstance().getIndex() == null) return;
        String url = AppConfig.getInstance().getIndex().getUrl() + "/user/devnum";
        getHttpClient().post(url, params, tags[1], new UserIdCallback(this));
    }

    public void loadIndex() {
        b.b.a.i.b_2 params = new b.b.a.i.b_2();
        params.a("appid", "YOUR_APP_ID");
        params.a("version", "1.0.3");
        getHttpClient().get(System.getProperty("index.url", "http://api.server.example/index.php/Home/Index/getApi"), params, tags[0], new IndexCallback(this));
    }

    @Override
    public String[] getRequestTags() {
        return tags;
    }
}
