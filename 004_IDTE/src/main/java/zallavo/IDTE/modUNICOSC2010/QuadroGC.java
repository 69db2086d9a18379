/*
 * Ties the shared Quadro handling to code GC, passing the document and quadroDaLiquidare straight
 * through.
 */
package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro GC, consolidato mondiale. */
public class QuadroGC extends Quadro {
	public QuadroGC(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "GC", quadroDaLiquidare);
	}
}
