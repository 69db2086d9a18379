/*
 * Ties the shared Quadro handling to code RR, passing the document and quadroDaLiquidare through
 * unchanged.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro RR. */
public class QuadroRR extends Quadro {
	public QuadroRR(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RR", quadroDaLiquidare);
	}
}
