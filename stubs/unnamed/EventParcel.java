// Stands in for the analytics SDK's parcel of one event, already encoded.
package unnamed;

public class EventParcel {
    public final byte[] data;

    public EventParcel(byte[] data) {
        this.data = data;
    }
}
