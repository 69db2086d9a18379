package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Prospetto del capitale e degli utili, riga indicata. */
public class ProspettoCapitale extends Sezione {
	public ProspettoCapitale(ContenutoDocumento doc, String quadro, int riga) {
		super(doc, quadro, riga, riga);
	}
}
