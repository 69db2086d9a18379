package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Acconti ceduti e ricevuti, righe da primaRiga a ultimaRiga. */
public class SezioneAccontiCedutiRicevuti extends Sezione {
	public SezioneAccontiCedutiRicevuti(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga, String dataInizio, String dataFine) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	}
}
