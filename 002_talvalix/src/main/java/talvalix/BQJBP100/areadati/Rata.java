/*
 * Plain holder for one rata: its number, a due date and an interest amount. The date is kept as a
 * String with no format check, and the interest is a double.
 */
package talvalix.BQJBP100.areadati;

public class Rata  {
	private int fieldNroRata = 0 ;
	private String fieldDataScadenza = new String() ;
	private double fieldInteresse = 0 ;
	
	/**
	 * Leaves the number and interest at zero and the date empty.
	 */
	public Rata() {
	}

	public Rata(int newNroRata, String newDataScadenza, double newInteresse ) {
		fieldNroRata = newNroRata ;
		fieldDataScadenza = newDataScadenza ;
		fieldInteresse = newInteresse ;
	}

	public String getDataScadenza() {
		return fieldDataScadenza ;
	}

	public double getInteresse() {
		return fieldInteresse ;
	}

	public int getNroRata() {
		return fieldNroRata ;
	}

	public void setDataScadenza(String dataScadenza) {
		fieldDataScadenza = dataScadenza ;
	}

	public void setInteresse(double interesse) {
		fieldInteresse = interesse ;
	}

	public void setNroRata(int nroRata) {
		fieldNroRata = nroRata ;
	}
}
