/*
 * Sezione for the activity code of a quadro, built from the document and quadro with no row range.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Codice attivita' del quadro. */
public class SezCodAtt extends Sezione {
	public SezCodAtt(ContenutoDocumento doc, String quadro) {
		super(doc, quadro);
	}
}
