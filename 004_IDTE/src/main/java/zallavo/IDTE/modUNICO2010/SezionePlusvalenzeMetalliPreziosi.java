package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Plusvalenze sui metalli preziosi, riga indicata del quadro RQ. */
public class SezionePlusvalenzeMetalliPreziosi extends Sezione {
	public SezionePlusvalenzeMetalliPreziosi(ContenutoDocumento doc, int riga) {
		super(doc, "RQ", riga, riga);
	}
}
