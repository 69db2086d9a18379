/*
 * Lets the combo's choices be replaced after construction by a two-step call sequence.
 */
package zallavo.IDAC.swingset;

/**
 * ComboInput il cui elenco si puo' cambiare: prima i valori, poi le descrizioni (separati da '*').
 */
public class ComboInputExt extends ComboInput {
	private static final long serialVersionUID = 1L;
	private String[] nuoviValori = null;

	public ComboInputExt(String nome, String etichetta, String descrizioni, String valori, char allineamento) {
		super(nome, etichetta, descrizioni, valori, allineamento);
	}
	public ComboInputExt(String nome, String etichetta, String[] descrizioni, String[] valori, char allineamento) {
		super(nome, etichetta, descrizioni, valori, allineamento);
	}
	/**
	 * Only stores the values; the model is not touched until setDescrizioni runs.
	 */
	public void setValues(String valori) {nuoviValori = valori.split("\\*");}
	public void setDescrizioni(String descrizioni) {
		// Reloading clears the selection; stored new values are never reset, so later calls reuse
		// them.
		carica(descrizioni.split("\\*"), nuoviValori != null ? nuoviValori : valori);
	}
}
