package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Prospetto delle plusvalenze e sopravvenienze dalla riga indicata. */
public class ProspettoPlusvalenzeSopravvenienze extends Sezione {
	public ProspettoPlusvalenzeSopravvenienze(ContenutoDocumento doc, String quadro, long numMaxMod, int riga) {
		super(doc, quadro, numMaxMod, riga);
	}
}
