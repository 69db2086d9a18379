/*
 * Runs the batch checks through their main methods on supplies built here, then inspects the .dgn,
 * .dcm and .wri files. The static builders are also imported by the other main-package tests.
 * Every record is 1900 bytes: 1897 of data and "A\r\n". A header record A comes first, then B plus
 * detail records per declaration, and a closing Z with nine-digit counters.
 */
package zallavo.IDTE.main;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import talvalix.V9TJU000.utility.HashCodeManagerAltri2;
import zallavo.IDTE.applet.JwsConsole;
import zallavo.IDTE.generale2010.Visual;

/** I controlli batch eseguiti dal loro main su forniture scritte qui. */
class ControlliFornituraTest {
	/**
	 * Two formally valid fiscal codes used as declarants.
	 */
	static final String CF1 = "RSSMRA80A01H501U", CF2 = "VRDLGU75B12F205X";

	@TempDir
	Path dir;

	/**
	 * Pads with blanks or cuts to exactly n characters, e.g. pad("abc", 2) is "ab".
	 */
	static String pad(String s, int n) {
		return String.format("%-" + n + "s", s).substring(0, n);
	}

	static String rec(String s) {
		return pad(s, 1897) + "A\r\n";
	}

	static String recA() {
		// Header with 14 blanks, supply code, "01" and the sender's code, then fixed fields up to
		// the user area.
		return rec("A" + pad("", 14) + "IVA10" + "01" + CF1 + pad("", 483) + "00010001" + pad("spazio utente", 100));
	}

	static String recB(String cf) {
		return rec("B" + pad(cf, 16) + "00000001");
	}

	/** Record di dettaglio: campi a coppie codice di 8 caratteri, valore. */
	static String recDet(char tipo, String cf, int modulo, String... campi) {
		// Detail prefix: type, 16-char code, 8-digit module and 64 blanks; each pair then takes 24
		// characters.
		StringBuilder r = new StringBuilder(tipo + pad(cf, 16) + String.format("%08d", modulo) + pad("", 64));
		for (int i = 0; i < campi.length; i += 2)
			r.append(pad(campi[i], 8)).append(pad(campi[i + 1], 16));
		return rec(r.toString());
	}

	/**
	 * recZ(5, 9) gives "Z", 14 blanks, "000000005" and "000000009".
	 */
	static String recZ(int... contatori) {
		StringBuilder r = new StringBuilder("Z" + pad("", 14));
		for (int c : contatori)
			r.append(String.format("%09d", c));
		return rec(r.toString());
	}

	Path scrivi(String nome, String contenuto) throws IOException {
		// ISO-8859-1 keeps one byte per character, so record offsets equal byte offsets.
		return Files.write(dir.resolve(nome), contenuto.getBytes(StandardCharsets.ISO_8859_1));
	}

	List<String> righe(String nome) throws IOException {
		return Files.readAllLines(dir.resolve(nome), StandardCharsets.ISO_8859_1);
	}

	/** Le righe di diagnostico del .dgn: codice fiscale, gravita', codice errore. */
	List<String> diagnostici(String nome) throws IOException {
		// Characters 1-22 are fiscal code, two-digit gravity and four-digit error code.
		return righe(nome).stream().filter(r -> r.startsWith("1")).map(r -> r.substring(1, 23))
				.collect(Collectors.toList());
	}

	String p(String nome) {
		return dir.resolve(nome).toString();
	}

	@ParameterizedTest
	@CsvSource({ "MIVA10, D, 2", "MIRA10, I, 2", "MSCE10, -, 0" })
	void fornituraCorrettaDaDcmSigillato(String controllo, char tipo, int dettagli) throws Exception {
		String det = dettagli == 0 ? "" : recDet(tipo, CF1, 1, "XX001001", "12345");
		String det2 = dettagli == 0 ? "" : recDet(tipo, CF2, 1, "XX001001", "1");
		String fornitura = recA() + recB(CF1) + det + recB(CF2) + det2
				+ (dettagli == 0 ? recZ(2) : recZ(2, dettagli));
		scrivi("f.txt", fornitura);
		// Uses reflection so one parameterised test can call each model's main.
		Class.forName("zallavo.IDTE.main." + controllo).getMethod("main", String[].class)
				.invoke(null, (Object) new String[] { p("f.txt"), p("f.x"), p("f.y") });

		assertEquals(List.of(), diagnostici("f.dgn"));
		assertTrue(righe("f.dgn").get(0).startsWith("H"));
		byte[] dcm = Files.readAllBytes(dir.resolve("f.dcm"));
		// A supply with no errors is copied whole, with the same length.
		assertEquals(fornitura.length(), dcm.length);
		// The 8 characters at offset 1712 of record A hold the hash computed on the written .dcm.
		assertEquals(new HashCodeManagerAltri2(p("f.dcm")).calcolaCodice(), new String(dcm, 1712, 8));
		// Everything after record A is unchanged.
		assertEquals(fornitura.substring(1900), new String(dcm, StandardCharsets.ISO_8859_1).substring(1900));
	}

