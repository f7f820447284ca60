// Stands in for a protobuf-lite enum type, for the verifier of its numbers.
package unnamed;

import java.util.function.IntPredicate;

public final class ProtoEnumType {

    public static IntPredicate verifier() {
        return number -> true;
    }
}
