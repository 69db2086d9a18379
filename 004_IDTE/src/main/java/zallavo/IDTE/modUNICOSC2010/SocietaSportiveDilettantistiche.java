package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Societa' sportive dilettantistiche, riga indicata; reddito e' l'importo di RF59 colonna 1. */
public class SocietaSportiveDilettantistiche extends Sezione {
	public SocietaSportiveDilettantistiche(ContenutoDocumento doc, String quadro, int riga, long reddito) {
		super(doc, quadro, riga, riga);
	}
}
