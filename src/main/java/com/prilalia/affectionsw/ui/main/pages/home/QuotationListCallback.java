/*
 * Turns one page of the quotation-list response into adapter entries. The JSON is parsed as a
 * Result holding a list of Quotations, and each quotation is wrapped as an ordinary entry. Page 0
 * also gets an ad header. The finished list goes to the view only if the view is still attached.
 */
package com.prilalia.affectionsw.ui.main.pages.home;

import com.google.gson.Gson;

import com.prilalia.affectionsw.bean.MyQuotations;
import com.prilalia.affectionsw.bean.Quotations;
import com.prilalia.affectionsw.bean.Result;
import com.prilalia.affectionsw.net.HttpClient;
import com.prilalia.affectionsw.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

class QuotationListCallback implements HttpClient.HttpCallback {
    final QuotationListPresenter presenter;
    final int page;

    QuotationListCallback(QuotationListPresenter presenter, int page) {
        this.presenter=presenter;
        this.page=page;
    }

    @Override
    public void onSuccess(String json) {
        LogUtil.log("res",json);
        // The type token keeps the nested generic type, so Gson builds Quotations objects rather
        // than maps.
        Result<List<Quotations>> res=new Gson().fromJson(json, new ResultListTypeToken(this).getType());
        List<MyQuotations>myQuotationsList=new ArrayList<>();
        // Missing or empty data reaches the view as the empty list that a failure sends.
        if(res.data==null||res.data.size()==0){
            onFailure();
            return;
        }
        for(Quotations q:res.data){
            // false marks an ordinary row; the quotation is then set through the public t field.
            MyQuotations myQuotations=new MyQuotations(false,"");
            myQuotations.t=q;
            myQuotations.setShowAd(false);
            myQuotationsList.add(myQuotations);
        }
        // On the first page a section header carrying an ad goes after the first item
        if(page==0){
            MyQuotations myQuotations=new MyQuotations(true,"6");
            myQuotations.setShowAd(false);
            myQuotationsList.add(1,myQuotations);
        }
        if(presenter.getView()!=null)
            presenter.getView().showQuotations(myQuotationsList);
    }

    @Override
    public void onFailure() {
        if(presenter.getView()!=null){
            presenter.getView().showQuotations(new ArrayList<>());
        }
    }
}
