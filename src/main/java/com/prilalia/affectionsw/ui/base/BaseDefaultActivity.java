package com.prilalia.affectionsw.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * Sets the screen's layout, runs initialize, then takes the screen's toolbar, if it has one, as
 * its action bar.
 */
public abstract class BaseDefaultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initialize();
        if (getToolbar() != null) {
            setSupportActionBar(getToolbar());
        }
    }

    protected abstract int getLayoutId();

    protected void initialize() {
        initViews();
    }

    protected void initViews() {
    }

    public Toolbar getToolbar() {
        return null;
    }
}
