/*
 * Quadro for foreign-tax credits whose code is fixed to "CE". It has two constructor forms, and
 * both pass the document and quadroDaLiquidare to Quadro.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/** Quadro CE, crediti per le imposte pagate all'estero. */
public class QuadroCE extends Quadro {
	public QuadroCE(ContenutoDocumento doc, String quadroDaLiquidare, String nomeControlli, long reddito, long impostaLorda, long impostaNetta, float[] aliquote, String nomeControlliComma6, boolean controllo1, boolean controllo2) {
		super(doc, "CE", quadroDaLiquidare);
	}

	/**
	 * Same as the form above, without the controllo2 flag.
	 */
	public QuadroCE(ContenutoDocumento doc, String quadroDaLiquidare, String nomeControlli, long reddito, long impostaLorda, long impostaNetta, float[] aliquote, String nomeControlliComma6, boolean controllo1) {
		super(doc, "CE", quadroDaLiquidare);
	}
}
