/*
 * Section II-C of quadro ME: a Sezione whose quadro code and maximum module count both come from
 * the caller.
 */
package zallavo.IDTE.modCNM2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Quadro ME, sezione II-C. */
public class SezioneIICQuadroME extends Sezione {
	public SezioneIICQuadroME(ContenutoDocumento doc, String quadro, long numMaxMod) {
		super(doc, quadro, numMaxMod);
	}
}
