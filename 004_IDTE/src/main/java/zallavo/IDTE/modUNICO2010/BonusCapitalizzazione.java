package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Riga;

/** Bonus di capitalizzazione della riga indicata; somma e' l'importo dei quadri di reddito che il chiamante ha sommato. */
public class BonusCapitalizzazione extends Riga {
	public BonusCapitalizzazione(ContenutoDocumento doc, String quadro, int riga, long somma, int rc) {
		super(doc, quadro, riga);
	}
}
