package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Familiari a carico; il codice del quadro e' un argomento. */
public class Familiari extends Quadro {
	public Familiari(ContenutoDocumento doc, String codiceQuadro, String quadroDaLiquidare, String campoB, String campoLavoro) {
		super(doc, codiceQuadro, quadroDaLiquidare);
	}
}
