/*
 * Navigation destination that holds child destinations in a sparse map keyed by id and remembers
 * which child is the start. addDestination adds children and sets their parent to this graph.
 * findNode checks this graph's direct children first, then asks the parent graphs in turn.
 * Deep-link matching picks the best match among this graph and its children. NodeIterator walks
 * the children and can remove them.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.navigation.common.R;

import java.util.Iterator;

public class NavGraph extends Destination implements Iterable<Destination> {

    /**
     * Keyed by destination id, with an initial capacity of 10.
     */
    public final SparseMap<Destination> nodes = new SparseMap<>(10);
    /**
     * 0 means no start destination; onInflate reads it from XML.
     */
    public int startDestinationId = 0;
    public String startDestinationRoute = null;

    public NavGraph(DestinationNavigator<? extends NavGraph> navGraphNavigator) {
        super(navGraphNavigator);
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs) {
        super.onInflate(context, attrs);
        TypedArray a = context.getResources().obtainAttributes(attrs,
                R.styleable.NavGraphNavigator);
        // A missing attribute gives 0.
        startDestinationId = a.getResourceId(R.styleable.NavGraphNavigator_startDestination, 0);
        startDestinationRoute = null;
        startDestinationRoute = Destination.getDisplayName(context, startDestinationId);
        // The TypedArray must be recycled once its values have been read.
        a.recycle();
    }





    public final Destination findNode(int resId) {
        return findNodeInternal(resId, true);
    }

    public final void addDestination(Destination node) {
        int id = node.id;
        // 0 means the node has no id, and the map needs a real key.
        if (id == 0) {
            throw new IllegalArgumentException("Destinations must have an id."
                    + " Call setId() or include an android:id in your navigation XML.");
        }
        Destination existingDestination = nodes.get(id);
        // Adding the same node again does nothing, so a repeat add doesn't trip the parent check
        // below.
        if (existingDestination == node) {
            return;
        }
        // A node can belong to one graph at a time.
        if (node.parent != null) {
            throw new IllegalStateException("Destination already has a parent set." +
                    " Call NavGraph.remove() to remove the previous parent.");
        }
        // Another node with the same id is replaced; its parent is cleared so it no longer points
        // at this graph.
        if (existingDestination != null) {
            existingDestination.parent = null;
        }
        node.parent = this;
        nodes.put(node.id, node);
    }



    @Override
    public final Iterator<Destination> iterator() {
        return new NodeIterator(this);
    }

    @Override
    public Destination.DeepLinkMatch matchDeepLink(Uri deepLink) {
        Destination.DeepLinkMatch bestMatch = super.matchDeepLink(deepLink);
        // A child that is itself a NavGraph runs this same override, so matching reaches the whole
        // subtree.
        for (Destination node : this) {
            Destination.DeepLinkMatch bestNodeMatch = node.matchDeepLink(deepLink);
            // Only a strictly better match replaces the current one, so on a tie the graph's own
            // match, or the earlier child's, is kept.
            if (bestNodeMatch != null && (bestMatch == null
                    || bestNodeMatch.compareTo(bestMatch) > 0)) {
                bestMatch = bestNodeMatch;
            }
        }
        return bestMatch;
    }

    public final Destination findNodeInternal(int resId, boolean searchParents) {
        Destination node = nodes.get(resId, null);
        if (node != null) {
            return node;
        } else if (searchParents && parent != null) {

            // Each level checks only its own direct children, so nodes inside sibling or nested
            // child graphs are not found this way.
            return parent.findNode(resId);
        }
        return null;
    }
}
