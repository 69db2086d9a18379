/*
 * Drives the guided-entry wizards and related dialogs of one shared main window. Swing objects are
 * touched only inside edt, while the test thread waits for windows to appear. Most tests call
 * entra to open a tree node with the ask-for-wizard option on and answer Yes. They then call passo
 * once per wizard step, check the validation message it returns, and read the written fields back
 * with valore. The window w is built once in avvio, so every test relies on its fixed tree layout.
 * Each test closes its form with Annulla or Conferma to leave the window usable for the next.
 */
package zallavo.IDAC.guiUNI;

import static org.junit.jupiter.api.Assertions.*;
import static zallavo.IDAC.guiUNI.MainWinUNI10Test.edt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import zallavo.IDAC.gui.GroundBuildingDialog;
import zallavo.IDAC.gui.NewStructDialog;
import zallavo.IDAC.gui.NodeObject;
import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.DataField;
import zallavo.IDAC.struct.MainWinWrapper;
import zallavo.IDAC.struct.TreeFactory;
import zallavo.IDAC.swingset.FilterInputField;
import zallavo.IDAC.swingset.OutputField;
import zallavo.IDAC.wizard.WizardDialog;
import zallavo.IDAC.wizard.WizardFlow;

/** La compilazione assistita dei quadri AN, RA, RB, RC e RP, il calcolatore delle spese mediche e F5. */
class CompilazioneAssistitaTest {
	/**
	 * Set once in avvio and shared by every test, so a form or dialog left open by one test is
	 * still there for the next; entra disposes showing dialogs for this reason.
	 */
	static MainWinUNI10 w;

	/**
	 * Depth-first search for the first showing component of the given type. A matching component
	 * that is not showing is skipped, but its children are still searched. A child container is
	 * returned through only when its subtree holds a match, and null means no match anywhere below
	 * c.
	 */
	static <T> T trova(Container c, Class<T> tipo) {
		for (Component x : c.getComponents()) {
			if (tipo.isInstance(x) && x.isShowing()) return tipo.cast(x);
			if (x instanceof Container && trova((Container) x, tipo) != null) return trova((Container) x, tipo);
		}
		return null;
	}
	/**
	 * Polls up to 100 times at 100 ms intervals, about ten seconds, reading the window list on the
	 * event thread each round. A showing window counts itself when it has the wanted type;
	 * otherwise its content is searched. The t[0] == null guard keeps the first match.
	 */
	static <T> T attendi(Class<T> tipo) throws Exception {
		for (int i = 0; i < 100; i++) {
			Object[] t = {null};
			edt(() -> {
				for (Window x : Window.getWindows())
					if (x.isShowing() && t[0] == null) t[0] = tipo.isInstance(x) ? x : trova(x, tipo);
			});
			if (t[0] != null) return tipo.cast(t[0]);
			Thread.sleep(100);
		}
		// On timeout the failure lists the simple class names of all showing windows. fail is
		// generic, so it can stand as the return value although it always throws.
		String[] aperte = {""};
		edt(() -> {for (Window x : Window.getWindows()) if (x.isShowing()) aperte[0] += x.getClass().getSimpleName() + " ";});
		return fail("nessuna finestra con " + tipo.getSimpleName() + " tra " + aperte[0]);
	}
	static NodeObject nodo(int albero, int i) {return (NodeObject) TreeFactory.getTreeRoot(w.savedData.getTreeType(albero)).getChildAt(i);}

