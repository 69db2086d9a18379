package zallavo.IDTE.modCNM2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.modUNICO2010.TabellaCreditiEsteriComma6;

/** Quadro ME, sezione I-A: crediti per i redditi esteri (comma 6), nella tabella della sezione I. */
public class SezioneIAQuadroME extends Sezione {
	public SezioneIAQuadroME(ContenutoDocumento doc, long numMaxMod, String nomeControlli, long reddito, long impostaLorda, TabellaCreditiEsteriComma6 tabellaCrediti) {
		super(doc, "ME", numMaxMod);
	}
}
