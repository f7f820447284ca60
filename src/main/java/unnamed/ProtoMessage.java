/*
 * Protocol buffer message class built on ProtoBase. invokeMethod answers ProtoBase's requests for
 * a new instance, a builder, schema info, the default instance and a parser created on first use.
 * The static block creates DEFAULT_INSTANCE at class load and registers it in
 * ProtoBase.defaultInstances, and every Builder starts from that instance.
 */
package unnamed;

public final class ProtoMessage extends ProtoBase<ProtoMessage, ProtoMessage.Builder> implements ProtoOrBuilder {
    /**
     * Shared instance returned by invokeMethod and used as the starting point for every Builder
     * and for the parser.
     */
    public static final ProtoMessage DEFAULT_INSTANCE;
    public ProtoPayload payload;

    public int type;

    public int count;
    public int flags;

    public long timestamp;
    public int limit;
    public int bitField;
    public static volatile ProtoParser<ProtoMessage> parser;

    public ProtoMessage() {
        // Every instance starts with limit 1000, including DEFAULT_INSTANCE.
        limit = 1000;
    }

    @Override
    public final Object invokeMethod(int method, Object arg0, Object arg1) {
        switch (ProtoMethods.ordinals[method - 1]) {
            case 1:
                return new ProtoMessage();
            case 2:
                return new ProtoMessage.Builder(null);
            case 3:
                Object[] objArr = new Object[]{"", "", ProtoEnumType.verifier(), "", "", "", "", ""};
                // The schema pairs the default instance with the field-info array above.
                return new ProtoSchema(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The volatile field is read into a local, checked, then checked again under the
                // class lock, so concurrent callers create only one parser.
                ProtoParser<ProtoMessage> result = parser;
                if (result == null) {
                    synchronized (ProtoMessage.class) {
                        result = parser;
                        if (result == null) {
                            result = new ProtoBase.InstanceParser<>(DEFAULT_INSTANCE);
                            parser = result;
                        }
                    }
                }
                return result;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Runs at class load, so DEFAULT_INSTANCE is set before any call to invokeMethod can
        // return it.
        ProtoMessage instance = new ProtoMessage();
        DEFAULT_INSTANCE = instance;
        ProtoBase.defaultInstances.put(ProtoMessage.class, instance);
    }

    public static final class Builder extends ProtoBase.BuilderBase<ProtoMessage, Builder> implements ProtoOrBuilder {
        /**
         * The methods argument is ignored; every builder starts from DEFAULT_INSTANCE.
         */
        public Builder(ProtoMethods methods) {
            super(ProtoMessage.DEFAULT_INSTANCE);
        }
    }
}
