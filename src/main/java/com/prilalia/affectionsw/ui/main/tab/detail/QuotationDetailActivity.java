/*
 * Shows one quotation passed in from the list: its picture, sized by ImageResizeTarget, and its
 * title. Its buttons copy the title or download the picture. A download goes through
 * QuotationDetailPresenter.downloadPic after storage permission is granted. It ends in
 * onDownloadResult, which closes the progress dialog and shows the outcome.
 */
package com.prilalia.affectionsw.ui.main.tab.detail;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.prilalia.affectionsw.R;
import com.prilalia.affectionsw.a.AdDisplay;
import com.prilalia.affectionsw.bean.MyQuotations;
import com.prilalia.affectionsw.ui.base.BaseActivity;

import java.io.File;

public class QuotationDetailActivity extends BaseActivity<QuotationDetailPresenter, QuotationDetailView>
        implements QuotationDetailView, View.OnClickListener {
    private Toolbar toolbar;
    private MyQuotations quotation;
    private ProgressDialog progressDialog;

    @Override
    public QuotationDetailPresenter createPresenter() {
        return new QuotationDetailPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_quotation_detail;
    }

    @Override
    public void initViews() {
        toolbar = findViewById(R.id.toolbar);
        ImageView imageView = findViewById(R.id.quotation_image);
        TextView titleView = findViewById(R.id.quotation_title);
        findViewById(R.id.detail_copy_btn).setOnClickListener(this);
        findViewById(R.id.down_load).setOnClickListener(this);

        // The item arrives as the Serializable "data" extra from QuotationsFragment.onItemClick.
        // The next lines read quotation.t at once, so the extra must be present and must carry a
        // quotation.
        quotation = (MyQuotations) getIntent().getSerializableExtra("data");

        // The target keeps this activity so it can read the screen width once the bitmap is ready.
        Glide.with(this).asBitmap().load(quotation.t.pic).into(new ImageResizeTarget(this, imageView));

        titleView.setText(quotation.t.title);

        AdDisplay.showQuotationDetailAd((RelativeLayout) findViewById(R.id.ad_layout));
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }


    @Override
    public void onDownloadResult(int code, File file) {
        // Code 0 shows the saved path, 1 says the file already exists and -1 reports failure; any
        // other code only closes the progress dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (code == 0) {
            showDialog(this, getString(R.string.download_to) + file.getPath());
        } else if (code == 1) {
            showDialog(this, getString(R.string.file_exit));
        } else if (code == -1) {
            showDialog(this, getString(R.string.download_fail));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_copy_btn:
                AdDisplay.showCopyButtonAd();

                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("SweetAffections", quotation.t.title);
                clipboard.setPrimaryClip(clip);

                //延迟显示 先显示广告
                new Handler().postDelayed(() -> {
                    showDialog(QuotationDetailActivity.this, "\"" + quotation.t.title + "\"\n\n" + getString(R.string.copy_content_success));
                }, 200);

                break;
            case R.id.down_load:
                AdDisplay.showDownloadButtonAd();

                // A denial only shows a hint dialog. A grant opens a non-cancelable progress
                // dialog, which stays until onDownloadResult closes it.
                AndPermission.with(this).runtime().permission(Permission.Group.STORAGE).onDenied(permissions -> {
                    showDialog(this, getString(R.string.allow_permission));
                }).onGranted(permissions -> {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Downloading...");
                    progressDialog.show();
                    getPresenter().downloadPic(quotation.t.pic);
                }).start();
                break;

        }
    }

    /**
     * The dialog can't be closed by back or by an outside touch; its button has no listener, so
     * pressing it only closes the dialog.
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
