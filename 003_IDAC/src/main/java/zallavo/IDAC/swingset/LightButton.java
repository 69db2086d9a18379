package zallavo.IDAC.swingset;

import javax.swing.Icon;
import javax.swing.JButton;

/** Pulsante piatto di barra strumenti, con testo sotto l'icona. */
public class LightButton extends JButton {
	private static final long serialVersionUID = 1L;

	public LightButton(String testo, Icon icona) {
		super(testo, icona);
		setVerticalTextPosition(BOTTOM);
		setHorizontalTextPosition(CENTER);
		setFocusable(false);
		setBorderPainted(false);
		setContentAreaFilled(false);
	}
}
