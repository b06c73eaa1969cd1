/*
 * A Swing applet that steps through seven frames illustrating the combined penalty-function method
 * for minimizing f(x) under equality and inequality constraints. The three buttons change the
 * shared step counter sh (0 to 6) and call repaint. On each paint, the nested Panel_mypaint reads
 * owner.sh to decide which lines, feasible region, points and explanatory text to draw. Before the
 * graph, it calls the outer typeFormula, which lays out the formula column and highlights the part
 * for the current step. Fonts and colors come from TemplateUM, and strings with _{ } and ^{ }
 * markup go to TemplateUM.drawFormula.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JPanel;

//Демонстрация "Идея метода штрафных функций"
public class IdeaCombMet extends JApplet {
  boolean isStandalone = false;
  /**
   * The three buttons move sh forward, reset it to 0, or move it back, and each keeps the enabled
   * state of the other two in step with sh.
   */
  JButton btnNext = new JButton();
  JButton btnNew = new JButton();
  JButton btnPrev = new JButton();
  /**
   * The panel is created in a field initializer with this as its owner, so it exists before init
   * runs and reads the owner's fields on every paint.
   */
  Panel_mypaint jPanel1=new Panel_mypaint(this);

  //Construct the applet
  public IdeaCombMet() {
  }

  //Initialize the applet
  public void init() {
    // Any exception from building the UI is only printed, so the applet keeps running with
    // whatever components were already added.
    try  {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  //Component initialization
  private void jbInit() throws Exception  {
    // A null layout makes every setBounds an absolute pixel position: the panel sits on top and
    // the buttons run along y=423 below it.
    getContentPane().setLayout( null );
    getContentPane().setBackground(TemplateUM.ColorFon);
    this.setSize(new Dimension(609, 456));
    TemplateUM.setColor(btnNext);
    btnNext.setFont(TemplateUM.FontBtnStr);
    btnNext.setText( "==>" );
    btnNext.setBounds(new Rectangle(374, 423, 100, 23));
    btnNext.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
      	// Next caps sh at 6 and disables itself on reaching it; for example, from 5 it goes to 6
      	// and turns off. Prev is always re-enabled because any forward move leaves sh above 0.
      	if (sh<6)
      	  sh++;
      	 if (sh==6) btnNext.setEnabled(false);
        btnPrev.setEnabled(true);
        repaint();
      }
    });
    TemplateUM.setColor(btnNew);
    btnNew.setText( "Обновить" );
    btnNew.setBounds(new Rectangle(254, 423, 100, 23));
    btnNew.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
      	// Reset returns to the starting state: step 0, Prev off, Next on.
      	sh=0;
        btnPrev.setEnabled(false);
        btnNext.setEnabled(true);
        repaint();
      }
    });
    TemplateUM.setColor(btnPrev);
    // Prev starts disabled because sh starts at 0.
    btnPrev.setEnabled(false);
    btnPrev.setFont(TemplateUM.FontBtnStr);
    btnPrev.setText("<==");
    btnPrev.setBounds(new Rectangle(134, 423, 100, 23));
    btnPrev.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
      	// This mirrors Next: sh never drops below 0, and Prev disables itself when sh reaches 0.
      	if (sh>0)
      	  sh--;
      	if (sh==0) btnPrev.setEnabled(false);
        btnNext.setEnabled(true);
        repaint();
      }
    });
    jPanel1.setBounds(new Rectangle(13, 0, 640, 420));
    jPanel1.setBackground(TemplateUM.ColorFon);
    getContentPane().add(btnNew, null);
    getContentPane().add(btnNext, null);
    getContentPane().add(btnPrev, null);
    getContentPane().add(jPanel1, null);
  }

  /**
   * Current step, 0 to 6, written by the buttons and read by the panel and by typeFormula. It is
   * shown to the user as sh+1.
   */
  int sh=0;
  /**
   * i serves only as a loop counter, which the panel writes as owner.i inside paintComponent.
   */
  private int i,j;
  private int a,x,y;
  /**
   * Base x of the formula column: formulas start at fx+33=353, and arrows are placed from
   * fx+29=349.
   */
  private int fx=320;
  /**
   * Vertices of the feasible region X in panel pixels. The vertex (310,315) coincides with the
   * lower right corner of the graph frame.
   */
  private int xPoints[] = {96,310,310,137};
  private int yPoints[] = {315,315,274,117};
  private Polygon plg=new Polygon(xPoints,yPoints,4);

  /**
   * Static nested panel, so it reaches the applet's state only through the explicit owner
   * reference.
   */
  static class Panel_mypaint extends JPanel {
    /**
     * Gray used for de-emphasized elements once the feasible region is shown (sh>=2).
     */
    Color oldColor;
    private final IdeaCombMet owner;

    Panel_mypaint(IdeaCombMet owner) {
      this.owner = owner;
      this.oldColor=Color.lightGray;
    }
/**
 * Не предназначен для использования с дробными параметрами.
 */
    private void strokes(int x1,int y1,int x2,int y2,int len,Graphics g) {
      /*
       * Так как в математике нет такого понятия как нарисовать 0/0, приходится выкручиваться...
       * π/2-угол между двумя прямыми, 1-единичный вектор, 3.14-разворот на 180 градусов.
       */
             double a=(x2!=x1 ? Math.atan((double)(y2-y1)/(x2-x1)) : (y2>y1 ? 1 : -1)*Math.PI/2)+(x1>x2 ? Math.PI : 0);

      /*
       * Существует понятие как нарисовать 10/0 или -20/0 (ось X), чтобы избежать рассогласования
       * будем использовать сигнум :)
       *
       * Коэффициент(10) показывает что шаг дробный. 1 даст результат точно(min изображение в пределах
       * координатной сетки), но с пробелами.
       */
             double dx=sig(x2-x1)*10*Math.cos(a);
             // dx and dy are step sizes of length 10 along the line, with signs chosen so that,
             // after being multiplied again by sig at the tick loop, each tick advances toward
             // (x2,y2). For (0,0)->(30,0): a=0, dx=10 and dy=0, because sig(0)=0.
             double dy=sig(y1-y2)*10*Math.sin(a); //Рисуем Decart система у нас перевернута

      /*
       * смещение для прорисовки стрелок
       * π/2 - угол между нашей линией и вспомогательной (та чтоб нарисовать стрелки), которую
       * мы проведем перпендикулярно
       */
             int sx=(int) (len*Math.cos(a+Math.PI/2));
             // Tick offset perpendicular to the line, truncated to int. For a horizontal line with
             // len=5, sx=(int)(5*cos(pi/2))=0 and sy=5, so ticks hang 5 px below it.
             int sy=(int) (len*Math.sin(a+Math.PI/2));

             g.drawLine(x1,y1,x2,y2); //Основа
      /*
       * начиная с k=1 мы идем по линии, за счет коэффициента dx и dy, и рисуем стрелки
       * условие на координаты: 0 - вертикальная линия, значит сравниваем по y!
       */
             for(int k=1;((Math.abs(x1-x2)==0 ? Math.abs(dy*k)<Math.abs(y1-y2) : Math.abs(dx*k)<Math.abs(x1-x2)));k++) {
               // Continuing the (0,0)->(30,0) example: the loop runs while |10k|<30, drawing ticks
               // at x=10 and x=20 from y=0 to y=5. A vertical line is measured by dy instead,
               // because dx is near zero there.
               g.drawLine((int)(x1+sig(x2-x1)*dx*k),(int)(y1+sig(y1-y2)*dy*k),(int)(x1+sig(x2-x1)*dx*k+sx),(int)(y1+sig(y1-y2)*dy*k+sy));
             }
    }
    /**
     * Returns -1, 0 or 1 for whole-number input. When n is 0 the divisor becomes 1, giving 0/1=0
     * instead of 0/0=NaN.
     */
    private double sig(double n) {
      return n/Math.abs(n==0 ? 1 : n);
  }
     /**
      * Draws three ticked segments: (x1,y1) to vertex p1, vertex p2 to (x2,y2), and the polygon
      * edge p1-p2 between them. From step 2 onward, the outer two use oldColor and the edge
      * purple.
      */
     private void ogr(int x1,int y1,int p1,int p2,int x2,int y2,Graphics g) {

             if (owner.sh>1) g.setColor(this.oldColor);
             strokes(x1,y1,owner.xPoints[p1],owner.yPoints[p1],5,g);
             strokes(owner.xPoints[p2],owner.yPoints[p2],x2,y2,5,g);
             if (owner.sh>1) g.setColor(new Color(180,0,180));
             strokes(owner.xPoints[p1],owner.yPoints[p1],owner.xPoints[p2],owner.yPoints[p2],5,g);
     }

/**
 * Прорисовка стрелок (для различных обозначений в теории)
 */
    public void Strelka(Graphics g,int px,int py) {
       // Strelka sets red itself, whatever color is current. The shifts move the tip to (px-2,
       // py+48); with the callers' px=349 and py=59, the tip lands at (347,107), just left of the
       // highlighted formula.
       g.setColor(Color.red);
       py+=3;
       px-=2;                                     //наконечник
       g.drawLine(px - 19, py + 25, px, py + 44);
       g.drawLine(px - 19, py + 26, px, py + 45);
       g.drawLine(px - 9, py + 45, px, py + 45);
       g.drawLine(px - 7, py + 44, px, py + 44);
       g.drawLine(px - 5, py + 43, px, py + 43);

       g.drawLine(px,py + 35, px, py + 45);               //стержень
       g.drawLine(px - 1, py + 37, px - 1, py + 45);
       g.drawLine(px - 2, py + 40, px - 2, py + 45);
    }

    public void paintComponent(Graphics g) {
      // The superclass call clears the background before repainting. Everything after draws in
      // order, so later shapes cover earlier ones.
      super.paintComponent(g);
      g.setFont(TemplateUM.FontTitle);
      g.setColor(TemplateUM.ColorTitle);
      g.drawString( "Идея поиска минимума функции",158,20);
      g.drawString( "комбинированным методом штрафных функций",93,40);
      g.setFont(TemplateUM.FontSubTitle);
      g.setColor(TemplateUM.ColorSubTitle);
      g.drawString( "Графическая иллюстрация:",5,62);
      g.drawString( "Формулы:",333,62);

      g.drawString( "Решение:",5,332);

      // White boxes for the graph (0..310 by 65..315), formulas (328..583) and solution text
      // (335..410), each given a blue border.
      g.setColor(Color.white);g.fillRect(328,65,255,250);
         g.fillRect(0,65,310,250);
         g.fillRect(0,335,583,75);
         g.setColor(new Color(157,187,255));
         g.drawRect(328,65,255,250);
         g.drawRect(0,65,310,250);
         g.drawRect(0,335,583,75);
      // typeFormula belongs to the outer class and is reached through owner. It runs before the
      // graph so each panel's content is drawn after the boxes.
      owner.typeFormula(g);

      //Графический блок
      if (owner.sh>=1) {
        //ограничения
       //Прямая 2
        if (owner.sh==1) g.setColor(new Color(50,80,230));else g.setColor(Color.lightGray);
        // Each constraint line gets its own color only at step 1; afterwards all turn light gray
        // so the filled region stands out.
        g.drawLine(0,210,310,238);
        //Прямая 1
        if (owner.sh==1) g.setColor(Color.magenta);else g.setColor(Color.lightGray);
        g.drawLine(147,65,96,315);
        for ( owner.i=-2; owner.i<23; owner.i++)
          g.drawLine((int)(143-1*owner.i*2.08),1*owner.i*10+69+20,(int)(147-1*owner.i*2.08),1*owner.i*10+70+20);
        //Прямая 3
        if (owner.sh==1) g.setColor(new Color(16,220,16));else g.setColor(Color.lightGray);
        g.drawLine(80,65,310,274);
        for ( double ii=1; ii<21; ii+=0.7)
          g.drawLine((int)(ii*11+80),(int)(ii*10+45)+20,(int)(ii*11+77),(int)(ii*10+48)+20);

        if (owner.sh>=2) {
              g.setColor(new Color(255,200,255));
         // The fill can paint over the graph border where the polygon touches the frame, so the
         // frame is redrawn after it.
         g.fillPolygon(owner.plg);
         g.setColor(new Color(180,0,180));
         g.drawPolygon(owner.plg);
         g.setColor(new Color(157,187,255));
         g.drawRect(0,65,310,250);
         g.setColor(Color.magenta);
         g.setFont(TemplateUM.FontSolution);
         g.drawString("X",123,217);
         g.setColor(Color.magenta);
         g.drawLine(117,220,267,235);g.drawLine(117,219,267,234);
         g.setColor(this.oldColor);
         TemplateUM.drawFormula(g,"g_{1}(x)=0",48,208,new Font("Dialog", Font.BOLD, 11),new Font("Dialog", Font.BOLD, 9));
         TemplateUM.drawFormula(g,"g_{2}(x)≤0",55,280,new Font("Dialog", Font.BOLD, 11),new Font("Dialog", Font.BOLD, 9));
         TemplateUM.drawFormula(g,"g_{3}(x)≤0",171,145,new Font("Dialog", Font.BOLD, 11),new Font("Dialog", Font.BOLD, 9));
        }
        else {
          // At step 1 each label takes the color of its line; from step 2 all labels turn gray.
          g.setColor(new Color(50,80,230));
          TemplateUM.drawFormula(g,"g_{1}(x)=0",50,208);
          g.setColor(Color.magenta);
          TemplateUM.drawFormula(g,"g_{2}(x)≤0",55,280);
          g.setColor(new Color(16,220,16));
          TemplateUM.drawFormula(g,"g_{3}(x)≤0",171,145);
        }
        if (owner.sh==1) {
          g.setColor(TemplateUM.ColorSolution);
          TemplateUM.drawFormula(g,"Построим функции ограничений  g_{j}(x) = 0, j = 1,...,m ;  g_{j}(x) ≤ 0, j = m+1,...,p ,"
                 ,30,355,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
          g.drawString("определяющие множество допустимых решений X.",10,375);
          g.setFont(TemplateUM.FontSolution);
      }}
      //Оси координат и их обозначения
      g.setColor(Color.darkGray);
      //Ось OX
      g.drawLine(0,305,310,305);
      // Two short lines at each axis end form arrowheads.
      g.drawLine(300,308,310,305);g.drawLine(300,302,310,305);
      //Ось OY
      g.drawLine(10,65,10,315);
      g.drawLine(10,65,7,75);g.drawLine(10,65,13,75);
      //Подпись осей
      g.setFont(TemplateUM.FontXY);
      TemplateUM.drawFormula(g,"x_{1}",295,296,TemplateUM.FontXY,new Font("Dialog", Font.BOLD, 8));
      TemplateUM.drawFormula(g,"x_{2}",17,77,TemplateUM.FontXY,new Font("Dialog", Font.BOLD, 8));
      //Нуль
      g.drawString("0",15,302);
      g.setFont(TemplateUM.FontStep);
      g.setColor(TemplateUM.ColorStep);
      // The step number is printed one-based, so sh=0 prints "1.".
      g.drawString(owner.sh+1+".",8,355);
      g.setColor(new Color(0,0,150));
      //Текст: фун-ция = f(x1,x2)
      TemplateUM.drawFormula(g,"f(x) = f(x_{1},x_{2})",20,133);
      //Линии уровня
      for(owner.i=0;owner.i<3;owner.i++) {
        // Three ellipses with the same center (160,190) grow by 40 px on each side per level. For
        // i=2 the ellipse spans x 40..280 and y 130..250.
        g.drawOval(120-owner.i*40,150-owner.i*20+20,80+owner.i*80,40+owner.i*40);
        g.drawLine(120-owner.i*40,188,125-owner.i*40,188);
      }
      //Центр линий уровня
      g.fillOval(160,188,4,4);
      g.setFont(TemplateUM.FontSolution);
      g.setColor(TemplateUM.ColorSolution);
      // Only one block of solution text matches any given sh, so texts never overlap in the bottom
      // box.
      if (owner.sh==0)
        g.drawString("Построим линии уровня функции f(x).",30,355);
      //Текст: выбор начальной точки x0
      if (owner.sh==2) {
        g.setColor(Color.red);
        // The arrow points at the formula explained at this step: the set X here, F at y=111 for
        // step 3, and the stopping criterion at y=252 for step 5.
        Strelka(g,owner.fx+24+5,59);
        g.setColor(TemplateUM.ColorSolution);
        g.setFont(TemplateUM.FontSolution);
        TemplateUM.drawFormula(g,"Получили допустимую область X, выберем любую точку x^{0} так, чтобы",30,355,
                               TemplateUM.FontSolution,TemplateUM.FontIndSolution);
        TemplateUM.drawFormula(g,"g_{j}(x) < 0, j = m+1,...,p , зададим ε,  r^{0} > 0  и число  C >1 . Положим k=0.",8,375,
                               TemplateUM.FontSolution,TemplateUM.FontIndSolution);
      }
      if (owner.sh>=2) {
        //Точка x0
        if (owner.sh==2) g.setColor(Color.red);else g.setColor(new Color(180,0,60));
        // Point x0 is red on the step that introduces it and dark red on later steps.
        g.fillArc(210,240,6,6,0,360);
        TemplateUM.drawFormula(g,"x^{0}",215,257,new Font("Dialog", Font.BOLD, 14),new Font("Dialog", Font.BOLD, 10));
      }
      //Текст: построение вспомогательной функции
      if (owner.sh==3) {
        g.setColor(Color.red);
        Strelka(g,owner.fx+24+5,111);
        g.setColor(TemplateUM.ColorSolution);
        g.setFont(TemplateUM.FontSolution);
        TemplateUM.drawFormula(g,"Построим функцию F(x,r^{k}), используя функцию штрафа P(x,r^{k}).",30,355,
                               TemplateUM.FontSolution,TemplateUM.FontIndSolution);
      }
      if (owner.sh>=4) {
        //Точка x1
        if (owner.sh==4) g.setColor(Color.red);else g.setColor(new Color(180,0,60));
        // Point x1 is red on the step that introduces it and dark red on later steps.
        g.fillArc(215,214,6,6,0,360);
        TemplateUM.drawFormula(g,"x^{1}",207,213,new Font("Dialog", Font.BOLD, 14),new Font("Dialog", Font.BOLD, 10));
      }
      if (owner.sh==4) {
        g.setColor(TemplateUM.ColorSolution);
        g.setFont(TemplateUM.FontSolution);
        TemplateUM.drawFormula(g,"Найдем точку  x*(r^{k})  минимума функции  F(x,r^{k})  с помощью какого-либо",30,355,
                               TemplateUM.FontSolution,TemplateUM.FontIndSolution);
        g.drawString("метода поиска безусловного минимума с проверкой выполнения",8,375);
        TemplateUM.drawFormula(g,"справедливости неравенств:  g_{j}(x) < 0, j = m+1,...,p.",8,395,
                               TemplateUM.FontSolution,TemplateUM.FontIndSolution);
      }
      //Текст: критерий останова
      if (owner.sh==5) {
        Strelka(g,owner.fx+24+5,252);
        g.setColor(TemplateUM.ColorSolution);
        TemplateUM.drawFormula(g,"Проверим критерий останова, если условие выполняется, то x* ≈ x*(r^{k}).",30,355,
                               TemplateUM.FontSolution,TemplateUM.FontIndSolution);
        TemplateUM.drawFormula(g,"Иначе точка  x*(r^{k})  принимается за следующую итерационную точку,  r^{k+1} =",8,375,
                               TemplateUM.FontSolution,TemplateUM.FontIndSolution);
                               // The comma, r^k, fraction bar and C that form r^k/C are positioned
                               // by measuring the sentence prefix spelled without markup in the
                               // current font. The numerator sits at y=371, the bar at 372 and C
                               // at 384.
                               g.drawString(",",8+g.getFontMetrics().stringWidth("Иначе точка  x*(rk)  принимается за следующую итерационную точку,  rk+1 = rk")+4,375);
          TemplateUM.drawFormula(g,"r^{k}",8+g.getFontMetrics().stringWidth("Иначе точка  x*(rk)  принимается за следующую итерационную точку,  rk+1 =")+2,371,
                                 TemplateUM.FontSolution,TemplateUM.FontIndSolution);
          g.drawLine(8+g.getFontMetrics().stringWidth("Иначе точка  x*(rk)  принимается за следующую итерационную точку,  rk+1 =")+2,372,
                    8+g.getFontMetrics().stringWidth("Иначе точка  x*(rk)  принимается за следующую итерационную точку,  rk+1 = rk"),372);
          g.drawString("C",8+g.getFontMetrics().stringWidth("Иначе точка  x*(rk)  принимается за следующую итерационную точку,  rk+1 =")+2,384);
        TemplateUM.drawFormula(g,"k = k + 1, и переходим к шагу 4.",8,395,
                               TemplateUM.FontSolution,TemplateUM.FontIndSolution);
      }
      if (owner.sh==6) {
        //Точка на пересечении линии уровня и х*(r^k)
        g.setColor(Color.red);g.fillArc(155,220,6,6,0,360);
        g.setFont(TemplateUM.FontSolution);
        g.drawString("x*",162,222);
        g.setColor(TemplateUM.ColorSolution);
        g.setFont(TemplateUM.FontSolution);
        TemplateUM.drawFormula(g,"Продолжая подобным образом, в результате мы найдем точку  x*(r^{k}),",30,355,
                               TemplateUM.FontSolution,TemplateUM.FontIndSolution);
        g.drawString("которая будет являться приближением к искомой  x* - точке минимума.",8,375);
      }
    }
  }

  private int getW(String str,Graphics g) {
    // Width in whatever font is currently set on g, so the caller must set the font first.
    return g.getFontMetrics().stringWidth(str);
  }

  /**
   * Every caller here passes 0, so this yields 35.
   */
  private int getRow(int N) {return 35+20* N;}

  /**
   * Returns the width so the caller can advance its x cursor past the drawn text.
   */
  private int drawAndCalc (String Str,int tx,int ty,Font Fnt,Graphics g) {
    g.setFont(Fnt);
    g.drawString(Str,tx,ty);
    return getW(Str,g);
  }
/**
 * Прорисовка фигурной скобки; знак k задаёт её направление
 * @return всегда 0
 */
  public int drawcovleft (int x,int y,Graphics g,int k) {

   // Draws a brace 30 px tall centered on y. With k=1 the middle point juts left to x; with k=-1
   // it juts right to x+4, closing the brace.
   g.drawLine(x+2+2*k,y-15,x+2,y-14);g.drawLine(x+2+2*k,y+15,x+2,y+14);
   g.drawLine(x+2,y-14,x+2,y-2);
   g.drawLine(x+2,y-2,x+2-2*k,y);
   g.drawLine(x+2-2*k,y,x+2,y+2);
   g.drawLine(x+2,y+14,x+2,y+2);
   return 0;
  }
  /**
   * The highlight color leaks on purpose: at sh==3 red is set before F and stays in force through
   * both P formulas until the color is reset below.
   */
  private void typeFormula(Graphics g) {
      g.setColor(TemplateUM.ColorFormula);
      g.setFont(TemplateUM.FontFormula);
      g.drawString("Множество решений:",338,85);
      g.drawString("Вспомогательная функция:",338,145);
      g.drawString("Функция штрафа:",338,190);
      g.drawString("Критерий останова:",338,284);
      if (sh==5) g.setColor(Color.red);
      //Критерий останова
      TemplateUM.drawFormula(g,"P(x*(r^{k}),r^{k}) ≤ ε",(fx+28+5),304);
      g.setColor(TemplateUM.ColorFormula);
      //F(x,r^k)=f(x)+P(x,r^k) и функция штрафа
      if (sh==3) g.setColor(Color.red);
      TemplateUM.drawFormula(g,"F(x,r^{k}) = f(x) + P(x,r^{k})",(fx+28+5),getRow(0)+125+5);
      TemplateUM.drawFormula(g,"P(x,r^{k})=",(fx+28),getRow(0)+167+5+5+5);
    // The fraction 1/(2r^k) is assembled by hand: "1" at y=212, the bar at 213 and the denominator
    // at 225. The sum follows after the width of "P(x,rk)=2rk".
    TemplateUM.drawFormula(g,"sum{j=1,m}(g_{j}(x))^{2} - r^{k}sum{j=m+1,p}",fx+28+5+g.getFontMetrics().stringWidth("P(x,rk)=2rk")+3,getRow(0)+167+5+5+5);
    g.drawString("1",fx+28+g.getFontMetrics().stringWidth("P(x,rk)=")+3,getRow(0)+167+5+5);
    g.drawLine(fx+28+g.getFontMetrics().stringWidth("P(x,rk)="),getRow(0)+167+1+5+5,fx+28+g.getFontMetrics().stringWidth("P(x,rk)=2rk"),getRow(0)+167+1+5+5);
    TemplateUM.drawFormula(g,"2r^{k}",(fx+28+g.getFontMetrics().stringWidth("P(x,rk)=")),getRow(0)+167+13+5+5);

    // The second fraction, 1/g_j(x), is placed after the width of the first sum and spans the
    // width of "gj(x)".
    g.drawString("1",fx+28+g.getFontMetrics().stringWidth("P(x,rk)=2rksum(gj(x))2 - rkj=m+1")+5+4,getRow(0)+167+5+5);
    g.drawLine(fx+28+g.getFontMetrics().stringWidth("P(x,rk)=2rksum(gj(x))2 - rkj=m+1")+2,getRow(0)+167+1+5+5,fx+28+g.getFontMetrics().stringWidth("P(x,rk)=2rksum(gj(x))2 - rkj=m+1gj(x)")+2,getRow(0)+167+1+5+5);
    TemplateUM.drawFormula(g,"g_{j}(x)",(fx+28+g.getFontMetrics().stringWidth("P(x,rk)=2rksum(gj(x))2 - rkj=m+1")+2),getRow(0)+167+13+5+5);


      //P(x,r^k) с логарифмическим слагаемым
      TemplateUM.drawFormula(g,"P(x,r^{k})=",(fx+28),getRow(0)+167+5+38+5);
    // The logarithmic variant repeats the same layout 38 px lower.
    TemplateUM.drawFormula(g,"sum{j=1,m}(g_{j}(x))^{2} - r^{k}sum{j=m+1,p}ln[- g_{j}(x)]",fx+28+5+g.getFontMetrics().stringWidth("P(x,rk)=2rk")+3,getRow(0)+167+5+38+5);

    g.drawString("1",fx+28+g.getFontMetrics().stringWidth("P(x,rk)=")+3,getRow(0)+167+38+5);
    g.drawLine(fx+28+g.getFontMetrics().stringWidth("P(x,rk)="),getRow(0)+167+1+38+5,fx+28+g.getFontMetrics().stringWidth("P(x,rk)=2rk"),getRow(0)+167+1+38+5);
    TemplateUM.drawFormula(g,"2r^{k}",(fx+28+g.getFontMetrics().stringWidth("P(x,rk)=")),getRow(0)+167+13+38+5);
      // A square bracket at x=341 from y 211 to 251 groups the two P variants.
      g.drawLine(341,211,344,211);g.drawLine(341,211,341,251);g.drawLine(341,251,344,251);//скобка
      //X={x|g1(x)=0, ..., gm(x)=0, m<n; gm+1(x)≤0, . . . , gp(x)≤0} − область X множество решений
      g.setFont(TemplateUM.FontFormula);
      g.setColor(TemplateUM.ColorFormula);
      //Блок (не большой)
      if (sh==2) g.setColor(Color.red);
      // The set X is laid out with a running x cursor: "X=", an opening brace centered on y=110,
      // then " x", a tall bar in 30 pt, and two constraint rows at y=105 and y=121.
      TemplateUM.drawFormula(g,"X=",(fx+28+5),getRow(0)+75+3);
      int lngh=fx+28+getW("X=",g)+5;
      drawcovleft (lngh+2,getRow(0)+75,g,1);
      lngh+=7;
     lngh+= drawAndCalc (" x ",lngh,getRow(0)+75+3,TemplateUM.FontFormula,g);
     lngh+= drawAndCalc ("|",lngh,getRow(0)+81+3,new Font("Dialog", Font.PLAIN, 30),g);
     g.setFont(TemplateUM.FontFormula);
      TemplateUM.drawFormula(g,"g_{j}(x)=0, j=1,..,m; m<n ",lngh,getRow(0)+67+3);
      TemplateUM.drawFormula(g,"g_{j}(x) ≤ 0, j=m+1,..,p ",lngh,getRow(0)+83+3);
    // The closing brace is placed past the longer first row, with padding, and mirrors the opening
    // one with k=-1.
    lngh+=getW("  gj(x)=0, j=1,..,m; m<n  ",g);
      drawcovleft (lngh+2-5,getRow(0)+75,g,-1);
  }
}
