/*
 * Binds a Sezione to the caller's quadro and two field numbers.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Rappresentante di procedure, campi del record B. */
public class RappresentanteProcedura extends Sezione {
	public RappresentanteProcedura(ContenutoDocumento doc, String quadro, int primoCampo, int campoRappresentante) {
		// campoRappresentante reaches the superclass first, ahead of primoCampo.
		super(doc, quadro, campoRappresentante, primoCampo);
	}
}
