/*
 * Lets the user pick an avatar from a three-column grid and edit the nickname, then saves both to
 * AppConfig. initViews loads the stored UserInfo and builds one HeadItem per entry of
 * HeadImages.IMAGES, with a border on the current headNum. It then wires up the adapter. A tap on
 * the grid moves the border and sets headNum on that same UserInfo object. The save button writes
 * the nickname into it, stores it and finishes with result code 11, which UserActivity uses to
 * reload.
 */
package com.prilalia.affectionsw.ui.main.user.edit;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalia.affectionsw.R;
import com.prilalia.affectionsw.bean.UserInfo;
import com.prilalia.affectionsw.c.AppConfig;
import com.prilalia.affectionsw.c.HeadImages;
import com.prilalia.affectionsw.util.ToastUtil;
import com.prilalia.affectionsw.ui.base.BaseDefaultActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EditNicknameOrHeadActivity extends BaseDefaultActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private EditText nicknameInput;
    private RecyclerView recyclerView;
    private UserInfo userInfo;
    /**
     * Cleared on the first accepted save, so a second tap before finish() cannot save and finish
     * again.
     */
    private boolean canSubmit = true;
    /**
     * Shared with the adapter: the click listener edits these items in place and then asks the
     * adapter to redraw.
     */
    private List<HeadItem> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_nickname_or_head;
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.edit_toolbar);
        nicknameInput = (EditText) findViewById(R.id.edit_usefname_et);
        recyclerView = (RecyclerView) findViewById(R.id.gridview);
        findViewById(R.id.save).setOnClickListener(this);
        userInfo = (UserInfo) AppConfig.getInstance().getUserInfo();
        nicknameInput.setText(userInfo.nickName);
        for (int i = 0; i < HeadImages.IMAGES.length; i++) {
            HeadItem headItem = new HeadItem();
            headItem.imageRes = HeadImages.IMAGES[i];
            // Only the stored head gets border width 8. For example, headNum 2 marks the third
            // item.
            if (i == userInfo.headNum) {
                headItem.borderWidth = 8;
            } else {
                headItem.borderWidth = 0;
            }
            items.add(headItem);
        }
        // Passes the full screen width; convert divides it by 3 so each cell fills one column.
        ItemAdapter adapter = new ItemAdapter(this, items, getResources().getDisplayMetrics().widthPixels);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, v, position) -> {
            // Only the in-memory UserInfo changes here. The change reaches AppConfig only when
            // save is pressed.
            userInfo.headNum = position;
            // All borders are cleared before the tapped item gets its border, so exactly one item
            // stays marked.
            for (int i = 0; i < items.size(); i++) {
                HeadItem headItem = items.get(i);
                headItem.borderWidth = 0;
            }
            HeadItem headItem = items.get(position);
            headItem.borderWidth = 8;
            quickAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // Returns result code 11 with an empty intent, because the caller reloads from AppConfig
        // instead of reading extras.
        setResult(11, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (canSubmit) {
            // An empty nickname is refused with a toast, and canSubmit stays true so the user can
            // try again.
            if (TextUtils.isEmpty(nicknameInput.getText().toString())) {
                ToastUtil.show(this, getString(R.string.input_nickname));
            } else {
                canSubmit = false;
                userInfo.nickName = nicknameInput.getText().toString();
                AppConfig.getInstance().save(userInfo);
                finishWithResult();
            }
        }
    }

    private class HeadItem {
        private int imageRes;
        // 8 marks the selected head, 0 the others
        private int borderWidth;
    }

    public class ItemAdapter extends BaseQuickAdapter<HeadItem, BaseViewHolder> {

        private Context mContext;
        private int imageSize;

        public ItemAdapter(Context context, List<HeadItem> data, int imageSize) {
            super(R.layout.item_head, data);
            mContext = context;
            this.imageSize = imageSize;
        }

        @Override
        protected void convert(BaseViewHolder helper, HeadItem item) {
            LinearLayout layout = helper.getView(R.id.layout);
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            // For example, a screen 1080 pixels wide gives cells 360 pixels wide, which matches
            // the three spans of the GridLayoutManager.
            layoutParams.width = imageSize / 3;
            layout.setLayoutParams(layoutParams);
            CircleImageView avatar = helper.getView(R.id.item_head);
            avatar.setBorderWidth(item.borderWidth);
            Glide.with(mContext).load(item.imageRes).into(avatar);
        }
    }
}
