// Stands in for the ad SDK's single shared "no value" object that ConstantFactory provides.
package unnamed;

public enum NullSentinel {
    INSTANCE
}
