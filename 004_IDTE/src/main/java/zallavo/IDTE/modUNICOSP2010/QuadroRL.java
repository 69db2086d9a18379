/*
 * Ties the shared Quadro handling to code RL, passing the document and quadroDaLiquidare through
 * unchanged.
 */
package zallavo.IDTE.modUNICOSP2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro RL. */
public class QuadroRL extends Quadro {
	public QuadroRL(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RL", quadroDaLiquidare);
	}
}
