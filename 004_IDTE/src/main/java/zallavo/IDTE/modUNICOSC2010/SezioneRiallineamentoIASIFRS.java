/*
 * Sezione on quadro RQ, given a module count and a single row.
 */
package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Riallineamento IAS/IFRS, riga indicata del quadro RQ. */
public class SezioneRiallineamentoIASIFRS extends Sezione {
	public SezioneRiallineamentoIASIFRS(ContenutoDocumento doc, long numMaxMod, int riga) {
		// Because numMaxMod is a long, this call picks the superclass overload that takes a module
		// count.
		super(doc, "RQ", numMaxMod, riga);
	}
}
