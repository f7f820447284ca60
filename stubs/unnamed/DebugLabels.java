// Stands in for the RecyclerView library's label of a RecyclerView in its exception messages.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class DebugLabels {

    public static String withLabel(RecyclerView recyclerView, StringBuilder message) {
        return message.append(' ').append(recyclerView)
                .append(", layout:").append(recyclerView.getLayoutManager()).toString();
    }
}
