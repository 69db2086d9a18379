/*
 * Checks the registry helpers. CF validates a fiscal code and can compare it with surname, name,
 * birth date and sex; the result is a numeric code. Seen here: 0 valid, 1 length, 2 character
 * class, 3 month, 4 check character, 5 surname, 6 name, 7 date or sex. PIVA does the same for VAT
 * numbers. ComuniProvincia and Util look up municipalities, provinces and foreign countries and
 * format fixed-width fields.
 */
package zallavo.IDTE.generale2010;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Controlli su codice fiscale, partita IVA, tabelle dei comuni e formattazione dei campi.
 * I caratteri di controllo attesi sono calcolati a mano con le tabelle dei caratteri dispari/pari.
 */
class ControlliAnagraficiTest {
	/** Mario Rossi, maschio, nato a Roma (H501) il 01/01/1980. */
	private static final String ROSSI = "RSSMRA80A01H501U";
	/** Laura Bianchi, femmina, nata a Milano (F205) il 12/08/1985. */
	private static final String BIANCHI = "BNCLRA85M52F205I";
	/** Lo stesso codice con le ultime due cifre del comune omocodiche (0 -> L, 5 -> R). */
	private static final String BIANCHI_OMOCODICO = "BNCLRA85M52F2LRO";

	@Test
	void codiceFiscaleFormale() {
		assertEquals(0, new CF(ROSSI).getCfCodiceRitorno());
		assertEquals(0, new CF(BIANCHI).getCfCodiceRitorno());
		// Surrounding blanks and lower case are accepted.
		assertEquals(0, new CF(" " + ROSSI.toLowerCase() + " ").getCfCodiceRitorno());
		assertEquals(0, new CF(BIANCHI_OMOCODICO).getCfCodiceRitorno());
		assertEquals(4, new CF("RSSMRA80A01H501X").getCfCodiceRitorno(), "carattere di controllo errato");
		// The check character stays that of the plain code, while the code contains
		// letter-for-digit substitutes, so the check fails.
		assertEquals(4, new CF("BNCLRA85M52F2LRI").getCfCodiceRitorno(), "controllo del codice non omocodico");
		assertEquals(1, new CF("RSSMRA80A01H501").getCfCodiceRitorno(), "lunghezza");
		assertEquals(1, new CF("").getCfCodiceRitorno());
		assertEquals(2, new CF("RSSMRA8XA01H501U").getCfCodiceRitorno(), "lettera non di omocodia al posto di una cifra");
		assertEquals(2, new CF("RSS1RA80A01H501U").getCfCodiceRitorno(), "cifra al posto di una lettera");
		assertEquals(3, new CF("RSSMRA80Z01H501U").getCfCodiceRitorno(), "mese inesistente");
		// An 11-digit value is checked as a VAT number, so a wrong last digit gives 4 here.
		assertEquals(0, new CF("00743110157").getCfCodiceRitorno(), "11 cifre: partita IVA");
		assertEquals(4, new CF("00743110158").getCfCodiceRitorno());
		// Boolean wrapper over the same check.
		assertTrue(Util.controlloCF(ROSSI));
		assertFalse(Util.controlloCF("RSSMRA80A01H501X"));
	}

	@Test
	void codiceFiscaleEDatiAnagrafici() {
		// Surname and name are compared without regard to case.
		assertEquals(0, new CF(ROSSI, "Rossi", "Mario", "1980", 1, 1, "M").getCfCodiceRitorno());
		assertEquals(0, new CF(BIANCHI_OMOCODICO, "BIANCHI", "LAURA", "1985", 8, 12, "F").getCfCodiceRitorno());
		assertEquals(5, new CF(ROSSI, "Bianchi", "Mario", "1980", 1, 1, "M").getCfCodiceRitorno());
		assertEquals(6, new CF(ROSSI, "Rossi", "Luigi", "1980", 1, 1, "M").getCfCodiceRitorno());
		assertEquals(7, new CF(ROSSI, "Rossi", "Mario", "1980", 1, 1, "F").getCfCodiceRitorno());
		assertEquals(7, new CF(ROSSI, "Rossi", "Mario", "1981", 1, 1, "M").getCfCodiceRitorno());
		// A female's day is stored plus 40 (52 for the 12th), so day 13 does not match and gives
		// 7.
		assertEquals(7, new CF(BIANCHI, "Bianchi", "Laura", "1985", 8, 13, "F").getCfCodiceRitorno());
		// Senza data e sesso (come in ModelloUNI) si controllano solo cognome e nome.
		assertEquals(0, new CF(ROSSI, "Rossi", "Mario", "0000", 0, 0, " ", " ", " ").getCfCodiceRitorno());
		// With year "0000" and zero day and month, only surname and name are compared, and the
		// name mismatch still gives 6.
		assertEquals(6, new CF(ROSSI, "Rossi", "Maurizio", "0000", 0, 0, " ", " ", " ").getCfCodiceRitorno());
		// Il codice errato prevale sulle incoerenze.
		assertEquals(4, new CF("RSSMRA80A01H501X", "Bianchi", "Mario", "1980", 1, 1, "M").getCfCodiceRitorno());
	}

