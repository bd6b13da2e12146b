/*
 * Loads more data as a RecyclerView scrolls near its end. On each scroll event it finds the last
 * visible adapter position from whichever layout manager it was given and compares it with the
 * current item count. When fewer than visibleThreshold items remain below, it calls the subclass's
 * onLoadMore with the next page number. The loading flag and previousTotalItemCount allow only one
 * call until the item count grows, and a shrinking count resets paging to the starting page.
 */
package bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class LyriEndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    public RecyclerView.LayoutManager mLayoutManager;
    // The minimum number of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPageIndex = 0;

    public LyriEndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public LyriEndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        // The threshold counts rows rather than items, so with 3 spans it becomes 5 * 3 = 15
        // items, which is five rows.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public LyriEndlessRecyclerViewScrollListener(StaggeredGridLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    /**
     * Returns the largest of the per-span last positions. An empty array returns 0.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView recyclerView);

    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        int lastVisibleItem;
        int totalItemCount = mLayoutManager.getItemCount();
        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the layout manager allocate the array itself, with one entry per
            // span.
            lastVisibleItem = getLastVisibleItem(
                    ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null));
        } else if (mLayoutManager instanceof GridLayoutManager) {
            lastVisibleItem = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else {
            // With any other layout manager the position is taken as 0, so a load is triggered
            // whenever the total is below the threshold.
            lastVisibleItem = 0;
        }
        // If the count shrank, for example because the list was cleared, paging restarts at
        // startingPageIndex. At zero items, loading is set so that the next growth is treated as
        // the first load finishing.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = startingPageIndex;
            previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                loading = true;
            }
        }
        // A larger count while loading means the requested data has arrived, so new requests are
        // allowed again.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // Example: threshold 5, total 20, last visible 16 gives 21 > 20, so currentPage goes from
        // 0 to 1 and onLoadMore(1, 20, view) is called.
        if (!loading && lastVisibleItem + visibleThreshold > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }
    }
}
