package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Imputazione ai beneficiari del reddito del trust, righe da primaRiga a ultimaRiga di ogni modulo; i due campi di 8 caratteri sono quelli del quadro che la riprendono. */
public class SezioneImputazioneSociTrust extends Sezione {
	public SezioneImputazioneSociTrust(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga, String campo1, String campo2, int rc) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	}
}
