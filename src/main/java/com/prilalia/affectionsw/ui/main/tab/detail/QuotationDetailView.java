/*
 * Lets the detail presenter report a download result code and its file.
 */
package com.prilalia.affectionsw.ui.main.tab.detail;

import com.prilalia.affectionsw.ui.base.BaseView;

import java.io.File;

public interface QuotationDetailView extends BaseView {
    void onDownloadResult(int code, File file);

}
