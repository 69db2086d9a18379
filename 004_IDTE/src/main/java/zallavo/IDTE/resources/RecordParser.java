package zallavo.IDTE.resources;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

/**
 * Record telematico di 1900 byte (1898 caratteri + CR LF) letto per numero di campo.
 * Il tracciato e' scelto dal tipo record in colonna 0 (A, B, Z; ogni altro tipo e' un record di
 * dettaglio) e viene da tracciati.txt. I campi sono numerati da 1.
 */
public class RecordParser implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	public static final int LUNGHEZZA = 1898;
	private static Hashtable<String, int[]> inizi;

	private char[] record;
	private String tipo;

	public RecordParser(String riga) {
		record = new char[LUNGHEZZA];
		for (int i = 0; i < LUNGHEZZA; i++)
			record[i] = (riga != null && i < riga.length()) ? riga.charAt(i) : ' ';
		tipo = String.valueOf(record[0]);
		if (getInizi().get(tipo) == null)
			tipo = "*";
	}

	/** Posizione iniziale di ogni campo (indice 1..n), piu' la fine del record in coda. */
	private static synchronized Hashtable<String, int[]> getInizi() {
		if (inizi == null) {
			inizi = new Hashtable<String, int[]>();
			try (BufferedReader br = new BufferedReader(new InputStreamReader(
					RecordParser.class.getResourceAsStream("tracciati.txt"), StandardCharsets.UTF_8))) {
				String riga;
				while ((riga = br.readLine()) != null) {
					if (riga.startsWith("#") || riga.indexOf('=') < 0)
						continue;
					String[] lun = riga.substring(riga.indexOf('=') + 1).split(",");
					int[] pos = new int[lun.length + 2];
					for (int i = 0; i < lun.length; i++)
						pos[i + 2] = pos[i + 1] + Integer.parseInt(lun[i].trim());
					inizi.put(riga.substring(0, riga.indexOf('=')), pos);
				}
			} catch (Exception e) {
				throw new IllegalStateException("tracciati.txt non leggibile", e);
			}
		}
		return inizi;
	}

	/** Testo del campo numero n, cosi' come e' nel record; "" per un campo che il tracciato non ha. */
	public String prendiValore(int n) {
		int[] pos = getInizi().get(tipo);
		if (n < 1 || n + 1 >= pos.length)
			return "";
		return new String(record, pos[n], pos[n + 1] - pos[n]);
	}

	/** Scrive valore nel campo n, allineato a sinistra e completato con spazi o troncato. */
	public void impostaValore(String valore, int n) {
		int[] pos = getInizi().get(tipo);
		if (n < 1 || n + 1 >= pos.length)
			return;
		for (int i = pos[n]; i < pos[n + 1]; i++)
			record[i] = (i - pos[n] < valore.length()) ? valore.charAt(i - pos[n]) : ' ';
	}

	/** Il record completo di 1898 caratteri, senza CR LF. */
	public String toString() {
		return new String(record);
	}

	public Object clone() {
		try {
			RecordParser copia = (RecordParser) super.clone();
			copia.record = record.clone();
			return copia;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}
}
