// Stands in for the library's listener of state updates.
package unnamed;

public interface StateListener {
    void update(Object current, Object pending, Object config, boolean flag);
}
