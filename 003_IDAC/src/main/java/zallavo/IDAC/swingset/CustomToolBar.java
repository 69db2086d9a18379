package zallavo.IDAC.swingset;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToolBar;

/** Barra strumenti trascinabile: ogni pulsante porta il comando indicato. */
public class CustomToolBar extends JToolBar {
	private static final long serialVersionUID = 1L;

	public CustomToolBar() {setFloatable(true);}
	public JButton add(Action a, String comando) {
		JButton b = add(a);
		b.setActionCommand(comando);
		return b;
	}
}
