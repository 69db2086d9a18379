package zallavo.IDTE.modCNM2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Quadro MR, sezione I-B: credito per le imposte pagate all'estero. */
public class SezioneIBQuadroMR extends Sezione {
	public SezioneIBQuadroMR(ContenutoDocumento doc, long numMaxMod, String nomeControlli, double reddito, double impostaLorda, double impostaNetta) {
		super(doc, "MR", numMaxMod);
	}
}
