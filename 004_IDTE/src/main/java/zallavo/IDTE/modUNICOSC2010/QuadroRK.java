/*
 * Ties the shared Quadro handling to code RK, passing the document and quadroDaLiquidare through
 * unchanged.
 */
package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro RK. */
public class QuadroRK extends Quadro {
	public QuadroRK(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RK", quadroDaLiquidare);
	}
}
