/*
 * Runs the national and worldwide consolidation check (MCNM10) through its main on supplies built
 * here. One case asserts on ModelloCNM10 directly to check the record A rule. Field 11 of record A
 * can reject the whole supply, and the static MainGen.fornituraCorretta and
 * BaseTelem.currentSystem show the outcome or change it.
 */
package zallavo.IDTE.main;

import static org.junit.jupiter.api.Assertions.*;
import static zallavo.IDTE.main.ControlliFornituraTest.*;

import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import zallavo.IDTE.generale2010.BaseTelem;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.generale2010.MainGen;
import zallavo.IDTE.generale2010.Visual;
import zallavo.IDTE.modCNM.ModelloCNM10;
import zallavo.IDTE.resources.RecordParser;

/** Il controllo del Consolidato nazionale e mondiale dal suo main e le regole del suo record A. */
class ControlloCNMTest {

	@TempDir
	Path dir;

	/** Record A del CNM con il campo 11 (posizione 1697) dato. */
	static String recA(String campo11) {
		// Pads the header to 1697 characters so the given value lands in field 11.
		return rec(pad("A" + pad("", 14) + "CNM1001" + CF1 + pad("", 483) + "00010001" + "utente cnm", 1697) + campo11);
	}

	/**
	 * A valid declaration, reused as the part expected in the .dcm.
	 */
	static final String DICH = recB(CF1) + recDet('C', CF1, 1, "CN004001", "500000", "CN005001", "137500",
			"CN007001", "100000", "NE002001", "1000", "ME002001", "200");

	List<String> diagnostici(String dgn) throws Exception {
		// Keeps fiscal code, gravity, error and trimmed field code (characters 1-38).
		return Files.readAllLines(dir.resolve(dgn), StandardCharsets.ISO_8859_1).stream().filter(r -> r.startsWith("1"))
				.map(r -> r.substring(1, 39).trim()).collect(Collectors.toList());
	}

	String[] controlla(String nome, String fornitura) throws Exception {
		Files.writeString(dir.resolve(nome + ".txt"), fornitura, StandardCharsets.ISO_8859_1);
		String[] f = { dir.resolve(nome + ".txt").toString(), dir.resolve(nome + ".dgn").toString(),
				dir.resolve(nome + ".dcm").toString() };
		MCNM10.main(f);
		return f;
	}

	@Test
	void mcnm10ScartaLaDichiarazioneOltreIMilleModuli() throws Exception {
		// Module 1001 of CF2 goes beyond the module limit.
		String[] f = controlla("c", recA("") + DICH + recB(CF2) + recDet('C', CF2, 1, "CN004001", "1000")
				+ recDet('C', CF2, 1001, "NE002001", "5") + recZ(2, 3));

		// The field reported is "XXC", and the declared value is the module number.
		assertEquals(List.of(CF2 + "161034XXC"), diagnostici("c.dgn"));
		String dcm = Files.readString(dir.resolve("c.dcm"), StandardCharsets.ISO_8859_1);
		assertEquals(DICH, dcm.substring(1900, 5700));
		// The Z counters drop to 1 and 1 after the discard.
		assertEquals("000000001000000001", dcm.substring(5700 + 15, 5700 + 33));
		Visual.main(new String[] { f[1] });
		String wri = Files.readString(dir.resolve("c.wri"), StandardCharsets.ISO_8859_1);
		assertTrue(wri.startsWith("Consolidato Naz. Mondiale 2010"));
		assertTrue(wri.contains("Gravita' 16  C.F. " + CF2 + "  Errore 1034  Campo XXC  Dichiarato 1001"));
		assertTrue(wri.contains("Dichiarazioni lette: 2  corrette: 1  con segnalazioni: 0  scartate: 1"));
	}

	/** Un campo 11 del record A numerico e diverso da zero scarta l'intera fornitura con 1047. */
	@ParameterizedTest
	@CsvSource({ "7, true", "0, false", "XYZ, false" })
	void recordA1047FermaLaFornitura(String campo11, boolean scartata) throws Exception {
		controlla("a", recA(campo11) + DICH + recZ(1, 1));

		// The rejection is written at gravity 24 under a fiscal code of 16 "A"s.
		assertEquals(scartata ? List.of("AAAAAAAAAAAAAAAA241047XXA") : List.of(), diagnostici("a.dgn"));
		// A rejected supply produces no .dcm, and the static flag records the outcome.
		assertEquals(!scartata, Files.exists(dir.resolve("a.dcm")));
		assertEquals(!scartata, MainGen.fornituraCorretta);
		List<String> dgn = Files.readAllLines(dir.resolve("a.dgn"));
		// The closing line shows zero counters when rejected and 1 and 1 otherwise.
		assertTrue(dgn.get(dgn.size() - 1).startsWith(scartata ? "9000000000000000000" : "9000000001000000001"));
	}

	@Test
	void nelSistema2Il1047PortaIlCodiceFiscaleDelRecordA() {
		StringWriter dgn = new StringWriter();
		// The static system is saved and restored in finally so other tests keep system 1.
		int sistema = BaseTelem.currentSystem;
		try {
			BaseTelem.currentSystem = 2;
			Diagnostici.setFileDiagnostici(dgn);
			ModelloCNM10 m = new ModelloCNM10();
			m.setRecordA(new RecordParser(recA("1")));
			// liquidaTRecA returns the gravity, 24, for a non-zero field 11.
			assertEquals(24, m.liquidaTRecA());
		} finally {
			BaseTelem.currentSystem = sistema;
			Diagnostici.setFileDiagnostici(null);
		}
		// In system 2 the diagnostic carries the fiscal code from record A instead of the "A"
		// filler.
		assertEquals("1" + CF1 + "241047XXA", dgn.toString().substring(0, 26));
	}
}
