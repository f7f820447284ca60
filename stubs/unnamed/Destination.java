// Stands in for the navigation library's destination: an id, a label, its parent graph and the
// deep links that lead to it.
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.navigation.common.R;

import java.util.ArrayList;
import java.util.List;

public class Destination {
    public final DestinationNavigator<?> navigator;
    public final List<Uri> deepLinks = new ArrayList<>();
    public int id;
    public CharSequence label;
    public NavGraph parent;

    public Destination(DestinationNavigator<?> navigator) {
        this.navigator = navigator;
    }

    public void onInflate(Context context, AttributeSet attrs) {
        TypedArray a = context.getResources().obtainAttributes(attrs, R.styleable.Navigator);
        id = a.getResourceId(R.styleable.Navigator_android_id, 0);
        label = a.getText(R.styleable.Navigator_android_label);
        a.recycle();
    }

    public void addDeepLink(Uri uri) {
        deepLinks.add(uri);
    }

    // A deep link matches a URI with the same scheme and host whose path starts with the link's path.
    public DeepLinkMatch matchDeepLink(Uri uri) {
        DeepLinkMatch best = null;
        for (Uri link : deepLinks) {
            List<String> linkPath = link.getPathSegments();
            List<String> path = uri.getPathSegments();
            // Matching by scheme, host and a leading run of path segments is this stub's own rule.
            // The navigation library's deep links match the whole URI against a pattern, so there
            // a link to pages would not match pages/2.
            if (!TextUtils.equals(link.getScheme(), uri.getScheme())
                    || !TextUtils.equals(link.getAuthority(), uri.getAuthority())
                    || path.size() < linkPath.size()
                    || !path.subList(0, linkPath.size()).equals(linkPath)) {
                continue;
            }
            DeepLinkMatch match = new DeepLinkMatch(this, linkPath.size(), path.size() == linkPath.size());
            if (best == null || match.compareTo(best) > 0) {
                best = match;
            }
        }
        return best;
    }

    public static String getDisplayName(Context context, int id) {
        try {
            return context.getResources().getResourceName(id);
        } catch (Resources.NotFoundException e) {
            return Integer.toString(id);
        }
    }

    public static class DeepLinkMatch implements Comparable<DeepLinkMatch> {
        public final Destination destination;
        public final int matchingSegments;
        public final boolean exact;

        public DeepLinkMatch(Destination destination, int matchingSegments, boolean exact) {
            this.destination = destination;
            this.matchingSegments = matchingSegments;
            this.exact = exact;
        }

        // An exact match beats a prefix match; then the longer match wins.
        @Override
        public int compareTo(DeepLinkMatch other) {
            if (exact != other.exact) {
                return exact ? 1 : -1;
            }
            return Integer.compare(matchingSegments, other.matchingSegments);
        }
    }
}
