/*
 * Wraps a single checkbox as a DataField, storing "1" when ticked and "" when not.
 */
package zallavo.IDAC.swingset;

import java.awt.BorderLayout;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import zallavo.IDAC.struct.DataField;

/** Casella legata a un codice: vale "1" se spuntata, "" altrimenti; allineamento 'R' a destra. */
public class CheckPanel extends JPanel implements DataField {
	private static final long serialVersionUID = 1L;
	private final JCheckBox check;

	public CheckPanel(String codice, String etichetta, String testo, char allineamento) {
		super(new BorderLayout());
		setName(codice);
		setOpaque(false);
		// An empty text falls back to the label as the checkbox caption.
		check = new JCheckBox(testo.length() > 0 ? testo : etichetta);
		check.setOpaque(false);
		// Only 'R' places the box on the east side; every other value places it west.
		add(check, allineamento == 'R' ? BorderLayout.EAST : BorderLayout.WEST);
	}
	public String getValore() {return check.isSelected() ? "1" : "";}
	/**
	 * Anything other than exactly "1", including null or " 1", unticks the box.
	 */
	public void setValore(String v) {check.setSelected("1".equals(v));}
	public void setItemListener(ItemListener l) {check.addItemListener(l);}
}
