/*
 * Serializable holder for one debit/credit line. It keeps codice, descrizione, tributo and anno as
 * strings, two long amounts and a modificabile flag. A sogliaMinima threshold is stored but never
 * compared against any amount here.
 */
package talvalix.BQJBP100.areadati;

import java.io.Serializable;

public class RigaDebitoCredito implements Serializable {
	private static final long serialVersionUID = -5207375832297021153L;
	private String  codice      = "";
	private String  descrizione = "";
	private String  tributo 	= "";
	private String  anno 	= "";
	/**
	 * Both amounts are whole-number longs; no unit or scale is applied, so callers must agree on
	 * one.
	 */
	private long 	impDaUnico  = 0;   
	private long 	impDigitato = 0;
	/**
	 * Starts false, so a new line is not editable until setModificabile(true) is called. RigaInps
	 * starts its flag at the opposite value.
	 */
	private boolean modificabile = false;
	private long 	sogliaMinima = 0;

	public String getDescrizione() {
		return descrizione;
	}
	public long getImpDaUnico() {
		return impDaUnico;
	}
	public long getImpDigitato() {
		return impDigitato;
	}
	public boolean isModificabile() {
		return modificabile;
	}
	public long getSogliaMinima() {
		return sogliaMinima;
	}
	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}
	public void setImpDaUnico(long impDaUnico) {
		this.impDaUnico = impDaUnico;
	}
	public void setImpDigitato(long impDigitato) {
		this.impDigitato = impDigitato;
	}
	public void setModificabile(boolean modificabile) {
		this.modificabile = modificabile;
	}
	public void setSogliaMinima(long sogliaMinima) {
		this.sogliaMinima = sogliaMinima;
	}
	public String getCodice() {
		return codice;
	}
	public void setCodice(String codice) {
		this.codice = codice;
	}
	public String getTributo() {
		return tributo;
	}
	public void setTributo(String tributo) {
		this.tributo = tributo;
	}
	public String getAnno() {
		return anno;
	}
	public void setAnno(String anno) {
		this.anno = anno;
	}
}
