/*
 * Holds the module's shared colours and fonts, and renders formula markup. drawFormula scans the
 * text with the single MARKUP pattern and alternates between plain runs in the base font and
 * markup pieces in the index font. It moves x right by each piece's measured width. The local subX
 * remembers where a subscript began, so that a following superscript can be stacked over it. Any
 * plain text or any other markup clears subX.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;

/**
 * The module's shared look: colours, fonts, button colours and the formula renderer drawFormula.
 */
public class TemplateUM {
  public static final Color ColorFon = new Color(236, 242, 255);
  public static final Color ColorPanelFon = new Color(255, 255, 255);
  public static final Color ColorCheckBoxForeground = new Color(0, 0, 80);
  public static final Color ColorTitle = new Color(130, 0, 80);
  public static final Color ColorSubTitle = new Color(10, 50, 140);
  public static final Color ColorSolution = new Color(0, 0, 80);
  public static final Color ColorFormula = new Color(0, 0, 120);
  public static final Color ColorStep = new Color(180, 0, 80);
  public static final Color ColorXY = new Color(64, 64, 64);
  public static final Color ColorRed = new Color(255, 0, 0);
  public static final Color ColorDRed = new Color(180, 0, 60);
  public static final Color Color200_0_ = new Color(200, 0, 0);
  public static final Color Color_10_50_140 = new Color(10, 50, 140);

  public static final Font FontTitle = new Font("Dialog", Font.BOLD, 14);
  public static final Font FontSubTitle = new Font("Dialog", Font.BOLD, 11);
  public static final Font FontSolution = new Font("Dialog", Font.BOLD, 11);
  public static final Font FontIndSolution = new Font("Dialog", Font.BOLD, 8);
  public static final Font FontFormula = new Font("Dialog", Font.PLAIN, 10);
  public static final Font FontStep = new Font("Dialog", Font.BOLD, 12);
  public static final Font FontXY = new Font("Dialog", Font.BOLD, 10);
  public static final Font FontBtnStr = new Font("Dialog", Font.BOLD, 12);
  public static final Font FontCheckBox = new Font("Dialog", Font.BOLD, 12);
  public static final Font FontDialog_0_11 = new Font("Dialog", Font.PLAIN, 11);

  /**
   * deriveFont with a float changes only the size: the 10-point FontFormula gives an 8-point index
   * font.
   */
  private static final Font FontIndFormula = FontFormula.deriveFont(FontFormula.getSize2D() - 2);
  /**
   * Group 1 is _ or ^ and group 2 is its content. Group 3 is / or sum, and groups 4 and 5 are the
   * parts before and after the first comma. Content stops at the first '}', so markup does not
   * nest.
   */
  private static final Pattern MARKUP =
      Pattern.compile("([_^])\\{([^}]*)\\}|(/|sum)\\{([^,}]*),([^}]*)\\}");

  /** Gives a button the module's button colours. */
  public static void setColor(JButton btn) {
    btn.setBackground(new Color(220, 230, 255));
    btn.setForeground(ColorSolution);
  }

  /** Draws text in FontFormula, its indexes two points smaller. */
  public static void drawFormula(Graphics g, String text, int x, int y) {
    drawFormula(g, text, x, y, FontFormula, FontIndFormula);
  }

  /**
   * Draws text from baseline (x, y) in font, rendering _{sub} and ^{sup} in indexFont (a ^{} right
   * after a _{} stands over it), /{num,den} as a fraction and sum{from,to} as a summation sign with
   * its limits; anything else is drawn as it stands. Leaves font set on g.
   */
  public static void drawFormula(Graphics g, String text, int x, int y, Font font, Font indexFont) {
    FontMetrics fm = g.getFontMetrics(font);
    FontMetrics im = g.getFontMetrics(indexFont);
    // For a 10-point font, shift is (10 + 1) / 3 = 3, so a subscript sits 3 pixels below the
    // baseline and a superscript sits 4 above it.
    int shift = (font.getSize() + 1) / 3;
    // subX of -1 means the previous piece was not a subscript, and from is where the next plain
    // run starts.
    int subX = -1, from = 0;
    Matcher m = MARKUP.matcher(text);
    while (true) {
      boolean found = m.find();
      // When no further match is found, the rest of the text up to its end is the last plain run.
      String plain = text.substring(from, found ? m.start() : text.length());
      if (plain.length() > 0) {
        g.setFont(font);
        g.drawString(plain, x, y);
        x += fm.stringWidth(plain);
        // Plain text between a subscript and a superscript breaks their stacking.
        subX = -1;
      }
      if (!found) {
        break;
      }
      from = m.end();
      g.setFont(indexFont);
      if ("_".equals(m.group(1))) {
        g.drawString(m.group(2), x, y + shift);
        subX = x;
        x += im.stringWidth(m.group(2));
        continue;
      }
      if (m.group(1) != null) {
        // a superscript right after a subscript stands over it
        int supX = subX >= 0 ? subX : x;
        g.drawString(m.group(2), supX, y - shift - 1);
        // x moves to the wider of the two stacked indexes. A subscript 6 wide at x 20 leaves x at
        // 26, and a superscript 10 wide placed at 20 then moves x to 30.
        x = Math.max(x, supX + im.stringWidth(m.group(2)));
      } else if (m.group(3).equals("/")) {
        String num = m.group(4), den = m.group(5);
        int w = Math.max(im.stringWidth(num), im.stringWidth(den));
        // The fraction bar lies a third of the base font's ascent above the baseline.
        int bar = y - fm.getAscent() / 3;
        g.drawLine(x, bar, x + w + 2, bar);
        // Numerator and denominator are each centred within width w, offset by 1 pixel, and placed
        // 2 pixels above and 1 pixel below the bar.
        g.drawString(num, x + 1 + (w - im.stringWidth(num)) / 2, bar - 2);
        g.drawString(den, x + 1 + (w - im.stringWidth(den)) / 2, bar + im.getAscent() + 1);
        // The 4 extra pixels cover the bar's 2-pixel overhang plus a gap before the next piece.
        x += w + 4;
      } else {
        String lower = m.group(4), upper = m.group(5);
        // The sign is 1.4 times the base size, so a 10-point font gives a 14-point sign.
        Font sign = font.deriveFont(font.getSize2D() * 1.4f);
        FontMetrics sm = g.getFontMetrics(sign);
        // The column is as wide as the widest of the sign and its two limits, and all three are
        // centred in it.
        int w = Math.max(sm.stringWidth("\u2211"), Math.max(im.stringWidth(lower), im.stringWidth(upper)));
        g.drawString(upper, x + (w - im.stringWidth(upper)) / 2, y - sm.getAscent() * 3 / 4 - 2);
        g.drawString(lower, x + (w - im.stringWidth(lower)) / 2, y + sm.getDescent() + im.getAscent() * 3 / 4);
        g.setFont(sign);
        g.drawString("\u2211", x + (w - sm.stringWidth("\u2211")) / 2, y);
        x += w + 1;
      }
      subX = -1;
    }
    // g is left in the base font even when the last piece drew in the index or sign font.
    g.setFont(font);
  }
}
