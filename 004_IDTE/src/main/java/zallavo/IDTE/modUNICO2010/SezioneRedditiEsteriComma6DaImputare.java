package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Redditi esteri (art. 165 comma 6) da imputare, righe da primaRiga a ultimaRiga di ogni modulo. */
public class SezioneRedditiEsteriComma6DaImputare extends Sezione {
	public SezioneRedditiEsteriComma6DaImputare(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	}
}
