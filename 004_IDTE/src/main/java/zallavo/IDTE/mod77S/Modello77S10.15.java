package zallavo.IDTE.mod77S;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.mod770.Modello77010;
import zallavo.IDTE.mod770.TabellaRiassuntivi10;

/**
 * Adds the 77S checks to the 770 liquidation: SS summary limits, SX refund totals across DB
 * modules, and the declaration type rules on record B.
 */
public class Modello77S10 extends Modello77010 
{
	
  /**
   * Each credit keeps three values: a total over DB modules, the number of modules that
   * contributed, and the reference amount read from SX.
   */
  private long credito_famiglie = 0;
  private long numeroCreditoFamiglie = 0;
  private long SX_credito_famiglie = 0;
  
  private long credito_famiglie_recup = 0;
  private long numeroCreditoFamiglieRecup = 0;
  private long SX_credito_famiglie_recup = 0;
  
  private long credito_locazioni = 0;
  private long numeroCreditoLocazioni = 0;
  private long SX_credito_locazioni = 0;
  
  private long credito_locazioni_recup = 0;
  private long numeroCreditoLocazioniRecup = 0;
  private long SX_credito_locazioni_recup = 0;
  
  //controlli sulla dichiarazione
  private int verificaTipoDichiarazione()
  {
    // Rules keyed on field 75. For 4, fields 76 and 80 must be zero and 83 filled. For 3, field 77
    // must be zero and 83 filled. For 2, fields 79 to 82 must be zero and 76 or 77 non-zero. For
    // any other value, 83 must be blank. With controlli, the field-level code is used; otherwise
    // the generic TT code. Every hit accumulates into rc.
    int rc = 0;
    
    if ( 
         (BI(75) == 4) &&
         (BI(76) != 0)
       )
    {
      if (controlli)
        rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6294","XXB76",BI(76),"");
      else 
        rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6301","TT","","");
    }
    
    if ( 
         (BI(75) == 3) &&
         (BI(77) != 0)
       )
    {
      if (controlli)
        rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6295","XXB77",BI(77),"");
      else 
        rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6302","TT","","");
    }

    if ( 
        (BI(75) == 2) &&
        (BI(79) != 0)
      )
     {
       if (controlli)
         rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6296","XXB79",BI(79),"");
       else 
         rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6303","TT","","");
     }

    if ( 
        ((BI(75) == 2) || (BI(75) == 4)) && 
        (BI(80) != 0)
      )
     {
       if (controlli)
         rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6296","XXB80",BI(80),"");
       else 
         rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6303","TT","","");
     }


    if ( 
        (BI(75) == 2) &&
        (BI(81) != 0)
      )
     {
       if (controlli)
         rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6296","XXB81",BI(81),"");
       else 
         rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6303","TT","","");
     }
    
    if ( 
        (BI(75) == 2) &&
        (BI(82) != 0)
      )
     {
         rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6296","XXB82",BI(82),"");
     }
    
    if (
        ((BI(75) == 3) || (BI(75) == 4)) &&
        (BS(83).trim().length() == 0)
       )
       {
         if (controlli)
           rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6304","XXB83","","");
         else 
           rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6304","XXB83","","");
       }
    
    if (
        (BI(75) != 3) && (BI(75) != 4) &&
        (BS(83).trim().length() != 0)
       )
       {
         if (controlli)
           rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1300","XXB83",BS(83),"");
         else 
           rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6306","XXB83","","");
       }
    
    // With any of fields 78 to 80 present, type 1 needs at least one of 76 and 77, type 3 needs
    // 76, and type 4 needs 77.
    if (
        (BI(75) == 1) && 
        (Util.esisteAlmenoUnCampo(recordB,78,80)) &&
        (BI(76) == 0) && (BI(77) == 0)
       )
       rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6459","XXB76",BI(76),"");
   
    if (
         (BI(75) == 2) &&
         (BI(76) == 0) && (BI(77) == 0)
        )
       rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6460","XXB76",BI(76),"");  

    if (
          (BI(75) == 3) && 
          (Util.esisteAlmenoUnCampo(recordB,78,80)) &&
          (BI(76) == 0) 
       )
       rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6461","XXB76",BI(76),"");
    
    if (
          (BI(75) == 4) && 
          (Util.esisteAlmenoUnCampo(recordB,78,80)) &&
          (BI(77) == 0) 
         )
       rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6461","XXB77",BI(77),"");
    
    return rc;
  }  
  
