package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Crediti d'imposta delle imprese da imputare, righe da primaRiga a ultimaRiga di ogni modulo. */
public class SezioneCreditiImpostaImpreseDaImputare extends Sezione {
	public SezioneCreditiImpostaImpreseDaImputare(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga, String dataFine) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	}

	public SezioneCreditiImpostaImpreseDaImputare(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga, int rc, String dataFine) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	}
}
