/*
 * Click listener that sets its ToggleController to toggled on every click; it never turns it off.
 */
package unnamed;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final ToggleController target;

    public ToggleClickListener(ToggleController target){
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        target.setToggled(true);
    }
}
