/*
 * A sectioned-list row: either a header with its text or a Quotations item, plus an ad flag set
 * through setShowAd.
 */
package com.prilalia.affectionsw.bean;

import com.chad.library.adapter.base.SectionEntity;

public class MyQuotations extends SectionEntity<Quotations> {
    private boolean showAd;

    public MyQuotations(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }
}
