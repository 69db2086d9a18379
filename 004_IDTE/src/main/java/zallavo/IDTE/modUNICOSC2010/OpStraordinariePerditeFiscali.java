package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Operazioni straordinarie del quadro RV: perdite fiscali, righe da primaRiga a ultimaRiga del modulo. */
public class OpStraordinariePerditeFiscali extends Sezione {
	public OpStraordinariePerditeFiscali(ContenutoDocumento doc, String quadro, int modulo, int primaRiga, int ultimaRiga) {
		super(doc, quadro, primaRiga, ultimaRiga);
	}
}
