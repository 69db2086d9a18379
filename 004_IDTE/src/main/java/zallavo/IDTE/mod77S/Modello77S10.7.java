package zallavo.IDTE.mod77S;

import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.mod770.Dichiarazione77S10;
import zallavo.IDTE.mod770.Modello77010;

/**
 * Controlli sui righi TFR (trattamento di fine rapporto) del quadro DB e
 * richiamo delle liquidazioni di ciascun rigo.
 */
public class Modello77S10 extends Modello77010 {
	private String cfDip = "";
	
	// Variabili di comodo quadro DB
	private boolean isRiscatto  = false;
	/**
	 * These fields are rewritten for each row. The date and title fields are set only for rows
	 * that pass the 236/operazione straordinaria gate, so on other rows they keep the previous
	 * row's values.
	 */
	boolean isTitoloGHL = false;
	boolean isIndennita = false;
	boolean isAltre = false;
	boolean isPrestazioni1_1_2001_al_31_12_2006 = false;
	boolean isPrestazioni31_12_2000 = false;
	boolean isPrestazioni1_1_2007 = false;
	boolean isDataNoMin2009 = false;
	boolean isDataMin1974 = false;
	private String dataInizio = "";
	private String dataFine = "";
	
	/**
	 * This checks each row of quadro DB in the given modulo and starts the liquidation for each
	 * section present. It returns rc with every diagnostic and liquidation result merged in.
	 */
	private int liquidaDBTfr(String modulo) {
		int rc = 0;
		// ---------------------------------------------------------
		//    Prestazioni di fine rapporto 
		// ---------------------------------------------------------
		String quadro = "DB";
		int indriga = 0;
		String riga = "";
		String[] cols = null;
		// Rows are scanned from 1 up to the highest row present in quadro DB for this modulo. When
		// that maximum is 0, nothing is checked.
		int numMaxRighi = ((Dichiarazione77S10) dich).maxRigaDaQuadroModulo(quadro, modulo);
		for(indriga=1; indriga<=numMaxRighi; indriga++) {
			// The row code is built with width 3 from the row index and is prefixed to every field
			// key below.
			riga = Util.formNum(3, indriga);
			
			cols = new String[]{"124","125","126","127","128","129","130","131"};
			boolean isTfr = dich.esisteAlmenoUnCampo(quadro, riga, cols, modulo);
			cols = new String[]{"132","133","134","135","136"};
			dich.esisteAlmenoUnCampo(quadro, riga, cols, modulo);
			cols = new String[]{"137","138","139","140","141","142"};
			boolean isRappLavoro = dich.esisteAlmenoUnCampo(quadro, riga, cols, modulo);
			cols = new String[]{"A43","B43","A44","B44","A45","B45","146","147","148","149","150"};
			isIndennita = dich.esisteAlmenoUnCampo(quadro, riga, cols, modulo);
			cols = new String[]{"151","152","153","154","155"};
			isAltre = dich.esisteAlmenoUnCampo(quadro, riga, cols, modulo);
			cols = new String[]{"A56","B56","A57","B57","A58","B58","159","160","161","162","163","164","165","166","167","168","169","170","171","172","173","174","175"};
			boolean isTfrAl31_12_2000 = dich.esisteAlmenoUnCampo(quadro, riga, cols, modulo);
			cols = new String[]{"A76","B76","A77","B77","A78","B78","179","180","181","182","183","184","185","186","187","188","189","190","191","192","193"};
			boolean isTfrDal1_1_2001 = dich.esisteAlmenoUnCampo(quadro, riga, cols, modulo);
			cols = new String[]{"194","A95","B95","196","197","198","199","200","201","202"};
			isPrestazioni31_12_2000 = dich.esisteAlmenoUnCampo(quadro, riga, cols, modulo);
			cols = new String[]{"A03","B03","204","205","206","207","208","209"};
			isPrestazioni1_1_2001_al_31_12_2006 = dich.esisteAlmenoUnCampo(quadro, riga, cols, modulo);
			cols = new String[]{"C10","D10","211","212","213","214"};
			isPrestazioni1_1_2007 = dich.esisteAlmenoUnCampo(quadro, riga, cols, modulo);
			cols = new String[]{"215","216","217","218","219","220","A21","B21","A22","B22","223","224","225","226","227","229","230","231","232","233","234"};
			boolean isResto = dich.esisteAlmenoUnCampo(quadro, riga, cols, modulo);
			boolean isTfrAll = false;
			isTfrAll = isIndennita || isAltre || isPrestazioni1_1_2001_al_31_12_2006 || isPrestazioni1_1_2007 || isPrestazioni31_12_2000 || isRappLavoro || isTfrAl31_12_2000 || isTfrDal1_1_2001 || isResto;
			// isTfrAll leaves out fields 124–131 and isTfrCompleto adds them back. A row holding
			// only those fields still gets the field checks, but it does not count as section data
			// when field 236 is checked further down.
			boolean isTfrCompleto = isTfrAll || isTfr;
			
			// Incoerenze sul quadro
			if((isIndennita || isAltre) && (isTfrAl31_12_2000 || isTfrDal1_1_2001 || isPrestazioni31_12_2000 || isPrestazioni1_1_2001_al_31_12_2006 || isPrestazioni1_1_2007)) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6014", quadro + riga + "   " + modulo, "", "", "", cfDip);
			}
			// The three checks cover three groups: indemnities/other, accrued TFR and benefits.
			// Each check reports from its own group's side, so one clash between two groups gives
			// two diagnostics. For example, indennita with TFR to 31/12/2000 raises both 6014 and
			// 6151.
			if((isTfrAl31_12_2000 || isTfrDal1_1_2001) && (isIndennita || isAltre || isPrestazioni31_12_2000 || isPrestazioni1_1_2001_al_31_12_2006 || isPrestazioni1_1_2007)) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6151", quadro + riga + "   " + modulo, "", "", "", cfDip);
			}
			if((isPrestazioni31_12_2000 || isPrestazioni1_1_2001_al_31_12_2006 || isPrestazioni1_1_2007) && (isIndennita || isAltre || isTfrAl31_12_2000 || isTfrDal1_1_2001)) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6015", quadro + riga + "   " + modulo, "", "", "", cfDip);
			}
			// Operazioni straordinarie
			boolean opStra = false;
			// These lists are the TFR 2000 and 2001 groups without 163 and 183, because those two
			// are tested separately in the opStra condition.
			String colsTfr2000OpStr[] = new String[]{"A56","B56","A57","B57","A58","B58","159","160","161","162","164","165","166","167","168","169","170","171","172","173","174","175"};
			String colsTfr2001OpStr[] = new String[]{"A76","B76","A77","B77","A78","B78","179","180","181","182","184","185","186","187","188","189","190","191","192","193"};
			
			// An operazione straordinaria needs field 142, at least one of 163/183/229, and the
			// 2000/2001 lists above. When it applies, all the field checks and liquidations are
			// skipped for the row.
			if(dich.esisteCampo(quadro,riga,"142",modulo)
					&& dich.esisteAlmenoUnCampo(quadro, riga, new String[]{"163","183","229"}, modulo)
					&& dich.esistenzaTuttiCampi(quadro, riga, colsTfr2000OpStr, modulo, false)
					&& dich.esistenzaTuttiCampi(quadro, riga, colsTfr2001OpStr, modulo, false))
				opStra = true;
			
			// Se il quadro 77S e' compilato -> verifica
			if(isTfrCompleto) {
				//eseguo i controlli solo se non è compilato il campo 236 e non si tratta di operazione straordinaria
				if(!dich.esisteCampo(quadro, riga, "236", modulo) && !opStra){
					// Controlli relativi ai campi
					isRiscatto = isAnnotazionePresente("BE",indriga,indriga,modulo) || isAnnotazionePresente("BF",indriga,indriga,modulo);
					
					// Field 124 is required unless a BE or BF annotation marks a riscatto, or both
					// 160 equals 165 and 180 equals 185. For example, 160=1000, 165=1000 and
					// 180=185=0 skips the requirement.
					if(isTfrCompleto && !isRiscatto && (L(quadro + riga + "160" + modulo) != L(quadro + riga + "165" + modulo) || L(quadro + riga + "180" + modulo) != L(quadro + riga + "185" + modulo))) {
						// Campo 124 obbligatorio
						if(!dich.esisteCampo(quadro, riga, "124", modulo)) {
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6278", quadro + riga + "124" + modulo, S(quadro+riga+"124"+modulo), "", "", cfDip);
						}
					}
					// Field 198 counts toward requiring 125 only when the row has no BE
					// annotation.
					if(!dich.esisteCampo(quadro, riga, "125", modulo) && (
							dich.esisteCampo(quadro, riga, "149", modulo) ||
							dich.esisteCampo(quadro, riga, "153", modulo) || 
							dich.esisteCampo(quadro, riga, "163", modulo) ||
							dich.esisteCampo(quadro, riga, "170", modulo) ||
							dich.esisteCampo(quadro, riga, "174", modulo) ||
							dich.esisteCampo(quadro, riga, "183", modulo) ||
							dich.esisteCampo(quadro, riga, "188", modulo) || 
							dich.esisteCampo(quadro, riga, "192", modulo) || 
							(dich.esisteCampo(quadro, riga, "198", modulo) && !isAnnotazionePresente("BE",indriga,indriga,modulo)) ||
							dich.esisteCampo(quadro, riga, "206", modulo) ||
							dich.esisteCampo(quadro, riga, "218", modulo))) {
						// Campo 125 assente con almeno uno dei campi elencati compilato
						rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6323", quadro + riga + "125" + modulo, S(quadro+riga+"125"+modulo), "", "", cfDip);
					}
					//Se il Modulo DB, fine Rigo, è presente un campo con attore A126xx ma non è presente un
					//campo con attore A124xx, viene scartato
					if((dich.esisteCampo(quadro, riga, "126", modulo)) && !(dich.esisteCampo(quadro, riga, "124", modulo))) {
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "126" + modulo, S(quadro+riga+"126"+modulo), "", "", cfDip);
					}				
					//Se il Modulo DB, fine Rigo, è presente un campo con attore A127xx ma non è presente un
					//campo con attore A124xx, viene scartato
					if((dich.esisteCampo(quadro, riga, "127", modulo)) && !(dich.esisteCampo(quadro, riga, "124", modulo))) {
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "127" + modulo, S(quadro+riga+"127"+modulo), "", "", cfDip);
					}	
					//Se il Modulo DB, fine Rigo, il campo con attore A128xx è maggiore del campo con attore A127xx
					//allora vuol dire che l acampo impostato è errato
					if(L(quadro+riga+"128"+modulo) > L(quadro+riga+"127"+modulo)) {
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6321", quadro + riga + "128" + modulo, S(quadro+riga+"128"+modulo), "", "", cfDip);
					}		                        
			         
			          //Se il Modulo DB, fine Rigo, è presente un campo con attore A129xx ma non è presente un
			          //campo con attore A125xx, viene scartato
			          if((dich.esisteCampo(quadro, riga, "129", modulo)) && !(dich.esisteCampo(quadro, riga, "125", modulo))) {
			             rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6051", quadro + riga + "129" + modulo, S(quadro+riga+"129"+modulo), "", "", cfDip);
			          }
			          
			          //Se il Modulo DB, fine Rigo, il campo con attore A130xx è maggiore del campo con attore A129xx
			          //allora vuol dire che l acampo impostato è errato
			          if(L(quadro+riga+"130"+modulo) > L(quadro+riga+"129"+modulo)) {
			             rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6386", quadro + riga + "130" + modulo, S(quadro+riga+"130"+modulo), "", "", cfDip);
			          }
			          //Se il Modulo DB, fine Rigo, il campo con attore A131xx è presente e i campi con attori A124xx e A125xx 
			          //sono assenti allora il campo A131xx è errato
			          if(dich.esisteCampo(quadro, riga, "131", modulo) && !(dich.esisteCampo(quadro, riga, "124", modulo)) && !(dich.esisteCampo(quadro, riga, "125", modulo))) {
			             rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6043", quadro + riga + "131" + modulo, S(quadro+riga+"131"+modulo), "", "", cfDip);
			          }

					// Dates are ddmmyyyy strings. A start date on or after 01012010 is an
					// incoherence (6192). A start date from 18122009 up to that day only asks for
					// confirmation (6193). The else-if tests the stricter bound first so only one
					// is raised.
					String dataNoMin ="01012010";
					String dataNoMin1="18122009";
					
					dataInizio = S(quadro+riga+"137"+modulo);
					// Data di inizio rapporto obbligatoria
					// Attenzione: controllo escluso per questo codice fiscale del dichiarante
					if(!codFiscDichiarante.equals("80078750587")) {
						if(!dich.esisteCampo(quadro, riga, "137", modulo))
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348", quadro + riga + "137" + modulo, S(quadro+riga+"137"+modulo), "", "", cfDip);
						// Data fine rapporto obbligatoria
						if(!dich.esisteCampo(quadro, riga, "138", modulo))
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348", quadro + riga + "138" + modulo, S(quadro+riga+"138"+modulo), "", "", cfDip);				
					}
					if(dich.esisteCampo(quadro, riga, "137", modulo)) {
						if(Util.isData1minoreUgualeData2(dataNoMin, dataInizio))
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6192", quadro + riga + "137" + modulo, dataInizio, "", "", cfDip);
						else if(Util.isData1minoreUgualeData2(dataNoMin1, dataInizio))
							rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6193", quadro + riga + "137" + modulo, dataInizio, "", "", cfDip);
					}
					dataFine = S(quadro+riga+"138"+modulo);
					if(dich.esisteCampo(quadro, riga, "138", modulo)) {
						// An end date before the start date gives 6203. Otherwise an end date on
						// or after 01012010 is reported at confirmation severity, reusing code
						// 6192.
						if(!Util.isData1minoreUgualeData2(dataInizio, dataFine))
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6203", quadro + riga + "138" + modulo, dataFine, "", "", cfDip);
						else if(Util.isData1minoreUgualeData2(dataNoMin, dataFine))
							rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6192", quadro + riga + "138" + modulo, dataFine, "", "", cfDip);
					}					
					
					//Se il Modulo DB, fine Rigo, il campo con attore A139xx è maggiore del campo con attore A160xx
					//allora vuol dire che l acampo impostato è errato
					
					long quotaEcc  = L(quadro+riga+"139"+modulo);
					long tfrMaturato = L(quadro+riga+"160"+modulo);

					// The excess share (139) cannot exceed the accrued TFR (160). When both are
					// equal, nothing is reported.
					if(quotaEcc > tfrMaturato)
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6178", quadro + riga + "139" + modulo, S(quadro+riga+"139"+modulo), "", "", cfDip);

					String dataMax = "31122000";
									
 			        //Campo A141xx presente con data fine rapporto non successiva al 31/12/2000
					if(dich.esisteCampo(quadro, riga, "141", modulo) && (Util.isData1minoreUgualeData2(dataFine, dataMax))) 
						 rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6064", quadro + riga + "141" + modulo, S(quadro+riga+"141"+modulo), "", "", cfDip);
					
 			        //Campo A142xx presente con valore uguale a BS(2)
					if(dich.esisteCampo(quadro, riga, "142", modulo) && (S(quadro+riga+"142"+modulo).equals(BS(2).trim()))) 						
						rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6080", quadro + riga + "142" + modulo, S(quadro+riga+"142"+modulo), "", "", cfDip);
					
					String dataMinLav = "01011974";
					// This is true only when field 138 exists and the end date is on or before
					// 01/01/1974. Fields 217/218 are accepted only in that case, and every section
					// group present is flagged.
					isDataMin1974 = dich.esisteCampo(quadro + riga + "138" + modulo) && Util.isData1minoreUgualeData2(dataFine, dataMinLav);
					
					String dataMin = "01012009";
					// This is true when the start date is on or after 01/01/2009.
					isDataNoMin2009 = Util.isData1minoreUgualeData2(dataMin, dataInizio);
					
					String titolo = S(quadro + riga + "187" + modulo);
					if(titolo.equals("G") || titolo.equals("H") || titolo.equals("L"))
						isTitoloGHL = true;
					else
						isTitoloGHL = false;
					
					// Data fine rapporto non successiva al 01/01/1974
					if(isDataMin1974) {
						if(isIndennita)
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6016", quadro + riga + "   " + modulo, "", "", "", cfDip);
						if(isAltre)
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6031", quadro + riga + "   " + modulo, "", "", "", cfDip);
						if (isTfrAl31_12_2000)
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6030", quadro + riga + "   " + modulo, "", "", "", cfDip);
					    if(isTfrDal1_1_2001)
					        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6079", quadro + riga + "   " + modulo, "", "", "", cfDip);
					    if(isPrestazioni31_12_2000)
					        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6026", quadro + riga + "   " + modulo, "", "", "", cfDip);
					    if(isPrestazioni1_1_2001_al_31_12_2006)
					        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6035", quadro + riga + "   " + modulo, "", "", "", cfDip);
					    if(isPrestazioni1_1_2007)
					    	rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6389", quadro + riga + "   " + modulo, "", "", "", cfDip);
					}
					// When sostPNF is false, any indemnity or benefit data on the row is an
					// incoherence, reported once per family.
					if(!sostPNF) {
						if(isIndennita || isAltre)
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6276", quadro + riga + "   " + modulo, "", "", "", cfDip);
						if(isPrestazioni31_12_2000 || isPrestazioni1_1_2001_al_31_12_2006 || isPrestazioni1_1_2007)
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6277", quadro + riga + "   " + modulo, "", "", "", cfDip);
					}
					// The liquidations run for every group present, even after incoherence
					// diagnostics for mixed groups. Each result is merged into rc through
					// Util.aggRc.
					if(isIndennita || isAltre)
						rc = Util.aggRc(rc, liquidaDBTfrIndennita(quadro, riga, modulo));
					if(isTfrAl31_12_2000)
						rc = Util.aggRc(rc, liquidaDBTfrAl31_12_2000(quadro, riga, modulo));
					if(isTfrDal1_1_2001)
						rc = Util.aggRc(rc, liquidaDBTfrDal1_1_2001(quadro, riga, modulo));
					if(isPrestazioni31_12_2000)
						rc = Util.aggRc(rc, liquidaDBTfrPrestal31_12_2000(quadro, riga, modulo));
					if(isPrestazioni1_1_2001_al_31_12_2006)
						rc = Util.aggRc(rc, liquidaDBTfrPrestDal1_1_2001_Al_31_12_2006(quadro, riga, modulo));
					if(isPrestazioni1_1_2007)
						rc = Util.aggRc(rc, liquidaDBTfrPrestDal1_1_2007(quadro, riga, modulo));
					// Limitazione retribuzioni
					boolean retribMedia = dich.esisteCampo(quadro, riga, "215", modulo);
					boolean aliquota    = dich.esisteCampo(quadro, riga, "216", modulo);
					// The average pay (215) and rate (216) need field 138 and an end date
					// congruent with 01101985. They must also be filled together; when only one is
					// present, 6095 is reported on 215.
					boolean dataCongruente = dich.esisteCampo(quadro, riga, "138", modulo) && isDateCongruenti(dataFine, "01101985");
					if(retribMedia && !dataCongruente)
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6094", quadro + riga + "215" + modulo, S(quadro+riga+"215"+modulo), "", "", cfDip);
					if(aliquota && !dataCongruente)
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6094", quadro + riga + "216" + modulo, S(quadro+riga+"216"+modulo), "", "", cfDip);
					if((retribMedia && !aliquota) || (aliquota && !retribMedia))
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6095", 
								             quadro + riga + "215" + modulo, S(quadro+riga+"215"+modulo), "", "", cfDip);
					// Fields 217 and 218 belong only to rows with an end date up to 01/01/1974.
					if(!isDataMin1974 && (dich.esisteCampo(quadro, riga, "217", modulo) || dich.esisteCampo(quadro, riga, "218", modulo)))
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6089", quadro + riga + "217" + modulo, "", "", "", cfDip);
					// Field 218 is required with 217 and may not be smaller. For example, 217=500
					// and 218=400 gives 6096.
					if(dich.esisteCampo(quadro, riga, "217", modulo)) {
						if(!dich.esisteCampo(quadro, riga, "218", modulo))
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6097", 
												quadro + riga + "218" + modulo, S(quadro+riga+"218" + modulo), "", "", cfDip);
					    else if(L(quadro+riga+"218"+modulo) < L(quadro+riga+"217"+modulo))
					    	rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6096", 
					    			            quadro + riga + "218" + modulo, S(quadro+riga+"218"+modulo), "", "", cfDip);
					}
					// The summary liquidation runs for every row that passes the 236/opStra gate,
					// whichever groups are present.
					rc = Util.aggRc(rc, liquidaDBTfrRiepilogativi(quadro, riga, modulo));
				}
			}
			// Operazioni straordinarie
			if(dich.esisteCampo(quadro, riga, "235", modulo) && (dich.esisteCampo(quadro, riga, "236", modulo) || dich.esisteCampo(quadro, riga, "237", modulo)))
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6329", quadro + riga + "235" + modulo, S(quadro+riga+"235"+modulo), "", "", cfDip);
			if(!dich.esisteCampo(quadro, riga, "235", modulo) && S(quadro+riga+"201"+modulo).equals("2")) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6214", quadro + riga + "235" + modulo, S(quadro+riga+"235"+modulo), "", "", cfDip);
			}
			// Field 236 cannot coexist with section fields. Fields 124–131 alone do not trigger
			// this check.
			if(dich.esisteCampo(quadro, riga, "236", modulo) && isTfrAll) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6194", quadro + riga + "236" + modulo, S(quadro+riga+"236"+modulo), "", "", cfDip);
			}
			// Field 236 requires 237; the diagnostic is placed on 237.
			if(dich.esisteCampo(quadro, riga, "236", modulo) && !dich.esisteCampo(quadro, riga, "237", modulo) ) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6117", quadro + riga + "237" + modulo, S(quadro+riga+"237"+modulo), "", "", cfDip);
			}
            //campo DA001011 assente con annotazione AA presente nei righi del modulo
			if(!(dich.esisteCampo("DA001011" + modulo)) && isAnnotazionePresente("AA", 1, numMaxRighi, modulo)) 
		         rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6523", "DB001238" + modulo, "", "", "", cfDip);
		}

		// rc only accumulates, through Diagnostici.DIA and Util.aggRc, across all rows.
		return rc;
	}

}
