package zallavo.IDAC.gui;

import java.awt.Frame;

import javax.swing.JDialog;

/** Report degli archivi multipli in dir (non ancora scritta). */
public class RepArchiviDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public RepArchiviDialog(Frame owner, int tipo, String dir) {
		super(owner, true);
		throw new UnsupportedOperationException("Report degli archivi multipli non ancora disponibile");
	}
	public String showAndGetFileName() {return null;}
}
