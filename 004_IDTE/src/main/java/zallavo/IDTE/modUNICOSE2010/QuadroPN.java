package zallavo.IDTE.modUNICOSE2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro PN del trust; isOperativo viene dal quadro RS. */
public class QuadroPN extends Quadro {
	public QuadroPN(ContenutoDocumento doc, String quadroDaLiquidare, boolean isOperativo) {
		super(doc, "PN", quadroDaLiquidare);
	}
}
