/*
 * First pager page: a pull-to-refresh list of quotations fetched in pages through the presenter.
 * Each row has copy and download buttons, and tapping a row opens the detail screen. page holds
 * the last requested page, and showQuotations replaces the list for page 0 and appends for any
 * later page. Downloads ask for storage permission, show a blocking progress dialog and end in
 * showDownloadResult.
 */
package com.prilalia.affectionsw.ui.main.pages.home;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.prilalia.affectionsw.R;
import com.prilalia.affectionsw.a.AdDisplay;
import com.prilalia.affectionsw.bean.MyQuotations;
import com.prilalia.affectionsw.ui.adapter.QuotationsAdapter;
import com.prilalia.affectionsw.ui.base.BaseFragment;
import com.prilalia.affectionsw.ui.main.tab.detail.QuotationDetailActivity;
import com.prilalia.affectionsw.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuotationListFragment extends BaseFragment<QuotationListView,QuotationListPresenter>
        implements QuotationListView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private RelativeLayout adContainer;
    private SwipeRefreshLayout refreshLayout;
    private QuotationsAdapter adapter;
    /**
     * The same list object the adapter displays, so it is edited in place and the adapter is then
     * notified; assigning a new list would disconnect it from the screen.
     */
    private List<MyQuotations> quotations=new ArrayList<>();
    /**
     * Zero-based number of the latest requested page; the presenter turns it into an offset of
     * page*16.
     */
    private int page=0;
    private ProgressDialog downloadDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quotation_list;
    }

    @Override
    protected void initViews(View rootView) {
        refreshLayout=rootView.findViewById(R.id.swipe_refresh_quotations);
        RecyclerView recyclerView=rootView.findViewById(R.id.recyclerView_fragment_quotations);
        adContainer=rootView.findViewById(R.id.ad_container);
        adapter=new QuotationsAdapter(getContext(),quotations);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        // Load-more fires when the list is two items from its end, and increments page before the
        // request.
        adapter.setPreLoadNumber(2);
        adapter.setOnLoadMoreListener(() -> {
            page++;
            getPresenter().loadQuotations(page);
        },recyclerView);
        refreshLayout.setOnRefreshListener(() -> {
            // Load-more stays off while page 0 reloads, and showQuotations turns it back on when
            // page 0 is full.
            adapter.setEnableLoadMore(false);
            page=0;
            getPresenter().loadQuotations(page);
        });
    }

    @Override
    public void loadData() {
        // Called once, by the base fragment's lazy-load check, with page still 0.
        refreshLayout.setRefreshing(true);
        getPresenter().loadQuotations(page);
        AdDisplay.showClassify1BottomAd(adContainer);
    }

    @Override
    public void showQuotations(List<MyQuotations> newData) {
        // Example: a full page 0 arrives as 16 quotations plus the header, which is 17, so
        // load-more stays on. A later page of 10 ends load-more until a refresh turns it back on.
        if(newData.size()<15){
            adapter.loadMoreEnd();
            adapter.setEnableLoadMore(false);
        }
        if(page==0){
            refreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(newData.size()>=15);
            quotations.clear();
        }else {
            adapter.loadMoreComplete();
        }
        quotations.addAll(newData);
        adapter.notifyDataSetChanged();
        // Covers both a failed request and an empty page, since the callback sends an empty list
        // in either case.
        if(newData.size()==0) {
            ToastUtil.show(getContext(), getString(R.string.no_data));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.button_item_quotations_copy:
                ClipboardManager clipboardManager=(ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // position indexes the shared quotations list, which matches the adapter's entries
                // one to one.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("SweetAffections",quotations.get(position).t.title));
                showMessageDialog(getContext(),"\""+quotations.get(position).t.title+"\"\n\n"+getString(R.string.quotations_copied));
                break;
            case R.id.button_item_quotations_download:
                AdDisplay.showDownloadButtonAd();
                AndPermission.with(getContext())
                        .runtime()
                        .permission(Permission.Group.STORAGE)
                        .onDenied(deniedList -> {
                            showMessageDialog(getContext(),getString(R.string.no_storage_permission));
                        })
                        .onGranted(grantedList -> {
                            // The user cannot cancel this dialog; only showDownloadResult
                            // dismisses it.
                            downloadDialog=new ProgressDialog(getContext());
                            downloadDialog.setCancelable(false);
                            downloadDialog.setMessage("Downloading...");
                            downloadDialog.show();
                            getPresenter().downloadImage(quotations.get(position).t.pic);
                        }).start();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The whole entry is passed under the key "data" for the detail screen.
        startActivity(new Intent(getContext(), QuotationDetailActivity.class).putExtra("data",quotations.get(position)));
    }


    @Override
    public void showDownloadResult(int code, File file) {
        if(downloadDialog!=null&&downloadDialog.isShowing()){
            downloadDialog.dismiss();
        }
        // Codes: 0 means saved, and file is the saved copy; 1 means already downloaded; -1 means
        // failed. Any other code only dismisses the progress dialog.
        if(code==0){
            showMessageDialog(getContext(),getString(R.string.image_saved_to)+file.getPath());
        }else if(code==1){
            showMessageDialog(getContext(),getString(R.string.is_local_file_toast));
        }else if(code==-1){
            showMessageDialog(getContext(),getString(R.string.image_failed_to_save));
        }
    }


    private void showMessageDialog(Context context, String message){
        // Blocking dialog with one button; the null listener makes that button just close it.
        AlertDialog alertDialog=new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(getString(R.string.fuck_ad),null)
                .setCancelable(false)
                .create();
        alertDialog.show();
    }

    @Override
    public QuotationListPresenter createPresenter() {
        return new QuotationListPresenter();
    }
}
