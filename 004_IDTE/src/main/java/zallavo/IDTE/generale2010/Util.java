package zallavo.IDTE.generale2010;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.Normalizer;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import zallavo.IDTE.resources.RecordParser;

/**
 * Funzioni di servizio: formattazione di campi, conversioni, controlli formali e su date.
 * <BR>
 * Le date sono testi "ggmmaaaa".
 */
public class Util {
	private static final DateTimeFormatter GGMMAAAA = DateTimeFormatter.ofPattern("ddMMyyyy");

	/** La gravita' piu' alta fra le due. */
	public static int aggRc(int rc1, int rc2) {
		return Math.max(rc1, rc2);
	}

	/**
	 * Testo lungo len. Con allineamento 'R' il testo sta a sinistra e gli spazi a destra (se e'
	 * troppo lungo se ne tengono i primi len caratteri); con 'L' il testo sta a destra e gli spazi
	 * a sinistra (se e' troppo lungo se ne tengono gli ultimi len caratteri). null vale "".
	 */
	public static String formStr(int len, String s, char allineamento) {
		String testo = s == null ? "" : s;
		if (testo.length() >= len)
			return allineamento == 'L' ? testo.substring(testo.length() - len) : testo.substring(0, len);
		String spazi = " ".repeat(len - testo.length());
		return allineamento == 'L' ? spazi + testo : testo + spazi;
	}

	/**
	 * Il numero con zeri a sinistra fino a len cifre ("-" in testa per i negativi); se ha piu'
	 * cifre se ne tengono le ultime len.
	 */
	public static String formNum(int len, long valore) {
		if (valore < 0)
			return "-" + formNum(len - 1, String.valueOf(valore).substring(1));
		return formNum(len, String.valueOf(valore));
	}

	public static String formNum(int len, int valore) {
		return formNum(len, (long) valore);
	}

	/** Il testo (senza spazi ai lati) con zeri a sinistra fino a len; se e' piu' lungo se ne tengono gli ultimi len caratteri. */
	public static String formNum(int len, String valore) {
		String testo = valore == null ? "" : valore.trim();
		if (len <= 0)
			return "";
		if (testo.length() >= len)
			return testo.substring(testo.length() - len);
		return "0".repeat(len - testo.length()) + testo;
	}

	/** Un importo intero per un diagnostico o un campo: le sole cifre, senza separatori. */
	public static String format(long valore) {
		return String.valueOf(valore);
	}

	/**
	 * Un importo per un diagnostico o un campo: senza decimali se intero, altrimenti con la
	 * virgola e i soli decimali significativi (12.35 da' "12,35").
	 */
	public static String format(double valore) {
		if (Double.isNaN(valore) || Double.isInfinite(valore))
			return "0";
		if (valore == Math.rint(valore) && Math.abs(valore) < 1e18)
			return String.valueOf((long) valore);
		return BigDecimal.valueOf(valore).stripTrailingZeros().toPlainString().replace('.', ',');
	}

	/** Il percorso con l'estensione ext al posto della sua (o aggiunta se non ne ha); null se path e' null. */
	public static String cambiaEstensione(String path, String ext) {
		if (path == null)
			return null;
		int sep = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		int punto = path.lastIndexOf('.');
		String base = punto > sep ? path.substring(0, punto) : path;
		return base + "." + ext;
	}

	/** "1.0.2" diventa "102". */
	public static String versionWithoutPoint(String versione) {
		return versione == null ? "" : versione.replace(".", "");
	}

	/** "05/07/2010" diventa "05072010". */
	public static String dateWithoutSlash(String data) {
		return data == null ? "" : data.replace("/", "");
	}

	/** Vero se il testo e' fatto di sole cifre (almeno una, niente segni o spazi). */
	public static boolean isNumericoAssoluto(String s) {
		if (s == null || s.length() == 0)
			return false;
		for (int i = 0; i < s.length(); i++)
			if (s.charAt(i) < '0' || s.charAt(i) > '9')
				return false;
		return true;
	}

