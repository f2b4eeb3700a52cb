/*
 * Replacement for XRecyclerView (com.jcodecraeer:xrecyclerview), written for this project: only the
 * members the app calls. A RecyclerView (LinearLayoutManager) with a footer row; refresh(), or a
 * pull down of more than 80dp at the top, fires onRefresh, and showing the last item fires
 * onLoadMore while loading more is enabled, there is more, and nothing is loading.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_FOOTER = -1001;

    private final LoadingMoreFooter footView;
    private LoadingListener loadingListener;
    private Adapter<ViewHolder> adapter;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean noMore;
    private boolean refreshing;
    private boolean loadingMore;
    private float pullStartY = -1;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footView = new LoadingMoreFooter(context);
        footView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setAdapter(Adapter adapter) {
        // The wrapper adds only the footer row. Unlike XRecyclerView, it puts no refresh header at
        // position 0, so positions in the wrapper equal those of the app's adapter.
        this.adapter = adapter;
        final WrapAdapter wrapAdapter = new WrapAdapter();
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onChanged();
            }
        });
        super.setAdapter(wrapAdapter);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            footView.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        footView.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public LoadingMoreFooter getDefaultFootView() {
        return footView;
    }

    /**
     * This only sets refreshing and calls onRefresh. No header exists here, so nothing on screen
     * shows a refresh running, unlike the arrow header that XRecyclerView shows.
     */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null) {
            refreshing = true;
            loadingListener.onRefresh();
        }
    }

    /**
     * This only clears the flag, as there is no refresh header to reset.
     */
    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
        footView.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pullStartY = canScrollVertically(-1) ? -1 : event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && pullStartY >= 0 && !refreshing
                && event.getRawY() - pullStartY > 80 * getResources().getDisplayMetrics().density) {
            refresh();
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Load more is checked on every scroll step, not once scrolling comes to rest as in
     * XRecyclerView.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (loadingListener == null || !loadingMoreEnabled || noMore || loadingMore || refreshing
                || adapter == null || adapter.getItemCount() == 0 || !(getLayoutManager() instanceof LinearLayoutManager)
                || ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() < adapter.getItemCount() - 1) {
            return;
        }
        loadingMore = true;
        // Not during the layout pass that reported the scroll.
        post(new Runnable() {
            @Override
            public void run() {
                footView.setState(LoadingMoreFooter.STATE_LOADING);
                loadingListener.onLoadMore();
            }
        });
    }

    /** The app's adapter followed by the footer row. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == adapter.getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return viewType == TYPE_FOOTER ? new ViewHolder(footView) { } : adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, position);
            }
        }
    }
}
