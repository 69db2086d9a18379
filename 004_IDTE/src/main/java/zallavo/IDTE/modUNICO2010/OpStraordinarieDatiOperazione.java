package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Operazioni straordinarie del quadro RV: dati dell'operazione alla riga indicata del modulo. */
public class OpStraordinarieDatiOperazione extends Sezione {
	public OpStraordinarieDatiOperazione(ContenutoDocumento doc, String quadro, int modulo, int riga, boolean sezionePresente) {
		super(doc, quadro, riga, riga);
	}
}