	/** Entra nel quadro con la compilazione assistita attiva, risponde Si' e rende il wizard aperto. */
	static WizardDialog entra(int albero, NodeObject n) throws Exception {
		// A dialog still showing from an earlier test is disposed first, so attendi cannot pick up
		// a stale question or wizard.
		edt(() -> {
			for (Window x : Window.getWindows()) if (x instanceof javax.swing.JDialog && x.isShowing()) x.dispose();
			// With this option on, opening the node poses the question answered below;
			// calcolatoreEF5 clears it to get the plain form instead.
			w.getOptionItems()[App.OPT_ITEM_WIZ_ASK].setSelected(true);
			w.controller.setCurrentTree(w.savedData.getTreeType(albero));
			w.controller.setCurrentNode(n);
			w.controller.opApriNodo();
		});
		JOptionPane domanda = attendi(JOptionPane.class);
		edt(() -> domanda.setValue(JOptionPane.YES_OPTION));
		return attendi(WizardDialog.class);
	}
	/** Scrive i valori nei campi del passo, nell'ordine (null lascia il campo), e preme Avanti; rende il messaggio. */
	static String passo(WizardDialog d, String... valori) throws Exception {
		// A one-element array lets the lambda on the event thread hand the message back to the
		// test thread.
		String[] msg = {null};
		edt(() -> {
			WizardFlow f = d.getFlow();
			// k counts only DataField components, so valori[i] goes to the i-th DataField of the
			// current step, and a null or absent entry leaves that field as it is. For example,
			// passo(d, null, "20000") keeps the first field and writes 20000 into the second.
			int k = 0;
			for (Component c : f.flowSteps[f.currentStep].getEditPane().getComponents())
				if (c instanceof DataField && k < valori.length && valori[k++] != null) ((DataField) c).setValore(valori[k - 1]);
			String[] r = {""};
			// Only these four flow types are checked. checkFields returns true for a valid step
			// and otherwise writes its message into r[0]. Any other flow, such as OneriFlow10,
			// yields null. The button below is pressed whatever the check found.
			msg[0] = f instanceof AnagFlow10 ? (((AnagFlow10) f).checkFields(r) ? null : r[0])
					: f instanceof RCFlow10 ? (((RCFlow10) f).checkFields(r) ? null : r[0])
					: f instanceof TerrFlow10 ? (((TerrFlow10) f).checkFields(r) ? null : r[0])
					: f instanceof FabbrFlow10 ? (((FabbrFlow10) f).checkFields(r) ? null : r[0]) : null;
			// A step whose only next step is negative is the last one, so its button reads Fine
			// instead of Avanti.
			pulsante(d.getContentPane(), f.flowSteps[f.currentStep].getNextSteps().length == 1
					&& f.flowSteps[f.currentStep].getNextSteps()[0] < 0 ? "Fine" : "Avanti >").doClick();
		});
		return msg[0];
	}
	/**
	 * Same search as trova, but it matches exact button text; null means no such button.
	 */
	static AbstractButton pulsante(Container c, String testo) {
		for (Component x : c.getComponents()) {
			if (x instanceof AbstractButton && testo.equals(((AbstractButton) x).getText())) return (AbstractButton) x;
			if (x instanceof Container && pulsante((Container) x, testo) != null) return pulsante((Container) x, testo);
		}
		return null;
	}
	/**
	 * Field codes join the eight-character field id to an eight-digit module number, so
	 * RC00100300000001 is field RC001003 of module 1.
	 */
	static String valore(String campo) {return w.controller.getModello().getDichiarazione().prendiValoreCampo(campo);}

	@BeforeAll
	static void avvio() throws Exception {
		// The steps run in this order: test environment, window, model 0, saved data built from
		// the current declaration and record B, its trees, and then the tabs that show them. nodo
		// and entra navigate these trees.
		MainWinUNI10Test.installa();
		edt(() -> {
			w = (MainWinUNI10) MainWinWrapper.makeInstance();
			w.initialize();
			w.controller.changeModello(0, true);
			w.savedData = new zallavo.IDAC.structUnico.SavedDataUnico(w.controller.getDichiarazione(), w.controller.getRecordB());
			w.savedData.initializeTreesAndDataModel();
			w.initializeTabbedWithTrees();
		});
	}

	@Test
	void quadroRCDallIngressoAlForm() throws Exception {
		WizardDialog d = entra(1, nodo(1, 2));
		assertTrue(d.getFlow() instanceof RCFlow10);
		assertNull(passo(d, "1", "", "", "1", ""));
		assertNull(passo(d, null, "20000"));
		assertNull(passo(d, "1"));
		assertNull(passo(d, "1"));
		assertNull(passo(d, "0"));
		// The three rejected day entries trace the rules. 200 + 200 = 400 exceeds 365 in sum, 366
		// exceeds it alone, and an empty pair asks for the number. 365 with an empty second field
		// then passes.
		assertEquals("La somma dei giorni non può essere superiore a 365!", passo(d, "200", "200"));
		assertEquals("Il numero dei giorni non può essere superiore a 365!", passo(d, "366", ""));
		assertEquals("Inserire il numero dei giorni!", passo(d, "", ""));
		assertNull(passo(d, "365", ""));
		assertNull(passo(d, "3000"));
		// An empty array presses the button without touching any field.
		assertNull(passo(d, new String[0]));
		assertTrue(d.getFlow().isConcluso());
		assertEquals("2", valore("RC00100100000001"));
		assertEquals("20000", valore("RC00100300000001"));
		assertEquals("1", valore("RC00100200000001"));
		assertEquals("365", valore("RC01500100000001"));
		assertEquals("1", valore("RC00700100000001"));
		assertEquals("3000", valore("RC00700200000001"));
		// Conferma is sent only after checking that the wizard marked the data modified. The
		// declaration read afterwards still holds the value the wizard wrote.
		edt(() -> {
			assertTrue(w.controller.dataModified);
			w.controller.actionPerformed(new ActionEvent(this, 0, "Conferma"));
		});
		assertEquals("20000", w.controller.getDichiarazione().prendiValoreCampo("RC00100300000001"));
	}

