/*
 * Ties the shared Quadro handling to code RI, passing the document and quadroDaLiquidare through
 * unchanged.
 */
package zallavo.IDTE.modUNICOSE2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro RI. */
public class QuadroRI extends Quadro {
	public QuadroRI(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RI", quadroDaLiquidare);
	}
}
