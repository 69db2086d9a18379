package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Quadro;
import zallavo.IDTE.liquidatori2010.Riga;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.modUNICO2010.RigaTassaEtica;
import zallavo.IDTE.modUNICO2010.SezioneConferimentiSIIQ_SIINQ;
import zallavo.IDTE.modUNICO2010.SezioneImpostaSostitutivaDaRecuperare;
import zallavo.IDTE.modUNICO2010.SezioneImpostaSostitutivaMaggioriValoriBeni;
import zallavo.IDTE.modUNICO2010.SezioneImpostaSostitutivaRimanenzeFinali;
import zallavo.IDTE.modUNICO2010.SezioneImposteSostMaggioriValoriBilancio;
import zallavo.IDTE.modUNICO2010.SezioneImposteSostitutiveRiserveSospensione;
import zallavo.IDTE.modUNICO2010.SezionePlusvalenzeMetalliPreziosi;
import zallavo.IDTE.modUNICO2010.SezioneScioglimentoSocietaNonOperativa;

/**
Quadro RQ (modelli UNICOSC)
*/

public class QuadroRQ extends Quadro
{
	/**
	 * Severity passed to DIA for the RQ5 and RQ7 checks, and on to the additional IRES section.
	 * With ASSISTENZA set and rc equal to CONFERMA, those checks report 5055 and 5057 instead of
	 * 5054 and 5056.
	 */
	int rc;

