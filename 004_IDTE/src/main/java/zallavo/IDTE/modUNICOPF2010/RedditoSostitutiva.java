/*
 * Sezione on the caller's quadro, built from either three or four column codes.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/** Reddito soggetto a imposta sostitutiva. */
public class RedditoSostitutiva extends Sezione {
	public RedditoSostitutiva(ContenutoDocumento doc, String quadro, String c1, String c2, String c3, String c4) {
		super(doc, quadro);
	}

	/**
	 * The three-code form makes the same superclass call as the four-code form.
	 */
	public RedditoSostitutiva(ContenutoDocumento doc, String quadro, String c1, String c2, String c3) {
		super(doc, quadro);
	}
}
