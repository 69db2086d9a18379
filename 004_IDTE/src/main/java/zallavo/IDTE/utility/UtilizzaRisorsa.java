package zallavo.IDTE.utility;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Legge i valori di un file di parametri (nome.properties nel classpath).
 */
public class UtilizzaRisorsa {
	private ResourceBundle risorsa;

	public UtilizzaRisorsa(String nome) {
		risorsa = ResourceBundle.getBundle(nome);
	}

	/** Il valore della chiave, "" se il file non la contiene. */
	public String getDescrizione(String chiave) {
		try {
			return risorsa.getString(chiave);
		} catch (MissingResourceException e) {
			return "";
		}
	}
}
