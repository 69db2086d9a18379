/*
 * Checks the printouts: a window is built around a declaration filled directly with field values,
 * then print actions run and the text of the PDFs they write is read page by page. A background
 * thread from TracciatoUNI10Test.rispondiNo answers No to each message box and records it, so
 * messages (for example a missing PDF viewer) do not block and can be asserted. The tests wait by
 * polling for windows and files rather than by events. Tests that change the declaration, record B
 * or the profile put back the old values in finally.
 */
package zallavo.IDAC.guiUNI;

import static zallavo.IDAC.guiUNI.MainWinUNI10Test.edt;
import static zallavo.IDAC.guiUNI.MainWinUNI10Test.installa;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import zallavo.IDAC.gui.NodeObject;
import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.MainWinWrapper;
import zallavo.IDAC.struct.ProfiloIntermediario;
import zallavo.IDAC.struct.TreeFactory;
import zallavo.IDAC.structUNI.StampaPDFUNI;
import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.resources.RecordParser;

/** Stampe del programma UNICO PF: la dichiarazione, il prospetto dei versamenti, le spese sanitarie. */
class StampaTest {
	/**
	 * Tax code placed at position 2 of record B; it appears in the printed pages and in each
	 * output file name.
	 */
	static final String CF = "RSSMRA80A01H501U";
	static MainWinUNI10 w;
	static File home;
	/**
	 * Volatile so that the answering thread sees the stop set in fine.
	 */
	static volatile boolean attivo = true;
	/** I messaggi del programma (senza visualizzatore PDF: "Nessun programma per aprire il documento"), chiusi da TracciatoUNI10Test.rispondiNo. */
	static final List<String> messaggi = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * Polls all windows up to 100 times, 100 ms apart (about 10 s), for a showing window of the
	 * type. The sleep sits in the loop update, so the first check runs at once; if no window
	 * appears, an AssertionError is thrown.
	 */
	static <T extends Window> T attendi(Class<T> tipo) throws Exception {
		for (int i = 0; i < 100; i++, Thread.sleep(100))
			for (Window x : Window.getWindows()) if (tipo.isInstance(x) && x.isShowing()) return tipo.cast(x);
		throw new AssertionError("finestra " + tipo.getSimpleName() + " non aperta");
	}
	/**
	 * Depth-first search for the first button that satisfies the predicate, or null.
	 */
	static AbstractButton bottone(java.awt.Container c, Predicate<AbstractButton> p) {
		for (java.awt.Component x : c.getComponents()) {
			if (x instanceof AbstractButton && p.test((AbstractButton) x)) return (AbstractButton) x;
			if (x instanceof java.awt.Container && bottone((java.awt.Container) x, p) != null) return bottone((java.awt.Container) x, p);
		}
		return null;
	}
	/** Il testo di ogni pagina del PDF, quando il file e' scritto. */
	static String[] pagine(File f) throws Exception {
		// Waits up to about 10 s for the file to appear, then 300 ms more so the writer can
		// finish; the extractor numbers pages from 1.
		for (int i = 0; i < 100 && !f.exists(); i++) Thread.sleep(100);
		Thread.sleep(300);
		PdfReader r = new PdfReader(f.getPath());
		String[] p = new String[r.getNumberOfPages()];
		for (int i = 0; i < p.length; i++) p[i] = new PdfTextExtractor(r).getTextFromPage(i + 1);
		return p;
	}

	@BeforeAll
	static void avvio() throws Exception {
		home = installa();
		// The answering thread starts before any window exists, so no early message can block
		// setup.
		TracciatoUNI10Test.rispondiNo(messaggi, () -> attivo, 100);
		Dichiarazione dic = new Dichiarazione();
		// The last two digits of a key select the module: RA and VA get modules 1 and 2, and VE
		// only module 2. The page count and quadri list checked below rely on this.
		for (String[] c : new String[][] {{"RA00100100000001", "1200"}, {"RA00100100000002", "800"}, {"RN00100100000001", "4500"}, {"RV00200100000001", "75"},
				{"RX00100400000001", "300"}, {"VA00100100000001", "11"}, {"VA00100100000002", "22"}, {"VE00100100000002", "33"},
				{"WW00000000000001", "16/06/2010"}, {"WW00100100000001", "4001"}, {"WW00100500000001", "1500"}, {"+P01201100000001", "Farmacia"}, {"+P01201200000001", "1234,5"}})
			dic.scriviValoreCampo(c[0], c[1]);
		// Record B positions 2, 25 and 26 are the values later looked for in the printed pages.
		RecordParser recB = new RecordParser("B");
		recB.impostaValore(CF, 2);
		recB.impostaValore("ROSSI", 25);
		recB.impostaValore("MARIO", 26);
		edt(() -> {
			w = (MainWinUNI10) MainWinWrapper.makeInstance();
			w.initialize();
			// The order matters: set the declaration and record B on the controller, choose the
			// model, bind SavedDataUnico, build its trees, and only then fill the tabs from them.
			w.controller.setDichiarazione(dic);
			w.controller.setRecordB(recB);
			w.controller.changeModello(0, true);
			w.savedData = new zallavo.IDAC.structUnico.SavedDataUnico(dic, recB);
			w.savedData.initializeTreesAndDataModel();
			w.initializeTabbedWithTrees();
		});
	}
	@AfterAll
	static void fine() {
		attivo = false;
		// Stops every process the JVM started, such as a program launched to open a PDF.
		ProcessHandle.current().descendants().forEach(ProcessHandle::destroy);
		if (w != null) w.dispose();
	}

