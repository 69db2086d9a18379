package zallavo.IDAC.swingset;

import zallavo.IDAC.struct.DataField;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo legata a un codice: mostra le descrizioni e restituisce il valore corrispondente.
 * Descrizioni e valori sono elenchi nello stesso ordine, separati da '*' o come array.
 */
public class ComboInput extends JComboBox implements DataField {
	private static final long serialVersionUID = 1L;
	protected String[] valori = new String[0];

	public ComboInput(String nome, String etichetta, String descrizioni, String valori, char allineamento) {
		this(nome, etichetta, descrizioni.split("\\*"), valori.split("\\*"), allineamento);
	}
	public ComboInput(String nome, String etichetta, String[] descrizioni, String[] valori, char allineamento) {
		setName(nome);
		carica(descrizioni, valori);
	}
	protected void carica(String[] descrizioni, String[] valori) {
		this.valori = valori;
		setModel(new DefaultComboBoxModel(descrizioni));
		setSelectedIndex(-1);
	}
	/** Valore della voce scelta, "" se nessuna. */
	public String getValore() {
		int i = getSelectedIndex();
		return i >= 0 && i < valori.length ? valori[i] : "";
	}
	/** Sceglie la voce con il valore indicato; nessuna se il valore non c'e'. */
	public void setValore(String valore) {
		int idx = -1;
		for (int i = 0; i < valori.length; i++) if (valori[i].equals(valore == null ? "" : valore.trim())) idx = i;
		if (idx < getItemCount()) setSelectedIndex(idx);
	}
}
