/*
 * Section II of quadro MR: a Sezione fixed to quadro "MR", with the caller's maximum module count.
 */
package zallavo.IDTE.modCNM2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Quadro MR, sezione II. */
public class SezioneIIQuadroMR extends Sezione {
	public SezioneIIQuadroMR(ContenutoDocumento doc, long numMaxMod) {
		super(doc, "MR", numMaxMod);
	}
}
