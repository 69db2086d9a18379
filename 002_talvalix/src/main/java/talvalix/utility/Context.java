package talvalix.utility;

import java.awt.Image;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Date;

import javax.swing.ImageIcon;

/**
 * Contesto dell'applicazione: l'applicazione corrente, la cartella radice (proprieta' di sistema
 * "talvalix.rootPath", altrimenti la cartella di lavoro), le sottocartelle e le icone.
 */
public class Context {
	public static final String ROOT_PROPERTY = "talvalix.rootPath";
	/** Stampa su console il dettaglio della ripartizione dei pagamenti. */
	public static boolean onDebug = false;
	private static Application applicazione = null;

	/** Imposta l'applicazione corrente, che deve essere nel catalogo. */
	public static void initialize(String applId, String version, Date date) {
		applicazione = new Application(applId, version, date);
	}

	public static String getRootPath() {
		String root = System.getProperty(ROOT_PROPERTY);
		if (root == null || root.trim().length() == 0) root = System.getProperty("unico.home", System.getProperty("user.dir"));
		return new File(root).getAbsolutePath();
	}

	/** Crea, se mancano, le sottocartelle indicate sotto la cartella radice. */
	public static void makeSubFolders(String[] cartelle) {
		for (String c : cartelle) new File(getRootPath(), c).mkdirs();
	}

	/**
	 * Icona dal file indicato sotto la cartella radice oppure, se manca, dalla risorsa con lo
	 * stesso percorso; ridimensionata a w x h. Null se non si trova.
	 */
	public static ImageIcon getIcon(String percorso, int w, int h) {
		File f = new File(getRootPath(), percorso);
		ImageIcon icon = null;
		if (f.isFile()) {
			icon = new ImageIcon(f.getAbsolutePath());
		} else {
			URL url = Context.class.getClassLoader().getResource(percorso);
			if (url != null) icon = new ImageIcon(url);
		}
		if (icon == null || icon.getIconWidth() <= 0) return null;
		return new ImageIcon(icon.getImage().getScaledInstance(w, h, Image.SCALE_SMOOTH));
	}

	/**
	 * Valore del registro di Windows (hkey -2147483646 = HKEY_LOCAL_MACHINE) letto con "reg query";
	 * null sugli altri sistemi o se il valore non esiste.
	 */
	public static String getWindowsRegistryValue(int hkey, String chiave, String nome) {
		if (!System.getProperty("os.name", "").startsWith("Windows") || chiave == null || chiave.length() == 0) return null;
		String radice = hkey == -2147483646 ? "HKLM" : hkey == -2147483647 ? "HKCU" : null;
		if (radice == null) return null;
		try {
			Process p = new ProcessBuilder("reg", "query", radice + "\\" + chiave, "/v", nome).redirectErrorStream(true).start();
			try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
				String riga, valore = null;
				while ((riga = in.readLine()) != null) {
					String[] parti = riga.trim().split("\\s{2,}|\\t", 3);
					if (parti.length == 3 && parti[0].equalsIgnoreCase(nome)) valore = parti[2].trim();
				}
				p.waitFor();
				return valore;
			}
		} catch (Exception e) {
			return null;
		}
	}
}
