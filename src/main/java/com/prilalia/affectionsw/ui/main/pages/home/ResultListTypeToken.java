/*
 * Named TypeToken subclass that captures Result<List<Quotations>> so Gson can read the nested
 * generic list; it also keeps the callback that created it.
 */
package com.prilalia.affectionsw.ui.main.pages.home;

import com.google.gson.reflect.TypeToken;

import com.prilalia.affectionsw.bean.Quotations;
import com.prilalia.affectionsw.bean.Result;

import java.util.List;

class ResultListTypeToken extends TypeToken<Result<List<Quotations>>>{
    final QuotationListCallback listCallback;

    ResultListTypeToken(QuotationListCallback callback) {
        super();
        this.listCallback=callback;
    }
}
