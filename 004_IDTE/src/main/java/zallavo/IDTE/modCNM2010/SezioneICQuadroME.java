package zallavo.IDTE.modCNM2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.modUNICO2010.TabellaCreditiEsteriComma6;

/** Quadro ME, sezione I-C: i crediti della sezione I e le eccedenze, condivise con il quadro NE. */
public class SezioneICQuadroME extends Sezione {
	public SezioneICQuadroME(ContenutoDocumento doc, long numMaxMod, TabellaCreditiEsteriComma6 tabellaCrediti, TabellaCreditiEsteriComma6 tabellaEccedenze) {
		super(doc, "ME", numMaxMod);
	}
}
