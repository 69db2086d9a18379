package talvalix.BQJAA000.utility;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Finestra di messaggio modale. Tipi 0, 1, 2 come i messaggi di JOptionPane (errore,
 * informazione, avviso), 64 informazione; 3 e' una domanda Si'/No che restituisce 0 per Si' e 1
 * per No (anche alla chiusura della finestra). Le righe lunghe vanno a capo a circa 100 caratteri.
 */
public class MessageBox {
	public static int send(Component owner, String titolo, String msg, int tipo) {
		if (msg != null) msg = msg.replaceAll("([^\n]{80,100}) ", "$1\n");
		if (tipo == 3) {
			int r = JOptionPane.showConfirmDialog(owner, msg, titolo, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			return r == JOptionPane.YES_OPTION ? 0 : 1;
		}
		JOptionPane.showMessageDialog(owner, msg, titolo, tipo == 64 ? JOptionPane.INFORMATION_MESSAGE : tipo);
		return 0;
	}
}
