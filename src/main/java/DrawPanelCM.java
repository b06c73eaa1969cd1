/*
 * Draws a fixed, precomputed worked example of minimizing f(x)=x1²+x2² through a series of
 * auxiliary functions F(x,r^k), each minimized with Newton's method. The output is a plot of the
 * constraint lines, the shaded region and the iterates, with the text for the current step written
 * below the plot. Every number shown comes from the static tables M1, M2, M3, P and XX, taken from
 * the row given by the iteration counter it; the only arithmetic done here is small, such as r^k =
 * 1/4^k. drawAxes is the entry point, and its step argument (1 to 8) decides how much of the plot
 * appears and which block of text is written. The viewport fields are shared static state read by
 * all the drawing code; moveCenter and setScale change them and pass the new viewport on to
 * LevelLinesCM.init.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;

public class DrawPanelCM extends JPanel {
                /**
                 * One row per iteration k=0..3 holding the Hessian F" at x^k, flattened row-major
                 * as {a11,a12,a21,a22}; drawMatrix puts [0],[1] on the top row and [2],[3] on the
                 * bottom row.
                 */
                static double[][] M1={{3.640,0.640,0.640,2.640},
                          {6.070,0.070,0.070,2.070},     
                          {18.030,0.030,0.030,2.030},
                          {10002.,2000.,2000.,4002.}};
                /**
                 * Per iteration: gradient components [0],[1], the determinant of the matching M1
                 * matrix [2] (row 0: 3.64·2.64 − 0.64·0.64 = 9.2), and the next point x^{k+1} as
                 * [3],[4].
                 */
                static double[][] M2={{1.300,1.800,9.200,0.220,-.170},
                          {-2.55,-.21,12.56,0.64,-.08},
                          {-4.44,-.12,36.60,0.89,-.02},     
                          {-5.25,-.03,132.68,0.97,-.01}};
                /**
                 * Inverse of the matching M1 matrix in the same layout, rounded; for row 0,
                 * 2.64/9.2 ≈ 0.29 and −0.64/9.2 ≈ −0.07.
                 */
                static double[][] M3={{0.290,-.07,-.07,0.400},
                          {0.160,-.01,-.01,0.480},     
                          {0.060,0.0,0.0,0.50},
                          {66.01,.01,.01,2.01}};
                /**
                 * Values printed in the step-7 stopping test against ε = 0.05; only P[3] = 0.028
                 * passes, which agrees with the code writing "≤" only when it is 3.
                 */
                static double[] P={0.360,0.168,0.089,0.028};
                /**
                 * Plot-unit positions for the labels x^{1}..x^{4} and x*, kept apart from the
                 * points themselves so each label sits beside its dot rather than on it.
                 */
                static double[][] XX={{0.24,-0.13},{0.50,-0.13},
                                     {0.80,0.02},{0.9,-0.15},{0.88,-0.12}};
            
            
                /**
                 * Viewport in pixels: xOff/yOff shift the axes, while xLen/yLen bound the plot
                 * area, and most drawing is skipped when it would land past them.
                 */
                public static int xOff=0, yOff=0, xLen=350, yLen=280;
                /**
                 * Pixel position of the origin; a plot point (u,v) maps to (xCen+scale·u,
                 * yCen−scale·v), so v grows upward on screen.
                 */
                public static int xCen=40, yCen=200;
                /**
                 * Pixels per plot unit, which is also the spacing between axis ticks.
                 */
                public static double scale=140;
                /**
                 * Current iteration k, used as a row index into M1, M2, M3 and P, so it must stay
                 * within 0..3 whenever step 5, 6 or 7 is drawn.
                 */
                static int it=0;
                /**
                 * Re-initializes LevelLinesCM with the whole updated viewport so its drawing keeps
                 * the same origin and scale as the axes drawn here.
                 */
                public static void moveCenter(int sx, int sy) {
                    xCen+=sx;yCen+=sy;
                    LevelLinesCM.init(xOff,yOff,xLen,yLen,scale,xCen,yCen,new Color(0,0,150));
                    }
                /**
                 * Needs the same re-init as moveCenter, because a new scale moves every mapped
                 * position.
                 */
                public static void setScale(double sc) {
                    scale=sc;
                    LevelLinesCM.init(xOff,yOff,xLen,yLen,scale,xCen,yCen,new Color(0,0,150));
                    }
                /**
                 * Draws hatch marks every 10 px along the segment, each len px long, offset at
                 * angle a+π/2; a is the atan slope angle, widened by π when the segment runs
                 * leftward, and is ±π/2 for a vertical segment.
                 */
                private static void strokes(int x1, int y1, int x2, int y2, int len, Graphics g){
            double a = ((x2!=x1) ? Math.atan((double)(y2-y1)/(x2-x1)) : ((y2>y1) ? 1 : -1)*Math.PI/2 ) + ((x1>x2) ? Math.PI : 0);
            double dx=10*sig(x2-x1)*Math.cos(a);
            double dy=10*sig(y1-y2)*Math.sin(a);
            int ik=0;
            int sx=(int)(len*Math.cos(a+Math.PI/2));
            int sy=(int)(len*Math.sin(a+Math.PI/2));
            // Steps are counted against the horizontal extent, or the vertical one for a vertical
            // segment; for the default call from drawAxes, (0,−120) to (345,225) has a = π/4, so x
            // advances 7.07 px per mark and ik runs 0..48, giving 49 marks.
            while ( ((Math.abs(x1-x2)==0) ? Math.abs(dy*ik)<Math.abs(y1-y2) : Math.abs(dx*ik)<Math.abs(x1-x2)) ) {
            g.drawLine((int)(x1+sig(x2-x1)*dx*ik),(int)(y1+sig(y1-y2)*dy*ik),
                (int)(x1+sig(x2-x1)*dx*ik+sx),(int)(y1+sig(y1-y2)*dy*ik+sy));
            ik++;
            }
        }
        /**
         * Returns −1, 0 or 1; the guard makes sig(0) = 0/1 = 0 rather than NaN, which zeroes the x
         * step in strokes for a vertical segment, and for a non-zero step the squared sign factors
         * there cancel.
         */
        private static double sig(double n){return n/Math.abs((n==0) ? 1 : n);}
        /**
         * Baseline of text row Nm under the plot: row 0 at y 320, each further row 24 px lower, so
         * row 3 is at 392.
         */
        private static int getRow(int Nm){return (Nm)*24+320;}
        /**
         * Measured in whatever font g currently holds, so the result depends on what was drawn
         * last.
         */
        private static int getW(String str, Graphics g) {
            FontMetrics met=g.getFontMetrics();
            return met.stringWidth(str);
            }
        /**
         * Drops the ".0" of integral values: 2.0 gives "2", while 0.0625 stays "0.0625"; a value
         * beyond int range fails the cast comparison and keeps its double form.
         */
        private static String okrug(double ch){
        String str="";
        if ((int)ch==ch) {str+=Integer.toString((int)ch);return str;}
        else {str+=Double.toString(ch);return str;}
        }
        private static void drawMatrix(int x, int r, String Func, int[][] MM, Graphics g, String residue){
              int lngh=x;g.setColor(TemplateUM.ColorSolution);
              TemplateUM.drawFormula(g,Func,lngh,(getRow(r)+getRow(r+1))/2,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
              lngh+=getW(Func,g)-getW(residue,g);
              g.drawRoundRect(lngh+5,getRow(r+1)-15-25,35+Math.max(getW(okrug(MM[it][0]),g),getW(okrug(MM[it][2]),g))+
                             Math.max(getW(okrug(MM[it][1]),g),getW(okrug(MM[it][3]),g)),48,25,25);
              g.setColor(Color.white);
              g.drawLine(lngh+12,getRow(r+1)-15-25,lngh+40+Math.max(getW(okrug(MM[it][0]),g),getW(okrug(MM[it][2]),g))+Math.max(getW(okrug(MM[it][1]),g),getW(okrug(MM[it][3]),g)),getRow(r+1)-15-25);
              g.drawLine(lngh+12,getRow(r+1)+8,lngh+40+Math.max(getW(okrug(MM[it][0]),g),getW(okrug(MM[it][2]),g))+Math.max(getW(okrug(MM[it][1]),g),getW(okrug(MM[it][3]),g)),getRow(r+1)+8);
              g.setColor(TemplateUM.ColorSolution);lngh+=15;
              TemplateUM.drawFormula(g,MM[it][0]+"",lngh,getRow(r),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
              TemplateUM.drawFormula(g,MM[it][2]+"",lngh,getRow(r+1),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
              lngh+=15+Math.max(getW(MM[it][0]+"",g),getW(MM[it][2]+"",g));
              TemplateUM.drawFormula(g,MM[it][1]+"",lngh,getRow(r),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
              TemplateUM.drawFormula(g,MM[it][3]+"",lngh,getRow(r+1),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
              lngh+=Math.max(getW(MM[it][1]+"",g),getW(MM[it][3]+"",g));
              TemplateUM.drawFormula(g,";",lngh+15,(getRow(r)+getRow(r+1))/2,TemplateUM.FontSolution,TemplateUM.FontIndSolution);   
            }
        /**
         * Writes Func centred between rows r and r+1, then row it of MM as a 2x2 matrix inside a
         * rounded rectangle whose straight top and bottom are painted over in white, leaving
         * curved sides that read as parentheses.
         */
        private static void drawMatrix(int x, int r, String Func, double[][] MM, Graphics g, String residue){
              int lngh=x;g.setColor(TemplateUM.ColorSolution);
              TemplateUM.drawFormula(g,Func,lngh,(getRow(r)+getRow(r+1))/2,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
              // The matrix starts at the label's raw width less residue's width; callers pass the
              // index markup their label contains ("_{}" or "_{}^{}"), which pulls the box left by
              // that much.
              lngh+=getW(Func,g)-getW(residue,g);
              // The box top is 40 px above row r+1's baseline and it is 48 px tall; for r=1 it
              // spans y 328 to 376 around baselines 344 and 368, and its width is 30 plus the
              // widest cell of each column.
              g.drawRoundRect(lngh+5,getRow(r+1)-15-25,30+Math.max(getW(okrug(MM[it][0]),g),getW(okrug(MM[it][2]),g))+
                             Math.max(getW(okrug(MM[it][1]),g),getW(okrug(MM[it][3]),g)),48,25,25);
              g.setColor(Color.white);
              // These lines start 7 px inside the left edge and end at the right edge, so they
              // cover the straight top and bottom while the rounded corners stay visible.
              g.drawLine(lngh+12,getRow(r+1)-15-25,lngh+35+Math.max(getW(okrug(MM[it][0]),g),getW(okrug(MM[it][2]),g))+Math.max(getW(okrug(MM[it][1]),g),getW(okrug(MM[it][3]),g)),getRow(r+1)-15-25);
              g.drawLine(lngh+12,getRow(r+1)+8,lngh+35+Math.max(getW(okrug(MM[it][0]),g),getW(okrug(MM[it][2]),g))+Math.max(getW(okrug(MM[it][1]),g),getW(okrug(MM[it][3]),g)),getRow(r+1)+8);
              // drawFormula leaves FontSolution set, so the widths measured after it are those of
              // the cells as drawn, whatever font is set here.
              g.setColor(TemplateUM.ColorSolution);lngh+=15;g.setFont(new Font("Dialog",Font.BOLD,14));
              TemplateUM.drawFormula(g,okrug(MM[it][0]),lngh,getRow(r),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
              TemplateUM.drawFormula(g,okrug(MM[it][2]),lngh,getRow(r+1),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
              // The right column starts 10 px past the wider of the two left cells, so both rows
              // stay aligned.
              lngh+=10+Math.max(getW(okrug(MM[it][0]),g),getW(okrug(MM[it][2]),g));
              TemplateUM.drawFormula(g,okrug(MM[it][1]),lngh,getRow(r),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
              TemplateUM.drawFormula(g,okrug(MM[it][3]),lngh,getRow(r+1),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
              lngh+=Math.max(getW(okrug(MM[it][1]),g),getW(okrug(MM[it][3]),g));
              TemplateUM.drawFormula(g,";",lngh+15,(getRow(r)+getRow(r+1))/2,TemplateUM.FontSolution,TemplateUM.FontIndSolution);   
            }
    /**
     * The step grows the picture: 1 adds the line x1=1, 2 adds x1+x2=2 with hatching, and 3 or
     * more adds the shaded region and the iterates, turning the x1=1 line and both labels light
     * grey; steps 4 to 8 also write their text below the plot.
     */
    public static void drawAxes(Graphics g, int step){
        //----------------------- Чертежные процедуры -------------------------------------//
        if (step>=1) {
            if (step>2) g.setColor(Color.lightGray);
                else g.setColor(new Color(50,80,230));
            if ((int)(xCen+scale)<xLen) g.drawLine((int)(xCen+scale),0,(int)(xCen+scale),yLen);
            // The fit test measures the plain text without index markup.
            if (xCen+(int)scale+getW("g1(x)=0",g)+5<xLen) TemplateUM.drawFormula(g,"g_{1}(x)=0",xCen+(int)scale+5,40);
            // b is where x1+x2=2 meets the left edge: there u = −xCen/scale and v = 2+xCen/scale,
            // so y = yCen−2·scale−xCen; the defaults give 200−280−40 = −120, above the plot.
            int a=0;int b=(int)(yCen-2*scale-xCen);
            int c=xLen;int d=yLen;
            if (step>=2){
                if (step>2) g.setColor(Color.lightGray); else g.setColor(Color.magenta);
                if ((xCen+1.85*scale+getW("g2(x)=0",g)<xLen)&&((int)(yCen-0.18*scale)<yLen))
                   TemplateUM.drawFormula(g,"g_{2}(x)=0",(int)(xCen+1.85*scale),(int)(yCen-0.18*scale)-5);    
                if (step>2) g.setColor(new Color(180,0,180)); else g.setColor(Color.magenta);
                // At the right edge the line sits at y = yCen−(2·scale−(xLen−xCen)); if that is
                // below the plot, it ends on the bottom edge at x = xCen+2·scale−(yCen−yLen)
                // instead. The defaults give 200−(280−310) = 230, so it ends at (350,230).
                if (yCen-(2*scale-(xLen-xCen))>yLen) {c=(int)(xCen+2*scale-(yCen-yLen));}
                else d=(int)(yCen-(2*scale-(xLen-xCen)));
                g.drawLine(a,b,c,d);
                strokes(a,b,c-5,d-5,5,g);
                }
            int e=0;int f=0;
            // When the line leaves through the right edge, (e,f) takes that end and (c,d) becomes
            // the bottom-right corner; the defaults give xPoints {0,350,350,0} and yPoints
            // {280,280,230,−120}.
            if (d<yLen) {e=c;f=d;c=xLen;d=yLen;} else {e=a;f=b;}
            int[] xPoints={0,c,e,a};int[] yPoints={yLen,d,f,b};
            if (step>=3) {
                // This shades the side of x1+x2=2 toward the bottom-left corner, using three
                // points when b>0 and all four otherwise.
                g.setColor(new Color(255,220,255));if (b>0) g.fillPolygon(xPoints,yPoints,3); else g.fillPolygon(xPoints,yPoints,4);
                g.setColor(new Color(180,0,180));if (b>0) g.drawPolygon(xPoints,yPoints,3); else g.drawPolygon(xPoints,yPoints,4);
                // x1=1 is redrawn in magenta only from v=1 (pixel yCen−scale) downward.
                g.setColor(Color.magenta);if (xCen+scale<xLen) g.drawLine((int)(xCen+scale),(int)(yCen-scale),
                                                                          (int)(xCen+scale),yLen);

                }
        }
        int xc=xCen+xOff, yc=yCen+yOff;
        int xe=xOff+xLen-1,ye=yOff+yLen-1;
        g.setColor(TemplateUM.ColorXY);
        // Each axis is drawn only while it lies at least 4 px inside the plot, and gets a
        // two-stroke arrowhead at its top or right end.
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
        if (yc<yLen) TemplateUM.drawFormula(g,"x_{1}",xe-12,yc-7, TemplateUM.FontXY,new Font("Dialog",Font.BOLD,8));
        if (xc<xLen) TemplateUM.drawFormula(g,"x_{2}",xc-15,yOff+12,TemplateUM.FontXY,new Font("Dialog",Font.BOLD,8));
        g.setFont(new Font("Dialog",Font.BOLD,10));
        // Positive x ticks stop 20 px short of the right end to leave room for the arrow and
        // label; with the defaults, ticks 1 and 2 land at x 180 and 320, and the first negative
        // one, at −100, is not drawn.
        if (yc<yLen-4){
            int j=1;
            int x=xc+(int)scale;
            while(x<xe-20){
                g.drawString(Integer.toString(j),x-5,yc-5);
                g.drawLine(x,yc-3,x,yc+3);
                x+=scale;j++;
            }
            j=-1;
            int x1=xc-(int)scale;
            while(x1>xOff){
                if (x1<xLen-15) {g.drawString(Integer.toString(j),x1-5,yc-5);g.drawLine(x1,yc-3,x1,yc+3);}
                x1-=scale;j--;
            }
        }
        // Labels count down from −1 below the origin and up from 1 above it; with the defaults
        // only "1" at y 60 is drawn.
        if (xc<xLen-4){
            int j=-1;
            int y=yc+(int)scale;
            while(y<ye){
                g.drawString(Integer.toString(j),xc-12,y-5);
                g.drawLine(xc-3,y,xc+3,y);
                y+=scale;j--;
            }                
            j=1;int y1=yc-(int)scale;
            while(y1>yOff+20){
                if (y1<yLen-4) {g.drawString(Integer.toString(j),xc-12,y1-5);g.drawLine(xc-3,y1,xc+3,y1);} 
                y1-=scale;j++;
            }                
        }
        // рисуем решение ZR
        g.setColor(new Color(0,0,150));
        // Marks the plot point (9,8) only if its pixel lies before xLen and yLen; at the default
        // scale it falls at x 1300, outside the plot.
        if (((int)(scale*9+xCen)<xLen)&&((int)(yCen-scale*8)<yLen))g.fillOval((int)(scale*9+xCen)-2,(int)(yCen-scale*8)-2,5,5);
        TemplateUM.drawFormula(g,"f(x)=x_{1}^{2}+x_{2}^{2}",50,17);
        if (step>=3){
            // q = −1 stands for the start point x^0 = (0.5, 0.25), drawn from literals; each q ≥ 0
            // draws x^{q+1} from M2[q][3..4]. The newest one stays red until step 5, when the
            // newly found point takes over red.
            for (int q=-1;q<it;q++){
                    if ((q==it-1)&&(step<5)) g.setColor(Color.red); else g.setColor(new Color(180,0,60));
                    if (q!=-1){
                    if (((int)(scale*M2[q][3]+xCen)+8<xLen)&&((int)(yCen-scale*M2[q][4])+3<yLen))g.fillOval((int)(scale*M2[q][3]+xCen-3),(int)(yCen-scale*M2[q][4]-3),6,6);
                    } else {
                        if (((int)(scale*(0.5)+xCen)+8<xLen)&&((int)(yCen-scale*0.25)+3<yLen)) g.fillOval((int)(scale*0.5+xCen-3),(int)(yCen-scale*0.25-3),6,6);
                    }
                    if (q!=-1) {if (((int)(scale*XX[q][0]+xCen)+8<xLen)&&(int)(yCen-scale*XX[q][1])+8<yLen)
                        TemplateUM.drawFormula(g,"x^{"+(q+1)+"}",(int)(scale*XX[q][0]+xCen),(int)(yCen-scale*XX[q][1]));
                    } else {
                        if (((int)(scale*(0.5)+xCen+2)+4+8<xLen)&&((int)(yCen-scale*0.25+2)+5+8<yLen)) TemplateUM.drawFormula(g,"x^{0}",(int)(scale*(0.5)+xCen+2)+4,(int)(yCen-scale*0.25+2)+5);
                    }
                }
                // This unbraced if governs the following one: for steps 5 to 7 with it ≤ 3,
                // x^{it+1} is drawn in red and labelled at XX[it].
                if (step>=5)
                if ((it<=3)&&(step!=8)) {
                    g.setColor(Color.red);
                     if (((int)(scale*M2[it][3]+xCen)+8<xLen)&&((int)(yCen-scale*M2[it][4])<yLen))
                         g.fillOval((int)(scale*M2[it][3]+xCen-3),(int)(yCen-scale*M2[it][4]-3),6,6);
                    if (((int)(scale*XX[it][0]+xCen)+15<xLen)&&((int)(yCen-scale*XX[it][1]+8)<yLen))
                    TemplateUM.drawFormula(g,"x^{"+(it+1)+"}",(int)(scale*XX[it][0]+xCen),(int)(yCen-scale*XX[it][1]));
                }
                }
        //---------------------- Решение через шаблон -------------------------------------//
        if (step==4){
                g.setColor(TemplateUM.ColorSolution);
                TemplateUM.drawFormula(g,"Построим функцию F(x,r^{"+it+"}):",40,getRow(0),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
                // The weights come from 4^it: k=0 prints "2" and "1", and k=1 prints "0.5" and
                // "0.25".
                TemplateUM.drawFormula(g,"F(x,r^{"+it+"}) = x_{1}^{2} + x_{2}^{2} + /{1,"+okrug(2/Math.pow(4.0,it))+"} \u00b7"+
                              " ( x_{1} - 1 )^{2} - "+okrug(1/Math.pow(4.0,it))+" \u00b7"+
                              " ln [ - ( x_{1} + x_{2} - 2 ) ]"    ,40,getRow(1),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
                TemplateUM.drawFormula(g,"x^{"+(it+1)+"} = x^{"+it+"} - ( F\"(x^{"+it+"})^{-1} \u22c5 F'(x^{"+it+"}) )",40,getRow(2)+5,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
            }
        if (step==5){
            g.setColor(TemplateUM.ColorSolution);
            TemplateUM.drawFormula(g,"Найдем точку x^{"+(it+1)+"} = min F(x,r^{"+it+"}) с помощью метода Ньютона:",40,getRow(0),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
            // The else binds to the nearer if: it = 0 gives 170, it = 3 gives 165, and any other
            // value gives 185, as the left edge of the Hessian.
            int c;if (it>0) if (it==3) c=165; else c=185; else c=170;
            drawMatrix(c,1,"F\"(x^{"+it+"})=",M1,g,"_{}");
            TemplateUM.drawFormula(g,"x^{"+(it+1)+"} = ( "+M2[it][3]+"; "+M2[it][4]+").",c,getRow(3),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
            c=360;
            drawMatrix(c,1,"(F\"(x^{"+it+"}))^{-1}=",M3,g,"_{}^{}");
            // Gradient and determinant are written at x 15, left of the Hessian, with the new
            // point below it in row 3.
            TemplateUM.drawFormula(g,"F'(x^{"+it+"}) = ( "+M2[it][0]+"; "+M2[it][1]+");",15,(getRow(1)+getRow(2))/2,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
            TemplateUM.drawFormula(g,"| F\"(x^{"+it+"}) | = "+M2[it][2]+";",15,getRow(3),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
            }
        if (step==6){
            g.setColor(TemplateUM.ColorSolution);
            TemplateUM.drawFormula(g,"Полученная точка x^{"+(it+1)+"} принадлежит допустимой области:",40,getRow(0),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
            // The sum is computed here; the text "a b - 2" reads as a subtraction because every
            // stored second coordinate is negative, so its own sign acts as the operator.
            TemplateUM.drawFormula(g,"g_{2}(x^{"+(it+1)+"}) = "+M2[it][3]+" "+M2[it][4]+" - 2 = "+(M2[it][3]+M2[it][4]-2)+" < 0",50,getRow(1),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
        }    
        if (step==7){
            g.setColor(TemplateUM.ColorSolution);
            TemplateUM.drawFormula(g,"Проверим критерий останова:",45,getRow(0),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
            TemplateUM.drawFormula(g,"|P(x*,r^{"+it+"})| = "+P[it]+" "+((it<3) ? ">" : "\u2264")+" \u03b5 = 0.05",45,getRow(1),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
            if (it<3) {
                TemplateUM.drawFormula(g,"Условие не выполняется, значит k = k + 1 = "+it+" + 1 = "+(it+1)+" ,",45,getRow(2),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
                TemplateUM.drawFormula(g,"r^{"+(it+1)+"} =",20,getRow(3),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
                // r^{k+1} is shown as the fraction of 1/4^k over 4 with result 1/4^{k+1}; k=1
                // gives "= /{0.25,4} = 0.0625". Its x comes from the plain width of "r2 = rk" so
                // it follows the hand-drawn fraction.
                TemplateUM.drawFormula(g,"= /{"+(okrug(1/Math.pow(4.0,it)))+",4} = "+(okrug(1/Math.pow(4.0,it)/4))+" и переходим к шагу 4.",20+getW("r"+(it+1)+" = rk",g),getRow(3),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
                // Hand-drawn fraction: r^k 6 px above the row, "С" 8 px below it, and a bar at −5
                // as wide as "rk".
                TemplateUM.drawFormula(g,"r^{"+it+"}",20+getW("r"+(it+1)+" = ",g),getRow(3)-6,TemplateUM.FontSolution,TemplateUM.FontIndSolution);
                g.drawString("С",20+getW("r"+(it+1)+" = ",g),getRow(3)+8);
                g.drawLine(20+getW("r"+(it+1)+" = ",g),getRow(3)-5,20+getW("r"+(it+1)+" = rk",g),getRow(3)-5);
            } else {TemplateUM.drawFormula(g,"Условие выполняется.",45,getRow(2),TemplateUM.FontSolution,TemplateUM.FontIndSolution);}
        }
        if (step==8){
            g.setColor(TemplateUM.ColorSolution);
            TemplateUM.drawFormula(g,"Следовательно, найдено приближённое решение:",45,getRow(0),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
            // The final point always comes from M2[3], (0.97; −0.01), whatever it is, and its
            // label is placed at XX[4].
            TemplateUM.drawFormula(g,"x* = x^{"+(it+1)+"} = ( "+M2[3][3]+" ; "+M2[3][4]+" )",55,getRow(1),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
            g.setColor(Color.red);
                     if (((int)(scale*M2[3][3]+xCen+3)<xLen)&&((int)(yCen-scale*M2[3][4]+3)<yLen))
                         g.fillOval((int)(scale*M2[3][3]+xCen-3),(int)(yCen-scale*M2[3][4]-3),6,6);
                     if (((int)(scale*M2[3][3]+xCen+scale*0.3+20)<xLen)&&((int)(yCen-scale*M2[3][4]+scale*0.2+8)<yLen))
                    TemplateUM.drawFormula(g,"x*",(int)(scale*XX[4][0]+xCen),(int)(yCen-scale*XX[4][1]),TemplateUM.FontSolution,TemplateUM.FontIndSolution);
            }

    }
}
