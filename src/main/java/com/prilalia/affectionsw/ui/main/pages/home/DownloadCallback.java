/*
 * Handles a finished image download for the list presenter. The file is copied to the same path
 * with "/tmp" removed, and then the temporary file is deleted. The view gets code 0 with the copy,
 * or code -1 if copying fails. Results are dropped once the presenter's view is detached.
 */
package com.prilalia.affectionsw.ui.main.pages.home;

import com.prilalia.affectionsw.net.HttpClient;
import com.prilalia.affectionsw.util.FileUtils;
import com.prilalia.affectionsw.util.LogUtil;

import java.io.File;

class DownloadCallback implements HttpClient.FileCallback {
    final QuotationListPresenter presenter;

    DownloadCallback(QuotationListPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void onFileDownloaded(File file) {
        // Removes every "/tmp" in the path; for example, .../zwws/tmp/a.jpg becomes
        // .../zwws/a.jpg.
        File saved=new File(file.getPath().replace("/tmp",""));
        if(FileUtils.copyFile(file.getPath(),saved.getPath())){
            LogUtil.log("downloadFile","copyFileSuccess");
            // A failed delete is only logged; the copy still counts as saved.
            if(FileUtils.deleteFile(file)){
                LogUtil.log("downloadFile","deleteFileSuccess");
            }else {
                LogUtil.log("downloadFile","deleteFileFail");
            }
        }else {
            LogUtil.log("downloadFile","copyFileFail");
            onDownloadFailed();
            return;
        }
        try{
            if(presenter.getView()==null)
                return;
            // Code 0 is sent with the saved copy.
            presenter.getView().showDownloadResult(0,saved);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadFailed() {
        try{
            if(presenter.getView()==null)
                return;
            presenter.getView().showDownloadResult(-1, null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
