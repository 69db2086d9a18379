/*
 * Builds fixed-width telematic archives in the test home and imports them through the main window,
 * the guided wizard and DataImportUnico. The tests check which records are kept, which are logged
 * or rejected, and what the program writes back. rec pads each record to 1897 characters plus
 * "A\r\n", giving 1900 characters each. archivio wraps records between an A header carrying the
 * supply code and a Z trailer. Long operations run on a worker thread through fuoriEdt, while the
 * test thread closes every message dialog and stores its text in messaggi for the assertions. The
 * window w is shared, and installState, dichModified and messaggi are reset before each test.
 */
package zallavo.IDAC.guiUNI;

import static zallavo.IDAC.guiUNI.MainWinUNI10Test.edt;
import static zallavo.IDAC.guiUNI.MainWinUNI10Test.installa;
import static zallavo.IDAC.guiUNI.MainWinUNI10Test.trova;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import zallavo.IDAC.gui.AccFileListDialog;
import zallavo.IDAC.gui.ImportDialog;
import zallavo.IDAC.gui.NodeObject;
import zallavo.IDAC.gui.RepArchiviDialog;
import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.Controller;
import zallavo.IDAC.struct.DataImport;
import zallavo.IDAC.struct.MainWinWrapper;
import zallavo.IDAC.struct.ProfiloIntermediario;
import zallavo.IDAC.struct.TreeFactory;
import zallavo.IDAC.structUnico.DataImportUnico;
import zallavo.IDAC.swingset.OutputField;
import zallavo.IDAC.wizard.WizardDialog;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.modUNICOPF.ModelloUNI10;
import zallavo.IDTE.resources.RecordParser;

/** Importazione di archivi telematici (nuova dichiarazione, procedura guidata, dati RFA) e archivio multiplo. */
class ImportaDichiarazioneTest {
	/**
	 * CF1 is the declarant in most archives. CF2 is written into every A header and serves as a
	 * foreign declarant in detail records.
	 */
	static final String CF1 = "RSSMRA80A01H501U", CF2 = "VRDLGU75B12F205X";
	static MainWinUNI10 w;
	static File home;
	/**
	 * A Vector, because messages are added on the event thread and read on the test thread.
	 */
	static final Vector<String> messaggi = new Vector<String>();

