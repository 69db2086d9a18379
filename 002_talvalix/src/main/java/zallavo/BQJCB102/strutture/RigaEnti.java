/*
 * Holds one 68-character local-authority row and reads or writes its fields by fixed offset. The
 * four flags are single "0"/"1" characters. Numeric fields go through setNumero, so they are
 * right-aligned with zeros, and non-digits are rejected. Text fields go through setTesto, so they
 * are trimmed and padded with spaces.
 */
package zallavo.BQJCB102.strutture;

/**
 * Riga della sezione Enti locali / ICI: ente 4, ravvedimento 1, immobili variati 1, acconto 1,
 * saldo 1, numero immobili 3, detrazione 15, tributo 4, rateazione 4, anno 4, debito 15,
 * credito 15. I flag valgono "0" o "1". E' anche la riga del pannello ICI salvata nella sessione.
 */
public class RigaEnti extends RigaF24 {
	private static final long serialVersionUID = 1L;
	/**
	 * The blank row has lengths 11+15+12+30 = 68. The ente and tributo are spaces, and every
	 * count, flag, deduction, rateazione, year and amount is zeros.
	 */
	public RigaEnti() {this("    0000000" + "0".repeat(15) + "    00000000" + "0".repeat(30));}
	public RigaEnti(String record) {super(68, record);}
	public String getCodEnte() {return get(0, 4);}
	public String getChkRavvedimento() {return get(4, 1);}
	public String getChkImmobVariati() {return get(5, 1);}
	public String getChkAcconto() {return get(6, 1);}
	public String getChkSaldo() {return get(7, 1);}
	public boolean isChkRavvedimento() {return getChkRavvedimento().equals("1");}
	public boolean isChkImmobVariati() {return getChkImmobVariati().equals("1");}
	public boolean isChkAcconto() {return getChkAcconto().equals("1");}
	public boolean isChkSaldo() {return getChkSaldo().equals("1");}
	public void setChkRavvedimento(boolean b) {set(4, 1, b ? "1" : "0");}
	public void setChkImmobVariati(boolean b) {set(5, 1, b ? "1" : "0");}
	public void setChkAcconto(boolean b) {set(6, 1, b ? "1" : "0");}
	public void setChkSaldo(boolean b) {set(7, 1, b ? "1" : "0");}
	public String getNumImmobili() {return get(8, 3);}
	/**
	 * Despite the name, this is the 15-digit deduction field at offset 11.
	 */
	public String getCreditoICI() {return get(11, 15);}
	public String getCodTributo() {return get(26, 4);}
	public String getRateazione() {return get(30, 4);}
	public String getAnnoRif() {return get(34, 4);}
	/**
	 * Upper-casing happens before setTesto trims and pads to 4.
	 */
	public void setCodEnte(String v) {setTesto(0, 4, v == null ? "" : v.toUpperCase());}
	public void setNumImmobili(String v) {setNumero(8, 3, v, "il numero degli immobili");}
	public void setCreditoICI(String v) {setNumero(11, 15, v, "la detrazione");}
	public void setCodTributo(String v) {
		// Accepts exactly four digits or blank after trimming; a null value passes and becomes
		// spaces.
		if (v != null && !v.trim().matches("[0-9]{4}|")) throw new talvalix.BQJAA000.models.CtrlSysException("Codice tributo '" + v + "' non valido.");
		setTesto(26, 4, v);
	}
	public void setAnnoRif(String v) {setNumero(34, 4, v, "l'anno di riferimento");}
	public void setAnnoRif(int anno) {setAnnoRif(Integer.toString(anno));}
	/**
	 * Written as "NNRR", so rata 1 of 3 becomes "0103".
	 */
	public void setRateazione(int nRata, int nRate) {set(30, 4, rateazione(nRata, nRate));}
}
