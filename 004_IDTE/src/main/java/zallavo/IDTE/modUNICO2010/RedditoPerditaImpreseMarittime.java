package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Reddito delle imprese marittime (codice di 16 caratteri) e le due righe del quadro RF che lo riprendono. */
public class RedditoPerditaImpreseMarittime extends Sezione {
	public RedditoPerditaImpreseMarittime(ContenutoDocumento doc, String quadro, String reddito, String rigaReddito, String rigaPerdita, int rc) {
		super(doc, quadro);
	}
}
