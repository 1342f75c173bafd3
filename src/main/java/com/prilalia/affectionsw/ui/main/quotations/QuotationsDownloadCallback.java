/*
 * Handles the end of a picture download started by QuotationsPresenter.downloadPic. It copies the
 * file out of its temporary folder, deletes the original and reports to the quotations view
 * through onDownloadResult. A good copy sends code 0 with the new file; a failed copy or a failed
 * download sends -1 with null. Nothing is sent while the presenter has no view, and exceptions
 * thrown by the view are printed.
 */
package com.prilalia.affectionsw.ui.main.quotations;

import com.prilalia.affectionsw.net.HttpClient;
import com.prilalia.affectionsw.util.FileUtils;
import com.prilalia.affectionsw.util.LogUtil;

import java.io.File;

class QuotationsDownloadCallback implements HttpClient.FileCallback {
    final QuotationsPresenter presenter;

    QuotationsDownloadCallback(QuotationsPresenter quotationsPresenter) {
        this.presenter = quotationsPresenter;
    }

    @Override
    public void onFileDownloaded(File file) {
        // Every "/tmp" is removed from the path, so .../photos/zwws/tmp/c.png is copied to
        // .../photos/zwws/c.png.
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
        // Code 0 is sent with the saved copy; a failed delete is only logged.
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
