/*
 * Abstract base that hides whether a layout manager works along the horizontal or vertical axis.
 * createHelper returns the subclass for the given orientation, and layout code then calls the
 * abstract start, end, measurement and offset methods without checking orientation itself.
 * lastTotalSpace holds a total space recorded by callers, which getTotalSpaceChange compares with
 * the current one.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OrientationHelper {

    /**
     * Sentinel meaning no total space has been recorded yet.
     */
    private static final int INVALID_SIZE = Integer.MIN_VALUE;

    public final RecyclerView.LayoutManager layoutManager;

    /**
     * Starts at the sentinel, so getTotalSpaceChange returns 0 until a caller stores a value here.
     */
    public int lastTotalSpace = OrientationHelper.INVALID_SIZE;

    public final Rect bounds = new Rect();

    public OrientationHelper(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public static OrientationHelper createHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
        switch (orientation) {
            case RecyclerView.HORIZONTAL:
                return new HorizontalOrientationHelper(layoutManager);
            case RecyclerView.VERTICAL:
                return new VerticalOrientationHelper(layoutManager);
            default:
                // Any value other than RecyclerView.HORIZONTAL or VERTICAL throws.
                throw new IllegalArgumentException("invalid orientation");
        }
    }

    public int getTotalSpaceChange() {
        // With lastTotalSpace 1000 and a current total of 1200 this returns 200; while the
        // sentinel is still set it returns 0.
        return OrientationHelper.INVALID_SIZE == lastTotalSpace ? 0 : getTotalSpace() - lastTotalSpace;
    }

    public abstract int getStartAfterPadding();

    public abstract int getDecoratedStart(View view);

    public abstract void offsetChildren(int amount);

    public abstract int getEndAfterPadding();

    public abstract int getDecoratedEnd(View view);

    public abstract int getEnd();

    public abstract int getTransformedEndWithDecoration(View view);

    public abstract int getEndPadding();

    public abstract int getTransformedStartWithDecoration(View view);

    public abstract int getMode();

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getModeInOther();

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getTotalSpace();
}
