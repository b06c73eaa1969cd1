/*
 * Its actionPerformed is empty, so action events here change nothing.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UprCombMet_btnProv_actionAdapter implements ActionListener {
public void actionPerformed(ActionEvent e) {

    }
}
