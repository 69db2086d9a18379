/*
 * Checks the 730 model by writing small supplies to a temp folder, running M73010.main, and
 * reading back the diagnostic lines. Records come from the builders in ControlliFornituraTest.
 * Each expected error is given as field code plus error code and turned into the line format read
 * back.
 */
package zallavo.IDTE.main;

import static org.junit.jupiter.api.Assertions.*;
import static zallavo.IDTE.main.ControlliFornituraTest.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Il controllo del Modello 730: le regole del record M (RecordM) su forniture scritte qui. */
class Controlli730Test {
	@TempDir
	Path dir;

	/**
	 * With two arguments no .dcm path is passed; with three the run also writes the .dcm.
	 */
	List<String> controlla(String fornitura, boolean dcm) throws Exception {
		Files.write(dir.resolve("f.txt"), fornitura.getBytes(StandardCharsets.ISO_8859_1));
		String[] args = { dir.resolve("f.txt").toString(), dir.resolve("f.dgn").toString(), dir.resolve("f.dcm").toString() };
		M73010.main(dcm ? args : Arrays.copyOf(args, 2));
		// Keeps fiscal code, gravity and error (characters 1-22), then adds the field code trimmed
		// of its padding.
		return Files.readAllLines(dir.resolve("f.dgn"), StandardCharsets.ISO_8859_1).stream().filter(r -> r.startsWith("1"))
				.map(r -> r.substring(1, 23) + r.substring(23, 39).trim()).collect(Collectors.toList());
	}

	@Test
	void recordMErratoScartaLaDichiarazione() throws Exception {
		String corretta = recB(CF1) + recDet('M', CF1, 1, "FM001002", CF1);
		List<String> dgn = controlla(recA() + corretta + recB(CF2) + recDet('M', CF2, 1, "FM001002", CF2, "FM001007", "5")
				+ recZ(2, 2), true);
		// Only the second declaration breaks a rule: FM001007 = 5 gives 1017 at gravity 16.
		assertEquals(List.of(CF2 + "161017FM00100700000001"), dgn);
		assertTrue(Files.readString(dir.resolve("f.dgn"), StandardCharsets.ISO_8859_1).startsWith("HDichiarazione Modello 730/2010"));
		String dcm = Files.readString(dir.resolve("f.dcm"), StandardCharsets.ISO_8859_1);
		// The .dcm keeps record A, the correct declaration from 1900 to 5700, and then Z, so the
		// faulty declaration is dropped.
		assertEquals(corretta, dcm.substring(1900, 5700));
		assertEquals('Z', dcm.charAt(5700));
	}

	/** b13: il campo 13 del record B (1 = integrativa); campi: codice=valore del record M oltre a FM001002. */
	@ParameterizedTest
	@CsvSource(delimiter = '|', value = { " | |", " |FM001010= ;FM001009=0|", " |FM001010=X|FM00101000000001 1012",
			"1|FM001007=1;FM001122=120;FM001125=120|FM00112100000001 1016", " |FM001078=5|FM00107800000001 1017",
			" |FM001053=X|FM00105300000001 1017", " |FM001072=3;FM001074=3|FM00107200000001 1017",
			"1|FM001007=1;FM001072=3;FM001118=3;FM001120=3|", "1|FM001007=1;FM001118=3;FM001120=4|FM00112000000001 1018",
			" |FM001060=E514|", " |FM001060=X000|FM00106000000001 1017" })
	void regoleDelRecordM(String b13, String campi, String attesi) throws Exception {
		List<String> det = new ArrayList<>(List.of("FM001002", CF1));
		if (campi != null)
			for (String c : campi.split(";"))
				det.addAll(List.of(c.split("=", -1)));
		// Field 13 of record B starts at character 94; a blank CSV cell arrives as null and leaves
		// it blank.
		String recB = rec(pad(recB(CF1), 94) + (b13 == null ? "" : b13));
		List<String> dgn = controlla(recA() + recB + recDet('M', CF1, 1, det.toArray(new String[0])) + recZ(1, 1), false);
		// "FM00101000000001 1012" is split into field (characters 0-15) and code (from 17), giving
		// CF1 + "16" + "1012" + field.
		assertEquals(attesi == null ? List.of()
				: Arrays.stream(attesi.split(";")).map(a -> CF1 + "16" + a.substring(17) + a.substring(0, 16))
						.collect(Collectors.toList()),
				dgn);
	}

	@Test
	void senzaRecordMNessunaRegola() throws Exception {
		// A supply with no M record produces no diagnostics.
		assertEquals(List.of(), controlla(recA() + recB(CF1) + recZ(1, 0), false));
	}
}
