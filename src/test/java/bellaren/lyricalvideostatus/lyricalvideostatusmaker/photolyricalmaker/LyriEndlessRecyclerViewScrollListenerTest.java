/*
 * Runs LyriEndlessRecyclerViewScrollListener on a real RecyclerView in a started activity and
 * records each onLoadMore call as "page/total". Each helper changes the list and then idles the
 * main looper, so layout and scroll callbacks run before the assertions. The expected calls encode
 * the rule under test: a load is asked for once the last visible position plus five times the span
 * count passes the item count, and not again until the count grows. A shrinking count starts again
 * from page 1.
 */
package bellaren.lyricalvideostatus.lyricalvideostatusmaker.photolyricalmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A list 500 px high of rows 100 px high, as a screen builds it. */
@RunWith(RobolectricTestRunner.class)
public class LyriEndlessRecyclerViewScrollListenerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> loads = new ArrayList<>();
    private RecyclerView list;
    /**
     * Read by getItemCount, so resize changes the size without a new adapter.
     */
    private int count;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            // 100 px rows in the 500 px list put five rows on screen; scrolling 1100 px puts row
            // 11 at the top.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    };

    private void show(int items, RecyclerView.LayoutManager manager, LyriEndlessRecyclerViewScrollListener listener) {
        count = items;
        list = new RecyclerView(activity);
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        list.addOnScrollListener(listener);
        // The fixed 300 by 500 size sets how many rows fit; idle() runs the first layout before
        // the test scrolls.
        activity.setContentView(list, new ViewGroup.LayoutParams(300, 500));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void scroll(int dy) {
        list.scrollBy(0, dy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void resize(int items) {
        count = items;
        // The list lays out again with the new count, which the listener sees as the total at its
        // next callback.
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void linearLoadsOncePerPageAndRestartsAfterReset() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        show(20, manager, new LyriEndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loads.add(page + "/" + totalItemsCount);
            }
        });
        scroll(1100); // rows 11 to 15 shown: 15 + 5 is not past 20
        assertEquals(Arrays.asList(), loads);
        scroll(50); // row 16 shown: page 1
        scroll(50); // still loading: no second call
        assertEquals(Arrays.asList("1/20"), loads);
        // The total growing from 20 to 40 ends the loading state, so the next scroll can ask for
        // page 2.
        resize(40); // the page arrived
        scroll(2100);
        assertEquals(Arrays.asList("1/20", "2/40"), loads);
        // A count below the last total restarts paging, so the next load is page 1 again, with
        // total 10.
        resize(5); // the data was reset
        resize(10);
        scroll(500);
        assertEquals(Arrays.asList("1/20", "2/40", "1/10"), loads);
    }

    @Test
    public void gridScalesTheThresholdBySpanCount() {
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        show(30, manager, new LyriEndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loads.add(page + "/" + totalItemsCount);
            }
        });
        assertEquals(Arrays.asList(), loads);
        scroll(100); // last visible 17: 17 + 15 is past 30
        assertEquals(Arrays.asList("1/30"), loads);
    }

    @Test
    public void staggeredTakesTheLargestLastPosition() {
        // Two spans make the threshold 10; at first the last positions are 8 and 9, and 9 + 10 is
        // not past 20.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        LyriEndlessRecyclerViewScrollListener listener = new LyriEndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loads.add(page + "/" + totalItemsCount);
            }
        };
        show(20, manager, listener);
        scroll(100); // last positions 10 and 11: only 11 + 10 is past 20
        assertEquals(Arrays.asList("1/20"), loads);
        // It takes the largest of the per-span positions, and gives 0 for an empty array.
        assertEquals(7, listener.getLastVisibleItem(new int[] {3, 7, 5}));
        assertEquals(0, listener.getLastVisibleItem(new int[0]));
    }
}
