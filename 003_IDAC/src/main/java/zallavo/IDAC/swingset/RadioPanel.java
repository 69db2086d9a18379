/*
 * Groups radio buttons in a ButtonGroup and maps each button, by index, to a value, so the panel
 * reads and writes one value through DataField.
 */
package zallavo.IDAC.swingset;

import zallavo.IDAC.struct.DataField;

import java.awt.event.ItemListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * Gruppo di pulsanti di scelta con titolo: voci e valori separati da '*', disposti in verticale
 * ('V') o in orizzontale. Il valore e' quello della voce scelta, "" se nessuna.
 */
public class RadioPanel extends JPanel implements DataField {
	private static final long serialVersionUID = 1L;
	private final ButtonGroup gruppo = new ButtonGroup();
	private final JRadioButton[] pulsanti;
	private final String[] valori;

	public RadioPanel(String nome, String titolo, String voci, String valori, char orientamento) {
		setName(nome);
		setBorder(new TitledBorder(titolo));
		setLayout(new BoxLayout(this, orientamento == 'V' ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
		String[] v = voci.split("\\*");
		// Values pair with buttons by position: with voci "Si*No" and valori "1*2", choosing "No"
		// gives "2".
		this.valori = valori.split("\\*");
		pulsanti = new JRadioButton[v.length];
		for (int i = 0; i < v.length; i++) {
			pulsanti[i] = new JRadioButton(v[i]);
			pulsanti[i].setOpaque(false);
			gruppo.add(pulsanti[i]);
			add(pulsanti[i]);
		}
	}
	public String getValore() {
		// The ButtonGroup allows at most one selected button, so the first match is the choice.
		for (int i = 0; i < pulsanti.length; i++) if (pulsanti[i].isSelected()) return valori[i];
		return "";
	}
	public void setValore(String valore) {
		for (int i = 0; i < pulsanti.length; i++)
			if (valori[i].equals(valore)) {pulsanti[i].setSelected(true); return;}
		// A value matching no button, or null, leaves every button unselected.
		gruppo.clearSelection();
	}
	/**
	 * Each button gets the listener, so switching choice fires one event for the newly selected
	 * button and one for the deselected one.
	 */
	public void setItemListener(ItemListener l) {for (JRadioButton b : pulsanti) b.addItemListener(l);}
}
