package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Perdite delle societa' di persone, riga indicata di ogni modulo. */
public class SezionePerditeSncSas extends Sezione {
	public SezionePerditeSncSas(ContenutoDocumento doc, String quadro, long numMaxMod, int riga) {
		super(doc, quadro, numMaxMod, riga);
	}
}