	/** Vero se il testo (senza spazi ai lati) e' un numero: segno facoltativo, cifre, al piu' un separatore decimale '.' o ','. */
	public static boolean numerico(String s) {
		return s != null && s.trim().matches("[+-]?([0-9]+([.,][0-9]*)?|[.,][0-9]+)");
	}

	/** Vero se il campo non e' compilato: null, vuoto, di soli spazi o di soli zeri. */
	public static boolean isNonValorizzato(String s) {
		return s == null || s.trim().replace("0", "").length() == 0;
	}

	/**
	 * Il valore del testo: la virgola e' il separatore decimale (se c'e', i punti sono separatori
	 * delle migliaia), altrimenti lo e' il punto. 0 se vuoto o non numerico.
	 */
	public static double valoreDouble(String s) {
		if (s == null)
			return 0d;
		String testo = s.trim();
		if (testo.indexOf(',') >= 0)
			testo = testo.replace(".", "").replace(',', '.');
		try {
			return Double.parseDouble(testo);
		} catch (NumberFormatException e) {
			return 0d;
		}
	}

	/** La parte intera di valoreDouble(s). */
	public static int valoreInt(String s) {
		return (int) valoreDouble(s);
	}

	/** Vero se il codice fiscale (16 caratteri, o 11 cifre come partita IVA) e' formalmente corretto. */
	public static boolean controlloCF(String cf) {
		return new CF(cf).getCfCodiceRitorno() == 0;
	}

	/** Vero se il codice numerico (partita IVA di 11 cifre) e' formalmente corretto. */
	public static boolean controlloCN(String cn) {
		return new PIVA(cn).getPIVACodiceRitorno() == 0;
	}

	/** Vero se la data "ggmmaaaa" esiste nel calendario (anno da 1 in su). */
	public static boolean controlloData(String data) {
		return leggiData(data) != null;
	}

	/** Vero se data1 viene prima di data2 o coincide; falso se una delle due non e' una data valida. */
	public static boolean isData1minoreUgualeData2(String data1, String data2) {
		LocalDate d1 = leggiData(data1);
		LocalDate d2 = leggiData(data2);
		return d1 != null && d2 != null && !d1.isAfter(d2);
	}

	/** Vero se data2 <= data1 <= data3; falso se una delle tre non e' una data valida. */
	public static boolean isData1compresatraData2eData3(String data1, String data2, String data3) {
		return isData1minoreUgualeData2(data2, data1) && isData1minoreUgualeData2(data1, data3);
	}

	/** I giorni da data1 a data2, entrambi compresi (dal 01012009 al 31122009: 365); 0 se una data non e' valida. */
	public static int countDays(String data1, String data2) {
		LocalDate d1 = leggiData(data1);
		LocalDate d2 = leggiData(data2);
		if (d1 == null || d2 == null)
			return 0;
		return (int) ChronoUnit.DAYS.between(d1, d2) + 1;
	}

	/** La data di oggi, "ggmmaaaa". */
	public static String getDataCorrente() {
		return LocalDate.now().format(GGMMAAAA);
	}

	/** Vero se uno dei campi indicati del record e' compilato (non vuoto e non di soli zeri). */
	public static boolean esisteAlmenoUnCampo(RecordParser record, int[] campi) {
		for (int campo : campi)
			if (!isNonValorizzato(record.prendiValore(campo)))
				return true;
		return false;
	}

	/** Come sopra, per i campi da campoDa a campoA compresi. */
	public static boolean esisteAlmenoUnCampo(RecordParser record, int campoDa, int campoA) {
		for (int campo = campoDa; campo <= campoA; campo++)
			if (!isNonValorizzato(record.prendiValore(campo)))
				return true;
		return false;
	}

	/** Vero se il nome del comune (in maiuscolo) e' nella tabella dei comuni. */
	public static boolean esisteComune(String comune) {
		return ComuniProvincia.esisteComune(comune);
	}

