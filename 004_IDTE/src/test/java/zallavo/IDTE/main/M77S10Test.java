/*
 * Exercises the 770 Semplificato checker M77S10 by writing fixed-width supplies into a temporary
 * directory and running main on them. The tests then compare the diagnostic rows, the .dcm content
 * and the file sizes. recA, recB, det and da assemble the records, and dichiarazione1 builds a
 * full first declaration whose SS002001 varies. esegui runs main and returns the .dgn text, which
 * diagnostici reduces to comparable rows.
 */
package zallavo.IDTE.main;

import static org.junit.jupiter.api.Assertions.*;
import static zallavo.IDTE.main.ControlliFornituraTest.pad;
import static zallavo.IDTE.main.ControlliFornituraTest.rec;
import static zallavo.IDTE.main.ControlliFornituraTest.recZ;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import talvalix.V9TJU000.utility.HashCodeManagerAltri2;
import zallavo.IDTE.mod770.Dichiarazione77S10;
import zallavo.IDTE.mod77S.Modello77S10;
import zallavo.IDTE.resources.RecordParser;

/** Il controllo del 770 Semplificato dal suo main, su forniture scritte qui, e le regole su cui poggia. */
class M77S10Test {
	static final String S1 = "01234567890", S2 = "09876543210", P1 = "RSSMRA80A01H501U", P2 = "VRDLGU75B12F205X";
	/**
	 * The path is relative to the working directory, outside the temp dir, so cancellaTemp deletes
	 * it after each test.
	 */
	static final Path TEMP = Path.of("temp.dat");

	@TempDir
	Path dir;

	@AfterEach
	void cancellaTemp() throws IOException {
		Files.deleteIfExists(TEMP);
	}

	static String recA() {
		// The user field at the end reappears in the .dgn header line.
		return rec("A" + pad("", 14) + "77S10" + "01" + pad(S1, 16) + pad("", 483) + "00000000" + pad("utente", 100));
	}

	/** Record B con i campi dati a coppie numero, valore. */
	static String recB(String cf, Object... campi) {
		RecordParser b = new RecordParser("B" + pad(cf, 16) + "00000001");
		for (int i = 0; i < campi.length; i += 2)
			b.impostaValore((String) campi[i + 1], (Integer) campi[i]);
		return rec(b.toString());
	}

	/** Record di dettaglio: operazione in posizione 28, percipiente in 29-44, campi a coppie codice, valore. */
	static String det(char tipo, String cf, int modulo, char op, String perc, String... campi) {
		// Type, 16-character fiscal code, 8-digit module and three blanks make 28 characters, so
		// the operation sits at offset 28. Each field then takes 8 characters for the code and 16
		// for the value.
		StringBuilder r = new StringBuilder(tipo + pad(cf, 16) + String.format("%08d", modulo) + "   " + op
				+ pad(perc, 60));
		for (int i = 0; i < campi.length; i += 2)
			r.append(pad(campi[i], 8)).append(pad(campi[i + 1], 16));
		return rec(r.toString());
	}

	static String[] da(String perc, String cognome, String... altri) {
		List<String> c = new ArrayList<String>(List.of("DA001001", perc, "DA001002", cognome, "DA001003", "NOME",
				"DA001004", "M", "DA001005", "01011980", "DA001006", "ROMA"));
		c.addAll(List.of(altri));
		return c.toArray(new String[0]);
	}

	/** La prima dichiarazione: un record E, due percipienti con i redditi di DB e il prospetto SS in un record J. */
	static String dichiarazione1(String ss002001) {
		// These five records, plus the first and last records, give the 7 * 1900 .dcm length.
		return recB(S1, 8, "1", 54, "1", 76, "2", 78, "1") + det('E', S1, 1, ' ', "")
				+ det('G', S1, 1, ' ', P1, da(P1, "ROSSI", "DB001005", "30000", "DB001070", "100"))
				+ det('G', S1, 2, ' ', P2, da(P2, "VERDI", "DB001005", "20000"))
				+ det('J', S1, 1, ' ', "", "SS002001", ss002001);
	}

	String p(String nome) {
		return dir.resolve(nome).toString();
	}

	String esegui(String nome, String fornitura) throws Exception {
		Files.write(dir.resolve(nome + ".txt"), fornitura.getBytes(StandardCharsets.ISO_8859_1));
		M77S10.main(new String[] { p(nome + ".txt"), p(nome + ".dgn"), p(nome + ".dcm") });
		return Files.readString(dir.resolve(nome + ".dgn"), StandardCharsets.ISO_8859_1);
	}

	/** Le righe di diagnostico: codice fiscale, gravita', codice errore, campo. */
	static List<String> diagnostici(String dgn) {
		// Collapsing runs of spaces turns the padded fiscal code into the code followed by a
		// single blank.
		return dgn.lines().filter(r -> r.startsWith("1")).map(r -> r.substring(1, 39).replaceAll(" +", " "))
				.collect(Collectors.toList());
	}

