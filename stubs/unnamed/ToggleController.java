// Stands in for the library control that ToggleClickListener switches on.
package unnamed;

public interface ToggleController {
    void setToggled(boolean toggled);
}
