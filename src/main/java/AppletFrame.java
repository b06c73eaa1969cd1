/*
 * Stands in for the applet viewer: java AppletFrame <AppletClass> creates the named applet, calls
 * init() and start(), and shows it in a window of the size its init sets; closing the window exits.
 */
import javax.swing.JApplet;
import javax.swing.JFrame;

public class AppletFrame {
  public static void main(String[] args) throws Exception {
    show((JApplet) Class.forName(args[0]).getDeclaredConstructor().newInstance())
        .setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  }

  /** Does the host's part: init() and start(), then a window of the applet's size. */
  static JFrame show(JApplet applet) {
    applet.init();
    applet.start();
    JFrame frame = new JFrame(applet.getClass().getName());
    applet.setPreferredSize(applet.getSize());
    frame.getContentPane().add(applet);
    frame.pack();
    frame.setResizable(false);
    frame.setVisible(true);
    return frame;
  }
}
