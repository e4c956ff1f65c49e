package com.miverex.mandai.Config;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {


    LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager llm) {
        layoutManager = llm;
    }

    /**
     * Calls loadMore() once the end of the list is reached while no page is
     * loading and the last page has not been reached yet.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx           The amount of horizontal scroll.
     * @param dy           The amount of vertical scroll.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();

        if (!isLastPage() && !isLoading() && (visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems >= 0) {
            loadMore();
        }
    }

    public abstract boolean isLoading();
    public abstract boolean isLastPage();

    protected abstract void loadMore();
}