	@Test
	void puntamentiDistribuitiInstallati() {
		assertTrue(new File(home, "UNI10/quadri/stampaREDDALTRIcoord.txt").exists());
		// Install state 3 and add-on 2 are expected after a fresh installation.
		assertEquals(3, App.installState);
		assertTrue(App.isAddonInstalled(2));
	}

	@Test
	void stampaDichiarazione() throws Exception {
		edt(() -> w.actionPerformed(new ActionEvent(w, 0, "StampaDich")));
		StampaDialogUNI10 d = attendi(StampaDialogUNI10.class);
		edt(() -> {
			// The first checkbox in the dialog is "Dati Anagrafici"; unticking RV must keep its 75
			// out of the print.
			assertEquals("Dati Anagrafici", bottone(d.getContentPane(), b -> b instanceof JCheckBox).getText());
			bottone(d.getContentPane(), b -> "RV - Addizionali IRPEF".equals(b.getText())).setSelected(false);
			d.getMainOperationButton().doClick();
		});
		StampaInviaDialog s = attendi(StampaInviaDialog.class);
		edt(() -> {
			s.radDocumentaz.setSelected(true);
			// trim is needed because the button text carries padding.
			bottone(s.getContentPane(), b -> b.getText().trim().equals("Stampa")).doClick();
		});
		String[] p = pagine(new File(home, "Stampe/UNI10_" + CF + ".pdf"));
		// frontespizio, RA moduli 1 e 2, le due pagine del gruppo RN RV, VA moduli 1 e 2, VE modulo 2, RX
		assertEquals(9, p.length);
		// The footer "1 di: 9" counts against the nine pages. Page 3 is RA module 2, with 800 and
		// "02". RN and RV share pages 4 and 5, which show 4500 but not the unticked RV's 75.
		assertTrue(p[0].contains("R S S M R A") && p[0].contains("ROSSI") && p[0].contains("1 di: 9"), p[0]);
		assertTrue(p[2].contains("800") && p[2].contains(CF) && p[2].contains("02") && p[2].contains("3 di: 9"), p[2]);
		assertTrue(p[3].contains("4500") && !(p[3] + p[4]).contains("75"), "RV non scelto: " + p[3]);
		assertTrue(p[8].contains("300"), p[8]);

		// Chiusa dalla barra del titolo, la finestra di scelta annulla: non ripete la Documentazione appena scelta.
		int[] scelta = {-1};
		// showAndGetChoice blocks until the dialog closes, so it is queued with invokeLater while
		// the test thread finds it and sends a title-bar close.
		SwingUtilities.invokeLater(() -> scelta[0] = StampaInviaDialog.showAndGetChoice(w));
		StampaInviaDialog chiusa = attendi(StampaInviaDialog.class);
		edt(() -> chiusa.dispatchEvent(new WindowEvent(chiusa, WindowEvent.WINDOW_CLOSING)));
		// Polls up to about 5 s for the choice to arrive.
		for (int i = 0; i < 50 && scelta[0] < 0; i++) Thread.sleep(100);
		assertEquals(StampaInviaDialog.CHOICE_CANCEL, scelta[0]);
	}

	@Test
	void stampaVersamenti() throws Exception {
		edt(() -> w.actionPerformed(new ActionEvent(w, 0, "opStampaVersamenti")));
		String[] p = pagine(new File(home, "Stampe/VERSAMENTI_" + CF + ".pdf"));
		// The amount 1500 is printed with a thousands dot as "1.500".
		assertTrue(p[0].contains("Prospetto dei versamenti relativi a: " + CF) && p[0].contains("4001") && p[0].contains("1.500"), p[0]);

		// Con tutti gli otto dati di riepilogo i righi 1-16 non stanno piu' sotto il riepilogo: passano alla pagina 2.
		Dichiarazione dic = w.controller.getModello().getDichiarazione();
		// Keys WW00000k for k 1 to 7, together with the date already stored, make the eight
		// summary data; rows 2 to 16 get column 005 amounts, with 9999 on row 16.
		for (int k = 1; k <= 7; k++) dic.scriviValoreCampo("WW00000" + k + "00000001", "10");
		for (int r = 2; r <= 16; r++) dic.scriviValoreCampo("WW" + String.format("%03d", r) + "00500000001", r == 16 ? "9999" : "1");
		try {
			// The old PDF is deleted first, so pagine waits for the new file instead of reading
			// the previous one.
			new File(home, "Stampe/VERSAMENTI_" + CF + ".pdf").delete();
			edt(() -> w.actionPerformed(new ActionEvent(w, 0, "opStampaVersamenti")));
			p = pagine(new File(home, "Stampe/VERSAMENTI_" + CF + ".pdf"));
			assertTrue(p.length == 2 && p[1].contains("4001") && p[1].contains("9.999"), String.join("\n- - -\n", p));
		} finally {
			// Removes the added rows so the other tests see the declaration as setup left it.
			for (int k = 1; k <= 7; k++) dic.eliminaQuadroRigaColonna("WW00000" + k);
			for (int r = 2; r <= 16; r++) dic.eliminaQuadroRigaColonna("WW" + String.format("%03d", r) + "005");
		}
	}

