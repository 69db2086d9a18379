/*
 * Looks up Erario tax codes in TributiErario.txt, read on the first call under the class lock and
 * then reused.
 */
package zallavo.BQJCB102.config;

import java.io.IOException;
import java.util.Map;

import zallavo.BQJCB102.strutture.StrTributoErario;

/** Codici tributo della sezione Erario (TributiErario.txt). */
public class ListaTributiErario {
	private static Map<String, String[]> voci = null;
	public static synchronized StrTributoErario getTributo(String codice) throws IOException {
		if (voci == null) voci = Tabella.leggi("TributiErario.txt");
		// Trimmed, upper-cased key; null when the code is unknown.
		String[] v = voci.get(Tabella.chiave(codice));
		return v == null ? null : new StrTributoErario(v);
	}
}
