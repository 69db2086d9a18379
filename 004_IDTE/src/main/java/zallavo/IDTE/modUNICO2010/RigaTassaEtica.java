/*
 * Riga for the ethical tax on one row of the given quadro.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Riga;

/** Riga della tassa etica. */
public class RigaTassaEtica extends Riga {
	public RigaTassaEtica(ContenutoDocumento doc, String quadro, int riga, boolean persona) {
		super(doc, quadro, riga);
	}

	/**
	 * Same as the form above, without the persona flag.
	 */
	public RigaTassaEtica(ContenutoDocumento doc, String quadro, int riga) {
		super(doc, quadro, riga);
	}
}
