/*
 * Draws a stepped plot and text walkthrough of minimising f(x)=x1²+x2² under two constraints:
 * constraint lines, the feasible region, Newton iterates for each r^k and the formulas of each
 * step. All state is static: a plot point (x1, x2) maps to pixel (xCen + scale·x1, yCen −
 * scale·x2), xOff/yOff/xLen/yLen bound the plot, and `it` selects which row of the tables M1, M2,
 * M3, P and XX is shown. drawAxes does the drawing, with its step argument choosing which layers
 * and text blocks appear; drawMatrix and strokes are its helpers. moveCenter and setScale change
 * the mapping and pass the new values to LevelLinesCM.init.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Declares no instance members or paint override; every drawing method is static and takes the
 * Graphics to draw on.
 */
public class DrawPanel extends JPanel {
	/**
	 * Row k is the 2x2 matrix F''(x^k) flattened row-major: entries 0 and 1 form the top row, 2
	 * and 3 the bottom row, as drawMatrix lays them out.
	 */
	static double[][] M1 = {{3.64,0.64,0.64,2.64},{6.07,0.07,0.07,2.07},{18.03,0.03,0.03,2.03},{10002,2000,2000,4002}};
	/**
	 * Row k, as step 5 prints it: [0],[1] are F'(x^k), [2] is |F''(x^k)|, and [3],[4] are the
	 * coordinates of x^(k+1), also used to place the iterate dots.
	 */
	static double[][] M2 = {{1.3,1.8,9.2,0.22,-0.17},{-2.55,-0.21,12.56,0.64,-0.08},{-4.44,-0.12,36.60,0.89,-0.02},{-5.25,-0.03,132.68,0.97,-0.01}};
	/**
	 * Row k is the inverse of F''(x^k), in the same row-major 2x2 layout as M1.
	 */
	static double[][] M3 = {{0.29,-0.07,-0.07,0.4},{0.16,-0.01,-0.01,0.48},{0.06,0,0,0.5},{66.01,0.01,0.01,2.01}};

	/**
	 * Values printed in step 7 against ε = 0.05; the sign shown is picked by it<3, and the table
	 * agrees: only P[3] = 0.028 is at or below 0.05.
	 */
	static double[] P = {0.36,0.168,0.089,0.028};
	/**
	 * Label anchors, in plot units, for x^1..x^4 (rows 0..3); row 4 places the "x*" label in step
	 * 8.
	 */
	static double[][] XX = {{0.24,-0.13},{0.5,-0.13},{0.8,0.02},{0.9,-0.15},{0.88,-0.12}};
	
	/**
	 * Pixel bounds of the plot area; most drawing is skipped when it would pass xLen or yLen.
	 */
	public static int xOff = 0;
	public static int yOff = 0;
	public static int xLen = 350;
	public static int yLen = 280;
	
	/**
	 * Pixel position of the plot origin and pixels per unit; with these defaults plot point (1, 1)
	 * lands at pixel (180, 60).
	 */
	public static int xCen = 40;
	public static int yCen = 200;
	public static double scale = 140;
	
	/**
	 * Shared row index into M1, M2, M3, P and XX; drawMatrix reads it directly, so it must stay in
	 * 0..3 for the four-row tables.
	 */
	static int it = 0;
	
	// перемещение начала координат
	public static void moveCenter (int sx, int sy) {
		// Shifts the origin by a pixel delta, then re-initialises the level lines so they follow
		// the new origin.
		xCen = xCen + sx;
		yCen = yCen + sy;
		
		// задаем скейл для рисования линий уровня
		LevelLinesCM.init(xOff,yOff,xLen,yLen,scale,xCen,yCen,new Color(0,0,120));
	}
	public static void setScale (double sc) {
		// Level lines are re-initialised here too, since their pixel mapping depends on scale.
		scale = sc;
		LevelLinesCM.init(xOff,yOff,xLen,yLen,scale,xCen,yCen,new Color(0,0,120));
	}
	
