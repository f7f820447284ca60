// Stands in for the protobuf-lite list of methods that invokeMethod answers.
package unnamed;

public enum ProtoMethods {
    NEW_INSTANCE,
    NEW_BUILDER,
    BUILD_SCHEMA,
    GET_DEFAULT_INSTANCE,
    GET_PARSER,
    GET_INITIALIZED,
    SET_INITIALIZED;

    // Method number minus one gives the case that answers it in a message's invokeMethod.
    public static final int[] ordinals = new int[values().length];

    static {
        for (ProtoMethods method : values()) {
            ordinals[method.ordinal()] = method.ordinal() + 1;
        }
    }
}
