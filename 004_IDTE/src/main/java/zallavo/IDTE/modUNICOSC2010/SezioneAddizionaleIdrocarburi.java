package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Addizionale sulle imprese del settore petrolifero, riga indicata del quadro RQ. */
public class SezioneAddizionaleIdrocarburi extends Sezione {
	public SezioneAddizionaleIdrocarburi(ContenutoDocumento doc, int riga) {
		super(doc, "RQ", riga, riga);
	}
}
