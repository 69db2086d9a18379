package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Scioglimento della societa' non operativa, righe da primaRiga a ultimaRiga. */
public class SezioneScioglimentoSocietaNonOperativa extends Sezione {
	public SezioneScioglimentoSocietaNonOperativa(ContenutoDocumento doc, String quadro, int primaRiga, int ultimaRiga) {
		super(doc, quadro, primaRiga, ultimaRiga);
	}
}
