package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Casella di conferma e flag di conferma del record B da primoFlag a ultimoFlag, per le caselle dei redditi, dell'IVA e degli studi. */
public class CoerenzaFlagsConferma extends Sezione {
	public CoerenzaFlagsConferma(ContenutoDocumento doc, String quadro, String casellaConferma, int primoFlag, int ultimoFlag, String[] caselleRedditi, String[] caselleIva, String[] caselleStudi) {
		super(doc, quadro, primoFlag, ultimoFlag);
	}
}