	/**
	 * Zeroes every computed field and drops RQ43 columns 4, 7 and 9 before liquidaComponente
	 * recomputes them, so no value from the input survives where a computed one is expected.
	 */
	protected void preliquidaComponente()
	{
		inserisciCampo("RQ00300100000001",     0);  // Saldo di riallineamento
		inserisciCampo("RQ00400100000001",     0);  // 19% Saldo di riallineamento
		inserisciCampo("RQ00800100000001",     0);  // Differenza tra il reddito complessivo imponibile e le perdite fiscali non compensabili
		inserisciCampo("RQ00900200000001",     0);  // Perdite degli esercizi precedenti prodotte e utilizzate dalla societ…, non compensabili
		inserisciCampo("RQ01000200000001",     0);  // Perdite degli esercizi precedenti prodotte dalla societ… e attribuite ad altri soggetti, non compensabili
		inserisciCampo("RQ01100200000001",     0);  // Perdite degli esercizi precedenti trasferite, non compensabili
		inserisciCampo("RQ01200200000001",     0);  // Perdite di periodo
		inserisciCampo("RQ01300100000001",     0);  // Ammontare delle altre riserve a disposizione dei soci
		inserisciCampo("RQ01400300000001",     0);  // Riserva disponibile derivante dalla riduzione del capitale
		inserisciCampo("RQ01400500000001",     0);  // Riserva in sospensione d'imposta residua
		inserisciCampo("RQ01400600000001",     0);  // 20% Riserva in sospensione d'imposta residua
		inserisciCampo("RQ01800100000001",     0);  // Riserve e fondi in sospensione di imposta
		inserisciCampo("RQ01800200000001",     0);  // Riserve e fondi in sospensione di imposta tassati nel corso del 2010
		inserisciCampo("RQ02000700000001",     0);  // Alla formazione della riserva in sospensione d'imposta maturavano all'atto
		inserisciCampo("RQ02100700000001",     0);  // Alla riduzione del capitale maturavano all'atto
		inserisciCampo("RQ02200700000001",     0);  // Alla distribuzione delle riserve maturavano all'atto
		inserisciCampo("RQ02300100000001",     0);  // Ammontare riserve convertite in capitale e riserve distribuite
		inserisciCampo("RQ02300300000001",     0);  // 16,5% riserve convertite in capitale e riserve distribuite
		inserisciCampo("RQ02400100000001",     0);  // Ammontare della riserva da ridurre
		inserisciCampo("RQ02500200000001",     0);  // 16% Ammontare della riserva tassata
		inserisciCampo("RQ02600300000001",     0);  // Tassata al riallineamento
		inserisciCampo("RQ02600500000001",     0);  // Tassata dall'anno di formazione
		inserisciCampo("RQ02700300000001",     0);  // Tassata al riallineamento
		inserisciCampo("RQ02700500000001",     0);  // Tassata dall'anno di formazione
		inserisciCampo("RQ02800500000001",     0);  // di cui tassata nell'anno
		inserisciCampo("RQ02900100000001",     0);  // Riserve a disposizione dei soci 
		inserisciCampo("RQ03000400000001",     0);  // Riserve indisponibili
		inserisciCampo("RQ03000600000001",     0);  // Riduzione incrementi surrogati
		inserisciCampo("RQ03300200000001",     0);  // Totale incrementi al netto di riduzioni derivanti dalle diminuzioni di capitale a decorrere
		inserisciCampo("RQ03300400000001",     0);  // Capitale sociale iscritto nel bilancio
		inserisciCampo("RQ03300700000001",     0);  // Conferimento di beni
		inserisciCampo("RQ03300900000001",     0);  // Aumento di capitale dai soci
		inserisciCampo("RQ03301000000001",     0);  // Imputazioni al capitale di utili dell'esercizio
		inserisciCampo("RQ03400200000001",     0);  // Riserva per sovrapprezzo delle azioni
		inserisciCampo("RQ03500200000001",     0);  // Riserva di rivalutazione 
		inserisciCampo("RQ03600200000001",     0);  // Riserva legale
		inserisciCampo("RQ03700200000001",     0);  // Altre riserve per utili portati a nuovo
		inserisciCampo("RQ03800200000001",     0);  // Acconti su dividendi
		inserisciCampo("RQ03900200000001",     0);  // Riserva prima casa
		inserisciCampo("RQ04000200000001",     0);  // Altre riserve
		inserisciCampo("RQ04200200000001",     0);  // Utili dell'esercizio
		doc.dich.eliminaQuadroRigaColonna(quadro,"043","004");  	// Importo della riserva tassata
		doc.dich.eliminaQuadroRigaColonna(quadro,"043","007");  	// A decorrere dall'esercizio SUCCESSIVO a quello di formazione
		doc.dich.eliminaQuadroRigaColonna(quadro,"043","009");  	// Riserve oggetto di distribuzione nell'anno
		inserisciCampo("RQ04301000000001",     0);  // Riserve soggette a tassazione
		inserisciCampo("RQ04700100000001",     0);  // Riserva soggetta a tassazione al momento del riallineamento
		inserisciCampo("RQ04700200000001",     0);  // 16% Riserva soggetta a tassazione 
		inserisciCampo("RQ04800200000001",     0);  // Capitale e riserve che non costituiscono reddito di impresa
		inserisciCampo("RQ04900200000001",     0);  // Riserva di capitale
		inserisciCampo("RQ04900300000001",     0);  // Riserva di C.2
		inserisciCampo("RQ05000100000001",     0);  // Ammontare rinveniente dalla riduzione di capitale e dalla liquidazione di societ…, di fondi comuni, di associazioni e di societ… partecipate
		inserisciCampo("RQ05000300000001",     0);  // Ammontare della riduzione corrispondente alla quota sottoscritta
		inserisciCampo("RQ05000500000001",     0);  // Ammortamento dei beni riacquistati e conferimenti di denaro
		inserisciCampo("RQ05000600000001",     0);  // 5,5% Ammontare corrispondente riserva di capitale
		inserisciCampo("RQ05000800000001",     0);  // Riserva esente
		inserisciCampo("RQ05000900000001",     0);  // 5,5% Riserva esente
		inserisciCampo("RQ05001300000001",     0);  // Riserva di C.2 imponibile
		inserisciCampo("RQ05001400000001",     0);  // 15% riserva di C.2
		inserisciCampo("RQ05100400000001",     0);  // Riserve sopravvenienze attive da DTA trasformabili
		inserisciCampo("RQ05200200000001",     0);  // Importo della riserva tassata
		inserisciCampo("RQ05200300000001",     0);  // 18% importo della riserva tassata
		inserisciCampo("RQ05200500000001",     0);  // Tassata al riallineamento
		inserisciCampo("RQ05200600000001",     0);  // Tassata al riallineamento
		inserisciCampo("RQ05200800000001",     0);  // Tassata dall'anno di formazione
		inserisciCampo("RQ05200900000001",     0);  // Tassata dall'anno di formazione
		inserisciCampo("RQ05300200000001",     0);  // Riserve in sospensione di imposta relative a beni 
		inserisciCampo("RQ05300400000001",     0);  // Sostitutiva con ammortamenti imputati
		inserisciCampo("RQ05300500000001",     0);  // 16% Sostitutiva con ammortamenti imputati
		inserisciCampo("RQ05400300000001",     0);  // Ammontare riserve di rivalutazione monetaria L.576/75
		inserisciCampo("RQ05500300000001",     0);  // Ammontare riserve L.72/83 (art.10 della legge)
		inserisciCampo("RQ05600300000001",     0);  // Ammontare riserve L.413/91 (art.21 della legge)
		inserisciCampo("RQ05600400000001",     0);  // Quota riserva imputata al capitale nel 2010 L.413/91 (art.21 della legge)
		inserisciCampo("RQ05700200000001",     0);  // Ammontare riserve L.342/2000
	}

