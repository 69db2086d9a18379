package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.modUNICO2010.QuadroRU;

/** Quadro RX del modello PF: sezione I righe 1-13 (IVA alla 4), sezione II righe 14-30. */
public class QuadroRX extends zallavo.IDTE.modUNICO2010.QuadroRX {
	public QuadroRX(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, quadroDaLiquidare, 13, 14, 30, 4, 31);
	}

	protected void controllaRiporti() {
		new QuadroRXPrepara(doc, "RX").liquida();
	}

	protected void controllaCongruenzeQuadri() {
		if (doc.dich.esisteQuadro("RU"))
			new QuadroRU(doc, "RU", "UNI").liquida();
	}
}
