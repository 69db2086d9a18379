package zallavo.IDAC.resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import zallavo.IDAC.struct.App;

/**
 * Carica una risorsa del prodotto: il file nella cartella di installazione se c'e', altrimenti la
 * copia distribuita nel programma (percorso relativo alla cartella di installazione).
 */
public class LoadGenericResources {
	public InputStream load(String path) throws FileNotFoundException {
		if (new File(path).isFile()) return new FileInputStream(path);
		String rel = path.startsWith(App.ABSOLUTE_PATH) ? path.substring(App.ABSOLUTE_PATH.length()) : path;
		InputStream in = getClass().getResourceAsStream("/" + rel.replace('\\', '/'));
		if (in == null) throw new FileNotFoundException(path);
		return in;
	}
}
