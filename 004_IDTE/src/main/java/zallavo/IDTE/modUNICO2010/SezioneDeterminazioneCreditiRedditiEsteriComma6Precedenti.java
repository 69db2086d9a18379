package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Determinazione dei crediti per i redditi esteri (comma 6) dei periodi precedenti: crediti ed eccedenze. */
public class SezioneDeterminazioneCreditiRedditiEsteriComma6Precedenti extends Sezione {
	public SezioneDeterminazioneCreditiRedditiEsteriComma6Precedenti(ContenutoDocumento doc, String quadro, long numMaxMod, int[] righe, String[] codici, TabellaCreditiEsteriComma6 tabellaCrediti, TabellaCreditiEsteriComma6 tabellaEccedenze) {
		super(doc, quadro, numMaxMod);
	}
}
