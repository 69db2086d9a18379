/*
 * Tests the wizard for sending telematic files, and the update commands, against an HttpServer on
 * the loopback interface. Methods run in @Order sequence because they share the window, the
 * prepared files and the message lists. avvio skips the class when headless and starts the server.
 * The server serves bytes from remoti by path and returns 404 when a path is absent. avvio copies
 * UNI10.ini with both address keys pointed at the server, starts TracciatoUNI10Test's answer-no
 * thread and creates a declaration. It also writes one dummy declaration file and two F24 files
 * that differ only in the bank-details flag.
 */
package zallavo.IDAC.guiUNI;

import static org.junit.jupiter.api.Assertions.*;
import static zallavo.IDAC.guiUNI.MainWinUNI10Test.edt;
import static zallavo.IDAC.guiUNI.MainWinUNI10Test.trova;
import static zallavo.IDAC.guiUNI.TracciatoUNI10Test.testo;

import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.sun.net.httpserver.HttpServer;

import talvalix.BQJBP900.utility.Costanti;
import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.MainWinWrapper;
import zallavo.IDAC.struct.ProfiloIntermediario;
import zallavo.IDAC.structUNI.FactoryUNI10;
import zallavo.IDAC.swingset.FilterInputField;
import zallavo.IDAC.swingset.RadioPanel;
import zallavo.IDAC.swingset.SingleRadioButton;
import zallavo.IDAC.wizard.WizardDialog;

