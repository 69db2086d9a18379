package zallavo.IDTE.modUNICOSE2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro RN; isOperativo viene dal quadro RS. */
public class QuadroRN extends Quadro {
	public QuadroRN(ContenutoDocumento doc, String quadroDaLiquidare, boolean isOperativo) {
		super(doc, "RN", quadroDaLiquidare);
	}
}
