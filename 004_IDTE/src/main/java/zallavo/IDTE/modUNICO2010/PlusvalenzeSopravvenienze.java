package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Plusvalenze e sopravvenienze del quadro e prospetto di RS (codici di 8 caratteri, modulo 1). */
public class PlusvalenzeSopravvenienze extends Sezione {
	public PlusvalenzeSopravvenienze(ContenutoDocumento doc, String quadro, String c1, String c2, String c3, String c4, String c5, String c6, String rs1, String rs2, String rs3, String rs4, String rs5, String rs6, int rc) {
		super(doc, quadro);
	}

	public PlusvalenzeSopravvenienze(ContenutoDocumento doc, String quadro, String c1, String c2, String c3, String rs1, String rs2, String rs3, int rc) {
		super(doc, quadro);
	}
}
