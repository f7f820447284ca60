/*
 * Keeps a Resource for callers to read; release does nothing to it.
 */
package unnamed;

public final class ContextHolder implements Releasable {

    public final Resource resource;

    public ContextHolder(Resource resource) {
        this.resource = resource;
    }

    public final void release() {
    }
}
