/*
 * Ties the shared Quadro handling to code RH, passing the document and quadroDaLiquidare through
 * unchanged.
 */
package zallavo.IDTE.modUNICOSP2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro RH. */
public class QuadroRH extends Quadro {
	public QuadroRH(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RH", quadroDaLiquidare);
	}
}
