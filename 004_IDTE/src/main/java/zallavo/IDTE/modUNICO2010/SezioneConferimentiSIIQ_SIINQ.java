package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Conferimenti a SIIQ e SIINQ, riga di RQ. */
public class SezioneConferimentiSIIQ_SIINQ extends Sezione {
	public SezioneConferimentiSIIQ_SIINQ(ContenutoDocumento doc, long numMaxMod, int riga) {
		super(doc, "RQ", numMaxMod, riga);
	}
}
