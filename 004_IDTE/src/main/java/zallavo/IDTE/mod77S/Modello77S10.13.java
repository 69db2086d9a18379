package zallavo.IDTE.mod77S;

import zallavo.IDTE.generale2010.ComuniProvincia;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.mod770.Modello77010;

public class Modello77S10 extends Modello77010{
	private String  cfDip = "";
	boolean mancaRigo1INAIL,mancaRigo1INPDAP,mancaRigo1INPS;

	/**
	 * Runs the INAIL checks for one DC row. rc starts at 0 and is passed through every DIA and
	 * aggRc call, so the returned value accumulates all diagnostics raised here.
	 */
	private int liquidaDCInailBlok(String quadro,String riga,String modello){

		int rc = 0;
		String quadroRiga = quadro+riga;
		String oldCodCat = "";
		boolean datiINAIL,isCodCom,isPers;

		// Only fields 084–087 count as INAIL data here. The wider group below also includes 082
		// and 083.
		datiINAIL = dich.esisteAlmenoUnCampo(quadro, riga,new String[] {"084","085","086","087"}, modello);

		// The flag is cleared after one diagnostic, so 6057 is reported only once, on the first
		// row handled after the flag was set.
		if (mancaRigo1INAIL){
			rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"6057","DC      "+modello,"","","",cfDip);
			mancaRigo1INAIL = false;
		}

		//se esistono dati nella parte INAIL

		if (datiINAIL){

			// Any of 084–087 makes 083 mandatory.
			if ( ! dich.esisteCampo(quadro, riga, "083",modello)){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6288",quadroRiga+"083"+modello,"","","",cfDip);
			}

			// The matricola check still runs when 083 is missing, so a missing 083 can produce a
			// second diagnostic besides 6288.
			rc = Util.aggRc(rc,controllaMatricolaINAIL(quadroRiga+"083"+modello,cfDip));

		}

		//se esiste almeno un dato in riferimento al lavoro INAIL
		if (dich.esisteAlmenoUnCampo(quadro, riga,new String[] {"082","083","084","085","086","087"}, modello)){

			String codDataInizio 	= quadroRiga + "084"+modello;
			String codDataFine 		= quadroRiga + "085"+modello;

			// Start and end are compared only when both are present; a single date is not checked
			// here.
			if (dich.esisteCampo(quadro, riga, "084",modello) && dich.esisteCampo(quadro, riga, "085",modello))
				rc = Util.aggRc(rc,congruenzaGiorniMesi(
						codDataInizio,
						codDataFine,
						cfDip,codGravDatiIncoerenti));

			String codiceComune = quadroRiga + "086"+modello;
			String valComune = S(codiceComune);
			isCodCom = dich.esisteCampo(quadro, riga,"086",modello);
			isPers = dich.esisteCampo(quadro, riga,"087",modello);	

			if (isCodCom) {
				// Values beginning with "Z" skip the ComuniProvincia lookup; every other value
				// must be a known code.
				oldCodCat = valComune.substring(0,1);
				if (!oldCodCat.equals("Z") && !ComuniProvincia.esisteCodCat(valComune)) 
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1012",codiceComune,valComune,"","",cfDip);
			}

			//Deve esistere o il codice Comune o la PErsonalizzazione

			if (isCodCom && isPers)
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6336",quadroRiga+"086"+modello,S(quadroRiga+"086"+modello),"","",cfDip);

			// Together with the check above, exactly one of 086 and 087 must be filled.
			if (!isCodCom && !isPers)
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6337",quadroRiga+"087"+modello,"","","",cfDip);

		}




