/*
 * Shows a field's value and that value multiplied by the given factor; the rounded result goes
 * into the field only when OK is pressed.
 */
package zallavo.IDAC.gui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;

import zallavo.IDAC.struct.DataField;
import zallavo.IDTE.generale2010.Util;

/** F5 su rendite e redditi dominicali: propone il valore rivalutato e, con OK, lo scrive nel campo. */
public class GroundBuildingDialog extends BasicDialog {
	private static final long serialVersionUID = 1L;
	private final DataField campo;
	private final long rivalutato;

	public GroundBuildingDialog(String rigo, DataField campo, double percentuale) {
		super("Rivalutazione " + rigo);
		this.campo = campo;
		long valore = (long) Util.valoreDouble(campo.getValore());
		// For example, 1000 with factor 1.05 gives 1050. The value was cast to long first, so any
		// fraction is dropped before multiplying.
		rivalutato = Math.round(valore * percentuale);
		panCenter.setLayout(new GridLayout(0, 1));
		panCenter.add(new JLabel(" Valore indicato: " + valore));
		panCenter.add(new JLabel(" Valore rivalutato: " + rivalutato + " "));
		initialize();
		pack();
		center(this, getOwner());
	}
	public void actionPerformed(ActionEvent e) {
		// Any other button closes without touching the field.
		if (e.getSource() == butMainOp) campo.setValore(String.valueOf(rivalutato));
		closeDialog();
	}
}
