/*
 * Maps the axis-neutral queries of OrientationHelper onto the layout manager's horizontal values,
 * so layout code written in terms of start, end and measurement works for a row. Each method reads
 * the layout manager at call time. The transformed queries fill the inherited bounds rectangle, so
 * its content is valid only until the next such call.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// OrientationHelper along the x axis: start is left, end is right.
public class HorizontalOrientationHelper extends OrientationHelper {

    public HorizontalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public int getStartAfterPadding() {
        return layoutManager.getPaddingLeft();
    }

    @Override
    public int getEndAfterPadding() {
        // Example: a width of 1080 with right padding 32 puts the end at 1048.
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    @Override
    public int getEnd() {
        // This is the full width, padding included.
        return layoutManager.getWidth();
    }

    @Override
    public int getEndPadding() {
        return layoutManager.getPaddingRight();
    }

    // measure mode
    @Override
    public int getMode() {
        return layoutManager.getWidthMode();
    }

    // measure mode in the other axis
    @Override
    public int getModeInOther() {
        return layoutManager.getHeightMode();
    }

    // decorated start, margin included
    @Override
    public int getDecoratedStart(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Example: a decorated left of 100 with a left margin of 8 gives 92.
        return layoutManager.getDecoratedLeft(view) - params.leftMargin;
    }

    // decorated end, margin included
    @Override
    public int getDecoratedEnd(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Example: a decorated right of 300 with a right margin of 8 gives 308.
        return layoutManager.getDecoratedRight(view) + params.rightMargin;
    }

    @Override
    public int getTransformedEndWithDecoration(View view) {
        // Passing true includes the decoration insets, and the box reflects view transforms such
        // as translation or scale.
        layoutManager.getTransformedBoundingBox(view, true, bounds);
        return bounds.right;
    }

    @Override
    public int getTransformedStartWithDecoration(View view) {
        layoutManager.getTransformedBoundingBox(view, true, bounds);
        return bounds.left;
    }

    // decorated measurement, margins included
    @Override
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Example: a measured width of 200 plus margins of 8 and 12 gives 220.
        return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    // decorated measurement in the other axis, margins included
    @Override
    public int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    @Override
    public void offsetChildren(int amount) {
        // A positive amount moves the children right and a negative amount moves them left.
        layoutManager.offsetChildrenHorizontal(amount);
    }

    // total space between the paddings
    @Override
    public int getTotalSpace() {
        // Example: a width of 1080 minus paddings of 32 and 32 gives 1016.
        return layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight();
    }
}
