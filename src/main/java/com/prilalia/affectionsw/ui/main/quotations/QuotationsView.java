/*
 * The presenters and callbacks use these to deliver a page of quotations or a download result code
 * with its file.
 */
package com.prilalia.affectionsw.ui.main.quotations;

import com.prilalia.affectionsw.bean.MyQuotations;
import com.prilalia.affectionsw.ui.base.BaseView;

import java.io.File;
import java.util.List;

public interface QuotationsView extends BaseView {
    void showQuotations(List<MyQuotations> quotations);

    void onDownloadResult(int code, File file);
}
