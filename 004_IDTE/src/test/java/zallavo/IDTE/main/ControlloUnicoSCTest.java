/*
 * Runs the MU6010 checker through its main on supplies built with the shared record helpers, then
 * keeps only the diagnostic rows to show how frontespizio boxes change the checks on RS35 and the
 * RN quadro.
 */
package zallavo.IDTE.main;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.jupiter.api.Assertions.*;
import static zallavo.IDTE.main.ControlliFornituraTest.*;
import static zallavo.IDTE.main.ControlloUnicoSocietaTest.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Il controllo Unico SC dal suo main e le caselle del frontespizio che ne scelgono le regole. */
class ControlloUnicoSCTest {
	@TempDir
	Path dir;

	@Test
	void mu6010ScartaLaDichiarazioneConRS35Colonna2OltreLaColonna1() throws Exception {
		// Column 2 of RS35 (500) stays within column 1 (1000). The second declaration puts 1500
		// against the same 1000.
		String buona = recB(CF1, 1001) + recDet('C', CF1, 1, "RS035001", "1000", "RS035002", "500");
		String errata = recB(CF2, 1001) + recDet('C', CF2, 1, "RS035001", "1000", "RS035002", "1500");
		// Only the second declaration's RS035002 is reported, with its 1500 shown beside the 1000
		// it is checked against.
		assertEquals(List.of(CF2 + "144501RS035002000000011500                1000"),
				controlla(dir, "MU6010", "U6010", buona, errata));
	}

	/** Trasparenza (B18) blocca il quadro RN (5071); con il trust di tipo 3 (B12) RN21 non da' 5486. */
	@Test
	void trasparenzaETrustDalFrontespizio() throws Exception {
		char[] trust = recB(CF2, 1001).toCharArray();
		// Index 93 is set to 3; per the test's comment this marks box B12 with trust type 3.
		trust[93] = '3';
		// There are three declarations: CF1 with B18 set (index 99) and RN001001, the CF2 trust
		// with RN021001, and a plain CF1 one with RN021001.
		String d = recB(CF1, 99) + recDet('C', CF1, 1, "RN001001", "100") + new String(trust)
				+ recDet('C', CF2, 1, "RN021001", "100") + recB(CF1, 1001) + recDet('C', CF1, 1, "RN021001", "100");
		Files.writeString(dir.resolve("f.txt"), rec("A" + pad("", 14) + "U601001" + CF1) + d + recZ(3, 3, 0, 0, 0, 0, 0, 0),
				ISO_8859_1);
		// Only the input and .dgn paths are passed, so no .dcm is requested.
		MU6010.main(new String[] { dir.resolve("f.txt").toString(), dir.resolve("f.dgn").toString() });
		List<String> dgn = Files.readAllLines(dir.resolve("f.dgn"), ISO_8859_1).stream().filter(r -> r.startsWith("1"))
				.map(r -> r.substring(1, 39).trim()).collect(Collectors.toList());
		assertTrue(dgn.contains(CF1 + "165071RN"));
		assertTrue(dgn.contains(CF1 + "165486RN02100100000001"));
		// There is exactly one 5486 row: the third declaration gets it, while the trust
		// declaration with the same RN021001 does not.
		assertEquals(1, dgn.stream().filter(r -> r.contains("5486")).count());
	}
}
