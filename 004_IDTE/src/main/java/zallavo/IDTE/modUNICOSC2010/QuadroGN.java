/*
 * Ties the shared Quadro handling to code GN, passing the document and quadroDaLiquidare straight
 * through.
 */
package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro GN, consolidato nazionale. */
public class QuadroGN extends Quadro {
	public QuadroGN(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "GN", quadroDaLiquidare);
	}
}
