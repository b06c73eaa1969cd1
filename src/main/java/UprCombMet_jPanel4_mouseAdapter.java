/*
 * Stores each click position on jPanel4 in X, Y; a click in the square x 421..436, y 0..15 hides
 * the panel, clears Ch and unticks the result checkbox.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class UprCombMet_jPanel4_mouseAdapter extends MouseAdapter {
    private final UprCombMet owner;

    UprCombMet_jPanel4_mouseAdapter(UprCombMet owner) {
        this.owner = owner;
    }

public void mouseClicked(MouseEvent me) {
    owner.X=me.getX();
    owner.Y=me.getY();
    if(owner.X>=421 && owner.Y>=0 && owner.X<=436 && owner.Y<=15 ){
        owner.Ch=false;
        owner.jCheckBoxRezult.setSelected(false);
        owner.jPanel4.setVisible(false);
    }
}
}