	protected void liquidaComponente()
	{ 
		double calcolato=0,calcolato2=0,calcolato3=0,calcolato4=0,calcolato5=0;
		String codice="";
		
		// Saldo di riallineamento

		    codice="RQ00300100000001";
		// RQ3 is the sum of RQ1 and RQ2 and is stored before RQ4 reads it.
		calcolato=D("RQ00100100000001")+D("RQ00200100000001");
		inserisciCampo(codice,calcolato);									
		controllaUguaglianza(codice,calcolato,Costanti.BLOCCANTE_NO_BP);		// 1018

		// 19% Saldo di riallineamento

		    codice="RQ00400100000001";
		// Rounded 19% of RQ3, for example 1.000 gives 190.
		calcolato=(double)Math.round(D("RQ00300100000001")*0.19);
		inserisciCampo(codice,calcolato);									
		// A difference of up to one unit from the computed value is accepted without a diagnostic.
		if (Math.abs(D(codice)-calcolato)>1)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice,S(codice),calcolato);		// 1018

		// RQ5 non superiore a RQ4

		    codice="RQ00500100000001";
        calcolato=L("RQ00400100000001");
        if (L(codice)>calcolato)
        		DIA(Costanti.BLOCCANTE_NO_BP,"1027",codice,S(codice),calcolato);
        	
		// RQ5 confrontato con il totale dei campi del quadro RU

        calcolato=0;
        int numMaxModRU=doc.dich.maxModuliDaQuadro("RU");
        for (int indmod=1;indmod<=numMaxModRU;indmod++) {

          String mioModello=Util.formNum(8,indmod);

          // Sums the listed RU fields across every RU module. Util.formNum(8,indmod) supplies the
          // module part of each field code.
          calcolato+=D("RU026006"+mioModello)+
                     D("RU057001"+mioModello)+
                     D("RU057002"+mioModello)+
                     D("RU057003"+mioModello)+
                     D("RU057004"+mioModello)+
                     D("RU057005"+mioModello)+
                     D("RU064006"+mioModello)+
                     D("RU111006"+mioModello);
        }
      String diagn="5054";
      if (Costanti.ASSISTENZA && rc==Costanti.CONFERMA)
        diagn="5055";
      // A negative RU total counts as zero. RQ5 must then equal it exactly, not merely stay below
      // it.
      if (calcolato<0)
        calcolato=0;
        if (L(codice)!=calcolato)
        	DIA(rc,diagn,codice,S(codice),calcolato);					 // 5054 - 5055

