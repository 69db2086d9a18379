/*
 * Tests the telematic file in a fixed order over shared state. Setup makes a temporary install,
 * which is also the root for the talvalix Context. It then starts the No-answering thread and
 * builds a declaration through the wizard. Test 1 fills forms; confirming the final node writes
 * the file and opens the F24 wizard, and the MUNI10 checker then reruns over the file. Test 2
 * loads attachment files and confirms again. Test 3 reads descriptions in the payment summary.
 * Test 4 switches the profile to an office and reads record B. The static helpers are also used by
 * StampaTest.
 */
package zallavo.IDAC.guiUNI;

import static org.junit.jupiter.api.Assertions.*;
import static zallavo.IDAC.guiUNI.MainWinUNI10Test.edt;
import static zallavo.IDAC.guiUNI.MainWinUNI10Test.trova;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import talvalix.BQJBP100.areadati.FlussoUNICO;
import talvalix.BQJBP200.pannelli.PnlMain;
import talvalix.utility.Context;
import zallavo.IDAC.gui.FormViewer;
import zallavo.IDAC.gui.NodeObject;
import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.MainWinWrapper;
import zallavo.IDAC.struct.ProfiloIntermediario;
import zallavo.IDAC.struct.TreeFactory;
import zallavo.IDAC.structUNI.FactoryUNI10;
import zallavo.IDAC.structUnico.Allegati;
import zallavo.IDAC.structUnico.ControllerUnico;
import zallavo.IDAC.swingset.FilterInputField;
import zallavo.IDAC.swingset.RadioPanel;
import zallavo.IDAC.wizard.WizardDialog;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.main.MUNI10;

