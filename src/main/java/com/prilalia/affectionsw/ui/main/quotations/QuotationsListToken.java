/*
 * Gives Gson the full generic type List<Quotations>, so the response's "data" array parses into a
 * typed list.
 */
package com.prilalia.affectionsw.ui.main.quotations;

import com.google.gson.reflect.TypeToken;

import com.prilalia.affectionsw.bean.Quotations;

import java.util.List;

class QuotationsListToken extends TypeToken<List<Quotations>> {
    final QuotationsResponseCallback callback;

    QuotationsListToken(QuotationsResponseCallback quotationsResponseCallback) {
        this.callback = quotationsResponseCallback;
    }
}