	@Test
	void fornituraConErroriEDichiarazioniScartate() throws Exception {
		scrivi("e.txt", recA()
				+ recB(CF1) + recDet('D', CF1, 1, "VA001001", "1", "VA001001", "2", "VA002001", "ABC", "VA002001", "+DEF")
				+ recB(CF2) + recDet('D', CF2, 2, "VA001001", "1") + recDet('D', CF2, 1, "VA001001", "1")
				+ recB("BNCGNN70C03L219Y") + recDet('Q', "BNCGNN70C03L219Y", 1)
				+ recB("PLLLCU60D04F839K") + recDet('D', "PLLLCU60D04F839K", 0) + recDet('D', CF1, 1, "VA001001", "7")
				+ recZ(5, 9));
		MIVA10.main(new String[] { p("e.txt"), p("e.dgn"), p("e.dcm") });

		assertEquals(List.of(CF1 + "041022", CF2 + "201079", "BNCGNN70C03L219Y161005", "PLLLCU60D04F839K161034",
				"PLLLCU60D04F839K161035", "ZZZZZZZZZZZZZZZZ041018", "ZZZZZZZZZZZZZZZZ041018"), diagnostici("e.dgn"));
		String dcm = Files.readString(dir.resolve("e.dcm"), StandardCharsets.ISO_8859_1);
		assertEquals(4 * 1900, dcm.length());
		// Only the declaration with a gravity 04 warning is kept: A, its B, its D and Z.
		assertEquals("ABDZ", "" + dcm.charAt(0) + dcm.charAt(1900) + dcm.charAt(3800) + dcm.charAt(5700));
		// The Z counters are rewritten to 1 and 1 for what is kept.
		assertEquals("000000001000000001", dcm.substring(5700 + 15, 5700 + 33));
		// The closing "9" line carries nine-digit counters for the run.
		assertTrue(righe("e.dgn").get(righe("e.dgn").size() - 1).startsWith("9000000004000000000000000001000000003"));
	}

	@Test
	void dettaglioPrimaDiOgniBELunghezzaErrata() throws Exception {
		// A detail before any B gives 1006 at gravity 20; the trailer then mismatches as well.
		scrivi("o.txt", recA() + recDet('D', CF1, 1, "VA001001", "1") + recB(CF1) + recZ(1, 0));
		MIVA10.main(new String[] { p("o.txt"), p("o.dgn"), p("o.dcm") });
		assertEquals(List.of(CF1 + "201006", "ZZZZZZZZZZZZZZZZ041018"), diagnostici("o.dgn"));

		// A last record only two bytes long gives 1059 at gravity 24 with a zero fiscal code, and
		// no .dcm is written.
		scrivi("l.txt", recA() + recB(CF1) + "xx");
		MIVA10.main(new String[] { p("l.txt"), p("l.dgn"), p("l.dcm") });
		assertEquals(List.of("0000000000000000241059"), diagnostici("l.dgn"));
		assertFalse(Files.exists(dir.resolve("l.dcm")));
	}

	@Test
	void visualRendeLeggibileIlDgn() throws Exception {
		scrivi("v.txt", recA() + recB(CF1) + recDet('D', CF1, 1, "VA001001", "1", "VA001001", "2") + recZ(1, 1));
		// With only two arguments no .dcm path is passed.
		MIVA10.main(new String[] { p("v.txt"), p("v.dgn") });
		// Visual writes a readable .wri next to the .dgn.
		Visual.main(new String[] { p("v.dgn") });
		String wri = Files.readString(dir.resolve("v.wri"), StandardCharsets.ISO_8859_1);
		assertTrue(wri.startsWith("Dichiarazione Modello IVA/2010"));
		assertTrue(wri.contains("Gravita' 04  C.F. " + CF1 + "  Errore 1022  Campo VA00100100000001  Dichiarato 2  Calcolato 1"));
		assertTrue(wri.contains("Dichiarazioni lette: 1  corrette: 0  con segnalazioni: 1  scartate: 0"));
	}

	@Test
	void jwsConsoleControllaEDecodifica() throws Exception {
		scrivi("j.txt", recA() + recB(CF1) + recDet('I', CF1, 1, "IQ001001", "5") + recZ(1, 1));
		// The second argument packs model code, input, .dgn and .dcm separated by commas; the run
		// also writes the .wri.
		JwsConsole.main(new String[] { "x", "IRA," + p("j.txt") + "," + p("j.dgn") + "," + p("j.dcm") });
		assertTrue(Files.readString(dir.resolve("j.wri")).contains("Dichiarazione Modello IRAP/2010"));
		assertEquals(4 * 1900, Files.size(dir.resolve("j.dcm")));
	}
}
