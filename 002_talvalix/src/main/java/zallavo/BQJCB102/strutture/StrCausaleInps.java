package zallavo.BQJCB102.strutture;

/** Causale contributo INPS: codice, formato della matricola (espressione regolare) e descrizione. */
public class StrCausaleInps {
	private final String codice, formatMatr, descrizione;
	public StrCausaleInps(String[] c) {codice = c[0]; formatMatr = c[1]; descrizione = c[2];}
	public String getCodice() {return codice;}
	public String getFormatMatr() {return formatMatr;}
	public String getDescrizione() {return descrizione;}
}
