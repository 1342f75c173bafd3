/*
 * Shows the stored user's avatar and nickname with an ad below them, and opens the edit screen
 * when either is tapped. initViews binds the views, loads the profile and fills the ad container.
 * A tap starts EditNicknameOrHeadActivity with request code 1 and a "type" extra. onActivityResult
 * reloads the profile from AppConfig when that screen returns result code 11.
 */
package com.prilalia.affectionsw.ui.main.user;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilalia.affectionsw.R;
import com.prilalia.affectionsw.a.AdDisplay;
import com.prilalia.affectionsw.bean.UserInfo;
import com.prilalia.affectionsw.c.AppConfig;
import com.prilalia.affectionsw.c.HeadImages;
import com.prilalia.affectionsw.ui.base.BaseDefaultActivity;
import com.prilalia.affectionsw.ui.main.user.edit.EditNicknameOrHeadActivity;

public class UserActivity extends BaseDefaultActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private ImageView avatar;
    private TextView nickname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        avatar = (ImageView) findViewById(R.id.avatar);
        nickname = (TextView) findViewById(R.id.nickname);
        avatar.setOnClickListener(this);
        nickname.setOnClickListener(this);
        loadUserInfo();
        AdDisplay.showUserInfoAd((RelativeLayout) findViewById(R.id.uiadcontainer));
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EditNicknameOrHeadActivity sets result code 11 after saving, so leaving that screen with
        // Back keeps the shown profile as it was.
        if (resultCode == 11 && requestCode == 1) {
            loadUserInfo();
        }
    }

    private void loadUserInfo() {
        UserInfo userInfo = (UserInfo) AppConfig.getInstance().getUserInfo();
        // headNum is used as an index into HeadImages.IMAGES, so it must lie within that array's
        // bounds.
        Glide.with(this).load(HeadImages.IMAGES[userInfo.headNum]).into(avatar);
        nickname.setText(userInfo.nickName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                // The avatar sends type 2 and the nickname sends type 1. Both use request code 1,
                // which onActivityResult checks.
                startActivityForResult(new Intent(this, EditNicknameOrHeadActivity.class).putExtra("type", 2), 1);
                break;
            case R.id.nickname:
                startActivityForResult(new Intent(this, EditNicknameOrHeadActivity.class).putExtra("type", 1), 1);
                break;
            default:
                break;
        }
    }
}
