package zallavo.IDAC.gui;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;

/** Pannello di form dentro uno scroll pane: segue la larghezza della vista e scorre in verticale. */
public class ScrollableFormPanel extends JPanel implements Scrollable {
	private static final long serialVersionUID = 1L;

	public Dimension getPreferredScrollableViewportSize() {return getPreferredSize();}
	public int getScrollableUnitIncrement(Rectangle r, int o, int d) {return 16;}
	public int getScrollableBlockIncrement(Rectangle r, int o, int d) {return r.height - 16;}
	public boolean getScrollableTracksViewportWidth() {return true;}
	public boolean getScrollableTracksViewportHeight() {return false;}
}
