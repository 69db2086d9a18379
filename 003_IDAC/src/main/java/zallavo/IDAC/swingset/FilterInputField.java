package zallavo.IDAC.swingset;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import zallavo.IDAC.struct.DataField;

/**
 * Campo di input legato a un codice, filtrato per tipo: 'I' importo (cifre, segno meno in testa),
 * 'N' numerico (cifre), 'D' data ggmmaaaa, 'C' codice (lettere e cifre), 'A' testo libero. Con 'U' il testo va in
 * maiuscolo; al massimo lunghezza caratteri.
 */
public class FilterInputField extends JTextField implements DataField, FocusListener {
	private static final long serialVersionUID = 1L;
	protected final char tipo;

	public FilterInputField(String codice, String etichetta, char tipo, char maiuscolo, int lunghezza) {
		setName(codice);
		setToolTipText(etichetta);
		this.tipo = tipo;
		setHorizontalAlignment(tipo == 'I' || tipo == 'N' ? RIGHT : LEFT);
		((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
			public void insertString(FilterBypass fb, int off, String s, AttributeSet a) throws BadLocationException {
				replace(fb, off, 0, s, a);
			}
			public void replace(FilterBypass fb, int off, int len, String s, AttributeSet a) throws BadLocationException {
				if (s == null) s = "";
				if (maiuscolo == 'U') s = s.toUpperCase();
				String nuovo = fb.getDocument().getText(0, off) + s
						+ fb.getDocument().getText(off + len, fb.getDocument().getLength() - off - len);
				if (nuovo.length() <= lunghezza && accettabile(nuovo)) super.replace(fb, off, len, s, a);
				else getToolkit().beep();
			}
		});
		addFocusListener(this);
	}
	/** Vero se il testo (anche parziale) rispetta il tipo del campo. */
	public boolean accettabile(String s) {
		switch (tipo) {
		case 'I': return s.matches("-?[0-9]*");
		case 'N': case 'D': return s.matches("[0-9]*");
		case 'C': return s.matches("[A-Za-z0-9]*");
		default: return true;
		}
	}
	/** Vero se il valore e' completo: un importo non puo' essere il solo segno, una data ('D') ha 8 cifre o nessuna. */
	public boolean isValido() {return !(tipo == 'I' && getText().equals("-")) && !(tipo == 'D' && getText().length() % 8 != 0);}
	public String getValore() {return getText();}
	public void setValore(String v) {setText(v == null ? "" : v.trim());}
	public void focusGained(FocusEvent e) {selectAll();}
	public void focusLost(FocusEvent e) {}
}
