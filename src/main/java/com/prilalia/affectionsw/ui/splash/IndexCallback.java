/*
 * Handles the index response from SplashPresenter.loadIndex. It parses the response into an Index,
 * stores it in AppConfig and then calls the view's initData, which needs that stored Index for the
 * registration URL. A parse error is only printed, and a failed request goes to
 * HttpUtil.handleFailure.
 */
package com.prilalia.affectionsw.ui.splash;

import com.google.gson.Gson;

import com.prilalia.affectionsw.net.HttpClient;
import com.prilalia.affectionsw.b.HttpUtil;
import com.prilalia.affectionsw.bean.Index;
import com.prilalia.affectionsw.c.AppConfig;

class IndexCallback implements HttpClient.HttpCallback {

    final SplashPresenter presenter;

    IndexCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        try {
            Index index = new Gson().fromJson(response, Index.class);
            AppConfig.getInstance().save(index);
            SplashView view = presenter.getView();
            if (view != null) {
                view.initData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        HttpUtil.handleFailure(this);
    }
}