/** Invio dei file telematici (FileInternetFlow con il componente File Internet sostituto) e aggiornamenti da un server locale. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class InvioFileTest {
	static final String CF = "RSSMRA80A01H501U";
	static MainWinUNI10 w;
	static File home, upf, f24Addebito, f24Zero;
	static HttpServer server;
	/**
	 * Volatile because the answer-no thread reads it through the supplier; ferma sets it false to
	 * stop that thread.
	 */
	static volatile boolean attivo = true;
	/**
	 * Maps a request path, without its leading slash, to the bytes returned. Tests fill it before
	 * issuing an update command.
	 */
	static final Map<String, byte[]> remoti = new HashMap<String, byte[]>();
	/** Titolo e testo dei messaggi; a ogni domanda si risponde no (come il thread di TracciatoUNI10Test, che puo' arrivare prima) fino alla fine della classe. */
	static final List<String> messaggi = Collections.synchronizedList(new ArrayList<String>());

	@BeforeAll
	static void avvio() throws Exception {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		// Port 0 lets the system choose a free port, which is read back with getAddress when the
		// URL is built.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", x -> {
			byte[] b = remoti.get(x.getRequestURI().getPath().substring(1));
			// A length of -1 sends a 404 with no body; otherwise the body length is declared
			// before it is written.
			x.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
			if (b != null) x.getResponseBody().write(b);
			x.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/", ini;
		home = Files.createTempDirectory("invio").toFile();
		new File(home, "UNI10").mkdirs();
		try (InputStream in = InvioFileTest.class.getResourceAsStream("/UNI10/UNI10.ini")) {ini = new String(in.readAllBytes());}
		// ".*" matches to the end of the line, so only the values of the two keys change and the
		// rest of the file is kept.
		Files.writeString(new File(home, "UNI10/UNI10.ini").toPath(), ini.replaceAll("INDIRIZZO_IP_SCARICO=.*", "INDIRIZZO_IP_SCARICO=" + url)
				.replaceAll("INDIRIZZO_INVIO=.*", "INDIRIZZO_INVIO=" + url + "invio/"));
		System.setProperty("unico.home", home.getPath());
		MainWinWrapper.setFactory(new FactoryUNI10());
		App.init(MainWinWrapper.getInitFileName());
		TracciatoUNI10Test.rispondiNo(messaggi, () -> attivo, 20);
		w = TracciatoUNI10Test.nuovaDichiarazione(CF);
		upf = new File(home, "arc/" + CF + "_UNI10.upf");
		f24Addebito = new File(home, "F24/" + CF + "_UNI10_G.F24");
		f24Zero = new File(home, "F24/" + CF + "_UNI10_N.F24");
		upf.getParentFile().mkdirs();
		f24Addebito.getParentFile().mkdirs();
		Files.writeString(upf.toPath(), "dichiarazione");
		// il flag delle coordinate bancarie del record A (posizione 1673): '0' chiede l'addebito
		Files.writeString(f24Addebito.toPath(), "A" + " ".repeat(1672) + "0");
		// f24Zero carries '1' in the same position, so it needs no bank details. inviaFileDalMenu
		// checks this by its absence from the summary.
		Files.writeString(f24Zero.toPath(), "A" + " ".repeat(1672) + "1");
	}
	@AfterAll
	static void ferma() {
		attivo = false;
		if (server != null) server.stop(0);
	}

	/** Il messaggio mostrato dal comando, annotato da questo test o da TracciatoUNI10Test. */
	static String comando(String c) throws Exception {
		List<String> altri = TracciatoUNI10Test.messaggi;
		// Both list sizes are noted before the command is queued, so any message that arrives
		// afterwards, from either responder, counts as the result.
		int a = messaggi.size(), b = altri.size();
		SwingUtilities.invokeLater(() -> w.actionPerformed(new ActionEvent(w, 0, c)));
		// Waits up to 100 × 50 ms, five seconds. This list is preferred over TracciatoUNI10Test's,
		// and "" means no message came.
		for (int i = 0; i < 100 && messaggi.size() == a && altri.size() == b; i++) Thread.sleep(50);
		return messaggi.size() > a ? messaggi.get(a) : altri.size() > b ? altri.get(b) : "";
	}
	static void sullEdt(MainWinUNI10Test.Passo p) throws Exception {
		// Runs in place when already on the event thread, as inside
		// passiSecondoFileFornitoreEVersione, because invokeAndWait cannot be called from that
		// thread.
		if (SwingUtilities.isEventDispatchThread()) p.esegui();
		else edt(p);
	}
	static void avanti(WizardDialog d) throws Exception {
		sullEdt(() -> trova(d.getContentPane(), AbstractButton.class, d.getFlow().flowSteps[d.getFlow().currentStep].getNextSteps()[0] < 0 ? "Fine" : "Avanti >").doClick());
	}
	static String passo(WizardDialog d) {return d.getFlow().flowSteps[d.getFlow().currentStep].getTitle();}
	/** Il PIN e, se indicati, i soli file scelti nel passo del PIN. */
	static void pin(WizardDialog d, String pin, File... scelti) throws Exception {
		sullEdt(() -> {
			Container pane = d.getFlow().flowSteps[d.getFlow().currentStep].getEditPane();
			trova(pane, JPasswordField.class, null).setText(pin);
			// With no files given, the loop is empty and the current file choice is kept.
			for (java.awt.Component c : scelti.length == 0 ? new java.awt.Component[0] : pane.getComponents())
				if (c instanceof SingleRadioButton) {
					boolean si = false;
					for (File f : scelti) {
						((SingleRadioButton) c).setValore(f.getPath());
						si |= ((SingleRadioButton) c).isSelected();
					}
					((SingleRadioButton) c).setSelected(si);
				}
		});
	}

	@Test @Order(1)
	void inviaFileDalMenu() throws Exception {
		SwingUtilities.invokeLater(() -> w.actionPerformed(new ActionEvent(w, 0, "AttivaFileInternet")));
		WizardDialog[] d = {null};
		// Waits up to ten seconds for a showing wizard with this exact title.
		for (int i = 0; i < 100 && d[0] == null; i++) {
			Thread.sleep(100);
			for (Window x : Window.getWindows())
				if (x instanceof WizardDialog && x.isShowing() && ((WizardDialog) x).getTitle().equals("Procedura di Invio File Telematici")) d[0] = (WizardDialog) x;
		}
		WizardDialog wd = d[0];
		assertNotNull(wd, messaggi.toString());
		avanti(wd);
		assertEquals("PIN code e file", passo(wd));
		assertTrue(testo(wd.getContentPane()).contains(upf.getPath()) && testo(wd.getContentPane()).contains(f24Zero.getPath()));
		// A five-character PIN is refused while upf and f24Addebito are chosen. The second call
		// changes only the PIN, so the choice is kept.
		pin(wd, "12345", upf, f24Addebito);
		avanti(wd);
		assertEquals("PIN code e file", passo(wd));
		assertTrue(testo(wd.getContentPane()).contains("Il PIN code deve essere di 10 caratteri"), testo(wd.getContentPane()));
		pin(wd, "A1B2C3D4E5");
		avanti(wd);
		assertEquals("Coordinate bancarie", passo(wd));
		String[] banca = {"3069", "05020", "X", "000012345678"};
		List<FilterInputField> campi = new ArrayList<FilterInputField>();
		edt(() -> {
			for (java.awt.Component c : wd.getFlow().flowSteps[wd.getFlow().currentStep].getEditPane().getComponents())
				if (c instanceof FilterInputField) campi.add((FilterInputField) c);
			// The first four filter fields take the bank values. The four-character first value is
			// refused, and 03069 passes.
			for (int i = 0; i < 4; i++) campi.get(i).setValore(banca[i]);
		});
		avanti(wd);
		assertTrue(testo(wd.getContentPane()).contains("ABI deve essere di 5 caratteri"));
		edt(() -> campi.get(0).setValore("03069"));
		avanti(wd);
		assertEquals("Conferma coordinate", passo(wd));
		assertTrue(testo(wd.getContentPane()).contains("03069 05020 X 000012345678 "), testo(wd.getContentPane()));
		avanti(wd);
		assertEquals("Riepilogo", passo(wd));
		String log = testo(wd.getContentPane());
		assertTrue(log.contains("File " + upf.getPath() + " (D1) pronto per l'invio") && log.contains("File " + f24Addebito.getPath() + " (V1) pronto per l'invio"), log);
		assertFalse(log.contains(f24Zero.getPath()));
		// Sending leaves a .ccf file beside each chosen file, the one for upf holding its content.
		// f24Zero was not chosen, so it gets none.
		assertEquals("dichiarazione", Files.readString(new File(upf + ".ccf").toPath()));
		assertTrue(new File(f24Addebito + ".ccf").isFile() && !new File(f24Zero + ".ccf").exists());
		edt(() -> trova(wd.getContentPane(), AbstractButton.class, "Salva Messaggio Autentica").doClick());
		// The save button writes logAutentica.wri into the home directory, starting with the same
		// ready lines as the summary.
		String wri = Files.readString(new File(home, "logAutentica.wri").toPath());
		assertTrue(wri.startsWith("File " + upf.getPath() + " (D1) pronto per l'invio") && wri.contains(f24Addebito.getPath() + " (V1) pronto"), wri);
		avanti(wd);
		assertEquals("Fine", passo(wd));
		avanti(wd);
		assertFalse(wd.isShowing());
		assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/invio/", System.getProperty("fileinternet.url"));
	}

	/** Senza addebito niente coordinate; con la chiave ufficio (13) niente passi bancari; senza File Internet adatto solo le informazioni. */
	@Test @Order(2)
	void passiSecondoFileFornitoreEVersione() throws Exception {
		// The whole test runs on the event thread, so avanti and pin run in place through sullEdt.
		edt(() -> {
			// Only f24Zero is chosen, so no bank step appears and the summary follows the PIN
			// step.
			WizardDialog d = flusso(true, 1);
			avanti(d);
			pin(d, "A1B2C3D4E5", f24Zero);
			avanti(d);
			assertEquals("Riepilogo", passo(d));
			assertTrue(testo(d.getContentPane()).contains(f24Zero.getPath() + " (V1) pronto"));

			((ProfiloIntermediario) w.getPersistentDataAt(1)).tipoFornitore = "13";
			// With supplier type 13, the flow has four steps and asks for an office key before the
			// summary.
			d = flusso(true, 13);
			assertEquals(4, d.getFlow().flowSteps.length);
			avanti(d);
			pin(d, "A1B2C3D4E5", upf);
			avanti(d);
			assertTrue(testo(d.getContentPane()).contains("Inserire la chiave ufficio."));
			trova(d.getFlow().flowSteps[1].getEditPane(), FilterInputField.class, null).setValore("UFFICIO1");
			avanti(d);
			assertEquals("Riepilogo", passo(d));
			((ProfiloIntermediario) w.getPersistentDataAt(1)).tipoFornitore = "01";

			d = flusso(false, 1);
			avanti(d);
			assertEquals("Informazioni sui Plug-in", passo(d));
			assertTrue(testo(d.getContentPane()).contains("utilizzare l'applicazione File Internet"));
		});
	}
	static WizardDialog flusso(boolean verCorretta, int tipoFornitore) {
		// initializeFlow builds the steps before WizardDialog is given the flow.
		FileInternetFlow f = new FileInternetFlow(true, verCorretta, tipoFornitore);
		f.initializeFlow();
		return new WizardDialog(w, "Invio", f);
	}

	@Test @Order(3)
	void aggiornamentiDalServerLocale() throws Exception {
		// The server answers version 1.1.0 so the program reports a newer release. Serving
		// App.VERSIONE itself then reports that no update is needed.
		remoti.put("verUNI10.txt", "1.1.0".getBytes());
		String m = comando("UpGrade");
		assertTrue(m.contains("disponibile la versione 1.1.0"), m);
		remoti.put("verUNI10.txt", App.VERSIONE.getBytes());
		assertTrue((m = comando("UpGrade")).contains("non ha bisogno di essere aggiornata"), m);
		remoti.put("verF24daUNI10.txt", Costanti.ApplVERS.getBytes());
		assertTrue((m = comando("UpGradeF24")).contains("non ha bisogno di essere aggiornata"), m);
		// An older F24 version triggers the close-and-update question. The answer-no thread
		// declines it, so the window stays displayable.
		remoti.put("verF24daUNI10.txt", "010005".getBytes());
		// la risposta no lascia aperto il programma (si' avvia UpdateFrameF24, provato in UpdateFrameF24Test)
		assertTrue((m = comando("UpGradeF24")).contains("verrà chiusa per poter essere aggiornata. Continuare?"), m);
		assertTrue(w.isDisplayable());
		String indirizzo = App.INDIRIZZO_IP_SCARICO;
		// The socket takes a free port and is closed at the end of the block, leaving an address
		// nobody listens on for the network-error checks.
		try (ServerSocket chiuso = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			App.INDIRIZZO_IP_SCARICO = "http://127.0.0.1:" + chiuso.getLocalPort() + "/";
		}
		try {
			assertTrue((m = comando("UpGrade")).contains("Impossibile accedere alla rete"), m);
			assertTrue((m = comando("UpGradeF24")).contains("Impossibile accedere alla rete"), m);
		} finally {
			// The address is restored even if an assertion fails, so the last check still reaches
			// the test server.
			App.INDIRIZZO_IP_SCARICO = indirizzo;
		}
		assertTrue((m = comando("VersioneF24")).contains("Risulta installato: F24 da UNICO"), m);
	}
}
