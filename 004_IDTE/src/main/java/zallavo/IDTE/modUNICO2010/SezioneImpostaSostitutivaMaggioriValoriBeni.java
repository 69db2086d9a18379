package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Imposta sostitutiva sui maggiori valori dei beni, riga indicata del quadro RQ. */
public class SezioneImpostaSostitutivaMaggioriValoriBeni extends Sezione {
	public SezioneImpostaSostitutivaMaggioriValoriBeni(ContenutoDocumento doc, long numMaxMod, int riga) {
		super(doc, "RQ", numMaxMod, riga);
	}
}
