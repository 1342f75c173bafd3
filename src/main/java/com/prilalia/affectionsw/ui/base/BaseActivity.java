/*
 * Base for activities paired with a presenter. When the parent class calls initialize, it creates
 * the presenter once, attaches the activity itself as the view, and then lets the subclass build
 * its views. onDestroy detaches the view again.
 */
package com.prilalia.affectionsw.ui.base;

public abstract class BaseActivity<P extends BasePresenter, V extends BaseView> extends BaseDefaultActivity {
    private P presenter;
    private V view;

    @Override
    protected void initialize() {
        if(presenter==null){
            presenter=createPresenter();
        }
        if(view==null){
            view=(V)this;
        }
        presenter.attachView(view);
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    public abstract P createPresenter();

    public P getPresenter(){
        return presenter;
    }
    public abstract void initViews();
    public abstract int getLayoutResId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

}
