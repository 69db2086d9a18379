package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Cause di esclusione da studi e parametri nella riga indicata, con le caselle del record B. */
public class ParametriStudiCause extends Sezione {
	public ParametriStudiCause(ContenutoDocumento doc, String quadro, int riga, String casellaStudi, String casellaParametri) {
		super(doc, quadro, riga, riga);
	}
}
