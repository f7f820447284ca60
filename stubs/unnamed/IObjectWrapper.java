// Stands in for the play services binder interface that carries an object across processes.
package unnamed;

public interface IObjectWrapper {
}
