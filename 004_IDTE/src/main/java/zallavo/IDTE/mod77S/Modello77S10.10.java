package zallavo.IDTE.mod77S;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.mod770.Modello77010;

/**
 * Consistency checks on the fields of the 77S form sections for severance
 * pay, final settlement and related benefits; findings are recorded as diagnostics.
 */
public class Modello77S10 extends Modello77010 {

	private String cfDip = "";

	/**
	 * All flags start false. While false, the isIndennita and isAltre blocks are skipped, and 6140
	 * and 6387 never fire.
	 */
	boolean isIndennita = false;
	boolean isAltre = false;
	boolean isPrestazioni31_12_2000 = false;
	boolean isPrestazioni1_1_2007 = false;
	boolean isDataNoMin2009 = false;

	/**
	 * Checks the severance-pay row identified by qd610, ri and mod and returns the diagnostic code
	 * threaded through every Diagnostici.DIA call. Field values are read under the key
	 * qd610+ri+field+mod, e.g. qd610+ri+"A43"+mod.
	 */
	private int liquidaDBTfrIndennita(String qd610,String ri,String mod)
	{
		int rc=0;
		if(isIndennita)
		{
			//se non c'e campo A43 o B43	
			if((!dich.esisteCampo(qd610, ri, "A43",mod))&&(!dich.esisteCampo(qd610, ri, "B43", mod)))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6348", qd610+ri+"A43"+mod, "", "", "", cfDip);
			//se il periodo A43/B43 e' valorizzato, il periodo A44/B44 deve essere minore: (B44+12*A44)<(B43+12*A43)
			long mesiComm=L(qd610+ri+"B43"+mod); 
			long anniComm=L(qd610+ri+"A43"+mod); 
			long mesiConv=L(qd610+ri+"B44"+mod); 
			long anniConv=L(qd610+ri+"A44"+mod);
			// Periods are compared in months. For example, A43=3 and B43=5 give 5+12*3 = 41.
			long periodoComm=mesiComm+12*anniComm;
			long periodoConv=mesiConv+12*anniConv;
			
			// Skipped when A43/B43 give zero months, so the A44/B44 bound applies only to a
			// recorded period.
			if((periodoComm!=0)&&(periodoConv>=periodoComm))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6280", qd610+ri+"A44"+mod, periodoConv, "", "", cfDip);
			//campi se A45 o B45 allora deve esistere anche il 146, e viceversa
			if(
					((!dich.esisteCampo(qd610, ri, "A45",mod))&&(!dich.esisteCampo(qd610, ri, "B45", mod))&&dich.esisteCampo(qd610, ri, "146", mod))
					||(((dich.esisteCampo(qd610, ri, "A45",mod))||(dich.esisteCampo(qd610, ri, "B45", mod)))&&(!dich.esisteCampo(qd610, ri, "146", mod)))
				)
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6161", qd610+ri+"B45"+mod, "", "", "", cfDip);
			
			//A45 + B45/12 <= A43 + B43/12
			if((dich.esisteCampo(qd610, ri, "A45",mod))||(dich.esisteCampo(qd610, ri, "B45", mod)))
			{
				long mesiParz=L(qd610+ri+"B45"+mod); 
				long anniParz=L(qd610+ri+"A45"+mod);
				long periodoParz=mesiParz+12*anniParz;
				// If A43 and B43 are both absent, periodoComm is 0, so any positive A45/B45 period
				// raises 6300.
				if(periodoParz>periodoComm)
					rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6300", qd610+ri+"A45"+mod, periodoParz, "", "", cfDip);
			}
			//campi Data e Importo
			//147 sempre obbligatorio?
			if((!dich.esisteCampo(qd610, ri, "151", mod))&&(!dich.esisteCampo(qd610, ri, "147", mod)))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6223", qd610+ri+"147"+mod, S(qd610+ri+"147"+mod), "", "", cfDip);
			// 147 and 148 must appear together. 6144 flags 148 without 147, and 6146 flags 147
			// without 148.
			if((dich.esisteCampo(qd610, ri, "148", mod))&&(!dich.esisteCampo(qd610, ri, "147", mod)))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6144", qd610+ri+"148"+mod, S(qd610+ri+"148"+mod), "", "", cfDip);
			if((!dich.esisteCampo(qd610, ri, "148", mod))&&(dich.esisteCampo(qd610, ri, "147", mod)))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6146", qd610+ri+"148"+mod, S(qd610+ri+"148"+mod), "", "", cfDip);
			if((dich.esisteCampo(qd610, ri, "149", mod))&&(isDataNoMin2009))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6140", qd610+ri+"149"+mod, S(qd610+ri+"149"+mod), "", "", cfDip);
			if(L(qd610+ri+"150"+mod)>2008)
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6141", qd610+ri+"150"+mod, S(qd610+ri+"150"+mod), "", "", cfDip);
			// A year in 150 without a date in 149 is reported at confirmation severity, not as
			// incoherent data.
			if((dich.esisteCampo(qd610, ri, "150", mod))&&(!dich.esisteCampo(qd610, ri, "149", mod)))
				rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,"6142", qd610+ri+"150"+mod, S(qd610+ri+"150"+mod), "", "", cfDip);
		}
		// Runs for every row, not only when isIndennita. When that flag is set, a row missing both
		// 151 and 147 receives both 6223 and 6143.
		if(!dich.esisteCampo(qd610, ri, "151", mod))
			if(!dich.esisteCampo(qd610, ri, "147", mod))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6143", qd610+ri+"151"+mod, S(qd610+ri+"151"+mod), "", "", cfDip);
		if(isAltre)
		{
			//campi 152, 153, 154, 155
			if((dich.esisteCampo(qd610, ri, "152", mod))&&(!dich.esisteCampo(qd610, ri, "151", mod)))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6144", qd610+ri+"152"+mod, S(qd610+ri+"152"+mod), "", "", cfDip);
			if((!dich.esisteCampo(qd610, ri, "152", mod))&&(dich.esisteCampo(qd610, ri, "151", mod)))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6146", qd610+ri+"152"+mod, S(qd610+ri+"152"+mod), "", "", cfDip);
			// Only codes D, E and F in 152 are checked, and only when 147 or 149 is present.
			if((dich.esisteCampo(qd610, ri, "147", mod)||dich.esisteCampo(qd610, ri, "149", mod))&&(S(qd610+ri+"152"+mod).equals("D")||S(qd610+ri+"152"+mod).equals("E")||S(qd610+ri+"152"+mod).equals("F")))
				rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,"6507", qd610+ri+"152"+mod, S(qd610+ri+"152"+mod), "", "", cfDip);
			if((dich.esisteCampo(qd610, ri, "153", mod))&&(isDataNoMin2009))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6140", qd610+ri+"153"+mod, S(qd610+ri+"153"+mod), "", "", cfDip);
			if(L(qd610+ri+"154"+mod)>2008)
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6141", qd610+ri+"154"+mod, S(qd610+ri+"154"+mod), "", "", cfDip);
			if((dich.esisteCampo(qd610, ri, "154", mod))&&(!dich.esisteCampo(qd610, ri, "153", mod)))
				rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,"6142", qd610+ri+"154"+mod, S(qd610+ri+"154"+mod), "", "", cfDip);
			if((dich.esisteCampo(qd610, ri, "155", mod)))
			{
				// 155 must not hold the declarant's own fiscal code.
				if((S(qd610+ri+"155"+mod).equals(codFiscDichiarante)))
					rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6001", qd610+ri+"155"+mod, S(qd610+ri+"155"+mod), "", "", cfDip);
				//errore 6012 se mancano sia 151 che 153, oppure se sono presenti 147 o 149
				if((((!dich.esisteCampo(qd610, ri, "151", mod))&&(!dich.esisteCampo(qd610, ri, "153", mod)))||
					 (dich.esisteCampo(qd610, ri, "147", mod))||(dich.esisteCampo(qd610, ri, "149", mod))))
					rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6012", qd610+ri+"155"+mod, S(qd610+ri+"155"+mod), "", "", cfDip);
			}

		}
		
		return rc;
	}
	
	/**
	 * Checks the benefits section for periods up to 31/12/2000 on the row identified by qd610, ri
	 * and mod. It applies the same pair rules as the other sections to fields 196 to 202.
	 */
	private int liquidaDBTfrPrestal31_12_2000(String qd610,String ri,String mod)
	{
		int rc=0;
		
		if((!dich.esisteCampo(qd610, ri, "A95",mod))&&(!dich.esisteCampo(qd610, ri, "B95", mod)))
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6348", qd610+ri+"A95"+mod, "", "", "", cfDip);
		// 6381 is raised only when both 196 and 198 are missing.
		if(!dich.esisteCampo(qd610, ri, "196", mod))
			if(!dich.esisteCampo(qd610, ri, "198", mod))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6381", qd610+ri+"196"+mod, S(qd610+ri+"196"+mod), "", "", cfDip);
		if((dich.esisteCampo(qd610, ri, "197", mod))&&(!dich.esisteCampo(qd610, ri, "196", mod)))
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6144", qd610+ri+"197"+mod, S(qd610+ri+"197"+mod), "", "", cfDip);
		if((!dich.esisteCampo(qd610, ri, "197", mod))&&(dich.esisteCampo(qd610, ri, "196", mod)))
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6146", qd610+ri+"197"+mod, S(qd610+ri+"197"+mod), "", "", cfDip);
		if((dich.esisteCampo(qd610, ri, "198", mod))&&(isDataNoMin2009))
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6140", qd610+ri+"198"+mod, S(qd610+ri+"198"+mod), "", "", cfDip);
		if(L(qd610+ri+"199"+mod)>2008)
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6141", qd610+ri+"199"+mod, S(qd610+ri+"199"+mod), "", "", cfDip);
		if((dich.esisteCampo(qd610, ri, "199", mod))&&(!dich.esisteCampo(qd610, ri, "198", mod)))
			rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,"6142", qd610+ri+"199"+mod, S(qd610+ri+"199"+mod), "", "", cfDip);
		if((!dich.esisteCampo(qd610, ri, "200", mod))&&(!dich.esisteCampo(qd610, ri, "201", mod)))
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6357", qd610+ri+"200"+mod, S(qd610+ri+"200"+mod), "", "", cfDip);
		// 202 is accepted without a confirmation diagnostic only when 194 equals 1 and 197 equals
		// "D".
		if(dich.esisteCampo(qd610, ri, "202", mod))
			if(!((I(qd610+ri+"194"+mod)==1)&&(S(qd610+ri+"197"+mod).equals("D"))))
				rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,"6382", qd610+ri+"202"+mod, S(qd610+ri+"202"+mod), "", "", cfDip);
		return rc;
	}

	/**
	 * Checks the section for periods from 1/1/2001 to 31/12/2006. Whether 204 is required depends
	 * on isPrestazioni31_12_2000.
	 */
	private int liquidaDBTfrPrestDal1_1_2001_Al_31_12_2006(String qd610,String ri,String mod)
	{
		int rc=0;
		if((!dich.esisteCampo(qd610, ri, "A03",mod))&&(!dich.esisteCampo(qd610, ri, "B03", mod)))
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6348", qd610+ri+"A03"+mod, "", "", "", cfDip);
		// With no pre-2001 benefits, 204 is always required.
		if(!isPrestazioni31_12_2000)
		{
			if(!dich.esisteCampo(qd610, ri, "204", mod))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6348", qd610+ri+"204"+mod, "", "", "", cfDip);
		}
		else
		{
			// True exactly when 197 is "B", "C" or "E".
			boolean titoloBoEoC=!( (!S(qd610+ri+"197"+mod).equals("B")) && (!S(qd610+ri+"197"+mod).equals("C")) && (!S(qd610+ri+"197"+mod).equals("E")));
 
			// When the pre-2001 section applies, 204 may be absent only for those 197 codes.
			if((!dich.esisteCampo(qd610, ri, "204",mod))&&(!titoloBoEoC))
					rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6442", qd610+ri+"204"+mod, "", "", "", cfDip);
		}
		if((dich.esisteCampo(qd610, ri, "205", mod))&&(!dich.esisteCampo(qd610, ri, "204", mod)))
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6144", qd610+ri+"205"+mod, S(qd610+ri+"205"+mod), "", "", cfDip);
		if((!dich.esisteCampo(qd610, ri, "205", mod))&&(dich.esisteCampo(qd610, ri, "204", mod)))
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6146", qd610+ri+"205"+mod, S(qd610+ri+"205"+mod), "", "", cfDip);
		if((dich.esisteCampo(qd610, ri, "206", mod))&&(isDataNoMin2009))
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6140", qd610+ri+"206"+mod, S(qd610+ri+"206"+mod), "", "", cfDip);
		if(L(qd610+ri+"207"+mod)>2008)
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6141", qd610+ri+"207"+mod, S(qd610+ri+"207"+mod), "", "", cfDip);
		if((dich.esisteCampo(qd610, ri, "207", mod))&&(!dich.esisteCampo(qd610, ri, "206", mod)))
			rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,"6142", qd610+ri+"207"+mod, S(qd610+ri+"207"+mod), "", "", cfDip);
		// 209 together with benefits from 1/1/2007 is reported at confirmation severity.
		if((dich.esisteCampo(qd610, ri, "209", mod))&&(isPrestazioni1_1_2007))
			rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,"6387", qd610+ri+"204"+mod, S(qd610+ri+"204"+mod), "", "", cfDip);
		
		
		
		return rc;
	}
	
	
}
