/*
 * Checks and totals quadro RG. It cross-checks columns of rows 2, 5 and 9, then derives RG011,
 * RG021 columns 1 and 4, RG023, and RG024 = RG011 − RG023. The values that RG023 sums (RG021 col4
 * and the row 22 check) are settled before it, and RG024 needs both totals, so the order matters.
 */
package zallavo.IDTE.modUNICOSP2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.MaggioreSommaColonne;
import zallavo.IDTE.liquidatori2010.Riga;
import zallavo.IDTE.liquidatori2010.Sezione;

/**
 * Classe che si occupa di liquidare il Reddito d'impresa determinato in regime di contabilità semplificata (quadro RG)
 */


public class RedditoContabilitaSemplificata extends Sezione {

	public RedditoContabilitaSemplificata(ContenutoDocumento doc) {
		super(doc, "RG");
	}

	@Override
	protected void liquidaComponente() {
		
		String codice;
		
		// Columns 1 and 2 of row 2 must each not exceed column 3, otherwise code 5124 asks for
		// confirmation.
		if (L("RG00200100000001")>L("RG00200300000001"))
			DIA(Costanti.CONFERMA,"5124","RG00200100000001",S("RG00200100000001"));
		if (L("RG00200200000001")>L("RG00200300000001"))
			DIA(Costanti.CONFERMA,"5124","RG00200200000001",S("RG00200200000001"));
		// Row 5 column 1 above column 2 gives 4465. Row 9 column 3 below columns 1 + 2 gives
		// blocking 1402.
		if (L("RG00500100000001")>L("RG00500200000001"))
			DIA(Costanti.CONFERMA,"4465","RG00500100000001",S("RG00500100000001"));
		if (L("RG00900300000001")<L("RG00900100000001")+L("RG00900200000001"))
			DIA(Costanti.BLOCCANTE_NO_BP,"1402","RG00900300000001",S("RG00900300000001"));

  		codice = "RG01100100000001";
  		// RG011 takes row 2 col3, row 4 col4, row 5 col2, row 9 col3, and column 1 of rows 3, 6–8
  		// and 10.
  		long calcolato = L("RG00200300000001")+L("RG00300100000001")+L("RG00400400000001")+L("RG00500200000001")+L("RG00600100000001")+L("RG00700100000001")+L("RG00800100000001")+L("RG00900300000001")+L("RG01000100000001");
  	  	inserisciCampo(codice,calcolato);
  			controllaUguaglianza(codice,calcolato,Costanti.BLOCCANTE_NO_BP);

  			codice = "RG02100100000001";
  			// Three quarters of RG002 col2, rounded: 1001 gives 750.75, which becomes 751.
  			calcolato = Math.round(L("RG00200200000001")*0.75);
  	  	inserisciCampo(codice,calcolato);
  			controllaMoltiplicazione(codice,calcolato,Costanti.CONFERMA);
  			
  			// A positive RG021 col1 needs flag RG000 col2 to be set, otherwise blocking 5126.
  			if (L(codice)>0 && I("RG00000200000001")==0)
  				DIA(Costanti.BLOCCANTE_NO_BP,"5126","RG00000200000001",S("RG00000200000001"),"");

  			codice = "RG02100400000001";
  			// RG021 col4 is derived only when flag RG000 col4 equals 1, using RG002 col3 and a
  			// blocking check.
  			if (I("RG00000400000001")==1) {
  				calcolato = Math.round(L("RG00200300000001")*0.75);
  	  	inserisciCampo(codice,calcolato);
  			controllaMoltiplicazione(codice,calcolato,Costanti.BLOCCANTE_NO_BP);
  			}
  			
  			// RG021 col4 below the sum of columns 1–3 gives 1403 for confirmation.
  			if (L("RG02100400000001")<(L("RG02100100000001")+L("RG02100200000001")+L("RG02100300000001")))
  				DIA(Costanti.CONFERMA,"1403","RG02100400000001",S("RG02100400000001"),"");
  			
  			Riga r;
  			
	  		r = new MaggioreSommaColonne(doc,quadro,22,3,Costanti.BLOCCANTE_NO_BP);
	  		r.liquida();
  
	  		codice = "RG02300100000001";
			// The sum is column 1 of rows 12–20 plus RG021 col4 and RG022 col3.
			calcolato = (L("RG01200100000001")+L("RG01300100000001")+L("RG01400100000001")+
  	  							L("RG01500100000001")+L("RG01600100000001")+L("RG01700100000001")+
										L("RG01800100000001")+L("RG01900100000001")+L("RG02000100000001")+
										L("RG02100400000001")+L("RG02200300000001"));
			inserisciCampo(codice,calcolato);
			controllaUguaglianza(codice,calcolato,Costanti.BLOCCANTE_NO_BP);

			codice = "RG02400100000001";
			// The result may be negative. For example, 3000 − 3200 = −200.
			calcolato = L("RG01100100000001")-L("RG02300100000001");
			inserisciCampo(codice,calcolato);
			controllaUguaglianza(codice,calcolato,Costanti.BLOCCANTE_NO_BP);

	}
}
