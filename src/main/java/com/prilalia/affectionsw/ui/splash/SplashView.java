/*
 * Callbacks for the splash requests: onReady follows registration, and initData follows storing
 * the index.
 */
package com.prilalia.affectionsw.ui.splash;

import com.prilalia.affectionsw.ui.base.BaseView;

public interface SplashView extends BaseView {
    void onReady();

    void initData();
}
