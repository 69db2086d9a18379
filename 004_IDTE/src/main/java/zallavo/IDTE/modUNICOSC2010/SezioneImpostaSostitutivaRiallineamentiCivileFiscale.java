package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Imposta sostitutiva per il riallineamento dei valori civili e fiscali, riga indicata del quadro RQ. */
public class SezioneImpostaSostitutivaRiallineamentiCivileFiscale extends Sezione {
	public SezioneImpostaSostitutivaRiallineamentiCivileFiscale(ContenutoDocumento doc, int riga) {
		super(doc, "RQ", riga, riga);
	}
}
