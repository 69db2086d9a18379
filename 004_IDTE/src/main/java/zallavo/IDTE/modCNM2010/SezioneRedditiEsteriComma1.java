package zallavo.IDTE.modCNM2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.SezioneRedditiEsteri;

/** Credito per le imposte pagate all'estero (comma 1), con le aliquote del modello CNM. */
public class SezioneRedditiEsteriComma1 extends SezioneRedditiEsteri {
	public SezioneRedditiEsteriComma1(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga, String nomeControlli, double reddito, double impostaLorda, double impostaNetta) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga, nomeControlli, reddito, impostaLorda, impostaNetta, Inf.aliquote);
	}
}
