package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro EC; le righe sono quelle di ComponentiEC. */
public class QuadroEC extends Quadro {
	public QuadroEC(ContenutoDocumento doc, String quadroDaLiquidare, int primaRiga, int secondaRiga, int terzaRiga) {
		super(doc, "EC", quadroDaLiquidare);
	}
}
