/*
 * Sets column 2 of the row to half of column 1 and checks that multiplication. It then compares
 * column 2 against the sum of RD012, RF039, RG021 and CM005 column 1.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Riga;

public class RigaIncentivoFiscale extends Riga
{

	int rc;

	public RigaIncentivoFiscale(ContenutoDocumento doc, String quadro, int _nRiga, int rc)
	{
		super(doc,quadro,_nRiga);
		this.rc = rc;
	}

	protected void liquidaComponente()
	{
		String codice, diagn;
		double calcolato;

		codice = quadro + Util.formNum(3,nRiga) + "002" + "00000001";

		// colonna 2 = meta' della colonna 1
		calcolato = D(quadro + Util.formNum(3,nRiga) + "001" + "00000001") * 0.50;

		inserisciCampo(codice, calcolato);
		controllaMoltiplicazione(codice, calcolato, Costanti.BLOCCANTE_NO_BP);

		// For example, column 1 of 1000 gives 500, and a sum of 600 raises 4268, or 4269 in
		// assistance mode when rc is 16.
		calcolato = L("RD01200100000001") + L("RF03900100000001") + L("RG02100100000001") + L("CM00500100000001");

		diagn = "4268";
		if (Costanti.ASSISTENZA && rc ==16)
			diagn = "4269";
		if (L(codice) < calcolato)
			DIA(rc, diagn, codice.substring(0,8),S(codice), calcolato);
	}

}
