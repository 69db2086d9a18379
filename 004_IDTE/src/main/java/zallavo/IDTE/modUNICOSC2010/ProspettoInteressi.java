package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Prospetto aggiuntivo degli interessi passivi, riga indicata. */
public class ProspettoInteressi extends Sezione {
	public ProspettoInteressi(ContenutoDocumento doc, String quadro, int riga) {
		super(doc, quadro, riga, riga);
	}
}
