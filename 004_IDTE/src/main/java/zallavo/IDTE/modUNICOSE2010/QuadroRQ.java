package zallavo.IDTE.modUNICOSE2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Quadro;
import zallavo.IDTE.liquidatori2010.Riga;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.modUNICO2010.RigaTassaEtica;
import zallavo.IDTE.modUNICO2010.SezioneConferimentiSIIQ_SIINQ;
import zallavo.IDTE.modUNICO2010.SezioneImposteSostitutiveRiserveSospensione;
import zallavo.IDTE.modUNICO2010.SezionePlusvalenzeMetalliPreziosi;
import zallavo.IDTE.modUNICO2010.SezioneScioglimentoSocietaNonOperativa;

public class QuadroRQ extends Quadro
{

	protected void liquidaComponente()
	{
		double comodo=0;
		Sezione sezII, sezIII, sez;
		Riga r;
		long sommaRU=0;

		// RQ002001: 19% di RQ001001
		String mod1 = "00000001";
		// Rounded to the nearest unit, so RQ001001 = 1003 gives 190.57, stored as 191.
		double mioRQ002001Calc = Math.round(D("RQ001001" + mod1)*0.19);
		inserisciCampo("RQ002001" + mod1, mioRQ002001Calc);
		// A difference of up to one unit is tolerated, which absorbs rounding in the declared
		// value.
		if (Math.abs(mioRQ002001Calc - D("RQ002001" + mod1)) > 1)
			DIA(Costanti.CONFERMA, "1018", "RQ002001" + mod1, S("RQ002001" + mod1), mioRQ002001Calc); 	
		// RQ003001: somma dei campi del quadro RU su tutti i moduli
		int MaxModRU = doc.dich.maxModuliDaQuadro("RU");
		// If there are no RU modules the loop does not run and the sum stays 0.
		for(int indmod = 1; indmod <= MaxModRU; indmod++)
		{
			// Module suffix for the field keys, in the same form as mod1.
			String nMod = Util.formNum(8,indmod);
			sommaRU=sommaRU+ L("RU057001"+nMod) + L("RU057002"+nMod) + L("RU057003"+nMod) + L("RU057004"+nMod) + L("RU057005"+nMod) + L("RU064006"+nMod) + L("RU111006"+nMod);
		}	
		inserisciCampo("RQ003001"+mod1,sommaRU);
		if (L("RQ003001"+mod1)!=sommaRU) 
			DIA(Costanti.CONFERMA, "1018", "RQ003001" + mod1, S("RQ003001" + mod1), sommaRU); 	
		// RQ004001: non oltre RQ002001 - RQ003001
		comodo = Math.max(0, D("RQ002001"+mod1)-D("RQ003001"+mod1));
		if (D("RQ004001"+mod1) > comodo)
			DIA(Costanti.CONFERMA, "1027", "RQ004001" + mod1, S("RQ004001" + mod1), comodo); 	
		// RQ005001: non oltre RQ002001 - RQ003001 - RQ004001
		comodo = D("RQ002001"+mod1)-D("RQ003001"+mod1)-D("RQ004001"+mod1);
		// Same floor at zero as for RQ004001.
		if (comodo < 0) 
			comodo = 0;
		if (L("RQ005001"+mod1) > comodo)
			DIA(Costanti.CONFERMA, "1027", "RQ005001" + mod1, S("RQ005001" + mod1), comodo); 	
		// RQ006001: RQ002001 - RQ003001 - RQ004001 - RQ005001, non negativo
		comodo = D("RQ002001"+mod1)-D("RQ003001"+mod1)-D("RQ004001"+mod1)-D("RQ005001"+mod1);
		if (comodo < 0) 
			comodo = 0;
		// RQ006001 never goes negative: with RQ002001 = 100 and deductions of 150 it is set to 0.
		inserisciCampo("RQ006001" + mod1, comodo);
		if (L("RQ006001"+mod1)!=comodo) 
			DIA(Costanti.CONFERMA, "1018", "RQ006001" + mod1, S("RQ006001" + mod1), comodo); 	
		
			
		// SEZIONE II - Scioglimento della società non operativa
		sezII = new SezioneScioglimentoSocietaNonOperativa(doc,"RQ",7,10);
		sezII.liquida();
			
		// SEZIONE III - Conferimenti SIIQ o SIINQ
		int MaxModRQ = doc.dich.maxModuliDaQuadro("RQ");
		// This section takes the number of RQ modules rather than a row range.
		sezIII = new SezioneConferimentiSIIQ_SIINQ(doc,MaxModRQ,12);
		sezIII.liquida();
			
		// SEZIONE IV - Imposte sostitutive e Imposta sulle riserve in sospensione
		sez = new SezioneImposteSostitutiveRiserveSospensione(doc,17);
		sez.liquida();
			
		// SEZIONE V - Plusvalenze/Minusvalenze su metalli preziosi
		sez = new SezionePlusvalenzeMetalliPreziosi(doc,22);
		sez.liquida();

		// rigo RQ24 TASSA ETICA
		r = new RigaTassaEtica(doc,quadro,24);
		r.liquida();		
	}
	
	protected void preliquidaComponente() 
	{ 
		// The computed fields start at zero before liquidation.
		inserisciCampo("RQ00200100000001",0.0); 
		inserisciCampo("RQ00600100000001",0.0); 
	}
	
	public QuadroRQ(ContenutoDocumento doc, String quadroDaLiquidare) 
	{
		super(doc, "RQ", quadroDaLiquidare);
	}


}
