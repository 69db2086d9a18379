/*
 * Overview: Runs the checks and calculations for quadro RS in a fixed order. First, the rows 6-12
 * section gets the operating status that isSoggettoOperativo works out from rows RS48 and RS55.
 * Then an incentive section gets figures from other quadri along with rcAppo. The RS32, RS43 and
 * per-module RS47 totals are recomputed and written. Last, several row sections follow, each
 * running its own liquida call. preliquidaComponente sets four module-1 totals to zero.
 */
package zallavo.IDTE.modUNICOSE2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Quadro;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.modUNICO2010.IncentivoFiscale;
import zallavo.IDTE.modUNICO2010.ProspettoPlusvalenzeSopravvenienze;
import zallavo.IDTE.modUNICO2010.SezioneAmmortamentoTerreni;
import zallavo.IDTE.modUNICO2010.SezioneCFC;
import zallavo.IDTE.modUNICO2010.SezioneCreditoAbruzzo;
import zallavo.IDTE.modUNICO2010.SezionePerditeSncSas;
import zallavo.IDTE.modUNICO2010.SezioneSpeseMotoriVariatoriVelocita;
import zallavo.IDTE.modUNICO2010.SezioneSpeseRiqualificazioneEnergetica;

public class QuadroRS extends Quadro
{
	/**
	 * Set only by the constructor and passed unchanged as the last argument of the
	 * IncentivoFiscale section for row 13.
	 */
	int rcAppo;

	protected void liquidaComponente()
	{
		int indmod;
		String codice, nMod="", nRiga="";
		long calcolato;

		String mod1 = "00000001";
		long mioRS6501=0, mioRS6502=0, mioRS6503=0;
		int numAddendi1=0, numAddendi2=0;
		long comodo=0;
		boolean obbligo_operativita;		

		Sezione sez, sezRS6RS12;
		
		// The operating status is computed from the RS48 and RS55 fields at this moment, before
		// the row 48 operativity section runs further down.
		sezRS6RS12 = new SezioneControlloPerditeRS6RS12(doc,"RS", isSoggettoOperativo());
		sezRS6RS12.liquida();
		
		// The amount passed is the module-1 sum RC006001 + RD013001 + RF039001 + RG022001, for
		// example 100 + 0 + 250 + 0 = 350.
		new IncentivoFiscale(doc,getQuadro(), 13, 
				L("RC006001" + mod1) + L("RD013001" + mod1) + L("RF039001" + mod1) + L("RG022001" + mod1), rcAppo).liquida();
		
		// Ammortamento terreni
		new SezioneAmmortamentoTerreni(doc,14).liquida();
		
		codice = "RS016002"+mod1;
		calcolato = L("RS016001"+mod1);
		// The limit only applies when RS016001 is positive, so RS016001 of 0 lets any RS016002
		// through. With 500 and 600, DIA gets BLOCCANTE_NO_BP, code 1415 and 500.
		if( (calcolato>0 )&& (L(codice)>calcolato))
			DIA(Costanti.BLOCCANTE_NO_BP,"1415",codice,S(codice),calcolato);
		
		// Prospetto plusvalenze e sopravvenienze
		new ProspettoPlusvalenzeSopravvenienze(doc,getQuadro(),getNumMaxMod(),17).liquida();

		// RS32: somma dei righi RS27-RS31
		comodo= L("RS027001"+mod1)+L("RS028001"+mod1)+L("RS029001"+mod1)+L("RS030001"+mod1)+L("RS031001"+mod1);
		// The freshly computed sum is written to RS32 of module 1 and then compared against the
		// field.
		inserisciCampo("RS032001"+mod1,comodo);
		if (L("RS032001"+mod1)!=comodo) DIA(Costanti.CONFERMA, "1018", "RS032001"+mod1, S("RS032001"+mod1), comodo); 	//RS32	
		
		// RS43: somma dei righi RS33-RS42
		comodo= L("RS033001"+mod1)+L("RS034001"+mod1)+L("RS035001"+mod1)+L("RS036001"+mod1)+L("RS037001"+mod1)+L("RS038001"+mod1)+L("RS039001"+mod1)+L("RS040001"+mod1)+L("RS041001"+mod1)+L("RS042001"+mod1);
		inserisciCampo("RS043001"+mod1,comodo);
		if (L("RS043001"+mod1)!=comodo) DIA(Costanti.CONFERMA, "1018", "RS043001"+mod1, S("RS043001"+mod1), comodo); 	//RS43	
		// Operatività obbligatoria se presente il quadro RF o RG e B65 compreso tra 30 e 43
		obbligo_operativita=false;
		// B65 must lie between 30 and 43 inclusive, and quadro RF or RG must be present. For
		// example, 43 sets the flag but 44 does not.
		if ((doc.esisteQuadro("RF")||doc.esisteQuadro("RG")) && I("B65")>29 && I("B65")<44)
			obbligo_operativita=true;
		sez= new zallavo.IDTE.modUNICO2010.SezioneOperativita(doc,quadro,48, obbligo_operativita,false);
		sez.liquida();		

		// Covers modules 1 to getNumMaxMod, each module number built in the same eight-character
		// form as mod1.
		for(indmod=1; indmod <= getNumMaxMod(); indmod++)
		{
			nMod = Util.formNum(8,indmod);
			// RS47 is reset to zero before the limit checks and the new value are applied.
			inserisciCampo("RS047001"+nMod, 0.0);
			if (L("RS045001"+nMod) > L("RS044001"+nMod))
				DIA(Costanti.CONFERMA, "1027", "RS045001"+nMod, S("RS045001"+nMod), L("RS044001"+nMod));		
			if (L("RS046001"+nMod) > L("RS044001"+nMod))
				DIA(Costanti.CONFERMA, "1027", "RS046001"+nMod, S("RS046001"+nMod), L("RS044001"+nMod));		
			// RS45 and RS46 are each checked against RS44 alone, and the result is floored at
			// zero. For example, 1000 - 400 - 700 = -100, so 0 is stored.
			comodo = Math.max(0,L("RS044001"+nMod) - L("RS045001"+nMod) - L("RS046001"+nMod));
			inserisciCampo("RS047001"+nMod,comodo);	//RS47
			if (L("RS047001"+nMod) != comodo)
				DIA(Costanti.CONFERMA, "1018", "RS047001"+nMod, S("RS047001"+nMod), comodo);
		}	
		
		// Sez. CFC (righi RS58-RS60)
		sez = new SezioneCFC(doc,getNumMaxMod(),58,60);
		sez.liquida();
		// Se il rigo RS61 è presente, tutti i suoi campi devono essere compilati
		if( doc.dich.esisteQuadroRigaModello("RS","061",mod1) ) 
		{
			// Runs only when row 061 exists in module 1. Each of the four fields that is missing
			// gets its own DIA call with code 1016 and empty values.
			if(!doc.dich.esisteCampo("RS061001"+mod1))					
				DIA(Costanti.CONFERMA,"1016","RS061001"+mod1,"","");
			if(!doc.dich.esisteCampo("RS061002"+mod1))					
				DIA(Costanti.CONFERMA,"1016","RS061002"+mod1,"","");
			if(!doc.dich.esisteCampo("RS061003"+mod1))					
				DIA(Costanti.CONFERMA,"1016","RS061003"+mod1,"","");
			if(!doc.dich.esisteCampo("RS061004"+mod1))					
				DIA(Costanti.CONFERMA,"1016","RS061004"+mod1,"","");
		}
		
		// Sez. RS62
		SezioneSpeseRiqualificazioneEnergetica sezioneSpeseRiqEnerg=new SezioneSpeseRiqualificazioneEnergetica(doc,getNumMaxMod(),62,S("B63"));
		sezioneSpeseRiqEnerg.liquida();
		
		// Sez. RS67
		SezioneSpeseMotoriVariatoriVelocita sezioneSpeseMotVarVel=new SezioneSpeseMotoriVariatoriVelocita(doc,getNumMaxMod(),67);
		sezioneSpeseMotVarVel.liquida();
		
		// Sez. RS70
		new SezionePerditeSncSas(doc,getQuadro(),getNumMaxMod(),70).liquida();
		
		// Sez. RS80
		new SezioneCreditoAbruzzo(doc,getQuadro(),getNumMaxMod(),80).liquida();

		
	}

