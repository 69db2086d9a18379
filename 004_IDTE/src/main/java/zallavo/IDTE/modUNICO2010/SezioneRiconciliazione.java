package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Riconciliazione del quadro RV, righe da primaRiga a ultimaRiga. */
public class SezioneRiconciliazione extends Sezione {
	public SezioneRiconciliazione(ContenutoDocumento doc, long numMaxMod, int primaRiga, int ultimaRiga) {
		super(doc, "RV", numMaxMod, primaRiga, ultimaRiga);
	}
}