	// отрисовка засечек
	private static void strokes (int x1, int y1, int x2, int y2, int len, Graphics g) {
		// Direction angle of the segment; a vertical segment has no slope, so ±π/2 is used by the
		// sign of y2−y1.
		double a = x2!=x1 ? Math.atan((double)(y2-y1)/(x2-x1)):(y2>y1?1:-1)*(Math.PI/2);
		// atan only covers −π/2..π/2, so segments pointing left are turned by π.
		a = a + (x1>x2 ? Math.PI : 0);
		
		// Per-tick step along the segment, 10 px long; e.g. (0,0)→(100,100) gives dx = 7.07, dy =
		// −7.07, and the sig factors in the loop turn both into +7.07 px per tick.
		double dx = sig(x2-x1)*10*Math.cos(a);
		double dy = sig(y1-y2)*10*Math.sin(a);
		
		// Offset to the tick's far end, len pixels perpendicular to the segment; for the diagonal
		// above with len 5, (int) truncation gives (−3, 3).
		int sx = (int) (len*Math.cos(a+Math.PI/2));
		int sy = (int) (len*Math.sin(a+Math.PI/2));

		int ik = 0;
		// Steps while the travelled distance along the longer usable axis stays under the
		// segment's span; the diagonal example draws 15 ticks, ik = 0..14, since 15·7.07 > 100.
		while (Math.abs(x1-x2)==0?
				Math.abs(dy*ik)<Math.abs(y1-y2):
					Math.abs(dx*ik)<Math.abs(x1-x2)) {			
			g.drawLine((int)(x1+sig(x2-x1)*dx*ik),(int)(y1+sig(y1-y2)*dy*ik),
					(int)(x1+sig(x2-x1)*dx*ik+sx),(int)(y1+sig(y1-y2)*dy*ik+sy));
			ik++;
		}
	}