		// RQ6 non superiore a RQ4 - RQ5

		    codice="RQ00600100000001";
        // Floored at zero, so when RQ5 exceeds RQ4 any positive RQ6 is reported.
        calcolato=L("RQ00400100000001")-L("RQ00500100000001");
        if (calcolato<0)
        	calcolato=0;
        if (L(codice)>calcolato)
        	DIA(Costanti.CONFERMA,"1027",codice,S(codice),calcolato);

    // RQ7 non superiore a RQ4 - RQ5 - RQ6

    codice="RQ00700100000001";
    calcolato=L("RQ00400100000001")-L("RQ00500100000001")-L("RQ00600100000001");
    if (calcolato<0)
    	calcolato=0;
    if (L(codice)>calcolato)
    	DIA(Costanti.CONFERMA,"1027",codice,S(codice),calcolato);

    		// RQ7 non superiore al reddito imponibile

            if (Inf.CONSOLIDATO || Inf.TRASPARENZA) {
              if (Inf.TRASPARENZA) 
            		calcolato=L("TN00900100000001"); 
              else {
                  if (!doc.dich.esisteQuadro("GC"))
                    calcolato=L("GN01100100000001");
                  else
                    calcolato=L("GC01100100000001");
              }
              }
            else {  
        			calcolato=L("RN02400100000001")-L("RN02500100000001"); 
              if (calcolato<0)
        			  calcolato=0;
            }
        	  
            // diagn is reused from the RQ5 check and must be reset here.
            diagn="5056"; 
            if (Costanti.ASSISTENZA && rc==Costanti.CONFERMA)
        			diagn="5057";
            if (L(codice)>calcolato)
        			DIA(rc,diagn,codice,S(codice),calcolato); 					 // 5056,5057
        		
