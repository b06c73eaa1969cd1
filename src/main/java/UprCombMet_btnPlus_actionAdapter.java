/*
 * Grows jPanel3's rx and ry together by 5 on each action event and repaints; unlike the minus
 * button, no limit is checked.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UprCombMet_btnPlus_actionAdapter implements ActionListener {
    private final UprCombMet owner;

    UprCombMet_btnPlus_actionAdapter(UprCombMet owner) {
        this.owner = owner;
    }

public void actionPerformed(ActionEvent e) {
             //изменение ширины на 5
            owner.jPanel3.rx=owner.jPanel3.rx+5;owner.jPanel3.ry=owner.jPanel3.ry+5;
            owner.jPanel3.repaint();
     }
}
