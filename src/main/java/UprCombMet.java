/*
 * Runs an interactive exercise that walks a learner through minimizing a two-variable quadratic
 * under one equality and one inequality constraint, using a combined penalty function and Newton
 * steps. init picks one of twelve variants from the random vrt and sets the plot origin, scale and
 * start point for it; newFunc loads the matching coefficients, and jbInit builds an absolutely
 * positioned Swing layout. Three inner panels read and write the applet's fields directly:
 * Panel_mypaint shows the task and formulas, Panel_picture plots level lines, the feasible region
 * and the iterates, and Panel_comment drives the solution text from step and iter. Panel_result
 * overlays a score once the shared end flag is set, and aNew resets the run state.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.Rectangle;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Holds all exercise state as fields that the inner panels read and write directly. Several paint
 * methods also change that state (op, xPoints, end), so whether the panels are repainted, and in
 * what order, is part of the control flow.
 */
public class UprCombMet extends JApplet {
  /**
   * When true, getParameter reads system properties instead of applet parameters; it starts false.
   */
  boolean isStandalone = false;


  JButton btnNext = new JButton();
  private JButton btnNew = new JButton();

  JButton btnPlus = new JButton();
  JButton btnMinus = new JButton();
  JButton btnDown = new JButton();
  JButton btnUp = new JButton();
  JButton btnRight = new JButton();
  JButton btnLeft = new JButton();
  JCheckBox jCheckBoxRezult = new JCheckBox();
  /**
   * jPanel1 holds the task text, the plot and the zoom buttons; jPanel2 holds the solution text
   * and the answer inputs; jPanel3 is the plot and jPanel4 the result overlay, both placed inside
   * jPanel1.
   */
  Panel_mypaint jPanel1 = new Panel_mypaint();
  Panel_comment jPanel2 = new Panel_comment();
  Panel_picture jPanel3 = new Panel_picture();
  Panel_result jPanel4 = new Panel_result();
  JTextField txtParam = new JTextField();
  JLabel jLabel1 = new JLabel();
  /**
   * Set by Panel_comment.checkEnd once the stopping test passes and cleared only by aNew. While it
   * is true, Panel_comment shows the final point and the result controls instead of the
   * continue/stop choice.
   */
  public boolean end = false;
  public boolean answer = true;
  /**
   * Stage before the iterations: 0 introduction, 1 level lines, 2 feasible region, 3 entering F;
   * from 4 on, the text is driven by iter. Panel_picture draws level lines when step > 0 and the
   * shaded region when step >= 2.
   */
  public int step = 0;
  /**
   * Encodes the Newton cycle k = iter / 6 and the sub-step iter % 6 (0 penalty value, 1 gradient,
   * 2 Hessian, 3 Newton step, 4 new point, 5 stopping test). For example, iter = 9 is cycle 1,
   * sub-step 3.
   */
  public int iter = 0;
  /**
   * Problem coefficients set by newFunc: f(x) = a·x1² + b·x1 + c·x2² + d·x2, g1(x) = x1 + f = 0
   * and g2(x) = et·x1 + j·x2 + h ≤ 0, in the form Panel_mypaint.paintFormulae writes them out.
   */
  public int a, b, c, d, et, f, j, h;
  public int x0, y0;
  /**
   * Start point of the current variant. init copies it into xPoints[0] and yPoints[0], and those
   * copies are what the rest of the code reads.
   */
  double x1, y1;
  /**
   * Penalty parameter r^k used by every Newton formula; aNew resets it to 1, matching the r^0 = 1
   * shown to the learner.
   */
  double r = 1;
  private double eps = 0.005; // точность решения
  private double xt = 0.0, yt = 0.0;
  public double[] x;
  public double[] y;
  JRadioButton jrbForw = new JRadioButton();
  JRadioButton jrbStop = new JRadioButton();
  JLabel jlWrong = new JLabel();
  JLabel jlRight = new JLabel();
  JButton btnProv = new JButton();
  JTextField txta = new JTextField();
  JTextField txtb = new JTextField();
  JTextField txtc = new JTextField();
  JTextField txtd = new JTextField();
  JTextField txte = new JTextField();
  JTextField txtj = new JTextField();
  JTextField txth = new JTextField();
  JTextField txtf = new JTextField();
  int xST, yST, xSt1, ySt1;
  /**
   * fl selects a hint box in Panel_comment (2 for the iteration number, 3 for the step number) and
   * is cleared after one paint; flpr holds the check result, 2 for right and 1 for wrong.
   */
  int fl = 0, i, vop = 0, flpr = 0;
  int slog = 2;
  /**
   * Variant index 0..11, because Math.random() is below 1. It is drawn once when the applet object
   * is created, and every per-variant table in init, newFunc and Panel_picture switches on it.
   */
  int vrt = (int) (Math.random() * 12);
  int[] Variant = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 1};
  /**
   * Question count that Panel_result divides by; it starts at -1.
   */
  int Vopros = -1;
  int X, Y;
  int flxy = 0;
  /**
   * Error counters that Panel_result reads and aNew resets.
   */
  int mist_calc = 0, mist_under = 0;
  /**
   * Set to 1 whenever Panel_comment paints a wrong-answer message.
   */
  int flmist;
  /**
   * Read by Panel_comment, Panel_mypaint and Panel_result to decide whether the result overlay is
   * shown and whether the zoom buttons are enabled.
   */
  boolean Ch = true;
  /**
   * Index of the newest iterate Panel_picture draws; Panel_picture sets it from iter while
   * painting.
   */
  int op = 0;

  /**
   * Returns the system property when standalone, otherwise the applet parameter, falling back to
   * def when the parameter is absent. The one-argument calls in init bypass this wrapper.
   */
  public String getParameter(String key, String def) {
    return isStandalone ? System.getProperty(key, def) :
        (getParameter(key) != null ? getParameter(key) : def);
  }

  //Construct the applet
  public UprCombMet() {
  }

  //Initialize the applet
  public void init() {
    try {
      // Only the first init (step 0) sets up a variant: n1 and n2 are the pixel position of the
      // plot origin, rx and ry the pixels per unit, and x1, y1 the start point. For example,
      // variant 0 puts the origin at (100, 180) with 25 px per unit, so the start point (5, -1.5)
      // is drawn at about pixel (225, 217).
      if (step == 0) {
        if (vrt == 0) {
          jPanel3.n1 = 100;
          jPanel3.n2 = 180;

          jPanel3.rx = 25;
          jPanel3.ry = 25;

          x1 = 5;
          y1 = -1.5;
          // Index 0 of xPoints/yPoints is the start point x^0; Newton cycle k reads index k and
          // writes index k + 1.
          xPoints[0] = x1;
          yPoints[0] = y1;

        }

        if (vrt == 1) {
          jPanel3.n1 = 100;
          jPanel3.n2 = 50;

          jPanel3.rx = 20;
          jPanel3.ry = 20;

          xPoints[0] = x1 = 3.0;
          yPoints[0] = y1 = -2.0;

        }

        if (vrt == 2) {
          jPanel3.n1 = 20;
          jPanel3.n2 = 100;

          jPanel3.rx = 40;
          jPanel3.ry = 40;

          x1 = 6;
          y1 = 1;
          xPoints[0] = x1;
          yPoints[0] = y1;

        }

        if (vrt == 3) {
          jPanel3.n1 = 80;
          jPanel3.n2 = 180;

          jPanel3.rx = 40;
          jPanel3.ry = 40;

          x1 = 3;
          y1 = -1;
          xPoints[0] = x1;
          yPoints[0] = y1;

        }

        if (vrt == 4) {
          jPanel3.n1 = 140;
          jPanel3.n2 = 100;

          jPanel3.rx = 40;
          jPanel3.ry = 40;

          x1 = -1;
          y1 = -2;
          xPoints[0] = x1;
          yPoints[0] = y1;

        }

        if (vrt == 5) {
          jPanel3.n1 = 80;
          jPanel3.n2 = 180;

          jPanel3.rx = 40;
          jPanel3.ry = 40;

          x1 = 2;
          y1 = -1;
          xPoints[0] = x1;
          yPoints[0] = y1;

        }

        if (vrt == 6) {
          jPanel3.n1 = 80;
          jPanel3.n2 = 180;

          jPanel3.rx = 35;
          jPanel3.ry = 35;

          x1 = -1;
          y1 = -1;
          xPoints[0] = x1;
          yPoints[0] = y1;

        }

        if (vrt == 7) {
          jPanel3.n1 = 80;
          jPanel3.n2 = 180;

          jPanel3.rx = 35;
          jPanel3.ry = 35;

          x1 = 2;
          y1 = 3;
          xPoints[0] = x1;
          yPoints[0] = y1;

        }

        if (vrt == 8) {
          jPanel3.n1 = 15;
          jPanel3.n2 = 200;

          jPanel3.rx = 30;
          jPanel3.ry = 30;

          x1 = 4;
          y1 = 4;
          xPoints[0] = x1;
          yPoints[0] = y1;

        }

        if (vrt == 9) {
          jPanel3.n1 = 220;
          jPanel3.n2 = 150;

          jPanel3.rx = 40;
          jPanel3.ry = 40;

          x1 = -5;
          y1 = 0;
          xPoints[0] = x1;
          yPoints[0] = y1;

        }

        if (vrt == 10) {
          jPanel3.n1 = 80;
          jPanel3.n2 = 120;

          jPanel3.rx = 20;
          jPanel3.ry = 20;

          x1 = 4;
          y1 = -1;
          xPoints[0] = x1;
          yPoints[0] = y1;

        }

        if (vrt == 11) {
          jPanel3.n1 = 80;
          jPanel3.n2 = 120;

          jPanel3.rx = 30;
          jPanel3.ry = 30;

          x1 = -1;
          y1 = 2;
          xPoints[0] = x1;
          yPoints[0] = y1;
        }
      }
      // Runs after the variant block, so the panels are built with the chosen geometry. An
      // exception here is printed, and init still goes on to read the slog parameter.
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // Applet.getParameter returns null for a missing parameter, so equals throws; the catch then
      // prints a notice and slog keeps its initial value of 2.
      if (this.getParameter("slog").equals("*")) {
        slog = 0;
      } else if (this.getParameter("slog").equals("**")) {
        slog = 1;
      } else {
        slog = 2;
      }
    } catch (Exception e) {
      System.out.println("No parameters");
    }
  }

  //Component initialization
  private void jbInit() throws Exception {
  	// With a null layout, every component below is placed by an explicit setBounds, and
  	// Panel_comment later moves controls with setLocation.
  	getContentPane().setLayout(null);
    getContentPane().setBackground(TemplateUM.ColorFon);
  	this.setSize(new Dimension(563, 496));
    TemplateUM.setColor(btnNext);
    btnNext.setFont(TemplateUM.FontBtnStr);
    btnNext.setText("==>");
    btnNext.setBounds(new Rectangle(291, 463, 100, 23));
    btnNext.addActionListener(new UprCombMet_btnNext_actionAdapter(this));
    jCheckBoxRezult.setBackground(TemplateUM.ColorPanelFon);
    jCheckBoxRezult.setFont(TemplateUM.FontCheckBox);
    jCheckBoxRezult.setForeground(TemplateUM.ColorCheckBoxForeground);
    jCheckBoxRezult.setText("Ваш результат");
    // The result checkbox stays hidden and disabled until Panel_comment paints the end state.
    jCheckBoxRezult.setVisible(false);
    jCheckBoxRezult.setEnabled(false);
    jCheckBoxRezult.setOpaque(false);
    jCheckBoxRezult.setSelected(true);
    jCheckBoxRezult.setBounds(new Rectangle(200, 85, 150, 23));
    jCheckBoxRezult.addChangeListener(new UprCombMet_jCheckBoxRezult_changeAdapter(this));
    TemplateUM.setColor(btnNew);
    btnNew.setText("Обновить");
    btnNew.setBounds(new Rectangle(171, 463, 100, 23));
    btnNew.addActionListener(new UprCombMet_btnNew_actionAdapter(this));
    TemplateUM.setColor(btnPlus);
    btnPlus.setBounds(new Rectangle(307, 290, 20, 20));
    btnPlus.setFont(new Font("Dialog", Font.PLAIN, 14));
    btnPlus.setText("+");
    btnPlus.setMargin(new Insets(0, 0, 0, 0));
    btnPlus.addActionListener(new UprCombMet_btnPlus_actionAdapter(this));
    TemplateUM.setColor(btnMinus);
    btnMinus.setBounds(new Rectangle(345, 290, 20, 20));
    btnMinus.setFont(new Font("Dialog", Font.PLAIN, 14));
    btnMinus.setText("-");
    btnMinus.setMargin(new Insets(0, 0, 0, 0));
    btnMinus.addActionListener(new UprCombMet_btnMinus_actionAdapter(this));
    TemplateUM.setColor(btnDown);
    btnDown.setBounds(new Rectangle(383, 290, 20, 20));
    btnDown.setFont(new Font("Dialog", Font.PLAIN, 14));
    btnDown.setText("↓");
    btnDown.setMargin(new Insets(0, 0, 0, 0));
    btnDown.addActionListener(new UprCombMet_btnDown_actionAdapter(this));
    TemplateUM.setColor(btnUp);
    btnUp.setText("↑");
    btnUp.setFont(new Font("Dialog", Font.PLAIN, 14));
    btnUp.setBounds(new Rectangle(421, 290, 20, 20));
    btnUp.setMargin(new Insets(0, 0, 0, 0));
    btnUp.addActionListener(new UprCombMet_btnUp_actionAdapter(this));
    TemplateUM.setColor(btnRight);
    btnRight.setText("→");
    btnRight.setFont(new Font("Dialog", Font.PLAIN, 14));
    btnRight.setBounds(new Rectangle(459, 290, 20, 20));
    btnRight.setMargin(new Insets(0, 0, 0, 0));
    btnRight.addActionListener(new UprCombMet_btnRight_actionAdapter(this));
    TemplateUM.setColor(btnLeft);
    btnLeft.setText("←");
    btnLeft.setFont(new Font("Dialog", Font.PLAIN, 14));
    btnLeft.setBounds(new Rectangle(497, 290, 20, 20));
    btnLeft.setMargin(new Insets(0, 0, 0, 0));
    btnLeft.addActionListener(new UprCombMet_btnLeft_actionAdapter(this));
    // Sized to match the box Panel_result paints (436 by 172 plus its shadow); it stays hidden
    // until the run ends.
    jPanel4.setBounds(new Rectangle(0, 0, 439, 175));


    jPanel1.setBounds(new Rectangle(13, 31, 595, 318));
    jPanel2.setBounds(new Rectangle(13, 349, 595, 108));
    jPanel2.addMouseMotionListener(new UprCombMet_jPanel2_mouseMotionAdapter(this));
    jPanel3.setBounds(new Rectangle(1, 88, 268, 229));
    jPanel4.setVisible(false);
    jPanel2.setLayout(null);
    jPanel1.setLayout(null);
    jPanel4.setLayout(null);
    jPanel4.addMouseListener(new UprCombMet_jPanel4_mouseAdapter(this));
    txtParam.setBackground(new Color(255, 255, 255));
    txtParam.setFont(new Font("Dialog", Font.BOLD, 14));
    txtParam.setForeground(new Color(0, 0, 80));
    txtParam.setBounds(new Rectangle(90, 15, 65, 20));
    txtParam.setVisible(false);
    txtParam.setDisabledTextColor(Color.blue);
       jLabel1.setFont(new Font("Dialog", Font.BOLD, 16));
       jLabel1.setForeground(new Color(130, 0, 80));
       jLabel1.setText("Упражнение");
       jLabel1.setBounds(new Rectangle(257, 4, 103, 25));

    jrbForw.setVisible(false);
    jrbStop.setVisible(false);
    jrbForw.setBackground(new Color(255, 255, 255));
    jrbForw.setFont(new Font("Dialog", Font.BOLD, 14));
    jrbForw.setForeground(new Color(0, 0, 80));
    jrbForw.setBounds(new Rectangle(40, 40, 284, 25));
    jrbForw.addActionListener(new UprCombMet_jrbForw_actionAdapter(this));
    jrbStop.setBackground(new Color(255, 255, 255));
    jrbStop.setFont(new Font("Dialog", Font.BOLD, 14));
    jrbStop.setForeground(new Color(0, 0, 80));
    jrbStop.setBounds(new Rectangle(40, 60, 491, 27));
    jrbStop.addActionListener(new UprCombMet_jrbStop_actionAdapter(this));
    jlWrong.setBackground(new Color(255, 255, 255));
    jlWrong.setFont(new Font("Dialog", Font.PLAIN, 14));
    jlWrong.setForeground(Color.red);
    jlWrong.setText("Не верно!");
    jlWrong.setBounds(new Rectangle(343, 30, 180, 30));
  	jlRight.setBackground(new Color(255, 255, 255));
    jlRight.setFont(new Font("Dialog", Font.PLAIN, 14));
  	jlRight.setForeground(Color.blue);
    jlRight.setText("Правильно!");
  	jlRight.setBounds(new Rectangle(343, 30, 180, 30));
  	jlRight.setVisible(false);
  	jlWrong.setVisible(false);
  btnProv.setBackground(new Color(220, 230, 255));
    btnProv.setFont(new Font("Dialog", Font.BOLD, 12));
    btnProv.setText("Проверить");
    btnProv.setBounds(new Rectangle(432, 20, 100, 23));
    btnProv.addMouseListener(new UprCombMet_btnProv_mouseAdapter(this));
    btnProv.addActionListener(new UprCombMet_btnProv_actionAdapter());
  	btnProv.setVisible(false);
  	txta.setFont(new Font("Dialog", Font.BOLD, 14));
    txta.setForeground(new Color(0, 0, 80));
      txta.setBounds(new Rectangle(94, 25, 30, 20));
    txta.setText("");
     txtf.setBounds(new Rectangle(151, 50, 30, 20));
    txtf.setText("");
    txtb.setBounds(new Rectangle(156, 25, 30, 20));
    txtb.setText("");
     txte.setBounds(new Rectangle(254, 50, 30, 20));
    txte.setText("");
    txtc.setBounds(new Rectangle(218, 25, 30, 20));
    txtc.setText("");
     txtj.setBounds(new Rectangle(316, 50, 30, 20));
    txtj.setText("");
    txtd.setBounds(new Rectangle(280, 25, 30, 20));
    txtd.setText("");
     txth.setBounds(new Rectangle(378, 50, 30, 20));
    txth.setText("");
    txta.setVisible(false);
    txta.setDisabledTextColor(Color.blue);
    txtb.setFont(new Font("Dialog", Font.BOLD, 14));
    txtb.setForeground(new Color(0, 0, 80));
    txtb.setVisible(false);
    txtb.setDisabledTextColor(Color.blue);
    txtc.setFont(new Font("Dialog", Font.BOLD, 14));
    txtc.setForeground(new Color(0, 0, 80));
    txtc.setVisible(false);
    txtc.setDisabledTextColor(Color.blue);
    txtd.setFont(new Font("Dialog", Font.BOLD, 14));
    txtd.setForeground(new Color(0, 0, 80));
    txtd.setVisible(false);
    txtd.setDisabledTextColor(Color.blue);
    txte.setFont(new Font("Dialog", Font.BOLD, 14));
    txte.setForeground(new Color(0, 0, 80));
    txte.setVisible(false);
    txte.setDisabledTextColor(Color.blue);
        txtf.setFont(new Font("Dialog", Font.BOLD, 14));
    txtf.setForeground(new Color(0, 0, 80));
    txtf.setVisible(false);
    txtf.setDisabledTextColor(Color.blue);
    txtj.setFont(new Font("Dialog", Font.BOLD, 14));
    txtj.setForeground(new Color(0, 0, 80));
    txtj.setVisible(false);
    txtj.setDisabledTextColor(Color.blue);
   txth.setFont(new Font("Dialog", Font.BOLD, 14));
    txth.setForeground(new Color(0, 0, 80));
    txth.setVisible(false);
    txth.setDisabledTextColor(Color.blue);

  	// A Swing component has only one parent, so each later add to jPanel1 or jPanel2 moves that
  	// component out of the content pane. Only the title label, the two navigation buttons and
  	// jPanel1 and jPanel2 stay directly on the content pane.
  	getContentPane().add(jLabel1, null);
  	getContentPane().add(btnNew, null);
    getContentPane().add(btnNext, null);
    getContentPane().add(jrbForw, null);
    getContentPane().add(jrbStop, null);
  	getContentPane().add(jlRight, null);
    getContentPane().add(jlWrong, null);
  getContentPane().add(btnProv, null);

    getContentPane().add(jCheckBoxRezult, null);
    getContentPane().add(btnPlus, null);
    getContentPane().add(btnMinus, null);
    getContentPane().add(btnLeft, null);
    getContentPane().add(btnRight, null);
    getContentPane().add(btnDown, null);
    getContentPane().add(btnLeft, null);
    getContentPane().add(txta, null);
    getContentPane().add(txtb, null);
    getContentPane().add(txtc, null);
    getContentPane().add(txtd, null);
       getContentPane().add(txte, null);
        getContentPane().add(txtj, null);
    getContentPane().add(txth, null);
    getContentPane().add(txtf, null);

    getContentPane().add(jPanel1, null);
    getContentPane().add(jPanel2, null);
    getContentPane().add(jPanel3, null);
    getContentPane().add(jPanel4, null);

     jPanel1.setBackground(TemplateUM.ColorFon);
    jPanel2.setBackground(TemplateUM.ColorFon);
    jPanel3.setBackground(Color.white);
    // From here on, the text fields, radio buttons and check button belong to jPanel2, so their
    // bounds and the setLocation calls in Panel_comment use that panel's coordinates.
    jPanel2.add(txta, null);
    jPanel2.add(txtb, null);
    jPanel2.add(txtc, null);
    jPanel2.add(txtd, null);
    jPanel2.add(txte, null);
    jPanel2.add(txtj, null);
    jPanel2.add(txth, null);
    jPanel2.add(txtf, null);
    jPanel2.add(txtParam, null);
    jPanel2.add(jrbForw, null);
    jPanel2.add(jrbStop, null);
    jPanel2.add(jlWrong, null);
    jPanel2.add(btnProv, null);
    jPanel2.add(jlRight, null);

// jPanel4 is added before jPanel3, and Swing paints earlier-added children on top, so the result
// overlay covers the plot when it is visible.
jPanel1.add(jPanel4, null);
    jPanel1.add(jPanel3, null);
    jPanel1.add(btnPlus, null);
    jPanel1.add(btnMinus, null);
    jPanel1.add(btnRight, null);
    jPanel1.add(btnLeft, null);
    jPanel1.add(btnDown, null);
    jPanel1.add(btnUp, null);

    jPanel2.add(jCheckBoxRezult, null);
  // Loads the coefficients before the first paint; Panel_mypaint also reloads them on every paint.
  newFunc();

  }

  /**
   * Copies the coefficient row for vrt into a..h. Only variant 0 also sets eps, so the other
   * variants keep whatever eps already holds. For variant 0 this gives f = 5x1² − x1 + x2² − 4x2,
   * g1 = x1 − 3 and g2 = 3x1 + 4x2 − 18. Its start point (5, −1.5) gives g2 = −9, strictly inside
   * the inequality, where the logarithm of −g2 is defined.
   */
  public void newFunc() {
    if (vrt == 0) {
      a = 5;
      b = -1;
      c = 1;
      d = -4;
      f = -3;
      et = 3;
      j = 4;
      h = -18;
      eps = 0.01;

      }
    if (vrt == 1) {
      a = 5;
      b = -5;
      c = 1;
      d = 10;
      f = -4;
      et = -3;
      j = 2;
      h = 6;
    }
    if (vrt == 2) {
      a = 1;
      b = -8;
      c = 4;
      d = 2;
      f = -5;
      et = -1;
      j = 2;
      h = 2;
    }

    if (vrt == 3) {
      a = 1;
      b = -3;
      c = 2;
      d = -4;
      f = 1;
      et = 1;
      j = 4;
      h = -4;

    }

    if (vrt == 4) {
      a = 1;
      b = 1;
      c = 4;
      d = 1;
      f = -2;
      et = -1;
      j = 2;
      h = -1;
    }

    if (vrt == 5) {
      a = 3;
      b = -1;
      c = 1;
      d = -3;
      f = 1;
      et = 2;
      j = 1;
      h = -5;
    }

    if (vrt == 6) {
      a = 1;
      b = -2;
      c = 2;
      d = -4;
      f = -1;
      et = 3;
      j = 2;
      h = -8;
    }

    if (vrt == 7) {
      a = 1;
      b = -3;
      c = 2;
      d = -4;
      f = 1;
      et = 2;
      j = -1;
      h = -4;
    }

    if (vrt == 8) {
      a = 1;
      b = -10;
      c = 2;
      d = -16;
      f = -6;
      et = -1;
      j = -3;
      h = 9;
    }

    if (vrt == 9) {
      a = 1;
      b = 8;
      c = 3;
      d = 0;
      f = 2;
      et = 1;
      j = 4;
      h = -2;
    }

    if (vrt == 10) {
      a = 5;
      b = -10;
      c = 1;
      d = 2;
      f = 1;
      et = 1;
      j = 2;
      h = -7;
    }

    if (vrt == 11) {
      a = 7;
      b = -7;
      c = 1;
      d = 1;
      f = -4;
      et = 1;
      j = 3;
      h = -9;
    }
  }

  public void LowIndex(Graphics g, String text, String sub, int x, int y) {
    g.setFont(new Font("Dialog", Font.BOLD, 14));
    g.drawString(text, x, y);
    g.setFont(new Font("Dialog", Font.BOLD, 10));
    g.drawString(sub + " ", x + text.length() * 8, y + 4);
    g.setFont(new Font("Dialog", Font.BOLD, 14));
  }

  /**
   * Draws text in 14 pt bold, then sub in 10 pt bold, raised 4 px. The exponent's x is advanced by
   * a fixed 8 px per character of text rather than by a measured width, so text "x" at 305 puts
   * the exponent at 313. The method ends by restoring the 14 pt font, so callers keep drawing in
   * it.
   */
  public void HighIndex(Graphics g, String text, String sub, int x, int y) {
    g.setFont(new Font("Dialog", Font.BOLD, 14));
    g.drawString(text, x, y);
    g.setFont(new Font("Dialog", Font.BOLD, 10));
    g.drawString(sub + "  ", x + text.length() * 8, y - 4);
    g.setFont(new Font("Dialog", Font.BOLD, 14));
  }
  /**
   * Iterates x^0..x^9 of the current run. Panel_comment writes index 1 + iter / 6 at sub-step 3,
   * so the indices stay in range while iter / 6 is at most 8.
   */
  double[] xPoints = new double[10];
  double[] yPoints = new double[10];

