// Stands in for the protobuf-lite interface shared by a message and its builder.
package unnamed;

public interface ProtoOrBuilder {
}
