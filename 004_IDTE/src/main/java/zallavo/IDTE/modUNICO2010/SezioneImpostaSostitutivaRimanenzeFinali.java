package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Imposta sostitutiva sulle rimanenze finali, riga di RQ. */
public class SezioneImpostaSostitutivaRimanenzeFinali extends Sezione {
	public SezioneImpostaSostitutivaRimanenzeFinali(ContenutoDocumento doc, int riga) {
		super(doc, "RQ", riga, riga);
	}
}
