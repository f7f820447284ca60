/*
 * Iterates a NavGraph's children by position in its sparse map and supports removing them. index
 * points at the slot next() last returned. remove clears that child's parent, marks the slot
 * deleted, flags the map for compaction and steps index back one.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class NodeIterator implements Iterator<Destination> {
    public final NavGraph navGraph;
    /**
     * -1 before the first call to next(), so the first next() reads slot 0.
     */
    public int index = -1;
    public boolean canRemove = false;

    public NodeIterator(NavGraph navGraph) {
        this.navGraph = navGraph;
    }

    @Override
    public boolean hasNext() {
        return (index + 1) < navGraph.nodes.size();
    }

    @Override
    public Destination next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Allows exactly one remove() for each next().
        canRemove = true;
        return navGraph.nodes.valueAt(++index);
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException("You must call next() before you"
                    + " can remove an element");
        }
        navGraph.nodes.valueAt(index).parent = null;
        // mark the slot as deleted
        SparseMap<Destination> nodes = navGraph.nodes;
        Object[] values = nodes.values;
        // Only the first deletion of a slot sets the garbage flag.
        if (values[index] != SparseMap.DELETED) {
            values[index] = SparseMap.DELETED;
            nodes.garbage = true;
        }
        index--;
        // Reset so a second remove() without a new next() throws.
        canRemove = false;
    }
}
