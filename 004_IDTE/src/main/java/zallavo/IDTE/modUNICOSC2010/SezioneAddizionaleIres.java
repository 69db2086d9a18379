package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Addizionale IRES, riga indicata del quadro RQ, con la gravita' del quadro. */
public class SezioneAddizionaleIres extends Sezione {
	public SezioneAddizionaleIres(ContenutoDocumento doc, int riga, int rc) {
		super(doc, "RQ", riga, riga);
	}
}
