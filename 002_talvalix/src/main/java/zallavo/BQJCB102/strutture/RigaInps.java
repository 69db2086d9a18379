/*
 * Holds one 67-character INPS row: 4+4+17+6+6 field characters, then debit and credit.
 */
package zallavo.BQJCB102.strutture;

/**
 * Riga della sezione INPS: sede 4, causale 4, matricola 17, periodo da MMAAAA 6, periodo a
 * MMAAAA 6, debito 15, credito 15.
 */
public class RigaInps extends RigaF24 {
	private static final long serialVersionUID = 1L;
	public RigaInps() {this("");}
	public RigaInps(String record) {
		super(67, record);
		// A new row gets zero-filled amounts instead of the spaces left by padding.
		if (record == null || record.length() == 0) {setDebito(""); setCredito("");}
	}
	public String getCodSede() {return get(0, 4);}
	public String getCausale() {return get(4, 4);}
	public String getMatricola() {return get(8, 17);}
	public String getRifDa() {return get(25, 6);}
	public String getRifA() {return get(31, 6);}
	/**
	 * A blank sede stays as spaces. Digits are zero-padded, so "12" becomes "0012", and anything
	 * else throws.
	 */
	public void setCodSede(String v) {if (v == null || v.trim().length() == 0) setTesto(0, 4, ""); else setNumero(0, 4, v, "la sede INPS");}
	public void setCausale(String v) {setTesto(4, 4, v);}
	public void setMatricola(String v) {setTesto(8, 17, v);}
	public void setRifDa(String v) {setNumero(25, 6, v, "il periodo da");}
	public void setRifA(String v) {setNumero(31, 6, v, "il periodo a");}
}
