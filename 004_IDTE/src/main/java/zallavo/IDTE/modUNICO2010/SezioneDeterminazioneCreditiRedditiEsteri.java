package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Determinazione del credito per i redditi esteri, righe da primaRiga a ultimaRiga. */
public class SezioneDeterminazioneCreditiRedditiEsteri extends Sezione {
	public SezioneDeterminazioneCreditiRedditiEsteri(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	}
}