	@Test
	void frontespizioConRappresentante() throws Exception {
		WizardDialog d = entra(0, nodo(0, 0));
		String[] contribuente = {"ROSSI", "MARIO", "RM", "ROMA", "01011980", "M", "mario@", "7", "RM", "ROMA"};
		// All ten values are written, and the error reported is the malformed e-mail. Positions 1
		// and 7 are repaired later, while the nulls keep the earlier values.
		assertEquals("Indirizzo di posta elettronica errato!", passo(d, contribuente));
		assertEquals("Cognome assente!", passo(d, ""));
		assertNull(passo(d, "ROSSI", null, null, null, null, null, "mario@esempio.it"));
		assertNull(passo(d, "1"));
		String[] residenza = {"RM", "ROMA", "", "H501", "VIA ROMA", "1", "", "00100", "01012006", ""};
		assertEquals("La data della variazione non può essere antecedente al 01/01/2007!", passo(d, residenza));
		assertNull(passo(d, null, null, null, null, null, null, null, null, "", "1"));
		assertEquals("02", ((OutputField) d.getFlow().flowSteps[d.getFlow().currentStep].getEditPane().getComponent(3)).getValore());
		String[] erede = {"RSSMRA80A01H501U", null, "01012009", "BIANCHI", "MARIO", "M", "01011980", "ROMA", "RM",
				"RM", "ROMA", "00100", "VIA ROMA 1", "061234", "", "", ""};
		assertEquals("Codice fiscale non coerente con il cognome!", passo(d, erede));
		assertNull(passo(d, null, null, null, "ROSSI"));
		assertNull(passo(d, null, "1"));
		assertEquals("Selezionare una casella!", passo(d, new String[0]));
		// Two fiscal codes in one step are refused. The next call clears the second and fourth
		// fields, which removes both codes.
		assertEquals("Non si può inserire più di un Codice Fiscale!", passo(d, "1", "80012345678", "", "97012345678"));
		assertNull(passo(d, null, "", null, ""));
		assertNull(passo(d, new String[0]));
		assertTrue(d.getFlow().isConcluso());
		// The frontispiece answers end up in record B, read here by field index and trimmed of
		// padding.
		assertEquals("ROSSI", w.controller.getModello().getRecordB().prendiValore(25).trim());
		assertEquals("MARIO@ESEMPIO.IT", w.controller.getModello().getRecordB().prendiValore(31).trim());
		assertEquals("1", w.controller.getModello().getRecordB().prendiValore(80).trim());
		assertEquals("02", w.controller.getModello().getRecordB().prendiValore(182).trim());
		assertEquals("ROSSI", w.controller.getModello().getRecordB().prendiValore(185).trim());
		edt(() -> w.controller.actionPerformed(new ActionEvent(this, 0, "Annulla")));
	}

	@Test
	void quadroRARivalutaEContaIGiorni() throws Exception {
		WizardDialog d = entra(1, (NodeObject) nodo(1, 0).getChildAt(0));
		assertEquals("Inserire il numero dei terreni!", passo(d, "0"));
		assertNull(passo(d, "1", "", ""));
		assertNull(passo(d, new String[0]));
		assertEquals("Data errata, inserire il giorno!", passo(d, "00012009"));
		assertNull(passo(d, "01012009"));
		assertNull(passo(d, "1"));
		assertEquals("Inserire almeno un reddito!", passo(d, "0", ""));
		assertNull(passo(d, "100", "5", ""));
		assertEquals("Dato errato, la percentuale non deve essere maggiore di 100!", passo(d, "150"));
		assertNull(passo(d, "100"));
		assertNull(passo(d, new String[0]));
		assertEquals("Data fine minore della data di inizio!", passo(d, "31122008"));
		assertNull(passo(d, "31122009"));
		assertNull(passo(d, new String[0]));
		assertNull(passo(d, new String[0]));
		assertNull(passo(d, new String[0]));
		assertTrue(d.getFlow().isConcluso());
		// Worked values: 100 entered as dominical income gives 100 × 1.8 = 180. 5 entered as
		// agrarian income gives 5 × 1.7 = 8.5, stored as 8.
		assertEquals("180", valore("RA00100100000001"), "dominicale x 1,8");
		assertEquals("8", valore("RA00100300000001"), "agrario x 1,7, lo ,5 va in basso");
		assertEquals("1", valore("RA00100200000001"));
		assertEquals("365", valore("RA00100400000001"));
		assertEquals("100", valore("RA00100500000001"));
		edt(() -> w.controller.actionPerformed(new ActionEvent(this, 0, "Annulla")));
	}

