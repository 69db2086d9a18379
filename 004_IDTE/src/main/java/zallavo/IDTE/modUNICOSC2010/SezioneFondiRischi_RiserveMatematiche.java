package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Fondi rischi e riserve matematiche, riga indicata del quadro RQ. */
public class SezioneFondiRischi_RiserveMatematiche extends Sezione {
	public SezioneFondiRischi_RiserveMatematiche(ContenutoDocumento doc, int riga) {
		super(doc, "RQ", riga, riga);
	}
}
