package zallavo.IDAC.swingset;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/** Banda di titolo di una sezione di form; lo stile "negativo" e' il testo chiaro su fondo scuro. */
public class FormSection extends JLabel {
	private static final long serialVersionUID = 1L;

	public FormSection(String titolo) {this(titolo, "");}
	public FormSection(String titolo, String stile) {
		super(titolo);
		setOpaque(true);
		boolean neg = stile.equals("negativo");
		setBackground(neg ? new Color(60, 80, 120) : new Color(205, 215, 230));
		setForeground(neg ? Color.white : Color.black);
		setFont(getFont().deriveFont(Font.BOLD));
		setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
	}
}
