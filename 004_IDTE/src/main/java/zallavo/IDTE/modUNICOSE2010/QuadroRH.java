package zallavo.IDTE.modUNICOSE2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro RH; isOperativo viene dal quadro RS. */
public class QuadroRH extends Quadro {
	public QuadroRH(ContenutoDocumento doc, String quadroDaLiquidare, boolean isOperativo) {
		super(doc, "RH", quadroDaLiquidare);
	}
}
