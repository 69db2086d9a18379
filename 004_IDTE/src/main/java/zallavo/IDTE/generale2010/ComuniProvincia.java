package zallavo.IDTE.generale2010;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

/**
 * Tabelle dei comuni, delle province e degli stati esteri, lette una volta sola dai file
 * comuni.txt (codice catastale;comune;sigla provincia), province.txt (sigla;denominazione;codice
 * ISTAT della regione) e paesi_esteri.txt (codice;stato) accanto a questa classe.
 * <BR>
 * I nomi si confrontano in maiuscolo, con le lettere accentate scritte come lettera e apostrofo
 * ("FORLI'") e gli spazi doppi ridotti.
 */
public class ComuniProvincia {
	/** Sigla di provincia dei nati all'estero. */
	private static final String ESTERO = "EE";

	/** codice catastale -> { comune, sigla provincia } */
	private static Hashtable<String, String[]> comuni;
	/** sigla provincia -> { denominazione, codice regione } */
	private static Hashtable<String, String[]> province;
	/** codice stato estero -> stato */
	private static Hashtable<String, String> paesiEsteri;

	/** Vero se il codice catastale e' di un comune della tabella. */
	public static boolean esisteCodCat(String codice) {
		return codice != null && getComuni().containsKey(codice.trim().toUpperCase());
	}

	/**
	 * Il codice catastale del comune della provincia indicata ([0], null se non c'e') e
	 * l'aliquota legata al comune ([1]: la tabella non ne ha, sempre "").
	 */
	public static String[] getCodCatastaleEAliquota(String provincia, String comune) {
		String sigla = provincia == null ? "" : provincia.trim().toUpperCase();
		String nome = normalizzaNome(comune);
		for (Map.Entry<String, String[]> voce : getComuni().entrySet())
			if (voce.getValue()[0].equals(nome) && voce.getValue()[1].equals(sigla))
				return new String[] { voce.getKey(), "" };
		return new String[] { null, "" };
	}

	/**
	 * { comune, sigla provincia } del codice catastale; per il codice di uno stato estero
	 * { stato, "EE" }; null se il codice non e' in tabella.
	 */
	public static String[] getComProvDaCodCat(String codice) {
		if (codice == null)
			return null;
		String chiave = codice.trim().toUpperCase();
		String[] comune = getComuni().get(chiave);
		if (comune != null)
			return new String[] { comune[0], comune[1] };
		String stato = getPaesiEsteri().get(chiave);
		return stato == null ? null : new String[] { stato, ESTERO };
	}

	/** Il codice ISTAT (2 cifre) della regione della provincia; "" se la sigla non e' in tabella. */
	public static String getRegDaProv(String provincia) {
		if (provincia == null)
			return "";
		String[] voce = getProvince().get(provincia.trim().toUpperCase());
		return voce == null ? "" : voce[1];
	}

	/** Vero se il nome e' quello di un comune della tabella. */
	static boolean esisteComune(String comune) {
		String nome = normalizzaNome(comune);
		for (String[] voce : getComuni().values())
			if (voce[0].equals(nome))
				return true;
		return false;
	}

	/** Vero se la sigla e' di una provincia o e' "EE" (nati all'estero). */
	static boolean esisteProvinciaNascita(String sigla) {
		if (sigla == null)
			return false;
		String s = sigla.trim().toUpperCase();
		return s.equals(ESTERO) || getProvince().containsKey(s);
	}

	/** Vero se il codice e' di uno stato estero della tabella. */
	static boolean esisteCodicePaeseEstero(String codice) {
		return codice != null && getPaesiEsteri().containsKey(codice.trim().toUpperCase());
	}

	private static String normalizzaNome(String nome) {
		if (nome == null)
			return "";
		return Util.convertiAccentate(nome.trim().toUpperCase()).replaceAll(" +", " ");
	}

	private static synchronized Hashtable<String, String[]> getComuni() {
		if (comuni == null) {
			Hashtable<String, String[]> tabella = new Hashtable<String, String[]>();
			for (String[] campi : leggi("comuni.txt", 3))
				tabella.put(campi[0], new String[] { normalizzaNome(campi[1]), campi[2] });
			comuni = tabella;
		}
		return comuni;
	}

	private static synchronized Hashtable<String, String[]> getProvince() {
		if (province == null) {
			Hashtable<String, String[]> tabella = new Hashtable<String, String[]>();
			for (String[] campi : leggi("province.txt", 3))
				tabella.put(campi[0], new String[] { campi[1], campi[2] });
			province = tabella;
		}
		return province;
	}

	private static synchronized Hashtable<String, String> getPaesiEsteri() {
		if (paesiEsteri == null) {
			Hashtable<String, String> tabella = new Hashtable<String, String>();
			for (String[] campi : leggi("paesi_esteri.txt", 2))
				tabella.put(campi[0], normalizzaNome(campi[1]));
			paesiEsteri = tabella;
		}
		return paesiEsteri;
	}

	/** Le righe del file separate da ';', senza i commenti (#) e le righe vuote. */
	private static ArrayList<String[]> leggi(String file, int numCampi) {
		ArrayList<String[]> righe = new ArrayList<String[]>();
		InputStream in = ComuniProvincia.class.getResourceAsStream(file);
		if (in == null)
			throw new IllegalStateException(file + " non trovato");
		try (BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String riga;
			while ((riga = br.readLine()) != null) {
				if (riga.trim().length() == 0 || riga.startsWith("#"))
					continue;
				String[] campi = riga.split(";", -1);
				if (campi.length < numCampi)
					throw new IllegalStateException(file + ": riga errata: " + riga);
				for (int i = 0; i < campi.length; i++)
					campi[i] = campi[i].trim();
				righe.add(campi);
			}
		} catch (IOException e) {
			throw new IllegalStateException(file + " non leggibile", e);
		}
		return righe;
	}
}