	@Test
	void dueDichiarazioniDalMain() throws Exception {
		Files.writeString(TEMP, rec("B" + S2));
		String dich1 = dichiarazione1("49000");
		String dgn = esegui("f", recA() + dich1 + recB(S2, 8, "1", 54, "1")
				+ det('G', S2, 1, 'X', P1, "DA001001", P1) + det('G', S2, 1, ' ', P2, "DA001001", P2)
				+ det('H', S2, 1, ' ', P1, "AU001001", P1) + det('H', S2, 1, 'I', P1, "AU001002", "ROSSI")
				+ recZ(2, 0, 1, 0, 4, 2, 1));

		// The first declaration gets only rows with 08 after the fiscal code and is kept in the
		// .dcm. The second also gets rows with 16 and is left out.
		assertEquals(List.of(S1 + " 086348DA00101200000001", S1 + " 086348DA00101300000001",
				S1 + " 086348DA00101400000001", S1 + " 086348DA00101200000002", S1 + " 086348DA00101300000002",
				S1 + " 086348DA00101400000002", S1 + " 081018SS00200100000001", S2 + " 161040XXG ",
				S2 + " 161039XXG ", S2 + " 161038XXH ", S2 + " 166348AU00100200000001", S2 + " 166348AU00100300000001",
				S2 + " 086024AU00100800000001", S2 + " 086348AU00102100000001", S2 + " 166105XXB77 "),
				diagnostici(dgn));
		assertEquals("utente", dgn.substring(62, dgn.indexOf("\r\n")).trim());
		// The value 49000 is reported beside 49894 and 49902, the bounds of the accepted range.
		assertTrue(dgn.contains("49000               49894               49902"));
		assertTrue(dgn.contains("\r\n2" + pad(S1, 16) + "000002\r\n"));
		assertTrue(dgn.endsWith("9000000002000000000000000001000000001\r\n"));

		String dcm = Files.readString(dir.resolve("f.dcm"), StandardCharsets.ISO_8859_1);
		assertEquals(7 * 1900, dcm.length());
		// The first declaration is copied as written, except for 20 characters at offset 1843 of
		// its B record, which become pad("0", 20).
		assertEquals(dich1.substring(0, 1843) + pad("0", 20) + dich1.substring(1863), dcm.substring(1900, 6 * 1900));
		assertEquals("000000001000000000000000001000000000000000002000000000000000001" + pad("", 9),
				dcm.substring(6 * 1900 + 15, 6 * 1900 + 87));
		// Characters 1712-1720 of the header hold the code that HashCodeManagerAltri2 computes
		// over the written .dcm.
		assertEquals(new HashCodeManagerAltri2(p("f.dcm")).calcolaCodice(), dcm.substring(1712, 1720));
	}

	@Test
	void codiciOperazioneDichiarazioneVuotaEContatoriZ() throws Exception {
		String dgn = esegui("o", recA()
				+ recB(S1) + det('D', S1, 1, ' ', "") + det('D', S1, 2, 'A', "")
				+ recB(S2) + recZ(2, 2, 0, 0, 0, 0, 3));

		assertEquals(List.of(S1 + " 161037XXD ", S2 + " 166225 ", "ZZZZZZZZZZZZZZZZ041018XXZ09 "), diagnostici(dgn));
		// Both declarations are discarded, so no .dcm is written.
		assertTrue(Files.notExists(dir.resolve("o.dcm")));
	}

	@ParameterizedTest
	@CsvSource({ "49898, false", "49902, false", "49893, true", "49903, true" })
	void totaliDeiPercipientiNelProspettoSS(String ss002001, boolean segnalato) throws Exception {
		String dgn = esegui("s", recA() + dichiarazione1(ss002001) + recZ(1, 0, 1, 0, 2, 0, 1));

		assertEquals(segnalato, diagnostici(dgn).contains(S1 + " 081018SS00200100000001"));
		assertEquals(7 * 1900, Files.size(dir.resolve("s.dcm")));
	}

	/** Il codice catastale del domicilio (DA001014): un comune che non e' capoluogo passa, un codice che non e' un comune scarta la dichiarazione. */
	@ParameterizedTest
	@CsvSource({ "E514, false", "X000, true" })
	void comuneDelDomicilioDelPercipiente(String codCat, boolean scartata) throws Exception {
		String dgn = esegui("c", recA() + recB(S1, 54, "1", 76, "1", 78, "1") + det('E', S1, 1, ' ', "")
				+ det('G', S1, 1, ' ', P1, da(P1, "ROSSI", "DA001012", "LEGNANO", "DA001013", "MI", "DA001014", codCat, "DB001005", "30000"))
				+ det('J', S1, 1, ' ', "", "SS002001", "30000") + recZ(1, 0, 1, 0, 1, 0, 1));

		// E514 gives no row and keeps the .dcm. X000 gives one DA001014 row and no .dcm.
		assertEquals(scartata ? List.of(S1 + " 146191DA00101400000001") : List.of(), diagnostici(dgn));
		assertEquals(!scartata, Files.exists(dir.resolve("c.dcm")));
	}

	@ParameterizedTest
	@CsvSource({ "48, , ", "51, , ", "47, 48, 51", "52, 48, 51" })
	void tolleranzaDelTroncamento(String au024, Long minimo, Long massimo) {
		Modello77S10 m = new Modello77S10(true);
		Dichiarazione77S10 d = new Dichiarazione77S10();
		d.scriviValoreCampo("AU00102100000001", "100");
		d.scriviValoreCampo("AU00102200000001", "30");
		d.scriviValoreCampo("AU00102300000001", "20");
		// The expression is 100 - 30 - 20 = 50. 48 and 51 give null, while 47 and 52 give the
		// limits 48 and 51.
		long[] limiti = m.tronca("00000001", au024, "AU001021-AU001022-AU001023", d);
		assertArrayEquals(minimo == null ? null : new long[] { minimo, massimo }, limiti);
		// A value of 6 against 5 with zero tolerances gives the limits 5 and 5, and equal values
		// give null.
		assertArrayEquals(new long[] { 5, 5 }, m.restituisciLimitiTroncamento(6, 5, 0, 0));
		assertNull(m.restituisciLimitiTroncamento(5, 5, 0, 0));
	}
}
