/*
 * Computes and cross-checks the RN frame's fields, which are addressed by 16-character codes made
 * of "RN", a 3-digit row, a 3-digit column and an 8-digit module, as in "RN01700100000001".
 * preliquidaComponente zeroes a fixed set of fields and removes the TN, GN and GC frames.
 * liquidaComponente then walks the rows in ascending order, writing each computed value and
 * raising a diagnostic when it differs from what the comparison expects. Later rows read fields
 * written by earlier steps, so the order of steps matters: RN017 must be written before
 * liquidaCreditiImprese runs, and RN023/RN024 are filled last. Inherited state such as doc,
 * REDDITO, PERDITA and REDDITO_IMP is shared with QuadroLiquidazione.
 */
package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;

/**
 * Adds RN-specific liquidation to QuadroLiquidazione; the constructor fixes the frame name to
 * "RN".
 */
public class QuadroRN extends QuadroLiquidazione  {


    /* (non-Javadoc)
	 * @see Quadro#setIsAggiungibile()
	 */
	protected void setIsAggiungibile() {
        // Only ever sets the flag to true, never to false. It is true when RN already exists, or
        // when none of CONSOLIDATO, TRASPARENZA and TRUST==2 holds.
        if (doc.esisteQuadro("RN") || (!Inf.CONSOLIDATO && !Inf.TRASPARENZA && Inf.TRUST!=2))
          isAggiungibile=true;

	}
	/**
     * <p>Title: liquidaCreditiImprese</p>
     * <p>Description: liquida il rigo RN018</p>
	 */
    private void liquidaCreditiImprese()  {
        // These are suffixes without the frame prefix. Adding "RN" later gives RN017001 and
        // RN018001 in module 00000001.
        String differenza="01700100000001";
        String creditiImpresa="01800100000001";
        double credito=0;
        String diagnostico5058 = "5058";
        String diagnostico5059 = "5059";
        // Outside ASSISTENZA, the same checks report codes 5062 and 5063 instead of 5058 and 5059.
        if (!Costanti.ASSISTENZA){
        	diagnostico5058 = "5062";
        	diagnostico5059 = "5063";
        	
        }
        // Sums 25 RU fields for every RU module from 1 to the highest module. With no RU modules
        // the loop does not run and the total stays 0.
        int numMaxMod=doc.dich.maxModuliDaQuadro("RU");
        for (int indmod=1; indmod<=numMaxMod; indmod++) {
            String mioModello= Util.formNum(8, indmod);
            credito+=D("RU026004"+mioModello);
            credito+=D("RU026005"+mioModello);
            credito+=D("RU053001"+mioModello);
            credito+=D("RU053002"+mioModello);
            credito+=D("RU053003"+mioModello);
            credito+=D("RU053004"+mioModello);
            credito+=D("RU053005"+mioModello);
            credito+=D("RU054001"+mioModello);
            credito+=D("RU054002"+mioModello);
            credito+=D("RU054003"+mioModello);
            credito+=D("RU054004"+mioModello);
            credito+=D("RU054005"+mioModello);
            credito+=D("RU064004"+mioModello);
            credito+=D("RU064005"+mioModello);
            credito+=D("RU083001"+mioModello);
            credito+=D("RU093001"+mioModello);
            credito+=D("RU093002"+mioModello);
            credito+=D("RU093003"+mioModello);
            credito+=D("RU094001"+mioModello);
            credito+=D("RU094002"+mioModello);
            credito+=D("RU094003"+mioModello);
            credito+=D("RU106004"+mioModello);
            credito+=D("RU106005"+mioModello);
            credito+=D("RU111004"+mioModello);
            credito+=D("RU111005"+mioModello);
        }
        String codice="RN"+creditiImpresa;
        double creditoDisponibile=0;
        // The RU total is stored in RN018 before the checks, and every check below compares RN018
        // against the RN017 row.
        inserisciCampo(codice,credito);
        // Mancata eliminazione per eccesso di compensazione
        // se 5058 ==> blocca conferma  bp OFF
        if (D("RN"+differenza)>=0 && D(codice)>D("RN"+differenza))
            DIA(Costanti.BLOCCANTE_NO_BP,diagnostico5058 ,codice.substring(0,8),S(codice),L("RN"+differenza));
        // When RN017 is negative, any positive RN018 is reported with 0 as the expected value.
        if (D("RN"+differenza) < 0 && D(codice) > 0)
        	DIA(Costanti.BLOCCANTE_NO_BP, diagnostico5059, codice.substring(0,8),
        				S(codice), 0L);
        	
        // se 5064 ==> blocca conferma  bp off
        //  non si controlla se B20 = 3
        if (I("B20") !=3){
            // All of this block is skipped when B20 is 3.
            if (D("RN"+differenza)<0 && credito>0)
            	DIA(Costanti.CONFERMA,"5065",codice.substring(0,8),Util.format(credito),0L);
            // The available credit is the smaller of RN017 and the RU total, clamped at 0. For
            // example, RN017=300 and total=500 give 300, while RN017=-50 gives min -50 and then 0.
            creditoDisponibile=Math.min(D("RN"+differenza), credito);
            if (creditoDisponibile<0) creditoDisponibile=0;
            if (D(codice)!=creditoDisponibile) {
                DIA(Costanti.BLOCCANTE_NO_BP,"5064",codice.substring(0,8),S(codice),creditoDisponibile);
            }
        }
    }
	/*
	 * (non-Javadoc)
	 * @see QuadroLiquidazione#determinaREDDITO_IMP()
	 */
	protected void determinaREDDITO_IMP() {
        // For example, RN001002=1000, RN002001=200, RN003001=50 and RN004002=300 give
        // 1000-200+50-300=550.
        REDDITO_IMP=L("RN00100200000001")-L("RN00200100000001")+L("RN00300100000001")-L("RN00400200000001");
        PERDITE_NON_COMPENSATE= L("RN00500100000001");
        PROVENTI_ESENTI=L("RN00500200000001");
        REDDITO_MINIMO=L("RN00600100000001");
	}
	/* (non-Javadoc)
	 * @see QuadroLiquidazione#preliquidaComponente()
	 */
	protected void preliquidaComponente() {
        // Resets the fields that liquidaComponente computes, so that no stale value survives into
        // the computation.
        inserisciCampo("RN00100100000001",0.0);
        // RN001003 and RN002001 are only reset when B20 is not 3.
        if (L("B20") !=3){
            inserisciCampo("RN00100300000001",0.0);
            inserisciCampo("RN00200100000001",0.0);
        }
        inserisciCampo("RN00500100000001",0.0);
        inserisciCampo("RN00500300000001",0.0);
        inserisciCampo("RN00600100000001",0.0);
        inserisciCampo("RN00600200000001",0.0);
        inserisciCampo("RN00700300000001",0.0);
        inserisciCampo("RN00800200000001",0.0);
        inserisciCampo("RN00800300000001",0.0);
        inserisciCampo("RN00800400000001",0.0);
        inserisciCampo("RN00900100000001",0.0);
        inserisciCampo("RN01100100000001",0.0);
        inserisciCampo("RN01200100000001",0.0);
        inserisciCampo("RN01600100000001",0.0);
        inserisciCampo("RN01700100000001",0.0);
        inserisciCampo("RN01800100000001",0.0);
        inserisciCampo("RN02200300000001",0.0);
        inserisciCampo("RN02200400000001",0.0);
        inserisciCampo("RN02500200000001",0.0);
        inserisciCampo("RN02600100000001",0.0);
        // Si eliminano i quadri TN, GN e GC
        doc.dich.eliminaQuadro("TN");
        doc.dich.eliminaQuadro("GN");
        doc.dich.eliminaQuadro("GC");
       
	}
	/*
 * (non-Javadoc)
 * @see QuadroLiquidazione#liquidaComponente()
	 */
	protected void liquidaComponente() {
		double calcolato=0;
		// diagnostico 5071 in caso di consolidato o trasparenza
		if (Inf.CONSOLIDATO || Inf.TRASPARENZA) {
			// Raised on the whole "RN" frame, with empty values.
			DIA(Costanti.BLOCCANTE_NO_BP,"5071","RN","","");
		}
		String codice="RN00100200000001";
		// A positive RN001002 together with a present RN002001 is flagged.
		if (L(codice)>0 && doc.dich.esisteCampo("RN00200100000001")) DIA(Costanti.BLOCCANTE_NO_BP,"5000",codice,S(codice),"");
		// These calls run before REDDITO and PERDITA are read in the standard branch below.
		impostaREDDITO_PERDITA();
	    impostaTOT_REDDITO_DA_TRASPARENZA();
        controllaLiberalita("RN00100100000001");
        // In caso di trust (TRUST == 3) il calcolo di reddito e perdite
        // e' diverso da quello usuale
        if (Inf.TRUST != 3) {
            // Standard path: RN001002 = max(0, REDDITO - RN001001). For example, REDDITO=800 and
            // RN001001=1000 give -200, which becomes 0. RN002001 takes PERDITA directly.
            codice = "RN00100200000001";
            calcolato = REDDITO - L("RN00100100000001");
            if (calcolato < 0) calcolato = 0;
            inserisciCampo(codice, calcolato);
            controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);
            codice = "RN00200100000001";
            inserisciCampo(codice, PERDITA);
            controllaUguaglianza(codice, PERDITA, Costanti.CONFERMA);
        }
        else {
            // Trust case without RF: the sign of RT013001 chooses which of RN001002 and RN002001
            // is forced to 0. The other field is only checked and is not rewritten. For example,
            // RT013001=-400 sets RN001002 to 0, and RN002001 must not exceed 400.
            if (!doc.dich.esisteQuadro("RF")) {
                if (L("RT01300100000001")>0){
                    codice = "RN00100200000001";
                    if (L(codice)>L("RT01300100000001"))
                        DIA(Costanti.CONFERMA,"5491",codice,S(codice),L("RT01300100000001"));
                    codice = "RN00200100000001";
                    inserisciCampo(codice, 0.0);
                    controllaUguaglianza(codice, 0.0, Costanti.CONFERMA);
                }
                else{
                    codice = "RN00100200000001";
                    inserisciCampo(codice, 0.0);
                    controllaUguaglianza(codice, 0.0, Costanti.CONFERMA);
                    codice = "RN00200100000001";
                    if (L(codice)>Math.abs(L("RT01300100000001"))){
                        DIA(Costanti.CONFERMA,"5491",codice,S(codice),Math.abs(L("RT01300100000001")));
                    }
                }
            }
            else {
                // Trust case with RF and a positive RF063002: RN001002 = max(0, RF063002 -
                // RN001001), so 1000 and 300 give 700, and RN002001 is zeroed.
                if (L("RF06300200000001") > 0) {
                    codice = "RN00100200000001";
                    calcolato = Math.max(0,L("RF06300200000001") - L("RN00100100000001")) ;
                    inserisciCampo(codice, calcolato);
                    // The 1018 warning is only raised under ASSISTENZA.
                    if (Costanti.ASSISTENZA && L(codice)!=calcolato)
                        DIA(Costanti.WARNING_CONTROLLI, "1018", codice, S(codice), calcolato);
                    if (L(codice)>L("RF06300200000001")-L("RN00100100000001"))
                        DIA(Costanti.CONFERMA,"5492",codice,S(codice),calcolato);
                    codice = "RN00200100000001";
                    inserisciCampo(codice, 0.0);
                    controllaUguaglianza(codice, 0.0, Costanti.CONFERMA);
                }
                else {
                    // When RF063002 is not positive, its absolute value goes to RN002001 and
                    // RN001002 is zeroed.
                    codice = "RN00100200000001";
                    inserisciCampo(codice, 0.0);
                    controllaUguaglianza(codice, 0.0, Costanti.CONFERMA);
                    codice = "RN00200100000001";
                    inserisciCampo(codice, Math.abs(L("RF06300200000001")));
                    if (L(codice) != Math.abs(L("RF06300200000001")))
                        DIA(Costanti.CONFERMA, "1027", codice, S(codice),
                                Math.abs(L("RF06300200000001")));
                }
            }
        }
        // RN003001 and RQ013002 must not both be present.
        if (doc.dich.esisteCampo("RN00300100000001") && doc.dich.esisteCampo("RQ01300200000001"))
            DIA(Costanti.BLOCCANTE_NO_BP,"5004","RN00300100000001","","");
        // Per il trust non si fanno i controlli sul credito dei fondi
        if (Inf.TRUST != 3)
            controllaCreditoFondi("RN00300100000001");
	    codice="RN00400200000001";
	    calcolato=L("RN00400100000001");
	    // RN004002 must not be lower than RN004001.
	    if (L(codice) < calcolato) DIA(Costanti.BLOCCANTE_NO_BP,"1401",codice,S(codice),calcolato);
		codice="RN00600100000001";
	    // The minimum-income result is written into RN006001, and a mismatch is reported as
	    // BLOCCANTE_NO_BP.
	    calcolato= calcolaRedditoMinimo();
	    inserisciCampo(codice,calcolato);
	    controllaUguaglianza(codice, calcolato, Costanti.BLOCCANTE_NO_BP);
	    codice="RN00400200000001";
	    controllaPerditeScomputabili("RN004002","RN004001",
			    								"RF059001","RF072001",
			    								"RN001002","RN002001","RN003001","RN006001");
	    codice="RN00500100000001";
	    controllaPerditeNonCompensate("RN00500100000001","RF059001","RF072001",
	    									"RN001002","RN003001","RN006001");
        codice="RN00500200000001";
		// RN005002 needs at least one of RN002001 and RN005001 to be present.
		if (doc.dich.esisteCampo(codice) && !doc.dich.esisteCampo("RN00200100000001") && !doc.dich.esisteCampo("RN00500100000001"))
		    DIA(Costanti.CONFERMA,"5008",codice,S(codice),"");
		// RN005002 may not exceed the sum of RN002001 and RN005001.
		if ( D(codice) >D("RN00200100000001") + D("RN00500100000001"))
			DIA(Costanti.CONFERMA,"4063",codice,S(codice), L("RN00200100000001") + L("RN00500100000001"));
	    // Index 0 of the returned pair goes to RN006002 and index 1 to RN005003.
	    long[] valori=impostaREDDITO_IMP_PERD();
	    long reddito=valori[0];
	    long perdita=valori[1];
	    codice="RN00500300000001";
	    calcolato=perdita;
	    inserisciCampo(codice,calcolato);
	    controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);
	    controllaPerditaRiportabile(L(codice));
		codice="RN00600200000001";
        calcolato=reddito;
	    inserisciCampo(codice,calcolato);
	    controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);
	    // When RN006002 is zero or negative, rows 7 and 8 are zeroed. Any present RN007001 or
	    // RN008001 then raises 5009.
	    if (L(codice) <= 0) {
	    	inserisciCampo("RN00700100000001",0.0);
	    	inserisciCampo("RN00700300000001",0.0);
	    	inserisciCampo("RN00800100000001",0.0);
	    	inserisciCampo("RN00800200000001",0.0);
            // Builds the codes RN00700100000001 and RN00800100000001.
            for (int r=7; r<=8; r++){
            	String riga=Util.formNum(3, r);
            	if (doc.dich.esisteCampo("RN"+riga+"001"+"00000001"))
		    		DIA(Costanti.BLOCCANTE_NO_BP,"5009","RN"+riga+"001"+"00000001",S("RN"+riga+"001"+"00000001"),"");
	    	}
	    }
	    else{
	        // RN008001 is written as max(0, RN006002 - RN007001), while RN007001 is only checked
	        // against RN006002 - RN008001. For example, RN006002=1000 and RN007001=400 give
	        // RN008001=600, and the expected RN007001 is then 1000-600=400.
	        codice="RN00800100000001";
	        calcolato=L("RN00600200000001")-L("RN00700100000001");
	        if (calcolato <0) calcolato = 0;
	    	inserisciCampo(codice,calcolato);
	    	if (D(codice)!=calcolato)
	    		DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice,S(codice),calcolato);
	        codice="RN00700100000001";
	        calcolato=L("RN00600200000001") - L("RN00800100000001");
	        if (calcolato < 0) calcolato=0;
	    	if (D(codice)!=calcolato)
	    		DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice,S(codice),calcolato);
            String diagnCampo=codice;
            String diagnDich=S(codice);
            // RN006002 must equal RN007001 + RN008001. Under ASSISTENZA the last two diagnostic
            // arguments change roles: the sum goes in the second slot and RN007001's value in the
            // third.
            calcolato=D("RN00700100000001") + D("RN00800100000001");
            double diagnCalc=calcolato;
            if (Costanti.ASSISTENZA) {
            	diagnCampo="RN00700100000001";
            	diagnDich=Util.format(calcolato) ;
            	diagnCalc=D(codice);
            }
            codice="RN00600200000001";
            if (D(codice)!= calcolato)
                DIA(Costanti.BLOCCANTE_NO_BP,"5088",diagnCampo,diagnDich,diagnCalc);
	    }
	    // RN007001 and RN007002 must appear together. 1016 is raised when only RN007001 is
	    // present, and 1019 when only RN007002 is present.
	    if (doc.dich.esisteCampo("RN00700100000001") && !doc.dich.esisteCampo("RN00700200000001")){
	    	DIA(Costanti.CONFERMA,"1016","RN00700200000001","","");
	    }
	    if (!doc.dich.esisteCampo("RN00700100000001") && doc.dich.esisteCampo("RN00700200000001")){
	    	DIA(Costanti.CONFERMA,"1019","RN00700200000001","","");
	    }
	    codice="RN00700300000001";
        // For example, RN007001=10000 and RN007002=24 give round(10000*24/100)=2400.
        calcolato=Math.round(D("RN00700100000001")*D("RN00700200000001")/100);
	    inserisciCampo(codice,calcolato);
	    controllaMoltiplicazione(codice, calcolato, Costanti.CONFERMA);
	    codice="RN00800200000001";
        // For example, RN008001=1000 gives round(275.0)=275.
        calcolato=Math.round(D("RN00800100000001") * 0.275 );
	    inserisciCampo(codice,calcolato);
	    controllaMoltiplicazione(codice, calcolato, Costanti.CONFERMA);
	    codice="RN00900100000001";
        calcolato=D("RN00700300000001") +D("RN00800200000001");
	    inserisciCampo(codice,calcolato);
	    controllaUguaglianza(codice, calcolato, Costanti.BLOCCANTE_NO_BP);
	    codice="RN01000100000001";
	    // RN010001 may not exceed RN009001.
	    if (D(codice)>D("RN00900100000001"))
	    	DIA(Costanti.CONFERMA,"1027",codice,S(codice),L("RN00900100000001"));
	    codice="RN01100100000001";
        // The result is clamped at 0, so 500-700 becomes 0.
        calcolato=Math.max(0,D("RN00900100000001") - D("RN01000100000001"));
	    inserisciCampo(codice,calcolato);
	    controllaUguaglianza(codice, calcolato, Costanti.BLOCCANTE_NO_BP);
	    codice="RN01200100000001";
	    // RN012001 copies RN003001.
	    calcolato=D("RN00300100000001");
	    inserisciCampo(codice,calcolato);
	    if (D(codice)!=calcolato) DIA(Costanti.CONFERMA,"5472",codice,S(codice),calcolato);
	    controllaCreditiAbruzzo("RN01400100000001");
        calcolato=0;
        // For trust 3, the RN013001 sum and the checks on RN014002 and RN015001 are skipped.
        if (Inf.TRUST!= 3){
            codice = "RN01300100000001";
            // Adds four RS fields from every RS module, then CE026001 and RF065003.
            int numMaxMod = doc.dich.maxModuliDaQuadro("RS");
            for (int indmod = 1; indmod <= numMaxMod; indmod++) {
                String modello = Util.formNum(8, indmod);
                calcolato += D("RS114011" + modello);
                calcolato += D("RS114012" + modello);
                calcolato += D("RS115011" + modello);
                calcolato += D("RS115012" + modello);
            }
            calcolato += D("CE02600100000001");
            calcolato += D("RF06500300000001");
            inserisciCampo(codice, calcolato);
            controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);
            controllaAltriCrediti("RN01400200000001");
            controllaRitenute("RN01500100000001");
        }
	    codice="RN01400200000001";
	    calcolato =L("RN01400100000001");
	    // RN014002 must not be lower than RN014001.
	    if (L(codice) < calcolato) DIA(Costanti.CONFERMA,"1401",codice,S(codice),calcolato);
	    codice="RN01600100000001";
        calcolato = D("RN01200100000001") + D("RN01300100000001") + D("RN01400200000001") + D("RN01500100000001");
	    inserisciCampo(codice,calcolato);
	    controllaUguaglianza(codice, calcolato, Costanti.BLOCCANTE_NO_BP);
	    codice="RN01700100000001";
        // No clamping is applied here, so RN017 can be negative. liquidaCreditiImprese depends on
        // that sign, so it must run after this line.
        calcolato = D("RN01100100000001") - D("RN01600100000001");
	    inserisciCampo(codice,calcolato);
	    controllaUguaglianza(codice, calcolato, Costanti.BLOCCANTE_NO_BP);
        liquidaCreditiImprese();
        controllaEccedenza("RN01900100000001");
        codice = "RN02100100000001";

        // A positive RN021 is flagged unless TRUST is 3.
        if (L(codice) > 0 && Inf.TRUST != 3)
            DIA(Costanti.BLOCCANTE_NO_BP, "5486", codice, S(codice));
        // RN021 must not exceed max(0, RN019 - RN020).
        calcolato = L("RN01900100000001") - L("RN02000100000001");
        if (calcolato < 0) calcolato = 0;

        if (L(codice) > calcolato)
            DIA(Costanti.CONFERMA, "5494", codice, S(codice));
        if (Inf.TRUST != 3) {
            controllaAccontiVersati("RN02200200000001");
        }

        // Unlike the advance checks around it, this one also runs for trust 3.
        controllaAccontiCeduti("RN02200300000001");
        if (Inf.TRUST != 3) {
            codice = "RN02200500000001";
            // For example, 100+200-50+0 gives 250, and a negative sum gives 0.
            calcolato = Math.max(0, L("RN02200100000001") +
                                 L("RN02200200000001") -
                                 L("RN02200300000001") +
                                 L("RN02200400000001"
                    ));
            inserisciCampo(codice, calcolato);
            if (L(codice) != calcolato) {
                DIA(Costanti.CONFERMA, "5412", codice, S(codice), calcolato);
            }
        }
        double credito = 0;
        double debito = 0;
        // For example, 1000-200-100+0+0-900 gives -200, so credito is 200 and debito is 0. A
        // result of exactly 0 leaves both at 0.
        calcolato = D("RN01700100000001") -
                    D("RN01800100000001") -
                    D("RN01900100000001") +
                    D("RN02000100000001") +
                    D("RN02100100000001") -
                    D("RN02200500000001");
        if (calcolato > 0) {                                            // diff>0=debito
            debito = calcolato;
            credito = 0;
        }
        else {
            debito = 0;
            credito = Math.abs(calcolato);
        }

        codice = "RN02300100000001";
        // This check runs before RN023002 is written below.
        if (L(codice) > L("RN02300200000001"))
            DIA(Costanti.CONFERMA, "1027", codice, S(codice),
                L("RN02300200000001"));

        codice = "RN02300200000001";
        // RN023002 receives only the positive net balance, and RN024001 receives only its absolute
        // value when the balance is zero or negative.
        inserisciCampo(codice, debito);
        controllaUguaglianza(codice, debito, Costanti.BLOCCANTE_NO_BP);

        codice = "RN02400100000001";
        inserisciCampo(codice, credito);
        controllaUguaglianza(codice, credito, Costanti.BLOCCANTE_NO_BP);

        // The mismatch between RN025001 and RK001001 is reported as 1017, or as 5407 under
        // ASSISTENZA.
        String diagn = "1017";
        codice = "RN02500100000001";
        if (Costanti.ASSISTENZA) {
            diagn = "5407";
        }

        calcolato = L("RK00100100000001");
        if (D(codice) != calcolato) {
           DIA(Costanti.CONFERMA, diagn, codice, S(codice),calcolato);
        }
        // RN025001 may not exceed the credit stored in RN024001.
        if (L(codice) > L("RN02400100000001"))
            DIA(Costanti.CONFERMA, "1027", codice, S(codice),
                L("RN02400100000001"));

        // Runs only after every RN field above has been written and checked.
        coerenzaQuadri();
	}
	/**
     *  <p>Costruttore per QuadroRN.</p>
     *  <p>La Classe discende dalla superclasse QuadroLiquidazione,
	 *  <p>che contiene i metodi liquidatori comuni.
	 */
	public QuadroRN(ContenutoDocumento _doc,String quadroDaLiquidare) {
	    // Fixes the frame name to "RN" and passes on the document and the frame to liquidate.
	    super(_doc,"RN",quadroDaLiquidare);
	}
}
