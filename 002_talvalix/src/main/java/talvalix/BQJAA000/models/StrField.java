package talvalix.BQJAA000.models;

/**
 * Descrittore di un campo di un record F24: inizio (base 0), lunghezza e tipologia
 * (AN = alfanumerico allineato a sinistra, NU = numerico con zeri a sinistra).
 */
public class StrField {
	private final int inizio;
	private final int lunghezza;
	private final String tipologia;
	public StrField(int inizio, int lunghezza, String tipologia) {
		this.inizio = inizio; this.lunghezza = lunghezza; this.tipologia = tipologia;
	}
	public int getInizio() {return inizio;}
	public int getLunghezza() {return lunghezza;}
	public String getTipologia() {return tipologia;}
}
