/*
 * Ties the shared Quadro handling to code RO, passing the document and quadroDaLiquidare through
 * unchanged.
 */
package zallavo.IDTE.modUNICOSE2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro RO. */
public class QuadroRO extends Quadro {
	public QuadroRO(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RO", quadroDaLiquidare);
	}
}
