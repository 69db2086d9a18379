/*
 * Serves municipality data keyed by cadastral code from one shared table, which voci() loads on
 * first use under the class lock.
 */
package zallavo.BQJCB102.config;

import java.io.IOException;
import java.util.Map;
import java.util.Vector;

import talvalix.BQJAA000.models.Item;
import zallavo.BQJCB102.strutture.StrComune;

/** Comuni con il codice catastale (la tabella del motore di controllo: catastale;denominazione;provincia). */
public class ListaComuni {
	private static Map<String, String[]> voci = null;
	private static synchronized Map<String, String[]> voci() throws IOException {
		// Unlike the causal and sede tables, this resource path is absolute.
		if (voci == null) voci = Tabella.leggi("/zallavo/IDTE/generale2010/comuni.txt");
		return voci;
	}
	public static StrComune getComune(String catastale) throws IOException {
		String[] v = voci().get(Tabella.chiave(catastale));
		// Null for an unknown code.
		return v == null ? null : new StrComune(v);
	}
	public static Vector getVComuAll() throws IOException {
		Vector v = new Vector();
		// Items keep the table's line order and are labelled with the municipality name only.
		for (String[] c : voci().values()) v.addElement(new Item(c[1], new StrComune(c)));
		return v;
	}
}
