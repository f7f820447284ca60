/*
 * Lays out a real RecyclerView with a vertical LinearLayoutManager and three fixed rows, then
 * checks the helpers built on it. ChildHelper is driven through RecyclerViewCallback to mix hidden
 * and visible children: visible indexes skip hidden ones, while raw indexes count them.
 * ChildHelper.Bucket is checked as a bit set whose shifts carry across the 63/64 boundary.
 * OrientationHelper is checked on both axes against the first row, and every expected number
 * follows from the sizes, padding and margins set in layOut.
 */
package unnamed;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewHelpersTest {
    private final RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());

    // 200 x 400, padded 10 20 30 40; three rows 50 high with margins 5 6 7 8.
    @Before
    public void layOut() {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setPadding(10, 20, 30, 40);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                var params = new RecyclerView.LayoutParams(-1, 50);
                params.setMargins(5, 6, 7, 8);
                var row = new View(parent.getContext());
                row.setLayoutParams(params);
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        list.measure(makeMeasureSpec(200, EXACTLY), makeMeasureSpec(400, EXACTLY));
        list.layout(0, 0, 200, 400);
    }

    @Test
    public void childHelperKeepsIndexesApart() {
        var helper = new ChildHelper(new RecyclerViewCallback(list));
        var second = list.getChildAt(1);
        var third = list.getChildAt(2);
        var hidden = new View(list.getContext());
        // Raw order becomes first, hidden, second, third. Visible indexes skip the hidden view, so
        // visible 1 is still second and third's visible index is 3 - 1 = 2.
        helper.attachViewAt(hidden, 1, true);
        assertSame(hidden, helper.getChildAtRaw(1));
        assertSame(second, helper.getChildAt(1));
        assertEquals(-1, helper.indexOfView(hidden));
        assertEquals(2, helper.indexOfView(third));
        // Detaching visible index 1 takes second off the RecyclerView and leaves the raw order
        // first, hidden, third.
        helper.detachViewAt(1);
        assertNull(second.getParent());
        assertSame(third, helper.getChildAt(1));
        // Reattaching second at visible 0 gives raw order second, first, hidden, third. Once
        // unhidden, the hidden view counts at index 2 and all four children are visible.
        helper.attachViewWithParams(second, 0, second.getLayoutParams(), false);
        assertSame(second, helper.getChildAt(0));
        assertTrue(helper.unhide(hidden));
        assertEquals(2, helper.indexOfView(hidden));
        assertEquals(4, helper.getVisibleChildCount());
    }

    @Test
    public void bucketShiftsAcrossWords() {
        var bucket = new ChildHelper.Bucket();
        bucket.setBit(63);
        // Inserting a set bit at 0 shifts every bit up by one, so bit 63 carries over to 64.
        // countOnesBefore(65) then sees bits 0 and 64.
        bucket.insertBit(0, true);
        assertTrue(bucket.getBit(0) && !bucket.getBit(63) && bucket.getBit(64));
        assertEquals(2, bucket.countOnesBefore(65));
        // Removing bit 0, which was set, returns true and shifts the higher bits back down by one.
        assertTrue(bucket.removeBit(0));
        assertEquals("0xx1" + "0".repeat(63), bucket.toString());
    }

    @Test
    public void orientationHelpersMeasure() {
        var row = list.getChildAt(0);
        var v = OrientationHelper.createHelper(list.getLayoutManager(), RecyclerView.VERTICAL);
        var h = OrientationHelper.createHelper(list.getLayoutManager(), RecyclerView.HORIZONTAL);
        // Vertical case: the first row has top 20 + 6 = 26, bottom 76 and width 200 - 10 - 30 - 5
        // - 7 = 148. So the total space is 360 - 20 = 340, the decorated start is 26 - 6 = 20 and
        // the decorated end is 76 + 8 = 84. The transformed edges stay at 26 and 76 because they
        // leave out margins. The decorated height is 50 + 6 + 8 = 64, and the other axis gives 148
        // + 5 + 7 = 160.
        assertArrayEquals(new int[] {20, 360, 400, 40, EXACTLY, EXACTLY, 340, 20, 84, 76, 26, 64, 160},
                new int[] {v.getStartAfterPadding(), v.getEndAfterPadding(), v.getEnd(), v.getEndPadding(),
                        v.getMode(), v.getModeInOther(), v.getTotalSpace(), v.getDecoratedStart(row),
                        v.getDecoratedEnd(row), v.getTransformedEndWithDecoration(row),
                        v.getTransformedStartWithDecoration(row), v.getDecoratedMeasurement(row),
                        v.getDecoratedMeasurementInOther(row)});
        // Horizontal case: the row spans left 10 + 5 = 15 to right 163, so the total space is 170
        // - 10 = 160. The decorated edges are 15 - 5 = 10 and 163 + 7 = 170, the decorated width
        // is 148 + 12 = 160, and the other axis gives the vertical case's 64.
        assertArrayEquals(new int[] {10, 170, 200, 30, EXACTLY, EXACTLY, 160, 10, 170, 163, 15, 160, 64},
                new int[] {h.getStartAfterPadding(), h.getEndAfterPadding(), h.getEnd(), h.getEndPadding(),
                        h.getMode(), h.getModeInOther(), h.getTotalSpace(), h.getDecoratedStart(row),
                        h.getDecoratedEnd(row), h.getTransformedEndWithDecoration(row),
                        h.getTransformedStartWithDecoration(row), h.getDecoratedMeasurement(row),
                        h.getDecoratedMeasurementInOther(row)});
        // Offsetting moves the children along the vertical axis, so the first row's top goes from
        // 26 to 31.
        v.offsetChildren(5);
        assertEquals(31, row.getTop());
        // Before any previous total space is recorded, the change reads 0. With lastTotalSpace set
        // to 300, it is 340 - 300 = 40.
        assertEquals(0, v.getTotalSpaceChange());
        v.lastTotalSpace = 300;
        assertEquals(40, v.getTotalSpaceChange());
    }
}
