/*
 * Sezione for controlled foreign companies in quadro RS, which the constructor fixes.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Imprese estere controllate, righe di RS. */
public class SezioneCFC extends Sezione {
	public SezioneCFC(ContenutoDocumento doc, long numMaxMod, int primaRiga, int ultimaRiga) {
		// numMaxMod and the row range are passed on unchanged.
		super(doc, "RS", numMaxMod, primaRiga, ultimaRiga);
	}
}
