package zallavo.IDAC.swingset;

import zallavo.IDAC.struct.DataField;

/** Area di testo informativo di sola lettura. */
public class InfoArea extends LabelComponent implements DataField {
	private static final long serialVersionUID = 1L;

	public InfoArea() {super("", 4);}
	public String getValore() {return getText();}
	public void setValore(String v) {setText(v);}
}
