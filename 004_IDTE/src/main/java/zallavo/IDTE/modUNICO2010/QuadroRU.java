package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro RU; tipoModello (UNI, U50, U60, U61) sceglie la variante del modello. */
public class QuadroRU extends Quadro {
	public QuadroRU(ContenutoDocumento doc, String quadroDaLiquidare, String tipoModello) {
		super(doc, "RU", quadroDaLiquidare);
	}
}
