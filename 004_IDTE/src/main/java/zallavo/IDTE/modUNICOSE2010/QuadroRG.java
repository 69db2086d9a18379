package zallavo.IDTE.modUNICOSE2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro RG; isOperativo viene dal quadro RS. */
public class QuadroRG extends Quadro {
	public QuadroRG(ContenutoDocumento doc, String quadroDaLiquidare, boolean isOperativo) {
		super(doc, "RG", quadroDaLiquidare);
	}
}