	/**
	 * Left-aligns and cuts to exactly n characters: pad("AB", 4) is "AB  " and pad("ABCDE", 3) is
	 * "ABC".
	 */
	static String pad(String s, int n) {return String.format("%-" + n + "s", s).substring(0, n);}
	/**
	 * 1897 characters plus "A" and CR LF make 1900 per record, the stride archivioMultiploEReport
	 * and progressivoModuloDopoLAnnoPrecedente use for offsets.
	 */
	static String rec(String s) {return pad(s, 1897) + "A\r\n";}
	/** Record B di Uniconline PF (B07), non Mini (B10), nato il 01011980 (B34). */
	static String recB(String cf) {
		// "B", the 16-character code and "00000001" fill the first 25 characters. The 11
		// characters at 73–83 and the one at 91 are then overwritten, and
		// ilFileDelProgrammaSiReimportaSenzaAvviso swaps that 11-character value to change the
		// record.
		StringBuilder b = new StringBuilder(pad("B" + pad(cf, 16) + "00000001", 1897));
		b.replace(73, 84, "02327910580").setCharAt(91, '0');
		return b.append("A\r\n").toString();
	}
	static String recDet(char tipo, String cf, String modulo, String... campi) {
		// Layout: type, 16-character code, 8-character module number and 64 blanks. Then each pair
		// in campi adds an 8-character field code and a 16-character value, so campi must have
		// even length. Example: "RA001001", "100" appends RA001001 followed by 100 and 13 blanks.
		StringBuilder r = new StringBuilder(tipo + pad(cf, 16) + modulo + pad("", 64));
		for (int i = 0; i < campi.length; i += 2) r.append(pad(campi[i], 8)).append(pad(campi[i + 1], 16));
		return rec(r.toString());
	}
	static String archivio(String nome, String codice, String... record) throws Exception {
		File f = new File(home, nome);
		// The file is written in ISO-8859-1 and overwritten when the name repeats, as
		// regoleDellImportazione does with c.upf. The header holds "A", 14 blanks, the supply
		// code, "13" and CF2.
		Files.writeString(f.toPath(), rec("A" + pad("", 14) + codice + "13" + CF2) + String.join("", record) + rec("Z" + pad("", 14) + "000000001000000002"),
				StandardCharsets.ISO_8859_1);
		return f.getPath();
	}
	/** Esegue un passo su un thread a parte, come Controller.processOperation, e chiude (annotandole) le finestre di messaggio. */
	static void fuoriEdt(MainWinUNI10Test.Passo p) throws Exception {
		// The worker is joined in 150 ms slices, and message dialogs are closed between slices. A
		// message box raised by the operation therefore cannot hold it up.
		Thread t = new Thread(() -> {try {p.esegui();} catch (Exception e) {throw new RuntimeException(e);}});
		t.start();
		while (t.isAlive()) {
			t.join(150);
			chiudiMessaggi();
		}
	}
	static void chiudiMessaggi() throws Exception {
		edt(() -> {
			for (Window x : Window.getWindows())
				if (x instanceof JDialog && x.isShowing() && trova((JDialog) x, JOptionPane.class, null) != null) {
					messaggi.add(String.valueOf(trova((JDialog) x, JOptionPane.class, null).getMessage()));
					x.dispose();
				}
		});
	}
	static <T extends Window> T finestra(Class<T> tipo) throws Exception {
		// Up to 50 rounds, with the 100 ms sleep in the update clause after each round that finds
		// nothing.
		for (int i = 0; i < 50; i++, Thread.sleep(100))
			for (Window x : Window.getWindows()) if (tipo.isInstance(x) && x.isShowing()) return tipo.cast(x);
		return fail("nessuna finestra " + tipo.getSimpleName());
	}
	static NodeObject figlio(int albero, int i) {return (NodeObject) TreeFactory.getTreeRoot(w.savedData.getTreeType(albero)).getChildAt(i);}
	/** Importa l'archivio come nuova dichiarazione dalla finestra d'importazione, che rende. */
	static ImportDialog importa(String f) throws Exception {
		ImportDialog[] d = {null};
		// The dialog is built on the event thread, and the import itself runs on a worker, as a
		// real long operation would.
		edt(() -> d[0] = new ImportDialog("Importa dichiarazione", "", true));
		fuoriEdt(() -> w.opImportaDichiarazione(f, d[0], true));
		return d[0];
	}
	/** Conferma il quadro RX (l'ultimo dell'albero Generale) e rende il file telematico che il programma scrive. */
	static String confermaRX() throws Exception {
		// The event-thread work is awaited from a worker, so the test thread stays free to close
		// messages shown while RX is confirmed. The file read at the end is the one
		// getTelemFileName names, which Conferma writes.
		fuoriEdt(() -> SwingUtilities.invokeAndWait(() -> {
			w.controller.setCurrentTree(w.savedData.getTreeType(0));
			w.controller.setCurrentNode(figlio(0, 3));
			w.controller.opApriNodo();
			w.controller.actionPerformed(new ActionEvent(w, 0, "Conferma"));
		}));
		edt(() -> {for (Window x : Window.getWindows()) if (x instanceof JDialog && ((JDialog) x).getTitle().equals("Wizard F24")) x.dispose();});
		return Files.readString(new File(w.controller.getTelemFileName()).toPath(), StandardCharsets.ISO_8859_1);
	}

