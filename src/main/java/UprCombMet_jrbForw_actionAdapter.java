/*
 * Selecting jrbForw sets answer true, deselects jrbStop so only one choice shows, and repaints
 * jPanel2.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UprCombMet_jrbForw_actionAdapter implements ActionListener {
    private final UprCombMet owner;

    UprCombMet_jrbForw_actionAdapter(UprCombMet owner) {
        this.owner = owner;
    }

public void actionPerformed(ActionEvent e) {
    owner.answer=true;
    owner.jrbStop.setSelected(false);
    owner.jPanel2.repaint();
}
}
