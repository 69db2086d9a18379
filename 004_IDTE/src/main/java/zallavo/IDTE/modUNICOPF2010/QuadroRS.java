/*
 * Ties the shared Quadro handling to code RS, passing the document and quadroDaLiquidare through
 * unchanged.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro RS. */
public class QuadroRS extends Quadro {
	public QuadroRS(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RS", quadroDaLiquidare);
	}
}
