package zallavo.IDTE.mod77S;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.mod770.Dichiarazione77S10;
import zallavo.IDTE.mod770.Modello77010;

/**
  * Runs the consistency checks for the AU section of the form, line by line,
  * and records the results in the return code.
  */
public class Modello77S10 extends Modello77010 {
  // --- numero di protocollo della telematica
  long prot_telem = BL(84);
  // --- progressivo della telematica
  long prog_dic_telem = BL(85);

  /*----------Sezione  AU-----------------------*/
  private int liquidaAU(String modulo) {
    int rc = 0;
    String quadro = "AU";
    String riga = "";
    String quadroRiga = "";
    String cf = S(quadro + "001001" + modulo);
    String cfPerc;
    String valCausale = "";
    boolean esisteRigo1 = false,sommeErogate=false,trovato18=false;
    long valoreAnno = 0;
    // A code fiscale read as "0" is treated as absent and reported as an empty percipient.
    cfPerc = cf.equals("0") ? "" : cf;
    Dichiarazione77S10 dichS = (Dichiarazione77S10) dich;
    // A module string that is not numeric makes parseInt throw before any check runs.
    int modCorrente = Integer.parseInt(modulo);
    int numMaxRighi=dichS.maxRigaDaQuadroModulo(quadro,modulo);
    // --- dati del quadro
     if (controlli) {


      //6345
      if (AI(7) <= 1 && prot_telem == 0 && prog_dic_telem == 0
    	      && modCorrente-1 != varGlob.ricavaImporto("prevModAU"))
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6345",
                "AU      " + modulo, modulo, "", "", cfPerc);
      // 6100/6040
      char tipoOp = dichS.operazione;
      // Protocol and progressive numbers require an operation type, and an operation type requires
      // both numbers (6040 below).
      if ((prot_telem != 0 || prog_dic_telem != 0) && tipoOp == ' ')
        rc =
            Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6100",
                "AU      " + modulo, "", "", "", cfPerc);
      if ((prot_telem == 0 || prog_dic_telem == 0) && tipoOp != ' ')
        rc =
            Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6040",
                "AU      " + modulo, "", "", "", cfPerc);
      // 6343
      String cfParteFissa = dichS.percipiente;
      // An empty percipient in the declaration skips this comparison.
      if (!dichS.percipiente.equals("") && !dichS.percipiente.equals(cfPerc))
        rc =
            Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6343",
                "AU      " + modulo, cfParteFissa, "", "", cfPerc);

    }    //fine controlli
    // This and the checks below run even when controlli is off.
    rc = Util.aggRc(rc,confrontaCF(quadro,modulo,cfPerc,"000000"));
    // --- controllo la presenza dell'anagrafica del percipiente
    boolean isEstero=dich.esisteCampo(quadro, "001", "017", modulo);
    String codCampoCorrente = quadro + "001001" + modulo;
    rc = Util.aggRc(rc,liquidaAnaPerc(quadro, "001", modulo, cfPerc));
    // --- 6024
    if (!isEstero && !dich.esisteCampo("AU", "001","008",modulo))
        rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6024",
                      "AU001008" + modulo, "", "", "", cfPerc);
    
    // 016 is accepted only together with 015.
    if (dich.esisteCampo("AU", "001","016",modulo) && !dich.esisteCampo("AU", "001","015",modulo))
        rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6252",
                      "AU001016" + modulo, S("AU001016" + modulo), "", "", cfPerc);
           
    // Any of 014–016 requires 017. A filled 017 also exempts the module from the 6024 check above.
    if (dich.esisteAlmenoUnCampo(quadro,"001", new String[]
  	         {"014", "015", "016"},modulo)&&!dich.esisteCampo("AU", "001","017",modulo))
  	         rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6267",
                      "AU001017" + modulo, "", "", "", cfPerc);
    for(int indriga = 1;indriga <= numMaxRighi;indriga++) {
         riga = Util.formNum(3,indriga);
         quadroRiga = quadro + riga;
         // sommeErogate is never reset, so it means "some row so far has amounts in 018–038". Only
         // on row 1 can it set esisteRigo1, so 6065 fires when a later row has amounts but row 1
         // has none.
         if(dich.esisteAlmenoUnCampo(quadro,riga, new String []
                {"018","019","020","021","022","023","024","025","026","027",
                 "028","029","030","031","032","033","034","035","036","037","038"
    		     },modulo)) sommeErogate=true;
   	
    	/*calcolo eventuale riga1 */
     	if(indriga==1&&sommeErogate) 
    		esisteRigo1=true;
    		
// 19 - L'anno deve essere precedente a quello di inizio della dichiarazione
	 		
        // --- estraggo la causale
       
        valCausale = S(quadroRiga+"018" + modulo);
        
        // trovato18 is never reset: causale "N" in any row makes AU001010 mandatory after the loop
        // (6007).
        if(valCausale.equals("N")) trovato18=true;
        
        codCampoCorrente = quadroRiga + "019" + modulo;
        valoreAnno = L(codCampoCorrente);
        // Years after 2009 are rejected.
        if (valoreAnno > 2009) 
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6023",
                codCampoCorrente, valoreAnno, "", "", cfPerc);
  // 19 - L'anno è obbligatorio se la causale è "G", "H", "I" o se è presente il campo 20
        if(valoreAnno==0 && 
            (valCausale.equals("G")
  		 ||valCausale.equals("H")
  		 ||valCausale.equals("I")
  		 ||dich.esisteCampo(quadro,riga, "020",modulo)
  			 ))
         			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6341",
             codCampoCorrente,"", "", "", cfPerc);
        
