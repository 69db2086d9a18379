/*
 * Sezione for the notional rents, spread over modules up to numMaxMod.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Canoni convenzionali: righe dei fabbricati e righe dei canoni. */
public class RicercaCanoniConvenzionali extends Sezione {
	public RicercaCanoniConvenzionali(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRigaFabbricati, int ultimaRigaFabbricati, int primaRigaCanoni, int ultimaRigaCanoni, int rc) {
		// Sezione gets the building row range, primaRigaFabbricati to ultimaRigaFabbricati, not
		// the rent rows.
		super(doc, quadro, numMaxMod, primaRigaFabbricati, ultimaRigaFabbricati);
	}
}
