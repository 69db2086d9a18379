/*
 * Quadro whose code is fixed to "RF"; callers give only the document and the quadro to liquidate.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro RF. */
public class QuadroRF extends Quadro {
	public QuadroRF(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RF", quadroDaLiquidare);
	}
}