//  21 - Obbligatorio tranne per i rimborsi (causale "X" o "Y" con AU036 presente)
    			 
   	boolean rimborsi = false;
   	// Only a refund row (causale "X" or "Y" with 036 filled) may leave 021 empty.
   	if((valCausale.equals("X")||valCausale.equals("Y"))&&
    		dich.esisteCampo(quadroRiga+"036"+modulo))
   		   rimborsi = true;
        if(!dich.esisteCampo(quadroRiga+"021"+modulo)&&!rimborsi)
        	rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6348",
                        quadroRiga+"021"+modulo, "", "", "", cfPerc);

        codCampoCorrente = quadroRiga+"021"+modulo;
      //        22+23 <= 21+1
        long valoreAU21 = L(codCampoCorrente);
        long valoreAU22 = L(quadroRiga + "022" + modulo);
        long valoreAU23 = L(quadroRiga + "023" + modulo);
        long somma = valoreAU22+valoreAU23;
        // The +1 allows a one-unit rounding gap. With 021=100, 022+023=101 passes, while 102
        // raises 6078.
        if (somma > valoreAU21+1)
                    rc =
                Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6078",
                    quadroRiga + "021" + modulo, S(quadroRiga + "021" + modulo), "", "", cfPerc);
      //        limiti di 024 rispetto a 21-22-23
        codCampoCorrente = quadroRiga + "024" + modulo;
        String valoreCampoCorrente = S(codCampoCorrente);
        String AU021 = quadroRiga + "021";
        String AU022 = quadroRiga + "022";
        String AU023 = quadroRiga + "023";
        String sommatoriaCampi = AU021+"-"+AU022+"-"+AU023;
        long[] limiti =
          tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
      // A non-null result means 024 is outside its range. When both bounds are equal, the message
      // carries a single limit.
      if (limiti != null) {
        if (limiti[0] == limiti[1])
          rc =
              Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6056",
                  codCampoCorrente, valoreCampoCorrente, limiti[0], "", cfPerc);
        else
          rc =
              Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6056",
                  codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1],
                  cfPerc);
      }

        long valoreAU24 = L(quadroRiga + "024" + modulo);
        long valoreAU25= L(quadroRiga + "025" + modulo);
        long valoreAU26 = L(quadroRiga + "026" + modulo);
        long valoreAU27 = L(quadroRiga + "027" + modulo);
        // Unlike the neighbouring sums, this one has no one-unit tolerance.
        if ((valoreAU25+valoreAU26) > valoreAU24)
        rc =
                Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6253",
                    quadroRiga + "025" + modulo,valoreAU25+valoreAU26, valoreAU24,"" , cfPerc);

        // This is checked only when 027 is filled, with the usual one-unit tolerance.
        if(dich.esisteCampo(quadro,riga, "027",modulo))
            if(valoreAU27 > ((valoreAU25+valoreAU26)+1))
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6077",
                                quadroRiga+"027"+modulo,S(quadroRiga+"027"+modulo), "", "", cfPerc);

        codCampoCorrente = quadroRiga + "028" + modulo;
        // 028 and 029 are accepted only with causale "N".
        if (dich.esisteCampo(quadro, riga, "028",modulo) && (!valCausale.equals("N") ))
                rc =
        Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6342",
            codCampoCorrente, S(codCampoCorrente), "", "", cfPerc);

        codCampoCorrente = quadroRiga + "029" + modulo;
        if (dich.esisteCampo(quadro, riga, "029",modulo) && (!valCausale.equals("N")))
                 rc =
        Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6342",
            codCampoCorrente, S(codCampoCorrente), "", "", cfPerc);
  //      AU032<=AU031
        long valoreAU31 = L(quadroRiga + "031" + modulo);
        long valoreAU32 = L(quadroRiga + "032" + modulo);
        // 032 may not exceed 031, with no tolerance.
        if (valoreAU32 > valoreAU31)
          rc =
                        Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6253",
          quadroRiga + "032" + modulo, S(quadroRiga + "032" + modulo), "", "", cfPerc);

        long valoreAU28 = L(quadroRiga + "028" + modulo);
        long valoreAU29 = L(quadroRiga + "029" + modulo);
        long valoreAU30 = L(quadroRiga + "030" + modulo);
             somma= valoreAU28+valoreAU29;
        // 030 may exceed 028+029 by at most one unit.
        if (valoreAU30 > (somma +1))
          rc =
                        Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6075",
          quadroRiga + "030" + modulo, S(quadroRiga + "030" + modulo), "", "", cfPerc);

    	// 033 and 034 are accepted only with causale "M", "V" or "C".
    	if(!valCausale.equals("M")&&!valCausale.equals("V")&&!valCausale.equals("C")){
         	if(dich.esisteCampo(quadro,riga, "033",modulo))
         		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6254",
                                 quadroRiga+"033"+modulo,S(quadroRiga+"033"+modulo), "", "", cfPerc);
         	if(dich.esisteCampo(quadro,riga, "034",modulo))
            		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6254",
                                 quadroRiga+"034"+modulo,S(quadroRiga+"034"+modulo), "", "", cfPerc);
    	 }
    	 boolean esisteContributo = false;
        long valoreAU35 = L(quadroRiga + "035" + modulo);
    	 // The difference is floored at zero. For example, 024=8000 and 035=2000 give 6000, which
    	 // is above 5000, so with causale "M" both 033 and 034 become mandatory.
    	 long diff = Math.max((valoreAU24-valoreAU35),0);
    	  if(valCausale.equals("M")&&
          diff > 5000)
    	  		esisteContributo=true;
         if(esisteContributo&&!dich.esisteCampo(quadro,riga, "033",modulo))
        			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6205",
                        quadroRiga+"033"+modulo, "", "", "", cfPerc);
        	  if(esisteContributo&&!dich.esisteCampo(quadro,riga, "034",modulo))
       			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6205",
                        quadroRiga+"034"+modulo, "", "", "", cfPerc);
    
    	// 036 is accepted only with causale "X" or "Y".
    	if(!valCausale.equals("X")&&!valCausale.equals("Y")){
         	if(dich.esisteCampo(quadro,riga, "036",modulo))
         		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6204",
                                 quadroRiga+"036"+modulo,S(quadroRiga+"036"+modulo), "", "", cfPerc);
    	 }
         // 037 and 038 are accepted only when BI(111) is 3 or 4.
         boolean curatore = BI(111) == 3 || BI(111) == 4;
         if(dich.esisteCampo(quadro,riga, "037",modulo)&&!curatore)
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6243",
                             quadroRiga+"037"+modulo,S(quadroRiga+"037"+modulo), "", "", cfPerc);
         if(dich.esisteCampo(quadro,riga, "038",modulo)&&!curatore)
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6243",
                             quadroRiga+"038"+modulo,S(quadroRiga+"038"+modulo), "", "", cfPerc);
        
         if(dich.esisteCampo(quadroRiga+"037"+modulo)||dich.esisteCampo(quadroRiga+"038"+modulo)){
         	long valoreAU37 = L(quadroRiga+"037"+modulo);
        	long valoreAU38 = L(quadroRiga+"038"+modulo);
         	// The sum of 037 and 038 may exceed 024 by at most one unit.
         	if((valoreAU24+1) < (valoreAU37+valoreAU38))
        	   		rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6286",
                                 quadroRiga+"037"+modulo,S(quadroRiga+"037"+modulo), "", "", cfPerc);
    	 }
         
         long valoreAU39 = L(quadroRiga+"039"+modulo);
            	// 039 may not exceed 024.
            	if(valoreAU39>valoreAU24)
         		rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6517",
                     quadroRiga+"039"+modulo,S(quadroRiga+"039"+modulo), "", "", cfPerc);
    	 
		 // Any filled field from 039 to 047 makes 040 mandatory.
		 if(dich.esisteAlmenoUnCampo(quadro,riga, new String[]
		          {"039","040","041","042","043","044","045","046","047"},modulo)){
			if(!dich.esisteCampo(quadro,riga,"040",modulo))
            			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6518",
                                 quadroRiga+"040"+modulo,S(quadroRiga+"040"+modulo), "", "", cfPerc);
		}
        	// 044 may exceed 042+043 by at most one unit; this is checked only when 044 is
        	// present.
        	if(dich.esisteCampo(quadro,riga,"044",modulo))
        	{
              	long valoreAU42 = L(quadroRiga+"042"+modulo);
              	long valoreAU43 = L(quadroRiga+"043"+modulo);
              	long valoreAU44 = L(quadroRiga+"044"+modulo);
             		somma = (valoreAU42+valoreAU43);
             		if(valoreAU44>(somma+1))
            	   		rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6519",
                                 quadroRiga+"044"+modulo,S(quadroRiga+"044"+modulo), "", "", cfPerc);
        	}
	
	    	// The same one-unit rule applies to 047 against 045+046.
	    	if(dich.esisteCampo(quadro,riga,"047",modulo))
        	{
              	long valoreAU45 = L(quadroRiga+"045"+modulo);
              	long valoreAU46 = L(quadroRiga+"046"+modulo);
              	long valoreAU47 = L(quadroRiga+"047"+modulo);
             		somma = (valoreAU45+valoreAU46);
             		if(valoreAU47>(somma+1))
            	   		rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6520",
                                 quadroRiga+"047"+modulo,S(quadroRiga+"047"+modulo), "", "", cfPerc);
            	}

	    
    }  //fine for
    // Severity 16 is passed directly here rather than through a named constant.
    if(!esisteRigo1&&sommeErogate)
   	rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6065",
                        "AU      " + modulo, "", "", "", cfPerc);
    if(trovato18&&!dich.esisteCampo(quadro,"001","010",modulo))
   		rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6007",
       			"AU001010" + modulo, "", "", "", cfPerc);
    // The counter grows by one for every AU module, whatever diagnostics were raised.
    varGlob.addizionaImporto("numCertLavoroAutonomo",1.0);
    // This must stay after every check: the next AU module's 6345 test expects its own number
    // minus one to equal the value stored here, so modules must be processed in ascending order.
    varGlob.scriviImporto("prevModAU",modCorrente);
    return rc;
  }

  
  }
