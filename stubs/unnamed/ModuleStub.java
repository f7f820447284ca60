// Stands in for the ad SDK module that ConstantFactory is built for.
package unnamed;

public final class ModuleStub {
}
