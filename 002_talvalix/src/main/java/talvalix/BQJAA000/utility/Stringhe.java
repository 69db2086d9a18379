package talvalix.BQJAA000.utility;

import zallavo.IDTE.generale2010.Util;

/**
 * Funzioni su stringhe, importi e codici: formattazione degli euro, codice fiscale, partita IVA,
 * coordinate bancarie (BBAN con CIN) e matricola INPS.
 */
public class Stringhe {
	// valori dei caratteri in posizione dispari (1a, 3a, ...) per il CIN: cifre e lettere A-Z
	private static final int[] DISPARI = {1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11, 3, 6, 8, 12, 14, 16, 10, 22, 25, 24, 23};

	/** Importo in centesimi formattato "1.234,56"; zero e' "0,00". */
	public static String formattaEuro(long centesimi) {
		String s = Long.toString(Math.abs(centesimi));
		while (s.length() < 3) s = "0" + s;
		StringBuilder interi = new StringBuilder(s.substring(0, s.length() - 2));
		for (int i = interi.length() - 3; i > 0; i -= 3) interi.insert(i, '.');
		return (centesimi < 0 ? "-" : "") + interi + "," + s.substring(s.length() - 2);
	}
	/** Come formattaEuro(long) per un importo in centesimi scritto in cifre (vuoto = zero). */
	public static String formattaEuro(String centesimi) {
		String v = centesimi == null ? "" : centesimi.trim();
		if (v.startsWith("-") && isNumeric(v.substring(1))) return formattaEuro(-Long.parseLong(v.substring(1)));
		return isNumeric(v) ? formattaEuro(Long.parseLong(v)) : (v.length() == 0 ? "0,00" : v);
	}
	public static boolean isNumeric(String s) {
		if (s == null || s.length() == 0) return false;
		for (int i = 0; i < s.length(); i++) if (!Character.isDigit(s.charAt(i))) return false;
		return true;
	}
	public static String replace(String s, String vecchio, String nuovo) {return s == null ? null : s.replace(vecchio, nuovo);}
	/** Toglie la formattazione di un importo: "1.234,56" diventa "123456". */
	public static String rimuoviFormato(String s) {return s == null ? "" : s.replaceAll("[^0-9]", "");}
	public static String rimuoviPunti(String s) {return s == null ? "" : s.replace(".", "");}
	public static String removeHeadingZeroes(String s) {return s == null ? "" : s.replaceFirst("^0+", "");}

	/** Codice fiscale di 16 caratteri, anche omocodico, con il carattere di controllo. */
	public static boolean checkCodFisc(String cf) {
		return cf != null && cf.length() == 16 && Util.controlloCF(cf.toUpperCase());
	}
	/** Partita IVA di 11 cifre con la cifra di controllo. */
	public static boolean checkPartIVA(String piva) {
		return piva != null && Util.controlloCN(piva);
	}
	/** Coordinate ABI(5)+CAB(5)+CONTO(12)+CIN(1): il CIN e' il controllo di ABI, CAB e conto. */
	public static boolean isBBAN_Ok(String bban) {
		if (bban == null || bban.length() != 23) return false;
		bban = bban.toUpperCase();
		if (!bban.matches("[0-9]{10}[0-9A-Z]{12}[A-Z]")) return false;
		return bban.charAt(22) == carattereControllo(bban.substring(0, 22));
	}
	/** Somma dei valori pari e dispari modulo 26, come lettera (CIN). */
	private static char carattereControllo(String s) {
		int somma = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			int v = Character.isDigit(c) ? c - '0' : c - 'A';
			somma += (i % 2 == 0) ? DISPARI[v] : v;
		}
		return (char) ('A' + somma % 26);
	}

	/**
	 * Controlla la matricola INPS sul formato della causale (un'espressione regolare della
	 * tabella delle causali; vuota = qualunque valore di al massimo 17 caratteri).
	 */
	public static boolean isMatrINPS(String matricola, String formatMatr, String causale, String debito, String credito, String rifDa, String sede) {
		String m = matricola == null ? "" : matricola.trim();
		if (m.length() == 0 || m.length() > 17) return false;
		return formatMatr == null || formatMatr.trim().length() == 0 || m.matches(formatMatr.trim());
	}
	/**
	 * Matricola da riportare sulla riga INPS dopo una variazione dell'importo. La regola di
	 * ricalcolo non e' nei sorgenti, quindi la matricola resta quella indicata.
	 */
	public static String calcMatrINPS3(String matricola, String causale, long impEuro, String anno, String sede) {
		return matricola;
	}
}
