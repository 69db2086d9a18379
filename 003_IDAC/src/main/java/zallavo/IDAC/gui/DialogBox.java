package zallavo.IDAC.gui;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/** Finestra di messaggio o di conferma. */
public class DialogBox extends JDialog {
	private static final long serialVersionUID = 1L;

	/** Prepara i pulsanti della finestra secondo la maschera (1 OK, 2 Annulla) o le etichette date. */
	public void initButtons(int butMask, String[] customLabels) {}
	/** Tipo 0 informazione, 1 avvertimento; pulsanti 0 OK, 1 Si'/No, 2 OK/Annulla. */
	public static int showDialog(Frame owner, String msg, String titolo, int tipo, int pulsanti) {
		int t = tipo == 0 ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.WARNING_MESSAGE;
		if (pulsanti == 0) {
			JOptionPane.showMessageDialog(owner, msg, titolo, t);
			return 0;
		}
		return JOptionPane.showConfirmDialog(owner, msg, titolo, pulsanti == 1 ? JOptionPane.YES_NO_OPTION : JOptionPane.OK_CANCEL_OPTION, t);
	}
	/** Il nome di file messo in evidenza, su una riga a se', dentro un messaggio. */
	public static String hilight(String s) {return "\n\n    " + s + "\n\n";}
}
