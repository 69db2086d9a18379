package zallavo.IDTE.generale2010;

import java.util.Hashtable;

/**
 * Importi accumulati per nome nel corso della liquidazione di una dichiarazione.
 */
public class Globali {
	private Hashtable<String, Double> importi = new Hashtable<String, Double>();

	public void scriviImporto(String nome, double valore) {
		importi.put(nome, valore);
	}

	public void addizionaImporto(String nome, double valore) {
		scriviImporto(nome, ricavaImporto(nome) + valore);
	}

	/** L'importo registrato con quel nome, 0 se non ce n'e'. */
	public double ricavaImporto(String nome) {
		Double valore = importi.get(nome);
		return valore == null ? 0d : valore;
	}
}
