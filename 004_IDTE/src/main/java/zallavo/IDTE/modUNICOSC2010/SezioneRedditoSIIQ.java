package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Requisiti e reddito delle SIIQ: la riga del quadro RF e le righe che essa riprende. */
public class SezioneRedditoSIIQ extends Sezione {
	public SezioneRedditoSIIQ(ContenutoDocumento doc, int riga, int riga1, int riga2, int riga3, int riga4) {
		super(doc, "RF", riga, riga);
	}
}
