/*
 * Holds the first two fields of a comuni line, cadastral code and name; further fields are
 * ignored.
 */
package zallavo.BQJCB102.strutture;

/** Comune: codice catastale, denominazione. */
public class StrComune {
	private final String catastale, descrizione;
	public StrComune(String[] c) {catastale = c[0]; descrizione = c[1];}
	public String getCatastale() {return catastale;}
	public String getDescrizione() {return descrizione;}
}
