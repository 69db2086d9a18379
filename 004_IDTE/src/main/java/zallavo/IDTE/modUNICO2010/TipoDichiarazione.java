package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Casella del record B che indica la presenza di un gruppo di quadri. */
public class TipoDichiarazione extends Sezione {
	public TipoDichiarazione(ContenutoDocumento doc, String quadro, String[] quadri, int progInvio, int numInvio, String casella) {
		super(doc, quadro);
	}

	public TipoDichiarazione(ContenutoDocumento doc, String quadro, String[] quadri, int progInvio, int numInvio, String casella, String casellaIntegrativa) {
		super(doc, quadro);
	}
}
