package zallavo.IDAC.structUNI;

import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.ProfiloIntermediario;
import zallavo.IDAC.structUnico.StampaPDFunico;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.resources.RecordParser;

public class StampaPDFUNI extends StampaPDFunico {

  public StampaPDFUNI() {
  }
	private final int INTESTAZIONE_RT1=10;
	private final int INTESTAZIONE_RU1=11;
	private final int IVA_BASE=20;
	private final int X_NS=12;
	
  	/**
	 *Permette la cancellazione dei puntamenti non necessari per la stampa de prospetto di invio.
 	 */
  	protected void cancellaPuntamentiNonNecessari(boolean stampaInvio){
  		super.cancellaPuntamentiNonNecessari(stampaInvio);
		//cancella i puntamenti che non andranno mai stampati
		String[] codiciIntermediario={"#B000218","#B000219" ,"#B000220","#B000221","#B000222"};
		
		// Runs after the superclass removals. persistentData element 1 must be a
		// ProfiloIntermediario, or the cast fails. The five codes are removed only for
		// tipoFornitore "13".
		if (((ProfiloIntermediario)(App.getWindow().persistentData.elementAt(1))).tipoFornitore.equals("13")){
			for(int i=0;i<codiciIntermediario.length;i++){
				getPuntamenti().eliminaCodice(codiciIntermediario[i]);
			}
		}
  	}

	protected void datiIntestazione(RecordParser recB){
		// Surname and name (fields 25 and 26) get accent conversion; the fiscal code (field 2) is
		// only spaced out.
		String nome = Util.convertiAccentate(recB.prendiValore(26));							// nome
		String cognome = Util.convertiAccentate(recB.prendiValore(25));							// cognome
		String codfisc = recB.prendiValore(2);
		String c_f="";
		for (int i=0;i<codfisc.length();i++){
			c_f+=codfisc.charAt(i)+" ";
		}
		printManager.printText(1,260f,640f,c_f,12);							// codice_fiscale
		printManager.printText(1,220f,676f,cognome,12);
		printManager.printText(1,365f,676f,nome,12);
	}
  
	/**
	 * nel caso di UNICO PF l'intestazione si stampa su tutte le pagine
	 */
  protected void stampaCFeNumeroModulo(String prot,int maxM,String cf,int pComun,RecordParser recordB,int topPage,int pagina,int diPagine){
		// Each character is followed by a space, e.g. "AB1" becomes "A B 1 ". Only the 12pt
		// layouts use the spaced forms; topPage 0 and 6 print cf and nm unspaced at 9pt.
		String c_f="";
		for (int i=0;i<cf.length();i++){
			c_f+=cf.charAt(i)+" ";
		}
		String p_r_o_t="";
		for (int i=0;i<prot.length();i++){
			p_r_o_t+=prot.charAt(i)+" ";
		}
		String n_m="";
		String nm = Util.formNum(2,maxM);
		for (int i=0;i<nm.length();i++){
			n_m+=nm.charAt(i)+" ";
		}
		String pCom2 = Util.formNum(2,pComun);
		//completo a sinistra se il numero è di una sola cifra
		String p_Com2="";
		for (int i=0;i<pCom2.length();i++){
			p_Com2+=pCom2.charAt(i)+" ";
		}
		
		
    // A topPage matching no branch, such as 1, prints only the page number below.
    if (topPage == 0) {  //indica la prima pagina
    	//	posizione dove si stampa il codice fiscale
    	printManager.printText(pagina,120f,807f,cf,9);

    }else if(topPage==4){
    	printManager.printText(pagina,258f,772f,c_f,12);

    }else if(topPage==7){
    	printManager.printText(pagina,340f,808f,c_f,12);

    }else if(topPage==12){
    	printManager.printText(pagina,332f,772f,c_f,12);

		}else if(topPage==3){
	  		//prospetto di invio
    	printManager.printText(pagina,258f,772f,c_f,12);
			printManager.printText(pagina, 460f, 724f, n_m, 12);
		}else if(topPage==INTESTAZIONE_RT1){
			printManager.printText(pagina,258f,772f,c_f,12);
			printManager.printText(pagina, 460f, 737f, n_m, 12);
		}else if(topPage==INTESTAZIONE_RU1){
			printManager.printText(pagina,258f,772f,c_f,12);
			printManager.printText(pagina, 443f, 724f, n_m, 12);
    }else if (topPage == 6) {  //indica le pagine successive con dicitura 2 di .....
	    	//	posizione dove si stampa il codice fiscale
    	printManager.printText(pagina,110f,808f,cf,9);
			printManager.printText(pagina,344f,808f,nm,9);
    }else if (topPage == IVA_BASE) {  //indica le pagine da stampare della variante iva di base
    	printManager.printText(pagina,333f,772f,c_f,12);
			printManager.printText(pagina, 535f, 724f, n_m, 12);
		}
		
		// The footer is printed on every page whatever topPage is, e.g. "2 di: 5".
		printManager.printText(pagina, 250.0f,5.0f,pagina+" di: "+diPagine,10);  //scrive numero pagina
  }
  	/**
	 * determina in quale posizione (top della pagina) stampare il codice fiscale
	 */
	protected int topPosition(String pdf){
		//controlla se il nome del pdf è presente in quelli con particolari intestazioni
		for(int j=0;j<intestazioneParticolareQuadri.length;j++){
			// Special names are checked first and case-insensitively.
			// intestazioneParticolareQuadri and intestazioneParticolareCodici must stay
			// index-aligned.
			if(pdf.equalsIgnoreCase(intestazioneParticolareQuadri[j])){
				return intestazioneParticolareCodici[j];
			}
		}
		//se non trova particolari..
	  	int pag=Character.getNumericValue( pdf.charAt(pdf.length()-1));
		if (pag==1){
		return 0;
		}else{
			return 1;  //in posizione 1 non viene stampato il codice fiscale
		}
	}
  	protected boolean dicIsIntegrativa(RecordParser recB){
		// Any value other than "1", empty included, gives false.
		return recB.prendiValore(23).equals("1");  //ispdic=1 si tratta di una dichiarazione integrativa ordinaria 
	}
 
}