	@BeforeAll
	static void avvio() throws Exception {
		// installa returns the temporary home directory in which archives are created.
		home = installa();
		edt(() -> {
			w = (MainWinUNI10) MainWinWrapper.makeInstance();
			w.initialize();
		});
	}
	@BeforeEach
	void pulisci() {
		messaggi.clear();
		// regoleDellImportazione sets installState to 0, so it is put back to 3 here for the tests
		// that follow.
		App.installState = 3;
		w.dichModified = false;
	}

	/** ImportaDich1: la dichiarazione UNI10 diventa la nuova dichiarazione; i record di un altro contribuente o di un modulo errato si scartano. */
	@Test
	void importaUnicoPF2010ComeNuovaDichiarazione() throws Exception {
		String f = archivio("u10.upf", "UNI10", recB(CF1), recDet('C', CF1, "00000001", "RA001001", "100", "RA001002", "2", "RP001001", "500", "RA001010", "ab", "RA001010", "+cd"),
				recDet('C', CF1, "00000002", "RA001001", "200"), recDet('C', CF2, "00000001", "RA001001", "9"), recDet('C', CF1, "0000000X", "RA001001", "7"),
				recDet('D', CF1, "00000001", "VA001001", "12345678901"), recDet('S', CF1, "00000001", "SA001001", "1"));
		String log = importa(f).getLogArea().getText();
		// Record positions count the A header as 1. The C record for CF2 is therefore record 5,
		// and the one with module number 0000000X is record 6; both are logged and skipped.
		assertTrue(log.contains("Errore 1035 (gravita' 16)  " + CF2) && log.contains("Codice Fiscale dichiarante del record 5 diverso"), log);
		assertTrue(log.contains("Errore 1034 (gravita' 16)  0000000X") && log.contains("Progressivo modulo del record 6 non numerico"), log);
		assertEquals(CF1, w.controller.getRecordB().prendiValore(2).trim());
		assertEquals("100", w.controller.getDichiarazione().prendiValoreCampo("RA00100100000001"));
		assertEquals("200", w.controller.getDichiarazione().prendiValoreCampo("RA00100100000002"));
		// Two RA001010 entries in one record are joined: "ab" and "+cd" give "abcd", the plus
		// marking a continuation.
		assertEquals("abcd", w.controller.getDichiarazione().prendiValoreCampo("RA00101000000001"));
		assertEquals("12345678901", w.controller.getDichiarazione().prendiValoreCampo("VA00100100000001"));
		assertEquals("0", w.controller.getDichiarazione().prendiValoreCampo("SA00100100000001"));
		assertFalse(figlio(1, 0).getState().isGhost());
		assertFalse(((NodeObject) figlio(2, 0).getChildAt(0)).getState().isGhost(), "VA");
		assertTrue(messaggi.toString().contains("Studi di Settore"), messaggi.toString());
		assertNull(Diagnostici.dataImporter);
	}

