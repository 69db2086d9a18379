/*
 * Ties the shared Quadro handling to code RM, passing the document and quadroDaLiquidare through
 * unchanged.
 */
package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro RM. */
public class QuadroRM extends Quadro {
	public QuadroRM(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RM", quadroDaLiquidare);
	}
}
