/*
 * Runs the Unico PF check (MUNI10) through its main on hand-built B and C records. Quadro rules
 * write to the .dgn, and any gravity-16 error removes that declaration from the .dcm. A second
 * case checks the "mini" record B layout and a rejected field there.
 */
package zallavo.IDTE.main;

import static org.junit.jupiter.api.Assertions.*;
import static zallavo.IDTE.main.ControlliFornituraTest.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import zallavo.IDTE.generale2010.Visual;

/** Il controllo Unico PF dal suo main: le regole dei quadri arrivano nel .dgn e decidono il .dcm. */
class ControlloUnicoPFTest {

	@TempDir
	Path dir;

	/** Record B con modello non mini (B10), stato civile (B36) e le caselle dei quadri RA (B108) e RS (B125). */
	static String recB(String cf, boolean rs) {
		// Builds the record as a char array so single fields can be set by zero-based offset.
		char[] b = pad("B" + pad(cf, 16) + "00000001", 1897).toCharArray();
		// Field 10 = 0 means not mini; offset 346 sets marital status.
		b[91] = '0';
		b[346] = '1';
		b[986] = '1';
		// The RS box is ticked only when asked, which makes the RS quadro rules apply.
		b[1003] = rs ? '1' : ' ';
		return new String(b) + "A\r\n";
	}

	@Test
	void muni10ControllaQuadriEScartaLaDichiarazioneErrata() throws Exception {
		String buona = recB(CF1, false)
				+ recDet('C', CF1, 1, "RA001009", "100", "RA001010", "50", "RA011009", "100", "RA011010", "50");
		// RA011 column 9 at 120 against 100 in RA001 gives 1018 at gravity 16; RS012 column 6
		// gives 4523 at gravity 14.
		String errata = recB(CF2, true) + recDet('C', CF2, 1, "RA001009", "100", "RA011009", "120", "RS012006", "300")
				+ recDet('S', CF2, 1);
		// The trailer has eight counters; the fifth, 1, matches the one S record.
		Files.writeString(dir.resolve("u.txt"), rec("A" + pad("", 14) + "UNI1001" + CF1) + buona + errata
				+ recZ(2, 2, 0, 0, 1, 0, 0, 0), StandardCharsets.ISO_8859_1);
		String[] f = { dir.resolve("u.txt").toString(), dir.resolve("u.dgn").toString(), dir.resolve("u.dcm").toString() };
		MUNI10.main(f);

		List<String> dgn = Files.readAllLines(dir.resolve("u.dgn"), StandardCharsets.ISO_8859_1);
		// Up to character 78 the line keeps declared and calculated values, e.g. 120 and 100.
		assertEquals(List.of(CF2 + "161018RA01100900000001120                 100",
				CF2 + "144523RS01200600000001"), dgn.stream().filter(r -> r.startsWith("1"))
						.map(r -> r.substring(1, 79).trim()).collect(Collectors.toList()));
		String dcm = Files.readString(dir.resolve("u.dcm"), StandardCharsets.ISO_8859_1);
		// Only the correct declaration stays in the .dcm, between its A and Z records.
		assertEquals(buona, dcm.substring(1900, 5700));
		// The counters are rewritten: 1 read, 1 kept, and the S counter back to 0.
		assertEquals("000000001000000001000000000000000000", dcm.substring(5700 + 15, 5700 + 51));
		Visual.main(new String[] { f[1] });
		assertTrue(Files.readString(dir.resolve("u.wri"), StandardCharsets.ISO_8859_1)
				.contains("Gravita' 14  C.F. " + CF2 + "  Errore 4523  Campo RS01200600000001"));
	}

	/** Mini (B10 = 1) con cognome e nome ai byte del tracciato del modulo F24; professionista il CF del campo 195 di quel tracciato. */
	@Test
	void muni10AccettaIlMiniEScartaIlCampoDellaCertificazione() throws Exception {
		char[] b = recB(CF1, false).toCharArray();
		// Mini layout: field 10 = 1, marital status blank, surname and name at offsets 106 and
		// 130.
		b[91] = '1';
		b[346] = ' ';
		"ROSSI".getChars(0, 5, b, 106);
		"MARIO".getChars(0, 5, b, 130);
		// Writes CF2 over the 16 characters from 1750 for the certified case.
		String mini = new String(b), certificato = mini.substring(0, 1750) + CF2 + mini.substring(1766);
		String det = recDet('C', CF1, 1, "RA001009", "100", "RA001010", "50", "RA011009", "100", "RA011010", "50");
		for (String recB : new String[] {mini, certificato}) {
			Files.writeString(dir.resolve("m.txt"), rec("A" + pad("", 14) + "UNI1001" + CF1) + recB + det + recZ(1, 1, 0, 0, 0, 0, 0, 0), StandardCharsets.ISO_8859_1);
			MUNI10.main(new String[] {dir.resolve("m.txt").toString(), dir.resolve("m.dgn").toString(), dir.resolve("m.dcm").toString()});
			List<String> dgn = Files.readAllLines(dir.resolve("m.dgn"), StandardCharsets.ISO_8859_1).stream().filter(r -> r.startsWith("1")).collect(Collectors.toList());
			// The loop compares references, so each branch knows which array it is testing.
			if (recB == mini) assertEquals(List.of(), dgn, "il mini corretto passa");
			else assertTrue(dgn.size() == 1 && dgn.get(0).startsWith("1" + CF1 + "164256XXB211"), dgn.toString());
			assertEquals(recB == mini, Files.exists(dir.resolve("m.dcm")) && Files.readString(dir.resolve("m.dcm"), StandardCharsets.ISO_8859_1).contains(mini));
			// Deleted so the next pass cannot see the .dcm left by the previous run.
			Files.deleteIfExists(dir.resolve("m.dcm"));
		}
	}
}
