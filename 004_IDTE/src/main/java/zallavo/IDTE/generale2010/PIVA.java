package zallavo.IDTE.generale2010;

/**
 * Controllo formale di una partita IVA: 11 cifre, le prime 7 la matricola, le 3 seguenti
 * l'ufficio, l'ultima il carattere di controllo.
 * <BR>
 * Codici di ritorno: 0 corretta; 1 lunghezza diversa da 11; 2 caratteri non numerici;
 * 3 matricola tutta a zero; 4 codice ufficio tutto a zero; 5 carattere di controllo errato.
 */
public class PIVA {
	private int codiceRitorno;

	public PIVA(String piva) {
		codiceRitorno = controlla(piva == null ? "" : piva.trim());
	}

	public int getPIVACodiceRitorno() {
		return codiceRitorno;
	}

	private static int controlla(String piva) {
		if (piva.length() != 11)
			return 1;
		for (int i = 0; i < 11; i++)
			if (piva.charAt(i) < '0' || piva.charAt(i) > '9')
				return 2;
		if (piva.startsWith("0000000"))
			return 3;
		if (piva.substring(7, 10).equals("000"))
			return 4;
		if (piva.charAt(10) - '0' != carattereControllo(piva))
			return 5;
		return 0;
	}

	/**
	 * Cifra di controllo delle prime 10 cifre: le cifre in posizione dispari (1a, 3a, ...) si
	 * sommano come sono; quelle in posizione pari si raddoppiano, togliendo 9 se il doppio supera
	 * 9. La cifra e' quella che porta la somma a un multiplo di 10.
	 */
	private static int carattereControllo(String piva) {
		int somma = 0;
		for (int i = 0; i < 10; i++) {
			int cifra = piva.charAt(i) - '0';
			if (i % 2 == 1) {
				cifra = cifra * 2;
				if (cifra > 9)
					cifra = cifra - 9;
			}
			somma += cifra;
		}
		return (10 - somma % 10) % 10;
	}
}
