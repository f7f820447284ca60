// Stands in for the protobuf-lite schema of a message: its default instance, field info and objects.
package unnamed;

public final class ProtoSchema {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public ProtoSchema(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
