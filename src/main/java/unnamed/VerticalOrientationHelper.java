/*
 * Maps the axis-neutral queries of OrientationHelper onto the layout manager's vertical values, so
 * layout code written in terms of start, end and measurement works for a column. Each method reads
 * the layout manager at call time. The transformed queries fill the inherited bounds rectangle, so
 * its content is valid only until the next such call.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// OrientationHelper along the y axis: start is top, end is bottom.
public class VerticalOrientationHelper extends OrientationHelper {

    public VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public int getStartAfterPadding() {
        return layoutManager.getPaddingTop();
    }

    @Override
    public int getEndAfterPadding() {
        // Example: a height of 1920 with bottom padding 48 puts the end at 1872.
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    @Override
    public int getEnd() {
        // This is the full height, padding included.
        return layoutManager.getHeight();
    }

    @Override
    public int getEndPadding() {
        return layoutManager.getPaddingBottom();
    }

    // measure mode
    @Override
    public int getMode() {
        return layoutManager.getHeightMode();
    }

    // measure mode in the other axis
    @Override
    public int getModeInOther() {
        return layoutManager.getWidthMode();
    }

    // decorated start, margin included
    @Override
    public int getDecoratedStart(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Example: a decorated top of 100 with a top margin of 8 gives 92.
        return layoutManager.getDecoratedTop(view) - params.topMargin;
    }

    // decorated end, margin included
    @Override
    public int getDecoratedEnd(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Example: a decorated bottom of 300 with a bottom margin of 8 gives 308.
        return layoutManager.getDecoratedBottom(view) + params.bottomMargin;
    }

    @Override
    public int getTransformedEndWithDecoration(View view) {
        // Passing true includes the decoration insets, and the box reflects view transforms such
        // as translation or scale.
        layoutManager.getTransformedBoundingBox(view, true, bounds);
        return bounds.bottom;
    }

    @Override
    public int getTransformedStartWithDecoration(View view) {
        layoutManager.getTransformedBoundingBox(view, true, bounds);
        return bounds.top;
    }

    // decorated measurement, margins included
    @Override
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Example: a measured height of 200 plus margins of 8 and 12 gives 220.
        return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    // decorated measurement in the other axis, margins included
    @Override
    public int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    @Override
    public void offsetChildren(int amount) {
        // A positive amount moves the children down and a negative amount moves them up.
        layoutManager.offsetChildrenVertical(amount);
    }

    // total space between the paddings
    @Override
    public int getTotalSpace() {
        // Example: a height of 1920 minus paddings of 48 and 48 gives 1824.
        return layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom();
    }
}
