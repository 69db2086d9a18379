package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Spese per motori ad alta efficienza e variatori di velocita', riga indicata del quadro RS. */
public class SezioneSpeseMotoriVariatoriVelocita extends Sezione {
	public SezioneSpeseMotoriVariatoriVelocita(ContenutoDocumento doc, long numMaxMod, int riga) {
		super(doc, "RS", numMaxMod, riga);
	}
}
