package zallavo.BQJCB102.config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lettura di una tabella di riferimento: risorsa di testo in questo package, una voce per riga
 * con i campi separati da ';' (il primo e' la chiave); righe vuote e commenti '#' ignorati.
 */
class Tabella {
	static Map<String, String[]> leggi(String nome) throws IOException {
		InputStream is = Tabella.class.getResourceAsStream(nome);
		if (is == null) throw new IOException("Riscontrato errore di installazione del software, file " + nome + " mancante.");
		Map<String, String[]> voci = new LinkedHashMap<String, String[]>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
			String riga;
			while ((riga = in.readLine()) != null) {
				if (riga.trim().length() == 0 || riga.startsWith("#")) continue;
				String[] campi = riga.split(";", -1);
				for (int i = 0; i < campi.length; i++) campi[i] = campi[i].trim();
				voci.put(campi[0], campi);
			}
		}
		return voci;
	}
	static String chiave(String codice) {return codice == null ? "" : codice.trim().toUpperCase();}
}
