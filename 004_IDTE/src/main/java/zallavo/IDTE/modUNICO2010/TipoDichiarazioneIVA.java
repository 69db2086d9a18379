/*
 * Sezione for the record B boxes of the VAT return in the given quadro.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Caselle del record B per la dichiarazione IVA. */
public class TipoDichiarazioneIVA extends Sezione {
	public TipoDichiarazioneIVA(ContenutoDocumento doc, String quadro, String[] quadri, int progInvio, int numInvio, String casellaIva, String casellaVO, String casellaIvaBase, String casellaIntegrativa, String casella1, String casella2) {
		// Only the document and quadro go to Sezione, so no row range is set.
		super(doc, quadro);
	}
}
