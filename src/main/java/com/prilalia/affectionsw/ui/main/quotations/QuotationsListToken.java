package com.prilalia.affectionsw.ui.main.quotations;

import b.a.c.c.a_2;

import com.prilalia.affectionsw.bean.Quotations;

import java.util.List;

/**
 * The concrete type argument keeps List<Quotations> recoverable at runtime for parsing. callback
 * is stored but never read here.
 */
class QuotationsListToken extends a_2<List<Quotations>> {
    final QuotationsResponseCallback callback;

    QuotationsListToken(QuotationsResponseCallback quotationsResponseCallback) {
        this.callback = quotationsResponseCallback;
    }
}
