/*
 * Keeps program-wide state in static fields: installation paths and product settings read once by
 * init from a properties file, the current main window, from which the controller and current node
 * are reached, and the add-on install state. init must run before the paths or arrays are used,
 * since they start empty or null; getWindow, getController and getCurrentNode return null until
 * setWindow is called. copyFile is a small helper that overwrites its target.
 */
package zallavo.IDAC.struct;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import zallavo.IDAC.gui.MainWin;
import zallavo.IDAC.gui.NodeObject;
import zallavo.IDAC.resources.LoadGenericResources;

/**
 * Registro globale del programma: finestra e controller correnti e le impostazioni del prodotto,
 * lette dal file di inizializzazione (chiave=valore; i valori di piu' modelli separati da '|').
 * La cartella di installazione e' la cartella corrente, o la proprieta' di sistema "unico.home".
 */
public final class App {
	public static String separator = File.separator;
	/**
	 * Empty until init fills them; keys missing from the file without a default become null rather
	 * than staying empty.
	 */
	public static String ABSOLUTE_PATH = "", PATH = "", ARC_DIR = "", ANNO = "", CODICE = "", DIR = "", TITLE = "",
			VERSIONE = "", INDIRIZZO_IP_SCARICO = "", WEB_RESOURCES = "";
	public static long DATE;
	/**
	 * Filled by init with one entry per '|'-separated value; Controller indexes QUADRI_DIR,
	 * SUBTITLE and TIPO_DOCUMENTO with Controller.selectedModello.
	 */
	public static String[] HELP_DIR, QUADRI_DIR, SUBTITLE, TIPO_DOCUMENTO, TOP_QUADRO, TREE_DIR, VER_EN, VER_FI;
	public static boolean[] isModUnico;
	public static boolean importEnabled, profiloEnabled, proxy;
	public static String proxyServer = "", portServer = "", userServer = "", pswServer = "";
	/**
	 * Index into the main window's option items; Controller.avviaWizard checks this item before
	 * offering the assisted fill-in.
	 */
	public static int OPT_ITEM_WIZ_ASK = 3;
	/** Risultato di MainWin.getInstallState(): -1 base mancante, bit 1 IVA, bit 2 altri redditi. */
	public static int installState = -1;
	private static MainWin window;

	/**
	 * Only static members; no instances.
	 */
	private App() {}

	public static void init(String iniFile) throws IOException {
		// The unico.home system property wins over the working directory; either is made absolute.
		String home = new File(System.getProperty("unico.home", System.getProperty("user.dir"))).getAbsolutePath();
		// A trailing separator is guaranteed so relative names from the file can be appended
		// directly.
		ABSOLUTE_PATH = home.endsWith(separator) ? home : home + separator;
		Properties p = new Properties();
		// load falls back to a classpath copy; if neither exists the FileNotFoundException
		// propagates and init stops. The stream is closed by try-with-resources.
		try (InputStream in = new LoadGenericResources().load(ABSOLUTE_PATH + iniFile)) {p.load(in);}
		// With the key missing the result is ABSOLUTE_PATH itself.
		PATH = ABSOLUTE_PATH + p.getProperty("PATH", "");
		ARC_DIR = ABSOLUTE_PATH + p.getProperty("ARC_DIR", "");
		ANNO = p.getProperty("ANNO");
		CODICE = p.getProperty("CODICE");
		DIR = p.getProperty("DIR");
		TITLE = p.getProperty("TITLE");
		VERSIONE = p.getProperty("VERSIONE");
		// The date becomes milliseconds at local midnight of that day; an unparsable text makes
		// parse return null, and a missing DATE key makes it fail as well, so init stops with a
		// NullPointerException.
		DATE = new java.text.SimpleDateFormat("dd/MM/yyyy").parse(p.getProperty("DATE"), new java.text.ParsePosition(0)).getTime();
		INDIRIZZO_IP_SCARICO = p.getProperty("INDIRIZZO_IP_SCARICO", "");
		WEB_RESOURCES = p.getProperty("WEB_RESOURCES", "");
		// Without a configured value, resources are read from the installation folder as a file:
		// URI.
		if (WEB_RESOURCES.length() == 0) WEB_RESOURCES = new File(ABSOLUTE_PATH).toURI().toString();
		// split takes a regular expression, so '|' is escaped; "a|b" gives {"a", "b"}. A missing
		// key here or below throws NullPointerException.
		HELP_DIR = p.getProperty("HELP_DIR").split("\\|");
		TREE_DIR = p.getProperty("TREE_DIR").split("\\|");
		QUADRI_DIR = p.getProperty("QUADRI_DIR").split("\\|");
		// Only QUADRI_DIR and TREE_DIR are made absolute; HELP_DIR keeps the values as read.
		for (int i = 0; i < QUADRI_DIR.length; i++) QUADRI_DIR[i] = ABSOLUTE_PATH + QUADRI_DIR[i];
		for (int i = 0; i < TREE_DIR.length; i++) TREE_DIR[i] = ABSOLUTE_PATH + TREE_DIR[i];
		SUBTITLE = p.getProperty("SUBTITLE").split("\\|");
		TIPO_DOCUMENTO = p.getProperty("TIPO_DOCUMENTO").split("\\|");
		TOP_QUADRO = p.getProperty("TOP_QUADRO").split("\\|");
		VER_EN = p.getProperty("VER_EN").split("\\|");
		VER_FI = p.getProperty("VER_FI").split("\\|");
		// Exactly "1" means true; "1|0" gives {true, false}.
		String[] m = p.getProperty("MOD_UNICO").split("\\|");
		isModUnico = new boolean[m.length];
		for (int i = 0; i < m.length; i++) isModUnico[i] = m[i].equals("1");
		// Flags are true only for the exact value "1"; an absent key gives false.
		importEnabled = "1".equals(p.getProperty("IMPORT"));
		profiloEnabled = "1".equals(p.getProperty("PROFILO"));
		proxy = "1".equals(p.getProperty("PROXY"));
		proxyServer = p.getProperty("PROXY_SERVER", "");
		portServer = p.getProperty("PROXY_PORTA", "");
		userServer = p.getProperty("PROXY_UTENTE", "");
		pswServer = p.getProperty("PROXY_PASSWORD", "");
		// il componente File Internet restituisce con getURL() l'indirizzo del sito di invio
		if (p.getProperty("INDIRIZZO_INVIO", "").length() > 0) System.setProperty("fileinternet.url", p.getProperty("INDIRIZZO_INVIO"));
	}

	public static MainWin getWindow() {return window;}
	public static void setWindow(MainWin w) {window = w;}
	public static Controller getController() {return window == null ? null : window.controller;}
	public static NodeObject getCurrentNode() {return getController() == null ? null : getController().getCurrentNode();}
	/**
	 * The sign check is needed because -1 has every bit set and would otherwise report every
	 * add-on; with installState 3 and addon 2 the result is true.
	 */
	public static boolean isAddonInstalled(int addon) {return installState >= 0 && (installState & addon) != 0;}
	/** Copia un file; un errore e' solo segnalato sulla console. */
	public static void copyFile(String da, String a) {
		try {
			// REPLACE_EXISTING overwrites the target instead of failing when it already exists.
			Files.copy(new File(da).toPath(), new File(a).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			// The caller gets no failure signal; the method simply returns.
			e.printStackTrace();
		}
	}
}
