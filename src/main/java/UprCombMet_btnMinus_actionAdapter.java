/*
 * Shrinks jPanel3's rx and ry together by 5 per action event and repaints, but only while rx is
 * above 15.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UprCombMet_btnMinus_actionAdapter implements ActionListener {
    private final UprCombMet owner;

    UprCombMet_btnMinus_actionAdapter(UprCombMet owner) {
        this.owner = owner;
    }

public void actionPerformed(ActionEvent e) {
         // Only rx is tested: from 20 one click gives 15, after which clicks change nothing.
         if(owner.jPanel3.rx>15) {
              owner.jPanel3.rx=owner.jPanel3.rx-5;owner.jPanel3.ry=owner.jPanel3.ry-5;
          owner.jPanel3.repaint();
            }
     }
}
