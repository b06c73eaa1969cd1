/*
 * Sets fl to 2 while the pointer is over x xST..xST+10, or to 3 over xST+13..xST+23, both with y
 * yST-14..yST+1; elsewhere fl keeps its value. jPanel2 repaints on every move.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class UprCombMet_jPanel2_mouseMotionAdapter extends MouseMotionAdapter {
    private final UprCombMet owner;

    UprCombMet_jPanel2_mouseMotionAdapter(UprCombMet owner) {
        this.owner = owner;
    }

public void mouseMoved(MouseEvent me) {
    if(me.getX()>=owner.xST && me.getX()<=owner.xST+10 && me.getY()>=owner.yST-14 && me.getY()<=owner.yST+1)  owner.fl=2;
    if(me.getX()>=owner.xST+13 && me.getX()<=owner.xST+10+13  && me.getY()>=owner.yST-14 && me.getY()<=owner.yST+1) owner.fl=3;
    owner.jPanel2.repaint();
}
}
