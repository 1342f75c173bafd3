/*
 * What the list presenter reports to the view: a page of entries, or a download code (0 saved, 1
 * already stored, -1 failed).
 */
package com.prilalia.affectionsw.ui.main.pages.home;

import com.prilalia.affectionsw.bean.MyQuotations;
import com.prilalia.affectionsw.ui.base.BaseView;

import java.io.File;
import java.util.List;

public interface QuotationListView extends BaseView {
    void showQuotations(List<MyQuotations> newData);
    void showDownloadResult(int code, File file);
}
