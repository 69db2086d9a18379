/*
 * Exercises AutoUpgrade against an HttpServer on the loopback interface that serves the bytes
 * stored in the map `file`, keyed by request path. Each test puts the version text files and
 * update zips into that map before calling check(), which compares the remote version, or go(),
 * which downloads and unpacks the zip into a directory. A fresh server is started before every
 * test and stopped afterwards, and the static App.proxy flag is reset at that point. The proxy
 * test starts a second server that demands Basic credentials and forwards requests, with settings
 * loaded from an ini file through App.init.
 */
package talvalix.BQJBP900.utility;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import zallavo.IDAC.struct.App;

/** Aggiornamento del plug-in F24 da un server di aggiornamento locale, diretto o tramite proxy. */
class AutoUpgradeTest {
	/**
	 * JUnit supplies a new empty directory for each test and removes it afterwards.
	 */
	@TempDir File dir;
	HttpServer server;
	String url;
	/**
	 * Maps a path to its response body; a path that is not present answers 404.
	 */
	final Map<String, byte[]> file = new HashMap<String, byte[]>();

	static HttpServer avvia(com.sun.net.httpserver.HttpHandler h) throws IOException {
		// Port 0 lets the system pick a free port, so tests do not clash with each other.
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		s.createContext("/", h);
		s.start();
		return s;
	}
	static void rispondi(HttpExchange x, int stato, byte[] b) throws IOException {
		// A length of -1 tells HttpServer there is no body, as with the 404 and 407 replies.
		x.sendResponseHeaders(stato, b == null ? -1 : b.length);
		if (b != null) x.getResponseBody().write(b);
		x.close();
	}
	/**
	 * The arguments alternate entry name and entry text, so the array must have an even length.
	 */
	static byte[] zip(String... nomeTesto) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(b)) {
			for (int i = 0; i < nomeTesto.length; i += 2) {
				z.putNextEntry(new ZipEntry(nomeTesto[i]));
				z.write(nomeTesto[i + 1].getBytes());
			}
		}
		return b.toByteArray();
	}

	@BeforeEach
	void serverAggiornamenti() throws IOException {
		server = avvia(x -> {
			// The leading "/" is stripped, so "/verF24daUNI2010.txt" looks up the key
			// "verF24daUNI2010.txt".
			byte[] b = file.get(x.getRequestURI().getPath().substring(1));
			rispondi(x, b == null ? 404 : 200, b);
		});
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}
	@AfterEach
	void ferma() {
		server.stop(0);
		// App.init in the proxy test can turn on this static flag, and resetting it keeps later
		// tests on direct connections.
		App.proxy = false;
	}

	@Test
	void versioneNuovaScaricataEScompattata() throws IOException {
		// The remote version "010005" is taken as newer than the installed one, so check() returns
		// true.
		file.put("verF24daUNI2010.txt", "010005".getBytes());
		file.put("aggF24daUNI2010.zip", zip("lib/F24.txt", "plug-in 1.0.5", "F24Prog/Resources/note.txt", "note"));
		new File(dir, "lib").mkdirs();
		// An older copy is placed in the install directory to prove that go() overwrites existing
		// files.
		Files.write(new File(dir, "lib/F24.txt").toPath(), "plug-in 1.0.4".getBytes());

		assertTrue(new AutoUpgrade("2010", url).check());
		new AutoUpgrade("2010", url, dir.getPath()).go();
		assertEquals("plug-in 1.0.5", new String(Files.readAllBytes(new File(dir, "lib/F24.txt").toPath())));
		assertEquals("note", new String(Files.readAllBytes(new File(dir, "F24Prog/Resources/note.txt").toPath())));
		// The downloaded archive must not be left behind as temp.zip after unpacking.
		assertFalse(new File(dir, "temp.zip").exists());
	}

	@Test
	void versioneUgualeOVecchiaEZipFuoriCartella() throws IOException {
		file.put("verF24daUNI2010.txt", Costanti.ApplVERS.getBytes());
		file.put("verF24daUNI2009.txt", "010003".getBytes());
		assertFalse(new AutoUpgrade("2010", url).check());
		assertFalse(new AutoUpgrade("2009", url).check());
		// There is no 2011 version file, so the server answers 404 and check() must throw.
		assertThrows(IOException.class, () -> new AutoUpgrade("2011", url).check());

		// An entry with "../" would resolve outside inst, so go() must fail before writing
		// anything in the parent directory.
		file.put("aggF24daUNI2010.zip", zip("../fuori.txt", "x"));
		File inst = new File(dir, "inst");
		inst.mkdirs();
		assertThrows(IOException.class, () -> new AutoUpgrade("2010", url, inst.getPath()).go());
		assertFalse(new File(dir, "fuori.txt").exists());
	}

	/** Il file di versione chiuso da un a capo vale la versione che contiene. */
	@Test
	void versioneConACapoFinale() throws IOException {
		file.put("verF24daUNI2010.txt", (Costanti.ApplVERS + "\n").getBytes());
		assertFalse(new AutoUpgrade("2010", url).check());
		file.put("verF24daUNI2010.txt", "010005\n".getBytes());
		assertTrue(new AutoUpgrade("2010", url).check());
	}

	/** Con il proxy nelle impostazioni la richiesta passa dal proxy, che chiede le credenziali. */
	@Test
	void proxyDalleImpostazioni() throws Exception {
		List<String> visti = new ArrayList<String>();
		// Acts as the proxy. Without a Proxy-Authorization header it answers 407 with a Basic
		// challenge, so the client must retry with credentials. Requests that carry credentials
		// are recorded and forwarded with NO_PROXY so they do not loop.
		HttpServer proxy = avvia(x -> {
			String cred = x.getRequestHeaders().getFirst("Proxy-Authorization");
			if (cred == null) {
				x.getResponseHeaders().add("Proxy-Authenticate", "Basic realm=\"proxy\"");
				rispondi(x, 407, null);
				return;
			}
			visti.add(x.getRequestURI() + " " + cred);
			// A request sent through a proxy carries the absolute URL, so the request URI can be
			// opened directly.
			try (InputStream in = x.getRequestURI().toURL().openConnection(java.net.Proxy.NO_PROXY).getInputStream()) {
				rispondi(x, 200, in.readAllBytes());
			}
		});
		File home = new File(dir, "home");
		new File(home, "UNI10").mkdirs();
		String ini;
		try (InputStream in = getClass().getResourceAsStream("/UNI10/UNI10.ini")) {ini = new String(in.readAllBytes());}
		// The ini template from the classpath is edited to enable the proxy with this server's
		// port and a user and password.
		ini = ini.replace("PROXY=0", "PROXY=1").replace("PROXY_SERVER=", "PROXY_SERVER=127.0.0.1")
				.replace("PROXY_PORTA=", "PROXY_PORTA=" + proxy.getAddress().getPort())
				.replace("PROXY_UTENTE=", "PROXY_UTENTE=mario").replace("PROXY_PASSWORD=", "PROXY_PASSWORD=segreta");
		Files.write(new File(home, "UNI10/UNI10.ini").toPath(), ini.getBytes());
		String casa = System.getProperty("unico.home");
		// App reads its settings relative to this property, which is restored in the finally
		// block.
		System.setProperty("unico.home", home.getPath());
		// il JDK non passa dal proxy per gli indirizzi locali, a meno che nonProxyHosts non li escluda
		System.setProperty("http.nonProxyHosts", "");
		try {
			App.init("UNI10" + File.separator + "UNI10.ini");
			file.put("verF24daUNI2010.txt", "010005".getBytes());
			assertTrue(new AutoUpgrade("2010", url).check());
			// Exactly one request passed through the proxy, carrying the Basic credential built
			// from the ini user and password.
			assertEquals(List.of(url + "verF24daUNI2010.txt Basic bWFyaW86c2VncmV0YQ=="), visti);

			App.proxy = false;
			// With the flag off the check goes straight to the server, so the proxy records
			// nothing more.
			assertTrue(new AutoUpgrade("2010", url).check());
			assertEquals(1, visti.size());
		} finally {
			proxy.stop(0);
			System.clearProperty("http.nonProxyHosts");
			if (casa == null) System.clearProperty("unico.home");
			else System.setProperty("unico.home", casa);
		}
	}
}
