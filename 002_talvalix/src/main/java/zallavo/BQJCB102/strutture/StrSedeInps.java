package zallavo.BQJCB102.strutture;

/** Sede INPS: codice di 4 cifre e denominazione. */
public class StrSedeInps {
	private final String codice, descrizione;
	public StrSedeInps(String[] c) {codice = c[0]; descrizione = c[1];}
	public String getCodice() {return codice;}
	public String getDescrizione() {return descrizione;}
}
