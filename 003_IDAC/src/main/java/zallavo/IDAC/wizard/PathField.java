package zallavo.IDAC.wizard;

import java.io.Serializable;

/**
 * Un campo raccolto dal wizard: codice e valore. "QQRRRCCC_nTOT" somma nel totale n,
 * "QQRRRCCC*k_nLST" va nella colonna n (k righe per modulo); i codici "WZ" restano al wizard.
 */
public class PathField implements Serializable {
	private static final long serialVersionUID = 1L;
	public String codice, valore;

	public PathField(String codice, String valore) {
		this.codice = codice;
		this.valore = valore;
	}
	/** Vero per i campi che vanno nelle colonne o nei totali invece che nella dichiarazione. */
	public boolean isCalcField() {return codice.endsWith("LST") || codice.endsWith("TOT");}
	/** Per un totale: la somma dei valori raccolti. */
	public String somma() {return valore;}
}
