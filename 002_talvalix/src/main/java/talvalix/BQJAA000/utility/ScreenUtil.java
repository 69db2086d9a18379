/*
 * Centres a window on the default toolkit's screen.
 */
package talvalix.BQJAA000.utility;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

public class ScreenUtil {
	/** Centra la finestra sullo schermo. */
	public static void center(Window w) {
		Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
		// Clamping at zero keeps an oversized window's top-left corner on screen.
		w.setLocation(Math.max(0, (s.width - w.getWidth()) / 2), Math.max(0, (s.height - w.getHeight()) / 2));
	}
}
