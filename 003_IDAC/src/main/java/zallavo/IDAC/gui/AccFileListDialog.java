package zallavo.IDAC.gui;

import java.awt.Frame;

import javax.swing.JDialog;

/** "Crea archivio multiplo da inviare": un solo archivio da piu' file telematici (non ancora scritta). */
public class AccFileListDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public AccFileListDialog(Frame owner, String titolo) {
		super(owner, titolo, true);
		throw new UnsupportedOperationException("Archivio multiplo non ancora disponibile");
	}
}
