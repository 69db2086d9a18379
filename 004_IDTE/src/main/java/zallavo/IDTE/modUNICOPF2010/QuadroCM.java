/*
 * Computes and checks the fields of a CM section. preliquidaComponente zeroes the fields that are
 * derived later, and liquidaComponente then works down the rows, each one reading rows written
 * before it. It writes values with inserisciCampo and reports mismatches through DIA,
 * controllaUguaglianza and controllaMoltiplicazione. Field codes are built as quadro plus a
 * three-digit row, a three-digit column and an eight-digit module number, so "CM00400100000001" is
 * row 4, column 1, module 1. The RN flag and Costanti.ASSISTENZA together choose the severity
 * codes and the limit used for row 12 column 3.
 */
package zallavo.IDTE.modUNICOPF2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.MaggioreSommaColonne;
import zallavo.IDTE.liquidatori2010.Quadro;
import zallavo.IDTE.liquidatori2010.Riga;
import zallavo.IDTE.liquidatori2010.SommaColonne;

//
//  La classe di liquidazione del generico quadro CM
//

public class QuadroCM extends Quadro {

	/**
	 * When false and Costanti.ASSISTENZA is set, severities become 4 and the row 12 column 3 limit
	 * comes from RH020 instead of RN001 minus RN032; the two-argument constructor leaves it false.
	 */
	boolean RN;

	/**
	 * Sets each derived field to 0.0 before liquidaComponente computes it; among row 12 only
	 * column 5 is zeroed, while columns 1 to 4 are filled by their Riga objects.
	 */
	protected void preliquidaComponente(){
		
		inserisciCampo("CM00400100000001", 0.0);
		inserisciCampo("CM00600100000001", 0.0);
		inserisciCampo("CM00800100000001", 0.0);
		inserisciCampo("CM01000100000001", 0.0);
		inserisciCampo("CM01100100000001", 0.0);
		inserisciCampo("CM01200500000001", 0.0);
		inserisciCampo("CM01400100000001", 0.0);
		inserisciCampo("CM01800100000001", 0.0);
		inserisciCampo("CM01900100000001", 0.0);
		inserisciCampo("CM02000100000001", 0.0);
		
	}
	
