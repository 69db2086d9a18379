package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Determinazione dei crediti per i redditi esteri (comma 6) della tabella, nelle righe date. */
public class SezioneDeterminazioneCreditiRedditiEsteriComma6 extends Sezione {
	public SezioneDeterminazioneCreditiRedditiEsteriComma6(ContenutoDocumento doc, String quadro, long numMaxMod, int[] righe, String[] codici, boolean flag, TabellaCreditiEsteriComma6 tabellaCrediti) {
		super(doc, quadro, numMaxMod);
	}
}
