package com.prilalia.affectionsw.ui.splash;

import com.prilalia.affectionsw.bean.Login;
import com.prilalia.affectionsw.bean.Result;

class LoginResultType extends b.a.c.c.a_2 <Result <Login >> {

    final UserIdCallback callback;

    LoginResultType(UserIdCallback callback) {
        super();
        this.callback = callback;
    }
}
