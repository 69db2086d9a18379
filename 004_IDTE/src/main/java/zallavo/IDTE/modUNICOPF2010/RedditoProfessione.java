/*
 * Binds a Sezione to whichever quadro the caller names, with no row or module bounds passed.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Reddito di lavoro autonomo. */
public class RedditoProfessione extends Sezione {
	public RedditoProfessione(ContenutoDocumento doc, String quadro) {
		super(doc, quadro);
	}
}
