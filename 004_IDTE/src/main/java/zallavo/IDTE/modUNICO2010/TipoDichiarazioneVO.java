/*
 * Sezione for the record B box of quadro VO.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Casella del record B per il quadro VO. */
public class TipoDichiarazioneVO extends Sezione {
	public TipoDichiarazioneVO(ContenutoDocumento doc, String quadro, String[] quadri, int progInvio, int numInvio, String casellaVO, String casellaIntegrativa, String casellaIva, String casellaIvaBase) {
		// Only the document and quadro go to Sezione, so no row range is set.
		super(doc, quadro);
	}
}
