/*
 * Parses the reply to a loadQuotations request and passes the result to the quotations view. Gson
 * reads the "data" array into Quotations, and each one is wrapped in a non-header MyQuotations
 * with ads off. Every failure path ends in onFailure, which sends an empty list.
 */
package com.prilalia.affectionsw.ui.main.quotations;

import com.google.gson.Gson;

import com.prilalia.affectionsw.bean.MyQuotations;
import com.prilalia.affectionsw.bean.Quotations;
import com.prilalia.affectionsw.net.HttpClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class QuotationsResponseCallback implements HttpClient.HttpCallback {
    final QuotationsPresenter presenter;

    QuotationsResponseCallback(QuotationsPresenter quotationsPresenter) {
        this.presenter = quotationsPresenter;
    }

    @Override
    public void onSuccess(String response) {
        try {
            List<MyQuotations> myQuotationsList = new ArrayList<>();
            JSONArray data = new JSONObject(response).getJSONArray("data");
            List<Quotations> list = new Gson().fromJson(data.toString(), new QuotationsListToken(this).getType());
            // A null or empty list reaches the view as the empty list that a failure sends.
            if (!(list == null || list.size() == 0)) {
                for (Quotations quotations : list) {
                    MyQuotations myQuotations = new MyQuotations(false, "");
                    myQuotations.t = quotations;
                    myQuotations.setShowAd(false);
                    myQuotationsList.add(myQuotations);
                }

                // page is read from the presenter when the reply arrives, so it is the page of the
                // latest request. On page 0 a header goes at index 1, after the first quotation.
                // For example, 16 items become 17 with the header second, and a single item
                // becomes two with the header last.
                if (presenter.page == 0) {
                    MyQuotations header = new MyQuotations(true, "7");
                    header.setShowAd(false);

                    myQuotationsList.add(1, header);
                }

                // With no view attached, the parsed list is dropped.
                if (this.presenter.getView() == null) {
                    return;
                }
                this.presenter.getView().showQuotations(myQuotationsList);
            } else {
                onFailure();
            }
        } catch (Exception e) {
            // Parse errors, such as bad JSON or a missing "data", are printed and reported as a
            // failure.
            e.printStackTrace();
            onFailure();
        }
    }

    @Override
    public void onFailure() {
        try {
            if (this.presenter.getView() == null) {
                return;
            }
            this.presenter.getView().showQuotations(new ArrayList<>());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