            codice="RQ00800100000001";
        // RQ8 is RQ4 - RQ5 - RQ6 - RQ7, floored at zero. For example 190 - 50 - 40 - 30 gives 70.
        calcolato=L("RQ00400100000001")-
                  L("RQ00500100000001")-
                  L("RQ00600100000001")-
  							  L("RQ00700100000001");
        if (calcolato<0)
        	calcolato=0;
        inserisciCampo(codice,calcolato);
        if (L(codice)!=calcolato)
        	DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice,S(codice),calcolato);		// 1018

		// Scioglimento societa non operativa (righe RQ9 - RQ12)

       	Sezione sez=new SezioneScioglimentoSocietaNonOperativa(doc,"RQ",9,12);
       	sez.liquida();

		// Riserva disponibile derivante dalla riduzione del capitale

		    codice="RQ01400300000001";
        // RQ14 col. 3 is col. 1 minus col. 2, floored at zero. It must be stored before col. 4 is
        // checked against it and col. 5 is derived from it.
        calcolato=L("RQ01400100000001")-
                  L("RQ01400200000001");
        if (calcolato<0)
        	calcolato=0;
        inserisciCampo(codice,calcolato);
        if (L(codice)!=calcolato)
        	DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice,S(codice),calcolato);		// 1018

    		// RQ14 col. 4 non superiore alla col. 3

    		    codice="RQ01400400000001";
        calcolato=L("RQ01400300000001");
        if (L(codice)>calcolato)
        	DIA(Costanti.BLOCCANTE_NO_BP,"1027",codice,S(codice),calcolato);

    		// Riserva in sospensione d'imposta residua

    		    codice="RQ01400500000001";
        calcolato=L("RQ01400300000001")-
                  L("RQ01400400000001");
        if (calcolato<0)
        	calcolato=0;
        inserisciCampo(codice,calcolato);
        if (L(codice)!=calcolato)
        	DIA(Costanti.BLOCCANTE_NO_BP,"1018",codice,S(codice),calcolato);		// 1018

    		// 20% Riserva in sospensione d'imposta residua

    		    codice="RQ01400600000001";
        // Rounded 20% of col. 5, for example 1.234 gives 247 (246,8 rounded).
        calcolato=(double)Math.round((double)L("RQ01400500000001")*0.20);
        inserisciCampo(codice,calcolato);
        controllaMoltiplicazione(codice,calcolato,Costanti.BLOCCANTE_NO_BP);	// 1018

        // Imposta corrispondente

            codice="RQ01400700000001";
        calcolato=L("RQ01400600000001");
        // calcolato is a double, so these divisions are not integer divisions. Each share is
        // rounded: 1.000 gives 500, 333, 250 and 200.
        calcolato2=(double)Math.round(calcolato/2);
        calcolato3=(double)Math.round(calcolato/3);
        calcolato4=(double)Math.round(calcolato/4);
        calcolato5=(double)Math.round(calcolato/5);
        // The diagnostic fires only if the amount is more than one unit away from all five values:
        // the full tax and the one-instalment share for 2 to 5 instalments. It is CONFERMA only,
        // not blocking.
        if (Math.abs(L(codice)-calcolato )>1 &&
            Math.abs(L(codice)-calcolato2)>1 &&
            Math.abs(L(codice)-calcolato3)>1 &&
            Math.abs(L(codice)-calcolato4)>1 &&
            Math.abs(L(codice)-calcolato5)>1 )
        	DIA(Costanti.CONFERMA,"1018",codice,S(codice),""); // accettato l'importo intero o diviso da 2 a 5 rate
        
		// Conferimenti SIIQ / SIINQ

      sez=new SezioneConferimentiSIIQ_SIINQ(doc,getNumMaxMod(),15);
      sez.liquida();

		// Imposte sostitutive su riserve in sospensione

      sez=new SezioneImposteSostitutiveRiserveSospensione(doc,20,true);
      sez.liquida();

			// 16% Ammontare della riserva tassata

		    codice="RQ02500200000001";
        // Rounded 16% of RQ25 col. 1, for example 1.000 gives 160.
        calcolato=(double)Math.round((double)L("RQ02500100000001")*0.16);
        inserisciCampo(codice,calcolato);
        controllaMoltiplicazione(codice,calcolato,Costanti.BLOCCANTE_NO_BP);	// 1018

      sez=new SezioneImposteSostMaggioriValoriBilancio(doc,26);
      sez.liquida();

      sez=new SezioneImpostaSostitutivaMaggioriValoriBeni(doc,getNumMaxMod(),30);
      sez.liquida();

      sez=new SezioneImpostaSostitutivaRiallineamentiCivileFiscale(doc,34);
      sez.liquida();

      sez=new SezioneImpostaSostitutivaDaRecuperare(doc,38);
      sez.liquida();

      sez=new SezioneImpostaSostitutivaRimanenzeFinali(doc,42);
      sez.liquida();

      sez=new SezioneRiallineamentoIASIFRS(doc,getNumMaxMod(),43);
      sez.liquida();

      sez=new SezionePlusvalenzeMetalliPreziosi(doc,48);
      sez.liquida();

			// Addizionale Ires

      sez=new SezioneAddizionaleIres(doc,50,rc);
      sez.liquida();

      sez=new SezioneAddizionaleIdrocarburi(doc,51);
      sez.liquida(); 

		// Tassa etica (Riga RQ53)

      Riga r=new RigaTassaEtica(doc,quadro,53);
      r.liquida();

      // Fondi rischi e riserve matematiche (Riga RQ54)
      sez = new SezioneFondiRischi_RiserveMatematiche (doc,54);
      sez.liquida();
    }

	/**
	 * rc is kept for the severity-dependent checks in liquidaComponente.
	 */
	public QuadroRQ(ContenutoDocumento doc,String quadroDaLiquidare,int rc)
	{
		super(doc,"RQ",quadroDaLiquidare);
		this.rc=rc;
	}
}
