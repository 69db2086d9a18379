/*
 * Looks up INPS contribution causals by code from CausaliInps.cfg, loaded once on first use under
 * the class lock.
 */
package zallavo.BQJCB102.config;

import java.io.IOException;
import java.util.Map;

import zallavo.BQJCB102.strutture.StrCausaleInps;

/** Causali dei contributi INPS (CausaliInps.cfg). */
public class ListaCausaliInps {
	private static Map<String, String[]> voci = null;
	public static synchronized StrCausaleInps getCausale(String codice) throws IOException {
		if (voci == null) voci = Tabella.leggi("CausaliInps.cfg");
		// Codes are trimmed and upper-cased first; an unknown code gives null.
		String[] v = voci.get(Tabella.chiave(codice));
		return v == null ? null : new StrCausaleInps(v);
	}
}
