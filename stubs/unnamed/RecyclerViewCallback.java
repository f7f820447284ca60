// Stands in for the RecyclerView library's ChildHelper callback: it does ChildHelper's view work on a
// real RecyclerView.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewCallback implements ChildHelper.Callback {
    public final RecyclerView recyclerView;

    public RecyclerViewCallback(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public int getChildCount() {
        return recyclerView.getChildCount();
    }

    public View getChildAt(int index) {
        return recyclerView.getChildAt(index);
    }

    // A hidden child stays drawn but is left out of accessibility.
    public void onViewHidden(View child) {
        child.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    public void onViewUnhidden(View child) {
        child.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    // Puts back a child that ChildHelper.detachViewAt took off.
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams layoutParams) {
        child.dispatchFinishTemporaryDetach();
        recyclerView.getLayoutManager().attachView(child, index, (RecyclerView.LayoutParams) layoutParams);
    }
}
