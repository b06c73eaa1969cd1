import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UprCombMet$7 implements ActionListener {
    private final UprCombMet owner;

    UprCombMet$7(UprCombMet owner) {
        this.owner = owner;
    }

/**
 * Moves n2 up by 15 pixels, undoing the opposite button.
 */
public void actionPerformed(ActionEvent e) {
     //изменение n2 на 15 пикс
    owner.jPanel3.n2=owner.jPanel3.n2+15;
    owner.jPanel3.repaint();
     }
}