	protected void liquidaComponente(){
		
		double calcolato;
		String codice;
		Riga r;

		int	rcAppoBloccante;
		int rcAppoConferma;
	
		String[] quadri = {"RD","RE","RF","RG"};  // quadri che preludono l'esservanza del CM00300
	
		if (doc.esisteQuadro("CM")){
			// Controllo errato inserimento dei quadri RD/RE/RF/RG insieme al quadro crediti
			for (int i=0;i<quadri.length;i++) {
				// The diagnostic code is 4236 plus the index, so RF present alongside CM (i=2)
				// reports 4238.
				String diagn = Util.format(4236+i);
				if (doc.esisteQuadro(quadri[i])){
					DIA(Costanti.BLOCCANTE_NO_BP,diagn,quadro,"");
				}
			}
		}
		int count =0;
		int col = 3;
		codice = quadro + "000003" + "00000001";
		// Scanning columns 3 down to 1 leaves col at the lowest column equal to 1, and that column
		// receives diagnostic 4234 when more than one is set.
		for (int c=3;c>0;c--){
			codice = quadro + "000" + Util.formNum(3,c) + "00000001";
			if (L(codice)==1) {
				count++;
				col  =c;
			}
		}
		if (count>1){
			DIA(Costanti.BLOCCANTE_NO_BP,"4234",quadro + "000" + Util.formNum(3,col) + "00000001","");
		}

		//= CM00400101 = 0 se CM00200100 <= CM00300100, altrimenti CM00200100 - CM00300100
		codice = quadro + "004001" + "00000001";
		calcolato = L(quadro + "002001" + "00000001") - L(quadro + "003001" + "00000001");
		// Clamped at zero: CM002=1000 and CM003=1500 give -500, stored as 0; row 20 later stores
		// the opposite difference, 500.
		if (calcolato < 0) calcolato =0;
		inserisciCampo(codice,calcolato);
		controllaUguaglianza(codice,calcolato,Costanti.BLOCCANTE_NO_BP);
		// CM00500102 = maggiore tra le colonne del rigo 5
		r = new MaggioreSommaColonne(doc,quadro,5,2,Costanti.BLOCCANTE_NO_BP);	r.liquida();
		// CM00600101 = CM00400101 - CM00500102
		codice = quadro + "006001" + "00000001";
		// Not clamped, so row 6 can be negative; a negative row 6 later sets the refund amount
		// checked near the end.
		calcolato = L(quadro + "004001" + "00000001") - L(quadro + "005002" + "00000001");
		inserisciCampo(codice,calcolato);
		controllaUguaglianza(codice,calcolato,Costanti.BLOCCANTE_NO_BP);

		// Controllo CM00700101
		codice = quadro + "007001" + "00000001";
		if (L(codice)>0 && L(quadro + "006001" + "00000001")<=0){
			DIA(Costanti.BLOCCANTE_NO_BP,"4240",codice,S(codice));
		}
		// CM00700102 = Min(CM00600101,CM00700101)
		codice = quadro + "007002" + "00000001";
		// The smaller of row 6 and row 7 column 1, floored at 0: CM006=300 and CM007=500 give 300.
		calcolato = 	Math.min( L(quadro + "006001" + "00000001"), L(quadro + "007001" + "00000001") );
		if (calcolato < 0) calcolato = 0;
		inserisciCampo(codice,calcolato);
		if (L(codice) > L(quadro + "006001" + "00000001") && L(quadro + "006001" + "00000001")>0 ){
			DIA(Costanti.BLOCCANTE_NO_BP,"1027",codice,S(codice),L(quadro + "006001" + "00000001"));
		}
		// CM00800101 = CM00600101 - CM00700102
		codice = quadro + "008001" + "00000001";
		// A negative row 6 forces row 8 to 0 instead of subtracting.
		if (L(quadro + "006001" + "00000001")<0) calcolato = 0;
		else calcolato = L(quadro + "006001" + "00000001") - L(quadro + "007002" + "00000001");
		if (calcolato < 0) calcolato = 0;
		inserisciCampo(codice,calcolato);
		controllaUguaglianza(codice,calcolato,Costanti.BLOCCANTE_NO_BP);


		// Controllo CM00900101
		codice = quadro + "009001" + "00000001";
		// Diagnostic 4240 is used only when row 8 is exactly zero; otherwise an amount above row 8
		// gives 5506.
		if (L(codice) > 0 && L(quadro + "008001" + "00000001")==0){ // forzo il messaggio solo se la CM008 == 0
			DIA(Costanti.BLOCCANTE_NO_BP,"4240",codice,S(codice),L(quadro + "008001" + "00000001"));
		} else if (L(codice) > L(quadro + "008001" + "00000001")){
				DIA(Costanti.BLOCCANTE_NO_BP,"5506",codice,S(codice),L(quadro + "008001" + "00000001"));
		}

		// CM01000101 = CM00800101 - CM00900101
		codice = quadro + "010001" + "00000001";
		calcolato = L(quadro + "008001" + "00000001") - L(quadro + "009001" + "00000001");
		inserisciCampo(codice,calcolato);
		controllaUguaglianza(codice,calcolato,Costanti.BLOCCANTE_NO_BP);

		// CM01100101 = CM01000101 x 20%
		codice = quadro + "011001" + "00000001";
		// Reads with D rather than L, keeping decimals: row 10 equal to 1250 gives 250.0.
		calcolato = D(quadro + "010001" + "00000001") * 0.2 ;
		inserisciCampo(codice,calcolato);
		controllaMoltiplicazione(codice,calcolato,Costanti.BLOCCANTE_NO_BP);
	
		// CM01200101
		rcAppoConferma = Costanti.CONFERMA;
		rcAppoBloccante = Costanti.BLOCCANTE_NO_BP;
		// In assistance mode without RN, both severities become 4 for the row 12 checks and the
		// Abruzzo credits.
		if (Costanti.ASSISTENZA && !RN) {
			rcAppoConferma = 4;
			rcAppoBloccante = 4;
		}
		codice = quadro + "012001" + "00000001";

		// Credito riacquisto prima casa
		long comodo=0;
		// In assistance mode comodo stays 0 for every row 12 credit below; otherwise it is
		// reloaded from the RN field of each credit.
		if (!Costanti.ASSISTENZA) 	comodo = L("RN02400100000001");
		r = new RigaCreditoRiacquistoPrimaCasa(doc,quadro,12,1,comodo);	r.liquida();
		calcolato = L(quadro + "011001" + "00000001");
		// Column 1 of row 12 is capped at row 11 after its Riga has computed it.
		if (L(codice) > calcolato) {
			inserisciCampo(codice,calcolato);
		}
	
		// Crediti Redditi esteri
		if (!Costanti.ASSISTENZA) 	comodo = L("RN03100200000001");
		// What row 11 leaves after column 1, floored at 0: CM011=1000 and CM012 column 1 = 300
		// give 700.
		long tetto = Math.max(0,L("CM01100100000001") - L("CM01200100000001"));
		r = new RigaCreditoRedditiEsteri(doc,quadro,12,2,comodo,rcAppoBloccante,tetto);	r.liquida();

		// Controllo CM01200301
		codice = quadro + "012003" + "00000001";
		String diagn = "4253";
			// CM01200301 <= RN001 - RN032
			calcolato = L("RN00100100000001") - L("RN03200100000001");
			if (Costanti.ASSISTENZA && !RN) {
				calcolato = L("RH02000100000001");
				diagn="4254";
			}
		if (L(codice) > calcolato){
			DIA(rcAppoBloccante,diagn,codice.substring(0,8),S(codice),calcolato);
		}
		// Crediti per ridiv soc abruzzesi
		liquidaCreditiAbruzzo("CM012A0400000001","CM012B0400000001",L("RN02800100000001"),L("RN02900100000001"),rcAppoConferma);

		// Altri crediti
		if (!Costanti.ASSISTENZA)		comodo = L("RN03200200000001");
		// The ceiling for column 4 subtracts columns 1 to 3, so columns 1 to 3 must already be
		// stored.
		tetto = Math.max(0,L("CM01100100000001")-L("CM01200100000001")-L("CM01200200000001")-L("CM01200300000001"));
		r = new RigaAltriCrediti(doc,quadro,12,4,comodo,rcAppoConferma,tetto);		r.liquida();

		// CM012005 = sommatoria
		r = new SommaColonne(doc,quadro,12,5,Costanti.BLOCCANTE_NO_BP);	r.liquida();
		
		// Controllo CM01200501 <=  CM01100101
		codice = quadro + "012005" + "00000001";
		// The column 5 total of row 12 may not exceed row 11.
		calcolato = L(quadro + "011001" + "00000001");
		if (L(codice) > calcolato) {
				DIA(rcAppoBloccante,"4242",codice.substring(0,8),S(codice),calcolato);
			}
		// CM01400101 = CM01100101 - CM01200501 - CM01300101
		codice = quadro + "014001" + "00000001";
		calcolato = L(quadro + "011001" + "00000001") - L(quadro + "012005" + "00000001") - L(quadro + "013001" + "00000001");
		inserisciCampo(codice,calcolato);
		controllaUguaglianza(codice,calcolato,Costanti.BLOCCANTE_NO_BP);

		// controllo CM01700101
		codice = quadro + "017001" + "00000001";
		// Row 17 column 1 may not exceed row 17 column 3.
		calcolato = L(quadro + "017003" + "00000001"); 
		if (L(codice)>calcolato) {
			DIA(Costanti.BLOCCANTE_NO_BP,"4477",codice.substring(0,8),S(codice),calcolato);
		}
		// CM01800101 = (CM01400101 - CM01500101 + CM01600101 + CM01700102 - CM01700103)
		double credito =0;
		double debito = 0 ;
		calcolato = L(quadro + "014001" + "00000001") -
		L(quadro + "015001" + "00000001") +
		L(quadro + "016001" + "00000001") +	// fusioni
		L(quadro + "017002" + "00000001") -	// acquisti
		L(quadro + "017003" + "00000001");	// cedute
		// A positive net goes to row 18 as a debt and a non-positive one to row 19 as a credit:
		// -400 gives CM018=0 and CM019=400, and zero leaves both 0.
		if (calcolato>0){
			debito = calcolato;
		} else {
			credito = Math.abs(calcolato);
		}
		codice = quadro + "018001" + "00000001";
		inserisciCampo(codice,debito);
		if (L(codice)!=debito) DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice.substring(0,8),S(codice),debito);
		
