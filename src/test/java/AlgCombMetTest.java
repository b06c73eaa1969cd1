/*
 * Drives AlgCombMet through the shared Gui helper and checks that step stays between 0 and 16. It
 * also checks that "конец" is drawn only at the end and that refresh returns to step 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class AlgCombMetTest {
  @After
  public void close() throws Exception {
    Gui.closeAll();
  }

  @Test
  public void stagesGoForwardAndBackWithinTheirEnds() throws Exception {
    AlgCombMet a = Gui.open(new AlgCombMet());
    assertFalse(a.btnPrev.isEnabled());
    for (int stage = 1; stage <= 16; stage++) {
      Gui.press(a, "==>");
      assertEquals(stage, a.step);
    }
    assertFalse(a.btnNext.isEnabled());
    assertTrue(Gui.joined(a.jPanel1::paintComponent).contains("конец"));
    // Next is disabled at 16, so doClick does nothing and step stays at 16.
    Gui.press(a, "==>");
    assertEquals(16, a.step);
    for (int stage = 15; stage >= 0; stage--) {
      Gui.press(a, "<==");
      assertEquals(stage, a.step);
    }
    assertFalse(a.btnPrev.isEnabled());
    assertFalse(Gui.joined(a.jPanel1::paintComponent).contains("конец"));
    Gui.press(a, "==>");
    Gui.press(a, "==>");
    // Refresh after two steps returns to step 0, with Prev disabled and Next enabled.
    Gui.press(a, "Обновить");
    assertEquals(0, a.step);
    assertFalse(a.btnPrev.isEnabled());
    assertTrue(a.btnNext.isEnabled());
  }
}
