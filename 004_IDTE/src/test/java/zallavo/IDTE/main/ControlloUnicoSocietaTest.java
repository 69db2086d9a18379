/*
 * Drives the Unico company checkers MU5010 and MU6110 through their main methods and checks the
 * RS23 incentive rule directly. recB and controlla build and run a two-declaration supply, and the
 * SC test imports them too. controlla asserts that only the good declaration reaches the .dcm and
 * that Visual can render the .dgn. It then returns the diagnostic rows for the caller to compare.
 */
package zallavo.IDTE.main;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.jupiter.api.Assertions.*;
import static zallavo.IDTE.main.ControlliFornituraTest.*;

import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import zallavo.IDTE.generale2010.BaseTelem;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.generale2010.Visual;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.modUNICO2010.IncentivoFiscale;
import zallavo.IDTE.resources.RecordParser;

/** I controlli Unico delle societa' dal loro main, e le regole condivise che li reggono. */
class ControlloUnicoSocietaTest {
	@TempDir
	Path dir;

	/** Record B con la casella indicata a 1 (posizione nel record: 99 = B18, 1001 = B123, il quadro RQ di SP ed ENC). */
	static String recB(String cf, int casella) {
		// 1897 characters plus A and CR LF make the 1900-character record length that controlla's
		// offsets rely on.
		char[] b = pad("B" + pad(cf, 16) + "00000001", 1897).toCharArray();
		b[casella] = '1';
		return new String(b) + "A\r\n";
	}

	/**
	 * Controlla con il main una fornitura di due dichiarazioni, la prima corretta; restituisce i
	 * diagnostici e verifica che il .dcm tenga solo la prima e che Visual legga il .dgn.
	 */
	static List<String> controlla(Path dir, String main, String modello, String buona, String errata) throws Exception {
		Files.writeString(dir.resolve("f.txt"), rec("A" + pad("", 14) + modello + "01" + CF1) + buona + errata
				+ recZ(2, 2, 0, 0, 0, 0, 0, 0), ISO_8859_1);
		String[] f = { dir.resolve("f.txt").toString(), dir.resolve("f.dgn").toString(), dir.resolve("f.dcm").toString() };
		// The main class is looked up by name. The cast to Object passes the array as the single
		// argument of main instead of spreading it as varargs.
		Class.forName("zallavo.IDTE.main." + main).getMethod("main", String[].class).invoke(null, (Object) f);
		String dcm = Files.readString(dir.resolve("f.dcm"), ISO_8859_1);
		// The .dcm opens with one 1900-character record, then the good declaration. The total
		// length leaves room for exactly one more record, so the bad declaration is absent.
		assertEquals(buona, dcm.substring(1900, 1900 + buona.length()));
		assertEquals(2 * 1900 + buona.length(), dcm.length());
		Visual.main(new String[] { f[1] });
		// Visual writes f.wri from the .dgn, and the bad declaration's fiscal code must appear in
		// it.
		assertTrue(Files.readString(dir.resolve("f.wri"), ISO_8859_1).contains("C.F. " + CF2));
		return Files.readAllLines(dir.resolve("f.dgn"), ISO_8859_1).stream().filter(r -> r.startsWith("1"))
				.map(r -> r.substring(1, 79).trim()).collect(Collectors.toList());
	}

	@Test
	void mu5010ScartaLaDichiarazioneConIlRigoRQ3Errato() throws Exception {
		String[] rq = { "RQ001001", "1000", "RQ002001", "3", "RQ003001", "1003", "RQ004001", "191", "RQ006001", "191" };
		String buona = recB(CF1, 1001) + recDet('C', CF1, 1, rq);
		// The good string is already built, so changing RQ003001 from 1003 to 1000 affects only
		// the bad declaration.
		rq[5] = "1000";
		assertEquals(List.of(CF2 + "161018RQ003001000000011000                1003"),
				controlla(dir, "MU5010", "U5010", buona, recB(CF2, 1001) + recDet('C', CF2, 1, rq)));
	}

	@Test
	void mu6110ScartaLaDichiarazioneConIlRigoRQ2Errato() throws Exception {
		String buona = recB(CF1, 1001) + recDet('C', CF1, 1, "RQ001001", "1003", "RQ002001", "191", "RQ006001", "191");
		String errata = recB(CF2, 1001) + recDet('C', CF2, 1, "RQ001001", "1003", "RQ002001", "250", "RQ006001", "250");
		assertEquals(List.of(CF2 + "141018RQ00200100000001250                 191"),
				controlla(dir, "MU6110", "U6110", buona, errata));
	}

	@Test
	void incentivoFiscaleMetaDellaColonna1ACoperturaDellaSomma() {
		StringWriter dgn = new StringWriter();
		Diagnostici.setFileDiagnostici(dgn);
		BaseTelem.currentSystem = 1;
		Costanti.BLOCCANTE_NO_BP = 16;
		try {
			// Each case gives column 1, column 2, the amount passed to IncentivoFiscale and the
			// ASSISTENZA flag.
			for (Object[] caso : new Object[][] { { "1000", "500", 500L, false }, { "1000", "400", 450L, false },
					{ "1000", "499", 600L, true } }) {
				Dichiarazione dich = new Dichiarazione();
				dich.scriviValoreCampo("RS02300100000001", (String) caso[0]);
				dich.scriviValoreCampo("RS02300200000001", (String) caso[1]);
				Costanti.ASSISTENZA = (Boolean) caso[3];
				new IncentivoFiscale(new ContenutoDocumento(new RecordParser("B" + CF1), dich), "RS", 23, (Long) caso[2],
						16).liquida();
			}
		} finally {
			// ASSISTENZA and the diagnostics writer are static, so they are reset even if a case
			// throws.
			Costanti.ASSISTENZA = false;
			Diagnostici.setFileDiagnostici(null);
		}
		// The first case (500, half of 1000) adds no row. The second adds two rows for 400,
		// against 500 and against 450. The third, with ASSISTENZA on, adds one row for 499 against
		// 600.
		assertEquals(List.of("161018RS02300200000001400                 500", "164268RS023002        400                 450",
				"164269RS023002        499                 600"),
				dgn.toString().lines().map(r -> r.substring(17, 79).trim()).collect(Collectors.toList()));
	}
}
