/*
 * Raises jPanel3's n2 by 15 on each action event and repaints the panel so the new value is drawn.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UprCombMet_btnUp_actionAdapter implements ActionListener {
    private final UprCombMet owner;

    UprCombMet_btnUp_actionAdapter(UprCombMet owner) {
        this.owner = owner;
    }

public void actionPerformed(ActionEvent e) {
     //изменение n2 на 15 пикс
    owner.jPanel3.n2=owner.jPanel3.n2+15;
    owner.jPanel3.repaint();
     }
}
