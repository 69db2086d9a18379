/*
 * Computes the total of other credits for a row, stores it in the row's column field and checks
 * the stored value against what was computed. The constructor builds the target field code from
 * the section, row and column. liquidaComponente sums fixed fields and, per module, RS and RL
 * fields, then subtracts the credit already claimed in another section before raising diagnostics.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Riga;

public class RigaAltriCrediti extends Riga 
{

	private String codice;
	private long credito_altro_quadro;
	private long tetto;

	int rc;

	public RigaAltriCrediti(ContenutoDocumento doc, String quadro, int _nRiga, int _nColonna, long credito_altro_quadro, int rc)
	{
		// Without a cap, tetto is 0, so for section CM any positive total is cut to 0.
		this(doc,quadro, _nRiga, _nColonna, credito_altro_quadro, rc, 0);
	}

	public RigaAltriCrediti(ContenutoDocumento doc, String quadro, int _nRiga, int _nColonna, long credito_altro_quadro, int rc, long tetto)
	{
		super(doc,quadro, _nRiga);
		this.codice = quadro + Util.formNum(3,_nRiga) + Util.formNum(3,_nColonna) + "00000001";
		this.credito_altro_quadro = credito_altro_quadro;
		this.tetto = tetto;
		this.rc = rc;
	}

	protected void liquidaComponente()
	{
		long calcolato=  L("CR00800100000001") + L("RH02000200000001") + L("RF05200400000001") +
		L("RG03500400000001") + L("CM012A0400000001") + L("CM012B0400000001") 
		- credito_altro_quadro;
		
		int numMaxMod = doc.dich.maxModuliDaQuadro("RS");
		String modulo;

		for (int indmod=1; indmod <= numMaxMod; indmod++)
		{
			modulo = Util.formNum(8,indmod);
			calcolato += L("RS021011" + modulo) + L("RS021012" + modulo) + L("RS022011" + modulo) + L("RS022012" + modulo);
		}

		numMaxMod = doc.dich.maxModuliDaQuadro("RL");
		

		for (int indmod=1; indmod <= numMaxMod; indmod++)
		{
			modulo = Util.formNum(8,indmod);
			calcolato += L("RL004007" + modulo);
		}
		
		String diagn = "4250";
		if (quadro.equals("CM"))
			diagn = "4251";

		// Negative totals become 0; for example, 100 of credits minus 300 claimed elsewhere gives
		// 0.
		if (calcolato < 0) calcolato = 0;

		long totCredito = calcolato;
		// For CM the stored value is capped, but the diagnostics below compare against the
		// uncapped calcolato; calcolato 1000 with tetto 600 stores 600.
		if ((quadro.equals("CM")) && (totCredito>tetto))
			totCredito=tetto;

		inserisciCampo(codice,totCredito);
		if (L(codice) > calcolato)
		{
			DIA(rc, diagn, codice.substring(0,8), S(codice), calcolato);
		}

		// Flags CM when the stored total falls below the two CM012 column-4 amounts.
		if ((quadro.equals("CM"))
				&& L (codice) < (L("CM012A0400000001") + L("CM012B0400000001")))
			{
				DIA(Costanti.CONFERMA,"4099", codice.substring(0,8), S(codice), calcolato);
			}

	}

	

}