		// CM01900101 = (CM01400101 - CM01500101 + CM01600101 + CM01700102 - CM01700103)
		codice = quadro + "019001" + "00000001";
		inserisciCampo(codice,credito);
		if (L(codice)!=credito) DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice.substring(0,8),S(codice),credito);
		
		// CM02000101 = CM00300101 - CM00200101
		codice = quadro + "020001" + "00000001";
		// The reverse of row 4, floored at 0, so at most one of rows 4 and 20 is positive.
		calcolato = L(quadro + "003001" + "00000001") - L(quadro + "002001" + "00000001") ;
		if (calcolato<0) calcolato=0;
		inserisciCampo(codice,calcolato);
		controllaUguaglianza(codice,calcolato,Costanti.BLOCCANTE_NO_BP);

		// CM02100101 = CM00700101 - CM00700102
		codice = quadro + "021001" + "00000001";
		// Row 21 may not exceed the part of row 7 column 1 that row 7 column 2 did not use.
		calcolato = L(quadro + "007001" + "00000001") - L(quadro + "007002" + "00000001");
		if (L(codice) > calcolato) {
			DIA(Costanti.BLOCCANTE_NO_BP,"4243",codice.substring(0,8),S(codice),calcolato);
		}
		
		// controllo che il dichiarato del rimborso sia
		// utilizzato correttamente
		
		calcolato = 0;
		// The refund available is the absolute value of a negative row 6, otherwise 0.
		if (L(quadro + "006001" + "00000001")<0) {
			calcolato = Math.abs(L(quadro + "006001" + "00000001"));
		}
		long dichiarato = L(quadro + "022002" + "00000001")+L(quadro + "023001" + "00000001");
		String codice_campo;
		// The diagnostic goes on row 22 column 2 when it is positive, otherwise on row 23.
		if (L(quadro + "022002" + "00000001")>0) {
			codice_campo = quadro + "022002" + "00000001";
		} else {
			codice_campo = quadro + "023001" + "00000001";
		}
		// A declared amount above the available one raises both the CONFERMA and the
		// WARNING_CONTROLLI message, because the inequality below also holds.
		if (dichiarato > calcolato) {
			DIA(Costanti.CONFERMA,"4244",codice_campo,Util.format(dichiarato),calcolato);
		}
		if (dichiarato != calcolato) {
			DIA(Costanti.WARNING_CONTROLLI,"4244",codice_campo,Util.format(dichiarato),calcolato);
		}
	}
	 
	 /**
	  * Checks the two Abruzzo credit fields against the CR totals of all modules, less what the RN
	  * fields already report, and against what row 11 leaves after row 12 columns 1 to 3.
	  */
	 private void liquidaCreditiAbruzzo(String creditoAbruzzoAltriImmob, 
			 	String creditoAbruzzoAbPrinc, 
			 	long creditoAltriImmob_altro_quadro, 
			 	long creditoAbPrinc_altro_quadro,
			 	int rc){
		long creditoAltriImmobili=0;
		long creditoAbitazionePrincipale=0;
		int tolleranza=0;
		String codice;
		long tetto1,tetto2,tetto3;
		long calcolato;
		int numMaxMod = doc.dich.maxModuliDaQuadro("CR");
		for (int indmod=1;indmod<=numMaxMod;indmod++) {
			String mioModello = Util.formNum(8,indmod);
			if (L("CR011005" + mioModello)>0) {
				creditoAltriImmobili += L("CR011005" + mioModello);
				// tolleranza counts the modules with a positive CR011005, so the allowed
				// difference grows by one per such module.
				tolleranza++;
			}
			creditoAbitazionePrincipale += L("CR010005" + mioModello);
		}
		
		// altri immobili
		codice = creditoAbruzzoAltriImmob;
		tetto1 = creditoAltriImmobili-creditoAltriImmob_altro_quadro;
		tetto2 = L("CM01100100000001") - L("CM01200100000001") - L("CM01200200000001") - L("CM01200300000001");
		tetto3 = 16000 - creditoAltriImmob_altro_quadro;
		calcolato = Math.min(tetto1,tetto2);
		// The smallest of three ceilings, floored at 0: tetto1=20000, tetto2=5000 and tetto3=16000
		// give 5000.
		calcolato = Math.min(calcolato,tetto3);
		if (calcolato < 0){
			calcolato = 0;
		}
		inserisciCampo(codice,calcolato);
		// The fixed ceiling tetto3 is checked first, then tetto2, and only then the difference
		// against the computed value within tolleranza.
		if  (L(codice) > tetto3) {
			DIA(rc,"1027",codice.substring(0,8),S(codice),tetto3);
		} else if (L(codice) > tetto2) {
			DIA(rc,"1027",codice.substring(0,8),S(codice),tetto2);
		} else if  (Math.abs(L(codice) - calcolato ) > tolleranza) {
			DIA(rc,"1018",codice.substring(0,8),S(codice),calcolato);			
		}
		
		// abitazione principale
		codice = creditoAbruzzoAbPrinc;
		tetto1 = creditoAbitazionePrincipale-creditoAbPrinc_altro_quadro;
		// Also subtracts CM012A04, which was just written, so the two Abruzzo credits together
		// stay within the same room left by row 11.
		tetto2 = L("CM01100100000001") -L("CM012A0400000001")- L("CM01200100000001") - L("CM01200200000001") - L("CM01200300000001");
		calcolato = Math.min(tetto1,tetto2);
		if (calcolato < 0){
			calcolato = 0;
		}
		inserisciCampo(codice,calcolato);
		if (L(codice) > calcolato) {
			DIA(rc,"1027",codice.substring(0,8),S(codice),calcolato);
		}
	}

	public QuadroCM(ContenutoDocumento doc, String quadroDaLiquidare) {
		// Delegates with RN false.
		this(doc,quadroDaLiquidare,false);
	}
	public QuadroCM(ContenutoDocumento doc, String quadroDaLiquidare, boolean RN) {
		// The section type is fixed to "CM", and quadroDaLiquidare becomes the prefix of every
		// field code.
		super(doc,"CM",quadroDaLiquidare);
		this.RN = RN;
	}
}
