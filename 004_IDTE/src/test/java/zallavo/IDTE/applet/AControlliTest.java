/*
 * Drives the model-check windows through their fields: it picks an input file and an output
 * folder, presses "Controlla", waits for the worker thread, then checks the .dgn and .dcm files
 * and the dialogs. Each run needs a display, so every test is skipped when the environment is
 * headless. The static pDCM must be set before a window is built, because it decides whether the
 * "also .dcm" box is shown. The input is a small supply with two 730 declarations, where only the
 * first breaks a record-M rule.
 */
package zallavo.IDTE.applet;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import zallavo.IDTE.main.M73010;
import zallavo.IDTE.main.MIVA10;
import zallavo.IDTE.main.MIVT10;

/** Le finestre dei controlli (servono un display, p.es. Xvfb). */
class AControlliTest {
	/**
	 * Two formally valid fiscal codes; only the first one's M record carries the wrong value.
	 */
	static final String CF = "RSSMRA80A01H501U", CF2 = "VRDLGU75B12F205X";

	@TempDir
	Path dir;
	/**
	 * The window under test, kept in a field so it is disposed after each test even when an
	 * assertion fails.
	 */
	AControlli2010 finestra;

	@BeforeEach
	void display() {
		// Skips the test instead of failing it where AWT cannot open windows.
		assumeFalse(GraphicsEnvironment.isHeadless());
	}

	@AfterEach
	void chiudi() {
		if (finestra != null)
			finestra.dispose();
	}

	/**
	 * Pads to 1897 characters and adds "A\r\n", so each record is exactly 1900 bytes.
	 */
	static String rec(String s) {
		return String.format("%-1897s", s) + "A\r\n";
	}

	/** Due dichiarazioni 730: la prima riporta 5 nel campo 7 del record M (B13 e' vuoto), la seconda e' corretta. */
	Path fornitura730() throws Exception {
		String f = rec("A");
		// The list holds the constants themselves, so only the iteration on CF appends FM001007
		// with value 5 after the FM001002 pair.
		for (String cf : List.of(CF, CF2))
			f += rec("B" + cf + "00000001")
					+ rec(String.format("M%s00000001%64s%-8s%-16s", cf, "", "FM001002", cf) + (cf == CF ? "FM001007" + "5" : ""));
		// Trailer with 14 blanks and two nine-digit counters, both 2; ISO-8859-1 keeps one byte
		// per character.
		return Files.write(dir.resolve("f.txt"), (f + rec(String.format("Z%14s%09d%09d", "", 2, 2))).getBytes(StandardCharsets.ISO_8859_1));
	}

	/** Sceglie il file e il .dgn, digitato senza estensione, come farebbero i dialoghi, preme "Controlla" e aspetta la fine. */
	void controlla(String input, String dirDgn) throws Exception {
		finestra.nomeFileInput = input;
		finestra.fileDialogDgn.setDirectory(dirDgn);
		finestra.fileDialogDgn.setFile("f");
		finestra.controlla();
		// join runs only when a worker thread exists; the 30-second limit stops a hung check from
		// blocking the suite.
		Thread control = finestra.control;
		if (control != null)
			control.join(30000);
	}

	@Test
	void finestra730ControllaEMostraIDiagnostici() throws Exception {
		// Must come before the constructor, which reads it to decide whether to show
		// checkAncheDCM.
		AControlli2010.pDCM = 1;
		finestra = new AControlli7302010();
		assertEquals(List.of(M73010.descrizione()), Arrays.asList(finestra.listaModelli.getItems()));
		finestra.checkAncheDCM.setState(true);
		controlla(fornitura730().toString(), dir + "/");

		String dgn = Files.readString(dir.resolve("f.dgn"), StandardCharsets.ISO_8859_1);
		// Diagnostic line: "1", the fiscal code, gravity 16, error 1017, then the field code.
		assertTrue(dgn.contains("1" + CF + "161017FM00100700000001"));
		// The first declaration is discarded, so the .dcm keeps four records: A, B and M of CF2,
		// and Z.
		assertEquals(1900 * 4, Files.size(dir.resolve("f.dcm")));
		assertTrue(finestra.areaDiagn.getText().contains("Errore 1017  Campo FM00100700000001  Dichiarato 5  Calcolato 0"));
		assertTrue(finestra.dialogDiagn.isVisible());
		assertTrue(finestra.bControlla.isEnabled());
		assertEquals(1, finestra.parmThread);
	}

	@Test
	void laFinestraBaseEsegueIlControlloScelto() throws Exception {
		// With pDCM at 0 the .dcm checkbox stays hidden.
		AControlli2010.pDCM = 0;
		finestra = new AControlliIVC2010();
		List<String> elenco = Arrays.asList(finestra.listaModelli.getItems());
		assertTrue(elenco.containsAll(List.of(MIVA10.descrizione(), M73010.descrizione(), MIVT10.descrizione())));
		// An unknown model code gives an empty description, not null.
		assertEquals("", finestra.insertDescrModello("MXXX10"));
		assertFalse(finestra.checkAncheDCM.isVisible());

		// Chooses a model that does not match the 730 supply, so the run reports 1005 and writes
		// no .dcm.
		finestra.listaModelli.select(elenco.indexOf(MIVT10.descrizione()));
		controlla(fornitura730().toString(), dir + "/");
		assertTrue(Files.readString(dir.resolve("f.dgn")).startsWith("H" + MIVT10.descrizione()));
		assertFalse(Files.exists(dir.resolve("f.dcm")));
		assertTrue(finestra.areaDiagn.getText().contains("Errore 1005"));

		// A missing output folder ends in the error dialog, and the Controlla button is enabled
		// again.
		controlla(dir.resolve("f.txt").toString(), dir + "/manca/");
		assertEquals("Errore!", finestra.dialogMes.getTitle());
		assertTrue(finestra.tArea.getText().startsWith("Esecuzione Terminata con errore Irrecuperabile"));
		assertTrue(finestra.bControlla.isEnabled());
	}

	@Test
	void diagnosticiApreIlDgnScrittoDalControllo() throws Exception {
		finestra = new AControlliTXX2010();
		controlla(fornitura730().toString(), dir + "/");
		// Clears the area so the next assertion proves the Diagnostici button reloaded it from the
		// .dgn.
		finestra.areaDiagn.setText("");
		finestra.bDiagnostici.dispatchEvent(new ActionEvent(finestra.bDiagnostici, ActionEvent.ACTION_PERFORMED, ""));
		// The message text is passed as the failure message, so an unexpected dialog shows why it
		// opened.
		assertFalse(finestra.dialogMes.isVisible(), finestra.tArea.getText());
		assertTrue(finestra.areaDiagn.getText().contains("File controllato: " + dir.resolve("f.txt")));
	}

	@Test
	void initLeggeIlParametroDcm() {
		AControlli2010.pDCM = 0;
		// init replaces the value set just before, and here it yields 1.
		AControlli2010.init();
		assertEquals(1, AControlli2010.pDCM);
		finestra = new AControlliTXX2010();
		assertTrue(finestra.checkAncheDCM.isVisible());
	}
}
