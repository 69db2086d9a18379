package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Redditi prodotti all'estero da imputare, righe da primaRiga a ultimaRiga di ogni modulo. */
public class SezioneRedditiEsteriDaImputare extends Sezione {
	public SezioneRedditiEsteriDaImputare(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	}

	public SezioneRedditiEsteriDaImputare(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga, int rc, boolean trust) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	}
}
