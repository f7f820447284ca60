// Stands in for the second ad SDK module that ContextProvider combines.
package unnamed;

public class SecondaryModule {
}