	@Test
	void quadroRBRivalutaEPrendeIl75PerCentoDelCanone() throws Exception {
		WizardDialog d = entra(1, (NodeObject) nodo(1, 1).getChildAt(0));
		assertTrue(d.getFlow() instanceof FabbrFlow10);
		assertEquals("Inserire il numero dei fabbricati!", passo(d, "0"));
		assertNull(passo(d, "1", "1"));
		assertNull(passo(d, new String[0]));
		assertNull(passo(d, "01012009"));
		// Of the six fields, the empty sixth is the one reported. The next call fills it with the
		// municipality code and keeps the rest.
		assertEquals("Inserire il codice comune!", passo(d, "1000", "", "300", "", "", ""));
		assertNull(passo(d, null, null, null, null, null, "H501"));
		assertNull(passo(d, null, null, null, null, "1"));
		assertNull(passo(d, "100"));
		assertNull(passo(d, new String[0]));
		assertEquals("Inserire il Canone di affitto!", passo(d, "", ""));
		assertNull(passo(d, "1000", "1"));
		assertNull(passo(d, "31122009"));
		// Concatenates the text of the visible components of the current step to check the message
		// shown for an end date of 31122009.
		String[] giorni = {""};
		edt(() -> {for (Component c : d.getFlow().flowSteps[d.getFlow().currentStep].getEditPane().getComponents()) if (c.isVisible()) giorni[0] += TracciatoUNI10Test.testo(c);});
		assertTrue(giorni[0].contains("La situazione e' durata fino alla fine dell'anno"), giorni[0]);
		assertNull(passo(d, new String[0]));
		assertNull(passo(d, new String[0]));
		assertNull(passo(d, new String[0]));
		assertTrue(d.getFlow().isConcluso());
		// Worked values: a rendita of 1000 + 5% = 1050, and 75% of a rent of 1000 = 750.
		assertEquals("1050", valore("RB00100100000001"), "rendita + 5%");
		assertEquals("03", valore("RB00100200000001"));
		assertEquals("365", valore("RB00100300000001"));
		assertEquals("750", valore("RB00100500000001"), "75% del canone");
		assertEquals("H501", valore("RB00100900000001"));
		assertEquals("300", valore("RB00101000000001"));
		edt(() -> {
			assertEquals("H501", w.container.getDataField("RB001009").getValore(), "il form mostra il codice comune");
			w.controller.actionPerformed(new ActionEvent(this, 0, "Annulla"));
		});
	}

	@Test
	void quadroRPSpeseMediche() throws Exception {
		WizardDialog d = entra(1, (NodeObject) nodo(1, 5).getChildAt(0));
		assertTrue(d.getFlow() instanceof OneriFlow10);
		// Their messages are ignored because passo runs no check for OneriFlow10 steps.
		for (String r : new String[] {"1", "1", "0", "1500", "1500", "0", ""}) passo(d, r);
		assertTrue(d.getFlow().isConcluso());
		assertEquals("1500", valore("MP00100100000001"), "spese esenti");
		assertEquals("1500", valore("MP00100200000001"), "totale delle spese sostenute");
		edt(() -> w.controller.actionPerformed(new ActionEvent(this, 0, "Annulla")));
	}

