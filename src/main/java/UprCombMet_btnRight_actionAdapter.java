/*
 * Raises jPanel3's n1 by 10 on each action event and repaints the panel so the new value is drawn.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UprCombMet_btnRight_actionAdapter implements ActionListener {
    private final UprCombMet owner;

    UprCombMet_btnRight_actionAdapter(UprCombMet owner) {
        this.owner = owner;
    }

public void actionPerformed(ActionEvent e) {
    //изменение n1 на 10 пикс
    owner.jPanel3.n1=owner.jPanel3.n1+10;
    owner.jPanel3.repaint();
     }
}
