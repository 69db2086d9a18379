package zallavo.IDTE.mod77S;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.mod770.Modello77010;

/**
 * Adds coherence checks on the TFR fields. cfDip is passed as the last argument of every
 * diagnostic raised here.
 */
public class Modello77S10 extends Modello77010 {
    private String cfDip = "";
    boolean isTitoloGHL = false;
    /**
     * Both flags only gate diagnostics below: isDataNoMin2009 forbids 163, 170 and 174, and
     * isTitoloGHL adds 6509.
     */
    boolean isDataNoMin2009 = false;
	
	/****************************************************
	 * CODICI ANNOTAZIONI
	 */
	private boolean isCodiceAnnotazioni(String codAnn){
		// Codes match exactly and case-sensitively; any code not in this list returns false.
		String[] codiciAnnotazioni={"AA", "AB", "AE", "AF", "AG", "AH", "AI", "AJ",
				"AK", "AL", "AM", "AN", "AO", "AP", "AR", "AS", "AT", "AU", "AV",
				"AW", "AZ", "BA", "BB", "BG", "BH", "BI", "BN", "BO", "BP", "BQ",
				"BR", "ZZ"};
			//---------------------------------------------------------------------------
			for (int i = 0; i < codiciAnnotazioni.length; i++) {
				// codAnn must not be null, since equals is called on it.
				if (codAnn.equals(codiciAnnotazioni[i])) return true;
			}//for
			return false;
	}//isCodiceAnnotazioni
	
	/***************************************************
	 * CONTROLLI DI COERENZA SUI CAMPI DEL TFR (56-58, 159-175)
	 * DI UNA RIGA/MODULO DEL QUADRO; RESTITUISCE IL CODICE
	 * DIAGNOSTICO ACCUMULATO.
	 */
	private int liquidaDBTfrAl31_12_2000(String quadro, String riga, String modulo){
		// rc is passed into every DIA call and replaced by its result, so all checks run and their
		// diagnostics accumulate; nothing returns early.
		int rc=0;
			long mm = 0, aa = 0 , mm2 = 0, aa2 = 0,
			tfrMaturato=0;    
			//-----------------------------------------
			// OCCORRE AVERE ALMENO IL 56
			if ( ( !dich.esisteCampo(quadro, riga, "A56", modulo) && 
			       !dich.esisteCampo(quadro, riga, "B56", modulo) ) ) {
					rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6348",
							quadro + riga + "A56" + modulo,
							"", "", "", cfDip);
			}

			// Periodi 56 e 57 espressi in mesi (anni in A, mesi in B):
			// il periodo 57, se c'e' il 56, deve essere minore del 56
			mm = L(quadro + riga + "B56" + modulo);
			aa = L(quadro + riga + "A56" + modulo);
			mm2 = L(quadro + riga + "B57" + modulo);
			aa2 = L(quadro + riga + "A57" + modulo);
			// Years are folded into months before comparing, e.g. A56=3, B56=5 gives 41 months. Do
			// the same for 57 and 58 so all periods use one scale.
			mm = mm + (aa*12);
			mm2= mm2+ (aa2*12);
			   						
