/*
 * Section III of quadro NI: a Sezione fixed to quadro "NI", with the caller's maximum module
 * count.
 */
package zallavo.IDTE.modCNM2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Quadro NI, sezione III. */
public class SezioneIIIQuadroNI extends Sezione {
	public SezioneIIIQuadroNI(ContenutoDocumento doc, long numMaxMod) {
		super(doc, "NI", numMaxMod);
	}
}
