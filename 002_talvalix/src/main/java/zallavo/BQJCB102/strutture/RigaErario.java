package zallavo.BQJCB102.strutture;

/**
 * Riga della sezione Erario: tributo 4, rateazione/regione/provincia/mese 4, anno 4, codice
 * ufficio 3, codice atto 11, debito 15, credito 15.
 */
public class RigaErario extends RigaF24 {
	private static final long serialVersionUID = 1L;
	public RigaErario(String record) {super(56, record);}
	public String getCodTributo() {return get(0, 4);}
	public String getRatRegProv() {return get(4, 4);}
	public String getAnnoRif() {return get(8, 4);}
	public String getCodUffFinanziario() {return get(12, 3);}
	public String getCodAtto() {return get(15, 11);}
	public void setRateazione(int nRata, int nRate) {set(4, 4, rateazione(nRata, nRate));}
}
