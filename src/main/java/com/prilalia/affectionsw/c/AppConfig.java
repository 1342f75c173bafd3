/*
 * Holds one in-memory copy of each value and writes every change through to the app_config
 * preferences, objects as Gson JSON; each save sets the field first and applies the edit
 * asynchronously, so getters see the new value at once. Every save and loadConfig reach the
 * preferences through MyApplication.getInstant, so none may run before MyApplication.onCreate has
 * set it.
 */
package com.prilalia.affectionsw.c;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.prilalia.affectionsw.application.MyApplication;
import com.prilalia.affectionsw.bean.Index;
import com.prilalia.affectionsw.bean.UserInfo;

/**
 * The server config and the user, kept in SharedPreferences across starts; loadConfig reads them
 * back.
 */
public class AppConfig {
    private static final AppConfig instance = new AppConfig();
    private final Gson gson = new Gson();
    private Index index;
    private String userId;
    private UserInfo userInfo;
    private int click;

    public static AppConfig getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return MyApplication.getInstant().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public void loadConfig() {
        SharedPreferences preferences = preferences();
        // With no saved key the string is null and Gson returns null, so index stays null and
        // AdState.isEnabled reports false.
        index = gson.fromJson(preferences.getString("index", null), Index.class);
        userId = preferences.getString("userId", null);
        userInfo = gson.fromJson(preferences.getString("userInfo", null), UserInfo.class);
        // 0 until a click has been saved.
        click = preferences.getInt("click", 0);
    }

    public void save(Index index) {
        this.index = index;
        preferences().edit().putString("index", gson.toJson(index)).apply();
    }

    public void save(String userId) {
        this.userId = userId;
        preferences().edit().putString("userId", userId).apply();
    }

    public void save(int click) {
        this.click = click;
        preferences().edit().putInt("click", click).apply();
    }

    /**
     * Chosen for any argument whose static type is not String, Index or int; an argument that is
     * not a UserInfo fails the cast with ClassCastException.
     */
    public void save(Object userInfo) {
        this.userInfo = (UserInfo) userInfo;
        preferences().edit().putString("userInfo", gson.toJson(userInfo)).apply();
    }

    public Index getIndex() {
        return index;
    }

    public String getUserId() {
        return userId;
    }

    public Object getUserInfo() {
        return userInfo;
    }

    /**
     * How many times this device had registered before: the server's click.
     */
    public int getShowCount() {
        return click;
    }
}
