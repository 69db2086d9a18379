package zallavo.IDTE.generale2010;

import java.text.Normalizer;

/**
 * Controllo e decodifica del codice fiscale.
 * <BR>
 * Un codice di 16 caratteri ha la forma CCCNNNAAMGGLLLLK: cognome (3 lettere), nome (3 lettere),
 * anno di nascita (2 cifre), mese (una lettera), giorno (2 cifre, piu' 40 per le donne), codice
 * catastale del comune o dello stato estero di nascita (una lettera e 3 cifre), carattere di
 * controllo. Nei codici omocodici le cifre sono sostituite, anche solo in parte, dalle lettere
 * LMNPQRSTUV (0..9). Un codice di 11 cifre e' controllato come partita IVA.
 * <BR>
 * Codici di ritorno: 0 corretto; 1 lunghezza errata; 2 caratteri non ammessi nella loro posizione;
 * 3 mese o giorno di nascita impossibili; 4 carattere di controllo errato (per un codice numerico:
 * 1 lunghezza, 2 caratteri, 3 matricola o ufficio a zero, 4 cifra di controllo); 5 codice non
 * coerente con il cognome; 6 non coerente con il nome; 7 non coerente con la data di nascita o il
 * sesso.
 */
public class CF {
	private static final String MESI = "ABCDEHLMPRST";
	private static final String OMOCODIA = "LMNPQRSTUV";
	/** Valori dei caratteri in posizione dispari (1a, 3a, ...): cifre 0-9 e lettere A-Z. */
	private static final int[] DISPARI = { 1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11, 3, 6, 8,
			12, 14, 16, 10, 22, 25, 24, 23 };
	/** Posizioni che contengono cifre o lettere di omocodia. */
	private static final int[] POS_CIFRE = { 6, 7, 9, 10, 12, 13, 14 };

	private int cfCodiceRitorno;

	/** Controllo formale del solo codice. */
	public CF(String cf) {
		cfCodiceRitorno = controlla(normalizza(cf));
	}

	/**
	 * Controllo del codice e della sua coerenza con cognome, nome, data di nascita e sesso.
	 * La data non si controlla se anno, mese o giorno mancano ("0000", 0), il sesso se non e' "M"
	 * o "F"; cognome e nome senza lettere non si controllano.
	 */
	public CF(String cf, String cognome, String nome, String anno, int mese, int giorno, String sesso) {
		String codice = normalizza(cf);
		cfCodiceRitorno = controlla(codice);
		if (cfCodiceRitorno != 0 || codice.length() != 16)
			return;
		if (lettere(cognome).length() > 0 && !codice.substring(0, 3).equals(codiceCognome(cognome)))
			cfCodiceRitorno = 5;
		else if (lettere(nome).length() > 0 && !codice.substring(3, 6).equals(codiceNome(nome)))
			cfCodiceRitorno = 6;
		else if (!dataESessoCoerenti(codice, anno, mese, giorno, sesso))
			cfCodiceRitorno = 7;
	}

	/**
	 * Come il costruttore a 7 argomenti. Gli ultimi due (comune e provincia di nascita) sono
	 * accettati ma non controllati: nessun codice di ritorno e' previsto per il luogo di nascita.
	 */
	public CF(String cf, String cognome, String nome, String anno, int mese, int giorno, String sesso,
			String comuneNascita, String provinciaNascita) {
		this(cf, cognome, nome, anno, mese, giorno, sesso);
	}

	public int getCfCodiceRitorno() {
		return cfCodiceRitorno;
	}

	/** Codice catastale del luogo di nascita (4 caratteri, omocodia risolta); "" se il codice non ha 16 caratteri. */
	public static String getCodiceCatastale(String cf) {
		String codice = decodifica(cf);
		return codice.length() == 16 ? codice.substring(11, 15) : "";
	}

	/** Le ultime due cifre dell'anno di nascita; "" se il codice non ha 16 caratteri. */
	public static String getAnno(String cf) {
		String codice = decodifica(cf);
		return codice.length() == 16 ? codice.substring(6, 8) : "";
	}

	/** Il mese di nascita in 2 cifre ("01".."12"); "" se il codice non ha 16 caratteri o il mese e' errato. */
	public static String getMese(String cf) {
		String codice = decodifica(cf);
		if (codice.length() != 16 || MESI.indexOf(codice.charAt(8)) < 0)
			return "";
		return Util.formNum(2, MESI.indexOf(codice.charAt(8)) + 1);
	}

	/** Il giorno di nascita in 2 cifre, tolto il 40 delle donne; "" se il codice non ha 16 caratteri. */
	public static String getGiorno(String cf) {
		int giorno = giornoCodificato(decodifica(cf));
		return giorno < 0 ? "" : Util.formNum(2, giorno % 40);
	}

