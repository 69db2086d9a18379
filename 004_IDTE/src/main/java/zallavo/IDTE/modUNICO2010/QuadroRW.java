/*
 * Quadro whose code is fixed to "RW"; callers give only the document and the quadro to liquidate.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro RW. */
public class QuadroRW extends Quadro {
	public QuadroRW(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RW", quadroDaLiquidare);
	}
}
