/*
 * Serves INPS offices keyed by code from SediInps.txt, which voci() loads once on first use under
 * the class lock.
 */
package zallavo.BQJCB102.config;

import java.io.IOException;
import java.util.Map;
import java.util.Vector;

import talvalix.BQJAA000.models.Item;
import zallavo.BQJCB102.strutture.StrSedeInps;

/** Sedi INPS (SediInps.txt). */
public class ListaSediInps {
	private static Map<String, String[]> voci = null;
	private static synchronized Map<String, String[]> voci() throws IOException {
		if (voci == null) voci = Tabella.leggi("SediInps.txt");
		return voci;
	}
	public static StrSedeInps getSede(String codice) throws IOException {
		// The code is trimmed and upper-cased before lookup; unknown codes give null.
		String[] v = voci().get(Tabella.chiave(codice));
		return v == null ? null : new StrSedeInps(v);
	}
	public static Vector getVSedi() throws IOException {
		Vector v = new Vector();
		// Each Item is labelled "code - name" and hides the full StrSedeInps.
		for (String[] s : voci().values()) v.addElement(new Item(s[0] + " - " + s[1], new StrSedeInps(s)));
		return v;
	}
}
