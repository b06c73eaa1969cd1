/*
 * Selecting jrbStop sets answer true, deselects jrbForw so only one choice shows, and repaints
 * jPanel2.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UprCombMet_jrbStop_actionAdapter implements ActionListener {
    private final UprCombMet owner;

    UprCombMet_jrbStop_actionAdapter(UprCombMet owner) {
        this.owner = owner;
    }

public void actionPerformed(ActionEvent e) {

         owner.answer=true;
         owner.jrbForw.setSelected(false);
         owner.jPanel2.repaint();
      }
}