	/** Vero se la sigla e' una provincia, o "EE" per i nati all'estero. */
	public static boolean esisteProvinciaNascita(String sigla) {
		return ComuniProvincia.esisteProvinciaNascita(sigla);
	}

	/** Vero se il codice (Z e 3 cifre) e' nella tabella degli stati esteri. */
	public static boolean esisteCodicePaeseEstero(String codice) {
		return ComuniProvincia.esisteCodicePaeseEstero(codice);
	}

	/**
	 * Le lettere accentate diventano la lettera senza accento seguita dall'apostrofo, come si
	 * scrivono nei dati anagrafici ("NICOLÒ" diventa "NICOLO'").
	 */
	public static String convertiAccentate(String s) {
		if (s == null)
			return null;
		StringBuilder out = new StringBuilder();
		for (char c : s.toCharArray()) {
			String base = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD);
			if (base.length() > 1 && Character.isLetter(base.charAt(0)))
				out.append(base.charAt(0)).append('\'');
			else
				out.append(c);
		}
		return out.toString();
	}

	/**
	 * Il numero con il punto come separatore delle migliaia nella parte intera ("1234567" diventa
	 * "1.234.567"; "1234,5" diventa "1.234,5"). Un testo non numerico torna com'e'.
	 */
	public static String aggiungiMigliaia(String s) {
		if (s == null)
			return null;
		String testo = s.trim();
		int virgola = testo.indexOf(',');
		String intera = virgola >= 0 ? testo.substring(0, virgola) : testo;
		String segno = intera.startsWith("-") ? "-" : "";
		intera = intera.substring(segno.length());
		if (!isNumericoAssoluto(intera))
			return s;
		StringBuilder out = new StringBuilder(intera);
		for (int i = intera.length() - 3; i > 0; i -= 3)
			out.insert(i, '.');
		return segno + out + (virgola >= 0 ? testo.substring(virgola) : "");
	}

	/** Il testo con ogni occorrenza di da sostituita da a. */
	public static String replaceString(String s, String da, String a) {
		if (s == null || da == null || da.length() == 0)
			return s;
		return s.replace(da, a == null ? "" : a);
	}

	/** Il valore arrotondato (al mezzo per eccesso) a decimali cifre decimali. */
	public static double arrotondaDecimali(double valore, int decimali) {
		return BigDecimal.valueOf(valore).setScale(decimali, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * Vero se la versione ver1 e' maggiore o uguale a ver2, confrontando numericamente le parti
	 * separate dal punto ("1.10" > "1.9"; le parti mancanti valgono 0). Falso se ver1 manca.
	 */
	public static boolean isVer1MagUgualeVer2(String ver1, String ver2) {
		if (ver1 == null || ver1.trim().length() == 0)
			return false;
		String[] p1 = ver1.trim().split("\\.");
		String[] p2 = ver2 == null ? new String[0] : ver2.trim().split("\\.");
		for (int i = 0; i < Math.max(p1.length, p2.length); i++) {
			int n1 = i < p1.length ? valoreInt(p1[i]) : 0;
			int n2 = i < p2.length ? valoreInt(p2[i]) : 0;
			if (n1 != n2)
				return n1 > n2;
		}
		return true;
	}

	/** La data "ggmmaaaa" (spazi ai lati ignorati), o null se non e' di 8 cifre o non esiste. */
	private static LocalDate leggiData(String data) {
		if (data == null || data.trim().length() != 8 || !isNumericoAssoluto(data.trim()))
			return null;
		data = data.trim();
		int anno = Integer.parseInt(data.substring(4, 8));
		if (anno < 1)
			return null;
		try {
			return LocalDate.of(anno, Integer.parseInt(data.substring(2, 4)), Integer.parseInt(data.substring(0, 2)));
		} catch (DateTimeException e) {
			return null;
		}
	}
}
