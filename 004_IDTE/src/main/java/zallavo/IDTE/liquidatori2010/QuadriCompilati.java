package zallavo.IDTE.liquidatori2010;

import zallavo.IDTE.generale2010.Util;

/**
 * Le caselle dei quadri compilati del record B, da primaCasella a ultimaCasella, una per quadro
 * nell'ordine dell'elenco ("ZZ" e' una casella non usata). Solo sull'ultimo invio: la casella vale
 * 1 se il quadro c'e' e 0 se non c'e', salvo che valga gia' 2 o 3; 1322 se il quadro c'e' e la
 * casella non e' 1 o 2, 1321 se non c'e' e la casella e' 1 o 2. In assistenza, con la casella
 * integrativa a 1, la casella e' quella della maschera (MX).
 */
public class QuadriCompilati extends Sezione {
	private String[] quadri;
	private int progInvio, numInvio;
	private String casellaIntegrativa;

	public QuadriCompilati(ContenutoDocumento doc, String quadro, String[] quadri, int primaCasella, int ultimaCasella,
			int progInvio, int numInvio, String casellaIntegrativa) {
		super(doc, quadro, primaCasella, ultimaCasella);
		this.quadri = quadri;
		this.progInvio = progInvio;
		this.numInvio = numInvio;
		this.casellaIntegrativa = casellaIntegrativa;
	}

	protected void liquidaComponente() {
		if (progInvio != numInvio)
			return;
		for (int i = 0; i < quadri.length && primaRiga + i <= ultimaRiga; i++) {
			if (quadri[i].equals("ZZ"))
				continue;
			String codice = "B" + (primaRiga + i);
			if (Costanti.ASSISTENZA && L(casellaIntegrativa) == 1)
				codice = "MX" + Util.formNum(6, primaRiga + i) + "00000001";
			boolean presente = doc.esisteQuadro(quadri[i]);
			if (presente && L(codice) != 2)
				inserisciCampo(codice, "1");
			if (!presente && L(codice) != 3)
				inserisciCampo(codice, "0");
			if (presente && L(codice) != 1 && L(codice) != 2)
				DIA(Costanti.BLOCCANTE_NO_BP, "1322", restituisciCodiceCampo("XX" + codice), S(codice));
			if (!presente && (L(codice) == 1 || L(codice) == 2))
				DIA(Costanti.BLOCCANTE_NO_BP, "1321", restituisciCodiceCampo("XX" + codice), S(codice));
		}
	}
}
