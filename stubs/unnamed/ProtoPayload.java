// Stands in for the message type of ProtoMessage's payload field.
package unnamed;

public class ProtoPayload {
}
