package zallavo.IDAC.swingset;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import javax.swing.ButtonModel;

import zallavo.IDAC.struct.DataField;

/** Pulsante di scelta isolato legato a un codice: vale il suo valore se scelto, "" altrimenti. */
public class SingleRadioButton extends JRadioButton implements DataField {
	private static final long serialVersionUID = 1L;
	private final String valore;

	public SingleRadioButton(String codice, String etichetta, String valore) {
		super(etichetta);
		setName(codice);
		setOpaque(false);
		this.valore = valore;
	}
	public String getValore() {return isSelected() ? valore : "";}
	public void setValore(String v) {setSelected(valore.equals(v));}
	/** Toglie la scelta a tutto il gruppo del pulsante. */
	public void resetButtonGroup() {
		ButtonModel m = getModel();
		if (m instanceof javax.swing.DefaultButtonModel && ((javax.swing.DefaultButtonModel) m).getGroup() != null)
			((javax.swing.DefaultButtonModel) m).getGroup().clearSelection();
		else setSelected(false);
	}
}
