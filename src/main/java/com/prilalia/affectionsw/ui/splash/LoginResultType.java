/*
 * Subclasses Gson's TypeToken so that the full generic type Result<Login> survives erasure and
 * UserIdCallback can parse into it.
 */
package com.prilalia.affectionsw.ui.splash;

import com.prilalia.affectionsw.bean.Login;
import com.prilalia.affectionsw.bean.Result;

class LoginResultType extends com.google.gson.reflect.TypeToken <Result <Login >> {

    final UserIdCallback callback;

    LoginResultType(UserIdCallback callback) {
        super();
        this.callback = callback;
    }
}
