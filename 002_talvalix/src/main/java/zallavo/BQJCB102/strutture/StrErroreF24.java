package zallavo.BQJCB102.strutture;

/**
 * Errore riscontrato sui dati F24: tipo ('S' di sistema, 'E' di controllo), codice, riga a cui si
 * riferisce e testo dei suggerimenti.
 */
public class StrErroreF24 {
	private final char tipo;
	private final int codice;
	private int progRiga = 0;
	private String suggerimenti = "";
	public StrErroreF24(char tipo, int codice) {this.tipo = tipo; this.codice = codice;}
	public void addSuggerimenti(String s) {suggerimenti = suggerimenti.length() == 0 ? s : suggerimenti + "\n" + s;}
	public String getSuggerimenti() {return suggerimenti;}
	public void setProgRiga(int r) {progRiga = r;}
	public String toString() {return tipo + "" + codice + (progRiga > 0 ? " riga " + progRiga : "") + ": " + suggerimenti;}
}