	/** NuovaImport: nella procedura guidata, l'archivio dell'anno precedente si importa con la mappatura 2009; comune di nascita e codici catastali solo se in tabella. */
	@Test
	void nuovaDichiarazioneDallAnnoPrecedente() throws Exception {
		RecordParser b = new RecordParser(recB(CF1));
		// Positions 32 and 33 of record B receive a birthplace and its province before the record
		// is written.
		b.impostaValore("LEGNANO", 32); b.impostaValore("MI", 33);
		String f = archivio("u09.upf", "UNI09", rec(b.toString()), recDet('C', CF1, "00000001", "RA001001", "100", "RA001002", "5", "RN042002", "300",
				"RB001009", "E514", "RB002009", "X000", "RB012003", "15062008", "RB012004", "1"));
		new Thread(() -> w.actionPerformed(new ActionEvent(this, 0, "NuovaImport"))).start();
		WizardDialog d = finestra(WizardDialog.class);
		WizardoneUNI10 wiz = (WizardoneUNI10) d.getFlow();
		edt(() -> {
			// Two presses of Avanti reach the import step. The path is set in its OutputField, and
			// Importa is enabled by hand before being clicked.
			trova(d.getContentPane(), AbstractButton.class, "Avanti >").doClick();
			trova(d.getContentPane(), AbstractButton.class, "Avanti >").doClick();
			trova(wiz.flowSteps[wiz.currentStep].getEditPane(), OutputField.class, null).setValore(f);
			trova(wiz.flowSteps[wiz.currentStep].getEditPane(), AbstractButton.class, "Importa").setEnabled(true);
			trova(wiz.flowSteps[wiz.currentStep].getEditPane(), AbstractButton.class, "Importa").doClick();
		});
		// Waits up to five seconds for the first message, closing message dialogs while it waits.
		for (int i = 0; i < 50 && messaggi.isEmpty(); i++, Thread.sleep(100)) chiudiMessaggi();
		assertEquals("100", wiz.modello.getDichiarazione().prendiValoreCampo("RA00100100000001"));
		assertFalse(wiz.modello.getDichiarazione().esisteCampo("RA00100200000001"), "colonna 2 ammessa solo 1-4, 7-9");
		// A value sent as RN042002 in the earlier-year archive is read back under CR007001.
		assertEquals("300", wiz.modello.getDichiarazione().prendiValoreCampo("CR00700100000001"));
		assertEquals(CF1, wiz.modello.BS(2).trim());
		assertEquals("LEGNANO", wiz.modello.BS(32).trim());
		assertEquals("E514", wiz.modello.getDichiarazione().prendiValoreCampo("RB00100900000001"));
		assertFalse(wiz.modello.getDichiarazione().esisteCampo("RB00200900000001"), "X000 non e' un comune");
		assertEquals("15062008 1", wiz.modello.getDichiarazione().prendiValoreCampo("RB01200300000001") + " " + wiz.modello.getDichiarazione().prendiValoreCampo("RB01200400000001"),
				"una colonna assente del rigo RB12 non cancella la precedente");
		assertTrue(messaggi.toString().contains("importato con successo"), messaggi.toString());
		edt(() -> d.dispose());
	}

	/** ImportaDich0: i dati RFA sostituiscono i quadri della dichiarazione aperta; un archivio di altra fornitura e' rifiutato. */
	@Test
	void inserisciDatiRFA() throws Exception {
		// Runs the first import again so an open declaration exists for the RFA data to replace.
		importaUnicoPF2010ComeNuovaDichiarazione();
		messaggi.clear();
		String rfa = archivio("rfa.upf", "RFA10", recB(CF1), recDet('C', CF1, "00000001", "RA001001", "900"), recDet('D', CF1, "00000001", "VA001001", "98765432109"));
		ImportDialog[] d = {null};
		edt(() -> d[0] = new ImportDialog("Inserisci dati RFA", "", false));
		fuoriEdt(() -> w.opImportaDichiarazione(rfa, d[0], false));
		assertEquals("900", w.controller.getDichiarazione().prendiValoreCampo("RA00100100000001"));
		assertEquals("98765432109", w.controller.getDichiarazione().prendiValoreCampo("VA00100100000001"));
		assertEquals(CF1, w.controller.getRecordB().prendiValore(2).trim());
		edt(() -> d[0] = new ImportDialog("Inserisci dati RFA", "", false));
		// The UNI10 archive made by the first import is refused in RFA mode, matching the UNI10
		// row of regoleDellImportazione, where preload(false) returns a message.
		fuoriEdt(() -> w.opImportaDichiarazione(new File(home, "u10.upf").getPath(), d[0], false));
		assertTrue(messaggi.toString().contains("Impossibile interpretare il contenuto dell'archivio"), messaggi.toString());
	}

