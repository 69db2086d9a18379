/*
 * Sezione for the credits table of the given quadro on a single row.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Prospetto dei crediti dalla riga indicata. */
public class ProspettoCrediti extends Sezione {
	public ProspettoCrediti(ContenutoDocumento doc, String quadro, int riga) {
		// The row is passed twice, as both first and last row.
		super(doc, quadro, riga, riga);
	}
}
