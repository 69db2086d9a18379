/*
 * Checks quadro NS in three consecutive row ranges, tied in turn to quadri RG, RF and RE. For each
 * range, controllaSezione scans the rows present in NS. On the listed rows it requires columns 001
 * and 002 of module 1 to appear together. It then reports when the range holds data but its
 * reference quadro is absent. The constructor supplies the range bounds that liquidaComponente
 * relies on.
 */
package zallavo.IDTE.modUNICO2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Quadro;

/**
 * QuadroNS: Il quadro NS contiene eventuali variazioni al quadri RG, RF, RE.
 */
public class QuadroNS extends Quadro {

	/**
	 * Last row of the RG range; the RF range starts on the next row. With bounds 4, 9 and 12, rows
	 * 1–4 go to RG, rows 5–9 to RF and rows 10–12 to RE.
	 */
	int ultima_riga_sezione_I;
	int ultima_riga_sezione_II;
	int ultima_riga_sezione_III;
	int[] righe_da_controllare_sezione_I;
	int[] righe_da_controllare_sezione_II;

	protected void liquidaComponente() {
		controllaSezione(1, ultima_riga_sezione_I, "RG", righe_da_controllare_sezione_I);
		controllaSezione(ultima_riga_sezione_I+1, ultima_riga_sezione_II, "RF", righe_da_controllare_sezione_II);
		controllaSezione(ultima_riga_sezione_II+1, ultima_riga_sezione_III, "RE", new int[0]);
	}

	public QuadroNS(ContenutoDocumento doc, String quadroDaLiquidare, int ultima_riga_sezione_I, int[] righe_da_controllare_sezione_I
							 , int ultima_riga_sezione_II, int[] righe_da_controllare_sezione_II, int ultima_riga_sezione_III) {
		super(doc, "NS", quadroDaLiquidare);
		this.ultima_riga_sezione_I = ultima_riga_sezione_I;
		this.ultima_riga_sezione_II = ultima_riga_sezione_II;
		this.ultima_riga_sezione_III = ultima_riga_sezione_III;
		this.righe_da_controllare_sezione_I = righe_da_controllare_sezione_I;
		this.righe_da_controllare_sezione_II = righe_da_controllare_sezione_II;
	}

	private void controllaSezione(int primaRiga, int ultimaRiga, String quadro_riferimento, int[] righe_da_controllare) {
		String codice;
		boolean esiste_sezione = false;
		// If a last row is below its first row, this loop never runs, so the section counts as
		// absent and no message is raised.
		for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
			String riga = Util.formNum(3, indriga);
			if (doc.dich.esisteQuadroRiga(quadro, riga)) {
				esiste_sezione = true;
				// Only listed rows get the pairing check. A row with column 002 but no 001 gets
				// 1016 on the 001 field, and a row with 001 but no 002 gets 1016 on the 002 field.
				if (isRigaDaControllare(indriga, righe_da_controllare)) {
					codice = quadro + riga + "001" + "00000001";
					if (doc.dich.esisteCampo(quadro+riga+"002"+"00000001") && (!doc.dich.esisteCampo(codice))) {
						DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, S(codice));
					}
					codice = quadro+riga+"002"+"00000001";
					if (doc.dich.esisteCampo(quadro+riga+"001"+"00000001") && (!doc.dich.esisteCampo(codice))) {
						DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, S(codice));
					}
				}
			}
		}
		// Any reference other than RG or RF falls to 4528.
		if (quadro_riferimento.equals("RG"))
			codice = "4526";
		else if (quadro_riferimento.equals("RF"))
			codice = "4527";
		else
			codice = "4528";
		if (esiste_sezione && !doc.dich.esisteQuadro(quadro_riferimento))
			DIA(Costanti.BLOCCANTE_NO_BP, codice, "NS", "");
	}

	/**
	 * Linear search that returns true on the first match and false otherwise, including for an
	 * empty array.
	 */
	private boolean isRigaDaControllare(int riga, int[] nRighe) {
		boolean trovato = false;
		for (int i=0; i < nRighe.length; i++) {
			if (riga == nRighe[i])
				return true;
		}
		return trovato;
	}	
}
