/*
 * Advances one step per click and, from step and iter, picks the next question: coefficients at
 * step 3, width at iter 0, 6 and 12, point membership when iter%6 is 4, continue-or-stop when
 * iter%6 is 5. Each question clears answer, raises Vopros and disables btnNext until an answer
 * handler allows going on.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UprCombMet_btnNext_actionAdapter implements ActionListener {
    private final UprCombMet owner;

    UprCombMet_btnNext_actionAdapter(UprCombMet owner) {
        this.owner = owner;
    }

public void actionPerformed(ActionEvent e) {

    if(owner.end==false){
        owner.step++;
        owner.iter++;
    }
    //последний шаг
    if(owner.step>45){owner.step=45;owner.iter=42;}
    //приведение константных заданий
    if (owner.step<=4) owner.iter=0;

    // Above, step is capped at 45 with iter 42, and steps up to 4 force iter 0, so steps 3 and 4
    // both sit at iter 0.
    if (owner.step==3) {
        owner.answer=false;
        owner.Vopros++;
        owner.btnNext.setEnabled(false);
        }
    //Подсчет ошибок при вычислении
    if (owner.step==4) owner.mist_calc=owner.mist_calc+owner.flmist;
            //Иначе подсчет остальных ошибок
             else owner.mist_under=owner.mist_under+owner.flmist;

     // The step's error flag went to mist_calc at step 4, otherwise to mist_under; clearing it
     // counts it once.
     owner.flmist=0;

    //приведение итерации, если шаг конечный, вне итерационного процесса
     if(owner.end==true) owner.iter=100;

    // With end true iter is 100, and 100%6 is 4, so the membership question still appears while
    // the r/4 update skips it; the capped iter 42 gives 42/6=7, so no width question.
    if((owner.iter%6) == 0 && owner.step>=4) {
         //введение ширины при первых итерациях
         if ((owner.iter/6) <= 2) {

            owner.txtParam.setEnabled(true);
            owner.answer=false;
            owner.Vopros++;
            owner.btnNext.setEnabled(false);
         }
    }

    //состояние точки при итерации
    if((owner.iter%6) == 4 ) {
        owner.answer=false;
        owner.jrbForw.setSelected(false);
        owner.jrbStop.setSelected(false);
        owner.jrbForw.setEnabled(true);
        owner.jrbStop.setEnabled(true);
        owner.jrbForw.setText("принадлежит допустимой области");
        owner.jrbStop.setText("не принадлежит допустимой области");
        owner.btnNext.setEnabled(false);
        owner.Vopros++;
    }


    //изменение ширины при итерации
    if(((owner.iter%6) == 4) && (owner.iter!=100)) owner.r=owner.r/4;

    //совершение итерации при положительном ответе
    if(((owner.iter%6) == 5) && (owner.end==false)) {
        owner.answer=false;
        owner.jrbForw.setSelected(false);
        owner.jrbStop.setSelected(false);
        owner.jrbForw.setEnabled(true);
        owner.jrbStop.setEnabled(true);
        owner.jrbForw.setText("переходим к следующей итерации");
        owner.jrbStop.setText("процесс окончен и найденная точка является решением задачи");
        owner.btnNext.setEnabled(false);
        owner.Vopros++;
    }

    owner.flpr=0;
     owner.repaint();
}
}
