package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// OrientationHelper along the y axis: start is top, end is bottom.
public class VerticalOrientationHelper extends OrientationHelper {

    public VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, null);
    }

    // start after padding
    @Override
    public int a() {
        return layoutManager.getPaddingTop();
    }

    // end after padding
    @Override
    public int b() {
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    // end
    @Override
    public int c() {
        return layoutManager.getHeight();
    }

    // end padding
    @Override
    public int d() {
        return layoutManager.getPaddingBottom();
    }

    // measure mode
    @Override
    public int e() {
        return layoutManager.getHeightMode();
    }

    // measure mode in the other axis
    @Override
    public int f() {
        return layoutManager.getWidthMode();
    }

    // decorated start, margin included
    @Override
    public int a(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedTop(view) - params.topMargin;
    }

    // decorated end, margin included
    @Override
    public int b(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedBottom(view) + params.bottomMargin;
    }

    // transformed end with decoration
    @Override
    public int c(View view) {
        layoutManager.getTransformedBoundingBox(view, true, bounds);
        return bounds.bottom;
    }

    // transformed start with decoration
    @Override
    public int d(View view) {
        layoutManager.getTransformedBoundingBox(view, true, bounds);
        return bounds.top;
    }

    // decorated measurement, margins included
    @Override
    public int e(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    // decorated measurement in the other axis, margins included
    @Override
    public int f(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    // offset all children
    @Override
    public void a(int amount) {
        layoutManager.offsetChildrenVertical(amount);
    }

    // total space between the paddings
    @Override
    public int getLayoutEnd() {
        return layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom();
    }
}
