/*
 * Binds a Sezione to the quadro the caller names for the taxpayer's residence data.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Residenza della persona fisica. */
public class ResidenzaPFContribuente extends Sezione {
	public ResidenzaPFContribuente(ContenutoDocumento doc, String quadro, String nomeControlli) {
		super(doc, quadro);
	}
}
