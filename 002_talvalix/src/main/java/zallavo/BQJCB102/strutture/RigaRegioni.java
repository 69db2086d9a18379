/*
 * Holds one 44-character Regioni row, 2+4+4+4 characters plus debit and credit, read by offset.
 */
package zallavo.BQJCB102.strutture;

/**
 * Riga della sezione Regioni: regione 2, tributo 4, rateazione 4, anno 4, debito 15, credito 15.
 */
public class RigaRegioni extends RigaF24 {
	private static final long serialVersionUID = 1L;
	public RigaRegioni(String record) {super(44, record);}
	public String getCodRegione() {return get(0, 2);}
	public String getCodTributo() {return get(2, 4);}
	public String getRateazione() {return get(6, 4);}
	public String getAnnoRif() {return get(10, 4);}
	/**
	 * Rata 2 of 4 is written "0204" at offset 6.
	 */
	public void setRateazione(int nRata, int nRate) {set(6, 4, rateazione(nRata, nRate));}
}
