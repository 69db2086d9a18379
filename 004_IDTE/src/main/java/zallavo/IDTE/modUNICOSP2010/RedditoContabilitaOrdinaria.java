/*
 * Checks and totals quadro RF. It runs the entry checks, then recomputes three totals in order:
 * RF030 from rows 7–29, RF048 from rows 31–47, and RF049 from both of them. The row checkers
 * (MaggioreSommaColonne, RigaAltreVariazioni, SpeseCFC) and the RedditoPerditaImpreseMarittime
 * section run before each sum that reads their rows. RF049 reads RF030 and RF048, so its step has
 * to stay last.
 */
package zallavo.IDTE.modUNICOSP2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.MaggioreSommaColonne;
import zallavo.IDTE.liquidatori2010.Riga;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.modUNICO2010.RedditoPerditaImpreseMarittime;
import zallavo.IDTE.modUNICO2010.RigaAltreVariazioni;
import zallavo.IDTE.modUNICO2010.SpeseCFC;

/**
 * Classe che si occupa di liquidare il Reddito d'impresa determinato in regime di contabilità ordinaria (quadro RF)
 */


public class RedditoContabilitaOrdinaria extends Sezione {

	public RedditoContabilitaOrdinaria(ContenutoDocumento doc) {
		super(doc, "RF");
	}

	@Override
	protected void liquidaComponente() {
		
		String codice;
		String rigaCorrente;
		
		// RF004 and RF005 filled in together give blocking code 4469.
		if (doc.dich.esisteCampo("RF00400100000001") && doc.dich.esisteCampo("RF00500100000001"))
			DIA(Costanti.BLOCCANTE_NO_BP,"4469","RF00400100000001","");
		
		codice = "RF00900100000001";
		long limite = 0;

		// When flag RF000 column 2 is 1, RF009 must reach a quarter of RF041, rounded. For
		// example, RF041 = 1000 gives limite 250, so RF009 = 249 gives 5190.
		if (L("RF00000200000001")==1) {
			limite = Math.round(L("RF04100100000001")*0.25);
			if (L(codice)<limite)
				DIA(Costanti.CONFERMA,"5190",codice,"","");
		}
		
		rigaCorrente = "";
		limite = 0;
		// When flag RF000 column 4 is 1, the odd columns 1–15 of RF046 hold codes and the next
		// even column holds the amount. Only amounts whose code is 8 count toward limite. For
		// example, col1 = 8 with col2 = 300 and col3 = 5 with col4 = 100 gives 300.
		if (L("RF00000400000001")==1) {
			for (int indCol=1;indCol<=15;indCol+=2){
				rigaCorrente="RF046"+Util.formNum(3,indCol)+"00000001";
				if (L(rigaCorrente)==8)
					limite+=L("RF046"+Util.formNum(3,indCol+1)+"00000001");
			}
			if (L(codice)<limite)
				DIA(Costanti.CONFERMA,"5190",codice,"","");
		}

		// In assistance mode the maritime section gets level 4 instead of CONFERMA.
		int rcAppoConferma = Costanti.CONFERMA;
		if (Costanti.ASSISTENZA)
			rcAppoConferma = 4;

		Sezione sez;
  		sez = new RedditoPerditaImpreseMarittime(doc,quadro,"RJ01400100000001","RF00900100000001","RF03400100000001",rcAppoConferma);
		sez.liquida();

		Riga r;
  		
		r = new MaggioreSommaColonne(doc,quadro,15,2,Costanti.BLOCCANTE_NO_BP);
		r.liquida();
  		r = new MaggioreSommaColonne(doc,quadro,17,2,Costanti.BLOCCANTE_NO_BP);
		r.liquida();
		r = new MaggioreSommaColonne(doc,quadro,19,2,Costanti.BLOCCANTE_NO_BP);
		r.liquida();
		r = new MaggioreSommaColonne(doc,quadro,22,3,1,2,Costanti.BLOCCANTE_NO_BP);
		r.liquida();
  		r = new MaggioreSommaColonne(doc,quadro,24,3,1,2,Costanti.BLOCCANTE_NO_BP);
		r.liquida();
  		r = new MaggioreSommaColonne(doc,quadro,28,3,1,2,Costanti.BLOCCANTE_NO_BP);
		r.liquida();
  		r = new RigaAltreVariazioni(doc,quadro,29,19);
		r.liquida();
		
  		double calcolato = 0;

  		// Each row's amount is read from column 2 for rows 7, 15, 17 and 19, column 3 for rows 22,
  		// 24 and 28, column 4 for row 12, column 19 for row 29, and column 1 otherwise.
  		for (int indriga=7;indriga<=29;indriga++) {
  			String riga = Util.formNum(3,indriga);
  			String colonna=null;
  			if (indriga!=7 && indriga!=15 && indriga!=17 && indriga!=19)
  				if ((indriga!=22 && indriga!=24)	&& indriga!=28)
  					if (indriga!=6 && indriga!=12)
  						if (indriga==29)
  							colonna="019";
  						else
  							colonna="001";
  					else
  						colonna="004";
  				else
  					colonna="003";
  			else
  				colonna="002";
  			calcolato+=D("RF"+riga+colonna+"00000001");
  		}

 		// A stored RF030 that differs from the computed sum gives blocking code 1018.
 		codice = "RF03000100000001";
		this.inserisciCampo(codice,calcolato);
		if (L(codice)!=calcolato)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice,S(codice),calcolato);

