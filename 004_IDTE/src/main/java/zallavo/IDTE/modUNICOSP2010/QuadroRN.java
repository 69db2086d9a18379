/*
 * Computes and checks the RN summary section of the return. preliquidaComponente sets the twenty
 * RN fields to 0.0. liquidaComponente then derives each of them from fields of other sections,
 * stores it with inserisciCampo and calls DIA when the stored value read back differs. When
 * Costanti.ASSISTENZA is set, it first runs coerenzaQuadri, which runs checker objects on other
 * sections and recomputes the RQ005 and RU132 totals over every RU module. Field codes are 16
 * characters: section, 3-digit row, 3-digit column and an 8-digit module; a non-operating flag
 * built from RS011 and RS018 changes how RN001, RN002, RN013 and RN014 are derived.
 */
package zallavo.IDTE.modUNICOSP2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.QuadroRiepilogativo;
import zallavo.IDTE.liquidatori2010.Riga;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.modUNICO2010.ComponentiEC;
import zallavo.IDTE.modUNICO2010.IncentivoFiscale;
import zallavo.IDTE.modUNICO2010.PlusvalenzeSopravvenienze;
import zallavo.IDTE.modUNICO2010.RedditoPerditaImpreseMarittime;
import zallavo.IDTE.modUNICO2010.RicercaCanoniConvenzionali;
import zallavo.IDTE.modUNICO2010.SezioneOperativita;

public class QuadroRN extends QuadroRiepilogativo

{

  /**
   * Fixes the section code to RN; quadroDaLiquidare is passed on to QuadroRiepilogativo unchanged.
   */
  public QuadroRN(ContenutoDocumento doc, String quadroDaLiquidare)
  {
    super(doc, "RN", quadroDaLiquidare);
  }

/**
 * Sets to 0.0 exactly the twenty RN fields that liquidaComponente computes; the first two are
 * marked as provisional values.
 */
protected void preliquidaComponente()
  {
  	inserisciCampo(quadro+"00100100000001", 0.0);  //valore provvisorio
  	inserisciCampo(quadro+"00200100000001", 0.0);  //valore provvisorio
  	inserisciCampo(quadro+"00300100000001", 0.0);
  	inserisciCampo(quadro+"00400100000001", 0.0);
  	inserisciCampo(quadro+"00500100000001", 0.0);
  	inserisciCampo(quadro+"00600100000001", 0.0);
  	inserisciCampo(quadro+"00700100000001", 0.0);
  	inserisciCampo(quadro+"00700200000001", 0.0);
  	inserisciCampo(quadro+"00800100000001", 0.0);
  	inserisciCampo(quadro+"008B0100000001", 0.0);
  	inserisciCampo(quadro+"008T0100000001", 0.0);
  	inserisciCampo(quadro+"00900100000001", 0.0);
  	inserisciCampo(quadro+"00900200000001", 0.0);
  	inserisciCampo(quadro+"01200100000001", 0.0);
  	inserisciCampo(quadro+"01300100000001", 0.0);
  	inserisciCampo(quadro+"01400100000001", 0.0);
  	inserisciCampo(quadro+"01400200000001", 0.0);
  	inserisciCampo(quadro+"01700200000001", 0.0);
  	inserisciCampo(quadro+"01700900000001", 0.0);
  	inserisciCampo(quadro+"01900400000001", 0.0);
  	
  }

