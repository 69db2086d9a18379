/*
 * Binds a Sezione to the fixed quadro RD, and the caller supplies only the document.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Reddito agrario dell'imprenditore del quadro RD. */
public class RedditoAttivitaAgricoleImprenditore extends Sezione {
	public RedditoAttivitaAgricoleImprenditore(ContenutoDocumento doc) {
		super(doc, "RD");
	}
}
