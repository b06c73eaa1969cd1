/*
 * Draws one level line into an image and checks pixels where the ellipse should and should not
 * appear.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class LevelLinesCMTest {
  @Test
  public void ellipseLandsAroundTheOriginAndIsClippedToThePlot() {
    BufferedImage image = new BufferedImage(500, 400, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    LevelLinesCM.init(120, 20, 300, 250, 100, 40, 200, Color.GREEN);
    LevelLinesCM.setGraphics(g);
    LevelLinesCM.drawLevelLine(1, 0.5);
    int green = Color.GREEN.getRGB();
    // The centre is (120 + 40, 20 + 200) = (160, 220). With scale 100, a = 1 reaches 100 pixels
    // right and b = 0.5 reaches 50 pixels up.
    assertEquals(green, image.getRGB(160 + 100, 220));
    assertEquals(green, image.getRGB(160, 220 - 50));
    // The bottom point at y 270 lies just below the clip, which covers y 20 to 269, so it stays
    // black.
    assertEquals(0xff000000, image.getRGB(160, 220 + 50));
    assertEquals(0xff000000, image.getRGB(160 - 100, 220));
    // The bounding box's corner is not on the ellipse and must stay black.
    assertEquals(0xff000000, image.getRGB(160 + 100, 220 - 50));
  }
}
