/*
 * Ties the shared Quadro handling to code RG, passing the document and quadroDaLiquidare through
 * unchanged.
 */
package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro RG. */
public class QuadroRG extends Quadro {
	public QuadroRG(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RG", quadroDaLiquidare);
	}
}
