/*
 * Sets up the shared RX preparation with this model's row numbers, one carried-forward entry and a
 * box section.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;

/** Preparazione del quadro RX del modello PF. */
public class QuadroRXPrepara extends zallavo.IDTE.modUNICO2010.QuadroRXPrepara {
	public QuadroRXPrepara(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, quadroDaLiquidare, 13, 4, 31);
	}

	protected void impostaRiporti() {
		riporti[rigaIVACredito] = IVA_credito;
	}

	protected void liquidaIntegrativa() {
		new CaselleQuadriCompilati(doc).liquida();
	}
}
