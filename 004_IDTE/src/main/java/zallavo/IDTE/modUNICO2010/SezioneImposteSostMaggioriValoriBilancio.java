package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Imposte sostitutive sui maggiori valori di bilancio, riga indicata del quadro RQ. */
public class SezioneImposteSostMaggioriValoriBilancio extends Sezione {
	public SezioneImposteSostMaggioriValoriBilancio(ContenutoDocumento doc, int riga) {
		super(doc, "RQ", riga, riga);
	}
}
