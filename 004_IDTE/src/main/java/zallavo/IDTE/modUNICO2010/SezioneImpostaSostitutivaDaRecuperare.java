package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Imposta sostitutiva da recuperare, riga di RQ. */
public class SezioneImpostaSostitutivaDaRecuperare extends Sezione {
	public SezioneImpostaSostitutivaDaRecuperare(ContenutoDocumento doc, int riga) {
		super(doc, "RQ", riga, riga);
	}
}