  /**
   * Each checker is built and its liquida is called at once, so the checks run in the order
   * written, before the RQ005 and RU132 totals are recomputed.
   */
  protected void coerenzaQuadri()
  {
    int r;
    String nomeSezione;
    double calcolato = 0;
    long RU132Calc = 0;
    Sezione sez;
    String codice;
    Riga riga;
    // Passed unchanged as the last argument of RedditoPerditaImpreseMarittime below.
    int rcAppoConferma = 16;
  // contenuti che vengono controllati
   //  sezione redditi fondiari
    sez = new RicercaCanoniConvenzionali(doc,"RB",doc.dich.maxModuliDaQuadro("RB"),1,35,36,50,Costanti.WARNING_CONTROLLI);
    // The RB check covers as many modules as doc.dich.maxModuliDaQuadro("RB") returns and uses the
    // Costanti.WARNING_CONTROLLI level.
    sez.liquida();
    
    nomeSezione = "RS";
    // RS operativity data (row 11) are required only when section RF or RG is present;
    // SezioneOperativita receives this as obbligo_operativita.
    boolean obbligo_operativita = false;
    if(doc.esisteQuadro("RF") || doc.esisteQuadro("RG"))
    	obbligo_operativita = true;
    sez = new SezioneOperativita(doc,nomeSezione,11, obbligo_operativita, true);
    sez.liquida();

    // EC without RF calls DIA with code 5518 at CONFERMA level; the EC and maritime-income checks
    // below run only when RF exists.
    if(!doc.esisteQuadro("RF") && doc.esisteQuadro("EC"))
    	DIA(Costanti.CONFERMA, "5518", quadro, "", "");
	if(doc.esisteQuadro("RF"))
    {	
    	// componenti del quadro EC
    	riga = new ComponentiEC(doc,"RF", 6, 7, 12, 18, Costanti.CONFERMA);
    	riga.liquida();
		sez = new RedditoPerditaImpreseMarittime( doc,quadro, "RJ01400100000001", "RF00900100000001","RF03400100000001",rcAppoConferma);
	    sez.liquida();
    }
    // The capital-gain checks run for RF and for RG whether or not those sections exist, each
    // pairing its own columns with RS rows 7 to 10.
    sez  = new PlusvalenzeSopravvenienze( doc,  "RF",  "RF007001",  "RF007002",  "RF008001",
    											"RF031001",  "RF031002", "RF032001",
    											"RS007001",  "RS007002",  "RS008001",
    										    "RS008002",  "RS009001", "RS010001",Costanti.CONFERMA);
    sez.liquida();
        
    sez  = new PlusvalenzeSopravvenienze( doc,  "RG",  "RG005001",  "RG005002",  "RG006001",
    									  "RS008001",  "RS008002", "RS010001",Costanti.CONFERMA);
    sez.liquida();

    // quadro RS
    long somma = L("RD01200100000001")+L("RF04700100000001")+L("RG02200100000001")+L("RJ01200100000001");
    riga = new IncentivoFiscale(doc, "RS",23,somma, Costanti.CONFERMA);
    riga.liquida();
    
    // A negative RJ012 must equal RF034 in absolute value: RJ012 = -400 requires RF034 = 400,
    // otherwise DIA 5199 is called at BLOCCANTE_NO_BP.
    if((L("RJ01200100000001")<0)&&(L("RF03400100000001")!=Math.abs(L("RJ01200100000001"))))
    	DIA(Costanti.BLOCCANTE_NO_BP,"5199","RF03400100000001",S("RF03400100000001"),Math.abs(L("RJ01200100000001")));

    // quadro RQ
    codice = "RQ00500100000001"; 
    calcolato = 0;
    RU132Calc = 0;
    // Walks every RU module; modello is the 8-character module suffix appended to each column
    // code.
    int indmod_RQ005,
    	 numMaxMod = doc.dich.maxModuliDaQuadro("RU");
      for (indmod_RQ005=1;indmod_RQ005<=numMaxMod;indmod_RQ005++)
      {
      	String modello = Util.formNum(8,indmod_RQ005);
	    // For each module the expected RQ005 adds RU026 column 6, RU057 columns 1 to 5, RU064
	    // column 6 and RU111 column 6.
	    calcolato = calcolato + D("RU026006"+modello)
	    		+ D("RU057001"+modello)+D("RU057002"+modello)+D("RU057003"+modello)+D("RU057004"+modello)+D("RU057005"+modello)
	    		+ D("RU064006"+modello)
	    		+ D("RU111006"+modello);
	    // The expected RU132 adds column 3 of rows 140 to 145 in every module; two modules with 10
	    // in each of those six cells give 120.
	    for(r = 140; r <= 145; r++)
	    	RU132Calc += L("RU"+Util.formNum(3,r)+"003"+modello);
      }
      // A negative RQ005 total is floored at 0 before the comparison, so RQ005 is then expected to
      // be 0.
      if(calcolato<0)
        calcolato=0;
      if (L(codice) != calcolato)
      	DIA(Costanti.CONFERMA, "4574", codice, S(codice), calcolato);
    
    // Unlike RQ005, the RU132 total is compared without a floor.
    codice = "RU13200100000001"; 
    if (L(codice) != RU132Calc)
      	DIA(Costanti.CONFERMA, "4850", codice, S(codice), RU132Calc);
  }

