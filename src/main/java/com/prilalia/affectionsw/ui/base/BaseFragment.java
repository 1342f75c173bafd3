/*
 * Base for pager fragments that own a presenter and load data lazily. onCreateView inflates the
 * layout and attaches the fragment as the presenter's view, and onActivityCreated lets the
 * subclass set up its views. loadData runs only after the views exist and the page has been shown
 * to the user once. onDestroy detaches the presenter.
 */
package com.prilalia.affectionsw.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment<V extends BaseView,P extends BasePresenter> extends Fragment {
    private View rootView;
    private V view;
    private P presenter;
    /**
     * isVisible and isActivityCreated are the two conditions tryLoadData waits for; isDataLoaded
     * lets only the first visible hint count.
     */
    private boolean isVisible,isActivityCreated,isDataLoaded;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(rootView);
        isActivityCreated=true;
        tryLoadData();
    }

    // Loads data only once the views exist and the page has first become visible
    private void tryLoadData(){
        if(isActivityCreated&&isVisible){
            // Clearing both flags limits loadData to one call. Example: the first page usually
            // gets its visible hint before its views exist, so loading waits for
            // onActivityCreated. A preloaded neighbour gets onActivityCreated first and loads when
            // it is swiped to.
            isVisible=isActivityCreated=false;
            loadData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(getLayoutId(),container,false);
        if(presenter==null){
            presenter=createPresenter();
        }
        if(view==null){
            view=(V)this;
        }
        presenter.attachView(view);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser&&!isDataLoaded){
            isDataLoaded=true;
            isVisible=true;
            tryLoadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the page's pending requests, so their callbacks find no view.
        presenter.detachView();
    }

    protected abstract void initViews(View rootView);

    public P getPresenter(){
        return presenter;
    }
    public abstract P createPresenter();
    protected abstract int getLayoutId();
    public abstract void loadData();

}
