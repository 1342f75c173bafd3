/*
 * Handles the end of a picture download started by QuotationDetailPresenter.downloadPic. It copies
 * the file out of its temporary folder, deletes the original and tells QuotationDetailActivity
 * through onDownloadResult. A good copy sends code 0 with the new file; a failed copy or a failed
 * download sends -1 with null. No result is sent while the presenter has no view, and exceptions
 * thrown by the view are printed.
 */
package com.prilalia.affectionsw.ui.main.tab.detail;

import com.prilalia.affectionsw.net.HttpClient;
import com.prilalia.affectionsw.util.FileUtils;
import com.prilalia.affectionsw.util.LogUtil;

import java.io.File;

class DetailDownloadCallback implements HttpClient.FileCallback {
    final QuotationDetailPresenter presenter;

    DetailDownloadCallback(QuotationDetailPresenter quotationDetailPresenter) {
        this.presenter = quotationDetailPresenter;
    }

    @Override
    public void onFileDownloaded(File file) {
        // Every "/tmp" is removed from the path, so .../zwws/tmp/c.png is copied to
        // .../zwws/c.png.
        File saved = new File(file.getPath().replace("/tmp", ""));
        if (FileUtils.copyFile(file.getPath(), saved.getPath())) {
            LogUtil.log("downloadFile", "copyFileSuccess");
            if (FileUtils.deleteFile(file)) {
                LogUtil.log("downloadFile", "deleteFileSuccess");
            } else {
                LogUtil.log("downloadFile", "deleteFileFail");
            }
        } else {
            LogUtil.log("downloadFile", "copyFileFail");
            onDownloadFailed();
            return;
        }
        // Code 0 is reported with the saved copy; a failed delete is only logged.
        try {
            if (this.presenter.getView() == null) {
                return;
            }
            this.presenter.getView().onDownloadResult(0, saved);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadFailed() {
        try {
            if (this.presenter.getView() == null) {
                return;
            }
            this.presenter.getView().onDownloadResult(-1, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