	/**
	 * Module-1 RS32, RS43, RS47 and RS57 start at zero. The first three are recomputed in
	 * liquidaComponente.
	 */
	protected void preliquidaComponente() 
	{ 
		inserisciCampo("RS03200100000001",0.0); 
		inserisciCampo("RS04300100000001",0.0); 
		inserisciCampo("RS04700100000001",0.0); 
		inserisciCampo("RS05700100000001",0.0); 
	}

	public QuadroRS(ContenutoDocumento doc, String quadroDaLiquidare, int rcAppo) 
	{
		super(doc, "RS", quadroDaLiquidare);
		this.rcAppo = rcAppo;
	}

	/**
	 * Example: exclusion code 3, RS048002 and RS048005 both 0, and RS055002 200 against RS055003
	 * 150 gives false. Any listed code, such as 1, gives true whatever the other fields hold.
	 */
	public boolean isSoggettoOperativo() 
	{
		int esclusione = I("RS04800100000001");	
		// Non operativo solo se nessun codice di esclusione si applica e RS055002 supera RS055003
		if(
				esclusione!= 1 &&
				esclusione!= 2 &&
				esclusione!= 6 &&
				esclusione!= 7 &&
				esclusione!= 8 &&
				esclusione!= 9 &&
				esclusione!=11 &&
				esclusione!=20 &&
				esclusione!=30 &&
				esclusione!=70 &&
				esclusione!=99 &&
				L("RS04800200000001") != 1 &&
				L("RS04800500000001") != 1 &&
				L("RS05500200000001") > L("RS05500300000001")
			) return false;
		else return true;
	}
	
}