static double xmin=-5, xmax=5 , ymin=-5 , ymax=5;


  /**
   * Plots the problem in pixels: world x maps to n1 + rx·x and world y to n2 − ry·y. a1..a6 hold a
   * general quadratic a1x² + a2xy + a3y² + a4x + a5y + a6, reloaded from the objective on each
   * paint, and c1, c2 hold that quadratic's stationary point.
   */
  class Panel_picture extends JPanel {
    public int rx, ry, n1, n2, flag;
    public double t, c1,c2,a1,a2,a3,a4,a5,a6;


    Panel_picture() { rx=50; ry=30; n1=80; n2=180; flag=0; c1=2.0; c2=2.0;
      a1=5.0; a2=0.0; a3=1.0; a4=-1.0; a5=-4.0; a6=0.0;
                    }

    /**
     * Rounds the point to two decimals before scaling and truncates the result to int, then draws
     * a 4 px dot with its label 4 px right and 10 px below. flags 1 selects ColorRed for the
     * current point; any other value selects ColorDRed.
     */
    public void paintPixel(Graphics g, String text, String sub, double x, double y, int flags) {
      if (flags==1){ g.setColor(TemplateUM.ColorRed); } else { g.setColor(TemplateUM.ColorDRed); }
      // The y offset is scaled by rx as well. init gives rx and ry the same value for every
      // variant, so this matches the tick spacing drawn with ry.
      g.fillOval(n1 + (int) (rx * Math.round(x * 100) / 100.0), n2 -
                 (int) (rx * Math.round(y * 100) / 100.0), 4, 4);
      HighIndex(g,text,sub,n1+(int)(rx * Math.round(x * 100) / 100.0)+4,n2-(int)(rx * Math.round(y * 100) / 100.0)+10);
    }

    // boundary lines of the constraints g2(x) = 0 and g1(x) = 0
    private void paintReg(Graphics g,int et, int f, int j, int h){
    // Draws g2 = 0 as straight segments between integer x1 values, using x2 = −(h + et·x1)/j
    // converted to pixel y = n2 + (h + et·x1)·ry/j. That product and division are int arithmetic,
    // so y truncates toward zero: variant 0 at x1 = 0 gives −450/4 = −112 and y = 68. Every
    // variant has a nonzero j.
    int dx = 1;
 // The loop range covers the 265 px plot width in whole units. For variant 0 it runs from −100/25
 // − 1 = −5 up to 1 + 165/25 = 7.
 int xmin = -n1/rx-1;
 int xmax = 1+(265-n1)/rx;
    for (int x =xmin; x<xmax;x=x+dx){
      g.drawLine(n1+x*rx, n2+(h+et*x)*ry/j,n1+(x+dx)*rx,n2+(h+et*(x+dx))*ry/j);
    }
    // The vertical line is g1 = 0, that is x1 = −f, at pixel n1 − f·rx; for variant 0 that is x =
    // 175.
    g.drawLine(n1-f*rx,1,n1-f*rx,280);
    }

    /**
     * Besides returning the quadratic's value, this updates c1, c2 to its stationary point, found
     * by solving the zero-gradient system. With a2 = 0, as paintComponent sets it, c1 = −a4/(2a1)
     * and c2 = −a5/(2a3); variant 0 gives c1 = 0.1 and c2 = 2. a1 and a3 come from a and c, which
     * are nonzero in every variant.
     */
    double Fun(double x, double y){
      double F = a1*x*x+a2*x*y+a3*y*y+a4*x+a5*y+a6;
      c1 = (2*a3*a4-a2*a5)/(a2*a2-4*a1*a3);
      if (a2==0) {
        c2 = (-a5)/(2*a3);
      }
      else {
        c2 = (-a4-2*a1*c1)/a2;
      }
        return F;
    }

    /**
     * Solves a3·y² + (a2·x + a5)·y + (a1·x² + a4·x + a6 − c) = 0 for y and returns the + sqrt
     * root. A zero discriminant returns the centre c2; a negative one leaves the result at 0.
     */
    public double PF(double x, double c){
      double D=0.0;
      double PF=0.0;
      D = (a2*x+a5)*(a2*x+a5)-4*a3*(a1*x*x+a4*x+a6-c);
      if (D>0) {PF = (-a2*x-a5+Math.sqrt(D))/(2*a3);}
      if (D==0) {PF = c2;}
      return PF;
    }

    /**
     * Same equation as PF but returns the − sqrt root, so PF and PF1 trace the upper and lower
     * halves of one level curve.
     */
    public double PF1(double x, double c){
      double D=0.0;
      double PF1=0.0;
      D = (a2*x+a5)*(a2*x+a5)-4*a3*(a1*x*x+a4*x+a6-c);
      if (D>0) {PF1 = (-a2*x-a5-Math.sqrt(D))/(2*a3);}
      if (D==0) {PF1 = c2;}
      return PF1;
    }

    // level line F = Fun(c1 - s, c2), traced as upper and lower branch
    public void paintLine(Graphics g, double s){
         // The level value is Fun(c1 − s, c2), F at a point s units left of the stationary point,
         // so a larger s gives a wider curve around it. Each Fun call also refreshes c1 and c2.
         double ddx = 0.0005;
       g.setColor(new Color(0,0,120));
       // t sweeps x from −10 to 10. The step is 0.0005 until t passes −4, then switches to 0.01
       // and stays there.
       for (t=-10; t<=10; t=t+ddx){
        // Both ends of the step have a non-negative discriminant, so each branch gets a short
        // segment joining them.
        if ((a2*t+a5)*(a2*t+a5)-4*a3*(a1*t*t+a4*t+a6-Fun(c1-s,c2))>=0 &&
            (a2*(t+ddx)+a5)*(a2*(t+ddx)+a5)-4*a3*(a1*(t+ddx)*(t+ddx)+a4*(t+ddx)+a6-Fun(c1-s,c2))>=0){
          g.drawLine((int)(n1+rx*t),(int)(n2-ry*PF(t,Fun(c1-s,c2))),(int)(n1+rx*(t+ddx)),(int)(n2-ry*PF(t+ddx,Fun(c1-s,c2))));
          g.drawLine((int)(n1+rx*t),(int)(n2-ry*PF1(t,Fun(c1-s,c2))),(int)(n1+rx*(t+ddx)),(int)(n2-ry*PF1(t+ddx,Fun(c1-s,c2))));
        }
        else {
          // When the next sample has no real root, a vertical segment between the two roots at t
          // joins the branches and closes the curve at that side.
          g.drawLine((int)(n1+rx*t),(int)(n2-ry*PF(t,Fun(c1-s,c2))),(int)(n1+rx*t),(int)(n2-ry*PF1(t,Fun(c1-s,c2))));
         }
        if (t>-4){ddx = 0.01;};
       }
      if (vrt == 5 && s > 0.5){g.drawLine((int)(n1-rx*(s-0.16)),(int)(n2-1.3*ry), (int)(n1-rx*(s-0.16)), (int)(n2-1.7*ry));}

    }

  private void paintCoords(Graphics g){

      // From step 1 on, four level lines are drawn at offsets 0.001, 1, 1.7 and 2.5 from the
      // stationary point.
      if (step>0){
        paintLine(g, 0.001);
        paintLine(g, 1.0);
        paintLine(g, 1.7);
        paintLine(g, 2.5);
    }
         // Vertical axis with an arrowhead at the top, then the horizontal axis with an arrowhead
         // at x = 268.
         g.drawLine(n1,1,n1,313);
         g.drawLine(n1-3,10,n1,1);
         g.drawLine(n1,1,n1+3,10);
         g.drawLine(0,n2,268,n2);
         g.drawLine(258,n2-3,268,n2);
         g.drawLine(258,n2+3,268,n2);
         g.setColor(TemplateUM.ColorXY);
         g.setFont(TemplateUM.FontXY);
          g.drawString("0", n1-8, n2+10);
         // Tick marks and labels at −3..4 units on both axes, skipping 0, which has its own label
         // at the origin.
         for (int i =-3;i<5;i++){
            if (i != 0){
            g.drawLine(n1-3, n2-i*ry,n1+3,n2-i*ry);
            g.drawLine(n1+i*rx,n2-3,n1+i*rx,n2+3);
          g.drawString(Integer.toString(i),n1+i*rx-8, n2+10);
             g.drawString(Integer.toString(i),n1-15, n2-i*ry);
            }
         }
    }

    public void paintComponent(Graphics g) {
      super.paintComponent(g);
      // Reloads the quadratic from the objective on each paint with no cross term: a1 = a, a3 = c,
      // a4 = b, a5 = d. The c1, c2 values set here are replaced by the first Fun call.
      c1=4.0; c2=4.0;
      a1=a; a2=0.0; a3=c; a4=b; a5=d; a6=0.0;
      paintCoords(g);
      // op is the index of the newest iterate, shown from sub-step 4 of the cycle that found it;
      // it keeps its value once the exercise has ended (iter 100), and the loop at the end draws
      // that many iterates.
      if (iter != 100) op = (iter + 2) / 6;

    /***ЗАКРАСКА ***/
       if ( step >= 2 ){
      // Shades the feasible side of g2 = 0 as a triangle cut from a plot corner by that line.
      int[] ax = {9,0,0,270,270};
      int[] ay = {0,0,230,230,193};

                // These variants shade the lower-left corner. xy1 is the line's pixel y at x = 0
                // and xy2 its pixel x at the bottom edge y = 230, both derived from the pixel form
                // of g2 = 0. For variant 0, xy1 = (int)(180 − 750/4.0) = −7 and xy2 = (int)(100 +
                // 650/3.0) = 316, giving the triangle (0, −7), (0, 230), (316, 230).
                if (vrt == 0 || vrt == 3 || vrt == 5|| vrt == 6 || (vrt >= 9 && vrt <= 11))
                {int xy1 = (int)(n2+(double)(h*rx + et*(-n1))/j);
                int xy2 = (int)(n1-(double)(h*rx - j*(230-n2))/et);
                ax = new int[] {0,0,xy2};
                ay = new int[] {xy1,230,230};
                }
                // Lower-right corner: xy1 is the line's x on the bottom edge and xy2 its y on the
                // right edge x = 270.
                if (vrt == 1 || vrt == 2 || vrt == 4)
                {
                int xy1 = (int)(n1-(double)(h*rx - j*(230-n2))/et);
                int xy2 = (int)(n2+(double)(h*rx + et*(270-n1))/j);
                ax = new int[] {xy1,270,270};
                ay = new int[] {230,xy2,230};
                };
                // Upper-left corner: xy1 is the line's y at x = 0 and xy2 its x on the top edge y
                // = 0.
                if (vrt==7)
                {
                 int xy1 = (int)(n2+(double)(h*rx - et*n1)/j);
                 int xy2 = (int)(n1-(double)(h*rx + j*n2)/et);
                 ax = new int[] {0,0,xy2,0};
                 ay = new int[] {0,xy1,0,230};
                };
                // Upper-right corner: xy1 is the line's x on the top edge and xy2 its y on the
                // right edge.
                if (vrt==8)
                {
                 int xy1 = (int)(n1-(double)(h*rx + j*n2)/et);
                 int xy2 = (int)(n2+(double)(h*rx + et*(270-n1))/j);
                 ax = new int[] {xy1,270,270};
                 ay = new int[] {0,0,xy2};
                };


         g.setColor(new Color(255,240,255));
         // The Polygon is built with a point count of 3, so only the first three entries of ax and
         // ay form the shape.
         Polygon plg = new Polygon(ax,ay,3);
         g.fillPolygon(plg);
         g.setColor(TemplateUM.ColorXY);
         paintReg(g,et,f,j,h);
         // The fill covers the axes and level lines drawn earlier, so the boundaries and axes are
         // drawn again on top of it.
         paintCoords(g);
           int fl = 0;
           // The start point is shown in the bright colour only until the first iterate exists.
           if (op<1){fl=1;};
         paintPixel(g,"x","0",xPoints[0], yPoints[0],fl);

      }

 // Earlier iterates are drawn dark and unlabeled; only the newest one, index op, gets the bright
 // colour and an x^op label.
 for (int op1=1; op1<=op;op1++){
   if (op1!=op){ paintPixel(g,"","",xPoints[op1], yPoints[op1],0);}
    else {paintPixel(g,"x","" + op, xPoints[op], yPoints[op],1);}
    }


  }

  }


  /**
   * Solution text area. It paints one sub-step at a time from step and iter, shows or hides the
   * answer controls it shares with the applet, and at Newton sub-step 3 stores the next iterate in
   * xPoints. All Newton quantities come from findNext, and numbers are printed through okrug,
   * otsek and otsekA.
   */
  class Panel_comment extends JPanel {
    private double xt = 0.0, yt = 0.0;
    private int quest = 0;

    Panel_comment() {
    }

    private void paintPixel(Graphics g, String text, String sub, int x, int y, int flags) {
      if (flags==1){ g.setColor(TemplateUM.ColorRed); } else { g.setColor(TemplateUM.ColorDRed); }
      g.fillOval(x, y, 4, 4);
      HighIndex(g,text,sub,x+4,y+10);
    }

    private String symb(int z){String text=""; if (z>0) {text="+" + Integer.toString(z);} else{text="-" + Integer.toString(Math.abs(z));}; return text;}
    private String symb(double z){String text=""; if (z>0) {text="+" + Double.toString(z).substring(0,6);} else{text="-" + Double.toString(Math.abs(z)).substring(0,8);}; return text;}

    private void findHelp(Graphics g) {
      FontMetrics Fm = g.getFontMetrics();
      g.setColor(new Color(0, 0, 80));
      g.setFont(new Font("Dialog", Font.BOLD, 14));
      g.drawString("F (x, r  ) =  ", 40, 380);
      g.drawString(a + "*x   ", Fm.stringWidth("F (x, r  ) =   ") + 55, 380);
      g.drawString(symb(b) + "*x   ", Fm.stringWidth("F (x, r  ) =  " + a + "*x     ") + 55, 380);
      g.drawString(symb(c) + "*x   ", Fm.stringWidth("F (x, r  ) =  " + a + "*x     " + symb(b) + "*x     ") + 55, 380);
      g.drawString(symb(d) + "*x   ", Fm.stringWidth("F (x, r  ) =  " + a + "*x     " + symb(b) + "*x     " + symb(c) + "*x     ") + 55, 380);
      g.drawString("+ P(x, r  )", Fm.stringWidth("F (x, r  ) =  " + a + "*x     " + symb(b) + "*x     " + symb(c) + "*x     " + symb(d) + "*x     ") + 55, 380);
      g.drawString("P (x,r  ) =            ", 40, 410);
      g.drawString("(x  " + symb(f) + ")    ", Fm.stringWidth("P (x,r  ) =            ") + 40, 410);
      g.drawString(" - r  *ln [ - (       ", Fm.stringWidth("P (x,r  ) =            (x  " + symb(f) + ")    ") + 40, 410);
      g.drawString(et + "*x    ", Fm.stringWidth("P (x,r  ) =            (x  " + symb(f) + ")    " + " - r  *ln [-(          ") + 40, 410);
      g.drawString(symb(j) + "*x    ", Fm.stringWidth("P (x,r  ) =            (x  " + symb(f) + ")    " + " - r  *ln [-(          " + et + "*x    ") + 40, 410);
      g.drawString(symb(h) + " )]", Fm.stringWidth("P (x,r  ) =            (x  " + symb(f) + ")    " + " - r  *ln [-(          " + et + "*x    " + symb(j) + "*x      ") + 40, 410);
      g.drawString("1", 104, 404);
      g.drawString("2r", 102, 417);
      g.drawLine(113, 405, 102, 405);
      g.setFont(new Font("Dialog", Font.BOLD, 10));
      g.drawString("k", Fm.stringWidth("F (x, r") + 54, 375);
      g.drawString("k", 115, 412);
      g.drawString("2", Fm.stringWidth("F (x, r  ) =  " + a + "*x    ") + 50, 375);
      g.drawString("1", Fm.stringWidth("F (x, r  ) =  " + a + "*x   ") + 55, 385);
      g.drawString("2", Fm.stringWidth("F (x, r  ) =  " + a + "*x     " + symb(b) + "*x   " + symb(c) + "*x  ") + 63, 375);
      g.drawString("1", Fm.stringWidth("F (x, r  ) =  " + a + "*x     " + symb(b) + "*x  ") + 58, 385);
      g.drawString("2", Fm.stringWidth("F (x, r  ) =  " + a + "*x     " + symb(b) + "*x   " + symb(c) + "*x ") + 66, 385);
      g.drawString("2", Fm.stringWidth("F (x, r  ) =  " + a + "*x     " + symb(b) + "*x   " + symb(c) + "*x  " + symb(d) + "*x   ") + 70, 385);
      g.drawString("k", Fm.stringWidth("F (x, r  ) =  " + a + "*x      " + symb(b) + "*x    " + symb(c) + "*x    " + symb(d) + "*x   + P(x, r") + 77, 375);
      g.drawString("k", Fm.stringWidth("P (x, r") + 50, 405);
      g.drawString("k", Fm.stringWidth("P (x,r  ) =             (x  " + symb(f) + ")   " + " - r") + 47, 405);
      g.drawString("1", Fm.stringWidth("P (x,r  ) =             (x") + 41, 415);
      g.drawString("2", Fm.stringWidth("P (x,r  ) =              (x  " + symb(f) + ")") + 46, 405);
      g.drawString("1", Fm.stringWidth("P (x,r  ) =             (x  " + symb(f) + ")   " + " - r  *ln [-(         " + et + "*x") + 48, 415);
      g.drawString("2", Fm.stringWidth("P (x,r  ) =             (x  " + symb(f) + ")   " + " - r  *ln [-(         " + et + "*x    " + symb(j) + "*x") + 50, 415);
    }

    // one Newton step for F(x,r) at (x1, x2); index selects the returned quantity
    private double findNext(double x1, double x2, double r, String index) {
      // With g = et·x1 + j·x2 + h, d1 and d2 are the gradient of F = f + (x1 + f)²/(2r) −
      // r·ln(−g), and t1, t2, t3 are the Hessian entries ∂²/∂x1², ∂²/∂x1∂x2 and ∂²/∂x2². The step
      // multiplies the gradient by the inverse Hessian (1/det)·[[t3, −t2], [−t2, t1]].
      double d1 = 0.0, d2 = 0.0, t1 = 0.0, t2 = 0.0, t3 = 0.0, det = 0.0;
      // Variant 0 at (5, −1.5) with r = 1: g = −9, d1 = −1 + 2 + 50 + 1/3 ≈ 51.33 and d2 = −3 − 4
      // + 4/9 ≈ −6.56.
      d1 = b + (x1 + f) / r + 2 * a * x1 - et * r / (et * x1 + j * x2 + h);
      d2 = 2 * c * x2 + d - j * r / (et * x1 + j * x2 + h);
      // Continuing that example: t1 = 10 + 1 + 9/81 ≈ 11.11, t3 = 2 + 16/81 ≈ 2.198, t2 = 12/81 ≈
      // 0.148 and det ≈ 24.40. The next point is then about (0.336, 1.798), where g ≈ −9.8 is
      // still negative.
      t1 = 2 * a + 1 / r + et * et * r / ((et * x1 + j * x2 + h) * (et * x1 + j * x2 + h));
      t3 = 2 * c + j * j * r / ((et * x1 + j * x2 + h) * (et * x1 + j * x2 + h));
      t2 = j * et * r / ((et * x1 + j * x2 + h) * (et * x1 + j * x2 + h));
      det = t1 * t3 - t2 * t2;
      // index is compared with ==. This matches because every caller passes a string literal and
      // equal literals are the same interned object; any other name returns 0.0.
      if (index == "x1") {return x1 - (t3 * d1 - t2 * d2) / det;}
      if (index == "x2") {return x2 - (t1 * d2 - t2 * d1) / det;}
      if (index == "d1") {return d1;}
      if (index == "d2") {return d2;}
      if (index == "t1") {return t1;}
      if (index == "t2") {return t2;}
      if (index == "t3") {return t3;}
      if (index == "det") {return det;}
      return 0.0;
    }

    /**
     * Whole values print without a decimal part, so 3.0 gives "3" while 0.005 stays "0.005".
     */
    private String okrug(double ch) {
      String text = "";
      if ((int) ch == ch) {
        text = "" + (int) ch;
      }
      else {
        text = "" + ch;
      }
      return text;
    }

      /**
       * Formats one term of a sum: nach 1 marks the leading term, which gets no "+" when positive,
       * and a coefficient of ±1 is dropped in front of a variable. For example, func(−4, 0, "x")
       * gives "-4·x", func(1, 1, "x") gives "x" and func(−1, 0, "") gives "-1"; a zero coefficient
       * gives an empty string.
       */
      private String func(double q, int nach,String w) {
      String fx = "";
      int flfx=0;
      if (q != 0) {
        if (nach!=1){
          if (q<0){if(q!=-1){fx = fx + "-" + okrug(Math.abs(q));flfx=1;}else {fx = fx + "-";}}
            else { if(q!=1){fx = fx + "+" + okrug(Math.abs(q));flfx=1;}else {fx = fx + "+";}}}
        else {
          if (q < 0) {if(q!=-1){fx = fx + "-" + okrug(Math.abs(q));flfx=1;}else {fx = fx + "-";}}

          else  { if(q!=1){fx = fx + okrug(Math.abs(q));flfx=1;}}
        }
         // w is compared by reference with "", which works because callers pass literals; a
         // nonzero coefficient is joined to w with a middle dot.
         if(w!=""){if (flfx==0) {fx = fx+w;} else {fx = fx + "\u00b7"+w;}}
         if (w=="" && Math.abs(q)==1) {fx = fx + okrug(Math.abs(q));}
      }
      return fx;
    }
 /**
  * Width in pixels of text in g's current font, so the result depends on which font was set before
  * the call.
  */
 private int getW(String text , Graphics g){return g.getFontMetrics().stringWidth(text);}

    public void paintComponent(Graphics g) {
      super.paintComponent(g);
      g.setColor(TemplateUM.ColorSubTitle);
      g.setFont(TemplateUM.FontSubTitle);
      g.drawString("Решение", 5, 16);
      g.setColor(new Color(255, 255, 255));
      // White answer box under the "Решение" title; everything below draws inside it.
      g.fillRect(0, 19, 537, 82);
      g.setColor(new Color(157, 187, 255));
      g.drawRect(0, 19, 537, 82);
      g.setColor(new Color(0, 0, 80));
      String comment = "", subcom = "", numb = "";
      g.setFont(TemplateUM.FontSolution);
      if (step == 0) {
        comment = "При нажатии кнопки \"Обновить\" происходит смена варианта.";
      }
      if (step == 1) {
        comment = "Построим линии уровня.";
        numb = "0.1";
      }
      if (step == 2) {
        comment = "Построим допустимую область, ограниченную условиями типа";
        subcom = "неравенств.";
        numb = "0.2";
      }
      if (step == 3) {
        comment = "Составим смешанную вспомогательную функцию:";
        numb = "0.3";
        txta.setVisible(true);
        // Each input box sits after the formula text that precedes it, plus 35 px for each earlier
        // 30 px-wide box, so the boxes line up with the formula pieces drawn below.
        txta.setLocation(10 + getW("F(x,rk)= ", g), 44);
        txtb.setVisible(true);
        txtb.setLocation(10 + getW("F(x,rk)= \u00b7x12 + ", g) + 35, 44);
        txtc.setVisible(true);
        txtc.setLocation(10 + getW("F(x,rk)= \u00b7x12 + \u00b7x1 + ", g) + 70, 44);
        txtd.setVisible(true);
        txtd.setLocation(10 + getW("F(x,rk)= \u00b7x12 + \u00b7x1 + \u00b7x22 + ", g) + 105, 44);
        txte.setVisible(true);
        txtf.setLocation(10 + getW("P(x,rk)= 2rk ( x1 + ", g), 69);
        txtf.setVisible(true);
        txte.setLocation(10 + getW("P(x,rk)= 2rk ( x1 + )2 - rk ln[ - (", g) + 35, 69);
        txtj.setVisible(true);
        txtj.setLocation(10 + getW("P(x,rk)= 2rk ( x1 + )2 - rk ln[ - (\u00b7x1 +", g) + 70, 69);
        txth.setVisible(true);
        txth.setLocation(10 + getW("P(x,rk)= 2rk ( x1 + )2 - rk ln[ - (\u00b7x1 + \u00b7x2 +", g) + 105, 69);
        TemplateUM.drawFormula(g, "F(x,r^{k})=", 10, 59, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        TemplateUM.drawFormula(g, "\u00b7x_{1}^{2} +", 10 + getW("F(x,rk)= ", g) + 30, 59, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        TemplateUM.drawFormula(g, "\u00b7x_{1} +", 10 + getW("F(x,rk)= \u00b7x12 + ", g) + 65, 59, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        TemplateUM.drawFormula(g, "\u00b7x_{2}^{2} +", 10 + getW("F(x,rk)= \u00b7x12 + \u00b7x1 + ", g) + 105, 59, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        TemplateUM.drawFormula(g, "\u00b7x_{2} + P(x,r^{k})", 10 + getW("F(x,rk)= \u00b7x12 + \u00b7x1 + \u00b7x22 + ", g) + 140, 59, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        TemplateUM.drawFormula(g, "P(x,r^{k})=", 10, 84, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        g.drawString("1", 10 + getW("P(x,rk)= ", g) + 3, 79);
        TemplateUM.drawFormula(g, "2r^{k}", 10 + getW("P(x,rk)= ", g), 97, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        g.drawLine(10 + getW("P(x,rk)= ", g), 80, 10 + getW("P(x,rk)= 2rk", g), 80);
        TemplateUM.drawFormula(g, "( x_{1} +", 10 + getW("P(x,rk)= 2rk ", g), 84, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        TemplateUM.drawFormula(g, ")^{2} - r^{k}ln [ -(", 10 + getW("P(x,rk)= 2rk ( x1 + ", g) + 35, 84, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        TemplateUM.drawFormula(g, "\u00b7x_{1} +", 10 + getW("P(x,rk)= 2rk ( x1 + )2 - rk ln[ - (", g) + 70, 84, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        TemplateUM.drawFormula(g, "\u00b7x_{2} +", 10 + getW("P(x,rk)= 2rk ( x1 + )2 - rk ln[ - (\u00b7x1 +", g) + 105, 84, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        TemplateUM.drawFormula(g, ")]", 10 + getW("P(x,rk)= 2rk ( x1 + )2 - rk ln [ - (\u00b7x1 + \u00b7x2 +", g) + 135, 84, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
        // The result of checking the entered coefficients arrives as flpr: 2 paints "right", 1
        // paints "wrong" and marks a mistake.
        btnProv.setVisible(true);
        btnProv.setLocation(430, 39);
        g.setColor(Color.red);
        btnProv.setText("Проверить");
        if (flpr == 2) {
          g.setColor(Color.blue);
          g.drawString("Правильно", 442, 84);
        } else if (flpr == 1) {
          g.drawString("Неправильно", 437, 84);
          flmist = 1;
        }
      }
      // Once the iterations start, the coefficient inputs from step 3 are hidden.
      if (step == 4) {
        txta.setVisible(false);
        txtb.setVisible(false);
        txtc.setVisible(false);
        txtd.setVisible(false);
        txte.setVisible(false);
        txtf.setVisible(false);
        txtj.setVisible(false);
        txth.setVisible(false);
      }
      // First sub-step of each cycle: the learner enters the penalty value r^k.
      if (iter % 6 == 0 && step > 3) {
        comment = "r^{" + Integer.toString(iter / 6) + "} = ";
        g.drawString("Найдём минимум смешанной вспомогательной функции с", 50, 59);
        g.drawString("помощью метода Ньютона", 10, 79);
        jrbForw.setVisible(false);
        jrbStop.setVisible(false);
        jlWrong.setVisible(false);
        // Only cycles 0..2 show the input and check button; later cycles just print r.
        if (iter / 6 <= 2) {
          btnProv.setVisible(true);
          btnProv.setLocation(430, 22);
          txtParam.setVisible(true);
          txtParam.setLocation(50 + getW("r0 = ", g), 24);
        } else {
          comment = "r^{" + Integer.toString(iter / 6) + "} = " + Double.toString(r);
        }
        if (flpr == 2) {
          g.setColor(Color.blue);
          g.drawString("Правильно", 215, 39);
          jrbForw.setEnabled(false);
          jrbStop.setEnabled(false);
        } else if (flpr == 1) {
          g.setColor(Color.red);
          g.drawString("Неправильно", 210, 39);
          flmist = 1;
        }
      }
      // Every sub-step reads the current iterate at index iter / 6.
      if (iter % 6 == 1) {
        findGrad(g, r, xPoints[iter / 6], yPoints[iter / 6]);
        txtParam.setVisible(false);
        btnProv.setVisible(false);
        txtParam.setText("");
      }
      if (iter % 6 == 2) {
        findMatr(g, r, xPoints[iter / 6], yPoints[iter / 6]);
      }
      // The next iterate is computed and stored during painting. Repainting this sub-step
      // recomputes the same values, because index iter / 6 does not change here.
      if (iter % 6 == 3) {
        jPanel3.flag = 1;
        findPixel(g, r, xPoints[iter / 6], yPoints[iter / 6]);
        xPoints[1 + iter / 6] = findNext(xPoints[iter / 6], yPoints[iter / 6], r, "x1");
        yPoints[1 + iter / 6] = findNext(xPoints[iter / 6], yPoints[iter / 6], r, "x2");
      }
      // Continuing is always the correct choice at this sub-step; choosing stop disables the next
      // button while it stays selected.
      if (iter % 6 == 4 && iter != 100) {
        comment = "Полученная точка (" + otsek(xPoints[1 + iter / 6]) + " ; " + otsek(yPoints[1 + iter / 6]) + " )";
        jrbForw.setVisible(true);
        jrbForw.setBounds(new Rectangle(55, 49, getW(jrbForw.getText(), g) + 30, 20));
        jrbStop.setBounds(new Rectangle(55, 69, getW(jrbStop.getText(), g) + 30, 20));
        jrbStop.setVisible(true);
        if (jrbForw.isSelected()) {
          g.setColor(Color.blue);
          g.drawString("Правильно", 400, 69);
          jrbForw.setEnabled(false);
          jrbStop.setEnabled(false);
          btnNext.setEnabled(true);
        }
        if (jrbStop.isSelected()) {
          g.setColor(Color.red);
          g.drawString("Неправильно", 395, 69);
          flmist = 1;
          btnNext.setEnabled(false);
        }
      }
      // Stopping test. checkEnd sets end, and the correct choice is continue when end is false and
      // stop when it is true; a wrong choice disables the next button.
      if (iter % 6 == 5) {
        comment = checkEnd(g);
        jrbForw.setVisible(true);
        jrbStop.setVisible(true);
        jrbForw.setBounds(new Rectangle(55, 49, getW(jrbForw.getText(), g) + 20, 20));
        jrbStop.setBounds(new Rectangle(55, 69, getW(jrbStop.getText(), g) + 20, 20));
        if (jrbForw.isSelected()) {
          if (!end) {
            g.setColor(Color.blue);
            g.drawString("Правильно", 400, 49);
            jrbForw.setEnabled(false);
            jrbStop.setEnabled(false);
            btnNext.setEnabled(true);
          } else {
            g.setColor(Color.red);
            g.drawString("Неправильно", 395, 49);
            btnNext.setEnabled(false);
            flmist = 1;
          }
        }
        if (jrbStop.isSelected()) {
          if (end) {
            g.setColor(Color.blue);
            g.drawString("Правильно", 400, 49);
            jrbForw.setEnabled(false);
            jrbStop.setEnabled(false);
            btnNext.setEnabled(true);
          } else {
            g.setColor(Color.red);
            g.drawString("Неправильно", 395, 49);
            btnNext.setEnabled(false);
            flmist = 1;
          }
        }
      }
      // Final state: shows the result checkbox and, when Ch is set, the result overlay, and
      // replaces the text with the solution point stored in the last cycle.
      if (end) {
        g.setColor(Color.black);
        jCheckBoxRezult.setBounds(new Rectangle(200, 74, 150, 23));
        jCheckBoxRezult.setVisible(true);
        jCheckBoxRezult.setEnabled(true);
        g.setColor(Color.black);
        g.drawLine(190, 59, 340, 59);
        g.drawLine(190, 60, 340, 60);
        if (Ch) {
          jPanel4.setVisible(true);
          jPanel4.setLocation(46, 70);
        } else {
          jPanel4.setVisible(false);
        }
        comment = "Точка \u0445* = x(r^{" + iter / 6 + "})=( " + otsek(xPoints[1 + iter / 6]) + " ; "
            + otsek(yPoints[1 + iter / 6]) + " ) является решением задачи";
        jrbForw.setVisible(false);
        jrbStop.setVisible(false);
      }
      // Step label as cycle.sub-step, both counted from 1: iter = 9 gives "2.4".
      if (step > 3 && iter != 100) {
        numb = Integer.toString(1 + iter / 6) + "." + Integer.toString(1 + iter % 6);
      }
      g.setColor(TemplateUM.ColorStep);
      g.setFont(TemplateUM.FontStep);
      if (step > 0) {
        g.drawString(numb + ".", 15, 39);
      }
      xST = 15;
      yST = 39;
      if (step >= 0) {
        // Hint box for the iteration number; fl is cleared right away, so it appears on this paint
        // only.
        if (fl == 2) {
          g.setColor(TemplateUM.ColorFon);
          g.fillRect(xST + 5, yST - 35, 93, 20);
          fl = 0;
          g.setColor(TemplateUM.Color_10_50_140);
          g.drawRect(xST + 5, yST - 35, 93, 20);
          fl = 0;
          TemplateUM.drawFormula(g, "Номер итерации", xST + 10, yST - 20, TemplateUM.FontDialog_0_11, TemplateUM.FontDialog_0_11);
        }
        if (fl == 3) {
          g.setColor(TemplateUM.ColorFon);
          g.fillRect(xST + 5 + 13, yST - 35, 69, 20);
          fl = 0;
          g.setColor(TemplateUM.Color_10_50_140);
          g.drawRect(xST + 5 + 13, yST - 35, 69, 20);
          fl = 0;
          TemplateUM.drawFormula(g, "Номер шага", xST + 10 + 13, yST - 20, TemplateUM.FontDialog_0_11, TemplateUM.FontDialog_0_11);
        }
      }
      g.setColor(TemplateUM.ColorSolution);
      g.setFont(TemplateUM.FontSolution);
      TemplateUM.drawFormula(g, comment, 50, 39, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
      TemplateUM.drawFormula(g, subcom, 10, 59, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
    }

  /**
   * Draws the Newton update x^{k+1} = x^k − (1/det)·[[t3, −t2], [−t2, t1]]·(d1, d2) = result, each
   * vector and matrix in its own bracket. All numbers come from findNext at (x, y) and are
   * formatted with otsekA.
   */
  private void findPixel(Graphics g, double r, double x, double y){

    String det=otsekA(findNext(x,y,r,"det"));
    String t1=otsekA(findNext(x,y,r,"t1"));
    String t2=otsekA(-findNext(x,y,r,"t2"));
    String t3=otsekA(findNext(x,y,r,"t3"));
    String ex=otsekA(findNext(x,y,r,"x1"));
    String ey=otsekA(findNext(x,y,r,"x2"));
    String d1=otsekA(findNext(x,y,r,"d1"));
    String d2=otsekA(findNext(x,y,r,"d2"));
    int k=0, l=0, l1=0,k1=0,k2=0;
    // k, l, l1, k1 and k2 are the pixel widths of the wider entry in each column (point, matrix
    // columns, gradient, result), and they size the brackets.
    if (getW(otsekA(x),g)> getW(otsekA(y),g)) k=getW(otsekA(x),g);
    else k=getW(otsekA(y),g);
    if (getW(t3,g)> getW(t2,g)) l=getW(t3,g);
    else l=getW(t2,g);

    if (getW(t1,g)> getW(t2,g)) l1=getW(t1,g);
    else l1=getW(t2,g);

    if (getW(d1,g)> getW(d2,g)) k1=getW(d1,g);
    else k1=getW(d2,g);

    if (getW(ex,g)> getW(ey,g)) k2=getW(ex,g);
    else k2=getW(ey,g);

    g.setColor(TemplateUM.ColorSolution);
    // Rounded rectangles 40 px tall form the brackets; their horizontal offsets add up the column
    // widths so each box follows the previous one.
    g.drawRoundRect(60+getW("x"+(1+iter/6)+"=",g)+5,29,k+10,40,20,20);
    g.drawRoundRect(65+getW("x"+(1+iter/6)+"=-"+det,g)+k+20,29,l+l1+35,40,20,20);
    g.drawRoundRect(65+getW("x"+(1+iter/6)+"=-"+det,g)+k+60+l+l1,29,k1+10,40,20,20);
    g.drawRoundRect(65+getW("x"+(1+iter/6)+"=-"+det+"=",g)+k+60+l+l1+k1+20,29,k2+10,40,20,20);
    // White lines over the top and bottom edges erase the straight parts of the rounded
    // rectangles, leaving bracket-shaped sides.
    g.setColor(Color.white);
    g.drawLine(60+getW("x"+(1+iter/6)+" =",g)+5,29,500,29);
    g.drawLine(60+getW("x"+(1+iter/6)+" =",g)+5,69,500,69);
    g.setColor(TemplateUM.ColorSolution);
    TemplateUM.drawFormula(g,"x^{"+(1+iter/6)+"}=",60,54,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
    TemplateUM.drawFormula(g,"-/{1,"+det+"}",60+getW("x"+(1+iter/6)+"=",g)+k+20,54,TemplateUM.FontSolution,TemplateUM.FontIndSolution);

    // The narrower of two stacked entries is shifted right by half the width difference, which
    // centres it under the wider one.
    if (k==getW(otsekA(x),g)) {
    g.drawString(otsekA(x),60+getW("x"+(1+iter/6)+"=",g)+10,44);}
    else {
    g.drawString(otsekA(x),60+getW("x"+(1+iter/6)+"=",g)+10+(k/2-getW(otsekA(x),g)/2),44);}

    if (k==getW(otsekA(y),g)) {
    g.drawString(otsekA(y),60+getW("x"+(1+iter/6)+"=",g)+10,64);}

    else {
    g.drawString(otsekA(y),60+getW("x"+(1+iter/6)+" =",g)+10+(k/2-getW(otsekA(y),g)/2),64);}


    // The matrix is printed with t2 negated, as the off-diagonal of the inverse Hessian.
    g.drawString(t3,65+getW("x"+(1+iter/6)+"=-"+det,g) + k+25, 44);
    g.drawString(t2,65+getW("x"+(1+iter/6)+"=-"+det,g) + k+25, 64);
    g.drawString(t2,65+getW("x"+(1+iter/6)+"=-"+det,g) + k + 50 + l, 44);
    g.drawString(t1,65+getW("x"+(1+iter/6)+"=-"+det,g) + k + 50 + l, 64);
    if (k1==getW(d1,g))  g.drawString(d1,65+getW("x"+(1+iter/6)+"=-"+det,g) + k + 65 + l+l1, 44);
    else g.drawString(d1,65+getW("x"+(1+iter/6)+"=-"+det,g) + k + 65 + l+l1+(k1/2-getW(d1,g)/2), 44);
    if (k1==getW(d2,g))  g.drawString(d2,65+getW("x"+(1+iter/6)+"=-"+det,g) + k + 65 + l+l1, 64);
    else g.drawString(d2,65+getW("x"+(1+iter/6)+"=-"+det,g) + k + 65 + l+l1+(k1/2-getW(d2,g)/2), 64);

    g.drawString("=",65+getW("x"+(1+iter/6)+"=-"+det,g) + k + 60 + l+l1+k1+15, 54);
    if (k2==getW(ex,g)) g.drawString(ex,65+getW("x"+(1+iter/6)+"=-"+det+"=",g) + k + 60 + l+l1+k1+10+15, 44);
    else g.drawString(ex,65+getW("x"+(1+iter/6)+"=-"+det+"=",g) + k + 60 + l+l1+k1+10+15+(k2/2-getW(ex,g)/2), 44);
    if (k2==getW(ey,g)) g.drawString(ey,65+getW("x"+(1+iter/6)+"=-"+det+"=",g) + k + 60 + l+l1+k1+10+15, 64);
    else g.drawString(ey,65+getW("x"+(1+iter/6)+"=-"+det+"=",g) + k + 60 + l+l1+k1+10+15+(k2/2-getW(ey,g)/2), 64);
    }

    /**
     * Lays out the Hessian as a matrix of second-derivative symbols, then "=" and a bracketed
     * numeric matrix. l and l1 are the widths of the wider entry in each numeric column and size
     * the second bracket.
     */
    private void findMatr(Graphics g, double r, double x, double y){
      int l=0,l1=0;
      if ((getW(otsekA(findNext(x,y,r,"t1")),g) > getW(otsekA(findNext(x,y,r,"t2")),g))) l=getW(otsekA(findNext(x,y,r,"t1")),g);
      else l=getW(otsekA(findNext(x,y,r,"t2")),g);
      if ((getW(otsekA(findNext(x,y,r,"t3")),g) > getW(otsekA(findNext(x,y,r,"t2")),g))) l1=getW(otsekA(findNext(x,y,r,"t3")),g);
      else l1=getW(otsekA(findNext(x,y,r,"t2")),g);
    g.setColor(TemplateUM.ColorSolution);
    g.drawRoundRect(45,29,5+getW("∂2 F(x,r"+(iter/6)+")",g)*2+35,60,25,25);
    g.drawRoundRect(50+getW("∂2 F(x,r"+(iter/6)+")",g)*2+getW("=",g)+50,29,10+l+l1+25,60,25,25);
    g.setColor(Color.white);
    // Same trick as in findPixel: white lines remove the top and bottom edges of the rounded
    // boxes.
    g.drawLine(50,29,400,29);
    g.drawLine(50,89,400,89);
    g.setColor(TemplateUM.ColorSolution);
    g.setFont(TemplateUM.FontSolution);
    g.drawString("=",50+getW("∂2 F(x,r"+(iter/6)+")",g)*2+43,69);
    TemplateUM.drawFormula(g,"\u2202^{2} F(x,r^{"+(iter/6)+"})",55,39,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
    g.drawLine(55,40,55+getW("∂2 F(x,r"+(iter/6)+")",g),40);
    TemplateUM.drawFormula(g,"∂ x_{1}^{2}",65,55,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
    TemplateUM.drawFormula(g,"\u2202^{2} F(x,r^{"+(iter/6)+"})",55,77,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
    g.drawLine(55,78,55+getW("∂2 F(x,r"+(iter/6)+")",g),78);
    TemplateUM.drawFormula(g,"∂x_{2} ∂x_{1}",65,93,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
    TemplateUM.drawFormula(g,"\u2202^{2} F(x,r^{"+(iter/6)+"})",55+getW("∂2 F(x,r"+(iter/6)+")",g)+20,39,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
    g.drawLine(55+getW("∂2 F(x,r"+(iter/6)+")",g)+20,40,55+2*getW("∂2 F(x,r"+(iter/6)+")",g)+20,40);
    TemplateUM.drawFormula(g,"∂x_{1} ∂x_{2}",55+getW("∂2 F(x,r"+(iter/6)+")",g)+20,55,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
    TemplateUM.drawFormula(g,"\u2202^{2} F(x,r^{"+(iter/6)+"})",55+getW("∂2 F(x,r"+(iter/6)+")",g)+20,77,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
    g.drawLine(55+getW("∂2 F(x,r"+(iter/6)+")",g)+20,78,55+2*getW("∂2 F(x,r"+(iter/6)+")",g)+20,78);
    TemplateUM.drawFormula(g,"∂ x_{2}^{2}",55+getW("∂2 F(x,r"+(iter/6)+")",g)+25,93,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
    g.drawString(otsekA(findNext(x,y,r,"t1")),50+getW("∂2 F(x,r"+(iter/6)+")",g)*2+getW("=",g)+60,47);
    g.drawString(otsekA(findNext(x,y,r,"t2")),50+getW("∂2 F(x,r"+(iter/6)+")",g)*2+getW("=",g)+60,79);
    g.drawString(otsekA(findNext(x,y,r,"t3")),50+getW("∂2 F(x,r"+(iter/6)+")",g)*2+getW("=",g)+80+l,79);
    g.drawString(otsekA(findNext(x,y,r,"t2")),50+getW("∂2 F(x,r"+(iter/6)+")",g)*2+getW("=",g)+80+l,47);
    }

 /**
  * Wraps negatives in parentheses for substitution into products: −4 gives "(-4)" and 10 gives
  * "10".
  */
 public String chislo(Graphics g, double q) {
      String fx = "";

          if (q < 0) {fx = fx + "(-" + okrug(Math.abs(q))+")";}

            else  { fx = fx + okrug(Math.abs(q));}

      return fx;
    }



    /**
     * Writes both gradient components with the current point and coefficients substituted in,
     * ending each line with the value findNext returns for d1 or d2. Negative numbers go through
     * chislo or otsek, so they appear in parentheses inside products.
     */
    private void findGrad(Graphics g, double r, double x, double y){
      TemplateUM.drawFormula(g,"∂ F(x,r^{k})" ,50,39,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
      g.drawLine(50,40,50+getW("∂ F(x,rk)",g),40);
      TemplateUM.drawFormula(g,"∂ x_{1}" ,55,52,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
      TemplateUM.drawFormula(g,"= " + chislo(g, 2*a) + "\u00b7" + otsek(x)+func( b, 0,"") +
        " + /{1,"+otsek(r)+"}\u00b7("+otsek(x)+func( f, 0,"")+") + /{"+func( et, 1,"")+ "," + chislo(g,et)+"\u00b7"+otsek(x)+" + " + chislo(g, j)+"\u00b7" +otsek(y)  +func( h, 0,"")+"} = "+otsekA(findNext(x,y,r,"d1")),50+getW("∂ F(x,rk) ",g),39,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
      TemplateUM.drawFormula(g,"∂ F(x,r^{k})" ,50,74,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
      g.drawLine(50,75,50+getW("∂ F(x,rk)",g),75);
      TemplateUM.drawFormula(g,"∂ x_{2}" ,55, 87,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
      TemplateUM.drawFormula(g,"= " + chislo(g, 2*c) + "\u00b7" + otsek(y)+func( d, 0,"")
      + " + /{" + func( j, 1,"")+ "," + chislo(g,et)+"\u00b7"+otsek(x)+" + " + chislo(g, j)+"\u00b7" +otsek(y)+  func( h, 0,"")+"} = "+otsekA(findNext(x,y,r,"d2")),50+getW("∂ F(x,rk) ",g),74,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
    }

    /**
     * Truncates, without rounding, the okrug text of |x| to k characters: 5, or 7 when |x| > 10,
     * or 8 when |x| > 100. For example, 51.33333 becomes "51.3333" and 3.14159 becomes "3.141".
     * Negative values are wrapped as "(-text)" for use inside products.
     */
    private String otsek(double x){
    String text = "";
    int k=5;
    if (Math.abs(x)>10) k=7;
    if (Math.abs(x)>100) k=8;
    text = okrug(Math.abs(x));
    if (text.length()>k) {text = okrug(Math.abs(x)).substring(0,k); if (text.substring(k-4,k).compareTo("0000")==0) {text = text.substring(0,k-4) + "01";} }
    else {text = okrug(Math.abs(x));}
    if (x<0) {return "(-"+text+")";}
    return text;
  }

    /**
     * Same truncation as otsek, but a negative value gets a bare leading minus, for numbers that
     * stand alone.
     */
    private String otsekA(double x){
    String text = "";
    int k=5;
    if (Math.abs(x)>10) k=7;
    if (Math.abs(x)>100) k=8;
    text = okrug(Math.abs(x));
    if (text.length()>k) {text = okrug(Math.abs(x)).substring(0,k); if (text.substring(k-4,k).compareTo("0000")==0) {text = text.substring(0,k-4) + "01";} }
    else {text = okrug(Math.abs(x));}
    if (x<0) {return "-"+text;}
    return text;
  }

    /**
     * Stopping test: p is built from r, f, et, j, h and the point x^{k+1} this cycle found, and is
     * compared with eps. Once p < eps it sets the shared end flag, which stays set until aNew
     * clears it; the returned text becomes the comment for sub-step 5.
     */
    private String checkEnd(Graphics g) {
      double xt = xPoints[1 + iter / 6], yt = yPoints[1 + iter / 6];
      double p = Math.abs((xt + f) / 2 * r - r * Math.log(Math.abs(-et * xt - j * yt - h)));
      if (p < eps) {
        end = true;
      }
      if (p < eps) {
        return "P(x(r^{" + Integer.toString(iter / 6) + "}),r^{" + Integer.toString(iter / 6) + "}) = "
            + otsekA(p) + " < ε = " + Double.toString(eps) + ", значит:";
      }
      return "P(x(r^{" + Integer.toString(iter / 6) + "}),r^{" + Integer.toString(iter / 6) + "}) = "
          + otsekA(p) + " > ε =" + okrug(eps) + ", значит:";
    }
  }


  /**
   * Paints the static part of the screen: the task statement built from the current coefficients,
   * the boxes for plot, values, formulas and scale, and the general form of F. At step 3 that
   * formula is drawn in red with an arrow pointing at it.
   */
  class Panel_mypaint extends JPanel {
    private double xt = 0.0, yt = 0.0;


    Panel_mypaint() {
    }

    private void paintPixel(Graphics g, String text, String sub, int x, int y, int flags) {
      if (flags==1){ g.setColor(TemplateUM.ColorRed); } else { g.setColor(TemplateUM.ColorDRed); }
      g.fillOval(x, y, 4, 4);
      HighIndex(g,text,sub,x+4,y+10);
    }

    private void paintR(Graphics g) {
      HighIndex(g, "r", "k+1", 305, 265);
      HighIndex(g, "r", "k", 345, 260);
      g.drawString("C", 344, 274);
      g.drawString("=", 332, 265);
      g.drawLine(342, 261, 356, 261);
    }

    /**
     * The red colour at step 3 draws attention to F while the learner fills in its coefficients in
     * Panel_comment.
     */
    private void paintF(Graphics g, boolean flag) {
      g.setColor(TemplateUM.ColorFormula);
      if (flag){g.setColor(Color.red);};

      TemplateUM.drawFormula(g,"F(x,r^{k}) = f(x) + P(x(r^{k}),r^{k})",297,217);
      TemplateUM.drawFormula(g,"P(x(r^{k}),r^{k})=",297,247);
      g.drawString("1",294+getW("P(x(rk),rk)= ",g)+3,242);
      TemplateUM.drawFormula(g,"2r^{k}",294+getW("P(x(rk),rk)= ",g),255);
      TemplateUM.drawFormula(g,"sum{j=1,m}g_{j}^{2}(x)-r^{k}sum{j=m+1,p}ln[-g_{j}(x)]",294+getW("P(x(rk),rk)= 2rk ",g),247);
     g.drawLine(294+getW("P(x(rk),rk)= ",g),242,294+getW("P(x(rk),rk)= 2rk",g),242);
    }

    private String okrug(double ch) {
      String text = "";
      if ((int) ch == ch) {
        text = "" + (int) ch;
      }
      else {
        text = "" + ch;
      }
      return text;
    }

      /**
       * Same rules as Panel_comment.func but with spaces around the sign, so func(−4, 0, "x_{2}")
       * gives " - 4·x_{2}"; used for the task line.
       */
      private String func(double q, int nach,String w) {
      String fx = "";
      int flfx=0;
      if (q != 0) {
        if (nach!=1){
          if (q<0){if(q!=-1){fx = fx + " - " + okrug(Math.abs(q));flfx=1;}else {fx = fx + " - ";}}
            else { if(q!=1){fx = fx + " + " + okrug(Math.abs(q));flfx=1;}else {fx = fx + " + ";}}}
        else {
          if (q < 0) {if(q!=-1){fx = fx + " - " + okrug(Math.abs(q));flfx=1;}else {fx = fx + " - ";}}

          else  { if(q!=1){fx = fx + okrug(Math.abs(q));flfx=1;}}
        }
         if(w!=""){if (flfx==0) {fx = fx+w;} else {fx = fx + "·"+w;}}
         if (w=="" && Math.abs(q)==1) {fx = fx + okrug(Math.abs(q));}
      }
      return fx;
    }
 private int getW(String text , Graphics g){return g.getFontMetrics().stringWidth(text);}

private void paintFHelp(Graphics g){

      g.setColor(TemplateUM.ColorFormula);
      TemplateUM.drawFormula(g,"F(x,r^{k}) = f(x) + P(x{r^{k},r^{k})",297,217);
      g.drawString("P(x,r^{k}) = ",297, 247);
  }

  private void checkReg(Graphics g) {
        FontMetrics Fm = g.getFontMetrics();
           g.setFont(new Font("Dialog", Font.BOLD, 14));
           g.drawString("g (x) = ",305, 255);
           g.drawString(et+"*x     ",305+Fm.stringWidth("g  (x) = "),255);
           g.drawString(symb(j)+"*x      ",305+Fm.stringWidth("g  (x) = "+et+"*x  "),255);
           g.drawString(symb(h),305+Fm.stringWidth("g  (x) = "+et+"*x     "+j+"*x "),255);
           g.drawString("≤ 0",456,255);
           g.setFont(new Font("Dialog", Font.BOLD, 10));
           g.drawString("2",313,260);
           g.drawString("1",305+Fm.stringWidth("g  (x) = "+et+"*x  ")-9,260);
           g.drawString("2",305+Fm.stringWidth("g  (x) = "+et+"*x    "+j+"*x "),260);
      }

  /**
   * Draws a red arrow whose tip is at (x, y), coming from about 20 px up and to the left: a
   * doubled diagonal shaft plus short horizontal and vertical strokes that thicken the head.
   */
  private void strelka(int x, int y, Graphics g) {
    g.setColor(Color.red);
    g.drawLine(x-19, y-20, x, y-1);
    g.drawLine(x-19, y-19, x, y);
    g.drawLine(x-9, y, x, y);
    g.drawLine(x-7, y-1, x, y-1);
    g.drawLine(x-5, y-2, x, y-2);
    g.drawLine(x, y-10, x, y);
    g.drawLine(x-1, y-8, x-1, y);
    g.drawLine(x-2, y-5, x-2, y);
  }

    public void paintComponent(Graphics g) {
      super.paintComponent(g);
      // Reloads the coefficients from vrt on every paint, so a change of vrt shows up on the next
      // repaint.
      newFunc();
      x0 = 40;
      y0 = 200;
             paintFormulae(g);

            if (step==3){
                   paintF(g, true);
                   strelka(292,211,g);
       }
          else {
                  paintF(g, false);
       }
      }

  /**
   * Clears and outlines the four white boxes, then writes the titles, the task and the given
   * values.
   */
  private void paintFormulae(Graphics g){

    g.setColor(new Color(255, 255, 255));
    g.fillRect(0, 87, 269, 230);
    g.fillRect(287, 87, 250, 90);
    g.fillRect(287, 197, 250, 67);
    g.fillRect(287, 284, 250, 33);
    g.setColor(new Color(157, 187, 255));
    g.drawRect(0, 87, 269, 230);
    g.drawRect(287, 87, 250, 90);
    g.drawRect(287, 197, 250, 67);
    g.drawRect(287, 284, 250, 33);
    g.setColor(TemplateUM.ColorSubTitle);
    g.setFont(TemplateUM.FontSubTitle);
       g.drawString("Задача:", 5, 20);
    g.drawString("Графическая иллюстрация:",10,84);
    g.drawString("Величины:",292,84);
    g.drawString("Формулы:",292,194);
    g.drawString("Масштаб:",292,281);
    g.drawString("Решение:", 5, 334);
    g.setFont(TemplateUM.FontSolution);
    g.setColor(TemplateUM.ColorSolution);
    // The task line is assembled term by term with func. Variant 0 reads "f(x) = 5·x1² − x1 + x2²
    // − 4·x2".
    TemplateUM.drawFormula(g, "Найти минимум функции  f(x) = " + func(a, 1, "x_{1}^{2}") + func(b, 0, "x_{1}")
        + func(c, 0, "x_{2}^{2}") + func(d, 0, "x_{2}") + "  при", 60, 20, TemplateUM.FontSolution,
        TemplateUM.FontIndSolution);
    TemplateUM.drawFormula(g, "ограничениях  g_{1}(x) = x_{1}" + func(f, 0, "") + "= 0  и  g_{2}(x) = "
        + func(et, 1, "x_{1}") + func(j, 0, "x_{2}") + func(h, 0, "") + " ≤ 0", 60, 40, TemplateUM.FontSolution,
        TemplateUM.FontIndSolution);
    TemplateUM.drawFormula(g, "комбинированным методом штрафных функций", 60, 60, TemplateUM.FontSolution,
        TemplateUM.FontIndSolution);
    g.setFont(TemplateUM.FontFormula);
    // The values box shows the start point from xPoints[0], the fixed r^0 = 1 and C = 4, and the
    // current eps.
    TemplateUM.drawFormula(g, "x^{0}= ( " + okrug(xPoints[0]) + "; " + okrug(yPoints[0])
        + " )^{T}-  начальная точка", 297, 107);
    TemplateUM.drawFormula(g, "r^{0}= 1 - параметр штрафа", 297, 127);
    TemplateUM.drawFormula(g, "\u0421 = 4 - число для уменьшения r^{k}", 297, 147);
    TemplateUM.drawFormula(g, "ε = " + okrug(eps) + " - малое число", 297, 167);
    // Panel_result disables the zoom buttons while the overlay is shown; they are enabled again
    // here once the run has ended and Ch is false.
    if (end && !Ch) {
      btnPlus.setEnabled(true);
      btnMinus.setEnabled(true);
      btnRight.setEnabled(true);
      btnLeft.setEnabled(true);
      btnDown.setEnabled(true);
      btnUp.setEnabled(true);
    }
  }
    private String symb(int z){String text=""; if (z>0) {text="+ " + Integer.toString(z);} else{text="- " + Integer.toString(Math.abs(z));}; return text;}
    private String symb(double z){String text=""; if (z>0) {text="+ " + Double.toString(z).substring(0,6);} else{text="- " + Double.toString(Math.abs(z)).substring(0,8);}; return text;}
    private void findPix(Graphics g){
      g.setFont(new Font("Dialog", Font.BOLD, 14));
      HighIndex(g,"x","k+1",305,270);
      g.drawString("=    -   ",332,270);
      HighIndex(g,"x","k",342,270);
      HighIndex(g,"x","k",529,270);
      HighIndex(g,"r","k",544,270);
      g.setColor(new Color(0,0,80));
      g.setFont(new Font("Dialog", Font.PLAIN, 68));
      g.drawString("(",362,283); g.drawString(")",490,283);
      g.setColor(Color.white);
      g.drawString("(",364,283); g.drawString(")",492,283);
      g.setColor(new Color(0,0,80));
      g.setFont(new Font("Dialog", Font.BOLD, 12));
      g.drawString("-1",500,242);
      g.drawString("∂  F(x, r  )    ∂   F(x, r  )",379,248);
      g.drawString("∂ x               ∂ x  x ",392,263);
      g.drawLine(380,250,425,250);
      g.drawLine(448,250,493,250);
      g.drawString("* F'(    ,     )",508,270);
      g.drawString("∂  F(x, r  )    ∂   F(x, r  )",379,283);
      g.drawString("∂ x  x           ∂ x",392,298);
      g.drawLine(380,285,425,285);
      g.drawLine(448,285,493,285);
      g.setFont(new Font("Dialog", Font.BOLD, 10));
      g.drawString("2         k        2          k",386,243);
      g.drawString("1                   1  2",407,267);
      g.drawString("2",409,260);
      g.drawString("2",471,294);
      g.drawString("2         k        2          k",386,278);
      g.drawString("2  1               2",407,302);
    }

    private String otsek(double x){
    String text = "";
    int k=6;
    if (x>10) k=7;
    if (x>100) k=8;
    text = Double.toString(Math.abs(x));
    if (text.length()>k) {text = Double.toString(Math.abs(x)).substring(0,k); if (text.substring(k-4,k).compareTo("0000")==0) {text = text.substring(0,k-4) + "01";} }
    if (x<0) {return "( - "+text+" )";}
    return text;
  }

    private String otsekA(double x){
    String text = "";
    int k=6;
    if (x>10) k=7;
    if (x>100) k=8;
    text = Double.toString(Math.abs(x));
    if (text.length()>k) {text = Double.toString(Math.abs(x)).substring(0,k); if (text.substring(k-4,k).compareTo("0000")==0) {text = text.substring(0,k-4) + "01";} }
    if (x<0) {return " - "+text;}
    return text;
  }

}

  /**
   * Returns the run to its first Newton cycle: r = 1, end cleared, iter 0, coefficients reloaded
   * from vrt, error counters zeroed, answer fields cleared, re-enabled and hidden, and the next
   * button enabled. step, op, vrt and the stored iterates are not changed here.
   */
  final void aNew() {
    r = 1.0;
    end = false;
    iter = 0;
    answer = true;
    newFunc();
    // Resets the error counters that Panel_result reads.
    mist_calc = 0;
    mist_under = 0;
    txtParam.setVisible(false);
    jrbForw.setVisible(false);
    jrbStop.setVisible(false);
    btnProv.setVisible(false);
    btnNext.setEnabled(true);
    txta.setText("");
    txtb.setText("");
    txtc.setText("");
    txtd.setText("");
    txtf.setText("");
    txte.setText("");
    txtj.setText("");
    txth.setText("");
    txtParam.setText("");
    txta.setEnabled(true);
    txtb.setEnabled(true);
    txtc.setEnabled(true);
    txtd.setEnabled(true);
    txte.setEnabled(true);
    txtf.setEnabled(true);
    txtj.setEnabled(true);
    txth.setEnabled(true);
    txta.setVisible(false);
    txtb.setVisible(false);
    txtc.setVisible(false);
    txtd.setVisible(false);
    txte.setVisible(false);
    txtf.setVisible(false);
    txtj.setVisible(false);
    txth.setVisible(false);
  }


  /**
   * Score overlay with a close box in its top-right corner. It draws only while Ch is set, and
   * while shown it disables the zoom buttons.
   */
  class Panel_result extends JPanel {

    Panel_result() {
    }
    public void paintComponent(Graphics g) {
      super.paintComponent(g);
      int x = 0, y = 0;
      // Calculation and understanding errors come from the applet-level counters; knowledge and
      // application errors are always 0 here.
      int kolmist_calk = mist_calc, kolmist_under = mist_under, kolmist_knowledge=0,kolmist_use=0;
        if (Ch) {
          btnPlus.setEnabled(false);
          btnMinus.setEnabled(false);
          btnRight.setEnabled(false);
          btnLeft.setEnabled(false);
          btnDown.setEnabled(false);
          btnUp.setEnabled(false);

        g.setColor(new Color(190, 190, 190));

        // A grey rectangle offset by (3, 7) behind the white box gives it a shadow.
        g.fillRect(x+3, y+7, 436, 172);
    g.setColor(new Color(255, 255, 255));
    g.fillRect(x, y, 436, 172);
    g.setColor(new Color(247, 247, 255));
    // Close box: a 15 px square with a drawn cross.
    g.fillRect(x + 421, y, 15, 15);
    g.setColor(Color.blue);
    g.drawRect(x, y, 436, 172);
    g.drawRect(x + 421, y, 15, 15);
    g.drawLine(x + 421, y, x + 421 + 15, y + 15);
    g.drawLine(x + 421, y + 15, x + 421 + 15, y);


    g.setColor(new Color(180, 0, 80));
    g.setFont(new Font("SansSerif", Font.BOLD | Font.ITALIC, 13));
    g.drawString("Ваш результат:", x + 169, y + 19);
    // Correct answers are the question count minus all counted errors.
    int RightAnswer =  Vopros - (kolmist_calk + kolmist_under + kolmist_knowledge + kolmist_use);
    g.setColor(new Color(0, 0, 80));
    g.setFont(new Font("SansSerif", Font.BOLD | Font.ITALIC, 14));
    g.drawString("Количество вопросов: " + Vopros, x + 135, y + 39);
    g.drawString("Количество правильных ответов: " + RightAnswer, x + 90, y + 59);
    g.drawString("Количество допущенных ошибок :", x + 92, y + 79);
    g.drawString("- на знание:           " + kolmist_knowledge, x + 147,y + 94);
    g.drawString("- на понимание:    " + kolmist_under, x + 147, y + 109);
    g.drawString("- на вычисление: " + kolmist_calk, x + 147, y + 124);
    g.drawString("- на применение: " + kolmist_use, x + 147, y + 139);
        g.setColor(new Color(0, 0, 80));
    // The guard avoids dividing by zero and shows 0% for impossible counts. Otherwise int division
    // gives the percentage: 8 questions with 2 errors gives 6 right and 600 / 8 = 75%.
    if (Vopros == 0 | RightAnswer > Vopros)
      g.drawString("Результат выполнения упражнения: 0%", x + 70, y + 162);
    else {
      g.drawString("Результат выполнения упражнения: " + ((RightAnswer * 100) / Vopros) +
                   "%", x + 70, y + 162);
    }
      }}}
}
