/*
 * Tests NavGraph as a container of Destination nodes: adding, replacing and refusing nodes,
 * iterating in id order with removal, reading its attributes on inflation, and choosing the best
 * deep link among itself and its children. Each test builds bare nodes with a null navigator and
 * an id set by hand, then checks what the graph keeps, returns or throws.
 */
package unnamed;

import static org.junit.Assert.*;

import android.net.Uri;

import androidx.navigation.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavGraphTest {
    /**
     * JUnit makes a new test instance for each test method, so every test starts from an empty
     * root graph.
     */
    private final NavGraph root = new NavGraph(null);

    /**
     * Builds a destination with only an id, and no navigator, label or deep links.
     */
    private Destination node(int id) {
        var node = new Destination(null);
        node.id = id;
        return node;
    }

    @Test
    public void addsFindsAndRejectsDestinations() {
        var nested = new NavGraph(null);
        nested.id = 5;
        var home = node(1);
        root.addDestination(home);
        // Adding the same node a second time must not throw.
        root.addDestination(home);
        root.addDestination(nested);
        nested.addDestination(node(9));
        assertEquals(9, nested.findNode(9).id);
        // Id 1 lives only in root, yet the nested graph is expected to find it, so lookup goes on
        // through the parent graph.
        assertSame(home, nested.findNode(1));
        var replacement = node(1);
        // A different node with an id already in use replaces the old node, and the old node loses
        // its parent link.
        root.addDestination(replacement);
        assertNull(home.parent);
        assertSame(replacement, root.findNode(1));
        // Id 0 counts as no id and is refused with IllegalArgumentException.
        var e = assertThrows(IllegalArgumentException.class, () -> root.addDestination(node(0)));
        assertTrue(e.getMessage().startsWith("Destinations must have an id"));
        var taken = node(3);
        new NavGraph(null).addDestination(taken);
        // A node that another graph already owns cannot be added here; the graph throws rather
        // than take it over.
        assertThrows(IllegalStateException.class, () -> root.addDestination(taken));
    }

    @Test
    public void iteratesInIdOrderAndRemoves() {
        var seven = node(7);
        var two = node(2);
        var four = node(4);
        root.addDestination(seven);
        root.addDestination(two);
        root.addDestination(four);
        var nodes = root.iterator();
        // Calling remove before next has nothing to remove, as with any Iterator.
        assertThrows(IllegalStateException.class, nodes::remove);
        // Iteration follows the ids 2, 4, 7, not the insertion order 7, 2, 4.
        assertSame(two, nodes.next());
        assertSame(four, nodes.next());
        // Removing through the iterator drops the node from the graph and clears its parent.
        nodes.remove();
        assertNull(four.parent);
        assertSame(seven, nodes.next());
        assertFalse(nodes.hasNext());
        assertNull(root.findNode(4));
    }

    @Test
    public void readsAttributesWhenInflated() {
        var attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.id, "@android:id/list")
                .addAttribute(android.R.attr.label, "Main")
                .addAttribute(R.attr.startDestination, "@android:id/text1").build();
        root.onInflate(RuntimeEnvironment.getApplication(), attrs);
        assertEquals(android.R.id.list, root.id);
        assertEquals("Main", root.label.toString());
        // The start destination reference is kept both as an id and as a route string, which is
        // the resource name without the @ prefix.
        assertEquals(android.R.id.text1, root.startDestinationId);
        assertEquals("android:id/text1", root.startDestinationRoute);
    }

    @Test
    public void picksTheBestDeepLinkMatch() {
        var pages = node(1);
        var page = node(2);
        root.addDeepLink(Uri.parse("app://v/"));
        pages.addDeepLink(Uri.parse("app://v/pages"));
        page.addDeepLink(Uri.parse("app://v/pages/1"));
        root.addDestination(pages);
        root.addDestination(page);
        // The deepest match is expected to win. pages/1 matches page's link exactly. pages/2 only
        // prefix-matches pages (one segment) and root (zero segments), so pages wins. about
        // prefix-matches root alone, and another scheme matches nothing, which gives null.
        assertSame(page, root.matchDeepLink(Uri.parse("app://v/pages/1")).destination);
        assertSame(pages, root.matchDeepLink(Uri.parse("app://v/pages/2")).destination);
        assertSame(root, root.matchDeepLink(Uri.parse("app://v/about")).destination);
        assertNull(root.matchDeepLink(Uri.parse("web://v/pages")));
    }
}
