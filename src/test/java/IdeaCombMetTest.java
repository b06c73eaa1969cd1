/*
 * Opens IdeaCombMet and walks sh from 0 to 6 and back. It checks the first and last texts drawn,
 * the button states at both ends, and that refresh returns sh to 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class IdeaCombMetTest {
  @After
  public void close() throws Exception {
    Gui.closeAll();
  }

  @Test
  public void stepsGoFromLevelLinesToTheMinimumAndBack() throws Exception {
    IdeaCombMet a = Gui.open(new IdeaCombMet());
    assertTrue(Gui.joined(a.jPanel1::paintComponent).contains("Построим линии уровня"));
    for (int step = 1; step <= 6; step++) {
      Gui.press(a, "==>");
      assertEquals(step, a.sh);
    }
    assertFalse(a.btnNext.isEnabled());
    // Each drawn string is followed by '|', so this matches a string that is exactly "x*".
    assertTrue(Gui.joined(a.jPanel1::paintComponent).contains("x*|"));
    for (int step = 5; step >= 0; step--) {
      Gui.press(a, "<==");
      assertEquals(step, a.sh);
    }
    assertFalse(a.btnPrev.isEnabled());
    Gui.press(a, "==>");
    Gui.press(a, "Обновить");
    assertEquals(0, a.sh);
    assertTrue(a.btnNext.isEnabled());
  }
}
