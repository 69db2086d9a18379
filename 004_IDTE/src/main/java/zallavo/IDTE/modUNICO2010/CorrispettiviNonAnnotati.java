/*
 * One row of unrecorded consideration, as a Sezione whose range starts and ends at the caller's
 * row.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Riga dei corrispettivi non annotati. */
public class CorrispettiviNonAnnotati extends Sezione {
	public CorrispettiviNonAnnotati(ContenutoDocumento doc, String quadro, int riga) {
		super(doc, quadro, riga, riga);
	}
}
