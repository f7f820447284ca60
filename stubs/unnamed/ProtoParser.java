// Stands in for the protobuf-lite parser type of a message.
package unnamed;

public interface ProtoParser<T> {
}
