/*
 * Balance-sheet data as a Sezione whose range starts and ends at the row given by the caller.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Dati desunti dal bilancio, dalla riga indicata. */
public class DatiBilancio extends Sezione {
	public DatiBilancio(ContenutoDocumento doc, String quadro, int riga, boolean libroInventari) {
		super(doc, quadro, riga, riga);
	}

	/**
	 * Builds the same one-row range as the other constructor, for callers with no inventory-book
	 * flag.
	 */
	public DatiBilancio(ContenutoDocumento doc, String quadro, int riga) {
		super(doc, quadro, riga, riga);
	}
}
