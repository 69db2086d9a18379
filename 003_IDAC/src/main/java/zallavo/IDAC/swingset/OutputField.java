package zallavo.IDAC.swingset;

import javax.swing.JTextField;

import zallavo.IDAC.struct.DataField;

/** Campo di sola lettura legato a un codice: 'N' numerico (allineato a destra) o 'A' testo. */
public class OutputField extends JTextField implements DataField {
	private static final long serialVersionUID = 1L;

	public OutputField(String codice, String testo, char formato, char allineamento) {
		super(testo);
		setName(codice);
		setEditable(false);
		setHorizontalAlignment(formato == 'N' ? RIGHT : LEFT);
	}
	public String getValore() {return getText();}
	public void setValore(String v) {setText(v);}
}
