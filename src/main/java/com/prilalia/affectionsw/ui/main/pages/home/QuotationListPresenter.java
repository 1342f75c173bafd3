/*
 * Builds and sends the quotation-list request for a page, and downloads a quotation image or
 * reports that it is already stored. List requests carry a fixed tag, so detaching the view
 * cancels them. Each response goes to a QuotationListCallback bound to that page number.
 */
package com.prilalia.affectionsw.ui.main.pages.home;

import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;

import com.prilalia.affectionsw.application.MyApplication;
import com.prilalia.affectionsw.ui.base.BasePresenter;
import com.prilalia.affectionsw.c.AppConfig;
import com.prilalia.affectionsw.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuotationListPresenter extends BasePresenter<QuotationListView> {
    private String[]requestTags={"OnePresenter_getData"};

    public void loadQuotations(final int page){
        HttpParams params = new HttpParams();
        params.put("userId", AppConfig.getInstance().getUserId());
        // Sends the language of the locale in the app's current resource configuration.
        params.put("language", MyApplication.getInstant().getApplicationContext().getResources().getConfiguration().locale.getLanguage());
        List<String> list=new ArrayList<>();
        list.add("心情");
        list.add("唯美");
        list.add("催泪");
        list.add("旅行");
        list.add("爱情");
        list.add("签名");
        params.putUrlParams("categoryNames",list);
        params.put("random","1");
        params.put("limit",16);
        // Offsets step by the limit of 16; for example, page 2 requests offset 32.
        params.put("offset",page*16);
        // Without a configured index, no request is sent and no callback runs, so the view gets no
        // reply.
        if(AppConfig.getInstance().getIndex()==null)
            return;
        getHttpClient().post(AppConfig.getInstance().getIndex().getUrl() + "/quotations/list", params, requestTags[0],new QuotationListCallback(this,page));
    }

    public void downloadImage(String url){
        try{
            if(TextUtils.isEmpty(url))
                return;
            if(!FileUtils.isDownloaded(url))
                getHttpClient().download(url,new DownloadCallback(this));
            else {
                // The file name is the last path segment of the url; for example, a url ending in
                // /a.jpg gives a.jpg under the tmp folder.
                File file=new File(Environment.getExternalStorageDirectory().getPath()+"/photos/zwws/tmp/"+url.split("/")[url.split("/").length-1]);
                if(getView()==null)
                    return;
                getView().showDownloadResult(1,file);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public String[] getRequestTags() {
        return requestTags;
    }
}
