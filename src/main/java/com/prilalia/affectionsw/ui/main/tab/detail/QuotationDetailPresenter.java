/*
 * Downloads the picture of the quotation shown on the detail screen. It reports code 1 for a file
 * that is already downloaded and otherwise passes a new download to DetailDownloadCallback.
 */
package com.prilalia.affectionsw.ui.main.tab.detail;

import android.os.Environment;
import android.text.TextUtils;

import com.prilalia.affectionsw.util.FileUtils;
import com.prilalia.affectionsw.ui.base.BasePresenter;

import java.io.File;

public class QuotationDetailPresenter extends BasePresenter<QuotationDetailView> {

    private String[] requestTags = {"QuotationDetailPresenter_getData"};

    public void downloadPic(String url) {
        // A null or empty url does nothing, so no result reaches the view.
        if (!TextUtils.isEmpty(url)) {
            if (FileUtils.isDownloaded(url)) {
                // The reported path uses the last URL segment, so a/b/c.png gives <external
                // storage>/photos/zwws/tmp/c.png.
                File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "photos/zwws" + File.separator + "tmp" + "/" + url.split("/")[url.split("/").length - 1]);
                if (getView() == null) {
                    return;
                }
                getView().onDownloadResult(1, file);
                return;
            }
            getHttpClient().download(url, new DetailDownloadCallback(this));
        }
    }

    @Override
    public String[] getRequestTags() {
        return this.requestTags;
    }
}