			// The mm != 0 guard skips the 57 check when 56 totals zero months. Otherwise 57 must
			// be strictly shorter: with 56 at 2 years 0 months (24), 57 at 1 year 11 months (23)
			// passes and 2 years 0 months fails.
			if ( mm != 0 && mm2 >= mm ) {
				rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6280",
				                      quadro + riga + "A57" + modulo,
				                      mm2, "", "", cfDip);
			}
			
			// Il 58 e il 159 vanno compilati insieme
			if ( ( !dich.esisteCampo(quadro, riga, "A58", modulo) && 
			       !dich.esisteCampo(quadro, riga, "B58", modulo) &&
			        dich.esisteCampo(quadro, riga, "159", modulo) ) ||
			     ( ( dich.esisteCampo(quadro, riga, "A58", modulo) ||
			         dich.esisteCampo(quadro, riga, "B58", modulo) ) &&
			       !dich.esisteCampo(quadro, riga, "159", modulo) ) ) {
				rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6161",
				                      quadro + riga + "A58" + modulo,
				                      "", "", "", cfDip);
			}
			// Il periodo 58 non puo' superare il periodo 56
			if ( dich.esisteCampo(quadro, riga, "A58", modulo) || 
			     dich.esisteCampo(quadro, riga, "B58", modulo) ) {
				long mmParz = L(quadro + riga + "B58" + modulo);
				long aaParz = L(quadro + riga + "A58" + modulo);
				mmParz = mmParz + (aaParz*12);
				// When neither 56 field is filled, mm is 0, so any nonzero 58 period raises 6300
				// here as well as 6348 above.
				if ( mmParz > mm ) {
					rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6300",
					                      quadro + riga + "A58" + modulo,
					                      mmParz, "", "", cfDip);
				}
			}
			
			// Il 160 deve essere >= della somma di 161, 163 e 165
			long somma = L(quadro + riga + "161" + modulo) + 
			             L(quadro + riga + "163" + modulo) + 
			             L(quadro + riga + "165" + modulo);
			tfrMaturato= L(quadro + riga + "160" + modulo);
			
			// Example: 161=100, 163=50, 165=30 give 180, so a 160 of 150 raises 6354 with the
			// summed 180 attached.
			if (tfrMaturato < somma) {
				rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6354", 
						              quadro + riga + "160" + modulo,
						              S(quadro + riga + "160" + modulo), somma, "", cfDip);
			}
			//------------------------------------
			if ( dich.esisteCampo(quadro, riga, "162", modulo) && 
				!dich.esisteCampo(quadro, riga, "161", modulo) ) {
				rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6144",
				                      quadro + riga + "162" + modulo,
				                      S(quadro + riga + "162" + modulo), "", "", cfDip);
			}
			if ( !dich.esisteCampo(quadro, riga, "162", modulo) && 
				 dich.esisteCampo(quadro, riga, "161", modulo)  ) {
			    rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6146",
			    		              quadro + riga + "162" + modulo,
			    		              S(quadro + riga + "162" + modulo), "", "", cfDip);
			}
			// A 162 that differs from 182 only asks for confirmation (codGravConferma); it is not
			// flagged as incoherent.
			if ( dich.esisteCampo(quadro, riga, "162", modulo) &&  
				 dich.esisteCampo(quadro, riga, "182", modulo) &&  
				 !S(quadro + riga + "162" + modulo).equals(S(quadro + riga + "182" + modulo)) ) {
			    	rc = Diagnostici.DIA( rc, codGravConferma, codFiscDichiarante, "6508",
			    			              quadro + riga + "162" + modulo,
			    			              S(quadro + riga + "162" + modulo), "", "", cfDip);
			}
			//------------------------------------
			// Il 163 non e' ammesso se isDataNoMin2009
			if ( dich.esisteCampo(quadro, riga, "163", modulo) && isDataNoMin2009) {
					rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6140",
			                              quadro + riga + "163" + modulo,
			                              S(quadro + riga + "163" + modulo), "", "", cfDip);
			}
			// The year in 164, and in 171 below, may not exceed 2008. This test does not check
			// first whether the field exists.
			if ( L(quadro + riga + "164" + modulo) > 2008 ) {
			        rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6141",
			        		              quadro + riga + "164" + modulo,
			        		              S(quadro + riga + "164" + modulo), "", "", cfDip);
			}
			// 164 without 163 is only a confirmation-level diagnostic, unlike the paired fields.
			if ( dich.esisteCampo(quadro, riga, "164", modulo) && 
				!dich.esisteCampo(quadro, riga, "163", modulo) ) {
			    	rc = Diagnostici.DIA( rc, codGravConferma, codFiscDichiarante, "6142",
			    			              quadro + riga + "164" + modulo,
			    			              S(quadro + riga + "164" + modulo), "", "", cfDip);
			}
			//------------------------------------
			// CONTROLLO  GRAVE SE MANCA UNO DEI 2    
			if ( dich.esisteCampo(quadro + riga + "166" + modulo) && 
				!dich.esisteCampo(quadro + riga + "165" + modulo)) {
			    rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6147",
	                                  quadro + riga + "166" + modulo,
	                                  S(quadro + riga + "166" + modulo), "", "", cfDip);
			}
			if ( !dich.esisteCampo(quadro + riga + "166" + modulo) && 
				dich.esisteCampo(quadro + riga + "165" + modulo)) {
			    rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6146",
	                                  quadro + riga + "166" + modulo,
	                                  S(quadro + riga + "166" + modulo), "", "", cfDip);
			}
			if (dich.esisteCampo(quadro + riga + "167" + modulo) &&
			!dich.esisteCampo(quadro + riga + "165" + modulo)) {
			    rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6147",
	                                  quadro + riga + "167" + modulo,
	                                  S(quadro + riga + "167" + modulo), "", "", cfDip);
			}
			
			//------------------------------------
			if (L(quadro+riga+"167"+modulo) > L(quadro + riga + "165" + modulo) ) {
			    rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6379",
	                                  quadro + riga + "167" + modulo,
	                                  S(quadro + riga + "167" + modulo), 
	                                  L( quadro + riga + "165" + modulo ), "", cfDip);
			}
			
			//------------------------------------
			if (dich.esisteCampo(quadro, riga, "169", modulo) &&
					!dich.esisteCampo(quadro, riga, "168", modulo)) {
			    rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6144",
	                                  quadro + riga + "169" + modulo,
	                                  S(quadro + riga + "169" + modulo), "", "", cfDip);
			}
			if ( !dich.esisteCampo(quadro, riga, "169", modulo) &&
					 dich.esisteCampo(quadro, riga, "168", modulo) ) {
			  rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6146",
	                                quadro + riga + "169" + modulo,
	                                S(quadro + riga + "169" + modulo), "", "", cfDip);
			}
			
			if ( dich.esisteCampo(quadro, riga, "187", modulo) && dich.esisteCampo(quadro, riga, "169", modulo) ) {
				// 6509 depends only on isTitoloGHL and both 169 and 187 being present, not on
				// their values. 6510 below can fire as well when they differ.
				if(isTitoloGHL){
					rc = Diagnostici.DIA( rc, codGravConferma, codFiscDichiarante, "6509",
                            quadro + riga + "169" + modulo,
                            S(quadro + riga + "169" + modulo), "", "", cfDip);
				}
				if( !S(quadro + riga + "169" + modulo).equals( S(quadro + riga + "187" + modulo) ) ) {
			    	rc = Diagnostici.DIA( rc, codGravConferma, codFiscDichiarante, "6510",
			    			              quadro + riga + "169" + modulo,
			    			              S(quadro + riga + "169" + modulo), "", "", cfDip);
				}
			}	
			//------------------------------------
			if (dich.esisteCampo(quadro, riga, "169", modulo) && dich.esisteCampo(quadro, riga, "160", modulo) &&
							(S(quadro+riga+"169"+modulo).equals("D")||S(quadro+riga+"169"+modulo).equals("E")||S(quadro+riga+"169"+modulo).equals("F"))
							){
				rc = Diagnostici.DIA( rc, codGravConferma, codFiscDichiarante, "6511",
                        quadro + riga + "169" + modulo,
                        S(quadro + riga + "169" + modulo), "", "", cfDip);
			}
			//------------------------------------
			if (dich.esisteCampo(quadro, riga, "170", modulo) && isDataNoMin2009) {
			        rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6140",
		                                  quadro + riga + "170" + modulo,
		                                  S(quadro + riga + "170" + modulo), "", "", cfDip);
			}
			if ( L(quadro + riga + "171" + modulo)  > 2008 ) {
			        rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6141",
		                                  quadro + riga + "171" + modulo,
		                                  S(quadro + riga + "171" + modulo), "", "", cfDip);
			}
			if ( dich.esisteCampo(quadro, riga, "171", modulo) && 
					!dich.esisteCampo(quadro, riga, "170", modulo) ) {
			    	rc = Diagnostici.DIA( rc, codGravConferma, codFiscDichiarante, "6142",
			    			              quadro + riga + "171" + modulo,
			    			              S(quadro + riga + "171" + modulo), "", "", cfDip);
			}
			//------------------------------------
			if ( dich.esisteCampo(quadro, riga, "173", modulo) && 
				!dich.esisteCampo(quadro, riga, "172", modulo) ) {
			        rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6144",
		                                  quadro + riga + "173" + modulo,
		                                  S(quadro + riga + "173" + modulo), "", "", cfDip);
			}
			if ( !dich.esisteCampo(quadro, riga, "173", modulo) && 
						dich.esisteCampo(quadro, riga, "172", modulo) ) {
			    	rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6146",
			    			              quadro + riga + "173" + modulo,
			    			              S(quadro + riga + "173" + modulo), "", "", cfDip);
			}
			if ( dich.esisteCampo(quadro, riga, "173", modulo) && 
				dich.esisteCampo(quadro, riga, "191", modulo) && 
				!S(quadro+riga+"173"+modulo).equals(S(quadro+riga+"191"+modulo)) ) {
			    	rc = Diagnostici.DIA( rc, codGravConferma, codFiscDichiarante, "6512",
			    			              quadro + riga + "173" + modulo,
			    			              S(quadro + riga + "173" + modulo), "", "", cfDip);
			}
			//------------------------------------
			if ( dich.esisteCampo(quadro, riga, "174", modulo) && isDataNoMin2009 ) {
			        rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6140",
		                                  quadro + riga + "174" + modulo,
		                                  S(quadro + riga + "174" + modulo), "", "", cfDip);
			}
			//------------------------------------
			
			if ( dich.esisteCampo(quadro, riga, "175", modulo) ) {
			    // The code in 175 must not be the declarant's own fiscal code (6001).
			    if (S(quadro + riga + "175" + modulo).equals(codFiscDichiarante)) {
			        rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6001",
			        		              quadro + riga + "175" + modulo,
			        		              S(quadro + riga + "175" + modulo), "", "", cfDip);
			    }
			    // 175 needs at least one of 168, 170, 172 or 174, and must not appear with 161 or
			    // 163. Either failure raises 6368.
			    if ( (!dich.esisteCampo(quadro, riga, "168", modulo) &&
			    		!dich.esisteCampo(quadro, riga, "170", modulo) &&	
			    		!dich.esisteCampo(quadro, riga, "172", modulo) &&
			    		!dich.esisteCampo(quadro, riga, "174", modulo) ) || 
						 dich.esisteCampo(quadro, riga, "161", modulo) ||
						 dich.esisteCampo(quadro, riga, "163", modulo) ) {
			    	rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6368",
			    			              quadro + riga + "175" + modulo,
			    			              S(quadro + riga + "175" + modulo), "", "", cfDip);
			    }
			}
			return rc;
	}// liquidaDBTfrAl31_12_2000
	
}
