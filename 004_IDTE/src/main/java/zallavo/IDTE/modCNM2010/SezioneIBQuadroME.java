package zallavo.IDTE.modCNM2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.modUNICO2010.TabellaCreditiEsteriComma6;

/** Quadro ME, sezione I-B, sui crediti della tabella della sezione I. */
public class SezioneIBQuadroME extends Sezione {
	public SezioneIBQuadroME(ContenutoDocumento doc, long numMaxMod, TabellaCreditiEsteriComma6 tabellaCrediti) {
		super(doc, "ME", numMaxMod);
	}
}
