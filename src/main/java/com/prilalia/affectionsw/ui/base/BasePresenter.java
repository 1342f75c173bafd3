/*
 * Base for presenters. Each presenter owns its own HttpClient, holds the view between attachView
 * and detachView, and names the request tags that detachView cancels. Callbacks check getView()
 * and skip their work once it is null.
 */
package com.prilalia.affectionsw.ui.base;

import com.lzy.okgo.OkGo;

import com.prilalia.affectionsw.net.HttpClient;

public abstract class BasePresenter<V extends BaseView> {
    private HttpClient httpClient;
    private HttpClient.HttpCallback responseCallback;
    private V view;

    public BasePresenter(){
        httpClient=new HttpClient();
    }

    public void attachView(V view){
        this.view=view;
    }

    // Cancels this presenter's pending requests by tag before dropping the view
    public void detachView(){
        if(getRequestTags()!=null)
            for (String tag:getRequestTags()) OkGo.getInstance().cancelTag(tag);
        view=null;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public HttpClient.HttpCallback getResponseCallback() {
        return responseCallback;
    }

    public V getView() {
        return view;
    }

    public void setResponseCallback(HttpClient.HttpCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    /**
     * Return the tags given to HttpClient when sending; null skips cancelling.
     */
    public abstract String[] getRequestTags();
}
