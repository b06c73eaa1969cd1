/*
 * On each checkbox change, sets Ch true only when the checkbox is selected and end is true, and
 * makes jPanel4's visibility follow Ch.
 */
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class UprCombMet_jCheckBoxRezult_changeAdapter implements ChangeListener {
    private final UprCombMet owner;

    UprCombMet_jCheckBoxRezult_changeAdapter(UprCombMet owner) {
        this.owner = owner;
    }

public void stateChanged(ChangeEvent e) {
    if (owner.jCheckBoxRezult.isSelected() && owner.end==true) owner.Ch=true;
    else owner.Ch=false;

    owner.jPanel4.setVisible(owner.Ch);

    // Runs on every change, not only when Ch flips.
    owner.jCheckBoxRezult.setOpaque(true);
}
}