  /**
   * Fields are derived in a fixed order; RN014 column 2 must be stored before the check on RN014
   * column 3 reads it. Most mismatches call DIA at BLOCCANTE_NO_BP; RN001, RN002, RN007 column 2,
   * RN013, RN014, RN017 and the RN020 ceiling use CONFERMA.
   */
  protected void liquidaComponente()
  {
  	long RN001001 = 0,
  	     RN002001 = 0,
  	     RN003001 = 0,
  	     RN004001 = 0,
  	     RN005001 = 0,
  	     RN006001 = 0,
  	     RN007001 = 0,
  	     RN008001 = 0,
  	     RN008B01 = 0,
  	     RN008T01 = 0,
  	     RN009001 = 0,
  	     RN009002 = 0,
  	     RN012001 = 0,
  	     RN013001 = 0,
  	     RN014001 = 0,
  	     RN014002 = 0,
  	     RN017002 = 0,
  	     RN019004 = 0,
  	     perdite_RH = 0;
    long reddito;
    String codice;
    long calcolato;


    if (Costanti.ASSISTENZA)
      coerenzaQuadri();
      
    reddito = 0;
    // The base income comes from RF055 column 2 when RF exists, otherwise from RJ014 column 1,
    // otherwise it is 0.
    if (doc.esisteQuadro("RF"))
      reddito = L("RF05500200000001");
    else
      if (doc.esisteQuadro("RJ"))
        reddito = L("RJ01400100000001");
    
    RN001001 = reddito;
    RN002001 = L("RG03000200000001");

    int rcAppo = Costanti.CONFERMA;

    // soggetto non operativo
	boolean isNonOperativo = (  L("RS01800300000001") < L("RS01800200000001") && !doc.esisteCampo("RS01100200000001") );

    if(isNonOperativo)
    {
    	// Raises RN001 to the RS020 amount net of RN010: with RS020 = 1000, income 300 and RN010 =
    	// 200, 1000 > 500, so RN001 = 800; otherwise the base income stays.
    	if((doc.esisteQuadro("RF")|| doc.esisteQuadro("RJ")) &&  (L("RS02000100000001") > (reddito+L("RN01000100000001"))))
    		RN001001 = L("RS02000100000001") - L("RN01000100000001");
    	// For RG the test uses >=, so equality also replaces RN002 with RS020 minus RN010.
    	if((doc.esisteQuadro("RG")) && (L("RS02000100000001") >= (L("RG03000200000001")+L("RN01000100000001"))))
    		RN002001 = L("RS02000100000001") - L("RN01000100000001");
	}

    	inserisciCampo(quadro+"00100100000001", RN001001);
        if(L("RN00100100000001") != RN001001)
          	DIA(rcAppo, "1018", "RN00100100000001", S("RN00100100000001"), RN001001);
    	
    	inserisciCampo(quadro+"00200100000001", RN002001);
        if(L("RN00200100000001") != RN002001)
          	DIA(rcAppo, "1018", "RN00200100000001", S("RN00200100000001"), RN002001);
    
    RN003001 = L("RE02100100000001");
    inserisciCampo(quadro+"00300100000001", RN003001);
    if(L("RN00300100000001") != RN003001)
     	DIA(Costanti.BLOCCANTE_NO_BP, "1017", "RN00300100000001", S("RN00300100000001"), RN003001);

    RN004001 = L("RA05200900000001")+L("RA05201000000001");
    inserisciCampo(quadro+"00400100000001", RN004001);
    if(L("RN00400100000001") != RN004001)
     	DIA(Costanti.BLOCCANTE_NO_BP, "1017", "RN00400100000001", S("RN00400100000001"), RN004001);

    // If RD013 is positive, RN005 takes RD016; otherwise it is RD013 plus RH010, e.g. RD013 = -200
    // and RH010 = 500 give 300.
    RN005001 = (L("RD01300100000001")>0) ? (L("RD01600100000001")) : (L("RD01300100000001")+L("RH01000100000001"));
    inserisciCampo(quadro+"00500100000001", RN005001);
    if(L("RN00500100000001") != RN005001)
     	DIA(Costanti.BLOCCANTE_NO_BP, "1017", "RN00500100000001", S("RN00500100000001"), RN005001);

    RN006001 = L("RB03500800000001");
    inserisciCampo(quadro+"00600100000001", RN006001);
    if(L("RN00600100000001") != RN006001)
     	DIA(Costanti.BLOCCANTE_NO_BP, "1017", "RN00600100000001", S("RN00600100000001"), RN006001);

    // RN007 column 1 sums RT025, RT032 and RT038; column 2 below copies RT043.
    RN007001 = L("RT02500100000001") + L("RT03200100000001") + L("RT03800100000001");
    inserisciCampo(quadro+"00700100000001", RN007001);
    if(L("RN00700100000001") != RN007001)
     	DIA(Costanti.BLOCCANTE_NO_BP, "1017", "RN00700100000001", S("RN00700100000001"), RN007001);

    codice = "RN00700200000001";
    calcolato = L("RT04300100000001");
    inserisciCampo(codice, calcolato);
    if(L(codice) != calcolato)
        DIA(Costanti.CONFERMA, "1017", codice, S(codice), calcolato);

    codice = "RN00800100000001";
    calcolato = L("RH01400200000001");
    inserisciCampo(codice, calcolato);
    if(L(codice) != calcolato)
        DIA(Costanti.BLOCCANTE_NO_BP, "1017", codice, S(codice), calcolato);

    codice = "RN008B0100000001";
    calcolato = L("RH01500100000001");
    inserisciCampo(codice, calcolato);
    if(L(codice) != calcolato)
        DIA(Costanti.BLOCCANTE_NO_BP, "1017", codice, S(codice), calcolato);

    codice = "RN008T0100000001";
    calcolato = L("RH01600100000001");
    inserisciCampo(codice, calcolato);
    if(L(codice) != calcolato)
        DIA(Costanti.BLOCCANTE_NO_BP, "1017", codice, S(codice), calcolato);

    // RN009 column 1 is RL003 column 2 plus RL012; column 2 copies RL003 column 3.
    RN009001 = L("RL00300200000001") + L("RL01200100000001");
    inserisciCampo(quadro+"00900100000001", RN009001);
    if(L("RN00900100000001") != RN009001)
     	DIA(Costanti.BLOCCANTE_NO_BP, "1017", "RN00900100000001", S("RN00900100000001"), RN009001);

    RN009002 = L("RL00300300000001");
    inserisciCampo(quadro+"00900200000001", RN009002);
    if(L("RN00900200000001") != RN009002)
     	DIA(Costanti.BLOCCANTE_NO_BP, "1017", "RN00900200000001", S("RN00900200000001"), RN009002);

    RN012001 = L("RQ02400100000001");
    inserisciCampo(quadro+"01200100000001", RN012001);
    if(L("RN01200100000001") != RN012001)
     	DIA(Costanti.BLOCCANTE_NO_BP, "1017", "RN01200100000001", S("RN01200100000001"), RN012001);

    RN013001 = 0;
    // RN013 is derived only for a non-operating subject or when RF050, RG025 or RH007 is present;
    // otherwise it stays 0.
    if(isNonOperativo || doc.esisteCampo("RF05000100000001") || doc.esisteCampo("RG02500100000001") || doc.esisteCampo("RH00700100000001"))
    {
	    // Later sections override earlier ones, so with RF and RH both present RN013 ends as
	    // RH007; with RF alone, RS020 = 700 and RF050 = 900 give 900.
	    if (doc.esisteQuadro("RF"))
	      RN013001 = Math.max(L("RS02000100000001"),L("RF05000100000001"));
	    else
	      if (doc.esisteQuadro("RJ"))
	        RN013001 = L("RS02000100000001");
	    if (doc.esisteQuadro("RG"))
	      RN013001 = Math.max(L("RS02000100000001"),L("RG02500100000001"));
	    if (doc.esisteQuadro("RH"))
	      RN013001 = L("RH00700100000001");
	

    }
	inserisciCampo("RN01300100000001", RN013001);
    if(L("RN01300100000001") != RN013001)
      	DIA(Costanti.CONFERMA, "1018", "RN01300100000001", S("RN01300100000001"), RN013001);

    // RN014 column 1 is RG027 (0 when non-operating), replaced by RH014 when RH exists.
    if (doc.esisteQuadro("RG"))
      RN014001 = isNonOperativo ? 0 : L("RG02700100000001");
    if (doc.esisteQuadro("RH"))
      RN014001 = L("RH01400100000001");
	inserisciCampo("RN01400100000001", RN014001);
    if(L("RN01400100000001") != RN014001)
      	DIA(Costanti.CONFERMA, "1018", "RN01400100000001", S("RN01400100000001"), RN014001);

    // RN014 column 2 starts from RF052 (0 when non-operating) and is replaced by the RH branch
    // when RH exists.
    if (doc.esisteQuadro("RF"))
      RN014002 = isNonOperativo ? 0 : L("RF05200100000001");
    if (doc.esisteQuadro("RH"))
    {
    	// perdite del quadro RH al netto di RD014
        if(L("RH00700100000001")==0)
        {
          perdite_RH = L("RH00800100000001") - L("RH00700200000001");
          RN014002 = (perdite_RH > 0)?Math.max(perdite_RH - L("RD01400100000001"), 0):(0);
		}
        else
        {
          // Otherwise the value is RH009 minus RD014, floored at 0.
          RN014002 = L("RH00900100000001") - L("RD01400100000001");
          if(RN014002 < 0)
            RN014002 = 0;
        }
	}

    inserisciCampo("RN01400200000001", RN014002);
    if(L("RN01400200000001") != RN014002)
        DIA(Costanti.CONFERMA, "1018", "RN01400200000001", S("RN01400200000001"), RN014002);
    
    
    // RN014 column 3 may not exceed the column 2 value just stored; if it does, DIA 1407 is called
    // at BLOCCANTE_NO_BP.
    if(L("RN01400300000001") > L("RN01400200000001"))
    	DIA(Costanti.BLOCCANTE_NO_BP,"1407","RN01400200000001","","");
    
    // RN017 columns 2 and 9 copy RP047 columns 2 and 3, the totals that QuadroRP writes.
    RN017002 = L("RP04700200000001");
    inserisciCampo("RN01700200000001", RN017002);
    if(L("RN01700200000001") != RN017002)
        DIA(Costanti.CONFERMA, "1017", "RN01700200000001", S("RN01700200000001"), RN017002);

    codice = "RN01700900000001";
    calcolato = L("RP04700300000001");
    inserisciCampo(codice, calcolato);
    if(L(codice) != calcolato)
        DIA(Costanti.CONFERMA, "1017", codice, S(codice), calcolato);

    // RN019 column 4 is column 1 + column 2 - column 3, floored at 0: 100 + 50 - 200 gives 0.
    RN019004 = L("RN01900100000001") + L("RN01900200000001") - L("RN01900300000001");
    if(RN019004<0)
      RN019004 = 0;
    inserisciCampo("RN01900400000001", RN019004);
    if(L("RN01900400000001") != RN019004)
        DIA(Costanti.BLOCCANTE_NO_BP, "1017", "RN01900400000001", S("RN01900400000001"), RN019004);

    codice = "RN02000100000001";
    // RN020 is only checked against the 80000 ceiling and is never stored; a higher value calls
    // DIA 1027, which reports the ceiling.
    calcolato = 80000;
    if(L(codice) > calcolato)
      DIA(Costanti.CONFERMA, "1027", codice, S(codice), calcolato);
    
  }

}
