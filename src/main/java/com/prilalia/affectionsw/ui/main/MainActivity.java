/*
 * Main screen: two tabs, the quotation list and the quotations page, plus a search icon that opens
 * UserActivity. initialize finds the views, makes ad calls, then builds the tabs. The back key is
 * intercepted and shows an exit dialog after a short delay.
 */
package com.prilalia.affectionsw.ui.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.prilalia.affectionsw.R;
import com.prilalia.affectionsw.a.AdDisplay;
import com.prilalia.affectionsw.ui.adapter.MainPagerAdapter;
import com.prilalia.affectionsw.ui.base.BaseDefaultActivity;
import com.prilalia.affectionsw.ui.base.BaseFragment;
import com.prilalia.affectionsw.ui.main.pages.home.QuotationListFragment;
import com.prilalia.affectionsw.ui.main.quotations.QuotationsFragment;
import com.prilalia.affectionsw.ui.main.user.UserActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseDefaultActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Counts tab selections made after the listener is attached; only the first two trigger a
     * switch ad.
     */
    private int tabSelectCount=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initialize() {
        tabLayout=findViewById(R.id.tabLayout);
        viewPager=findViewById(R.id.viewPager);
        findViewById(R.id.imageView_search_main).setOnClickListener(this);
        AdDisplay.showStoredAd();
        initTabs();
        showAd();
    }

    private void showAd(){
        AdDisplay.showOtherAd();
        // showExitAd runs two seconds after the other ad, posted to this thread's looper.
        new Handler().postDelayed(AdDisplay::showExitAd,2000);
    }
    private void initTabs(){
        List<BaseFragment> fragments=new ArrayList<>();
        fragments.add(new QuotationListFragment());
        fragments.add(new QuotationsFragment());
        MainPagerAdapter mainPagerAdapter=new MainPagerAdapter(getSupportFragmentManager(), fragments);
        tabLayout.removeAllTabs();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(mainPagerAdapter);
        // With two pages the limit is 1, so both fragments stay created; the second page's load
        // still waits until it becomes visible.
        viewPager.setOffscreenPageLimit(fragments.size()-1);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // Icons are matched to tabs by index, so this array needs one entry for each fragment
        // added above.
        int[]iconIds=new int[]{R.mipmap.tab1,R.mipmap.tab2};
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setIcon(iconIds[i]);
            }
        }
        // Added after setupWithViewPager and setCurrentItem, so the initial selection of tab 0
        // never reaches onTabSelected or the counter.
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(this, UserActivity.class);
        startActivity(intent);
    }

    private void showExitDialog(){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.exit_msg));
        // Not cancelable, so only the buttons close it: the negative button finishes the activity,
        // and the positive button shows the exit ad and stays.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.ok),(dialog, which) -> AdDisplay.showExitAd());
        builder.setNegativeButton(getString(R.string.fuck_ad),(dialog, which) ->
            finish());
        builder.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode== KeyEvent.KEYCODE_BACK){
            AdDisplay.showAndClearCached();
            // Back is consumed here and never finishes the activity; the dialog posted 300 ms
            // later decides.
            new Handler().postDelayed(this::showExitDialog,300);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tabSelectCount++;
        // Example: selections one and two show an ad ("classify cutover" for tab 1, the cutover ad
        // for tab 0); from the third selection on, only the page changes.
        if(tabSelectCount<3){
            if(tab.getPosition()==1){
                AdDisplay.showAdForPlace("classify cutover");
            }else {
                AdDisplay.showCutoverAd();
            }
        }
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