		return rc;
	}



	private int liquidaDCInpdapBlok(String quadro,String riga,String modello){

		int rc = 0;
		String quadroRiga = quadro+riga;
		String codCampoCorrente;	
		String codINPDAP;	

		//***********************************************************************************************************************
		//*																														*
		//* 																														*
		//* Controlli per il Rigo DC relativo alla INPDAP					 													*
		//* 																														*	
		//* 																														*
		//*																														*
		//************************************************************************************************************************

		if (mancaRigo1INPDAP){
			// Reported once, then the flag is cleared, as for INAIL.
			rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"6054","DC      "+modello,"","","",cfDip);
			mancaRigo1INPDAP = false;
		}

		//controllo effettuabile subito
		if (! dich.esisteCampo(quadro, riga, "018",modello))
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6348",quadroRiga+"018"+modello,"","","",cfDip);

		// esiste il codice INPDAP
		codCampoCorrente = quadroRiga+"019"+modello; 
		if (! dich.esisteCampo(quadro, riga, "019",modello)){
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6348",codCampoCorrente,"","","",cfDip);
		}
		else {

			//Codice INPDAP numerico di 5 posizioni
			codINPDAP = S(quadro+riga+"019"+modello);
			// The value must be exactly 5 characters after trimming and must pass
			// isNumericoAssoluto.
			if (codINPDAP.trim().length() != 5 || !Util.isNumericoAssoluto(codINPDAP))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6201",codCampoCorrente,codINPDAP,"","",cfDip);

			//Controllo congruenza A22 B22
			if (dich.esisteCampo(quadro, riga,"A22",modello) && !dich.esisteCampo(quadro, riga,"B22",modello))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6189",quadroRiga+"B22"+modello,"","","",cfDip);
			// A22 and B22 must be either both present or both absent.
			if (!dich.esisteCampo(quadro, riga,"A22",modello) && dich.esisteCampo(quadro, riga,"B22",modello))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6190",quadroRiga+"B22"+modello,S(quadroRiga+"B22"+modello),"","",cfDip);

			//Controllo del campo 025 (presenza e anno non superiore al 2009)
			if (!dich.esisteCampo(quadro, riga, "025",modello)) { 
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6348",quadroRiga+"025"+modello,"","","",cfDip);
			} else {
				// Years above 2009 raise 6351. The checks below that compare with 2009 apply only
				// when the year is exactly 2009.
				if (I(quadro+riga+"025"+modello) > 2009)rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6351",quadroRiga+"025"+modello,S(quadroRiga+"025"+modello),"","",cfDip);
			}

			if (!dich.esisteCampo(quadro, riga, "021",modello) && (dich.esisteCampo(quadro, riga, "026",modello) || dich.esisteCampo(quadro, riga, "027",modello)))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6370",quadroRiga+"021"+modello,"","","",cfDip);

			if (!dich.esisteCampo(quadro, riga, "026",modello) && dich.esisteCampo(quadro, riga, "021",modello) && I(quadro+riga+"025"+modello) == 2009){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6335",quadroRiga+"026"+modello,"","","",cfDip);
			}

			if (dich.esisteCampo(quadro, riga, "026",modello) && !dich.esisteCampo(quadro, riga, "027",modello))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6334",quadroRiga+"027"+modello,"","","",cfDip);

			if (!dich.esisteCampo(quadro, riga, "A22",modello) && (dich.esisteCampo(quadro, riga, "028",modello) || 
					dich.esisteCampo(quadro, riga, "030",modello) ||
					dich.esisteCampo(quadro, riga, "029",modello) ||
					dich.esisteCampo(quadro, riga, "031",modello)))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6371",quadroRiga+"A22"+modello,"","","",cfDip);


			// A present A22 needs 028 or 030; the check above covers the reverse direction.
			if (dich.esisteCampo(quadro, riga, "A22",modello) && !(dich.esisteCampo(quadro, riga, "028",modello)||
					dich.esisteCampo(quadro, riga, "030",modello)))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6331",quadroRiga+"028"+modello,"","","",cfDip);

			// 029 is not required when B22 is 2.
			if (dich.esisteCampo(quadro, riga, "028",modello) && !dich.esisteCampo(quadro, riga, "029",modello) && I(quadro+riga+"B22"+modello) != 2 )
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6376",quadroRiga+"029"+modello,"","","",cfDip);

			if (dich.esisteCampo(quadro, riga, "030",modello) && !dich.esisteCampo(quadro, riga, "031",modello))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6334",quadroRiga+"031"+modello,"","","",cfDip);


			if (! dich.esisteCampo(quadro, riga, "023",modello) && (dich.esisteCampo(quadro, riga, "032",modello) || dich.esisteCampo(quadro, riga, "033",modello)))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6372",quadroRiga+"023"+modello,"","","",cfDip);

			if (dich.esisteCampo(quadro, riga, "023",modello) && !dich.esisteCampo(quadro, riga, "032",modello) && I(quadro+riga+"025"+modello) == 2009)rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6332",quadroRiga+"032"+modello,"","","",cfDip);
			if (dich.esisteCampo(quadro, riga, "032",modello) && !dich.esisteCampo(quadro, riga, "033",modello))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6334",quadroRiga+"033"+modello,"","","",cfDip);

			if (! dich.esisteCampo(quadro, riga, "024",modello) && (dich.esisteCampo(quadro, riga, "034",modello) || dich.esisteCampo(quadro, riga, "035",modello)))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6373",quadroRiga+"024"+modello,"","","",cfDip);

			if (dich.esisteCampo(quadro, riga, "024",modello) && !dich.esisteCampo(quadro, riga, "034",modello) && I(quadro+riga+"025"+modello) == 2009)rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6333",quadroRiga+"034"+modello,"","","",cfDip);

			if (dich.esisteCampo(quadro, riga, "034",modello) && !dich.esisteCampo(quadro, riga, "035",modello))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6334",quadroRiga+"035"+modello,"","","",cfDip);		

		}

		return rc;

	}

	/**
	 * Checks the INPS matricola in field 001. Only the literal "0" counts as absent; it raises
	 * 6018 and skips the other checks.
	 */
	private int liquidaDCInps(String quadro, String Riga, String modello) {

		int rc = 0;
		double comodo       = 0;
		boolean matricolaErrata;
		String matricolaINPS,M1_2,M3_8,M1,M2,M3,M4,M5,M6,M7,M8,M9,M10,codCampoCorrente,quadroRiga;
		
		matricolaErrata = false;
		M1 = ""; M2 = "";M3 = "";M4 = "";M5 = "";M6 = "";M7 = "";M8 = "";M9 = "";M10 = "";
		M1_2 = ""; M3_8 = "";
		quadroRiga = quadro+Riga;


		if (mancaRigo1INPS){

			// Reported once, then the flag is cleared, as for INAIL.
			rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"6053","DC      "+modello,"","","",cfDip);
			mancaRigo1INPS = false;

		}

		codCampoCorrente = quadroRiga+"001"+modello;
		matricolaINPS = S(codCampoCorrente);
		if (matricolaINPS.equals("0"))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6018",codCampoCorrente,"","","",cfDip);
		matricolaErrata = false;
		if (!matricolaINPS.equals("0")){
			
			if (Util.isNumericoAssoluto(matricolaINPS)){
				// The substrings below read ten characters, so shorter values go through
				// formNum(10, ...) first. Longer values are checked on their first ten characters
				// only.
				if (matricolaINPS.length() < 10) matricolaINPS = Util.formNum(10,matricolaINPS);
				M1_2 = matricolaINPS.substring(0,2);
				M3_8 = matricolaINPS.substring(2,8);
				
				M1 = matricolaINPS.substring(0,1);
				M2 = matricolaINPS.substring(1,2);
				M3 = matricolaINPS.substring(2,3);
				M4 = matricolaINPS.substring(3,4);
				M5 = matricolaINPS.substring(4,5);
				M6 = matricolaINPS.substring(5,6);
				M7 = matricolaINPS.substring(6,7);
				M8 = matricolaINPS.substring(7,8);
				M9 = matricolaINPS.substring(8,9);
				M10 = matricolaINPS.substring(9,10);

				//Controllo prime 2 posizioni valorizzato !=0 <= 95
				//M1_2
				if (Util.valoreDouble(M1_2)>95 || Util.valoreDouble(M1_2) == 0)matricolaErrata = true;

				// Positions 3 to 8 must not all be zero.
				if (Util.valoreDouble(M3_8) == 0) matricolaErrata = true;


				//Controllo M9 = cifra di controllo delle posizioni dispari
				comodo = Util.valoreDouble(M1) + Util.valoreDouble(M3) + Util.valoreDouble(M5) + Util.valoreDouble(M7);
				// Only the last digit of the sum is compared. For example, for 1234567860 the odd
				// positions give 1+3+5+7=16, and 6 matches M9.
				if (comodo > 9)comodo = comodo%10;
				if (comodo != Util.valoreDouble(M9))matricolaErrata = true;    

				//Controllo M10 = cifra di controllo delle posizioni pari
				comodo = Util.valoreDouble(M2) + Util.valoreDouble(M4) + Util.valoreDouble(M6) + Util.valoreDouble(M8);
				// For the same example, the even positions give 2+4+6+8=20, and 0 matches M10.
				if (comodo > 9)comodo = comodo%10;
				if (comodo != Util.valoreDouble(M10))matricolaErrata = true;
				
				// All four format failures raise a single 6019 diagnostic.
				if (matricolaErrata)rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6019",codCampoCorrente,matricolaINPS,"","",cfDip);
				
			}else rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1011", codCampoCorrente,matricolaINPS,"","",cfDip);


		}
		return rc; 

	}
}