	/**
	 * Sign as −1, 0 or 1; the zero guard avoids 0/0.
	 */
	private static double sig (double n) { return n/Math.abs(n==0?1:n); }
	/**
	 * Baseline y of text row Nm in the solution area below the plot: row 0 at 320, each further
	 * row 24 px lower.
	 */
	private static int getRow (int Nm) { return 320+Nm*24;	}
	/**
	 * Width in pixels of str in the Graphics' current font.
	 */
	private static int getW (String str, Graphics g) {return g.getFontMetrics().stringWidth(str);	}

	
	/**
	 * Draws "Func" and then a bracketed 2x2 matrix taken from row `it` of MM, spanning text rows r
	 * and r+1, followed by ";".
	 */
	private static void drawMatrix (int x, int r, String Func, int[][] MM, Graphics g, String residue) {
		int lngh=x;		

		g.setColor(TemplateUM.ColorSolution);		
		TemplateUM.drawFormula(g, Func,lngh,(getRow(r)+getRow(r+1))/2,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
		// Moves the pen past Func, less the width of the caller-given residue string.
		lngh=lngh+getW(Func,g)-getW(residue,g);
		// Box from getRow(r+1)−40 to getRow(r+1)+8, wide enough for both columns plus padding;
		// arcs of 25 give rounded sides.
		g.drawRoundRect(lngh+5,getRow(r+1)-15-25,35+Math.max(getW(MM[it][0]+"",g),getW(MM[it][2]+"",g))+Math.max(getW(MM[it][1]+"",g),getW(MM[it][3]+"",g)),48,25,25);
		// Painting the straight top and bottom edges white leaves only the rounded left and right
		// sides, which read as matrix brackets.
		g.setColor(Color.white);
		g.drawLine(lngh+12,getRow(r+1)-15-25,lngh+40+Math.max(getW(MM[it][0]+"",g),getW(MM[it][2]+"",g))+Math.max(getW(MM[it][1]+"",g),getW(MM[it][3]+"",g)),getRow(r+1)-15-25);
		g.drawLine(lngh+12,getRow(r+1)+8,lngh+40+Math.max(getW(MM[it][0]+"",g),getW(MM[it][2]+"",g))+Math.max(getW(MM[it][1]+"",g),getW(MM[it][3]+"",g)),getRow(r+1)+8);
		g.setColor(TemplateUM.ColorSolution);
		lngh=lngh+15;

		// Column 0 holds entries 0 and 2, column 1 entries 1 and 3, each column as wide as its
		// wider entry.
		TemplateUM.drawFormula(g, MM[it][0]+"",lngh,getRow(r),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
		TemplateUM.drawFormula(g, MM[it][2]+"",lngh,getRow(r+1),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
		lngh=lngh+15+Math.max(getW(MM[it][0]+"",g),getW(MM[it][2]+"",g));	
		TemplateUM.drawFormula(g, MM[it][1]+"",lngh,getRow(r),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
		TemplateUM.drawFormula(g, MM[it][3]+"",lngh,getRow(r+1),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
		lngh=lngh+Math.max(getW(MM[it][1]+"",g), getW(MM[it][3]+"",g));
		// The ";" is centred between the two rows, like Func.
		TemplateUM.drawFormula(g, ";",lngh+15,(getRow(r)+getRow(r+1))/2,TemplateUM.FontSolution,TemplateUM.FontIndSolution);	
		
	}
	
	/**
	 * Same layout for double entries, with a 5 px narrower box and a 10 px gap between columns
	 * instead of 15.
	 */
	private static void drawMatrix (int x, int r, String Func, double[][] MM, Graphics g, String residue) {
		int lngh=x;		

		g.setColor(TemplateUM.ColorSolution);		
		TemplateUM.drawFormula(g, Func,lngh,(getRow(r)+getRow(r+1))/2,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
		lngh=lngh+getW(Func,g)-getW(residue,g);
		g.drawRoundRect(lngh+5,getRow(r+1)-15-25,30+Math.max(getW(MM[it][0]+"",g),getW(MM[it][2]+"",g))+Math.max(getW(MM[it][1]+"",g),getW(MM[it][3]+"",g)),48,25,25);
		g.setColor(Color.white);
		g.drawLine(lngh+12,getRow(r+1)-15-25,lngh+35+Math.max(getW(MM[it][0]+"",g),getW(MM[it][2]+"",g))+Math.max(getW(MM[it][1]+"",g),getW(MM[it][3]+"",g)),getRow(r+1)-15-25);
		g.drawLine(lngh+12,getRow(r+1)+8,lngh+35+Math.max(getW(MM[it][0]+"",g),getW(MM[it][2]+"",g))+Math.max(getW(MM[it][1]+"",g),getW(MM[it][3]+"",g)),getRow(r+1)+8);
		g.setColor(TemplateUM.ColorSolution);
		lngh=lngh+15;

		// Sets the font measured by the getW calls that follow.
		g.setFont(new Font("Dialog",Font.BOLD,14));
		TemplateUM.drawFormula(g, MM[it][0]+"",lngh,getRow(r),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
		TemplateUM.drawFormula(g, MM[it][2]+"",lngh,getRow(r+1),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
		lngh=lngh+10+Math.max(getW(MM[it][0]+"",g),getW(MM[it][2]+"",g));	
		TemplateUM.drawFormula(g, MM[it][1]+"",lngh,getRow(r),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
		TemplateUM.drawFormula(g, MM[it][3]+"",lngh,getRow(r+1),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
		lngh=lngh+Math.max(getW(MM[it][1]+"",g), getW(MM[it][3]+"",g));
		TemplateUM.drawFormula(g, ";",lngh+15,(getRow(r)+getRow(r+1))/2,TemplateUM.FontSolution,TemplateUM.FontIndSolution);	
		
	}
	

    /**
     * Draws in layers by step: 1 adds constraint 1, 2 constraint 2 with hatching, 3 onward the
     * feasible region and iterate dots, while steps 4–8 each add their own text block; axes, ticks
     * and the f(x) title appear at every step.
     */
    public static void drawAxes (Graphics g, int step) {
        // xc,yc - координаты начала в пределах всего холста
    	// рисуем координатные оси
    	
    	if (step>=1) {
			// ограничение 1
    		
			if (step>2) g.setColor(Color.lightGray); else g.setColor(new Color(50,80,230));
			// Constraint 1 is the vertical line at plot x1 = 1; blue during steps 1–2, grey
			// afterwards.
			if ((int)(xCen+scale)<xLen) g.drawLine((int)(xCen+scale), 0,(int)(xCen+scale), yLen); 
			if (xCen+(int)scale+getW("g1(x)=0",g)+5<xLen)TemplateUM.drawFormula(g, "g_{1}(x)=0", xCen+(int)scale+5, 10+30);	

			// ограничение 2
			int a=0;
			// Constraint 2 is the line x1 + x2 = 2; solving X = xCen + scale·x1 and Y = yCen −
			// scale·x2 for it gives Y = X + yCen − 2·scale − xCen, so at X = 0 it starts at b.
			int b=(int)(yCen - 2*scale-xCen);
			int c=xLen;
			int d=yLen;
			if (step>=2) {
				if (step>3) g.setColor(Color.lightGray); else g.setColor(Color.magenta);
					
				if (xCen+1.85*scale+getW("g2(x)=0",g)<xLen && (int)(yCen-0.18*scale)<yLen)
					TemplateUM.drawFormula(g, "g_{2}(x)=0", (int)(xCen+1.85*scale), (int)(yCen-0.18*scale)-5);
				if (step>2) g.setColor(new Color(180,0,180)); else g.setColor(Color.magenta);
				
				// The line exits through the bottom edge or the right edge; defaults give b = −120
				// and a right-edge Y of 230 < 280, so c = 350 and d = 230.
				if (yCen - (2*scale-(xLen-xCen))>yLen) { //находим правый или нижний край оси и третий угол треугольника
					c = (int)(xCen +2*scale- (yCen-yLen));
				} else {
					d = (int)(yCen -(2*scale-(xLen-xCen)));
				}
				
				g.drawLine(a, b, c, d);
				// Hatch marks 5 px long along the constraint line, its end pulled in by 5 px.
				strokes(a, b,c-5,d-5,5,g);
			}
			
	    	// вершины допустимой области
			int e=0;
			int f=0;

			// On a right-edge exit the line end becomes vertex (e,f) and (c,d) moves to the
			// bottom-right corner; otherwise (e,f) repeats the line's start.
			if (d<yLen) {
				e=c;
				f=d;
				c=xLen;
				d=yLen;
			} else {
				e=a;
				f=b;
			}	
			// Region below the line, corners listed from bottom-left; defaults give (0,280),
			// (350,280), (350,230), (0,−120).
			int[] xPoints = {0,c,e,a};
			int[] yPoints = {yLen,d,f,b};
			if (step>=3) {
				g.setColor(new Color(255,245,255));
				// With b > 0 the line starts inside the left edge, so the first three vertices
				// close the region.
				if (b>0) {
					g.fillPolygon(xPoints, yPoints, 3);
				} else {
					g.fillPolygon(xPoints, yPoints, 4);
				}
				g.setColor(new Color(180,0,180));
				if (b>0) {
					g.drawPolygon(xPoints, yPoints, 3);
				} else {
					g.drawPolygon(xPoints, yPoints, 4);
				}
				
				// граница ограничения 1 внутри допустимой области
				g.setColor(Color.magenta);

				// Only the part of constraint 1 inside the region is redrawn, from plot point (1,
				// 1) on the second line down to the bottom edge.
				if (xCen+scale<xLen) g.drawLine((int)(xCen+scale), (int)(yCen-scale), (int)(xCen+scale), yLen);
			}

    	}
    	
        
		// Axes are drawn after the region so they stay visible on top of its fill.
		int xc = xCen+xOff;
		int yc = yCen+yOff;
		int xe = xOff+xLen-1;
		int ye = yOff+yLen-1;
		
		g.setColor(TemplateUM.ColorXY);
		// Each axis and its arrow are left out when the origin lies within 4 px of, or past, the
		// right or bottom edge.
		if (xc<xLen-4) {
			g.drawLine(xc,yOff,xc,ye);
			g.drawLine(xc,yOff,xc+3,yOff+10);	
			g.drawLine(xc,yOff,xc-3,yOff+10);			
		}
		
		if (yc<yLen-4) {
			g.drawLine(xOff,yc,xe,yc);
			g.drawLine(xe,yc,xe-10,yc-3);
			g.drawLine(xe,yc,xe-10,yc+3);
		}
			
		if (yc<yLen) TemplateUM.drawFormula(g, "x_{1}", xe-12, yc-7, TemplateUM.FontXY, new Font("Dialog",Font.BOLD,8));
		if (xc<xLen) TemplateUM.drawFormula(g, "x_{2}", xc-15, yOff+12, TemplateUM.FontXY, new Font("Dialog",Font.BOLD,8));
		
		g.setFont(new Font("Dialog",Font.BOLD,10));
		
		// прорисовка оси Ох
		double dx = scale;
		if (yc<yLen-4) {
			int j=1;
			// Ticks every scale pixels, i.e. one unit, labelled 1, 2, … to the right and −1, −2, …
			// to the left, stopping short of the edges.
			for (int x = xc+(int)dx; x<xe-20; x=(int)(x+dx)) {
				g.drawString((j+""),x-5, yc-5);
				g.drawLine(x,yc-3,x,yc+3);
				j++;
			}
			j=-1;
			for (int x = xc-(int)dx; x>xOff; x=(int)(x-dx)) {
				if (x<xLen-15) {
					g.drawString((j+""),x-5, yc-5);
					g.drawLine(x,yc-3,x,yc+3);
				}
				j--;
			}
		}
		
		// прорисовка оси Оу					
		if (xc<xLen-4) {
			int j=-1;
			// Screen y grows downward, so ticks below the origin get negative labels and those
			// above get positive ones.
			for (int y = yc+(int)dx; y<ye; y=(int)(y+dx)) {
				g.drawString((j+""),xc-12, y-5);
				g.drawLine(xc-3,y,xc+3, y);
				j--;
			}
			j=1;
			for (int y = yc-(int)dx; y>yOff+20; y=(int)(y-dx)) {
				if (y<yLen-4) {
					g.drawString((j+""),xc-12, y-5);
					g.drawLine(xc-3,y,xc+3, y);
				}
				j++;
			}
		}

		g.setColor(new Color(0,0,120));
		// Marks plot point (9, 8) when it falls inside the plot.
		if ((int)(scale*9+xCen)<xLen && (int)(yCen-scale*8)<yLen) {
			g.fillOval((int)(scale*9+xCen)-2, (int)(yCen-scale*8)-2, 5, 5);
		}
		TemplateUM.drawFormula(g, "f(x)=x_{1}^{2}+x_{2}^{2}", 50, 17);
		
		// ШАГ 3 И ДАЛЕЕ - ТОЧКИ ИТЕРАЦИЙ
		if (step>=3 && (it!=3 || step!=8)) {
			// q = −1 stands for the start point x^0 = (0.5, 0.25); q ≥ 0 draws x^(q+1) from M2[q].
			// The block is skipped entirely at step 8 with it = 3.
			for (int q=-1;q<it; q++) {
				// Before step 5 the newest iterate is red; older ones are dark red.
				if (q==it-1 && step<5) g.setColor(Color.red); else g.setColor(new Color(180,0,60));

				// точки итераций
				if (q!=-1) {
					// Dots are drawn only when their pixel position clears the right and bottom
					// edges.
					if ((int)(scale*M2[q][3]+xCen)+8<xLen &&  (int)(yCen - scale*M2[q][4])+3<yLen)
					g.fillOval((int)(scale*M2[q][3]+xCen-3), (int)(yCen - scale*M2[q][4]-3), 6, 6);
				} else {
					if ((int)(scale*(1/2.0)+xCen)+8<xLen &&  (int)(yCen - scale*(0.25))+3<yLen)
					g.fillOval((int)(scale*(1/2.0)+xCen-3), (int)(yCen - scale*(0.25)-3), 6, 6);
				}
				
				// подписи k
				if (q!=-1) {
					if ((int)(scale*XX[q][0]+xCen)+8<xLen &&  (int)(yCen - scale*XX[q][1])+8<yLen)
					TemplateUM.drawFormula(g, "x^{"+(q+1)+"}", (int)(scale*XX[q][0]+xCen), (int)(yCen - scale*XX[q][1]));
				} else {
					if ((int)(scale*(1/2.0)+xCen+2)+4+8<xLen &&  (int)(yCen - scale*(0.25)+2)+5+8<yLen)
					TemplateUM.drawFormula(g, "x^{0}", (int)(scale*(1/2.0)+xCen+2)+4, (int)(yCen - scale*(0.25)+2)+5);
				}
			}
			
			// отметка только что посчитанной красной точки и её k
			if (step>=5 && it<=3) {
				// From step 5 the point being computed, x^(it+1), is added in red; it ≤ 3 keeps
				// the M2 index in range.
				g.setColor(Color.red);
				if ((int)(scale*M2[it][3]+xCen)+8<xLen &&  (int)(yCen - scale*M2[it][4])<yLen)
				g.fillOval((int)(scale*M2[it][3]+xCen-3), (int)(yCen - scale*M2[it][4]-3), 6, 6);
				if ((int)(scale*XX[it][0]+xCen)+15<xLen &&  (int)(yCen - scale*XX[it][1]+8)<yLen)
				TemplateUM.drawFormula(g, "x^{"+(it+1)+"}", (int)(scale*XX[it][0]+xCen), (int)(yCen - scale*XX[it][1]));
			}			
		}
		
		// ШАГ 4 - ПОСТРОЕНИЕ ФУНКЦИИ
		if (step==4) {
			g.setColor(TemplateUM.ColorSolution);
	       	// r^k = 1/4^k, so at it = 1 the coefficients printed are 2/4 = 0.5 and 1/4 = 0.25.
	       	TemplateUM.drawFormula(g, "Построим функцию F(x,r^{"+it+"}):", 40, getRow(0),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
	       	TemplateUM.drawFormula(g, "F(x,r^{"+it+"}) = x_{1}^{2} + x_{2}^{2} + "+"/{1,"+2/Math.pow(4,it)+"} \u00b7 ( x_{1} - 1 )^{2} - "+1/Math.pow(4,it)+" \u00b7 ln [ - ( x_{1} + x_{2} - 2 ) ]", 40, getRow(1),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
	       	TemplateUM.drawFormula(g, "x^{"+(it+1)+"} = x^{"+it+"} - ( F\"(x^{"+it+"})^{-1} \u22c5 F'(x^{"+it+"}) )", 40, getRow(2)+5,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
		}
		
		// ШАГ 5 - НАЙДЕНИЕ МИНИМУМА ДЛЯ ОЧЕРЕДНОГО r^{k}
		if (step==5) {
	    	g.setColor(TemplateUM.ColorSolution);
	    	TemplateUM.drawFormula(g, "Найдем точку x^{"+(it+1)+"} = min F(x,r^{"+it+"}) с помощью метода Ньютона:", 40, getRow(0),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
	    	// Left edge of the F'' matrix by iteration, 170 for it = 0, 185 for it = 1 or 2, 165
	    	// for it = 3; the inverse matrix always starts at x = 360.
	    	int c=0;
	    	if (it>0) {
	    		if (it==3) c=165; else c=185;
	    	} else {
	    		c=170;
	    	}
	    	// Matrix on rows 1–2, with x^(it+1) on row 3 under it and the gradient and determinant
	    	// at x = 15.
	    	drawMatrix(c,1,"F\"(x^{"+it+"})=",M1,g,"_{}");
	    	TemplateUM.drawFormula(g, "x^{"+(it+1)+"} = ( "+M2[it][3]+"; "+M2[it][4]+").", c, getRow(3),TemplateUM.FontSolution,TemplateUM.FontIndSolution);    	
	    	c=360;
	    	drawMatrix(c,1,"(F\"(x^{"+it+"}))^{-1}=",M3,g,"_{}^{}");
	    	TemplateUM.drawFormula(g, "F'(x^{"+it+"}) = ( "+M2[it][0]+"; "+M2[it][1]+");", 15, (getRow(1)+getRow(2))/2,TemplateUM.FontSolution,TemplateUM.FontIndSolution);    	
	    	TemplateUM.drawFormula(g, "| F\"(x^{"+it+"}) | = "+M2[it][2]+";", 15, getRow(3),TemplateUM.FontSolution,TemplateUM.FontIndSolution);    	    	
		}
		
		// ШАГ 6 - ПРИНАДЛЕЖИТ ЛИ НЕРАВЕНСТВУ
		if (step==6) {
			g.setColor(TemplateUM.ColorSolution);
			TemplateUM.drawFormula(g, "Полученная точка x^{"+(it+1)+"} принадлежит допустимой области:", 40, getRow(0),TemplateUM.FontSolution,TemplateUM.FontIndSolution);    	
			// The sum is computed from M2; at it = 0 it is 0.22 + (−0.17) − 2 = −1.95.
			TemplateUM.drawFormula(g, "g_{2}(x^{"+(it+1)+"}) = "+M2[it][3]+" "+M2[it][4]+" - 2 = "+(M2[it][3]+M2[it][4]-2)+" < 0.", 50, getRow(1),TemplateUM.FontSolution,TemplateUM.FontIndSolution);    	    	
		}
		
		// ШАГ 7 - ПРОВЕРКА КРИТЕРИЯ ОСТАНОВА 
		if (step==7) {
			g.setColor(TemplateUM.ColorSolution);
			TemplateUM.drawFormula(g, "Проверим критерий останова:", 45, getRow(0),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
			// With it < 3 the criterion is shown as failing (">"), at it = 3 as met ("≤").
			TemplateUM.drawFormula(g, "|P(x*,r^{"+(it)+"})| = "+P[it]+" "+(it<3?">":"\u2264")+" \u03b5 = 0,05.", 45, getRow(1),TemplateUM.FontSolution,TemplateUM.FontIndSolution);    	
			if (it<3) {
				TemplateUM.drawFormula(g, "Условие не выполняется, значит k = k + 1 = "+(it)+" + 1 = "+(it+1)+" ,", 45, getRow(2),TemplateUM.FontSolution,TemplateUM.FontIndSolution);    	    	    	    	
				TemplateUM.drawFormula(g, "r^{"+(it+1)+"} =", 20, getRow(3),TemplateUM.FontSolution,TemplateUM.FontIndSolution);    	    	    	
				// Next r is r^it / 4; at it = 1 it prints 0.25 and 0.0625. The text starts after
				// the width of "r2 = rk" to leave room for the fraction.
				TemplateUM.drawFormula(g, "= /{"+1/Math.pow(4,it)+",4} = "+(1/Math.pow(4,it)/4)+" и переходим к шагу 4.", 20+getW("r"+(it+1)+" = rk",g), getRow(3),TemplateUM.FontSolution,TemplateUM.FontIndSolution);    	    	    	
				// A fraction drawn by hand: r^it above, "С" below and a bar between them, spanning
				// the width of "rk".
				TemplateUM.drawFormula(g, "r^{"+(it)+"}", 20+getW("r"+(it+1)+" = ",g), getRow(3)-6, TemplateUM.FontSolution, TemplateUM.FontIndSolution);
				g.drawString("\u0421", 20+getW("r"+(it+1)+" = ",g), getRow(3)+8);
				g.drawLine(20+getW("r"+(it+1)+" = ",g), getRow(3)-5, 20+getW("r"+(it+1)+" = rk",g), getRow(3)-5);
			} else {
				TemplateUM.drawFormula(g, "Условие выполняется.", 45, getRow(2),TemplateUM.FontSolution,TemplateUM.FontIndSolution);    	    	    	    	    	    	
			}
		}
		
		// ШАГ 8 - ВЫВОД РЕШЕНИЯ
		if (step==8) {
			g.setColor(TemplateUM.ColorSolution);
			TemplateUM.drawFormula(g, "Следовательно, найдено приближённое решение:", 45, getRow(0),TemplateUM.FontSolution,TemplateUM.FontIndSolution);    	    	    	
			// The answer always comes from M2[3], the last row, whatever it holds.
			TemplateUM.drawFormula(g, "x* = x^{"+(it+1)+"} = ( "+M2[3][3]+" ; "+M2[3][4]+" ).", 55, getRow(1),TemplateUM.FontSolution,TemplateUM.FontIndSolution);    	    	    	    	

			// отметка только что посчитанной точки
			g.setColor(Color.red);
			if ((int)(scale*M2[3][3]+xCen+3)<xLen &&  (int)(yCen - scale*M2[3][4]+3)<yLen)
			g.fillOval((int)(scale*M2[3][3]+xCen-3), (int)(yCen - scale*M2[3][4]-3), 6, 6);
			// The fit test uses offsets from M2[3], while the label is placed at XX[4].
			if ((int)(scale*M2[3][3]+xCen+scale*0.3+20)<xLen &&  (int)(yCen - scale*M2[3][4]+scale*0.2+8)<yLen)
			TemplateUM.drawFormula(g, "x*", (int)(scale*XX[4][0]+xCen), (int)(yCen - scale*XX[4][1]),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
		}


    }

}
