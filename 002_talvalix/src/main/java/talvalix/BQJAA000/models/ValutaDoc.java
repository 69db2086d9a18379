package talvalix.BQJAA000.models;

/**
 * Documento per importi in euro: accetta cifre, punti e una virgola con al massimo due decimali
 * ("1.234,5"); getText() restituisce l'importo in centesimi ("123450"), "" se vuoto.
 */
public class ValutaDoc extends StringaDoc {
	private static final long serialVersionUID = 1L;
	public ValutaDoc() {super(18, false, new String[] {"0123456789.,"});}

	public void insertString(int offs, String str, javax.swing.text.AttributeSet a) throws javax.swing.text.BadLocationException {
		if (str == null) return;
		String nuovo = super.getText().substring(0, offs) + str + super.getText().substring(offs);
		int virgola = nuovo.indexOf(',');
		if (virgola > -1 && (nuovo.indexOf(',', virgola + 1) > -1 || nuovo.length() - virgola - 1 > 2)) return;
		super.insertString(offs, str, a);
	}
	public String getText() {
		String t = super.getText().replace(".", "").trim();
		if (t.length() == 0) return "";
		int v = t.indexOf(',');
		String interi = v < 0 ? t : t.substring(0, v);
		String dec = v < 0 ? "" : t.substring(v + 1);
		return Long.toString(Long.parseLong("0" + interi) * 100 + Long.parseLong("0" + (dec + "00").substring(0, 2)));
	}
	/** Il valore precedente della cella non e' conservato: il documento si ricarica con setText. */
	public void setPreviousText(String s) {}
}
