/*
 * Plays PrimCombMet to the solution, recording "it.sh" before each press, and checks that Prev
 * retraces that path exactly. Other checks cover the step-number hint on hover and how scale, pan
 * and refresh move the plotted level lines.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

public class PrimCombMetTest {
  @After
  public void close() throws Exception {
    Gui.closeAll();
  }

  @Test
  public void iterationsLoopBackToStepFourUntilTheSolution() throws Exception {
    PrimCombMet p = Gui.open(new PrimCombMet());
    Gui.press(p, "Обновить");
    String[] path = new String[20];
    for (int n = 0; n < 20; n++) {
      path[n] = DrawPanelCM.it + "." + p.sh;
      Gui.press(p, "==>");
    }
    // path[7] = "0.7" followed by path[8] = "1.4" shows the step after 7 loops back to step 4 of
    // the next iteration.
    assertEquals("0.7 1.4 1.7 3.4 3.7", path[7] + " " + path[8] + " " + path[11] + " " + path[16] + " " + path[19]);
    assertEquals("3.8", DrawPanelCM.it + "." + p.sh);
    assertFalse(p.btnNext.isEnabled());
    assertTrue(Gui.joined(p.jPanel1::paintComponent).contains("x* = x|4|"));
    for (int n = 19; n >= 0; n--) {
      Gui.press(p, "<==");
      assertEquals(path[n], DrawPanelCM.it + "." + p.sh);
    }
    assertFalse(p.btnPrev.isEnabled());
    String hint = Gui.joined(g -> {
      // The mouse-move event is dispatched before painting, so the hover state is set when the
      // hint is drawn.
      p.jPanel1.dispatchEvent(new MouseEvent(p.jPanel1, MouseEvent.MOUSE_MOVED, 0, 0, p.xST + 18, p.yST - 5, 0, false));
      p.jPanel1.paintComponent(g);
    });
    assertTrue(hint, hint.contains("Номер шага"));
  }

  /** Whether the pixel at (x, y) of the plot is the level lines' colour. */
  static boolean levelLineAt(PrimCombMet p, int x, int y) throws Exception {
    BufferedImage image = new BufferedImage(560, 410, BufferedImage.TYPE_INT_RGB);
    Gui.onEdt(() -> p.jPanel1.paintComponent(image.getGraphics()));
    // The mask drops alpha before comparing with the level lines' colour.
    return (image.getRGB(x, y) & 0xffffff) == 0x000096;
  }

  @Test
  public void scaleAndPanMoveThePlotAndResetRestoresIt() throws Exception {
    PrimCombMet p = Gui.open(new PrimCombMet());
    Gui.press(p, "Обновить");
    assertTrue(levelLineAt(p, 40 + 70, 200));
    Gui.press(p, "+");
    assertEquals(168, DrawPanelCM.scale, 1e-9);
    Gui.press(p, "\u2190");
    Gui.press(p, "\u2191");
    // After one + the radius grows from 70 to 84 pixels (× 1.2), and one pan each way moves the
    // centre by 10 pixels to (30, 190).
    assertTrue(levelLineAt(p, 30 + 84, 190));
    assertFalse(levelLineAt(p, 40 + 70, 200));
    Gui.press(p, "+");
    Gui.press(p, "+");
    assertFalse(p.btnPlus.isEnabled());
    // 201.6 = 168 × 1.2: the second + reaches it and disables plus, so the third press changes
    // nothing.
    assertEquals(201.6, DrawPanelCM.scale, 1e-9);
    Gui.press(p, "-");
    assertTrue(p.btnPlus.isEnabled());
    assertEquals(168, DrawPanelCM.scale, 1e-9);
    Gui.press(p, "Обновить");
    assertTrue(levelLineAt(p, 40 + 70, 200));
  }
}
