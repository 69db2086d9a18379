package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Crediti per i redditi esteri (comma 6), righe da primaRiga a ultimaRiga, nella tabella data. */
public class SezioneCreditiRedditiEsteriComma6 extends Sezione {
	public SezioneCreditiRedditiEsteriComma6(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga, String nomeControlli, long reddito, long impostaLorda, TabellaCreditiEsteriComma6 tabellaCrediti) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	}
}
