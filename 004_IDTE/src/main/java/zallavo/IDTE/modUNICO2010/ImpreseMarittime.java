package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Modulo imprese marittime (tonnage tax): il quadro RT per le societa' di capitali, RJ per le societa' di persone. */
public class ImpreseMarittime extends Quadro {
	public ImpreseMarittime(ContenutoDocumento doc, String codiceQuadro, String quadroDaLiquidare, String dataInizio, String dataFine) {
		super(doc, codiceQuadro, quadroDaLiquidare);
	}
}
