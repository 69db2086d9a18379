/*
 * Quadro whose code is fixed to "RE"; callers give only the document and the quadro to liquidate.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro RE. */
public class QuadroRE extends Quadro {
	public QuadroRE(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RE", quadroDaLiquidare);
	}
}
