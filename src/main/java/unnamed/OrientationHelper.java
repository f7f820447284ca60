package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OrientationHelper {

    private static final int INVALID_SIZE = Integer.MIN_VALUE;

    public final RecyclerView.LayoutManager layoutManager;

    public int offset = OrientationHelper.INVALID_SIZE;

    public final Rect bounds = new Rect();

    public OrientationHelper(RecyclerView.LayoutManager layoutManager, HorizontalOrientationHelper marker) {
        this.layoutManager = layoutManager;
    }

    public static OrientationHelper createHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
        switch (orientation) {
            case 0:
                return new HorizontalOrientationHelper(layoutManager);
            case 1:
                return new VerticalOrientationHelper(layoutManager);
            default:
                throw new IllegalArgumentException("invalid orientation");
        }
    }

    public int getTotalSpaceChange() {
        return OrientationHelper.INVALID_SIZE == offset ? 0 : getLayoutEnd() - offset;
    }

    public abstract int a();

    public abstract int a(View view);

    public abstract void a(int amount);

    public abstract int b();

    public abstract int b(View view);

    public abstract int c();

    public abstract int c(View view);

    public abstract int d();

    public abstract int d(View view);

    public abstract int e();

    public abstract int e(View view);

    public abstract int f();

    public abstract int f(View view);

    public abstract int getLayoutEnd();
}
