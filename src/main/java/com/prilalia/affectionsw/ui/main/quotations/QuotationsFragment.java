/*
 * Shows a paged, pull-to-refresh list of quotations, with actions to copy a title, download a
 * picture or open QuotationDetailActivity. QuotationsPresenter.loadQuotations(page) fetches each
 * page, and the result comes back to showQuotations, which replaces the list for page 0 and
 * appends to it otherwise. The page field is shared by the load-more and refresh listeners and is
 * read again in showQuotations. Downloads start only after storage permission is granted and end
 * in onDownloadResult, which closes the progress dialog.
 */
package com.prilalia.affectionsw.ui.main.quotations;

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
import com.prilalia.affectionsw.util.ToastUtil;
import com.prilalia.affectionsw.ui.adapter.QuotationsAdapter;
import com.prilalia.affectionsw.ui.base.BaseFragment;
import com.prilalia.affectionsw.ui.main.tab.detail.QuotationDetailActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuotationsFragment extends BaseFragment<QuotationsView, QuotationsPresenter>
        implements QuotationsView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private int page = 0;
    private SwipeRefreshLayout refreshLayout;
    private QuotationsAdapter adapter;
    /**
     * Shared with the adapter and changed in place, so the adapter sees each update after
     * notifyDataSetChanged.
     */
    private List<MyQuotations> quotations = new ArrayList<>();
    private ProgressDialog progressDialog;
    private RelativeLayout emptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quotations;
    }

    @Override
    protected void initViews(View root) {
        refreshLayout = root.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        emptyLayout = root.findViewById(R.id.empty_layout);

        adapter = new QuotationsAdapter(getContext(), quotations);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        // Load-more fires when the list scrolls to within two items of its end.
        adapter.setPreLoadNumber(2);
        adapter.setOnLoadMoreListener(() -> {
            page += 1;
            getPresenter().loadQuotations(page);
        }, recyclerView);

        refreshLayout.setOnRefreshListener(() -> {
            // Load-more is turned off during a refresh so it cannot advance page mid-reload.
            // showQuotations turns it back on when page 0 is full.
            adapter.setEnableLoadMore(false);
            page = 0;
            getPresenter().loadQuotations(page);
        });
    }

    @Override
    public void loadData() {
        // Only this first load shows the spinner here; showQuotations stops it for any page 0
        // result, including the empty list a failure sends.
        refreshLayout.setRefreshing(true);
        getPresenter().loadQuotations(page);

        AdDisplay.showClassify2BottomAd(emptyLayout);
    }

    @Override
    public void showQuotations(List<MyQuotations> quotations) {
        // Each request asks for 16 items, so a page of fewer than 15 ends paging; the empty list
        // sent on failure ends it too.
        if (quotations.size() < 15 ) {
            adapter.loadMoreEnd();
            adapter.setEnableLoadMore(false);
        }
        if (page == 0) {
            refreshLayout.setRefreshing(false);
            // For page 0 this line decides alone: a full page turns back on the load-more that
            // refresh turned off.
            adapter.setEnableLoadMore(quotations.size() >= 15);
            this.quotations.clear();
        } else {
            adapter.loadMoreComplete();
        }
        this.quotations.addAll(quotations);
        adapter.notifyDataSetChanged();

        // Failures also arrive as an empty list, so they show this same toast.
        if(quotations.size() == 0) {
            ToastUtil.show(getContext(), getString(R.string.one_data_error));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.button_item_quotations_copy:
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // position indexes the shared list, so it matches the adapter's rows.
                ClipData clip = ClipData.newPlainText("SweetAffections", quotations.get(position).t.title);
                clipboard.setPrimaryClip(clip);
                showDialog(getContext(), "\"" + quotations.get(position).t.title + "\"\n\n" + getString(R.string.copy_content_success));
                break;

            case R.id.button_item_quotations_download:
                AdDisplay.showDownloadButtonAd();

                // A denial shows a hint and starts nothing. A grant opens a non-cancelable
                // progress dialog before the download starts.
                AndPermission.with(getContext()).runtime().permission(Permission.Group.STORAGE).onDenied(permissions -> {
                    showDialog(getContext(), getString(R.string.allow_permission));
                }).onGranted(permissions -> {
                    progressDialog = new ProgressDialog(getContext());
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Downloading...");
                    progressDialog.show();
                    getPresenter().downloadPic(quotations.get(position).t.pic);
                }).start();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // QuotationDetailActivity reads this back as its "data" Serializable extra.
        startActivity(new Intent(getContext(), QuotationDetailActivity.class).putExtra("data", quotations.get(position)));
    }

    @Override
    public void onDownloadResult(int code, File file) {
        // Code 0 carries the saved file, 1 an already downloaded one and -1 a failure; any other
        // code only closes the dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (code == 0) {
            showDialog(getContext(), getString(R.string.download_to) + file.getPath());

        } else if (code == 1) {
            showDialog(getContext(), getString(R.string.file_exit));

        } else if (code == -1) {
            showDialog(getContext(), getString(R.string.download_fail));
        }
    }

    @Override
    public QuotationsPresenter createPresenter() {
        return new QuotationsPresenter();
    }

    /**
     * The button has no listener, so pressing it only closes the dialog.
     */
    private void showDialog(Context context, String msg) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(getString(R.string.Ok), null)
                .setCancelable(false)
                .create();
        dialog.show();
    }
}
