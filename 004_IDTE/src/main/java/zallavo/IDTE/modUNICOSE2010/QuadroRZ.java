/*
 * Ties the shared Quadro handling to code RZ, passing the document and quadroDaLiquidare through
 * unchanged.
 */
package zallavo.IDTE.modUNICOSE2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro RZ. */
public class QuadroRZ extends Quadro {
	public QuadroRZ(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RZ", quadroDaLiquidare);
	}
}