  private int congruenzaGiorniMesi(String codDataInizio, String codDataFine, String cfPerc, int codGrav)
  {
    int rc = 0;
    String gg = "";
    String mm = "";
    int dataInizio = 0;
    int dataFine = 0;
    
    String valDataInizio = dich.prendiValoreCampo(codDataInizio);
    String valDataFine = dich.prendiValoreCampo(codDataFine);
    if (!valDataInizio.equals("0") && !valDataFine.equals("0"))
    {
      // Dates are ddmm and are reordered to mmdd so integer order follows the calendar: "3101"
      // gives 131, "0102" gives 201. A value that is not four characters stays 0.
      if (valDataInizio.length() == 4)
      {
        gg = valDataInizio.substring(0,2);
        mm = valDataInizio.substring(2,4);
        dataInizio = Integer.parseInt(mm + gg);
      } //if valDataInizio.length
      if (valDataFine.length() == 4)
      {
        gg = valDataFine.substring(0,2);
        mm = valDataFine.substring(2,4);
        dataFine = Integer.parseInt(mm + gg);
      } // if valDataFine.length
      if (dataInizio > dataFine)
        rc = Diagnostici.DIA(rc, codGrav, codFiscDichiarante, "6338", codDataFine,"","","",cfPerc);
    } //if !valDataInzio...
    return rc;
  } // congruenzaGiorniMesi
  
  private int controllaMatricolaINAIL(String codCampoInail, String cfPerc)
  {
    int rc = 0;
    String valoreCampo = "";
    boolean esisteCampo = dich.esisteCampo(codCampoInail);
    valoreCampo = S(codCampoInail);
    // The numeric test comes first so that the parseInt calls below only ever see digits.
    // Non-numeric or absent values are skipped without a diagnostic.
    if (esisteCampo && Util.isNumericoAssoluto(valoreCampo))
    {
      String matINAIL = Util.formNum(10,valoreCampo);
      
      String controCodice = "";
      
      String controcodiceDic = matINAIL.substring(8);
      
      // The first eight digits are weighted 7,1,3,5,7,1,3,5 and the last two are the declared
      // check pair. For 1234567805 the sum is 140, its last two digits are 40, the complement is
      // 60, and the pair is "0" and 60 % 11 = 5, so "05" matches.
      int sp = Integer.parseInt(matINAIL.substring(0,1)) * 7 +
               Integer.parseInt(matINAIL.substring(1,2)) +
               Integer.parseInt(matINAIL.substring(2,3)) * 3 + 
               Integer.parseInt(matINAIL.substring(3,4)) * 5 + 
               Integer.parseInt(matINAIL.substring(4,5)) * 7 + 
               Integer.parseInt(matINAIL.substring(5,6)) +
               Integer.parseInt(matINAIL.substring(6,7)) * 3 +
               Integer.parseInt(matINAIL.substring(7,8)) * 5;
      
      String spString = String.valueOf(sp);      
      int spLength = spString.length();
      int spU2 = -1;
      
      if (spLength == 1)
        spU2 = Integer.parseInt(spString.substring(spLength - 1));
      else if (spLength > 1)
        spU2 = Integer.parseInt(spString.substring(spLength - 2));
      
      String complemento = String.valueOf (100 - spU2);
      
      int primaCifra = Integer.parseInt(complemento.substring(complemento.length() - 1)); 
      int secondaCifra = Integer.parseInt(complemento) % 11;   
      // A remainder of 10 would need two digits, so it is folded to 1 to keep the check pair at
      // two characters.
      if (secondaCifra == 10)
        secondaCifra = 1;      
      controCodice = Integer.toString(primaCifra) + Integer.toString(secondaCifra);
      
      if (complemento.equals("100") && (controcodiceDic.equals("00") || controcodiceDic.equals("01")))
        controCodice = "00";
      
      if (!controCodice.equals(controcodiceDic))
        rc =Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6352",codCampoInail,valoreCampo,"","",cfPerc);
    } //if 
    return rc;
  } // controllaMatricolaINAIL
  
  private boolean isAnnotazionePresente(String annotazione, int primaRiga, int maxRighe, String modulo)
  {
    // Rows primaRiga to maxRighe and columns 238 to 276 are both inclusive. The scan stops at the
    // first exact string match.
    for (int r = primaRiga; r <= maxRighe; r++)
    {
      String Rx = Util.formNum(3,r);
      for (int col = 238; col <= 276; col++)
      {
        String Cx = Util.formNum(3,col);
        String st = S("DB" + Rx + Cx + modulo);
        if (st.equals(annotazione))
           return true;
      } // for col
    } // for r
    return false;
  } // isAnnotazionePresente
  
