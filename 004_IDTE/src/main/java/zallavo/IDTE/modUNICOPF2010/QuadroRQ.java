/*
 * Ties the shared Quadro handling to code RQ, passing the document and quadroDaLiquidare through
 * unchanged.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro RQ. */
public class QuadroRQ extends Quadro {
	public QuadroRQ(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RQ", quadroDaLiquidare);
	}
}
