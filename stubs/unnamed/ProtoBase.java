// Stands in for the protobuf-lite base of generated messages, as ProtoMessage uses it.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProtoBase<M extends ProtoBase<M, B>, B> {
    public static final Map<Class<?>, ProtoBase<?, ?>> defaultInstances = new ConcurrentHashMap<>();

    public abstract Object invokeMethod(int method, Object arg0, Object arg1);

    /**
     * Only holds the default instance, while protobuf-lite's own parser also parses bytes into
     * messages.
     */
    public static class InstanceParser<T> implements ProtoParser<T> {
        public final T defaultInstance;

        public InstanceParser(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }

    public abstract static class BuilderBase<M, B> {
        public final M defaultInstance;

        public BuilderBase(M defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }
}
