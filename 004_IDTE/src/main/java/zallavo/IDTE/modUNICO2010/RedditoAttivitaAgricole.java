package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Reddito delle attivita' agricole del quadro RD; ogni modello aggiunge il controllo del reddito o della perdita. */
public class RedditoAttivitaAgricole extends Sezione {
	public RedditoAttivitaAgricole(ContenutoDocumento doc) {
		super(doc, "RD");
	}

	protected void controllaRedditoPerdita() {
	}

	protected void liquidaComponente() {
		controllaRedditoPerdita();
	}
}
