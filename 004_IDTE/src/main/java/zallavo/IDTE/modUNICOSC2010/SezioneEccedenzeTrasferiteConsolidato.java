package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Eccedenze trasferite al consolidato, righe da primaRiga a ultimaRiga di ogni modulo. */
public class SezioneEccedenzeTrasferiteConsolidato extends Sezione {
	public SezioneEccedenzeTrasferiteConsolidato(ContenutoDocumento doc, String quadro, int numMaxMod, int primaRiga, int ultimaRiga, int rc) {
		super(doc, quadro, (long) numMaxMod, primaRiga, ultimaRiga);
	}
}
