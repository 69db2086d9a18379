package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Operazioni straordinarie del quadro RV: patrimonio netto e capitale sociale alla riga indicata del modulo. */
public class OpStraordinariePatrimonioNetto_CapitaleSociale extends Sezione {
	public OpStraordinariePatrimonioNetto_CapitaleSociale(ContenutoDocumento doc, String quadro, int modulo, int riga, boolean sezionePresente) {
		super(doc, quadro, riga, riga);
	}
}