  private boolean isDateCongruenti(String data1, String data2)
  {
    int dataInizio = 0;
    int dataFine = 0;
    
    // Reorders ddmmyyyy to yyyymmdd so the integers compare chronologically: 31122009 becomes
    // 20091231. A date that is not eight characters stays 0, so a missing start always passes and
    // a missing end fails unless the start is also missing.
    if (data1.length() == 8)
    {
      String anno = data1.substring(4,8);
      String mese = data1.substring(2,4);
      String giorno = data1.substring(0,2);
      dataInizio = Integer.parseInt(anno + mese + giorno);
    } // if data1
    
    if (data2.length() == 8)
    {
      String anno = data2.substring(4,8);
      String mese = data2.substring(2,4);
      String giorno = data2.substring(0,2);
      dataFine = Integer.parseInt(anno + mese + giorno);
    } // if data2
    
    if (dataFine >= dataInizio)
        return true;
    else
      return false;
  } // isDateCongruenti
  
  private int liquidaSS(String modulo)
  {
    long[] valoriLimitiSS;
    long[] valoriRiassuntiviSS;
    
    int rc=0;
    int indcol=1;
    String quadro="SS";
    String codice_campo="";
    String CFSostituto="";
    
    //CF Sostituto
    CFSostituto=S(quadro+"001"+Util.formNum(3,indcol)+modulo);
    //controlla CF sostituto/intermediario
    rc = Util.aggRc(rc,confrontaCF("SS",modulo,"","001"+Util.formNum(3,indcol)));
    // A sostituto code of "0" counts as empty, and only then is the 002 block liquidated.
    if (CFSostituto.equals("0"))
      CFSostituto="";
    
//  liquidazione blocco SS00200101 - SS00200136
    if (CFSostituto.equals(""))  
    {
      for (int ii=1;ii<=12;ii++)
      {
        for (int indrig=0;indrig<=2;indrig++)
        {
          // 3*ii+indrig-2 walks the fields 001 to 036 in order, three per group for twelve groups.
          // The block below uses the same formula for 001 to 006.
          codice_campo=quadro+"002"+Util.formNum(3,3*ii+indrig-2);
          valoriRiassuntiviSS = riassuntivi.leggiValori(CFSostituto,codice_campo);
          // setta il flag della tabella "TROVATO_SS" ad indicare che ha trovato almeno 1 modulo SS per il codice fiscale del sostituto
          //definito da CFSostituto
          valoriRiassuntiviSS[TabellaRiassuntivi10.TROVATO_SS]=1;
          // segna nuovamente il valore del flag nella tabella dei riassuntivi.
          riassuntivi.inserisciValori(CFSostituto,codice_campo,valoriRiassuntiviSS);  
            
          valoriLimitiSS=restituisciLimitiTroncamento(L(codice_campo+modulo),valoriRiassuntiviSS[TabellaRiassuntivi10.IMPORTO],
          valoriRiassuntiviSS[TabellaRiassuntivi10.POSITIVI],valoriRiassuntiviSS[TabellaRiassuntivi10.POSITIVI]);
          if (valoriLimitiSS != null)
          {
            // Equal lower and upper limits are reported as a single value; otherwise both limits
            // go into diagnostic 1018.
            if (valoriLimitiSS[0]==valoriLimitiSS[1])
              rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice_campo+modulo, 
                            L(codice_campo+modulo), valoriLimitiSS[0], "","");
            else
              rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice_campo+modulo,
                            L(codice_campo+modulo),valoriLimitiSS[0], valoriLimitiSS[1], "");                                        
          } // if (valoriLimitiSS != null)
        } //for indrig
      } //for ii
    }//sostituto

    //liquidazione blocco SS00300101 - SS00300106	  
    for (int ii=1;ii<=2;ii++)
    {
      for (int indrig=0;indrig<=2;indrig++)
      {
        codice_campo=quadro+"003"+Util.formNum(3,3*ii+indrig-2);
        valoriRiassuntiviSS = riassuntivi.leggiValori(CFSostituto,codice_campo);
          // setta il flag della tabella "TROVATO_SS" ad indicare che ha trovato almeno 1 modulo SS per il codice fiscale del sostituto
          //definito da CFSostituto
          valoriRiassuntiviSS[TabellaRiassuntivi10.TROVATO_SS]=1;
          // segna nuovamente il valore del flag nella tabella dei riassuntivi.
          riassuntivi.inserisciValori(CFSostituto,codice_campo,valoriRiassuntiviSS);	  
        
        valoriLimitiSS=restituisciLimitiTroncamento(L(codice_campo+modulo),valoriRiassuntiviSS[TabellaRiassuntivi10.IMPORTO],
        valoriRiassuntiviSS[TabellaRiassuntivi10.POSITIVI],valoriRiassuntiviSS[TabellaRiassuntivi10.POSITIVI]);
        if (valoriLimitiSS != null)
        {
          if (valoriLimitiSS[0]==valoriLimitiSS[1])
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice_campo+modulo, 
                        L(codice_campo+modulo), valoriLimitiSS[0], "","");
          else
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice_campo+modulo,
                        L(codice_campo+modulo),valoriLimitiSS[0], valoriLimitiSS[1], "");                                        
        } // if (valoriLimitiSS != null)
      } //for indrig
    } //for ii    
    
    if (dich.esisteQuadro("SS")) varGlob.scriviImporto("prospSS",1d);
    
    return rc;  
  } // liquidaSS
  
  private void sommaSX(String modulo)
  {
    // Only strictly positive amounts are added, and each counter is the number of modules with a
    // positive amount, not a sum.
    if (L("DB001038" + modulo) > 0)
    {
      credito_famiglie_recup = credito_famiglie_recup + L("DB001038" + modulo);
      numeroCreditoFamiglieRecup++;
    }
    
    if (L("DB001044" + modulo) > 0)
    {
      credito_locazioni_recup = credito_locazioni_recup + L("DB001044" + modulo);
      numeroCreditoLocazioniRecup++;
    }
  }
  
  private void controlloRimborsoAssistenza()
  {
    String modulo = "";
    String quadro = "DB";
    
    // Totals and counters are reset on every call because this runs both from liquidaSXmodulo1 and
    // from liquidaTT. Without the reset, the module sums would be added twice.
    credito_famiglie = 0;
    numeroCreditoFamiglie = 0;
    // The SX reference amounts are always read from module 1, whatever the number of DB modules.
    SX_credito_famiglie = L("SX038001" + mod(1));
    credito_famiglie_recup = 0;
    numeroCreditoFamiglieRecup = 0;
    SX_credito_famiglie_recup = L("SX038002" + mod(1));
    
    credito_locazioni = 0;
    numeroCreditoLocazioni = 0;
    SX_credito_locazioni = L("SX039001" + mod(1));
    credito_locazioni_recup = 0;
    numeroCreditoLocazioniRecup = 0;
    SX_credito_locazioni_recup = L("SX039002" + mod(1));
    
    for (int i=1; i<=dich.maxModuliDaQuadro(quadro); i++)
    {
      //estraggo il modulo
      modulo= Util.formNum(8,i);
      sommaSX(modulo);
    } // for modulo
    
    controlloSX_certificazioni();
  } // controlloRimborsoAssistenza
  
  // controlli sul modulo 1 della certificazione
  @Override
  public int liquidaTRecBAssistenza()
  {
    
    // The field 83 checks are repeated here after the parent checks, against field 75 values 3 and
    // 4.
    int rc=super.liquidaTRecBAssistenza();
    
      //controllo se non ho nulla nel precedente sostituto e aggiorno il flag del livello dei diagnostici
    if ( 
        ( (BI(75) == 3) || (BI(75) == 4) ) &&
        (BS(83).trim().length() == 0)
       )
       {
         if (controlli)
           rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6304","XXB83","","");
         else 
           rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6304","XXB83","","");
         }
    
    if (
        (BI(75) != 3) && (BI(75) != 4) &&
        (BS(83).trim().length() != 0)
       )
       {
         if (controlli)
           rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1300","XXB83",BS(83),"");
         else 
           rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6306","XXB83","","");
       }
    
    return rc;
  } // liquidaTRecBAssistenza
  
  private int liquidaSSAssistenza()
  {
    int rc = 0;
    
    // The summary table is rebuilt from all modules before liquidaSS reads it. Reversing the two
    // loops would liquidate against an empty table.
    riassuntivi = new TabellaRiassuntivi10();
    
    for (int i=1; i<=dich.maxModuli(); i++)
    {
      aggiorna_riassuntivi(Util.formNum(8,i));
    }
    
    for(int i=1; i<=dich.maxModuliDaQuadro("SS"); i++)
    {
      liquidaSS(Util.formNum(8,i));
    } // for i
    
    return rc;
  }
  
  @Override
  protected int liquidaSXmodulo1(String modulo)
  {
    
    int rc=super.liquidaSXmodulo1(modulo);
    
    // The refund check is tied to module 1 only, and only in assistenza mode.
    if (assistenza && modulo.equals("00000001"))
      controlloRimborsoAssistenza();
    return rc;
    
  } // liquidaSXmodulo1
  
  @Override
  protected int liquidaTT()
  {
    int rc=0;
    
    // The order matters: SS liquidation fills the summary table, the SX prospect is summed, and
    // only then are the SX refunds compared.
    controlloSX_SVSTAssistenza();
    
    liquidaSSAssistenza();
    
    sommaProspettoSX();
    
    if (dich.esisteQuadro("SX")) controlloRimborsoAssistenza();
    
    String prospSt = "";
    String prospSx = "";
    String prospSs = "";
    String prospSv = "";
    String modulo1 = "00000001";
    
    int certDA = dich.maxModuliDaQuadro("DA");
    int certAU = dich.maxModuliDaQuadro("AU");

    // Both this check and the next can fire, each adding diagnostic 6374 when neither
    // certifications nor an SX quadro exist.
    if (certDA == 0 && certAU == 0 && !dich.esisteQuadro("SX"))
      rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6374","TT","","");
    
   
	if (L("TT00100100000001") == 0 && L("TT00100200000001") == 0 && !dich.esisteQuadro("SX"))
		rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6374","TT","","");
	    
	if (dich.esisteQuadro("SX"))
    	prospSx = "1";
    else 
    	prospSx = "0";
    if (dich.esisteQuadro("ST"))
    	prospSt = "1";
    else 
    	prospSt = "0";
    if (dich.esisteQuadro("SV"))
    	prospSv = "1";
    else 
    	prospSv = "0";
    if (dich.esisteQuadro("SS"))
    	prospSs = "1";
    else 
    	prospSs = "0";
    
    //Inizializzazioni
    recordB.impostaValore(Util.formNum(8,0),76);
    recordB.impostaValore(Util.formNum(8,0),77);
    recordB.impostaValore("0",78);//SS
    recordB.impostaValore("0",79);//ST 
    recordB.impostaValore("0",80);//SV
    recordB.impostaValore("0",81);//SX
    recordB.impostaValore("0",54);//B49
    recordB.impostaValore("0",57);//B52
    recordB.impostaValore("0",59);//B56
    recordB.impostaValore(Util.formNum(17,0),84);
    recordB.impostaValore(Util.formNum(6,0),85);
    recordB.impostaValore("0",86);
    recordB.impostaValore("0",87);
    recordB.impostaValore("0",88);
    recordB.impostaValore("0",89);
    recordB.impostaValore(Util.formNum(8,0),90);
    recordB.impostaValore(Util.formNum(8,0),91);
    //Scrivo i totali
    recordB.impostaValore(Util.formNum(8,certDA),76);
    recordB.impostaValore(Util.formNum(8,certAU),77);
    recordB.impostaValore(prospSs,78);
    recordB.impostaValore(prospSt,79);
    recordB.impostaValore(prospSv,80);
    recordB.impostaValore(prospSx,81);
    recordB.impostaValore("1",54);//B49   
    if (BS(55).trim().length() > 0) recordB.impostaValore("1",57);//B52
    if (BS(58).trim().length() > 0) recordB.impostaValore("1",59);//B56

    
    verificaSTRedazioneDichiarazione("ST");
    verificaSXRedazioneDichiarazione(modulo1);
    
    // esegue i controlli sulla dichiarazione
    verificaTipoDichiarazione();
    
    return rc;
  } // liquidaTT
  
  //scrive i valori nei campi relativi al numero di certificazioni con: dipendenti e autonomi
  public void impostaNumeroCertificazioni(String maxCertDip, String maxCertAut)
  {
	// The TT001 fields take the given counts. The TT002 fields 001 to 004 are presence flags for
	// ST, SV, SX and SS, in that order.
	dich.scriviValoreCampo("TT00100100000001",maxCertDip);
	dich.scriviValoreCampo("TT00100200000001",maxCertAut);
	
	// se i quadri sono presenti nella dichiarazione i campi valgono 1
	if (dich.esisteQuadro("ST"))
		dich.scriviValoreCampo("TT00200100000001",1d);
	else 
		dich.scriviValoreCampo("TT00200100000001",0d);
	if (dich.esisteQuadro("SV"))
		dich.scriviValoreCampo("TT00200200000001",1d);
	else 
		dich.scriviValoreCampo("TT00200200000001",0d);
	if (dich.esisteQuadro("SX"))
		dich.scriviValoreCampo("TT00200300000001",1d);
	else 
		dich.scriviValoreCampo("TT00200300000001",0d);
	if (dich.esisteQuadro("SS"))
		dich.scriviValoreCampo("TT00200400000001",1d);
	else 
		dich.scriviValoreCampo("TT00200400000001",0d);

  } // impostaNumeroCertificazioni
  
}
