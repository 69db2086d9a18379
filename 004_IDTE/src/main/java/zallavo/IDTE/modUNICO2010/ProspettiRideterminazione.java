/*
 * Sezione for the rideterminazione tables of quadro and modules up to numMaxMod, over rows
 * primaRiga to ultimaRiga.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Prospetti di rideterminazione, righe da primaRiga a ultimaRiga. */
public class ProspettiRideterminazione extends Sezione {
	/**
	 * All five values go to Sezione in the order received.
	 */
	public ProspettiRideterminazione(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	}
}