	@Test
	void regoleDiCognomeENome() {
		// Fo Gianfranco, nato a Torino (L219) il 10/03/1960: cognome corto completato con X, nome
		// con 4 o piu' consonanti (G, N, F, R, N, C): 1a, 3a e 4a, GFR.
		String cf = "FOXGFR60C10L219S";
		// Surname "Fo" has one consonant and one vowel, so X completes it to FOX.
		assertEquals(0, new CF(cf, "Fo", "Gianfranco", "1960", 3, 10, "M").getCfCodiceRitorno());
		// "Foa" gives FOA, which differs from FOX, so the result is 5.
		assertEquals(5, new CF(cf, "Foa", "Gianfranco", "1960", 3, 10, "M").getCfCodiceRitorno());
		// "Gian" has only the consonants G and N, so its vowel completes GNI, which differs from
		// GFR: result 6.
		assertEquals(6, new CF(cf, "Fo", "Gian", "1960", 3, 10, "M").getCfCodiceRitorno());
	}

	@Test
	void decodificaCodiceFiscale() {
		// The substituted characters are turned back into digits before the code is returned.
		assertEquals("F205", CF.getCodiceCatastale(BIANCHI_OMOCODICO));
		assertEquals("85", CF.getAnno(BIANCHI));
		// The month letter M becomes "08".
		assertEquals("08", CF.getMese(BIANCHI));
		// 52 becomes 12 by taking away the 40 added for females.
		assertEquals("12", CF.getGiorno(BIANCHI));
		// Sex comes from the day field: above 40 means F.
		assertEquals("F", CF.getSesso(BIANCHI));
		assertEquals("M", CF.getSesso(ROSSI));
	}

	@Test
	void partitaIva() {
		assertEquals(0, new PIVA("00743110157").getPIVACodiceRitorno());
		assertEquals(0, new PIVA("02327910580").getPIVACodiceRitorno());
		// Return codes: 5 wrong check digit, 1 wrong length, 2 non-digit, 3 all zeros.
		assertEquals(5, new PIVA("00743110158").getPIVACodiceRitorno(), "cifra di controllo errata");
		assertEquals(1, new PIVA("0074311015").getPIVACodiceRitorno());
		assertEquals(2, new PIVA("0074311015A").getPIVACodiceRitorno());
		assertEquals(3, new PIVA("00000000000").getPIVACodiceRitorno());
		assertTrue(Util.controlloCN("02327910580"));
		assertFalse(Util.controlloCN("02327910581"));
	}

	@Test
	void comuniEProvince() {
		assertArrayEquals(new String[] { "ROMA", "RM" }, ComuniProvincia.getComProvDaCodCat("H501"));
		// Foreign countries take the province code "EE".
		assertArrayEquals(new String[] { "FRANCIA", "EE" }, ComuniProvincia.getComProvDaCodCat("Z110"));
		assertArrayEquals(new String[] { "KENYA", "EE" }, ComuniProvincia.getComProvDaCodCat("Z322"));
		// An unknown code returns null, not an empty array.
		assertNull(ComuniProvincia.getComProvDaCodCat("X999"));
		assertEquals("H501", ComuniProvincia.getCodCatastaleEAliquota("RM", "Roma")[0]);
		// The accented name is matched as written.
		assertEquals("D704", ComuniProvincia.getCodCatastaleEAliquota("FC", "Forlì")[0]);
		// A wrong province gives an array whose code element is null.
		assertNull(ComuniProvincia.getCodCatastaleEAliquota("MI", "Roma")[0]);
		assertEquals("I294", ComuniProvincia.getCodCatastaleEAliquota("CI", "Sant'Antioco")[0]);
		assertTrue(ComuniProvincia.esisteCodCat("F839"));
		// Foreign Z codes are not municipalities for esisteCodCat.
		assertFalse(ComuniProvincia.esisteCodCat("Z110"));
		assertEquals("12", ComuniProvincia.getRegDaProv("RM"));
		// The province is matched regardless of case; an unknown one gives "".
		assertEquals("03", ComuniProvincia.getRegDaProv("mi"));
		assertEquals("", ComuniProvincia.getRegDaProv("XX"));
		assertTrue(Util.esisteComune("TORINO"));
		assertTrue(Util.esisteProvinciaNascita("EE"));
		assertFalse(Util.esisteProvinciaNascita("XX"));
		assertTrue(Util.esisteCodicePaeseEstero("Z404"));
	}

	@Test
	void formattazione() {
		// 'R' pads on the right, 'L' on the left; a longer value is cut to the width.
		assertEquals("Dichiarazione IVA/2010     ", Util.formStr(27, "Dichiarazione IVA/2010", 'R'));
		assertEquals("   ab", Util.formStr(5, "ab", 'L'));
		assertEquals("abc", Util.formStr(3, "abcdef", 'R'));
		// Zero-padding works for int, long and numeric strings.
		assertEquals("00000042", Util.formNum(8, 42));
		assertEquals("000000000123", Util.formNum(12, 123L));
		assertEquals("000011", Util.formNum(6, "11"));
		// Only the extension after the last dot of the file name changes; the dot in "uni.d"
		// stays.
		assertEquals("/dati/uni.d/forn.dgn", Util.cambiaEstensione("/dati/uni.d/forn.txt", "dgn"));
		// A name without an extension gets one appended.
		assertEquals("forn.dcm", Util.cambiaEstensione("forn", "dcm"));
		assertNull(Util.cambiaEstensione(null, "dgn"));
		// "1.0.2" becomes "102" and "05/07/2010" becomes "05072010".
		assertEquals("10205072010", Util.versionWithoutPoint("1.0.2") + Util.dateWithoutSlash("05/07/2010"));
	}
}
