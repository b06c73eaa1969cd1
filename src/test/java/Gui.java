import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.DebugGraphics;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/** Test helper: opens applets as AppletFrame does, presses buttons, reads what a paint draws. */
class Gui {
  /** A string drawn at (x, y). */
  record Text(String s, int x, int y) {}

  static final List<JFrame> frames = new ArrayList<>();

  static <T extends JApplet> T open(T applet) throws Exception {
    SwingUtilities.invokeAndWait(() -> frames.add(AppletFrame.show(applet)));
    flush();
    return applet;
  }

  static void closeAll() throws Exception {
    SwingUtilities.invokeAndWait(() -> frames.forEach(JFrame::dispose));
    frames.clear();
  }

  /** Lets the event thread finish what is queued, the repaints included. */
  static void flush() throws Exception {
    for (int i = 0; i < 3; i++) {
      SwingUtilities.invokeAndWait(() -> { });
    }
  }

  static void onEdt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
    flush();
  }

  /** Clicks the enabled button or radio button labelled text, as a user would. */
  static void press(Container in, String text) throws Exception {
    onEdt(() -> {
      AbstractButton b = find(in, text);
      if (b == null) {
        throw new AssertionError("no button " + text);
      }
      b.doClick(0);
    });
  }

  static AbstractButton find(Container in, String text) {
    for (Component c : in.getComponents()) {
      if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
        return (AbstractButton) c;
      }
      if (c instanceof Container) {
        AbstractButton b = find((Container) c, text);
        if (b != null) {
          return b;
        }
      }
    }
    return null;
  }

  /** The strings that paint draws, in order, painted on the event thread. */
  static List<Text> texts(Consumer<Graphics> paint) throws Exception {
    List<Text> out = new ArrayList<>();
    Graphics g = new BufferedImage(700, 600, BufferedImage.TYPE_INT_RGB).getGraphics();
    onEdt(() -> paint.accept(new DebugGraphics(g) {
      public void drawString(String s, int x, int y) {
        out.add(new Text(s, x, y));
        super.drawString(s, x, y);
      }
    }));
    return out;
  }

  /** All strings that paint draws, joined with '|'. */
  static String joined(Consumer<Graphics> paint) throws Exception {
    StringBuilder sb = new StringBuilder();
    texts(paint).forEach(t -> sb.append(t.s()).append('|'));
    return sb.toString();
  }
}
