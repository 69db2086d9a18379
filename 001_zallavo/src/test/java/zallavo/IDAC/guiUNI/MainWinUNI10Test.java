/*
 * Drives the program's main window through a fixed sequence of JUnit tests that share static
 * state. Setup installs the program into a fresh temporary folder and builds the window on the
 * Swing event thread. The tests then check the menus, run the new-declaration wizard with scripted
 * answers, edit, confirm and cancel a form, add and delete modules, save and reopen the
 * declaration, persist options through a second window, and toggle the private forum flag. Each
 * test builds on what earlier ones left behind (the 1200 typed in test 3 is read again after the
 * reopen in test 4), so the @Order values must be kept.
 */
package zallavo.IDAC.guiUNI;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import zallavo.IDAC.gui.NodeObject;
import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.AvailableState;
import zallavo.IDAC.struct.MainWinWrapper;
import zallavo.IDAC.struct.ProfiloIntermediario;
import zallavo.IDAC.struct.TreeFactory;
import zallavo.IDAC.structUNI.FactoryUNI10;
import zallavo.IDAC.swingset.FilterInputField;
import zallavo.IDAC.swingset.RadioPanel;
import zallavo.IDAC.wizard.WizardDialog;

/** Il programma UNICO PF: avvio, nuova dichiarazione guidata, form, salvataggio, opzioni. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainWinUNI10Test {
	/**
	 * The single window used by every test; created once in avvio and changed by each test in
	 * turn.
	 */
	static MainWinUNI10 w;
	/**
	 * Temporary install folder; test 4 also saves the declaration here.
	 */
	static File home;

	/**
	 * A step that may throw checked exceptions, which a Runnable cannot.
	 */
	interface Passo {void esegui() throws Exception;}
	/**
	 * Runs the step on the event thread and waits for it. A checked exception is caught into a
	 * one-element array, because the lambda can only write through an effectively final holder,
	 * and is rethrown here so JUnit sees it. Assertion failures are Errors, so they escape the
	 * catch, and invokeAndWait reports them as InvocationTargetException.
	 */
	static void edt(Passo p) throws Exception {
		Exception[] e = {null};
		SwingUtilities.invokeAndWait(() -> {
			try {p.esegui();} catch (Exception x) {e[0] = x;}
		});
		if (e[0] != null) throw e[0];
	}
	/**
	 * Depth-first search returning the first component of the type, or null. When testo is given,
	 * the match must also have that text; the cast to AbstractButton then requires tipo to be a
	 * button type.
	 */
	static <T> T trova(Container c, Class<T> tipo, String testo) {
		for (Component x : c.getComponents()) {
			if (tipo.isInstance(x) && (testo == null || testo.equals(((AbstractButton) x).getText()))) return tipo.cast(x);
			if (x instanceof Container) {
				T t = trova((Container) x, tipo, testo);
				if (t != null) return t;
			}
		}
		return null;
	}
	/** Prepara il programma in una cartella d'installazione nuova, come al suo avvio. */
	static File installa() throws Exception {
		// On a headless machine the tests are skipped rather than failed, because they need real
		// windows.
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		File h = Files.createTempDirectory("unico").toFile();
		// The program's home points at the empty folder, so every run starts from a new
		// installation.
		System.setProperty("unico.home", h.getPath());
		// The factory must be in place before App.init and before makeInstance build anything.
		MainWinWrapper.setFactory(new FactoryUNI10());
		App.init(MainWinWrapper.getInitFileName());
		return h;
	}
	/**
	 * Reads w.savedData on each call, so after a reopen it walks the new trees rather than the old
	 * ones.
	 */
	static NodeObject figlio(int albero, int i) {return (NodeObject) TreeFactory.getTreeRoot(w.savedData.getTreeType(albero)).getChildAt(i);}

	@BeforeAll
	static void avvio() throws Exception {
		home = installa();
		edt(() -> {
			w = (MainWinUNI10) MainWinWrapper.makeInstance();
			w.initialize();
		});
	}

	@Test @Order(1)
	void avvioMostraIMenu() {
		assertEquals("File Allegati Impostazioni Aiuto", w.getJMenuBar().getMenu(0).getText() + " " + w.getJMenuBar().getMenu(1).getText()
				+ " " + w.getJMenuBar().getMenu(2).getText() + " " + w.getJMenuBar().getMenu(3).getText());
		assertEquals("Nuova Dichiarazione", w.getJMenuBar().getMenu(0).getItem(0).getText());
		assertEquals(4, w.getOptionItems().length);
		// Defaults are options 0 and 3 on and option 1 off; test 5 turns option 1 on and expects
		// it to survive.
		assertTrue(w.isOptionSelected(0) && w.isOptionSelected(3) && !w.isOptionSelected(1));
	}

	@Test @Order(2)
	void nuovaDichiarazioneGuidata() throws Exception {
		edt(() -> {
			// The wizard needs a model and a SavedDataUnico bound to the controller's declaration
			// and record B before it starts.
			w.controller.changeModello(0, true);
			w.savedData = new zallavo.IDAC.structUnico.SavedDataUnico(w.controller.getDichiarazione(), w.controller.getRecordB());
			WizardoneUNI10 wiz = new WizardoneUNI10();
			WizardDialog d = new WizardDialog(w, "Nuova", wiz);
			// One answer per wizard step, in order, with an empty string where a step is left
			// blank; 19 steps in all.
			String[] risposte = {"", "RSSMRA80A01H501U", "1", "0", "1", "0", "1", "1", "1", "1", "0", "1", "1", "", "", "", "", "1", ""};
			for (String r : risposte) {
				// At each step the first input field and the first radio panel in the pane get the
				// answer, then the step is left.
				Container pane = wiz.flowSteps[wiz.currentStep].getEditPane();
				if (trova(pane, FilterInputField.class, null) != null) trova(pane, FilterInputField.class, null).setValore(r);
				if (trova(pane, RadioPanel.class, null) != null) trova(pane, RadioPanel.class, null).setValore(r);
				// A negative first next step marks the last step, whose button reads "Fine"; every
				// other step uses "Avanti >".
				trova(d.getContentPane(), AbstractButton.class, wiz.flowSteps[wiz.currentStep].getNextSteps()[0] < 0 ? "Fine" : "Avanti >").doClick();
			}
			assertTrue(wiz.isConcluso());
		});
		assertEquals("RSSMRA80A01H501U", w.controller.getRecordB().prendiValore(2).trim());
		// None of the answers holds these values, so positions 34 and 35 check data that the
		// wizard fills in by itself.
		assertEquals("01011980", w.controller.getRecordB().prendiValore(34).trim());
		assertEquals("M", w.controller.getRecordB().prendiValore(35).trim());
		// Ghost nodes are the ones the answers ruled out: in tree 1, children 0 and 2 are active
		// and 1 is not; in tree 3 the whole root is a ghost.
		assertFalse(figlio(1, 0).getState().isGhost(), "RA");
		assertTrue(figlio(1, 1).getState().isGhost(), "RB");
		assertFalse(figlio(1, 2).getState().isGhost(), "RC");
		assertFalse(((NodeObject) figlio(2, 0).getChildAt(0)).getState().isGhost(), "VA");
		assertTrue(((NodeObject) figlio(2, 0).getChildAt(1)).getState().isGhost(), "VC");
		assertTrue(TreeFactory.getTreeRoot(w.savedData.getTreeType(3)).getState().isGhost(), "servizio");
		assertEquals(5, w.tabbed.getTabCount());
	}

	@Test @Order(3)
	void formConfermaAnnullaCancellaModuli() throws Exception {
		edt(() -> {
			// Opening a node needs both the current tree and the current node set first.
			w.controller.setCurrentTree(w.savedData.getTreeType(1));
			w.controller.setCurrentNode((NodeObject) figlio(1, 0).getChildAt(0));
			w.controller.opApriNodo();
			assertTrue(w.containerShown);
			FilterInputField f = (FilterInputField) w.container.getDataField("RA001001");
			// The filter rejects letters in an amount, so the whole text is refused and the field
			// stays empty.
			f.setText("12a");
			assertEquals("", f.getText(), "un importo non accetta lettere");
			f.setValore("1200");
			assertTrue(w.controller.dataModified);
			// "Conferma" closes the form and stores RA001001 under its full key with the trailing
			// module suffix.
			w.controller.actionPerformed(new ActionEvent(this, 0, "Conferma"));
			assertFalse(w.containerShown);
			assertEquals("1200", w.controller.getDichiarazione().prendiValoreCampo("RA00100100000001"));
			assertTrue(figlio(1, 0).getChildAt(0) instanceof NodeObject && ((NodeObject) figlio(1, 0).getChildAt(0)).getState() instanceof AvailableState);
			w.controller.opApriNodo();
			w.container.getDataField("RA001001").setValore("999");
			// ripulisci empties the fields, but "Annulla" then throws the edits away, so the
			// stored 1200 is kept.
			w.container.ripulisci();
			assertEquals("", w.container.getDataField("RA001002").getValore());
			w.controller.actionPerformed(new ActionEvent(this, 0, "Annulla"));
			assertEquals("1200", w.controller.getDichiarazione().prendiValoreCampo("RA00100100000001"));
			// A second module is added beside the first, so the parent has two children and the
			// new quadro evaluates to index 2.
			w.controller.opAddModulo();
			assertEquals(2, figlio(1, 0).getChildCount());
			assertEquals(2, ((NodeObject) figlio(1, 0).getChildAt(1)).getQuadro().evaluateIndex());
			w.controller.setCurrentNode(figlio(1, 2));
			w.controller.opDeleteNode();
			assertTrue(figlio(1, 2).getState().isGhost());
			w.controller.opRestoreNode();
			assertFalse(figlio(1, 2).getState().isGhost());
		});
	}

	@Test @Order(4)
	void salvaERiapre() throws Exception {
		// Saved without an extension; the reopen uses the ".dic" name that the save writes.
		String f = new File(home, "prova").getPath();
		edt(() -> {
			assertTrue(w.salvaSu(f));
			assertTrue(w.opChiudiDichiarazione());
			assertNull(w.savedData);
			w.opApriDichiarazione(f + ".dic");
		});
		assertEquals("1200", w.controller.getDichiarazione().prendiValoreCampo("RA00100100000001"));
		assertEquals("RSSMRA80A01H501U", w.controller.getRecordB().prendiValore(2).trim());
		assertTrue(figlio(1, 1).getState().isGhost());
		assertEquals(2, figlio(1, 0).getChildCount());
		// The check is by identity: after loading, the "top" entry must be the same quadro object
		// held by node 3 of tree 0.
		assertTrue(w.savedData.mainNodes.get("top") == figlio(0, 3).getQuadro());
	}

	@Test @Order(5)
	void opzioniEProfiloRestanoTraLeEsecuzioni() throws Exception {
		edt(() -> {
			// Option 1 and provider type "13" are saved, then read back by a second window built
			// from the saved files.
			w.actionPerformed(new ActionEvent(this, 0, "OptAsk1"));
			((ProfiloIntermediario) w.getPersistentDataAt(1)).tipoFornitore = "13";
			w.salvaPersistentData();
			MainWinUNI10 altra = (MainWinUNI10) MainWinWrapper.makeInstance();
			altra.initialize();
			assertTrue(altra.isOptionSelected(1));
			// Type "13" is the office provider, so the "Ufficio" form section applies and the
			// office flag is set.
			assertTrue(altra.controller.evalFormSection("Ufficio"));
			assertTrue(altra.userOptions.flagFornitoreUfficio);
			altra.dispose();
			// Makes the shared window current again for the later tests after the second window is
			// disposed.
			App.setWindow(w);
		});
	}

	/** In modalita' forum si disabilita il profilo di Impostazioni, non una voce di Aiuto. */
	@Test @Order(6)
	void modalitaForumDisabilitaIlProfilo() throws Exception {
		// "forum" is a private static field, so it is reached through reflection and set with a
		// null target.
		java.lang.reflect.Field forum = zallavo.IDAC.guiUnico.MainWinUnico.class.getDeclaredField("forum");
		forum.setAccessible(true);
		edt(() -> {
			forum.setBoolean(null, true);
			try {
				w.updateMenuItems();
				// Item 6 of menu 2 is the profile item; every item of menu 3 that starts with
				// "Informazioni" must stay enabled.
				javax.swing.JMenuItem profilo = w.getJMenuBar().getMenu(2).getItem(6);
				assertEquals("Profilo utente...", profilo.getText());
				assertFalse(profilo.isEnabled());
				for (java.awt.Component voce : w.getJMenuBar().getMenu(3).getMenuComponents())
					if (voce instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) voce).getText().startsWith("Informazioni"))
						assertTrue(voce.isEnabled(), ((javax.swing.JMenuItem) voce).getText());
			} finally {
				// Restored in finally and the menus refreshed, so a failed assertion cannot leave
				// the window in forum mode.
				forum.setBoolean(null, false);
				w.updateMenuItems();
			}
		});
	}
}
