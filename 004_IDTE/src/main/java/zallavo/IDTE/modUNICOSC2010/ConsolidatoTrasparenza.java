package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Caselle del frontespizio di trasparenza, consolidato e trust e caselle dei quadri TN, GN/GC e PN. */
public class ConsolidatoTrasparenza extends Sezione {
	public ConsolidatoTrasparenza(ContenutoDocumento doc, String quadro, String trasparenza, String consolidato, String trust, String casellaTN, String casellaGNGC, String casellaPN, String casella120) {
		super(doc, quadro);
	}
}
