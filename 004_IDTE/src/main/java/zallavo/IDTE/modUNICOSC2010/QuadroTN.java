/*
 * Ties the shared Quadro handling to code TN, passing the document and quadroDaLiquidare straight
 * through.
 */
package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro TN, trasparenza fiscale. */
public class QuadroTN extends Quadro {
	public QuadroTN(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "TN", quadroDaLiquidare);
	}
}
