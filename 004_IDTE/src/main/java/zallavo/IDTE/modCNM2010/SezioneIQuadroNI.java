package zallavo.IDTE.modCNM2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Quadro NI, sezione I, per il periodo d'imposta da dataInizio a dataFine. */
public class SezioneIQuadroNI extends Sezione {
	public SezioneIQuadroNI(ContenutoDocumento doc, long numMaxMod, String dataInizio, String dataFine) {
		super(doc, "NI", numMaxMod);
	}
}
