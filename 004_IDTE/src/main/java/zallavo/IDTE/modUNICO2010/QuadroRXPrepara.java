package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/**
 * Preparazione del quadro RX: la colonna 1 delle righe della sezione I riceve i riporti che il
 * modello calcola in impostaRiporti(); in una dichiarazione integrativa (B23) si ricompilano le
 * caselle dei quadri. Si liquida anche se RX non c'e' ancora.
 */
public abstract class QuadroRXPrepara extends Quadro {
	protected int ultimaRigaSezI, rigaIVACredito, rigaIVADebito;
	protected long[] riporti;
	/** Il credito IVA resta quello della riga dell'IVA. */
	protected long IVA_credito;

	public QuadroRXPrepara(ContenutoDocumento doc, String quadroDaLiquidare, int ultimaRigaSezI, int rigaIVACredito,
			int rigaIVADebito) {
		super(doc, "RX", quadroDaLiquidare);
		this.ultimaRigaSezI = ultimaRigaSezI;
		this.rigaIVACredito = rigaIVACredito;
		this.rigaIVADebito = rigaIVADebito;
		riporti = new long[ultimaRigaSezI + 1];
		IVA_credito = L(codiceColonna1(rigaIVACredito));
	}

	protected void setIsAggiungibile() {
		isAggiungibile = isDaLiquidare();
	}

	private String codiceColonna1(int riga) {
		return "RX" + Util.formNum(3, riga) + "00100000001";
	}

	protected abstract void impostaRiporti();

	protected abstract void liquidaIntegrativa();

	protected void liquidaComponente() {
		impostaRiporti();
		for (int r = 1; r <= ultimaRigaSezI; r++)
			inserisciCampo(codiceColonna1(r), riporti[r]);
		if (I("B23") == 1)
			liquidaIntegrativa();
	}
}