	@Test
	void calcolatoreEF5() throws Exception {
		// r collects, in order: the calculator total in the model, the form field after OK, and
		// the F5 results for the RB and RA fields.
		String[] r = new String[4];
		DataField[] rendita = {null};
		edt(() -> {
			w.getOptionItems()[App.OPT_ITEM_WIZ_ASK].setSelected(false);
			w.controller.setCurrentTree(w.savedData.getTreeType(1));
			w.controller.setCurrentNode((NodeObject) nodo(1, 5).getChildAt(0));
			w.controller.opApriNodo();
			CalcDialog c = new CalcDialog("Calcolo Spese Sanitarie", "MP001002", 50);
			// ++k runs before the multiplication, so the first three right-aligned fields get 100,
			// 200 and 300, giving a total of 600.
			int k = 0;
			for (Component x : c.panFileld.getComponents())
				if (x instanceof FilterInputField && ((FilterInputField) x).getHorizontalAlignment() == FilterInputField.RIGHT && k < 3)
					((FilterInputField) x).setValore(String.valueOf(100 * ++k));
			c.bTotale.doClick();
			r[0] = valore("MP00100200000001");
			c.getMainOperationButton().doClick();
			r[1] = w.container.getDataField("MP001002").getValore();
			w.controller.actionPerformed(new ActionEvent(this, 0, "Annulla"));
			w.controller.setCurrentNode((NodeObject) nodo(1, 1).getChildAt(0));
			w.controller.opApriNodo();
			// The field is handed out through rendita because f5 must run on the test thread, not
			// inside edt: it waits for the dialog that the key press opens.
			rendita[0] = w.container.getDataField("RB001001");
			rendita[0].setValore("1000");
		});
		r[2] = f5(rendita[0]);
		edt(() -> {
			w.controller.setCurrentNode((NodeObject) nodo(1, 0).getChildAt(0));
			w.controller.opApriNodo();
			rendita[0] = w.container.getDataField("RA001003");
			rendita[0].setValore("1000");
		});
		r[3] = f5(rendita[0]);
		// Expected values: 100 + 200 + 300 = 600 twice, 1000 × 1.05 = 1050 for the building, and
		// 1000 × 1.7 = 1700 for the agrarian income.
		assertArrayEquals(new String[] {"600", "600", "1050", "1700"}, r, "Totale, OK nel form, F5 sulla rendita del fabbricato e sul reddito agrario");
	}
	/** F5 dalla tastiera sul campo, OK nella finestra della rivalutazione; il valore del campo, chiuso il form. */
	static String f5(DataField campo) throws Exception {
		// Builds a key-pressed F5 event with the field as source and delivers it straight to the
		// field's key listeners.
		KeyEvent f5 = new KeyEvent((Component) campo, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED);
		// invokeLater queues the delivery without waiting, so the test thread goes on to wait for
		// GroundBuildingDialog while the listener opens it.
		SwingUtilities.invokeLater(() -> {for (KeyListener k : ((Component) campo).getKeyListeners()) k.keyPressed(f5);});
		GroundBuildingDialog g = attendi(GroundBuildingDialog.class);
		String[] v = {null};
		edt(() -> {
			assertTrue(g.getHeight() > 40, "la finestra di F5 si vede");
			g.getMainOperationButton().doClick();
			// The value is read before Annulla closes the form that holds the field.
			v[0] = campo.getValore();
			w.controller.actionPerformed(new ActionEvent(w, 0, "Annulla"));
		});
		return v[0];
	}

	@Test
	void nuovoModuloIvaConIQuadriScelti() throws Exception {
		JTree iva = w.savedData.getTreeType(2);
		NodeObject radice = TreeFactory.getTreeRoot(iva), modulo1 = (NodeObject) radice.getChildAt(0);
		edt(() -> {
			// The second section of the first module and then the root are discarded. Restoring
			// the root brings back only the root, and the section stays grey.
			w.controller.setCurrentTree(iva);
			w.controller.setCurrentTab(2);
			((NodeObject) modulo1.getChildAt(1)).discard(false);
			radice.discard(false);
			w.controller.setCurrentNode(radice);
			w.controller.opRestoreNode();
		});
		assertFalse(radice.getState().isGhost());
		assertTrue(((NodeObject) modulo1.getChildAt(1)).getState().isGhost(), "la radice ripristinata lascia grigi i quadri non scelti");
		// invokeLater is used rather than edt because the command opens NewStructDialog, and the
		// test thread must be free to find it.
		SwingUtilities.invokeLater(() -> {
			w.controller.setCurrentNode(modulo1);
			w.controller.actionPerformed(new ActionEvent(this, 0, "Nuovo Modulo"));
		});
		NewStructDialog d = attendi(NewStructDialog.class);
		edt(() -> {
			boolean primo = true;
			// Every component of the central panel is taken as a checkbox, and only the first is
			// ticked.
			for (Component c : d.getCentralPanel().getComponents()) {
				((JCheckBox) c).setSelected(primo);
				primo = false;
			}
			d.getMainOperationButton().doClick();
		});
		NodeObject[] modulo2 = {null};
		edt(() -> modulo2[0] = (NodeObject) radice.getChildAt(1));
		String stati = "";
		// One character per section of the new module, in tree order: + for an active section, -
		// for a grey one.
		for (int i = 0; i < modulo2[0].getChildCount(); i++) stati += ((NodeObject) modulo2[0].getChildAt(i)).getState().isGhost() ? "-" : "+";
		assertEquals(3, radice.getChildCount(), "il modulo nuovo sta prima del VL");
		assertEquals("++------", stati, "VA sempre, VC scelto, gli altri grigi");
	}
}