	/** Profilo d'ufficio: tre archivi diventano un archivio multiplo, di cui si stampa il report. */
	@Test @SuppressWarnings("unchecked")
	void archivioMultiploEReport() throws Exception {
		((ProfiloIntermediario) w.getPersistentDataAt(1)).tipoFornitore = "13";
		String[] f = {archivio("a1.upf", "UNI10", recB(CF1), recDet('C', CF1, "00000001", "RA001001", "1")),
				archivio("a2.upf", "UNI10", recB(CF2), recDet('C', CF2, "00000001", "RA001001", "2")), archivio("a3.upf", "UNI10", recB("BNCGNN70C03L219X"))};
		new File(App.ARC_DIR).mkdirs();
		new Thread(() -> w.actionPerformed(new ActionEvent(this, 0, "AccFiles"))).start();
		AccFileListDialog d = finestra(AccFileListDialog.class);
		edt(() -> {
			for (String x : f) ((DefaultListModel<String>) trova(d, JList.class, null).getModel()).addElement(x);
			trova(d, JTextField.class, null).setText("TRE");
		});
		fuoriEdt(() -> SwingUtilities.invokeAndWait(() -> d.getMainOperationButton().doClick()));
		String s = Files.readString(new File(App.ARC_DIR, "TRE.upf").toPath(), StandardCharsets.ISO_8859_1);
		// Seven records of 1900 characters: one header, then B, C, B, C and B for the three
		// archives (the third has no detail record), then one trailer.
		assertEquals(7 * 1900, s.length());
		assertEquals("ABCBCBZ", "" + s.charAt(0) + s.charAt(1900) + s.charAt(3800) + s.charAt(5700) + s.charAt(7600) + s.charAt(9500) + s.charAt(11400));
		assertEquals("Z" + pad("", 14) + "000000003000000006", s.substring(11400, 11433));
		String[] pdf = {null};
		// showAndGetFileName runs on its own thread because it returns only after the dialog is
		// used. The test polls pdf[0] for up to five seconds.
		new Thread(() -> pdf[0] = new RepArchiviDialog(w, 0, "Stampe" + File.separator + "Report" + File.separator).showAndGetFileName()).start();
		RepArchiviDialog r = finestra(RepArchiviDialog.class);
		fuoriEdt(() -> SwingUtilities.invokeAndWait(() -> r.getMainOperationButton().doClick()));
		for (int i = 0; i < 50 && pdf[0] == null; i++) Thread.sleep(100);
		String testo = new PdfTextExtractor(new PdfReader(pdf[0])).getTextFromPage(1);
		assertTrue(testo.contains("TRE.upf") && testo.contains("BNCGNN70C03L219X") && testo.contains("Dichiarazioni: 3 - record di dettaglio: 2"), testo);
	}

	/** Le regole dell'importazione: codici fornitura, una sola dichiarazione, plug-in integrale, continuazione '+'. */
	@Test
	void regoleDellImportazione() throws Exception {
		// Each row gives a supply code, then whether preload(true) passes (new declaration), then
		// whether preload(false) passes (RFA data); an empty string means accepted. UNI10, UNI09
		// and UPF10 pass only the first, RFA10 only the second, and IVA10 neither.
		String[][] casi = {{"UNI10", "true", "false"}, {"UNI09", "true", "false"}, {"UPF10", "true", "false"}, {"RFA10", "false", "true"}, {"IVA10", "false", "false"}};
		for (String[] c : casi) {
			DataImport i = new DataImportUnico(archivio("c.upf", c[0], recB(CF1)), new ModelloUNI10());
			assertEquals(c[1], "" + i.preload(true).isEmpty(), c[0]);
			assertEquals(c[2], "" + i.preload(false).isEmpty(), c[0]);
		}
		assertTrue(new DataImportUnico(archivio("c.upf", "UNI10", recB(CF1), recB(CF2)), new ModelloUNI10()).preload(true).contains("contiene 2 dichiarazioni"));
		// With installState 0, an RH record passes preload but load reports that the INTEGRALE
		// plug-in is needed.
		App.installState = 0;
		DataImport i = new DataImportUnico(archivio("c.upf", "UNI10", recB(CF1), recDet('C', CF1, "00000001", "RH001001", "5")), new ModelloUNI10());
		assertEquals("", i.preload(true));
		assertTrue(i.load(true).contains("plug-in INTEGRALE"));
		// creaArchivio returns an empty string on success and a message otherwise, here for an
		// archive with the RFA10 code.
		assertEquals("", AccFileListDialog.creaArchivio(List.of(archivio("a.upf", "UNI10", recB(CF1)), archivio("b.upf", "UNI10", recB(CF2))), new File(home, "m.upf").getPath()));
		assertTrue(AccFileListDialog.creaArchivio(List.of(archivio("a.upf", "UNI10", recB(CF1)), archivio("b.upf", "RFA10", recB(CF2))), new File(home, "m.upf").getPath())
				.contains("non e' un archivio telematico UNI10"));
	}

