package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Valori fiscali delle societa' agricole, righe da primaRiga a ultimaRiga di ogni modulo. */
public class ValoriFiscaliSocietaAgricole extends Sezione {
	public ValoriFiscaliSocietaAgricole(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	}
}
