/*
 * Quadro whose code is fixed to "AC"; callers give only the document and the quadro to liquidate.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro AC. */
public class QuadroAC extends Quadro {
	public QuadroAC(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "AC", quadroDaLiquidare);
	}
}
