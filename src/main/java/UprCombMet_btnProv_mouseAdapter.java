/*
 * Checks typed answers when the check button is clicked. At step 3 it compares eight text fields
 * with the owner's integer coefficients, locking each correct field and re-enabling btnNext once
 * all match. After step 3, at iters divisible by six, it compares txtParam with the width r. The
 * two blocks never both run, since step 3 fails the second test.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class UprCombMet_btnProv_mouseAdapter extends MouseAdapter {
    private final UprCombMet owner;

    UprCombMet_btnProv_mouseAdapter(UprCombMet owner) {
        this.owner = owner;
    }

public void mouseClicked(MouseEvent me) {
    //выбор правильного ввода
    if(owner.step==3){
        // flpr becomes 1 on any check and 2 on a full match; btnNext sets it back to 0 on the next
        // step.
        owner.flpr=1;
        // Matching is by exact text, so for a=7 both "07" and " 7" fail; txte is compared with et.
        if(owner.txta.getText().compareTo(Integer.toString(owner.a))==0) owner.txta.setEnabled(false);
        if(owner.txtb.getText().compareTo(Integer.toString(owner.b))==0) owner.txtb.setEnabled(false);
        if(owner.txtc.getText().compareTo(Integer.toString(owner.c))==0) owner.txtc.setEnabled(false);
        if(owner.txtd.getText().compareTo(Integer.toString(owner.d))==0) owner.txtd.setEnabled(false);
        if(owner.txte.getText().compareTo(Integer.toString(owner.et))==0) owner.txte.setEnabled(false);
        if(owner.txtf.getText().compareTo(Integer.toString(owner.f))==0) owner.txtf.setEnabled(false);
        if(owner.txtj.getText().compareTo(Integer.toString(owner.j))==0) owner.txtj.setEnabled(false);
        if(owner.txth.getText().compareTo(Integer.toString(owner.h))==0) owner.txth.setEnabled(false);
                //завершение шага
        if(         (owner.txta.getText().compareTo(Integer.toString(owner.a))==0) &&
                      (owner.txtb.getText().compareTo(Integer.toString(owner.b))==0) &&
                      (owner.txtc.getText().compareTo(Integer.toString(owner.c))==0) &&
                      (owner.txtd.getText().compareTo(Integer.toString(owner.d))==0) &&
                      (owner.txte.getText().compareTo(Integer.toString(owner.et))==0) &&
                      (owner.txtf.getText().compareTo(Integer.toString(owner.f))==0) &&
                      (owner.txtj.getText().compareTo(Integer.toString(owner.j))==0) &&
                      (owner.txth.getText().compareTo(Integer.toString(owner.h))==0) )
                {
                    owner.txth.setEnabled(false);
                    owner.flpr=2;
                    // Re-enables the btnNext that disabled itself on entering step 3.
                    owner.btnNext.setEnabled(true);
                }

         owner.jPanel2.repaint();
        }
    //выбор правильной ширины
    if((owner.iter%6) == 0 && owner.step> 3) {
        // flpr stays 1 when the parse fails or the value differs.
        owner.flpr=1;
        try {
        // Equality on doubles is exact after parsing: "0.5" and ".50" both match r=0.5, but a
        // rounded form of a longer r does not.
        if(Double.parseDouble(owner.txtParam.getText())==owner.r){
            owner.txtParam.setEnabled(false);
            owner.btnNext.setEnabled(true);
            owner.flpr=2;
        }
        } catch (NumberFormatException notNumber) {
            // an empty or non-numeric width is a wrong answer
        }
        owner.jPanel2.repaint();
    }


}
}
