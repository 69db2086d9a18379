package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Casella trust del frontespizio e caselle che ne dipendono (quadro PN e B120). */
public class Trust extends Sezione {
	public Trust(ContenutoDocumento doc, String quadro, String casellaTrust, String casellaPN, String casella120) {
		super(doc, quadro);
	}
}
