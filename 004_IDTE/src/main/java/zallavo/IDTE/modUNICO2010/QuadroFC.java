/*
 * Quadro whose code is fixed to "FC"; callers give only the document and the quadro to liquidate.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro FC. */
public class QuadroFC extends Quadro {
	public QuadroFC(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "FC", quadroDaLiquidare);
	}
}