	/** File > Importa Dichiarazione > Unico PF 2010 e Allegati > Inserisci dati RFA: la finestra si apre della misura del suo contenuto. */
	@Test
	void finestreDiImportazioneDellaMisuraDelContenuto() throws Exception {
		for (String comando : new String[] {"ImportaDich1", "ImportaDich0"}) {
			SwingUtilities.invokeLater(() -> w.actionPerformed(new ActionEvent(w, 0, comando)));
			ImportDialog d = finestra(ImportDialog.class);
			edt(() -> {
				// Each import dialog must open at exactly its preferred size.
				assertEquals(d.getPreferredSize(), d.getSize(), comando);
				d.dispose();
			});
		}
	}

	/** Un archivio con un altro codice nel campo 7 del record B ha l'avviso; il file che il programma ne scrive confermando RX si reimporta intero e senza. */
	@Test
	void ilFileDelProgrammaSiReimportaSenzaAvviso() throws Exception {
		String avviso = "non è stato creato da Uniconline PF", proprio = new File(home, "proprio.upf").getPath();
		importa(archivio("altrove.upf", "UNI10", recB(CF1).replace("02327910580", "01234567890"), recDet('C', CF1, "00000001", "RA001001", "100", "RA001010", "abc")));
		assertTrue(messaggi.toString().contains(avviso), messaggi.toString());
		// The file written when confirming RX is stored as proprio.upf and imported again.
		// Rewriting it must reproduce it character for character.
		String upf = confermaRX();
		Files.writeString(new File(proprio).toPath(), upf, StandardCharsets.ISO_8859_1);
		messaggi.clear();
		importa(proprio);
		assertFalse(messaggi.toString().contains(avviso), messaggi.toString());
		assertEquals("abc", w.controller.getDichiarazione().prendiValoreCampo("RA00101000000001"));
		assertEquals(upf, confermaRX());
	}

	/** Importato un archivio dell'anno precedente, il file telematico ha il progressivo modulo del record B (campo 3) di 8 cifre. */
	@Test
	void progressivoModuloDopoLAnnoPrecedente() throws Exception {
		importa(archivio("u09b.upf", "UNI09", recB(CF1), recDet('C', CF1, "00000001", "RA001001", "100")));
		// Characters 1900 to 1924 are the start of record B: "B", the 16-character code and the
		// 8-digit module number.
		assertEquals("B" + CF1 + "00000001", confermaRX().substring(1900, 1925));
	}

	/** Un'operazione lunga (come l'importazione) che termina con un'eccezione lo dice all'utente. */
	@Test
	void operazioneNonRiuscitaSiAnnuncia() throws Exception {
		// The argument 9 makes this operation end with an exception, and the message shown is
		// captured by the waiting loop.
		Controller.processOperation(w, "getPersistentDataAt", new Object[] {9});
		for (int i = 0; i < 50 && messaggi.isEmpty(); i++, Thread.sleep(100)) chiudiMessaggi();
		assertEquals("[Operazione non riuscita: getPersistentDataAt]", messaggi.toString());
	}
}
