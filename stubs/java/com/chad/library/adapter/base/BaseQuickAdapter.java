package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the list adapter library's adapter (the library is not served): one row of
 * {@code layoutResId} per item, item and child clicks reported with the row's position, and
 * load-more requested when a row within the pre-load number of the end is bound.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected static final int ITEM_VIEW = 0;
    private final int layoutResId;
    protected final List<T> data;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private int preLoadNumber = 1;
    private boolean loadMoreEnabled;
    private boolean loading;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    protected abstract void convert(K helper, T item);

    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    protected void bind(K helper, T item) {
        convert(helper, item);
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        K holder = (K) new BaseViewHolder(view, this);
        if (viewType == ITEM_VIEW) {
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        bind(holder, data.get(position));
        if (loadMoreEnabled && !loading && loadMoreListener != null && position >= getItemCount() - preLoadNumber) {
            loading = true;
            recyclerView.post(loadMoreListener::onLoadMoreRequested);
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the data rows. The library's adapter also counts header, footer and
        // load-more rows, none of which this stub has.
        return data.size();
    }

    void onChildClick(View view, int position) {
        if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        this.loadMoreEnabled = true;
    }

    public void setPreLoadNumber(int preLoadNumber) {
        this.preLoadNumber = preLoadNumber;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        loading = false;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public void loadMoreEnd() {
        // Only turns load-more off. The library's version also shows or removes its load-more end
        // row.
        setEnableLoadMore(false);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
