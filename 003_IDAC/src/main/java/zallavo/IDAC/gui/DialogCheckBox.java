package zallavo.IDAC.gui;

/** Finestra di domanda con la casella "non chiedere piu'": ne ricorda l'ultimo valore. */
public class DialogCheckBox {
	static boolean checkValue;

	public static boolean getCheckValue() {return checkValue;}
	/** Domanda Si'/No con la casella "Non chiedere piu'"; vero per Si'. */
	public static boolean chiedi(String domanda, String titolo) {
		javax.swing.JCheckBox c = new javax.swing.JCheckBox("Non chiedere piu'");
		boolean si = javax.swing.JOptionPane.showConfirmDialog(zallavo.IDAC.struct.App.getWindow(), new Object[] {domanda, c}, titolo,
				javax.swing.JOptionPane.YES_NO_OPTION) == javax.swing.JOptionPane.YES_OPTION;
		checkValue = c.isSelected();
		return si;
	}
}
