/*
 * Starts a new exercise. It resets the question counter and step, then draws a variant vrt from 0
 * to 11 without repeats inside a cycle of twelve draws. It loads that variant's n1, n2, rx, ry on
 * jPanel3 and its start point, then calls aNew and repaints. Variant[0..11] holds variant numbers
 * and Variant[12] counts draws in the current cycle, with drawn numbers kept at the array's tail.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UprCombMet_btnNew_actionAdapter implements ActionListener {
    private final UprCombMet owner;

    UprCombMet_btnNew_actionAdapter(UprCombMet owner) {
        this.owner = owner;
    }

public void actionPerformed(ActionEvent e) {
         // Vopros restarts at -1; btnNext raises it by one for each question it poses.
         owner.Vopros=-1;
        owner.jPanel4.setVisible(false);
        owner.Ch=true;
         owner.op=0;
                //присвоение варианта работы
        if(owner.Variant[12] != 12 ) {
            // Moves the previous vrt into index 12-Variant[12], the last slot still in the pool;
            // e.g. with Variant[12]=1 and vrt=4, the 4 at index 4 swaps with the 11 at index 11.
            for (int i = 0; i <= 12-owner.Variant[12]; i++) {
                if(owner.vrt==owner.Variant[i]) {
                    owner.Variant[i]=owner.Variant[12-owner.Variant[12]];
                    owner.Variant[12-owner.Variant[12]]=owner.vrt;
                }
             }
            // индекс из Math.random() не достигает 12-Variant[12], где лежит прошлый вариант
            owner.vrt=owner.Variant[(int)(Math.random()*(12-owner.Variant[12]))];
            // Each draw shrinks the pool by one: with Variant[12] at 11 only index 0 remains, and
            // the next click, seeing 12, resets.
            owner.Variant[12]++;

        }
            // если все использованы то сброс Variant[] rand() [0:11]
        else {
            // Cycle reset: restores order 0..11, counts this draw as the first of the new cycle
            // and picks from all twelve.
            for (int i = 0; i < 12; i++) {
                owner.Variant[i]=i;

            }
           owner.Variant[12]=1;
          owner.vrt=(int)(Math.random()*12);
        }
        //вариант0
        if(owner.vrt==0) {
             // Each case sets n1, n2 and equal rx, ry on jPanel3, plus a start point stored both
             // in x1, y1 and in xPoints[0], yPoints[0]; the tests are distinct, so at most one
             // applies.
             owner.jPanel3.n1=100;owner.jPanel3.n2=180;owner.jPanel3.rx=25;owner.jPanel3.ry=25;owner.x1=5.0;owner.y1=-1.5;
            owner.xPoints[0]=5.0D;
            owner.yPoints[0]=-1.5D;
        }
        //вариант1
        if(owner.vrt==1) {
             owner.jPanel3.n1=100;owner.jPanel3.n2=50;owner.jPanel3.rx=20;owner.jPanel3.ry=20;
            owner.xPoints[0]=3.0D;
            owner.yPoints[0]=-2.0D;
            owner.x1=3.0D;owner.y1=-2.0D;
        }
            //вариант2
        if(owner.vrt==2) {
             owner.jPanel3.n1=20;owner.jPanel3.n2=100;owner.jPanel3.rx=40;owner.jPanel3.ry=40;
           owner.x1=6;owner.y1=1.0;owner.xPoints[0]=6.0D;owner.yPoints[0]=1.0D;
        }
                //вариант3
        if(owner.vrt==3) {
          owner.jPanel3.n1=80;owner.jPanel3.n2=180;owner.jPanel3.rx=40;owner.jPanel3.ry=40;owner.x1=3;owner.y1=-1.0D;
            owner.xPoints[0]=3.0D;owner.yPoints[0]=-1.0D;
        }
                    //вариант04
        if(owner.vrt==4) {
             owner.jPanel3.n1=140;owner.jPanel3.n2=100;owner.jPanel3.rx=40;owner.jPanel3.ry=40;owner.x1=-1;owner.y1=-2;owner.xPoints[0]=-1.0D;owner.yPoints[0]=-2.0D;
         }
                        //вариант5
         if(owner.vrt==5) {
             owner.jPanel3.n1=80;owner.jPanel3.n2=180;owner.jPanel3.rx=40;owner.jPanel3.ry=40;
            owner.x1=2;owner.y1=-1;owner.xPoints[0]=2.0D;owner.yPoints[0]=-1.0D;
        }
                        //вариант6
         if(owner.vrt==6) {
            owner.jPanel3.n1=80;owner.jPanel3.n2=180;owner.jPanel3.rx=35;owner.jPanel3.ry=35;
            owner.x1=-1;owner.y1=-1;owner.xPoints[0]=-1.0D;owner.yPoints[0]=-1.0D;
        }
                        //вариант7
          if(owner.vrt==7) {
            owner.jPanel3.n1=80;owner.jPanel3.n2=180;owner.jPanel3.rx=35;owner.jPanel3.ry=35;
            owner.x1=2;owner.y1=3;owner.xPoints[0]=2.0D;owner.yPoints[0]=3.0D;
         }
                            //вариант8
          if(owner.vrt==8) {
           owner.jPanel3.n1=15;owner.jPanel3.n2=200;owner.jPanel3.rx=30;owner.jPanel3.ry=30;
            owner.x1=4;owner.y1=4;owner.xPoints[0]=4.0D;owner.yPoints[0]=4.0D;
        }
                            //вариант9
         if(owner.vrt==9) {
           owner.jPanel3.n1=220;owner.jPanel3.n2=150;owner.jPanel3.rx=40;owner.jPanel3.ry=40;
           owner.x1=-5.0D;owner.y1=0;owner.xPoints[0]=-5.0D;owner.yPoints[0]=0.0D;
         }
                            //вариант10
         if(owner.vrt==10) {
            owner.jPanel3.n1=80;owner.jPanel3.n2=120;owner.jPanel3.rx=20;owner.jPanel3.ry=20;
           owner.x1=4;owner.y1=-1;owner.xPoints[0]=4.0D;owner.yPoints[0]=-1.0D;
        }
                                //вариант11
         if(owner.vrt==11) {
            owner.jPanel3.n1=80;owner.jPanel3.n2=120;owner.jPanel3.rx=30;owner.jPanel3.ry=30;
           owner.x1=-1;owner.y1=2;owner.xPoints[0]=-1.0D;owner.yPoints[0]=2.0D;
        }

        // step returns to 0 so btnNext's first click makes it 1.
        owner.step=0;
        owner.aNew();

        owner.repaint();
        // Hides the result checkbox, whose change handler shows jPanel4 only while it is selected
        // and end is true.
        owner.jCheckBoxRezult.setVisible(false);
     }
}