/** Il file telematico: conferma del quadro finale, controllo, F24, allegati, riepilogo dei versamenti. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TracciatoUNI10Test {
	/**
	 * ALTRO is a second tax code, used for another taxpayer's attachment records and as the
	 * intermediary's code.
	 */
	static final String CF = "RSSMRA80A01H501U", ALTRO = "VRDLGU75B12F205X";
	static MainWinUNI10 w;
	/**
	 * upf is the telematic file path given by the controller; the tests read it after each
	 * confirm.
	 */
	static File home, upf;
	/** Titolo e testo dei messaggi mostrati; a ogni domanda si risponde no. */
	static final List<String> messaggi = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * Joins the text of labels and text components depth-first, each followed by a space; other
	 * components add only their children's text.
	 */
	static String testo(Component c) {
		String t = c instanceof JLabel ? ((JLabel) c).getText() + " " : c instanceof JTextComponent ? ((JTextComponent) c).getText() + " " : "";
		if (c instanceof Container) for (Component x : ((Container) c).getComponents()) t += testo(x);
		return t;
	}
	/**
	 * The first showing JDialog whose title matches exactly, or null.
	 */
	static JDialog dialogo(String titolo) {
		for (Window x : Window.getWindows()) if (x instanceof JDialog && x.isShowing() && ((JDialog) x).getTitle().equals(titolo)) return (JDialog) x;
		return null;
	}
	/**
	 * The last recorded message; an empty list makes get throw.
	 */
	static String ultimo() {return messaggi.get(messaggi.size() - 1);}

	/** Un thread che risponde No a ogni messaggio, annotandolo in messaggi, finche' attivo. */
	static void rispondiNo(List<String> messaggi, java.util.function.BooleanSupplier attivo, int ms) {
		// Every ms milliseconds, on the event thread, looks for showing dialogs holding an option
		// pane that is still unanswered. Each one is recorded as "title: text" and answered No,
		// which closes it. Checking for UNINITIALIZED_VALUE keeps a pane from being recorded
		// twice.
		Thread t = new Thread(() -> {
			while (attivo.getAsBoolean()) try {
				Thread.sleep(ms);
				SwingUtilities.invokeAndWait(() -> {
					for (Window x : Window.getWindows()) {
						JOptionPane p = x instanceof JDialog && x.isShowing() ? trova((Container) x, JOptionPane.class, null) : null;
						if (p != null && p.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
							messaggi.add(((JDialog) x).getTitle() + ": " + testo(p));
							p.setValue(JOptionPane.NO_OPTION);
						}
					}
				});
			} catch (Exception e) {}
		});
		// A daemon thread, so it never keeps the JVM alive after the tests.
		t.setDaemon(true);
		t.start();
	}

	/** La finestra del programma con una nuova dichiarazione fatta con il wizard (redditi, quadri, un modulo IVA). */
	static MainWinUNI10 nuovaDichiarazione(String cf) throws Exception {
		// Holder through which the window built on the event thread is handed back.
		MainWinUNI10[] finestra = {null};
		edt(() -> {
			MainWinUNI10 w = (MainWinUNI10) MainWinWrapper.makeInstance();
			finestra[0] = w;
			w.initialize();
			w.controller.changeModello(0, true);
			w.savedData = new zallavo.IDAC.structUnico.SavedDataUnico(w.controller.getDichiarazione(), w.controller.getRecordB());
			WizardoneUNI10 wiz = new WizardoneUNI10();
			WizardDialog d = new WizardDialog(w, "Nuova", wiz);
			// The same 19 scripted answers as MainWinUNI10Test, with the tax code as a parameter.
			for (String r : new String[] {"", cf, "1", "0", "1", "0", "1", "1", "1", "1", "0", "1", "1", "", "", "", "", "1", ""}) {
				Container pane = wiz.flowSteps[wiz.currentStep].getEditPane();
				if (trova(pane, FilterInputField.class, null) != null) trova(pane, FilterInputField.class, null).setValore(r);
				if (trova(pane, RadioPanel.class, null) != null) trova(pane, RadioPanel.class, null).setValore(r);
				trova(d.getContentPane(), AbstractButton.class, wiz.flowSteps[wiz.currentStep].getNextSteps()[0] < 0 ? "Fine" : "Avanti >").doClick();
			}
		});
		return finestra[0];
	}

	static volatile boolean attivo = true;

	@org.junit.jupiter.api.AfterAll
	static void ferma() {
		attivo = false;
	}

	@BeforeAll
	static void avvio() throws Exception {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		home = Files.createTempDirectory("tracciato").toFile();
		System.setProperty("unico.home", home.getPath());
		// The second library's Context also gets the temporary folder as its root.
		System.setProperty(Context.ROOT_PROPERTY, home.getPath());
		zallavo.IDTE.generale2010.BaseTelem.currentSystem = 0; // il programma, non un controllo gia' eseguito in questa JVM
		MainWinWrapper.setFactory(new FactoryUNI10());
		App.init(MainWinWrapper.getInitFileName());
		rispondiNo(messaggi, () -> attivo, 100);
		w = nuovaDichiarazione(CF);
		// Read after the wizard, because the file name comes from the new declaration.
		upf = new File(w.controller.getTelemFileName());
	}

	/** Compila i campi del form del nodo e lo conferma. */
	static void compila(int albero, int figlio, String... campi) throws Exception {
		edt(() -> {
			NodeObject n = (NodeObject) TreeFactory.getTreeRoot(w.savedData.getTreeType(albero)).getChildAt(figlio);
			w.controller.setCurrentTree(w.savedData.getTreeType(albero));
			// A node without a task object is a container, so its first child (the first module)
			// is opened instead.
			w.controller.setCurrentNode(n.getTaskObject() == null ? (NodeObject) n.getChildAt(0) : n);
			w.controller.opApriNodo();
			// campi holds key and value pairs, so it must have an even length.
			for (int i = 0; i < campi.length; i += 2) w.container.getDataField(campi[i]).setValore(campi[i + 1]);
			w.controller.actionPerformed(new ActionEvent(w, 0, "Conferma"));
		});
	}

	/** Nel "Wizard F24" aperto dalla conferma del quadro finale va avanti fino al pagamento, sceglie i file e conferma; vero se vi si offrivano i file telematici. */
	static boolean preparaF24(String scelta) throws Exception {
		// Takes at most nine steps: where a showing radio panel is found, it records whether the
		// separate-files option was offered, sets the choice and confirms; otherwise it presses
		// "Avanti >".
		JDialog f24 = dialogo("Wizard F24");
		assertNotNull(f24, messaggi.toString());
		Boolean[] offerte = {null};
		for (int i = 0; i < 9 && offerte[0] == null; i++)
			edt(() -> {
				RadioPanel p = trova(f24.getContentPane(), RadioPanel.class, null);
				if (p != null && p.isShowing()) {
					offerte[0] = trova(p, AbstractButton.class, "Richiesta di file telematici separati, uno per ciascuna scadenza prevista") != null;
					p.setValore(scelta);
					trova(f24.getContentPane(), AbstractButton.class, "Conferma").doClick();
				} else trova(f24.getContentPane(), AbstractButton.class, "Avanti >").doClick();
			});
		edt(() -> f24.dispose());
		return offerte[0];
	}

	@Test @Order(1)
	void confermaDelQuadroFinaleScriveControllaEPassaAlF24() throws Exception {
		// Node 0 of tree 0 takes the record B fields; node 3 confirmed last is the final node that
		// writes the file.
		compila(0, 0, "#B000025", "ROSSI", "#B000026", "MARIO", "#B000036", "1", "#B000037", "TORINO", "#B000038", "TO", "#B000049", "TORINO", "#B000050", "TO");
		compila(1, 0, "RA001001", "1200");
		compila(0, 1, "RN042001", "1500");
		// The field is set directly in the declaration, without opening a form.
		edt(() -> w.controller.getDichiarazione().scriviValoreCampo("MP00100200000001", "1000")); // il totale del calcolo spese sanitarie (CompilazioneAssistitaTest.calcolatoreEF5)
		// Confirming the final node writes the file, shows a message with its path, and opens the
		// F24 wizard.
		compila(0, 3, "RX020001", "200", "RX020002", "200", "RX020005", "200");
		assertTrue(upf.isFile(), upf.getPath());
		assertTrue(messaggi.stream().anyMatch(m -> m.contains(upf.getPath())), messaggi.toString());
		FlussoUNICO letto = new FlussoUNICO();
		letto.apri(upf.getPath());
		assertEquals("TORINO 00 A", letto.getContenutoCampo('B', "RESID_0101_COM").trim() + " " + letto.getContenutoCampo('B', "ALTRI_COD_CARICA") + " " + letto.getContenutoCampo('B', "Filler22"),
				"domicilio fiscale e codice carica di chi presenta per se', nei campi del tracciato del modulo F24");
		assertTrue(preparaF24("3"), "chi presenta per se' ha i file telematici");
		assertTrue(new File(home, "F24/" + CF + "_UNI10_L.F24").isFile(), "il file telematico di luglio");
		String pdf = new PdfTextExtractor(new PdfReader(new File(home, "F24Prog/F24Pdf/" + CF + "_UNI10.PDF").getPath())).getTextFromPage(1);
		assertTrue(pdf.contains("TORINO") && pdf.contains("4001") && pdf.contains("6099") && pdf.contains("200,00"), "domicilio, saldo IRPEF di RN42 e credito IVA di RX20 nel PDF: " + pdf);
		// (?s) lets the pattern cross line ends; the 6099 entry must come before the 4001 entry.
		assertTrue(Files.readString(new File(home, "F24/" + CF + "_UNI10_L.F24").toPath(), StandardCharsets.ISO_8859_1).matches("(?s).*609901012009.*400101012009.*"), "debito e credito nel file telematico");
		String dcm = Util.cambiaEstensione(upf.getPath(), "dcm");
		// The checker writes a diagnostic file and an accepted copy. Records are 1900 characters
		// long, and the comparison starts at offset 1900, past the first record.
		MUNI10.main(new String[] {upf.getPath(), new File(home, "rilettura.dgn").getPath(), dcm});
		String file = Files.readString(upf.toPath(), StandardCharsets.ISO_8859_1), accettate = Files.readString(new File(dcm).toPath(), StandardCharsets.ISO_8859_1);
		assertEquals(file.substring(1900), accettate.substring(1900), "la dichiarazione passa il controllo");
		// The header is "A", 14 spaces, "UNI1001", then the tax code.
		assertTrue(file.startsWith("A" + " ".repeat(14) + "UNI1001" + CF));
		assertTrue(file.contains("RA001001" + Util.formStr(16, "1200", 'R')));
		// The 1000 placed in MP001002 shows up as 871 in RP001002, 129 less.
		assertTrue(file.contains("RP001002" + Util.formStr(16, "871", 'R')), "le spese sanitarie di MP001002 nel rigo RP1, al netto della franchigia");
	}

	/**
	 * One attachment record: type letter, tax code and sequence "00000009" padded to 1897
	 * characters, plus "A\r\n", for 1900 in all.
	 */
	static String det(char tipo, String cf) {return Util.formStr(1897, tipo + cf + "00000009", 'R') + "A\r\n";}

	@Test @Order(2)
	void allegatiDelContribuenteEntranoNelFile() throws Exception {
		Allegati a = ((ControllerUnico) w.controller).allegati;
		File studi = new File(home, "studi.txt"), altro = new File(home, "altro.txt");
		// The studi file holds two S records, for CF and ALTRO, plus one T and one X record for
		// CF; the altro file holds only a U record for ALTRO, so it is rejected.
		Files.writeString(studi.toPath(), det('S', CF) + det('S', ALTRO) + det('T', CF) + det('X', CF), StandardCharsets.ISO_8859_1);
		Files.writeString(altro.toPath(), det('U', ALTRO), StandardCharsets.ISO_8859_1);
		edt(() -> {
			assertTrue(a.controllaFile(Allegati.ALL_STUDI_SETT, studi.getPath()));
			assertFalse(a.controllaFile(Allegati.ALL_PARAMETRI, altro.getPath()));
		});
		assertTrue(ultimo().contains("non contiene record di Parametri relativi al dichiarante"), ultimo());
		StringBuilder slot = new StringBuilder();
		// Each slot's length divided by 1900 gives its number of stored records.
		for (int i = 0; i < Allegati.RECORD_ALLEGATI.length; i++) slot.append(((StringBuffer) w.savedData.data.get(i)).length() / 1900);
		assertEquals("0101001", slot.toString(), "studi nelle caselle 1, 3 e 6; l'altro contribuente escluso");
		// The stored record has its sequence renumbered from 00000009 to 00000001.
		assertEquals(det('S', CF).replace("00000009", "00000001"), w.savedData.data.get(1).toString());
		assertTrue(a.impostaRecordB(Allegati.ALL_STUDI_SETT) && !a.impostaRecordB(Allegati.ALL_PARAMETRI));
		edt(() -> {
			// Position 15 is set in both the controller's and the model's record B before
			// "Conferma0" rewrites the file.
			w.controller.getRecordB().impostaValore("1", 15);
			w.controller.getModello().getRecordB().impostaValore("1", 15);
			w.actionPerformed(new ActionEvent(w, 0, "Conferma0"));
		});
		// The first pass always sleeps, giving the action time to show the glass layer; it then
		// waits up to about 10 s for the layer to hide.
		for (int i = 0; i < 100 && (i == 0 || w.glassLayer.isVisible()); i++) Thread.sleep(100);
		String file = Files.readString(upf.toPath(), StandardCharsets.ISO_8859_1);
		assertTrue(a.isConfirmed(Allegati.ALL_STUDI_SETT) && file.contains(det('T', CF).replace("00000009", "00000001")));
		// Characters 1900 to 3798 are the second record, without its line end; when it carries CF,
		// its position 15 must read "1".
		assertEquals("1", file.substring(1900 + 1, 1900 + 17).equals(CF) ? new zallavo.IDTE.resources.RecordParser(file.substring(1900, 3798)).prendiValore(15) : "");
		// Compares a fixed stretch, offsets 15 to 87, of the last record.
		assertEquals("000000001000000001000000000000000000000000001000000001000000000000000001", file.substring(file.length() - 1900 + 15, file.length() - 1900 + 87));
	}

	@Test @Order(3)
	void riepilogoVersamentiConLeDescrizioni() throws Exception {
		edt(() -> {
			w.controller.getDichiarazione().scriviValoreCampo("WW00100100000001", "4001");
			w.controller.getDichiarazione().scriviValoreCampo("WW00100500000001", "1500");
			w.controller.getDichiarazione().scriviValoreCampo("WW00200100000001", "9999");
			// Tab 4 holds the payment tree inside a scroll pane.
			javax.swing.JTree t = (javax.swing.JTree) ((javax.swing.JScrollPane) w.tabbed.getComponentAt(4)).getViewport().getView();
			w.controller.setCurrentTree(t);
			w.controller.setCurrentNode((NodeObject) TreeFactory.getTreeRoot(t).getChildAt(0));
			w.controller.opApriNodo();
			// Column 999 holds the description: known code 4001 gets its text, and 9999 gets the
			// placeholder.
			assertEquals("IRPEF saldo", w.container.getDataField("WW00199900000001").getValore());
			assertEquals("1500", w.container.getDataField("WW00100500000001").getValore());
			assertEquals("DESCRIZIONE NON PRESENTE", w.container.getDataField("WW00299900000001").getValore());
		});
	}

	@Test @Order(4)
	void impegnoDellUfficioDelProfilo() throws Exception {
		ProfiloIntermediario p = (ProfiloIntermediario) w.getPersistentDataAt(1);
		// The profile is set to office type with ALTRO as its tax code, then restored in finally
		// even if compila fails.
		p.tipoFornitore = "13";
		p.codiceFiscale = ALTRO;
		try {
			compila(0, 3);
		} finally {
			p.tipoFornitore = "01";
			p.codiceFiscale = "";
		}
		// Closes any F24 wizard the confirm opened, so it does not stay showing.
		if (dialogo("Wizard F24") != null) edt(() -> dialogo("Wizard F24").dispose());
		FlussoUNICO letto = new FlussoUNICO();
		letto.apri(upf.getPath());
		// Record B must carry ALTRO as intermediary, today's date, signature "1" and "A".
		assertEquals(ALTRO + " " + Util.getDataCorrente() + " 1 A", letto.getContenutoCampo('B', "INTERMED_CF") + " " + letto.getContenutoCampo('B', "DT_IMPEGNO")
				+ " " + letto.getContenutoCampo('B', "FIRMA_INTERMED") + " " + letto.getContenutoCampo('B', "Filler22"));
	}
}
