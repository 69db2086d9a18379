package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Caselle degli studi di settore e dei parametri del record B. */
public class StudiParametri extends Sezione {
	public StudiParametri(ContenutoDocumento doc, String quadro, String casellaStudi, String casellaParametri, boolean studi, boolean parametri, String casellaIntegrativa) {
		super(doc, quadro);
	}
}
