package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Operazioni straordinarie del quadro RV: dati della societa' alla riga indicata del modulo. */
public class OpStraordinarieDatiSocieta extends Sezione {
	public OpStraordinarieDatiSocieta(ContenutoDocumento doc, String quadro, int modulo, int riga) {
		super(doc, quadro, riga, riga);
	}

	public OpStraordinarieDatiSocieta(ContenutoDocumento doc, String quadro, int modulo, int riga, boolean sezionePresente) {
		super(doc, quadro, riga, riga);
	}
}