		codice = "RF03600100000001";
		// RF036 may exceed three quarters of RF022, rounded, by at most 1. For example, RF022 =
		// 1000 gives 750, so RF036 = 752 gives 1027.
		calcolato = Math.round(D("RF02200100000001")*0.75);
		if (L(codice)>calcolato+1)
			DIA(Costanti.CONFERMA,"1027",codice,S(codice),calcolato);
			
  		r = new MaggioreSommaColonne(doc,quadro,36,4,2,3,Costanti.BLOCCANTE_NO_BP);
		r.liquida();
		r = new SpeseCFC(doc,quadro,40,1,quadro+"027001");
		r.liquida();
		r = new MaggioreSommaColonne(doc,quadro,44,2,Costanti.BLOCCANTE_NO_BP);
		r.liquida();
		r = new RigaAltreVariazioni(doc,quadro,46,19);
		r.liquida();
		r = new MaggioreSommaColonne(doc,quadro,47,3,1,2,Costanti.BLOCCANTE_NO_BP);
		r.liquida();
		
		calcolato = 0;

  		// The columns read are 2 for rows 31 and 44, 3 for row 47, 4 for row 36, 19 for row 46,
  		// and 1 otherwise.
  		for (int indriga=31;indriga<=47;indriga++) {
  			String riga = Util.formNum(3,indriga);
  			String colonna=null;
  			if (indriga!=31 && indriga!=44)
  				if (indriga==47)
  					colonna="003";
  				else if (indriga==36)
  					colonna="004";
  				else if (indriga==46)
  					colonna="019";
  				else
  					colonna="001";
  			else
  				colonna="002";
  			
  			calcolato+=D("RF"+riga+colonna+"00000001");
  		}
  		
		codice = "RF04800100000001";
		this.inserisciCampo(codice,calcolato);
		if (L(codice)!=calcolato)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice,S(codice),calcolato);

		codice = "RF04900100000001";
		// RF049 = RF004 − RF005 + RF006 col4 + RF030 − RF048. For example, 1000 − 0 + 0 + 200 − 50
		// = 1150.
		calcolato = (L("RF00400100000001")-L("RF00500100000001"))+L("RF00600400000001")+L("RF03000100000001")-L("RF04800100000001");
		this.inserisciCampo(codice,calcolato);
		if (L(codice)!=calcolato)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice,S(codice),calcolato);
		
	}
}
