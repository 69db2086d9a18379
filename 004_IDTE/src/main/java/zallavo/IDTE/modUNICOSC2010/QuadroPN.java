package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro PN, imputazione del reddito del trust. */
public class QuadroPN extends Quadro {
	public QuadroPN(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "PN", quadroDaLiquidare);
	}
}
