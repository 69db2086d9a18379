package zallavo.IDTE.mod770;

import java.util.Hashtable;

/**
 * I totali che i quadri dei percipienti portano nei prospetti riassuntivi (SS), per codice fiscale
 * del sostituto e codice del campo riassuntivo: importo, numero degli addendi positivi e negativi
 * (la tolleranza del troncamento) e se il campo e' stato trovato nel prospetto.
 */
public class TabellaRiassuntivi10 {
	public static final int IMPORTO = 0, POSITIVI = 1, NEGATIVI = 2, TROVATO_SS = 3, N_ELEM = 4;

	private Hashtable<String, long[]> valori = new Hashtable<String, long[]>();

	/** Somma v, elemento per elemento, ai valori registrati. */
	public void aggiornaValori(String cf, String codice, long[] v) {
		long[] t = leggiValori(cf, codice);
		for (int i = 0; i < N_ELEM; i++)
			t[i] += v[i];
		inserisciValori(cf, codice, t);
	}

	/** I valori registrati; tutti zero se non ce ne sono. */
	public long[] leggiValori(String cf, String codice) {
		long[] t = valori.get(cf + "|" + codice);
		return t == null ? new long[N_ELEM] : t;
	}

	public void inserisciValori(String cf, String codice, long[] v) {
		valori.put(cf + "|" + codice, v);
	}

	public int size() {
		return valori.size();
	}
}
