package zallavo.IDAC.swingset;

import javax.swing.JPanel;

/** Coppia di combo provincia e comune (il programma la usa solo come tipo di campo). */
public class ComboProvCom extends JPanel {
	private static final long serialVersionUID = 1L;
}
