/*
 * Sezione for notional rents in the given quadro, over modules up to numMaxMod.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Canoni convenzionali, righe da primaRiga a ultimaRiga. */
public class SezioneCanoniConvenzionali extends Sezione {
	public SezioneCanoniConvenzionali(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga) {
		// Rows primaRiga to ultimaRiga are passed to Sezione unchanged.
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	}
}
