package zallavo.IDTE.generale2010;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Il file dei diagnostici (.dgn). Ogni riga comincia con il suo tipo:
 * <ul>
 * <li>"H": testata, la descrizione del controllo (53), la data dell'elaborazione (8) e lo spazio
 * utente del record A (100);</li>
 * <li>"0": il file controllato: 16 asterischi e il nome del file;</li>
 * <li>"1": un diagnostico: codice fiscale (16), gravita' (2), codice errore (4), campo (16),
 * valore dichiarato (20), valore calcolato (20), terzo valore (20), codice fiscale del
 * percipiente (16);</li>
 * <li>"2": fine di una dichiarazione: codice fiscale (16), progressivo (6);</li>
 * <li>"9": chiusura: dichiarazioni lette, corrette, con segnalazioni, scartate (9 cifre ciascuna).</li>
 * </ul>
 * Gravita': 4 segnalazione, 8 o 14 da confermare, 16 errore, 20 dichiarazione scartata,
 * 24 fornitura scartata. Le dichiarazioni con gravita' 14 o piu' non vanno nel .dcm.
 */
public class Diagnostici {
	/** Chi sta importando una dichiarazione nel programma di compilazione, se c'e': riceve i diagnostici al posto del .dgn. */
	public static DataImporter dataImporter;
	/** Numero del record con cui comincia la dichiarazione in corso. */
	public static int startRec;

	private static String nomeDgn;
	private static Writer fileDiagnostici;
	private static int gravitaMassima;

	/** Apre (vuoto) il file dei diagnostici. */
	public static void setNomeDgn(String nome) throws IOException {
		nomeDgn = nome;
		gravitaMassima = 0;
		fileDiagnostici = new OutputStreamWriter(new FileOutputStream(nome), StandardCharsets.ISO_8859_1);
	}

	public static String getNomeDgn() {
		return nomeDgn;
	}

	public static Writer getFileDiagnostici() {
		return fileDiagnostici;
	}

	public static void setFileDiagnostici(Writer file) {
		fileDiagnostici = file;
	}

	/** La gravita' piu' alta scritta dall'apertura del file. */
	public static int getGravitaMassima() {
		return gravitaMassima;
	}

	public static void scriviDiagnostici(String riga) throws IOException {
		if (fileDiagnostici != null)
			fileDiagnostici.write(riga + "\r\n");
	}

	public static int DIA(int rc, int gravita, String cf, String codErr, String campo, Object v1, Object v2) {
		return DIA(rc, gravita, cf, codErr, campo, v1, v2, "", "");
	}

	/**
	 * Scrive un diagnostico e restituisce la gravita' piu' alta fra rc e quella del diagnostico.
	 * I valori possono essere testi o numeri; un numero intero si scrive senza decimali.
	 */
	public static int DIA(int rc, int gravita, String cf, String codErr, String campo, Object v1, Object v2,
			Object v3, String cfPercipiente) {
		if (dataImporter != null) {
			dataImporter.diagnostico(gravita, cf, codErr, campo, testo(v1), testo(v2));
			return Math.max(rc, gravita);
		}
		gravitaMassima = Math.max(gravitaMassima, gravita);
		try {
			scriviDiagnostici("1" + Util.formStr(16, cf, 'R') + Util.formNum(2, gravita) + Util.formStr(4, codErr, 'R')
					+ Util.formStr(16, campo, 'R') + Util.formStr(20, testo(v1), 'R') + Util.formStr(20, testo(v2), 'R')
					+ Util.formStr(20, testo(v3), 'R') + Util.formStr(16, cfPercipiente, 'R'));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return Math.max(rc, gravita);
	}

	private static String testo(Object valore) {
		if (valore instanceof Double && (Double) valore == Math.rint((Double) valore))
			return String.valueOf(((Double) valore).longValue());
		return valore == null ? "" : valore.toString();
	}
}
