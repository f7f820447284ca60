// Stands in for the first ad SDK module that ContextProvider combines.
package unnamed;

public class PrimaryModule {
}
