// Stands in for the push SDK's exception of a badge that could not be applied.
package unnamed;

public class BadgeException extends Exception {

    public BadgeException(String message) {
        super(message);
    }
}
