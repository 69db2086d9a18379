/*
 * Checks and completes the RF business-income section of a return held in a ContenutoDocumento.
 * preliquidaComponente seeds 0.0 into a set of RF fields. liquidaComponente reads field values
 * with L, D, S and I, writes derived totals with inserisciCampo and raises coded DIA checks when
 * declared values disagree, delegating whole rows and sections to Sezione and Riga helpers that
 * each run through liquida(). Its steps depend on their order: the rideterminazione sums feed RF57
 * and RF58, the RF33 and RF55 totals feed RF56, and RF59 column 2 then drives the split into
 * income (RF61) or loss (RF62).
 */
package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.MaggioreSommaColonne;
import zallavo.IDTE.liquidatori2010.Quadro;
import zallavo.IDTE.liquidatori2010.Riga;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.modUNICO2010.ComponentiEC;
import zallavo.IDTE.modUNICO2010.ParametriStudiCause;
import zallavo.IDTE.modUNICO2010.PlusvalenzeSopravvenienze;
import zallavo.IDTE.modUNICO2010.ProspettiRideterminazione;
import zallavo.IDTE.modUNICO2010.ProspettoPlusvalenzeSopravvenienze;
import zallavo.IDTE.modUNICO2010.RedditoImpresa;
import zallavo.IDTE.modUNICO2010.RedditoPerditaImpreseMarittime;
import zallavo.IDTE.modUNICO2010.RigaAltreVariazioni;
import zallavo.IDTE.modUNICO2010.SezCodAtt;
import zallavo.IDTE.modUNICO2010.SezioneOperativita;
import zallavo.IDTE.modUNICO2010.SpeseCFC;

	public class QuadroRF extends Quadro
	{


		public QuadroRF(ContenutoDocumento doc, String quadroDaLiquidare) 
		{
			super(doc,"RF", quadroDaLiquidare);
		}
		
		/**
		 * Puts 0.0 into fields that liquidaComponente later writes (RF33, RF55, RF56, RF57 col. 2,
		 * RF58 col. 2) or reads (RF6 col. 4, RF59, RF90 of each module). Field codes are "RF", a
		 * 3-digit row, a 3-digit column and an 8-digit module number.
		 */
		protected void preliquidaComponente()
		{
			inserisciCampo("RF00600100000001", 0.0); //Rigo RF6 colonna 1 
			inserisciCampo("RF00600200000001", 0.0); //Rigo RF6 colonna 2 
			inserisciCampo("RF00600300000001", 0.0); //Rigo RF6 colonna 3 
			inserisciCampo("RF00600400000001", 0.0); //Rigo RF6 colonna 4 
			inserisciCampo("RF03300100000001", 0.0); //Rigo RF33 colonna 1 
			inserisciCampo("RF03700100000001", 0.0); //Rigo RF37 colonna 1 
			inserisciCampo("RF05500100000001", 0.0); //Rigo RF55 colonna 1 
			inserisciCampo("RF05600100000001", 0.0); //Rigo RF56 colonna 1 
			inserisciCampo("RF05700200000001", 0.0); //Rigo RF57 colonna 2 
			inserisciCampo("RF05700400000001", 0.0); //Rigo RF57 colonna 4 
			inserisciCampo("RF05800200000001", 0.0); //Rigo RF58 colonna 2 
			inserisciCampo("RF05800300000001", 0.0); //Rigo RF58 colonna 3 
			inserisciCampo("RF05900100000001", 0.0); //Rigo RF59 colonna 1 
			inserisciCampo("RF05900200000001", 0.0); //Rigo RF59 colonna 2 
			inserisciCampo("RF07000200000001", 0.0); //Rigo RF70 colonna 2 
			inserisciCampo("RF07300100000001", 0.0); //Rigo RF73 colonna 1 
			inserisciCampo("RF07300200000001", 0.0); //Rigo RF73 colonna 2 
			
			for (int m = 1; m<=getNumMaxMod();m++)
			{
				// With m = 2 this gives RF09000100000002, the RF90 column 1 field of the second
				// module.
				inserisciCampo("RF090001" + Util.formNum(8,m), 0.0); //Rigo RF90 colonna 1 moduli 1,2..N
				inserisciCampo("RF08600400000001", 0.0); //Rigo RF86 colonna 4 
			}
			
			inserisciCampo("RF09200400000001", 0.0); //Rigo RF92 colonna 4 
			inserisciCampo("RF11800300000001", 0.0); //Rigo RF118 colonna 3 
			inserisciCampo("RF11800500000001", 0.0); //Rigo RF118 colonna 5 
		}

		protected void liquidaComponente() 
		{
			// When Costanti.ASSISTENZA is set, both severities become 4, and every later check
			// that uses these two variables raises at that level instead.
			int rcAppoConferma=Costanti.CONFERMA;
			int rcAppoBloccante=Costanti.BLOCCANTE_NO_BP;
			
			if (Costanti.ASSISTENZA)
			{
				rcAppoConferma=4;
				rcAppoBloccante=4;
			}
			
			Sezione sez;
			Riga r;
			
			//prospetti rideterminazione reddito beni di impresa
			sez=new ProspettiRideterminazione(doc, quadro, getNumMaxMod(), 84, 90);
			sez.liquida();
			
			sez=new ProspettiRideterminazione(doc, quadro, 1L, 91, 95);
			sez.liquida();
			
			//prospetto aggiuntivo interessi passivi
			sez=new ProspettoInteressi(doc, quadro, 118);
			sez.liquida();
			
			
			//sommo i redditi derivati dalla rideterminazione positivi e negativi
			long reddito_rideterminato_positivo=0,reddito_rideterminato_negativo=0;
			
			// Runs after the rideterminazione prospectuses for rows 84-90 are processed. Negative
			// RF90 values are added as absolute values, so modules with 300, -120 and 50 give a
			// positive total of 350 and a negative total of 120, later written to RF57 col. 2 and
			// RF58 col. 2.
			for (int m = 1; m<=getNumMaxMod();m++)
			{
				if (L("RF090001" + Util.formNum(8,m))<0)
					reddito_rideterminato_negativo+=Math.abs(L("RF090001" + Util.formNum(8,m)));
				else
					reddito_rideterminato_positivo+=L("RF090001" + Util.formNum(8,m));
			}
			
				
			/**
			 * Area IAS-IFRS
			 */
			sez=new SezioneIAS(doc, 3);
			sez.liquida();
			

			// RF4 and RF5 may not both be present; the blocking check is raised on RF4.
			if ((doc.dich.esisteCampo("RF00400100000001") && doc.dich.esisteCampo("RF00500100000001")))
			{
				DIA(Costanti.BLOCCANTE_NO_BP, "4469", "RF00400100000001", "");
			}
			
			r=new ComponentiEC(doc, quadro, 6, 7, 12, 19, rcAppoBloccante);
			r.liquida();
			
			sez=new SezCodAtt(doc, quadro);
			sez.liquida();
			
			sez=new ParametriStudiCause(doc, quadro, 1, "B15", "B16");
			sez.liquida();
			
			sez=new PlusvalenzeSopravvenienze(doc, quadro, "RF007001", "RF007002", "RF008001", "RF034001", "RF034002", "RF035001", "RF066001", "RF066002", "RF067001", "RF067002", "RF068001", "RF069001",Costanti.CONFERMA);
			sez.liquida();
			
			sez=new RedditoPerditaImpreseMarittime(doc, quadro, "RT01300100000001","RF01000100000001","RF03700100000001", rcAppoConferma);	
			sez.liquida();
			
			String codice="RF01200100000001";
			
			// A positive RF12 is flagged when RF11 is zero.
			if (L(codice)>0&&(L("RF01100100000001")==0))
				DIA(Costanti.CONFERMA, "5083", codice, S(codice));
			
			codice="RF01300500000001";
			// RF13 column 3 may not exceed column 5.
			if (L("RF01300300000001")>L(codice))
				DIA(Costanti.BLOCCANTE_NO_BP, "1407", codice, S(codice));
			
			
			codice="RF01600100000001";
			long calcolato=L("RF12100300000001") - L("RF11800400000001");
			if (L(codice) < calcolato)
				DIA(Costanti.CONFERMA, "5023", codice, S(codice), calcolato);
			
			
			r=new MaggioreSommaColonne(doc, quadro, 16, 2, Costanti.BLOCCANTE_NO_BP);	
			r.liquida();
			
			r=new MaggioreSommaColonne(doc, quadro, 18, 2, Costanti.BLOCCANTE_NO_BP);	
			r.liquida();
			
			r=new MaggioreSommaColonne(doc, quadro, 20, 2, Costanti.BLOCCANTE_NO_BP);	
			r.liquida();
			
			r=new MaggioreSommaColonne(doc, quadro, 22, 3, Costanti.BLOCCANTE_NO_BP);	
			r.liquida();
			
			r=new MaggioreSommaColonne(doc, quadro, 23, 4, Costanti.BLOCCANTE_NO_BP);	
			r.liquida();
			
			r=new MaggioreSommaColonne(doc, quadro, 24, 3, Costanti.BLOCCANTE_NO_BP);	
			r.liquida();
			

			r=new MaggioreSommaColonne(doc, quadro, 26, 3, Costanti.BLOCCANTE_NO_BP);	
			r.liquida();
			
			r=new MaggioreSommaColonne(doc, quadro, 31, 3, Costanti.BLOCCANTE_NO_BP);	
			r.liquida();
			
			
			r=new RigaAltreVariazioni(doc, quadro, 32, 25,"RF10500100000001");	
			r.liquida();
			
			//totale variazioni in aumento dai righi RF7-RF32
			calcolato=0;
			String riga="",colonna="";
			// Each row contributes only the column that holds its total, picked by the chain
			// below. For row 22 the field read is quadro + "022" + "003" + "00000001".
			for (int indriga = 7;indriga<=32;indriga++)
			{
				riga=Util.formNum(3, indriga);
				
				
				if (indriga==22 || indriga==24 || indriga==26 || indriga==31)
					colonna="003";
				else if (indriga==23)
					colonna="004";
				else if (indriga==13)
					colonna="005";
				else if (indriga==7|| indriga==16|| indriga==18|| indriga==20)
					colonna="002";
				else if (indriga==32)
					colonna="025";
				else
					colonna="001";
				
				calcolato+=L(quadro + riga+colonna+"00000001");
			}

			codice="RF03300100000001";
			// The sum of RF7-RF32 is written as the RF33 total, and a mismatch raises blocking
			// check 1018.
			inserisciCampo(codice, calcolato);
			if (L(codice)!=calcolato)
				DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), calcolato);
			
			codice="RF03900100000001";
			// Same rule as for RF12, applied to RF39.
			if (L(codice)>0&&(L("RF01100100000001")==0))
				DIA(Costanti.CONFERMA, "5083", codice, S(codice));
			
			codice="RF04100100000001";
			// RF41 col. 1 must be at least RS96 col. 2, and col. 2 must be at least col. 1 plus
			// RS101 col. 3.
			calcolato=L("RS09600200000001");
			if (L(codice)<calcolato)
				DIA(rcAppoConferma, "5426", codice, S(codice), calcolato);
			
			codice="RF04100200000001";
			calcolato=L("RF04100100000001") + L("RS10100300000001");
			if (L(codice)<calcolato)
				DIA(rcAppoConferma, "5427", codice, S(codice), calcolato);
			
			codice="RF04300100000001";
			// Allows 75% of RF24 col. 1 plus a tolerance of one unit: with RF24 at 1000, RF43 col.
			// 1 is flagged only above 751.
			calcolato=Math.round(D("RF02400100000001")*0.75);
			if (L(codice)>calcolato+1)
				DIA(Costanti.CONFERMA, "1027", codice, S(codice),calcolato);
			
			r=new MaggioreSommaColonne(doc, quadro, 43, 4, 2, 3, Costanti.BLOCCANTE_NO_BP);	
			r.liquida();
						
			//reddito esente
			codice="RF05000100000001";
			
			// RF50 col. 1 is set from RF105 col. 1 only when that value is positive; otherwise the
			// declared RF50 col. 1 is left as it is.
			if (L("RF10500100000001")>0)
			{
				inserisciCampo(codice+"", L("RF10500100000001"));
			
				if (L(codice)!=L("RF10500100000001"))
					DIA(Costanti.CONFERMA, "5085", codice, S(codice),L("RF10500100000001"));
			}
			
			//totale redditi esenti
			codice="RF05000400000001";
			// Minimum for the RF50 total: columns 1-3 plus column 6 of RS109, RS110 and RS111 for
			// each RS module present.
			long reddito_esente=L("RF05000100000001") + L("RF05000200000001") + L("RF05000300000001");
			
			//somma dei rigo RS109 col. 6, RS110 col. 6 e RS111 col. 6 di tutti i moduli RS
			for (int m=1;m<=doc.dich.maxModuliDaQuadro("RS");m++)
				reddito_esente+= (L("RS109006" + Util.formNum(8, m)) + L("RS110006" + Util.formNum(8, m)) + L("RS111006" + Util.formNum(8, m)));
			
			if (L(codice)<reddito_esente)
				DIA(rcAppoBloccante, "5084",codice,S(codice),reddito_esente);
			
			
			r=new SpeseCFC(doc, quadro, 52, 1,quadro + "030001");	
			r.liquida();
			
			r=new MaggioreSommaColonne(doc, quadro, 53, 2, Costanti.BLOCCANTE_NO_BP);	
			r.liquida();
			
			// The reconciliation value goes into a field with the XF prefix, which is then passed
			// as the source of the RF54 column 19 other-variations row.
			calcolato=L("RF11800400000001") - L("RF12100300000001");
			
			//il raccordo fiscale viene inserito nella colonna 19 del RF54
			inserisciCampo("XF05401900000001", calcolato);
			
			//altre variazioni del rigo RF54
			r=new RigaAltreVariazioni(doc, quadro, 54, 19, "XF05401900000001");	
			r.liquida();
			
			//totale variazioni in diminuzione dai righi RF34-RF54
			calcolato=0;
			
			// Same scheme as the increase loop: one total column per row, with RF54 read at column
			// 19, where the reconciliation value was placed.
			for (int indriga = 34;indriga<=54;indriga++)
			{
				riga=Util.formNum(3, indriga);
				
				
				if (indriga==34 || indriga==41 || indriga==53)
					colonna="002";
				else if (indriga==43 || indriga==50)
					colonna="004";
				else if (indriga==54)
					colonna="019";
				else
					colonna="001";
				
				calcolato+=L(quadro + riga+colonna+"00000001");
			}
			
			
			codice="RF05500100000001";
			inserisciCampo(codice, calcolato);
			if (L(codice)!=calcolato)
				DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), calcolato);
			
			codice="RF05600100000001";
			// For example RF4 = 1000, RF5 = 200, RF6 col. 4 = 50, RF33 = 300 and RF55 = 150 give
			// RF56 = 1000.
			calcolato=L("RF00400100000001") - L("RF00500100000001") + L("RF00600400000001") + L("RF03300100000001") - L("RF05500100000001");
			inserisciCampo(codice, calcolato);
			controllaUguaglianza(codice, calcolato, Costanti.BLOCCANTE_NO_BP);
			
			/**
			 * rigo RF57 col. 1 non inferiore al rigo RS139 col. 2
			 */
			codice="RF05700100000001";
			// Unlike the positive and negative rideterminazione amounts, columns 1 and 3 of RF57
			// are only checked against RS139, never written.
			if (L(codice)<L("RS13900200000001"))
				DIA(rcAppoConferma, "5601", codice, S(codice), L("RS13900200000001"));

			codice="RF05700200000001";
			calcolato=reddito_rideterminato_positivo;
			inserisciCampo(codice, calcolato);
			
			if (L(codice)!=calcolato)
				DIA(Costanti.CONFERMA, "1018", codice, S(codice), calcolato);
			
			codice="RF05700300000001";
			/**
			 * rigo RF57 col. 3 non inferiore al rigo RS139 col. 1
			 */
			if (L(codice)<L("RS13900100000001"))
				DIA(rcAppoConferma, "5602", codice, S(codice), L("RS13900100000001"));
			
			codice="RF05800200000001";
			calcolato=reddito_rideterminato_negativo;
			inserisciCampo(codice, calcolato);
			
			if (L(codice)!=calcolato)
				DIA(Costanti.CONFERMA, "1018", codice, S(codice), calcolato);
	
			sez=new RedditoImpresa(doc, "RF", 56, false);
			sez.liquida();
			
		
			codice="RF06000100000001";
			//perdite utilizzate non superiori al reddito al netto del rigo RF57 col. 3
			if (D("RF05900200000001")>0 && D(codice)>(D("RF05900200000001")-D("RF05700300000001")))
				DIA(Costanti.CONFERMA, "5002", codice, "", "");
			
			if (D("RF05900200000001")<=0&&D(codice)!=0)
				DIA(Costanti.CONFERMA, "5003", codice, S(codice), "");
						
			long reddito=0,perdita=0;

			//calcolo il reddito finale, se e' maggiore di zero passo al calcolo altrimenti calcolo la perdita
			if (L("RF05900200000001")>0)
			{
				reddito=L("RF05900200000001")-L("RF06000100000001");	
				
			}
			else
			{
				perdita=Math.abs(L("RF05900200000001"));
				
				
			}
		
			codice="RF06100100000001";
			inserisciCampo(codice, reddito);
			controllaUguaglianza(codice, reddito,Costanti.BLOCCANTE_NO_BP);
			
			
			codice="RF06200100000001";
			inserisciCampo(codice, perdita);
			controllaUguaglianza(codice, perdita,Costanti.BLOCCANTE_NO_BP);
			
			
			// When Inf.TRUST is not 3, any positive amount in columns 1-3 of RF63 or RF64 raises
			// check 5486.
			if (Inf.TRUST!=3)
			{
				codice="RF06300100000001";
				if (L(codice)>0)
				{
					DIA(Costanti.CONFERMA, "5486",codice,S(codice),"");	
					
				}
			
				codice="RF06300200000001";
				if (L(codice)>0)
				{
					DIA(Costanti.CONFERMA, "5486",codice,S(codice),"");			
					
				}	
			}
			
			
			codice="RF06300300000001";
			// RF63 col. 3 is zeroed first, so it keeps 0 unless Inf.TRUST is 3.
			inserisciCampo(codice,0.0);
			
			
				
			if (Inf.TRUST==3)
			{
				// Signed result: income stays positive and a loss becomes negative, such as -500
				// in the example above.
				inserisciCampo(codice,reddito+(perdita*-1));

			
			}	
			
			calcolato=L("RF06300100000001")+L("RF06300200000001");
			
			if (Inf.TRUST==3)
			{
				// Compares the signed result with RF63 col. 1 plus col. 2, not with the value
				// stored in col. 3.
				if ((reddito+(perdita*-1))!=calcolato)
					DIA(Costanti.CONFERMA,"5497",codice,Util.format(reddito+(perdita*-1)),calcolato);
			}
			else
			{
				if (L(codice)>0)
				{
					DIA(Costanti.CONFERMA, "5486",codice,S(codice),"");			
					
				}	
			}
			if (Inf.TRUST!=3)
			{
				codice="RF06400100000001";
				if (L(codice)>0)
				{
					DIA(Costanti.CONFERMA,"5486",codice,S(codice),"");			
					
				}
				
				codice="RF06400200000001";
				if (L(codice)>0)
				{
					DIA(Costanti.CONFERMA,"5486",codice,S(codice),"");			
						
				}	
						
			}
				// RF64 col. 3 is always recomputed as col. 1 plus col. 2, whatever Inf.TRUST is.
				codice="RF06400300000001";
				calcolato=L("RF06400100000001")+L("RF06400200000001");
				inserisciCampo(codice, calcolato);
				controllaUguaglianza(codice, calcolato,Costanti.CONFERMA);
				if (Inf.TRUST!=3)
				{
			
					if (L(codice)>0)
					{
						DIA(Costanti.CONFERMA,"5486",codice,S(codice),"");			
							
					}
				}

				
				
				/**
				 * Prospetto plusvalenze e sopravvenienze
				 */
				sez=new ProspettoPlusvalenzeSopravvenienze(doc, quadro, getNumMaxMod(), 66);
				sez.liquida();
				
				
				// The declared RF59 col. 1 amount is passed to the section for rows from 70 on.
				sez=new SocietaSportiveDilettantistiche(doc, quadro, 70, L("RF05900100000001"));
				sez.liquida();
				
				
				//obbligo della sezione operativita' per i codici B65 1-3 e 30-43
				boolean obbligo_operativita=false;
				// The obligation can only apply when section 3 of RF row 62 exists, and then only
				// for the listed B65 codes.
				if (doc.esisteSezione("RF", 3, 62))
					if (I("B65")==1 || I("B65")==2 || I("B65")==3 || I("B65")==30
							|| I("B65")==31 || I("B65")==32 || I("B65")==33 || I("B65")==34 || I("B65")==35
							|| I("B65")==36 || I("B65")==37 || I("B65")==38 || I("B65")==39 || I("B65")==40
							|| I("B65")==41 || I("B65")==42 || I("B65")==43)
							obbligo_operativita=true;
				
				
				//sezione operativita'
				sez=new SezioneOperativita(doc, quadro, 74, obbligo_operativita, false);
				sez.liquida();
				
				
				sez=new ProspettoCapitale(doc,quadro,106);
				sez.liquida();
				
				//SOCIETA' REQUISITI E REDDITO PER SIIQ
				sez = new SezioneRedditoSIIQ(doc, 96, 7, 31, 34, 53);
				sez.liquida();

				
		}
}
