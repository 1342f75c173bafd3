/*
 * Requests pages of quotations for QuotationsFragment and downloads quotation pictures.
 * loadQuotations posts the query with its request tag to the shared QuotationsResponseCallback,
 * which turns the reply into showQuotations calls. downloadPic either reports a file that already
 * exists or starts a download that QuotationsDownloadCallback finishes.
 */
package com.prilalia.affectionsw.ui.main.quotations;

import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;

import com.prilalia.affectionsw.application.MyApplication;
import com.prilalia.affectionsw.c.AppConfig;
import com.prilalia.affectionsw.util.FileUtils;
import com.prilalia.affectionsw.ui.base.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuotationsPresenter extends BasePresenter<QuotationsView> {
    private String[] requestTags = {"TwoPresenter_getData"};
    /**
     * Page of the latest request; the response callback reads it to decide whether to insert the
     * first-page header.
     */
    int page = 0;

    public QuotationsPresenter() {
        // Every loadQuotations reply goes to this one callback, which reads page back from this
        // presenter.
        setResponseCallback(new QuotationsResponseCallback(this));
    }

    /**
     * page is zero-based and offset = page * 16, so page 2 asks for items 32 to 47.
     */
    public void loadQuotations(int page) {
        this.page = page;
        HttpParams params = new HttpParams();
        params.put("userId", AppConfig.getInstance().getUserId());
        params.put("language", MyApplication.getInstant().getApplicationContext().getResources().getConfiguration().locale.getLanguage());
        List<String> arrayList = new ArrayList<>();
        arrayList.add("经典");
        arrayList.add("鸡汤");
        arrayList.add("搞笑");
        arrayList.add("时尚");
        arrayList.add("情书");
        arrayList.add("年代");
        // The six fixed category names go as URL parameters, not as body fields.
        params.putUrlParams("categoryNames", arrayList);
        params.put("random", "1");
        params.put("limit", 16);
        params.put("offset", page * 16);
        try {
            // Without an index config no request is made, and the view gets no callback at all.
            if (AppConfig.getInstance().getIndex() == null) {
                return;
            }
            getHttpClient().post(AppConfig.getInstance().getIndex().getUrl() + "/quotations/list", params, requestTags[0], getResponseCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downloadPic(String url) {
        if (!TextUtils.isEmpty(url)) {
            // An existing picture is reported as code 1 with a path built from the last URL
            // segment, so a/b/c.png gives <external storage>/photos/zwws/tmp/c.png.
            if (FileUtils.isDownloaded(url)) {
                File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "photos/zwws" + File.separator + "tmp" + "/" + url.split("/")[url.split("/").length - 1]);
                if (getView() == null) {
                    return;
                }
                getView().onDownloadResult(1, file);
                return;
            }
            getHttpClient().download(url, new QuotationsDownloadCallback(this));
        }
    }

    @Override
    public String[] getRequestTags() {
        return this.requestTags;
    }
}