	/** "F" se il giorno codificato supera 40, altrimenti "M"; "" se il codice non ha 16 caratteri. */
	public static String getSesso(String cf) {
		int giorno = giornoCodificato(decodifica(cf));
		return giorno < 0 ? "" : (giorno > 40 ? "F" : "M");
	}

	private static String normalizza(String cf) {
		return cf == null ? "" : cf.trim().toUpperCase();
	}

	private static int controlla(String codice) {
		if (codice.length() == 11 && Util.isNumericoAssoluto(codice)) {
			int rc = new PIVA(codice).getPIVACodiceRitorno();
			return rc == 5 ? 4 : (rc == 4 ? 3 : rc);
		}
		if (codice.length() != 16)
			return 1;
		for (int i = 0; i < 16; i++) {
			char c = codice.charAt(i);
			boolean lettera = c >= 'A' && c <= 'Z';
			boolean posCifra = false;
			for (int p : POS_CIFRE)
				posCifra = posCifra || p == i;
			if (posCifra ? !(c >= '0' && c <= '9') && OMOCODIA.indexOf(c) < 0 : !lettera)
				return 2;
		}
		String decodificato = decodifica(codice);
		int giorno = giornoCodificato(decodificato);
		if (MESI.indexOf(codice.charAt(8)) < 0 || giorno % 40 < 1 || giorno % 40 > 31 || giorno > 71)
			return 3;
		if (codice.charAt(15) != carattereControllo(codice))
			return 4;
		return 0;
	}

	/** Il carattere di controllo dei primi 15 caratteri (gia' in maiuscolo e formalmente corretti). */
	private static char carattereControllo(String codice) {
		int somma = 0;
		for (int i = 0; i < 15; i++) {
			char c = codice.charAt(i);
			int valore = Character.isDigit(c) ? c - '0' : c - 'A';
			somma += (i % 2 == 0) ? DISPARI[valore] : valore;
		}
		return (char) ('A' + somma % 26);
	}

	/** Il codice in maiuscolo con le lettere di omocodia sostituite dalle cifre. */
	private static String decodifica(String cf) {
		StringBuilder codice = new StringBuilder(normalizza(cf));
		if (codice.length() != 16)
			return codice.toString();
		for (int p : POS_CIFRE) {
			int cifra = OMOCODIA.indexOf(codice.charAt(p));
			if (cifra >= 0)
				codice.setCharAt(p, (char) ('0' + cifra));
		}
		return codice.toString();
	}

	/** Il giorno come e' nel codice (da 1 a 71); -1 se non leggibile. */
	private static int giornoCodificato(String decodificato) {
		if (decodificato.length() != 16 || !Util.isNumericoAssoluto(decodificato.substring(9, 11)))
			return -1;
		return Integer.parseInt(decodificato.substring(9, 11));
	}

	private static boolean dataESessoCoerenti(String codice, String anno, int mese, int giorno, String sesso) {
		String decodificato = decodifica(codice);
		int giornoCF = giornoCodificato(decodificato);
		String s = sesso == null ? "" : sesso.trim().toUpperCase();
		boolean conSesso = s.equals("M") || s.equals("F");
		if (conSesso && (giornoCF > 40) != s.equals("F"))
			return false;
		boolean conData = anno != null && anno.trim().length() == 4 && Util.isNumericoAssoluto(anno.trim())
				&& !anno.trim().equals("0000") && mese >= 1 && mese <= 12 && giorno >= 1 && giorno <= 31;
		if (!conData)
			return true;
		return decodificato.substring(6, 8).equals(anno.trim().substring(2))
				&& decodificato.charAt(8) == MESI.charAt(mese - 1) && giornoCF % 40 == giorno;
	}

	/** Le 3 lettere del cognome: consonanti, poi vocali, poi X. */
	private static String codiceCognome(String cognome) {
		String l = lettere(cognome);
		return (consonanti(l) + vocali(l) + "XXX").substring(0, 3);
	}

	/** Le 3 lettere del nome: con 4 o piu' consonanti la 1a, la 3a e la 4a; altrimenti come il cognome. */
	private static String codiceNome(String nome) {
		String l = lettere(nome);
		String c = consonanti(l);
		if (c.length() >= 4)
			return "" + c.charAt(0) + c.charAt(2) + c.charAt(3);
		return (c + vocali(l) + "XXX").substring(0, 3);
	}

	/** Le sole lettere A-Z del testo, in maiuscolo e senza accenti. */
	private static String lettere(String testo) {
		if (testo == null)
			return "";
		String base = Normalizer.normalize(testo.toUpperCase(), Normalizer.Form.NFD);
		StringBuilder l = new StringBuilder();
		for (char c : base.toCharArray())
			if (c >= 'A' && c <= 'Z')
				l.append(c);
		return l.toString();
	}

	private static String consonanti(String lettere) {
		return lettere.replaceAll("[AEIOU]", "");
	}

	private static String vocali(String lettere) {
		return lettere.replaceAll("[^AEIOU]", "");
	}
}
