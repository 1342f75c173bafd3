/*
 * Handles the device registration response. It parses the response as Result<Login> and stores the
 * user id in AppConfig. It also stores a new UserInfo holding the returned nickname, and the click
 * value. Then it calls the view's onReady. Everything is stored before onReady is called, because
 * onReady may open MainActivity at once. Failures go to HttpUtil.handleFailure.
 */
package com.prilalia.affectionsw.ui.splash;

import com.google.gson.Gson;

import com.prilalia.affectionsw.net.HttpClient;
import com.prilalia.affectionsw.b.HttpUtil;
import com.prilalia.affectionsw.bean.Login;
import com.prilalia.affectionsw.bean.Result;
import com.prilalia.affectionsw.bean.UserInfo;
import com.prilalia.affectionsw.c.AppConfig;
import com.prilalia.affectionsw.util.LogUtil;

class UserIdCallback implements HttpClient.HttpCallback {

    final SplashPresenter presenter;

    UserIdCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("getUserId", response);
        Result <Login> result = new Gson().fromJson(response, new LoginResultType(this).getType());
        AppConfig.getInstance().save(result.data.id);
        UserInfo userInfo = new UserInfo();
        userInfo.nickName = result.data.nickname;
        AppConfig.getInstance().save(userInfo);
        AppConfig.getInstance().save(result.data.click);
        SplashView view = presenter.getView();
        if (view != null) {
            view.onReady();
        }
    }

    @Override
    public void onFailure() {
        HttpUtil.handleFailure(this);
    }
}
