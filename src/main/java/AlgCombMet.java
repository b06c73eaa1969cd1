/*
 * Steps through a drawn explanation of the combined penalty-function method. A Swing applet's
 * panel paints a flowchart in the right pane and numbered instructions in the left pane, showing
 * one more element for each value of the shared `step` counter. The three buttons only change
 * `step` (next adds 1, previous subtracts 1, refresh sets 0) and call `repaint`. `paintComponent`
 * then reads `step` and draws every element whose threshold is at most `step`. It colours the
 * element belonging to exactly that step red in the flowchart and with `TemplateUM.Color200_0_` in
 * the text, and decides which buttons are enabled. Colours, fonts and the markup-aware
 * `drawFormula` come from `TemplateUM`.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JPanel;

public class AlgCombMet extends JApplet {
  boolean isStandalone = false;
  /**
   * The panel gets a reference to this applet so its paint code can read `step`. As a non-static
   * inner class it can also reach the outer buttons directly.
   */
  Panel_paint1 jPanel1 = new Panel_paint1(this);
  JButton btnNext = new JButton();
  JButton btnNew = new JButton();
  JButton btnPrev = new JButton();
  /**
   * The current point in the walkthrough, from 0 (only the title and the start oval) to 16
   * (everything drawn, nothing highlighted). Each value from 1 to 15 adds and highlights one item.
   * Only the button handlers change it, and only `paintComponent` reads it.
   */
  int step = 0;
  int fr = 0;

  double k1 = 8.0;
  double m = 0.0;
  double s = 1.0;

  /**Get a parameter value*/
  public String getParameter(String key, String def) {
    // When standalone, the value comes from JVM system properties. Otherwise it comes from the
    // applet's own parameters, and `def` is returned when that parameter is absent.
    // `getParameter(key)` is called twice on the found path.
    return isStandalone ? System.getProperty(key, def) :
        (getParameter(key) != null ? getParameter(key) : def);
  }

  /**Construct the applet*/
  public AlgCombMet() {
  }

  /**Initialize the applet*/
  public void init() {
    try {
      // Any failure while building the components is only printed, so the applet can start with a
      // partly built interface instead of failing `init`.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**Component initialization*/
  private void jbInit() throws Exception {
    // With a null layout every component must be given explicit bounds with `setBounds`, which is
    // why each button and the panel get a `Rectangle` below.
    this.getContentPane().setLayout(null);
    this.getContentPane().setBackground(TemplateUM.ColorFon);
    this.setSize(new Dimension(699, 469));
    jPanel1.setLayout(null);
    jPanel1.setBackground(TemplateUM.ColorFon);
    TemplateUM.setColor(btnNext);
    btnNext.setFont(TemplateUM.FontBtnStr);
    btnNext.setText("==>");
    btnNext.setBounds(new Rectangle(414, 433, 100, 23));
    btnNext.addActionListener(new java.awt
                              .event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnNext_actionPerformed(e);
      }
    });
    TemplateUM.setColor(btnNew);
    btnNew.setText("Обновить");
    btnNew.setBounds(new Rectangle(299, 433, 100, 23));
    btnNew.addActionListener(new java.awt
                             .event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnNew_actionPerformed(e);
      }
    });
    TemplateUM.setColor(btnPrev);
    // `Prev` starts disabled because `step` starts at 0. After that, `paintComponent` recomputes
    // the enabled state on every repaint.
    btnPrev.setEnabled(false);
    btnPrev.setFont(TemplateUM.FontBtnStr);
    btnPrev.setText("<==");
    btnPrev.setBounds(new Rectangle(184, 433, 100, 23));
    btnPrev.addActionListener(new java.awt
                              .event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnPrev_actionPerformed(e);
      }
    });
    // The panel covers the whole applet area, including the strip at y=433 where the buttons sit.
    jPanel1.setBounds(new Rectangle(0, 0, 700, 485));
    jPanel1.setBackground(TemplateUM.ColorFon);
    // The buttons are added before the panel. In Swing, earlier children are higher in z-order, so
    // the buttons stay clickable and visible on top of the full-size panel.
    getContentPane().add(btnNew, null);
    getContentPane().add(btnNext, null);
    getContentPane().add(btnPrev, null);
    getContentPane().add(jPanel1, null);
  }

  /**Get Applet information*/
  public String getAppletInfo() {
    return "Applet Information";
  }

  /**Get parameter info*/
  public String[][] getParameterInfo() {
    return null;
  }

  /**
   * Draws the entire display from the applet's `step` value. It holds no state of its own besides
   * the applet reference, so the same `step` always produces the same picture.
   */
  class Panel_paint1 extends JPanel {
    private final AlgCombMet applet;
    Panel_paint1(AlgCombMet applet) {
      this.applet = applet;
    }
    public void paintComponent(Graphics g) {
      super.paintComponent(g);
      // `i` is the line height of the left-hand text and `j` is the extra gap added before each
      // numbered section. A text row's y is 47 + rows*i + sections*j + offset; for example "2."
      // sits at 47 + 4*18 + 1*18 = 137.
      int i = 18;
      int j = 18;

      // Two white panes 330x388 pixels: the left one (x from 13) holds the text and the right one
      // (x from 356) holds the flowchart. All coordinates below are fixed pixels inside these.
      g.setColor(new Color(255, 255, 255));
      g.fillRect(13, 32, 330, 388);
      g.fillRect(356, 32, 330, 388);

      g.setColor(new Color(157, 187, 255));
      g.drawRect(13, 32, 330, 388);
      g.drawRect(356, 32, 330, 388);

      // The title is centred by subtracting its measured width from the panel width and halving
      // the rest. It is drawn at y=21, above both panes.
      g.setColor(TemplateUM.ColorTitle);
      g.setFont(TemplateUM.FontTitle);
      g.drawString("Алгоритм комбинированного метода штрафных функций",
         (this.getWidth() - g.getFontMetrics().
          stringWidth("Алгоритм комбинированного метода штрафных функций")) /
          2, 21);

      // Button states are derived from `step` on each paint. `Next` is disabled at 16 and `Prev`
      // at 0, which keeps `step` within 0..16 because the handlers themselves do not check bounds.
      if (applet.step < 16) {
        btnNext.setEnabled(true);
      } else {
        btnNext.setEnabled(false);
      }
      if (applet.step > 0) {
        btnPrev.setEnabled(true);
      } else {
        btnPrev.setEnabled(false);
      }
      // Every reachable `step` (0..16) satisfies this, so the start oval is always drawn. The
      // nested `if (step >= n)` blocks then add items cumulatively.
      if ( (step >= 0) && (step < 18)) {
        g.setColor(TemplateUM.ColorSolution);
        g.drawRoundRect(476, 44, 100, 20, 20, 20);
        TemplateUM.drawFormula(g, "начало", 506, 58);
        g.setColor(TemplateUM.ColorSolution);
        if (step >= 1) {
          // The input parallelogram belongs to steps 1 through 4, since all four inputs are
          // written inside it. It stays red for that whole range, while each input label inside is
          // red only on its own step.
          if ( (step > 0) && (step < 5)) {
            g.setColor(Color.red);
          }
          // The connector from the start oval, then the parallelogram: top edge 451..616 at y=72,
          // bottom edge 436..601 at y=97, and two slanted sides joining them.
          g.drawLine(521, 64, 521, 72);
          g.drawLine(451, 72, 616, 72);
          /**Ввод*/
          g.drawLine(436, 97, 601, 97);
          g.drawLine(436, 97, 451, 72);
          g.drawLine(601, 97, 616, 72);
          /**Надпись*/
          g.setColor(TemplateUM.ColorTitle);
          TemplateUM.drawFormula(g, "1.", 17, 47 + 0 * i + 0 * j);
          g.setColor(TemplateUM.ColorSolution);
          if (step == 1) {
            g.setColor(Color.red);
          }
          // The pattern used for every step: the flowchart item is drawn red when `step` equals
          // its number, the matching left-pane text uses `Color200_0_`, and the colour is reset to
          // `ColorSolution` in between so earlier steps stay in the normal colour.
          TemplateUM.drawFormula(g, "x^{0},", 461, 92);
          g.setColor(TemplateUM.ColorSolution);
          if (step == 1) {
            g.setColor(TemplateUM.Color200_0_);
          }
          TemplateUM.drawFormula(g,
                                 "Задать начальную точку x^{0} так, чтобы g_{j}(x) < 0,",
                                 30, 47 + 0 * i + 0 * j);

          /**Надпись*/
          TemplateUM.drawFormula(g, "j=m+1,...,p,", 20, 47 + 1 * i + 0 * j);
        }
        if (step >= 2) {
          /**Ввод*/
          g.setColor(TemplateUM.ColorSolution);
          if (step == 2) {
            g.setColor(Color.red);
          }
          // Each later input in the parallelogram is placed after the earlier ones by measuring a
          // plain-text spelling of them (here "x0, ") plus a small gap. The gap grows 5, 10, 15 as
          // inputs accumulate.
          TemplateUM.drawFormula(g, "r^{0} ≥ 0,",
                                 461 + g.getFontMetrics().stringWidth("x0, ") + 5,
                                 92);
          g.setColor(TemplateUM.ColorSolution);
          if (step == 2) {
            g.setColor(TemplateUM.Color200_0_);
          }
          // This continuation goes on the second text row, to the right of "j=m+1,...,p,". Its x
          // is the measured width of that string plus the left margin of 20.
          TemplateUM.drawFormula(g,
                                 "начальное значение параметра штрафа",
                                 20 + g.getFontMetrics().
                                 stringWidth("j=m+1,...,p,  "), 47 + 1 * i + 0 * j);
          /**Надпись*/
          TemplateUM.drawFormula(g, "r^{0} >0,", 20, 47 + 2 * i + 0 * j);
        }
        if (step >= 3) {
          /**Ввод*/
          g.setColor(TemplateUM.ColorSolution);
          if (step == 3) {
            g.setColor(Color.red);
          }
          TemplateUM.drawFormula(g, "\u0421 > 0,",
                                 461 +
                                 g.getFontMetrics().stringWidth("x0, r0 ≥ 0, ") +
                                 10, 92);
          g.setColor(TemplateUM.ColorSolution);
          if (step == 3) {
            g.setColor(TemplateUM.Color200_0_);
          }
          TemplateUM.drawFormula(g,
                                 "число \u0421>1 для уменьшения параметра штрафа,",
                                 20 + g.getFontMetrics().
                                 stringWidth("r0 >0,  "), 47 + 2 * i + 0 * j);
        }
        if (step >= 4) {
          /**Ввод*/
          g.setColor(TemplateUM.ColorSolution);
          if (step == 4) {
            g.setColor(Color.red);
          }
          TemplateUM.drawFormula(g, "ε > 0",
                                 461 +
                                 g.getFontMetrics().stringWidth("x0, r0 ≥ 0, C > 0, ") +
                                 15, 92);
          g.setColor(TemplateUM.ColorSolution);
          if (step == 4) {
            g.setColor(TemplateUM.Color200_0_);
          }
          TemplateUM.drawFormula(g,
                                 "малое число ε > 0 для остановки алгоритма.",
                                 20, 47 + 3 * i + 0 * j);
        }
        if (step >= 5) {
          g.setColor(TemplateUM.ColorSolution);
          if (step == 5) {
            g.setColor(Color.red);
          }
          // A connector from the parallelogram down to the initialisation box "k = 0" at
          // y=104..124. It uses plain `drawString` rather than `drawFormula` because the text has
          // no markup.
          g.drawLine(526, 97, 526, 104);
          g.drawRect(496, 104, 60, 20);
          g.drawString("k = 0", 514, 119);

          g.setColor(TemplateUM.ColorSolution);
          if (step == 5) {
            g.setColor(TemplateUM.Color200_0_);
          }
          TemplateUM.drawFormula(g, "Положить k = 0.", 20,
                                 47 + i * 4 + 0 * j);
        }
        /**2*/
        if (step >= 6) {
          g.setColor(TemplateUM.ColorTitle);
          // Section "2." starts one section gap below the four rows of section 1: 47 + 72 + 18 =
          // 137.
          TemplateUM.drawFormula(g, "2.", 17, 47 + (i) * 4 + 1 * j);
          g.setColor(TemplateUM.ColorSolution);
          if (step == 6) {
            g.setColor(Color.red);
          }

          // The connector at x=526 from y=124 to y=132 is also where the loop arrow from step 15
          // rejoins. That makes this box the target of "go to step 2".
          g.drawLine(526, 124, 526, 132);
          g.drawRect(376, 132, 290, 70);
          // Flowchart box for the auxiliary function, shown in two variants. Each fraction is
          // built from three draws: a "1" numerator drawn higher (y=147), a denominator drawn
          // lower (y=163), and a bar at y=149 between them.
          TemplateUM.drawFormula(g, "F ( x, r^{k} ) = f ( x ) - ", 388, 152);
          TemplateUM.drawFormula(g, "2r^{k}",
                                 388 +
                                 g.getFontMetrics().stringWidth("F ( x, rk ) = f ( x ) - ") +
                                 2, 163);
          TemplateUM.drawFormula(g, "1",
                                 388 +
                                 g.getFontMetrics().stringWidth("F ( x, rk ) = f ( x ) - ") +
                                 6, 147);
          // The fraction bar spans from the end of "F ( x, rk ) = f ( x ) - " to the end of that
          // text plus "2rk". Its width therefore follows the measured width of the denominator
          // text.
          g.drawLine(388 +
                     g.getFontMetrics().stringWidth("F ( x, rk ) = f ( x ) - "),
                     149,
                     388 +
                     g.getFontMetrics().stringWidth("F ( x, rk ) = f ( x ) - 2rk"),
                     149);
          // The x positions after a fraction are measured from plain strings that omit the markup
          // (for example "rk" rather than "r^{k}"). This lets `stringWidth` give the offset of
          // text that `drawFormula` renders with superscripts and subscripts.
          TemplateUM.drawFormula(g,
                                 "sum{j=1,m}[g_{j}(x)]^{2} - r^{k}sum{j=m+1,p}",
                                 388 +
                                 g.getFontMetrics().stringWidth(
              "F ( x, rk ) = f ( x ) - 2rk") +
                                 5, 152);

          // The second fraction, 1 over g_j(x), is placed after the measured width of everything
          // drawn before it on this line. Its bar at y=149 runs from that point to the end of the
          // added "gj(x)".
          TemplateUM.drawFormula(g, "1",
                                 388 +
                                 g.getFontMetrics().stringWidth(
              "F ( x, rk ) = f ( x ) - 2rksum[gj(x)]2 - rkj=m+1") +
                                 4, 147);
          TemplateUM.drawFormula(g, "g_{j}(x)",
                                 388 +
                                 g.getFontMetrics().stringWidth(
              "F ( x, rk ) = f ( x ) - 2rksum[gj(x)]2 - rkj=m+1"), 160);
          g.drawLine(388 +
                     g.getFontMetrics().stringWidth(
                         "F ( x, rk ) = f ( x ) - 2rksum[gj(x)]2 - rkj=m+1"),
                     149,
                     388 +
                     g.getFontMetrics().stringWidth(
                         "F ( x, rk ) = f ( x ) - 2rksum[gj(x)]2 - rkj=m+1gj(x)"),
                     149);

          // The second variant of F uses a logarithm of -g_j(x) in the last sum instead of the
          // reciprocal. It sits lower in the same box, with its fraction bar at y=184.
          TemplateUM.drawFormula(g, "F ( x, r^{k} ) = f ( x ) - ", 383,
                                 187);
          TemplateUM.drawFormula(g, "2r^{k}",
                                 388 +
                                 g.getFontMetrics().stringWidth(
                                     "F ( x, rk ) = f ( x ) - ") -
                                 5, 199);
          TemplateUM.drawFormula(g, "1",
                                 383 +
                                 g.getFontMetrics().stringWidth("F ( x, rk ) = f ( x ) - ") +
                                 6, 182);
          TemplateUM.drawFormula(g,
                                 "sum{j=1,m}[g_{j}(x)]^{2} - r^{k}sum{j=m+1,p}ln[-g_{j}(x)]",
                                 388 +
                                 g.getFontMetrics().stringWidth(
                                     "F ( x, rk ) = f ( x ) - 2rk") -
                                 5, 187);
          g.drawLine(383 +
                     g.getFontMetrics().stringWidth("F ( x, rk ) = f ( x ) - "),
                     184,
                     388 +
                     g.getFontMetrics().stringWidth(
                         "F ( x, rk ) = f ( x ) - 2rk") -
                     5, 184);

          /**Надпись*/
          g.setColor(TemplateUM.ColorSolution);
          if (step == 6) {
            g.setColor(TemplateUM.Color200_0_);
          }
          // Left-margin x for the formulas in section 2's text. They repeat the flowchart's two
          // variants with y offsets relative to the section row: numerator +20, bar +23, formula
          // line +25, denominator +36, and +35 more for the second variant.
          int fx = 50;
          TemplateUM.drawFormula(g, "F ( x, r^{k} ) = f ( x ) - ", fx,
                                 47 + i * 4 + 1 * j + 25);
          TemplateUM.drawFormula(g, "2r^{k}",
                                 fx +
                                 g.getFontMetrics().stringWidth(
              "F ( x, rk ) = f ( x ) - ") +
                                 2, 47 + i * 4 + 1 * j + 36);
          TemplateUM.drawFormula(g, "1",
                                 fx +
                                 g.getFontMetrics().stringWidth("F ( x, rk ) = f ( x ) - ") +
                                 6, 47 + i * 4 + 1 * j + 20);
          g.drawLine(fx +
                     g.getFontMetrics().stringWidth(
              "F ( x, rk ) = f ( x ) - "),
                     47 + i * 4 + 1 * j + 23,
                     fx +
                     g.getFontMetrics().stringWidth(
                         "F ( x, rk ) = f ( x ) - 2rk"),
                     47 + i * 4 + 1 * j + 23);

          TemplateUM.drawFormula(g,
                                 "sum{j=1,m}[g_{j}(x)]^{2} - r^{k}sum{j=m+1,p}",
                                 fx +
                                 g.getFontMetrics().stringWidth(
                                     "F ( x, rk ) = f ( x ) - 2rk") +
                                 5, 47 + i * 4 + 1 * j + 25);

          TemplateUM.drawFormula(g, "1",
                                 fx +
                                 g.getFontMetrics().stringWidth(
              "F ( x, rk ) = f ( x ) - 2rksum[gj(x)]2 - rkj=m+1") +
                                 4, 47 + i * 4 + 1 * j + 20);
          TemplateUM.drawFormula(g, "g_{j}(x)",
                                 fx +
                                 g.getFontMetrics().stringWidth(
              "F ( x, rk ) = f ( x ) - 2rksum[gj(x)]2 - rkj=m+1"),
                                 47 + i * 4 + 1 * j + 36);
          g.drawLine(fx +
                     g.getFontMetrics().stringWidth(
                         "F ( x, rk ) = f ( x ) - 2rksum[gj(x)]2 - rkj=m+1"),
                     47 + i * 4 + 1 * j + 23,
                     fx +
                     g.getFontMetrics().stringWidth(
                         "F ( x, rk ) = f ( x ) - 2rksum[gj(x)]2 - rkj=m+1gj(x)"),
                     47 + i * 4 + 1 * j + 23);

          TemplateUM.drawFormula(g, "F ( x, r^{k} ) = f ( x ) - ", fx,
                                 47 + i * 4 + 1 * j + 60);
          TemplateUM.drawFormula(g, "2r^{k}",
                                 fx +
                                 g.getFontMetrics().stringWidth(
                                     "F ( x, rk ) = f ( x ) - "),
                                 47 + i * 4 + 1 * j + 71);
          TemplateUM.drawFormula(g, "1",
                                 fx +
                                 g.getFontMetrics().stringWidth("F ( x, rk ) = f ( x ) - ") +
                                 6, 47 + i * 4 + 1 * j + 55);
          TemplateUM.drawFormula(g,
                                 "sum{j=1,m}[g_{j}(x)]^{2} - r^{k}sum{j=m+1,p}ln[-g_{j}(x)]",
                                 fx +
                                 g.getFontMetrics().stringWidth(
                                     "F ( x, rk ) = f ( x ) - 2rk"),
                                 47 + i * 4 + 1 * j + 60);
          g.drawLine(fx +
                     g.getFontMetrics().stringWidth("F ( x, rk ) = f ( x ) - "),
                     47 + i * 4 + 1 * j + 60 - 2,
                     fx +
                     g.getFontMetrics().stringWidth(
                         "F ( x, rk ) = f ( x ) - 2rk"),
                     47 + i * 4 + 1 * j + 60 - 2);

          // The heading for section 2 is drawn after its formulas, but on the section row itself,
          // above them.
          TemplateUM.drawFormula(g,
                                 "\u0421оставить вспомогательную функцию:", 30,
                                 47 + i * 4 + 1 * j);
          // Three lines form a left bracket at x=43 that groups the two alternative formulas. It
          // runs from the first formula's row (+21) to the second's (+56).
          g.drawLine(46, 47 + i * 4 + 1 * j + 25 - 4, 43, 47 + i * 4 + 1 * j + 25 - 4);
          g.drawLine(43, 47 + i * 4 + 1 * j + 25 - 4, 43, 47 + i * 4 + 1 * j + 60 - 4);
          g.drawLine(46, 47 + i * 4 + 1 * j + 60 - 4, 43,
                     47 + i * 4 + 1 * j + 60 - 4);
        }
        /**3*/
        if (step >= 7) {
          g.setColor(TemplateUM.ColorTitle);
          // Section 3 is pushed down by a further 70 pixels to clear the two-line formulas of
          // section 2: 47 + 72 + 36 + 70 = 225.
          TemplateUM.drawFormula(g, "3.", 17,
                                 47 + i * 4 + 2 * j + 70);
          g.setColor(TemplateUM.ColorSolution);
          if (step == 7) {
            g.setColor(Color.red);
          }
          // The connector and box for minimising F over x. The box spans y=212..232, directly
          // under the auxiliary-function box, which ends at y=202.
          g.drawLine(526, 212, 526, 202);
          g.drawRect(451, 212, 150, 20);
          TemplateUM.drawFormula(g,
                                 "F(x*(r^{k}),r^{k}) = min F(x,r^{k})", 460, 227);
          g.setColor(TemplateUM.ColorSolution);
          if (step == 7) {
            g.setColor(TemplateUM.Color200_0_);
          }
          TemplateUM.drawFormula(g,
                                 "Найти точку x*(r^{k}) минимума функции F(x, r^{k}) с",
                                 30, 47 + i * 4 + 2 * j + 70);
          TemplateUM.drawFormula(g,
                                 "помощью какого-либо метода поиска безусловного",
                                 20, 47 + i * 5 + 2 * j + 70);

          TemplateUM.drawFormula(g,
                                 "минимума с проверкой выполнения справедливости",
                                 20, 47 + i * 6 + 2 * j + 70);
          TemplateUM.drawFormula(g,
                                 "неравенств:  g_{j}(x) < 0, j = m+1,...,p. ",
                                 20, 47 + i * 7 + 2 * j + 70);

        }
        /**Надпись*/
        if (step >= 8) {
          g.setColor(TemplateUM.ColorSolution);
          if (step == 8) {
            g.setColor(TemplateUM.Color200_0_);
          }
          // Step 8 adds only text, no flowchart item. "При этом задать" continues the last row of
          // step 7, placed after that row's measured width.
          TemplateUM.drawFormula(g, "При этом задать" ,
                                 20 + g.getFontMetrics().stringWidth("неравенств:  gj(x) < 0, j = m+1,...,p.  "),
                                 47 + i * 7 + 2 * j + 70);
          TemplateUM.drawFormula(g,
                                 "все требуемые выбранным методом параметры.", 20,
                                 47 + i * 8 + 2 * j + 70);
        }
        if (step >= 9) {
          g.setColor(TemplateUM.ColorSolution);
          if (step == 9) {
            g.setColor(Color.red);
          }
          g.drawLine(526, 232, 526, 242);
          // The box for computing P at the minimiser, at y=242..272. Its connector comes from the
          // bottom of the minimisation box at y=232.
          g.drawRect(480, 242, 90, 30);
          TemplateUM.drawFormula(g, "P( x*(r^{k}), r^{k} )", 493, 262);
          g.setColor(TemplateUM.ColorSolution);
          if (step == 9) {
            g.setColor(TemplateUM.Color200_0_);
          }
          TemplateUM.drawFormula(g,
                                 "Вычислить P( x*(r^{k}), r^{k} ).", 30, 47 + i * 9 + 2 * j + 70);
          g.setColor(TemplateUM.ColorSolution);
        }
        if (step >= 10) {
          g.setColor(TemplateUM.ColorTitle);
          // Section "4." row: 47 + 9*18 + 3*18 + 70 = 333.
          TemplateUM.drawFormula(g, "4.", 17, 47 + i * 9 + 3 * j + 70);
          g.setColor(TemplateUM.ColorSolution);
          if (step == 10) {
            g.setColor(Color.red);
          }
          // Branch marks beside the decision diamond: a plus centred at (632,296) on the right and
          // a minus at x 417..423 on the left. The right exit is the stop branch and the left is
          // the continue branch.
          g.drawLine(629, 296, 635, 296);
          g.drawLine(632, 293, 632, 299);
          g.drawLine(417, 296, 423, 296);
          // The decision diamond with vertices (426,302), (526,282), (626,302) and (526,322),
          // holding the stopping test |P| ≤ ε.
          g.drawLine(426, 302, 526, 282);
          g.drawLine(526, 282, 626, 302);
          g.drawLine(626, 302, 526, 322);
          g.drawLine(526, 322, 426, 302);
          TemplateUM.drawFormula(g, "| P ( x* ( r^{k} ), r^{k} ) | ≤ ε", 471, 307);

          g.drawLine(526, 272, 526, 282);
          g.setColor(TemplateUM.ColorSolution);
          if (step == 10) {
            g.setColor(TemplateUM.Color200_0_);
          }
          TemplateUM.drawFormula(g, "Проверить выполнение условия окончания:",
                                 30, 47 + i * 9 + 3 * j + 70);
          g.setColor(TemplateUM.ColorSolution);
          // The right exit stub is red on step 10 and on step 11, the step that continues that
          // branch.
          if ( (step == 11) || (step == 10)) {
            g.setColor(Color.red);
          }
          g.drawLine(626, 302, 636, 302);
          g.setColor(TemplateUM.ColorSolution);
          // The left exit stub is red on step 10 and on step 13, the step that starts that branch.
          // On step 10 both exits are highlighted together.
          if ( (step == 13) || (step == 10)) {
            g.setColor(Color.red);
          }
          g.drawLine(426, 302, 416, 302);
        }
        /**А*/
        if (step >= 11) {
          g.setColor(TemplateUM.ColorSolution);
          if (step == 11) {
            g.setColor(Color.red);
          }
          // Right branch: the stub drops from y=302 to a result box at y=317..337 holding x* =
          // x*(r^k).
          g.drawRect(596, 317, 80, 20);
          g.drawLine(636, 302, 636, 317);
          g.setColor(TemplateUM.ColorSolution);
          if (step == 11) {
            g.setColor(TemplateUM.Color200_0_);
          }
          // Text for case a). Unlike other items, the flowchart label inside the box is drawn
          // after this text, so the colour is switched back to red for step 11 just before it.
          TemplateUM.drawFormula(g,
                                 "а) если | P ( x*(r^{k} ), r^{k} )| ≤ ε,  то  x* = x*( r^{k} ) ,", 30,
                                 47 + i * 10 + 3 * j + 70);
          if (step == 11) {
            g.setColor(Color.red);
          }
          TemplateUM.drawFormula(g, "x* = x*(r^{k})", 610, 332);
        }
        /**Koнец*/
        if (step >= 12) {
          g.setColor(TemplateUM.ColorSolution);
          if (step == 12) {
            g.setColor(Color.red);
          }
          // The right branch continues to a box with f(x*) at y=347..367 and the rounded "end"
          // terminal at y=377..397, joined by short connectors.
          g.drawLine(626, 337, 626, 347);
          g.drawLine(626, 367, 626, 377);
          g.drawRect(583, 347, 93, 20);
          TemplateUM.drawFormula(g, "f(x*) = f(x*(r^{k}))", 591, 362);
          g.drawRoundRect(576, 377, 100, 20, 20, 20);
          TemplateUM.drawFormula(g, "конец", 609, 391);
          g.setColor(TemplateUM.ColorSolution);
          if (step == 12) {
            g.setColor(TemplateUM.Color200_0_);
          }
          TemplateUM.drawFormula(g,
                                 "f(x*) = f(x*(r^{k})),  процесс поиска закончен;", 30,
                                 47 + i * 11 + 3 * j + 71);

        }
        /**Б*/
        if (step >= 13) {
          g.setColor(TemplateUM.ColorSolution);
          if (step == 13) {
            g.setColor(Color.red);
          }
          // Left branch: the minus-side stub drops from y=302 to the update box at y=317.
          g.drawLine(416, 302, 416, 317);
          g.setColor(TemplateUM.ColorSolution);
          if (step == 13) {
            g.setColor(TemplateUM.Color200_0_);
          }
          TemplateUM.drawFormula(g,
                                 "б) если | P ( x*(r^{k} ), r^{k} )| > ε ,", 30,
                                 47 + i * 12 + 3 * j + 72);

          if (step == 13) {
            g.setColor(Color.red);
          }
          // The update box shows r^(k+1) = r^k / C as a fraction. r^k sits above a bar at y=335
          // and C below it at y=347, and the bar's ends are measured from "rk+1 =" and "rk+1 =
          // rk".
          g.drawRect(376, 317, 90, 33);
          TemplateUM.drawFormula(g, "r^{k+1} =", 396, 339);
          TemplateUM.drawFormula(g, "r^{k}",
                                 390 +
                                 g.getFontMetrics().stringWidth("rk+1 =") + 10 +
                                 3, 332);
          g.drawLine(396 + g.getFontMetrics().stringWidth("rk+1 =") + 5, 335,
                     396 + g.getFontMetrics().stringWidth("rk+1 = rk") + 5, 335);
          TemplateUM.drawFormula(g, "C",
                                 400 + g.getFontMetrics().stringWidth("rk+1 =") + 3, 347);

          g.setColor(TemplateUM.ColorSolution);
          if (step == 13) {
            g.setColor(TemplateUM.Color200_0_);
          }
          // The case b) text continues on the same row. Each following piece is positioned by
          // measuring the plain text before it, so the fraction r^k over C appears inline:
          // numerator 5 px up, denominator 10 px down, bar at row-3.
          TemplateUM.drawFormula(g, "положить",
                                 30 + g.getFontMetrics().
                                 stringWidth(
                                     "б) если | P ( x*(rk ), rk )| > B , "),
                                 47 + i * 12 + 3 * j + 72);
          TemplateUM.drawFormula(g, "r^{k+1} =",
                                 30 + g.getFontMetrics().stringWidth(
                                     "б) если | P ( x*(rk ), rk )| > B , положить"
                                     ) + 8,
                                 47 + i * 12 + 3 * j + 72);
          TemplateUM.drawFormula(g, "r^{k}",
                                 30 + g.getFontMetrics().stringWidth(
                                     "б) если | P ( x*(rk ), rk )| > B , положить rk+1 = "
                                     ) + 8,
                                 47 + i * 12 + 3 * j + 67);
          g.drawLine(30 + g.getFontMetrics().stringWidth(
              "б) если | P ( x*(rk ), rk )| > B , положить rk+1 = ") + 6,
                     44 + i * 12 + 3 * j + 72,
                     30 + g.getFontMetrics().stringWidth(
                         "б) если | P ( x*(rk ), rk )| > B , положить rk+1 = rk") + 8,
                     44 + i * 12 + 3 * j + 72);
          TemplateUM.drawFormula(g, "\u0421",
                                 30 + g.getFontMetrics().stringWidth(
                                     "б) если | P ( x*(rk ), rk )| > B , положить rk+1 = "
                                     ) + 8, 47 + i * 12 + 3 * j + 82);
          // The comma after the inline fraction is placed 5 px past the measured end of its
          // numerator.
          TemplateUM.drawFormula(g, ",",
                                 30 + g.getFontMetrics().stringWidth(
                                     "б) если | P ( x*(rk ), rk )| > B , положить rk+1 = rk"
                                     ) + 8 + 5, 47 + i * 12 + 3 * j + 72);
          g.setColor(TemplateUM.ColorSolution);
        }
        if (step >= 14) {
          g.setColor(TemplateUM.ColorSolution);
          if (step == 14) {
            g.setColor(Color.red);
          }
          // A box for x^(k+1) = x*(r^k) at y=357..377, connected up to the bottom of the r-update
          // box at y=350.
          g.drawLine(416, 357, 416, 350);
          g.drawRect(376, 357, 90, 20);
          TemplateUM.drawFormula(g, "x^{k+1} =  x*(r^{k})", 386, 372);
          g.setColor(TemplateUM.ColorSolution);
          if (step == 14) {
            g.setColor(TemplateUM.Color200_0_);
          }
          TemplateUM.drawFormula(g, "x^{k+1} =  x*(r^{k}) ,", 30,
                                 47 + i * 13 + 3 * j + 74);
        }
        if (step >= 15) {
          g.setColor(TemplateUM.ColorSolution);
          if (step == 15) {
            g.setColor(Color.red);
          }
          // A box for k = k + 1 at y=387..407, under the x-update box. Its text goes on the same
          // left-pane row as step 14.
          g.drawLine(416, 387, 416, 377);
          g.drawRect(376, 387, 90, 20);
          TemplateUM.drawFormula(g, "k = k + 1", 396, 402);

          g.setColor(TemplateUM.ColorSolution);
          if (step == 15) {
            g.setColor(TemplateUM.Color200_0_);
          }
          TemplateUM.drawFormula(g, "k = k + 1",
                                 30 + g.getFontMetrics().stringWidth("xk+1 = x*(rk) , ") +
                                 5, 47 + i * 13 + 3 * j + 74);
          g.setColor(TemplateUM.ColorSolution);
          if (step == 15) {
            g.setColor(Color.red);
          }
          // The loop-back path: down from the k box to y=412, left to x=366, up the left edge to
          // y=128, then right to x=526. There it meets the connector above the auxiliary-function
          // box, so the chart returns to step 2.
          g.drawLine(416, 407, 416, 412);
          g.drawLine(416, 412, 366, 412);
          g.drawLine(366, 412, 366, 128);
          g.drawLine(366, 128, 526, 128);
          // Two short strokes ending at (526,128) form an arrowhead pointing right, into the
          // connector.
          g.drawLine(526, 128, 516, 126);
          g.drawLine(526, 128, 516, 130);
          g.setColor(TemplateUM.ColorSolution);
          if (step == 15) {
            g.setColor(TemplateUM.Color200_0_);
          }
          // The "go to step 2" text follows a measured spelling that includes the "k = k + 1"
          // piece drawn just before. Both pieces share row 409, which still lies inside the pane
          // ending at y=420.
          TemplateUM.drawFormula(g,
                                 "и перейти к шагу 2.",
                                 30 + g.getFontMetrics().stringWidth(
                                     "xk+1 = x*(rk) ; k = k + 1 ") + 8,
                                 47 + i * 13 + 3 * j + 74);

        }
      }
    }
  }
  void btnNext_actionPerformed(ActionEvent e) {
    // There is no upper bound check here. `Next` is disabled by `paintComponent` once `step`
    // reaches 16, so this is not reached past that value through the button.
    step++;
    repaint();
  }

  void btnNew_actionPerformed(ActionEvent e) {
    // Resets to the initial view. The explicit button states match what the next paint will
    // compute for `step` 0 anyway.
    step = 0;
    btnPrev.setEnabled(false);
    btnNext.setEnabled(true);
    repaint();
  }

  void btnPrev_actionPerformed(ActionEvent e) {
    // There is no lower bound check here. `Prev` is disabled during painting whenever `step` is 0,
    // which keeps it from going negative through the button.
    step--;
    repaint();
  }
}
