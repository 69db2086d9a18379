package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Spese di riqualificazione energetica, riga indicata del quadro RS. */
public class SezioneSpeseRiqualificazioneEnergetica extends Sezione {
	public SezioneSpeseRiqualificazioneEnergetica(ContenutoDocumento doc, long numMaxMod, int riga, String dataFine) {
		super(doc, "RS", numMaxMod, riga);
	}
}
