package zallavo.IDTE.generale2010;

/**
 * Un campo della dichiarazione: codice di 16 caratteri quadro(2) riga(3) colonna(3) modulo(8) e
 * valore.
 */
public class Campo {
	private String codice;
	private String valore;

	public Campo(String codice, String valore) {
		this.codice = codice;
		this.valore = valore;
	}

	public String getQuadro() {
		return codice.substring(0, 2);
	}

	public String getRiga() {
		return codice.substring(2, 5);
	}

	public String getColonna() {
		return codice.substring(5, 8);
	}

	public String getModulo() {
		return codice.substring(8);
	}

	public String getValore() {
		return valore;
	}
}
