package zallavo.IDTE.modUNICOSE2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro RF; isOperativo viene dal quadro RS. */
public class QuadroRF extends Quadro {
	public QuadroRF(ContenutoDocumento doc, String quadroDaLiquidare, boolean isOperativo) {
		super(doc, "RF", quadroDaLiquidare);
	}
}
