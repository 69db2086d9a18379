package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Righe di dettaglio del quadro RH di ogni modulo. */
public class RHDettaglio extends Sezione {
	public RHDettaglio(ContenutoDocumento doc, long numMaxMod, int primaRiga, int ultimaRiga) {
		super(doc, "RH", numMaxMod, primaRiga, ultimaRiga);
	}
}
