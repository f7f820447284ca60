// Stands in for the analytics SDK's object that owns the measurement service client.
package unnamed;

public interface MeasurementHost {
    MeasurementService getMeasurementService();
}
