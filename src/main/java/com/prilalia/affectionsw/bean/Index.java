package com.prilalia.affectionsw.bean;

/**
 * The server config: the base url of its API and the ad settings.
 */
public class Index {
    private String url;
    private int showAd;
    private int clean_user;

    public String getUrl() {
        return url;
    }

    public int getShowAd() {
        return showAd;
    }

    public int getClean_user() {
        return clean_user;
    }
}
