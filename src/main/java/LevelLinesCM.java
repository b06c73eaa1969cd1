import java.awt.Color;
import java.awt.Graphics;

/**
 * Level lines of the example's f(x) = x1² + x2²: ellipses around the origin, drawn in pixels from
 * the plot area, scale and origin given to init, and clipped to that area.
 */
public class LevelLinesCM {
  static int xOff, yOff, xLen, yLen, xCen, yCen;
  static double scale;
  static Color color;
  static Graphics g;

  public static void init(int xOff, int yOff, int xLen, int yLen, double scale, int xCen, int yCen,
                          Color color) {
    LevelLinesCM.xOff = xOff;
    LevelLinesCM.yOff = yOff;
    LevelLinesCM.xLen = xLen;
    LevelLinesCM.yLen = yLen;
    LevelLinesCM.scale = scale;
    LevelLinesCM.xCen = xCen;
    LevelLinesCM.yCen = yCen;
    LevelLinesCM.color = color;
  }

  /** Takes the Graphics of the current paint; it is valid only during that paint. */
  public static void setGraphics(Graphics gr) {
    g = gr;
  }

  /** Draws the ellipse with semi-axes a along x1 and b along x2; a == b gives the circle f = a². */
  public static void drawLevelLine(double a, double b) {
    Graphics c = g.create();
    c.clipRect(xOff, yOff, xLen, yLen);
    c.setColor(color);
    int ax = (int) Math.round(a * scale), by = (int) Math.round(b * scale);
    c.drawOval(xOff + xCen - ax, yOff + yCen - by, 2 * ax, 2 * by);
    c.dispose();
  }
}
