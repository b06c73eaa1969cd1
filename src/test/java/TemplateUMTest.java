/*
 * Checks that TemplateUM.drawFormula turns formula markup into positioned text. Index and exponent
 * groups must sit below and above the baseline, and fraction and sum groups must be stacked. Stray
 * markup must be drawn as plain text, and the Graphics must be left with the given font. The tests
 * capture each drawn string and its position through Gui.texts.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.Test;

public class TemplateUMTest {
  static final Font FONT = new Font("Dialog", Font.BOLD, 14), INDEX = new Font("Dialog", Font.BOLD, 10);

  /**
   * Draws at baseline (100, 100) and keys each drawn piece by its text, keeping the first piece
   * when two texts are equal. Any piece still holding a brace, _ or ^, or a sum{ or /{ opener
   * fails the test, so parsed markup must never be drawn.
   */
  static Map<String, Gui.Text> drawn(String text) throws Exception {
    List<Gui.Text> texts = Gui.texts(g -> TemplateUM.drawFormula(g, text, 100, 100, FONT, INDEX));
    for (Gui.Text t : texts) {
      assertFalse(t.s(), t.s().matches(".*[{}_^].*|.*(sum|/)\\{.*"));
    }
    return texts.stream().collect(Collectors.toMap(Gui.Text::s, Function.identity(), (a, b) -> a));
  }

  @Test
  public void indexesStandBelowAndAboveTheLine() throws Exception {
    // x stays on baseline 100, index 1 drops below it and exponent 2 rises above it. Both start at
    // one x, and k follows the +y piece.
    Map<String, Gui.Text> t = drawn("x_{1}^{2}+y^{k}");
    assertEquals(100, t.get("x").y());
    assertTrue(t.get("1").y() > 100);
    assertTrue(t.get("2").y() < 100);
    assertEquals(t.get("1").x(), t.get("2").x());
    assertTrue(t.get("k").y() < 100);
    assertTrue(t.get("k").x() > t.get("+y").x());
  }

  @Test
  public void fractionAndSumStackTheirParts() throws Exception {
    // num goes above the baseline and den below num, m above the ∑ sign and j=1 below it. b and ∑
    // must each come after what precedes them.
    Map<String, Gui.Text> t = drawn("a/{num,den}sum{j=1,m}b");
    assertTrue(t.get("num").y() < 100 && t.get("den").y() > t.get("num").y());
    assertTrue(t.get("m").y() < t.get("\u2211").y() && t.get("j=1").y() > t.get("\u2211").y());
    assertTrue(t.get("b").x() > t.get("j=1").x() && t.get("\u2211").x() > t.get("den").x());
  }

  @Test
  public void strayBracesAndPlainTextStandAsTheyAreAndTheFontStays() throws Exception {
    Graphics g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).getGraphics();
    TemplateUM.drawFormula(g, "x{r^{k}", 0, 0, FONT, INDEX);
    assertEquals(FONT, g.getFont());
    TemplateUM.drawFormula(g, "f(x)", 0, 0);
    assertEquals(TemplateUM.FontFormula, g.getFont());
    // Unclosed braces, a / or sum without { and a lone _ are drawn as they stand. Only r^{k} is
    // parsed, so the pieces are x{r, k and the rest.
    List<Gui.Text> texts = Gui.texts(gr -> TemplateUM.drawFormula(gr, "x{r^{k} a/b sum_ {", 0, 20, FONT, INDEX));
    assertEquals("x{r k  a/b sum_ {", texts.stream().map(Gui.Text::s).collect(Collectors.joining(" ")));
  }
}
