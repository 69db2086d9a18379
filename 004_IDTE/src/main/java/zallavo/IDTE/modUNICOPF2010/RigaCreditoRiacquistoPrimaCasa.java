/*
 * Computes the first-home repurchase credit as CR row 7 column 1 plus column 2 minus column 3,
 * less the amount claimed in another section. The result is floored at 0 and stored, and a
 * blocking diagnostic follows if the stored value exceeds it.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Riga;

public class RigaCreditoRiacquistoPrimaCasa extends Riga
{

	private String codice;
	private long credito_altro_quadro;

	public RigaCreditoRiacquistoPrimaCasa(ContenutoDocumento doc, String quadro, int _nRiga, int _nColonna, long credito_altro_quadro)
	{
		super(doc,quadro, _nRiga);
		this.codice = quadro + Util.formNum(3,_nRiga) + Util.formNum(3,_nColonna) + "00000001";
		this.credito_altro_quadro = credito_altro_quadro;
	}

	protected void liquidaComponente()
	{
		
		String diagn = "4247";
		if (quadro.equals("CM"))
			diagn = "4246";

		// For example, 500 + 300 - 200 - 100 gives 500.
		long calcolato=  L("CR00700100000001") + L("CR00700200000001") - L("CR00700300000001")
			- credito_altro_quadro;

		if (calcolato < 0) calcolato = 0;
		inserisciCampo(codice, calcolato);
		if (D(codice) > calcolato)
		{
			DIA(Costanti.BLOCCANTE_NO_BP, diagn, codice.substring(0,8), S(codice), calcolato);
		}

	}

}
