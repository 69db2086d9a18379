package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Operazioni straordinarie del quadro RV: disavanzo, righe da primaRiga a ultimaRiga del modulo. */
public class OpStraordinarieDisavanzo extends Sezione {
	public OpStraordinarieDisavanzo(ContenutoDocumento doc, String quadro, int modulo, int primaRiga, int ultimaRiga, int rigaDatiSocieta) {
		super(doc, quadro, primaRiga, ultimaRiga);
	}
}
