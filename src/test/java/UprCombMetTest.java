/*
 * Drives the UprCombMet exercise through its Swing components as a learner would: typing
 * coefficients and a parameter, choosing radio buttons, pressing ==> and reading the messages and
 * score its panels paint. The helpers read the exercise's own fields (step, iter, end,
 * coefficients, stored points) to give the right answer for the current step. Each test follows a
 * run from step 3 to its end. Painted text is read through Gui.joined and Gui.texts, and
 * Gui.closeAll runs after each test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class UprCombMetTest {
  @After
  public void close() throws Exception {
    Gui.closeAll();
  }

  /**
   * String.valueOf lets ints and doubles go in as their default Java text, such as 0.0625.
   */
  static void type(JTextField field, Object text) throws Exception {
    Gui.onEdt(() -> field.setText(String.valueOf(text)));
  }

  /** Presses Проверить; the exercise listens for the mouse click. */
  static void check(UprCombMet u) throws Exception {
    Gui.onEdt(() -> u.btnProv.dispatchEvent(new MouseEvent(u.btnProv, MouseEvent.MOUSE_CLICKED,
        0, 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
  }

  /**
   * Fills all eight coefficient fields from the exercise's own values except a, so passing u.a + 1
   * makes exactly one wrong entry.
   */
  static void coefficients(UprCombMet u, int a) throws Exception {
    type(u.txta, a);
    type(u.txtb, u.b);
    type(u.txtc, u.c);
    type(u.txtd, u.d);
    type(u.txte, u.et);
    type(u.txtf, u.f);
    type(u.txtj, u.j);
    type(u.txth, u.h);
    check(u);
  }

  /** Answers the current step rightly, as a learner would. */
  static void answer(UprCombMet u) throws Exception {
    // Step 3 wants the coefficients, and after it iter counts sub-steps, six per cycle. Sub-step 0
    // of cycles 0 to 2 wants 0.25 raised to the cycle number: 1, 0.25 and 0.0625. Sub-step 4 wants
    // the forward choice, and so does sub-step 5 while the run has not ended.
    if (u.step == 3) {
      coefficients(u, u.a);
    } else if (u.step > 3 && u.iter % 6 == 0 && u.iter / 6 <= 2) {
      type(u.txtParam, Math.pow(0.25, u.iter / 6));
      check(u);
    } else if (u.iter % 6 == 4 || u.iter % 6 == 5 && !u.end) {
      Gui.onEdt(u.jrbForw::doClick);
    }
  }

  static void next(UprCombMet u) throws Exception {
    assertTrue("==> enabled at step " + u.step + ", iter " + u.iter, u.btnNext.isEnabled());
    Gui.press(u, "==>");
  }

  /** Answers and presses ==> until the exercise ends. */
  static void finish(UprCombMet u) throws Exception {
    // The cap of 40 presses turns a run that never ends into a failure rather than a hang.
    for (int n = 0; !u.end; n++) {
      assertTrue("ends within 5 cycles", n < 40);
      answer(u);
      next(u);
    }
  }

  /** Presses ==> up to the coefficients (step 3). */
  static UprCombMet toCoefficients(UprCombMet u) throws Exception {
    // From a fresh exercise, three presses reach step 3.
    for (int n = 0; n < 3; n++) {
      next(u);
    }
    return u;
  }

  static String result(UprCombMet u) throws Exception {
    return Gui.joined(u.jPanel4::paintComponent);
  }

  @Test
  public void wholeExerciseEndsWithTheScore() throws Exception {
    UprCombMet u = toCoefficients(Gui.open(new UprCombMet()));
    // A wrong a must be reported and keep ==> disabled, leaving only the a field open for editing.
    coefficients(u, u.a + 1);
    assertTrue(Gui.joined(u.jPanel2::paintComponent).contains("Неправильно"));
    assertFalse(u.btnNext.isEnabled());
    assertTrue(u.txta.isEnabled());
    assertFalse(u.txtb.isEnabled());
    coefficients(u, u.a);
    assertTrue(Gui.joined(u.jPanel2::paintComponent).contains("Правильно"));
    String hint = Gui.joined(g -> {
      // A mouse move just beside (xST, yST) before painting must bring up the iteration-number
      // hint.
      u.jPanel2.dispatchEvent(new MouseEvent(u.jPanel2, MouseEvent.MOUSE_MOVED, 0, 0, u.xST + 5, u.yST - 5, 0, false));
      u.jPanel2.paintComponent(g);
    });
    assertTrue(hint, hint.contains("Номер итерации"));
    finish(u);
    assertTrue(Gui.joined(u.jPanel2::paintComponent).contains("является решением задачи"));
    assertTrue(u.jPanel4.isVisible());
    assertTrue(u.jCheckBoxRezult.isVisible());
    String score = result(u);
    // The one wrong coefficient must be scored as one computation mistake and no understanding
    // mistakes.
    assertTrue(score, score.contains("- на вычисление: 1|"));
    assertTrue(score, score.contains("- на понимание:    0|"));
    // A click at (428, 7) on the score panel hides it, and the result check box shows it again.
    Gui.onEdt(() -> u.jPanel4.dispatchEvent(new MouseEvent(u.jPanel4, MouseEvent.MOUSE_CLICKED, 0, 0, 428, 7, 1, false, MouseEvent.BUTTON1)));
    assertFalse(u.jPanel4.isVisible());
    Gui.onEdt(u.jCheckBoxRezult::doClick);
    assertTrue(u.jPanel4.isVisible());
  }

  @Test
  public void wrongPenaltyAndWrongChoiceHoldTheLearnerAndCount() throws Exception {
    UprCombMet u = toCoefficients(Gui.open(new UprCombMet()));
    answer(u);
    next(u);
    // Pressing Check on an empty field, then with 2, must bring the wrong-answer message and keep
    // ==> disabled. With the stop choice below, the score must count two understanding mistakes.
    check(u);
    type(u.txtParam, 2);
    check(u);
    assertTrue(Gui.joined(u.jPanel2::paintComponent).contains("Неправильно"));
    assertFalse(u.btnNext.isEnabled());
    answer(u);
    next(u);
    // Goes on to sub-step 4, where the forward/stop choice is offered.
    while (u.iter % 6 != 4) {
      next(u);
    }
    // Stop is wrong here, so ==> stays disabled until finish chooses forward.
    Gui.onEdt(u.jrbStop::doClick);
    assertFalse(u.btnNext.isEnabled());
    finish(u);
    String score = result(u);
    assertTrue(score, score.contains("- на понимание:    2|"));
    assertTrue(score, score.contains("- на вычисление: 0|"));
  }

  @Test
  public void aNewRunScoresOnlyItsOwnMistakes() throws Exception {
    UprCombMet u = toCoefficients(Gui.open(new UprCombMet()));
    coefficients(u, u.a + 1);
    finish(u);
    // Обновить starts a new run. Its score must count only that run, so the earlier wrong
    // coefficient must not appear.
    Gui.press(u, "Обновить");
    assertFalse(u.end);
    toCoefficients(u);
    finish(u);
    String score = result(u);
    assertTrue(score, score.contains("- на вычисление: 0|"));
    assertTrue(score, score.contains("Результат выполнения упражнения: 100%"));
  }

  /**
   * Keeps only texts that are decimals with a point, such as -1.25, dropping labels and integers.
   */
  static List<String> numbers(List<Gui.Text> texts) {
    return texts.stream().map(Gui.Text::s).filter(s -> s.matches("-?\\d+\\.\\d+"))
        .collect(Collectors.toList());
  }

  @Test
  public void hessianIsShownAtTheCurrentIterate() throws Exception {
    UprCombMet u = toCoefficients(Gui.open(new UprCombMet()));
    // At iter 8 the panel shows four Hessian numbers. The next sub-step must reuse the first and
    // third of them.
    while (u.iter != 8) {
      answer(u);
      next(u);
    }
    List<String> hessian = numbers(Gui.texts(u.jPanel2::paintComponent));
    next(u);
    List<String> newtonStep = numbers(Gui.texts(u.jPanel2::paintComponent));
    assertEquals(4, hessian.size());
    assertTrue(hessian + " in " + newtonStep, newtonStep.contains(hessian.get(0)));
    assertTrue(hessian + " in " + newtonStep, newtonStep.contains(hessian.get(2)));
  }

  @Test
  public void stoppingTestUsesThePointTheCycleFound() throws Exception {
    UprCombMet u = toCoefficients(Gui.open(new UprCombMet()));
    // ε is read from the task panel so the stopping value can be recomputed here.
    Matcher e = Pattern.compile("ε = ([\\d.]+) - малое").matcher(Gui.joined(u.jPanel1::paintComponent));
    assertTrue(e.find());
    double eps = Double.parseDouble(e.group(1));
    while (true) {
      answer(u);
      next(u);
      // At sub-step 5, cycle iter / 6 has found point k = cycle + 1. The run must end exactly when
      // the recomputed value falls below ε, and otherwise show it as a prefix of its full decimal
      // text.
      if (u.iter % 6 == 5) {
        int k = 1 + u.iter / 6;
        double x = u.xPoints[k], y = u.yPoints[k];
        double p = Math.abs((x + u.f) / 2 * u.r - u.r * Math.log(Math.abs(-u.et * x - u.j * y - u.h)));
        assertEquals(p < eps, u.end);
        if (u.end) {
          break;
        }
        Matcher shown = Pattern.compile("\\) = ([\\d.]+) > ε").matcher(Gui.joined(u.jPanel2::paintComponent));
        assertTrue(shown.find());
        assertTrue(p + " shown as " + shown.group(1), Double.toString(p).startsWith(shown.group(1)));
      }
    }
  }

  @Test
  public void plotLabelsTheNewestIterateHoweverOftenPainted() throws Exception {
    UprCombMet u = toCoefficients(Gui.open(new UprCombMet()));
    while (u.iter != 4) {
      answer(u);
      next(u);
    }
    // Painting the plot several times must not shift its labels. The newest point stays labelled
    // x1, and after Обновить that label is gone.
    for (int n = 0; n < 3; n++) {
      Gui.texts(u.jPanel3::paintComponent);
    }
    String plot = Gui.joined(u.jPanel3::paintComponent);
    assertTrue(plot, plot.contains("|x|1  |"));
    finish(u);
    for (int n = 0; n < 10; n++) {
      Gui.texts(u.jPanel3::paintComponent);
    }
    Gui.press(u, "Обновить");
    plot = Gui.joined(u.jPanel3::paintComponent);
    assertFalse(plot, plot.contains("|x|1  |"));
  }

  @Test
  public void fourthCycleNamesItsPenalty() throws Exception {
    UprCombMet u = new UprCombMet();
    // With vrt set to 6 the run must not end before iter 18, the start of the fourth cycle. There
    // the penalty r is shown as 0.25 cubed, 0.015625.
    u.vrt = 6;
    toCoefficients(Gui.open(u));
    while (u.iter != 18) {
      assertFalse(u.end);
      answer(u);
      next(u);
    }
    assertTrue(Gui.joined(u.jPanel2::paintComponent).contains("|r|3| = 0.015625|"));
  }
}
