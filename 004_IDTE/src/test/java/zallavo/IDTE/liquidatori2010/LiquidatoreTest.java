/*
 * Runs parts of the liquidation tree on a Dichiarazione filled by hand. Diagnostic lines go to an
 * in-memory writer, and Costanti keeps the running return code statically. Both are reset around
 * each test so results do not leak between tests.
 */
package zallavo.IDTE.liquidatori2010;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringWriter;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import zallavo.IDTE.generale2010.BaseTelem;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.modUNICOPF2010.SezionePerdite;
import zallavo.IDTE.resources.RecordParser;

/** Le regole dell'albero di liquidazione su cui poggia il controllo Unico. */
class LiquidatoreTest {
	StringWriter dgn = new StringWriter();
	Dichiarazione dich = new Dichiarazione();
	/**
	 * The document only needs a B record for the fiscal code written in each diagnostic line.
	 */
	ContenutoDocumento doc = new ContenutoDocumento(new RecordParser("BRSSMRA80A01H501U"), dich);

	@BeforeEach
	void batch() {
		// Batch system, no assistance mode and zero return code, so each test starts with no
		// stored gravity.
		BaseTelem.currentSystem = 1;
		Costanti.ASSISTENZA = false;
		Costanti.azzeraRC();
		Diagnostici.setFileDiagnostici(dgn);
	}

	@AfterEach
	void chiudi() {
		// Releases the static writer so later tests do not write into this one.
		Diagnostici.setFileDiagnostici(null);
	}

	/** I codici errore scritti, nell'ordine. */
	String errori() {
		// Each diagnostic line holds "1", 16 characters of fiscal code and 2 of gravity, so
		// characters 19 to 22 are the error code.
		return dgn.toString().lines().map(r -> r.substring(19, 23)).reduce("", (a, b) -> a + b + " ").trim();
	}

	@Test
	void quadroAssenteONonSceltoNonSiLiquida() {
		StringBuilder liquidati = new StringBuilder();
		// Only the RA quadro holds data.
		dich.scriviValoreCampo("RA00100900000001", "1");
		for (String[] caso : new String[][] { { "RA", "" }, { "RB", "" }, { "RA", "RB" }, { "RA", "MN" } }) {
			// Overrides liquidaComponente so the test only records which quadri would be
			// liquidated.
			Quadro q = new Quadro(doc, caso[0], caso[1]) {
				protected void liquidaComponente() {
					liquidati.append(quadro + quadroDaLiquidare + ";");
				}
			};
			q.setQuadriRiepilogativi(new String[] { "MN" });
			q.liquida();
		}
		// Only RA alone and RA with the summary quadro MN get through; RB has no data, and RB is
		// not in the summary list.
		assertEquals("RA;RAMN;", liquidati.toString());
	}

	@Test
	void leGravitaDeiComponentiFinisconoNelRc() {
		Liquidatore l = new Liquidatore(doc);
		l.DIA(Costanti.CONFERMA, "4087", "RA", "");
		l.DIA(4, "1385", l.restituisciCodiceCampo("B25"), "", "");
		// The return code keeps the highest gravity written (14 over 4); reading it sets it back
		// to 0.
		assertEquals(14, Costanti.restituisciRC());
		assertEquals(0, Costanti.restituisciRC());
		assertTrue(dgn.toString().startsWith("1RSSMRA80A01H501U144087RA"));
		// The field passed is the one built from "B25", "XXB25".
		assertTrue(dgn.toString().contains("041385XXB25"));
		l.inserisciCampo("RA01100900000001", 5);
		l.inserisciCampo("XA01100900000001", 5);
		// After inserisciCampo, the RA code reads back "0" while the XA code keeps 5.
		assertEquals("0", dich.prendiValoreCampo("RA01100900000001"));
		assertEquals("5", dich.prendiValoreCampo("XA01100900000001"));
	}

	@Test
	void sommaEMaggioreDelleColonne() {
		dich.scriviValoreCampo("CM01200100000001", "10");
		dich.scriviValoreCampo("CM01200300000001", "30");
		dich.scriviValoreCampo("CM01200500000001", "40");
		dich.scriviValoreCampo("CM00500100000001", "7");
		dich.scriviValoreCampo("CM00500200000001", "7");
		dich.scriviValoreCampo("RF04300200000001", "5");
		dich.scriviValoreCampo("RF04300300000001", "9");
		dich.scriviValoreCampo("RF04300400000001", "14");
		// Row 12 of CM: 10 + 30 in columns 1 and 3 equals 40 in column 5, so there is no error.
		new SommaColonne(doc, "CM", 12, 5, 16).liquida();
		new MaggioreSommaColonne(doc, "CM", 5, 2, 16).liquida();
		assertEquals("", errori());
		// Checking column 4 of RF row 43 against columns 2 and 3 writes 1018 with declared 14 and
		// calculated 9, at gravity 16.
		new MaggioreSommaColonne(doc, "RF", 43, 4, 2, 3, 16).liquida();
		assertEquals(16, Costanti.restituisciRC());
		assertTrue(dgn.toString().contains("1018RF04300400000001") && dgn.toString().contains("14                  9"));
	}

	@Test
	void perditeDelQuadroRS() {
		dich.scriviValoreCampo("RF04400100000001", "500");
		dich.scriviValoreCampo("RS01200600000001", "400");
		dich.scriviValoreCampo("RS01300100000001", "100");
		dich.scriviValoreCampo("RS01300200000001", "200");
		// With RS013 at 100 and 200, no rule fires.
		new SezionePerdite(doc, "RS", 16).liquida();
		assertEquals("", errori());
		dich.scriviValoreCampo("RS01300100000001", "150");
		// Raising RS013 column 1 to 150 makes the same section write 4523.
		new SezionePerdite(doc, "RS", 16).liquida();
		assertEquals("4523", errori());
		assertEquals(16, Costanti.restituisciRC());
	}
}
