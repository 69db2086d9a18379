/*
 * Looks up Regioni tax codes in TributiRegioni.txt, read on the first call under the class lock
 * and then reused.
 */
package zallavo.BQJCB102.config;

import java.io.IOException;
import java.util.Map;

import zallavo.BQJCB102.strutture.StrTributoRegioni;

/** Codici tributo della sezione Regioni (TributiRegioni.txt). */
public class ListaTributiRegioni {
	private static Map<String, String[]> voci = null;
	public static synchronized StrTributoRegioni getTributo(String codice) throws IOException {
		if (voci == null) voci = Tabella.leggi("TributiRegioni.txt");
		// Trimmed, upper-cased key; null when the code is unknown.
		String[] v = voci.get(Tabella.chiave(codice));
		return v == null ? null : new StrTributoRegioni(v);
	}
}