	@Test
	void stampaSpeseSanitarie() throws Exception {
		File f = new File(home, "Stampe/SpeseSanitarie_" + CF + ".pdf");
		edt(() -> {
			// The first child of node 5 of tree 1 becomes the current node for the calculation
			// dialog.
			NodeObject rp = (NodeObject) TreeFactory.getTreeRoot(w.savedData.getTreeType(1)).getChildAt(5);
			w.controller.setCurrentNode((NodeObject) rp.getChildAt(0));
			CalcDialog c = new CalcDialog("Calcolo Spese Sanitarie", "MP001002", 50);
			c.bStampa.setEnabled(true);
			c.bStampa.doClick();
			c.dispose();
		});
		String[] p = pagine(f);
		// "1234,5" is printed with grouping as "1.234,5"; the name appears as first name then
		// surname.
		assertTrue(p[0].contains(CF) && p[0].contains("MARIO ROSSI") && p[0].contains("Farmacia") && p[0].contains("1.234,5"), p[0]);
		// A directory replaces the PDF, so the next print cannot write its file and must report
		// the error.
		assertTrue(f.delete() && f.mkdir(), "un file che non si puo' scrivere");
		edt(() -> {
			CalcDialog c = new CalcDialog("Calcolo Spese Sanitarie", "MP001002", 50);
			c.bStampa.setEnabled(true);
			c.bStampa.doClick();
			c.dispose();
		});
		assertTrue(messaggi.stream().anyMatch(m -> m.contains("Stampa non possibile per errore in scrittura!")), messaggi.toString());
	}

	@Test
	void regoleDiStampa() throws Exception {
		Dichiarazione dic = w.controller.getDichiarazione();
		StampaPDFUNI s = new StampaPDFUNI();
		String[] scelti = {"AN", "RA", "RN", "RV", "VA", "VE", "RX"};
		// Each entry prints as print-group name, its quadri in brackets, then the module number
		// after the slash.
		assertEquals("[DatiAnagrafici[AN]/1, RA[RA]/1, RA[RA]/2, RNRV[RN, RV]/1, VA[VA]/1, VA[VA]/2, VE[VE]/2, RX[RX]/1]", s.createQuadriList(scelti, dic).toString(),
				"AN, i quadri per quadro, quelli per modulo in ordine di modulo, il quadro finale");
		// "1" at record B position 20 makes the VA and VE modules print as BA and BE; the blank is
		// restored in finally.
		w.controller.getRecordB().impostaValore("1", 20);
		try {
			assertEquals("[BA[BA]/1, BA[BA]/2, BE[BE]/2]", s.createQuadriList(new String[] {"VA", "VE"}, dic).toString(), "IVA base: i quadri per modulo si stampano come B?");
		} finally {
			w.controller.getRecordB().impostaValore(" ", 20);
		}
		// The private cleanup method is reached by reflection. For each provider type the pointers
		// are reloaded, a #B000218 pointer is added to DatiAnagrafici1, and the cleanup runs; the
		// pointer must survive only for type "01".
		Method canc = StampaPDFUNI.class.getDeclaredMethod("cancellaPuntamentiNonNecessari", boolean.class);
		canc.setAccessible(true);
		ProfiloIntermediario prof = (ProfiloIntermediario) w.getPersistentDataAt(1);
		for (String tipo : new String[] {"01", "13"}) {
			prof.tipoFornitore = tipo;
			s.readXML();
			s.getPuntamenti().get("DatiAnagrafici1").add(new String[] {"#B000218", "60", "60", "10"});
			canc.invoke(s, true);
			assertEquals(tipo.equals("01"), s.getPuntamenti().get("DatiAnagrafici1").stream().anyMatch(x -> x[0].equals("#B000218")), "ufficio: niente dati dell'intermediario");
		}
		// Puts back the default provider type for the other tests.
		prof.tipoFornitore = "01";
	}
}
