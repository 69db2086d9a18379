/*
 * Sezione restricted to a single row of the caller's quadro.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Reddito dell'imprenditore dalla riga indicata. */
public class RedditoImprenditore extends Sezione {
	public RedditoImprenditore(ContenutoDocumento doc, String quadro, int riga, String codice, boolean semplificata, String campoB) {
		// riga fills both integer slots, which sibling sections use for the first and last row.
		super(doc, quadro, riga, riga);
	}
}
