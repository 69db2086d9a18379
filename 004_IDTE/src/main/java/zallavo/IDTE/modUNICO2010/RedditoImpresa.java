/*
 * Sezione for business income on a single row of the given quadro, with three constructor forms.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Reddito d'impresa dalla riga indicata. */
public class RedditoImpresa extends Sezione {
	public RedditoImpresa(ContenutoDocumento doc, String quadro, int riga) {
		// The row is passed twice, as both first and last row, here and in both other forms.
		super(doc, quadro, riga, riga);
	}

	/**
	 * Adds the perdita flag to the basic form.
	 */
	public RedditoImpresa(ContenutoDocumento doc, String quadro, int riga, boolean perdita) {
		super(doc, quadro, riga, riga);
	}

	/**
	 * Adds both the perdita flag and a colonna string.
	 */
	public RedditoImpresa(ContenutoDocumento doc, String quadro, int riga, boolean perdita, String colonna) {
		super(doc, quadro, riga, riga);
	}
}
