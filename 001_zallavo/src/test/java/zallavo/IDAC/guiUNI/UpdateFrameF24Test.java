/*
 * Tests the F24 plug-in update window end to end against a local HTTP server on the loopback
 * address. Each test zeroes the static progress counters in AutoUpgrade, opens the window through
 * its main method and clicks Ok on the event thread. It then waits for the outcome through the
 * label text, the buttons and the progress bar, and checks that no thread of the window's nested
 * classes is left running. The finally blocks push the progress value past 100, stop the server
 * and dispose the window, so later tests start from a clean state.
 */
package zallavo.IDAC.guiUNI;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JButton;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import talvalix.BQJBP900.utility.AutoUpgrade;
import zallavo.IDAC.swingset.LabelComponent;

/** La finestra di aggiornamento del plug-in F24: Ok scarica e installa, poi invita a riavviare. */
class UpdateFrameF24Test {
	/**
	 * Fresh directory per test, passed to main as its third argument; the downloaded archive is
	 * expected to be extracted under it.
	 */
	@TempDir File dir;

	/** Contatori statici di AutoUpgrade, che nessuno azzera tra un go() e l'altro della stessa JVM. */
	static void avanzamento(int count, int perc) throws Exception {
		// Both fields are private statics, so they are set through reflection on a null instance.
		for (String n : new String[] {"count", "perc"}) {
			Field f = AutoUpgrade.class.getDeclaredField(n);
			f.setAccessible(true);
			f.setInt(null, n.equals("count") ? count : perc);
		}
	}
	/** La finestra aperta dal main sull'indirizzo dato. */
	UpdateFrameF24 apri(String url) {
		// The three arguments are the year, the base URL and the install directory.
		UpdateFrameF24.main(new String[] {"2010", url, dir.getPath()});
		UpdateFrameF24 f = null;
		// When several update windows are visible, the last one in getFrames order is returned;
		// null when none is visible.
		for (Frame x : Frame.getFrames()) if (x instanceof UpdateFrameF24 && x.isVisible()) f = (UpdateFrameF24) x;
		return f;
	}
	/** Vero finche' gira un thread della finestra (avanzamento o aggiornamento), atteso fino a 5 secondi. */
	static boolean threadAttivi() throws InterruptedException {
		// The sleep sits in the update clause, so the first scan runs at once; 50 scans 100 ms
		// apart give about 5 seconds.
		for (int i = 0; i < 50; i++, Thread.sleep(100)) {
			boolean attivo = false;
			for (StackTraceElement[] s : Thread.getAllStackTraces().values())
				for (StackTraceElement e : s) attivo |= e.getClassName().startsWith(UpdateFrameF24.class.getName() + "$");
			if (!attivo) return false;
		}
		return true;
	}

	@Test
	void okScaricaInstallaEChiede() throws Exception {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(b)) {
			z.putNextEntry(new ZipEntry("lib/F24.txt"));
			// 5000 zero bytes, so the extracted file length checked below identifies this entry.
			z.write(new byte[5000]);
		}
		// Port 0 lets the system choose a free port, read back through getAddress; a backlog of 0
		// means the system default.
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// The window is expected to request this name under the base URL, built from the year 2010
		// passed to main.
		s.createContext("/aggF24daUNI2010.zip", x -> {
			// The length must be sent before the body is written.
			x.sendResponseHeaders(200, b.size());
			x.getResponseBody().write(b.toByteArray());
			x.close();
		});
		s.start();
		avanzamento(0, 0);
		UpdateFrameF24 f = apri("http://127.0.0.1:" + s.getAddress().getPort() + "/");
		JButton ok = MainWinUNI10Test.trova(f.getContentPane(), JButton.class, "Ok");
		// invokeAndWait returns once the click handler ends, not when the download does, so the
		// outcome is polled below.
		SwingUtilities.invokeAndWait(ok::doClick);
		JButton chiudi = MainWinUNI10Test.trova(f.getContentPane(), JButton.class, "Chiudi");
		LabelComponent mess = MainWinUNI10Test.trova(f.getContentPane(), LabelComponent.class, null);
		// Up to 100 rounds of 100 ms, about 10 seconds; the Chiudi button may not exist yet, so it
		// is looked up again until found.
		for (int i = 0; i < 100 && !(chiudi != null && chiudi.isEnabled() && mess.getText().contains("riavviata")); i++) {
			Thread.sleep(100);
			if (chiudi == null) chiudi = MainWinUNI10Test.trova(f.getContentPane(), JButton.class, "Chiudi");
		}
		try {
			assertTrue(mess.getText().contains("deve essere riavviata"), mess.getText());
			assertTrue(chiudi.isEnabled() && !ok.isEnabled());
			// A completed update leaves the progress bar at 100.
			assertEquals(100, MainWinUNI10Test.trova(f.getContentPane(), JProgressBar.class, null).getValue());
			assertEquals(5000, new File(dir, "lib/F24.txt").length());
			assertFalse(threadAttivi(), "il thread che segue l'avanzamento finisce con l'aggiornamento");
		} finally {
			// un thread rimasto a girare si ferma comunque, per non pesare sugli altri test
			avanzamento(0, 101);
			s.stop(0);
			f.dispose();
		}
	}

	/** Un aggiornamento non riuscito ferma anche il thread dell'avanzamento; la chiusura dalla barra del titolo libera la finestra. */
	@Test
	void nonRiuscitoEChiusura() throws Exception {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless());
		// No context is registered, so the server answers every request with 404 and the download
		// fails.
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		s.start();
		avanzamento(0, 0);
		UpdateFrameF24 f = apri("http://127.0.0.1:" + s.getAddress().getPort() + "/");
		try {
			SwingUtilities.invokeAndWait(MainWinUNI10Test.trova(f.getContentPane(), JButton.class, "Ok")::doClick);
			assertFalse(threadAttivi(), "il thread che segue l'avanzamento finisce anche senza il file");
			assertTrue(MainWinUNI10Test.trova(f.getContentPane(), LabelComponent.class, null).getText().contains("non è riuscita"));
			// Dispatched on the event thread like a title-bar close; afterwards the frame must no
			// longer be displayable, that is, it has been disposed.
			SwingUtilities.invokeAndWait(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
			assertFalse(f.isDisplayable());
		} finally {
			avanzamento(0, 101);
			s.stop(0);
			f.dispose();
		}
	}
}
