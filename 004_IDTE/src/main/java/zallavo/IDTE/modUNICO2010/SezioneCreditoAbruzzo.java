/*
 * Sezione for the Abruzzo business credit, on a single row of each module up to numMaxMod.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Credito per le imprese dell'Abruzzo, riga indicata. */
public class SezioneCreditoAbruzzo extends Sezione {
	public SezioneCreditoAbruzzo(ContenutoDocumento doc, String quadro, long numMaxMod, int riga) {
		// This uses the four-argument Sezione form, which takes one row rather than a first and
		// last row.
		super(doc, quadro, numMaxMod, riga);
	}
}
