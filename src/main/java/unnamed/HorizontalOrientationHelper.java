package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// OrientationHelper along the x axis: start is left, end is right.
public class HorizontalOrientationHelper extends OrientationHelper {

    public HorizontalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, null);
    }

    // start after padding
    @Override
    public int a() {
        return layoutManager.getPaddingLeft();
    }

    // end after padding
    @Override
    public int b() {
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    // end
    @Override
    public int c() {
        return layoutManager.getWidth();
    }

    // end padding
    @Override
    public int d() {
        return layoutManager.getPaddingRight();
    }

    // measure mode
    @Override
    public int e() {
        return layoutManager.getWidthMode();
    }

    // measure mode in the other axis
    @Override
    public int f() {
        return layoutManager.getHeightMode();
    }

    // decorated start, margin included
    @Override
    public int a(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedLeft(view) - params.leftMargin;
    }

    // decorated end, margin included
    @Override
    public int b(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedRight(view) + params.rightMargin;
    }

    // transformed end with decoration
    @Override
    public int c(View view) {
        layoutManager.getTransformedBoundingBox(view, true, bounds);
        return bounds.right;
    }

    // transformed start with decoration
    @Override
    public int d(View view) {
        layoutManager.getTransformedBoundingBox(view, true, bounds);
        return bounds.left;
    }

    // decorated measurement, margins included
    @Override
    public int e(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    // decorated measurement in the other axis, margins included
    @Override
    public int f(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    // offset all children
    @Override
    public void a(int amount) {
        layoutManager.offsetChildrenHorizontal(amount);
    }

    // total space between the paddings
    @Override
    public int getLayoutEnd() {
        return layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight();
    }
}
