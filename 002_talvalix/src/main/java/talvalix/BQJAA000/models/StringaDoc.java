/*
 * Text document that upper-cases input when asked, drops characters not in the allowed list and
 * cuts insertions to the remaining room under maxLen. It records through a flag whether any insert
 * or removal happened since resetChange.
 */
package talvalix.BQJAA000.models;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Documento di testo con lunghezza massima, eventuale conversione in maiuscolo ed eventuale
 * elenco dei caratteri ammessi.
 */
public class StringaDoc extends PlainDocument {
	private static final long serialVersionUID = 1L;
	private final int maxLen;
	private final boolean maiuscolo;
	private final String ammessi;
	private boolean changed = false;

	public StringaDoc(int maxLen, boolean maiuscolo) {this(maxLen, maiuscolo, null);}
	public StringaDoc(int maxLen, boolean maiuscolo, String[] caratteri) {
		this.maxLen = maxLen; this.maiuscolo = maiuscolo;
		// The allowed characters are joined into one string for indexOf lookups; null allows any
		// character.
		this.ammessi = caratteri == null ? null : String.join("", caratteri);
	}
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null) return;
		// Upper-casing comes before filtering, so lower-case input passes an upper-case allowed
		// list.
		if (maiuscolo) str = str.toUpperCase();
		StringBuilder sb = new StringBuilder();
		for (char c : str.toCharArray()) if (ammessi == null || ammessi.indexOf(c) > -1) sb.append(c);
		int spazio = maxLen - getLength();
		if (spazio <= 0 || sb.length() == 0) return;
		// Example: maxLen 5, length 3, inserting "ABCD" inserts "AB" only.
		super.insertString(offs, sb.length() > spazio ? sb.substring(0, spazio) : sb.toString(), a);
		changed = true;
	}
	protected void removeUpdate(DefaultDocumentEvent chng) {changed = true; super.removeUpdate(chng);}
	public String getText() {
		// Falls back to an empty string if the range is rejected.
		try {return getText(0, getLength());} catch (BadLocationException e) {return "";}
	}
	public void setText(String s) {
		// Replaces the whole text; the new value goes through the same filtering and truncation,
		// and a position error is swallowed.
		try {remove(0, getLength()); insertString(0, s, null);} catch (BadLocationException e) {}
	}
	public void resetChange() {changed = false;}
	public boolean isChanged() {return changed;}
}
