/*
 * Shows an applet that walks through a worked example of the combined penalty-function method:
 * minimizing x1²+x2² subject to an equality and an inequality constraint. The step counter sh and
 * the iteration counter DrawPanelCM.it are advanced and rewound by the arrow buttons. On each
 * repaint they decide which explanatory text, red arrows and red formulas the lower panel draws.
 * The upper panel draws the fixed problem statement. Zoom and pan buttons change the scale and
 * center held in DrawPanelCM, and a mouse-motion listener sets fl so the next paint shows a hint
 * box over the step label.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JPanel;

public class PrimCombMet extends JApplet{
	JButton btnNext = new JButton();
	JButton btnNew = new JButton();
	JButton btnPrev = new JButton();
	JButton btnLeft = new JButton();
	JButton btnRight = new JButton();
	JButton btnPlus = new JButton();
	JButton btnUp = new JButton();
	JButton btnDown = new JButton();
	JButton btnMinus = new JButton();

	Panel_mypaint jPanel1 = new Panel_mypaint(this);
	Panel_mypaint2 jPanel2 = new Panel_mypaint2(this);

	/**
	 * Loop counter for the level lines; it is a field because Panel_mypaint drives the loop
	 * through the applet reference.
	 */
	public int i;
	/**
	 * sh is the step of the walkthrough, from 0 up to 8. fl selects a hover hint: 2 for the
	 * iteration box, 3 for the step box, 0 for none.
	 */
	public int sh = 0, fl = 0;
	/**
	 * xST and yST hold where the step label was last drawn. They are set on every paint of jPanel1
	 * and read by the mouse listener, and they stay 0 until the first paint.
	 */
	int xST, yST, xSt1, ySt1;

	/**
	 * Paints the top strip: a centered title, the two-line problem statement and the subheadings
	 * for the illustration and the values column.
	 */
	static class Panel_mypaint2 extends JPanel {
		private final PrimCombMet applet;

		Panel_mypaint2(PrimCombMet applet) {
			this.applet = applet;
		}

		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			g.setFont(TemplateUM.FontTitle);
			g.setColor(TemplateUM.ColorTitle);
			g.drawString("Пример", getWidth() / 2 - applet.getW("Пример", g) / 2, 20);
			g.setColor(TemplateUM.ColorSolution);
			TemplateUM.drawFormula(g, "Найти минимум функции  f(x)=x_{1}^{2}+x_{2}^{2} при ограничениях g_{1}(x)=x_{1}-1=0,", 60, 45, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
			// Centering measures the string with the _{...} markup removed, because getW counts
			// every character it is given.
			TemplateUM.drawFormula(g, "g_{2}(x)=x_{1}+x_{2}-2\u22640 комбинированным методом штрафных функций", getWidth() / 2 - applet.getW("g2(x)=x1+x2-2\u22640 комбинированным методом штрафных функций", g) / 2, 65, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
			g.setColor(TemplateUM.ColorSubTitle);
			g.setFont(TemplateUM.FontSubTitle);
			g.drawString("Задача:", 5, 45);
			g.drawString("Графическая иллюстрация:", 5, 87);
			g.drawString("Величины:", 373, 87);
		}
	}

	/**
	 * Paints the plot, the formula column, the scale box and the solution text, all chosen from
	 * sh, fl and DrawPanelCM.it.
	 */
	static class Panel_mypaint extends JPanel {
		private final PrimCombMet applet;

		Panel_mypaint(PrimCombMet applet) {
			this.applet = applet;
		}

		// Draws a red arrow whose tip is at (x, y)
		private void strelka(int x, int y, Graphics g) {
			g.setColor(Color.red);
			g.drawLine(x - 19, y - 20, x, y - 1);
			g.drawLine(x - 19, y - 19, x, y);
			g.drawLine(x - 9, y, x, y);
			g.drawLine(x - 7, y - 1, x, y - 1);
			g.drawLine(x - 5, y - 2, x, y - 2);
			g.drawLine(x, y - 10, x, y);
			g.drawLine(x - 1, y - 8, x - 1, y);
			g.drawLine(x - 2, y - 5, x - 2, y);
		}

		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			// drawLevelLine takes no Graphics, so the current one must be handed to LevelLinesCM
			// before the loop below.
			LevelLinesCM.setGraphics(g);
			// White boxes, in order: formula column, formulas, plot area, solution text, scale
			// controls; the same rectangles are outlined in blue afterwards.
			g.setColor(Color.white);
			g.fillRect(368, 0, 185, 130);
			g.fillRect(368, 150, 185, 80);
			g.fillRect(0, 0, 350, 280);
			g.fillRect(0, 300, 553, 105);
			g.fillRect(368, 250, 185, 30);
			DrawPanelCM.drawAxes(g, applet.sh);
			g.setColor(new Color(157, 187, 255));
			g.drawRect(368, 0, 185, 130);
			g.drawRect(368, 150, 185, 80);
			g.drawRect(0, 0, 350, 280);
			g.drawRect(0, 300, 553, 105);
			g.drawRect(368, 250, 185, 30);
			// Four level values, 0.5, 0.9, 1.3 and 1.7, are drawn for i = 1 to 4.
			for (applet.i = 1; applet.i <= 4; applet.i++)
			{
				LevelLinesCM.drawLevelLine(0.4 * applet.i + 0.1, 0.4 * applet.i + 0.1);
			}
			g.setColor(new Color(180, 0, 60));
			applet.paintFormula(g);
			g.setFont(TemplateUM.FontStep);
			g.setColor(TemplateUM.ColorStep);
			// Label is "iteration.step" with the iteration shown from 1; above step 5 one is
			// subtracted, so it=1 and sh=7 print "2.6" while sh=4 prints "2.4".
			if (applet.sh == 8 || applet.sh > 5) g.drawString(DrawPanelCM.it + 1 + "." + (applet.sh - 1), 8, 320); else
				g.drawString(DrawPanelCM.it + 1 + "." + applet.sh, 8, 320);
			// Recorded so the mouse listener can hit-test the two parts of the label on later
			// moves.
			applet.xST = 8;
			applet.yST = 320;
			if (applet.sh >= 0) {
				// The hint is drawn once and fl is cleared, so it vanishes on the next repaint
				// unless the mouse is still over the label.
				if (applet.fl == 2) {
					g.setColor(TemplateUM.ColorFon);
					g.fillRect(applet.xST + 5, applet.yST - 35, 93, 20);
					applet.fl = 0;
					g.setColor(TemplateUM.Color_10_50_140);
					g.drawRect(applet.xST + 5, applet.yST - 35, 93, 20);
					applet.fl = 0;
					TemplateUM.drawFormula(g, "Номер итерации", applet.xST + 10, applet.yST - 20, TemplateUM.FontDialog_0_11, TemplateUM.FontDialog_0_11);
				}
				// The step hint box sits 13 pixels right of the iteration box, matching the second
				// hit zone in the listener.
				if (applet.fl == 3) {
					g.setColor(TemplateUM.ColorFon);
					g.fillRect(applet.xST + 5 + 13, applet.yST - 35, 69, 20);
					applet.fl = 0;
					g.setColor(TemplateUM.Color_10_50_140);
					g.drawRect(applet.xST + 5 + 13, applet.yST - 35, 69, 20);
					applet.fl = 0;
					TemplateUM.drawFormula(g, "Номер шага", applet.xST + 10 + 13, applet.yST - 20, TemplateUM.FontDialog_0_11, TemplateUM.FontDialog_0_11);
				}
			}
			g.setColor(TemplateUM.ColorSolution);
			g.setFont(TemplateUM.FontSolution);
			// Only steps 0 to 3 print text here; steps 5 and 7 just place arrows, aimed a few
			// pixels above the formula rows they point at.
			if (applet.sh == 0)
				g.drawString("Построим линии уровня функции f(x).", 40, 320);
			if (applet.sh == 1) {
				TemplateUM.drawFormula(g, "Построим ограничение g_{1} = x_{1} - 1 = 0.", 40, 320, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
				strelka(373, 12, g);
			}
			if (applet.sh == 2) {
				TemplateUM.drawFormula(g, "Построим ограничение g_{2} = x_{1} + x_{2} - 2 \u2264 0.", 40, 320, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
				strelka(373, 29, g);
			}
			if (applet.sh == 3) {
				TemplateUM.drawFormula(g, "Построим допустимую область, возьмём точку  x^{0} = ( 0.5 ; 0.25 )^{T}.", 40, 320, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
				TemplateUM.drawFormula(g, "Положим  k = 0, r^{0} = 1, C = 4 и \u03b5 = 0.05.", 15, 340, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
				strelka(373, 51, g);
			}
			if (applet.sh == 7) {
				strelka(373, 217, g);
				strelka(373, 115, g);
			}
			if (applet.sh == 5) {
				strelka(373, 165, g);
			}
		}
	}

	public void init() {
		// Plot region 350 by 280 at scale 140 with center (40, 200); btnNew repeats these values
		// to reset the view.
		LevelLinesCM.init(0, 0, 350, 280, 140, 40, 200, new Color(0, 0, 150));
		// Null layout, so every component is placed by its setBounds rectangle.
		getContentPane().setLayout(null);
		this.getContentPane().setBackground(TemplateUM.ColorFon);
		this.setSize(new Dimension(579, 561));
		getContentPane().add(btnNew, null);
		getContentPane().add(btnNext, null);
		getContentPane().add(btnPrev, null);
		getContentPane().add(jPanel1, null);
		getContentPane().add(jPanel2, null);
		jPanel1.setBounds(new Rectangle(13, 90, 560, 406));
		jPanel1.setBackground(TemplateUM.ColorFon);
		jPanel2.setBounds(new Rectangle(13, 0, 560, 114));
		jPanel2.setBackground(TemplateUM.ColorFon);
		jPanel1.setLayout(null);
		jPanel1.add(btnPlus, null);

		jPanel1.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent e) {
				// The first ten pixels of the label, the iteration digit, select the iteration
				// hint; the zone 13 to 23 pixels in selects the step hint.
				if ((e.getX() >= xST) && (e.getX() <= xST + 10) && (e.getY() >= yST - 14) && (e.getY() <= yST + 1)) {
					fl = 2;
				}
				if ((e.getX() >= xST + 13) && (e.getX() <= xST + 10 + 13) && (e.getY() >= yST - 14) && (e.getY() <= yST + 1)) {
					fl = 3;
				}
				jPanel1.repaint();
			}
		});

		TemplateUM.setColor(btnNext);
		btnNext.setFont(TemplateUM.FontBtnStr);
		btnNext.setText("==>");
		btnNext.setBounds(new Rectangle(359, 508, 100, 23));
		btnNext.addActionListener(new ActionListener() {

			// Steps 4 to 7 repeat for each iteration. At step 7 with it below 3, the view returns
			// to step 4 of the next iteration; at it=3 it moves on to step 8, which disables this
			// button.
			public void actionPerformed(ActionEvent e) {
				if ((sh == 7) && (DrawPanelCM.it != 3))
				{
					if ((sh >= 7) && (DrawPanelCM.it < 3)) { sh = 4; DrawPanelCM.it++; }
				} else sh++;
				btnPrev.setEnabled(true);
				if (sh == 8) btnNext.setEnabled(false);
				repaint();
			}
		});

		TemplateUM.setColor(btnNew);
		btnNew.setText("Обновить");
		btnNew.setBounds(new Rectangle(239, 508, 100, 23));
		btnNew.addActionListener(new ActionListener() {

			// Returns to step 0 of iteration 0 and restores the default scale and center in both
			// DrawPanelCM and LevelLinesCM.
			public void actionPerformed(ActionEvent e) {
				sh = 0;
				DrawPanelCM.it = 0;
				btnNext.setEnabled(true);
				btnPrev.setEnabled(false);
				btnPlus.setEnabled(true);
				btnMinus.setEnabled(true);
				DrawPanelCM.scale = 140;
				DrawPanelCM.xCen = 40;
				DrawPanelCM.yCen = 200;
				LevelLinesCM.init(0, 0, 350, 280, 140, 40, 200, new Color(0, 0, 150));
				repaint();
			}
		});

		TemplateUM.setColor(btnPrev);
		btnPrev.setEnabled(false);
		btnPrev.setFont(TemplateUM.FontBtnStr);
		btnPrev.setText("<==");
		btnPrev.setBounds(new Rectangle(119, 508, 100, 23));
		btnPrev.addActionListener(new ActionListener() {

			// In iteration 0 the step just drops toward 0. In later iterations, going back from
			// step 4 jumps to step 7 of the previous one. For example, it=1, sh=4 becomes it=0,
			// sh=7.
			public void actionPerformed(ActionEvent e) {
				if ((DrawPanelCM.it == 0) && (sh > 0)) sh--;
				if (DrawPanelCM.it != 0) { if (sh > 4) sh--; else { sh = 7; DrawPanelCM.it--; } }
				btnNext.setEnabled(true);
				if (sh == 0) btnPrev.setEnabled(false);
				repaint();
			}
		});

		TemplateUM.setColor(btnPlus);
		btnPlus.setFont(new Font("Dialog", Font.PLAIN, 14));
		btnPlus.setBounds(new Rectangle(378, 255, 20, 20));
		btnPlus.setMargin(new Insets(0, 0, 0, 0));
		btnPlus.setText("+");
		btnPlus.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Zooms by 1.2 while the scale is under 200, so 140 goes to 168 and then 201.6;
				// the click after that only disables the button.
				if (DrawPanelCM.scale < 200) {
					btnMinus.setEnabled(true);
					DrawPanelCM.setScale(DrawPanelCM.scale * 1.2);
					repaint();
				} else
				{
					btnPlus.setEnabled(false);
				}
			}
		});

		TemplateUM.setColor(btnMinus);
		btnMinus.setText("-");
		btnMinus.setFont(new Font("Dialog", Font.PLAIN, 14));
		btnMinus.setBounds(new Rectangle(407, 255, 20, 20));
		btnMinus.setMargin(new Insets(0, 0, 0, 0));
		btnMinus.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Mirrors the zoom-in rule with a floor of 30, re-enabling the plus button
				// whenever it shrinks the scale.
				if (DrawPanelCM.scale > 30) {
					btnPlus.setEnabled(true);
					DrawPanelCM.setScale(DrawPanelCM.scale / 1.2);
					repaint();
				} else btnMinus.setEnabled(false);
			}
		});

		TemplateUM.setColor(btnLeft);
		btnLeft.setText("\u2190");
		btnLeft.setFont(new Font("Dialog", Font.PLAIN, 14));
		btnLeft.setBounds(new Rectangle(436, 255, 20, 20));
		btnLeft.setMargin(new Insets(0, 0, 0, 0));
		btnLeft.addActionListener(new ActionListener() {

			// Panning shifts the plot center by 10 pixels per click.
			public void actionPerformed(ActionEvent e) {
				DrawPanelCM.moveCenter(-10, 0);
				repaint();
			}
		});

		TemplateUM.setColor(btnRight);
		btnRight.setText("\u2192");
		btnRight.setFont(new Font("Dialog", Font.PLAIN, 14));
		btnRight.setBounds(new Rectangle(465, 255, 20, 20));
		btnRight.setMargin(new Insets(0, 0, 0, 0));
		btnRight.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DrawPanelCM.moveCenter(10, 0);
				repaint();
			}
		});

		TemplateUM.setColor(btnUp);
		btnUp.setText("\u2191");
		btnUp.setFont(new Font("Dialog", Font.PLAIN, 14));
		btnUp.setBounds(new Rectangle(494, 255, 20, 20));
		btnUp.setMargin(new Insets(0, 0, 0, 0));
		btnUp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DrawPanelCM.moveCenter(0, -10);
				repaint();
			}
		});

		TemplateUM.setColor(btnDown);
		btnDown.setBounds(new Rectangle(523, 255, 20, 20));
		btnDown.setFont(new Font("Dialog", Font.PLAIN, 14));
		btnDown.setText("\u2193");
		btnDown.setMargin(new Insets(0, 0, 0, 0));
		btnDown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DrawPanelCM.moveCenter(0, 10);
				jPanel1.repaint();
			}
		});
		// These controls belong to jPanel1, so their bounds at y=255 fall inside its white scale
		// box from 250 to 280.
		jPanel1.add(btnPlus, null);
		jPanel1.add(btnMinus, null);
		jPanel1.add(btnLeft, null);
		jPanel1.add(btnRight, null);
		jPanel1.add(btnUp, null);
		jPanel1.add(btnDown, null);
	}

	/**
	 * Pixel width of the string in the current font, used for centering and for placing text after
	 * a label.
	 */
	private int getW(String str, Graphics g) {
		return g.getFontMetrics().stringWidth(str);
	}

	/**
	 * Draws the right column of formulas and values, drawing in red whichever ones the current
	 * step refers to: g1 at step 1, g2 at step 2, the start point, C and ε at step 3, F and P at
	 * step 5, ε and the stopping test at step 7.
	 */
	private void paintFormula(Graphics g) {
		g.setColor(TemplateUM.ColorFormula);
		if (sh == 1) g.setColor(Color.red);
		TemplateUM.drawFormula(g, "g_{1}(x)=x_{1}-1=0", 378, 17);
		g.setColor(TemplateUM.ColorFormula);
		if (sh == 2) g.setColor(Color.red);
		TemplateUM.drawFormula(g, "g_{2}(x)=x_{1}+x_{2}-2\u22640", 378, 34);
		g.setColor(TemplateUM.ColorFormula);
		g.drawString("- начальная", 378 + getW("x0 = ( 0.5 ; 0.25 ) ", g), 56);
		g.drawString("точка", 378 + getW("x0 = ( 0.5 ; 0.25 ) - ", g), 70);
		g.drawString("- малое число", 378 + getW("\u03b5=0.05 ", g), 120);
		g.drawString("- число для уменьшения", 378 + getW("C=4 ", g), 87);
		g.drawString("параметра штрафа", 378 + getW("C=4 - ", g), 101);
		// The red set at step 3 stays in effect for C as well, since the color is only reset after
		// it.
		if (sh == 3) g.setColor(Color.red);
		TemplateUM.drawFormula(g, "x^{0} = ( 0.5 ; 0.25 )", 378, 56);
		g.drawString("\u0421=4", 378, 87);
		g.setColor(TemplateUM.ColorFormula);
		if ((sh == 3) || (sh == 7)) g.setColor(Color.red);
		g.drawString("\u03b5=0.05", 378, 120);
		g.setColor(TemplateUM.ColorSubTitle);
		g.setFont(TemplateUM.FontSubTitle);
		g.drawString("Формулы:", 375, 147);
		g.drawString("Масштаб:", 375, 247);
		g.drawString("Решение:", 5, 297);
		g.setColor(TemplateUM.ColorFormula);
		g.setFont(TemplateUM.FontFormula);
		if (sh == 5) g.setColor(Color.red);
		TemplateUM.drawFormula(g, "F(x,r^{k})=f(x)+P(x,r^{k})", 378, 170);
		TemplateUM.drawFormula(g, "P(x,r^{k})=", 378, 195);
		TemplateUM.drawFormula(g, "g_{1}(x)^{2}-r^{k}ln[-g_{2}(x)]", 378 + getW("P(x,rk)=2rk ", g), 195);
		// The penalty term is built by hand as a fraction: this bar, 2r^k below it and 1 above it,
		// with the rest of P written to its right.
		g.drawLine(378 + getW("P(x,rk)=", g), 190, 378 + getW("P(x,rk)=2rk", g), 190);
		TemplateUM.drawFormula(g, "2r^{k}", 378 + getW("P(x,rk)=", g), 204);
		TemplateUM.drawFormula(g, "1", 378 + getW("P(x,rk)=", g) + 2, 189);
		g.setColor(TemplateUM.ColorFormula);
		if (sh == 7) g.setColor(Color.red);
		TemplateUM.drawFormula(g, "P(x*, r^{k}) < \u03b5", 378, 222);
	}
}
