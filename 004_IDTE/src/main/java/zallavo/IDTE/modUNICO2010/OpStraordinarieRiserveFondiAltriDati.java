package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Operazioni straordinarie del quadro RV: riserve, fondi e altri dati alla riga indicata del modulo. */
public class OpStraordinarieRiserveFondiAltriDati extends Sezione {
	public OpStraordinarieRiserveFondiAltriDati(ContenutoDocumento doc, String quadro, int modulo, int riga) {
		super(doc, quadro, riga, riga);
	}
}
