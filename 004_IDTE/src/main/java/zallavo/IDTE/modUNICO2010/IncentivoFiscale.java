package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Riga;

/**
 * Incentivo fiscale della riga indicata, come RigaIncentivoFiscale del modello PF: la colonna 2 e'
 * la meta' della colonna 1 e deve coprire la somma dei quadri di reddito data dal chiamante (4268,
 * 4269 in assistenza con gravita' 16).
 */
public class IncentivoFiscale extends Riga {
	private long somma;
	private int rc;

	public IncentivoFiscale(ContenutoDocumento doc, String quadro, int riga, long somma, int rc) {
		super(doc, quadro, riga);
		this.somma = somma;
		this.rc = rc;
	}

	protected void liquidaComponente() {
		String codice = quadro + Util.formNum(3, nRiga) + "00200000001";
		double calcolato = D(quadro + Util.formNum(3, nRiga) + "00100000001") * 0.50;
		inserisciCampo(codice, calcolato);
		controllaMoltiplicazione(codice, calcolato, Costanti.BLOCCANTE_NO_BP);
		if (L(codice) < somma)
			DIA(rc, Costanti.ASSISTENZA && rc == 16 ? "4269" : "4268", codice.substring(0, 8), S(codice), somma);
	}
}
