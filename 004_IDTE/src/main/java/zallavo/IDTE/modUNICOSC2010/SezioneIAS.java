package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Area IAS-IFRS del quadro RF, riga indicata. */
public class SezioneIAS extends Sezione {
	public SezioneIAS(ContenutoDocumento doc, int riga) {
		super(doc, "RF", riga, riga);
	}
}
