/*
 * Quadro whose code is fixed to "RC"; callers give only the document and the quadro to liquidate.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro RC. */
public class QuadroRC extends Quadro {
	public QuadroRC(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RC", quadroDaLiquidare);
	}
}
