package zallavo.IDAC.gui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;

/** "Nuovo Modulo": sceglie i quadri del nuovo modulo IVA; la maschera ha il bit k per il quadro k. */
public class NewStructDialog extends BasicDialog {
	private static final long serialVersionUID = 1L;
	private final JCheckBox[] quadri;
	private int maschera = -1;

	public NewStructDialog(String titolo, String[] descrizioni) {
		super(titolo);
		panCenter.setLayout(new GridLayout(0, 1));
		quadri = new JCheckBox[descrizioni.length];
		for (int i = 0; i < descrizioni.length; i++) panCenter.add(quadri[i] = new JCheckBox(descrizioni[i], true));
		initialize();
	}
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == butMainOp) {
			maschera = 0;
			for (int i = 0; i < quadri.length; i++) if (quadri[i].isSelected()) maschera |= 1 << i;
		}
		closeDialog();
	}
	/** La maschera dei quadri scelti, negativa se l'utente annulla. */
	public int showAndGetQuadriMask() {
		center(this, getOwner());
		setVisible(true);
		return maschera;
	}
}
