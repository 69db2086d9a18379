package zallavo.IDAC.swingset;

import java.awt.Font;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/** Testo di sola lettura su piu' righe, che va a capo secondo la larghezza. */
public class LabelComponent extends JTextArea {
	private static final long serialVersionUID = 1L;

	public LabelComponent(String testo, int righe) {this(testo, righe, 'L');}
	/** L'allineamento ('L' o 'C') e' quello del testo: il componente va a capo sulle parole. */
	public LabelComponent(String testo, int righe, char allineamento) {
		super(testo, righe, 0);
		setEditable(false);
		setFocusable(false);
		setLineWrap(true);
		setWrapStyleWord(true);
		setOpaque(false);
		setFont(UIManager.getFont("Label.font").deriveFont(Font.PLAIN));
	}
}
