package zallavo.IDTE.mod77S;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.mod770.Modello77010;


public class Modello77S10 extends Modello77010 {

	private String cfDip="";
	
	boolean isTitoloGHL =false;

	boolean isDataNoMin2009 =false;
	
	/**
	 * Runs the consistency checks on one row's severance-pay fields. Each field key is
	 * quadro+riga+code+negazione. The diagnostic state rc is threaded through every
	 * Diagnostici.DIA call and returned.
	 */
	private int liquidaDBTfrDal1_1_2001(
			String quadro ,String riga, String negazione) {
		int rc=0;


		// At least one of A76/B76 is required, unless isTitoloGHL is set.
		if (!dich.esisteCampo(quadro, riga,"A76", negazione ) && !dich.esisteCampo(quadro, riga,"B76", negazione ) && !isTitoloGHL)
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6355",
				quadro+riga+"A76"+negazione,"","","",cfDip);
		
		
		long mesiComm = L(quadro+riga+"B76"+negazione);
		long anniComm = L(quadro+riga+"A76"+negazione); 
		
		long mesiConv = L(quadro+riga+"B77"+negazione);
		long anniConv = L(quadro+riga+"A77"+negazione);
		
		// Periods are compared in months. For example, A76=3 and B76=5 gives 3*12+5 = 41.
		long periodoComm = mesiComm + anniComm*12;
		long periodoConv = mesiConv + anniConv*12;
		// The check is skipped when no service period was entered (periodoComm is 0).
		if (periodoComm!=0 && periodoConv>periodoComm)
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6280",
				quadro+riga+"A76"+negazione,periodoConv,"","",cfDip);
		
		// && binds tighter than ||, so this fires when 179 is present without A78/B78, or when
		// A78/B78 is present without 179. The two must appear together or not at all.
		if ((!dich.esisteCampo(quadro, riga,"A78", negazione ) && !dich.esisteCampo(quadro, riga,"B78", negazione ))  
			&& dich.esisteCampo(quadro, riga,"179", negazione ) || 
		    (dich.esisteCampo(quadro, riga,"A78", negazione ) || dich.esisteCampo(quadro, riga,"B78", negazione ))  
		    && !dich.esisteCampo(quadro, riga,"179", negazione )) 
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6161",
				quadro+riga+"A78"+negazione,"","","",cfDip);

		if (dich.esisteCampo(quadro, riga,"A78", negazione ) || dich.esisteCampo(quadro, riga,"B78", negazione )){
			long mesiParz = L(quadro+riga+"B78"+negazione);
			long anniParz = L(quadro+riga+"A78"+negazione);
			long periodoParz = mesiParz + anniParz*12;
			// When A76/B76 are absent, periodoComm is 0, so any partial period raises 6300.
			if (periodoParz>periodoComm)
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6300",
						quadro+riga+"A78"+negazione,periodoParz,"","",cfDip);
		}
	
		// The sum check is skipped only when 182 is exactly "A". The 180 value must cover
		// 181+183+185.
		if (!S(quadro+riga+"182"+negazione).equals("A")) {
			long somma = L(quadro+riga+"181"+negazione) + 
					L(quadro+riga+"183"+negazione) +
					L(quadro+riga+"185"+negazione);	
			long tfrMaturato_1_1_2001 = L(quadro+riga+"180"+negazione);
			
			if (tfrMaturato_1_1_2001<somma)
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6356",
					quadro+riga+"180"+negazione,S(quadro+riga+"180"+negazione),somma,"",cfDip);
		}			
		
		// 181 and 182 must be both present or both absent. This check and the next report the two
		// directions, 6144 and 6146.
		if (dich.esisteCampo(quadro, riga,"182", negazione ) && 
				!dich.esisteCampo(quadro, riga,"181",negazione)) 
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6144",
					quadro+riga+"182"+negazione,S(quadro+riga+"182"+negazione),"","",cfDip);

		if (!dich.esisteCampo(quadro, riga,"182", negazione ) && 
				dich.esisteCampo(quadro, riga,"181",negazione)) 
		rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6146",
				quadro+riga+"182"+negazione,S(quadro+riga+"182"+negazione),"","",cfDip);
				
		
		// The inner if has no braces and belongs to this test. Codes 182 and 162 are compared only
		// when both exist.
		if (dich.esisteCampo(quadro, riga,"182", negazione ) && 
				dich.esisteCampo(quadro, riga,"162",negazione))
		if (!S(quadro+riga+"182"+negazione).equals(S(quadro+riga+"162"+negazione))) 
			rc=Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante,"6513",
				quadro+riga+"182"+negazione,S(quadro+riga+"182"+negazione),"","",cfDip);

		if (dich.esisteCampo(quadro, riga,"183", negazione ) && isDataNoMin2009)
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6140",
				quadro+riga+"183"+negazione,S(quadro+riga+"183"+negazione),"","",cfDip);
		
		// A year above 2008 is rejected whether or not 184 is flagged as present.
		if (L(quadro+riga+"184"+negazione)>2008)
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6141",
				quadro+riga+"184"+negazione,S(quadro+riga+"184"+negazione),"","",cfDip);
		
		if (dich.esisteCampo(quadro, riga,"184", negazione ) && 
				!dich.esisteCampo(quadro, riga,"183",negazione)) 
			rc=Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante,"6142",
				quadro+riga+"184"+negazione,S(quadro+riga+"184"+negazione),"","",cfDip);

		// The same pairing rule applies to 186/187, and to 190/191 below.
		if (dich.esisteCampo(quadro, riga,"187", negazione ) && 
				!dich.esisteCampo(quadro, riga,"186",negazione)) 
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6144",
				quadro+riga+"187"+negazione,S(quadro+riga+"187"+negazione),"","",cfDip);
		
		if (!dich.esisteCampo(quadro, riga,"187", negazione ) && 
				dich.esisteCampo(quadro, riga,"186",negazione)) 
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6146",
				quadro+riga+"187"+negazione,S(quadro+riga+"187"+negazione),"","",cfDip);

		// The match between 187 and 169 is not enforced when isTitoloGHL is set.
		if (dich.esisteCampo(quadro, riga,"187", negazione ) && 
				dich.esisteCampo(quadro, riga,"169",negazione)&& !isTitoloGHL)
			if (!S(quadro+riga+"187"+negazione).equals(S(quadro+riga+"169"+negazione))) 
				rc=Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante,"6514",
						quadro+riga+"187"+negazione,S(quadro+riga+"187"+negazione),"","",cfDip);
		

		// Only the values D, E and F in 187 raise 6515, and only when 180 is present.
		if (dich.esisteCampo(quadro, riga,"187", negazione ) && 
			dich.esisteCampo(quadro, riga,"180",negazione)) 
			if (S(quadro+riga+"187"+negazione).equals("D")  || S(quadro+riga+"187"+negazione).equals("E")  ||
				S(quadro+riga+"187"+negazione).equals("F") )
				rc=Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante,"6515",
					quadro+riga+"187"+negazione,S(quadro+riga+"187"+negazione),"","",cfDip);

		if (dich.esisteCampo(quadro, riga,"188", negazione ) && isDataNoMin2009)
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6140",
				quadro+riga+"188"+negazione,S(quadro+riga+"188"+negazione),"","",cfDip);
			
			// Despite its indentation, this check is not under the 188 test and runs for every
			// row.
			if (L(quadro+riga+"189"+negazione)>2008)
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6141",
						quadro+riga+"189"+negazione,S(quadro+riga+"189"+negazione),"","",cfDip);
			
			if (dich.esisteCampo(quadro, riga,"189", negazione ) && 
					!dich.esisteCampo(quadro, riga,"188",negazione)) 
				rc=Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante,"6142",
						quadro+riga+"189"+negazione,S(quadro+riga+"189"+negazione),"","",cfDip);
	
	if (dich.esisteCampo(quadro, riga,"191", negazione ) && 
			!dich.esisteCampo(quadro, riga,"190",negazione)) 
		rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6144",
				quadro+riga+"191"+negazione,S(quadro+riga+"191"+negazione),"","",cfDip);
		
		if (!dich.esisteCampo(quadro, riga,"191", negazione ) && 
				dich.esisteCampo(quadro, riga,"190",negazione)) 
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6146",
				quadro+riga+"191"+negazione,S(quadro+riga+"191"+negazione),"","",cfDip);
			
			if (dich.esisteCampo(quadro, riga,"191", negazione ) && 
					dich.esisteCampo(quadro, riga,"173",negazione))
			if (!S(quadro+riga+"191"+negazione).equals(S(quadro+riga+"173"+negazione))) 
				rc=Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante,"6516",
						quadro+riga+"191"+negazione,S(quadro+riga+"173"+negazione),"","",cfDip);
	
		if (dich.esisteCampo(quadro, riga,"192", negazione ) && isDataNoMin2009)
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6140",
				quadro+riga+"192"+negazione,S(quadro+riga+"192"+negazione),"","",cfDip);

		if (dich.esisteCampo(quadro, riga,"193", negazione )){
			if (S(quadro+riga+"193"+negazione).equals(codFiscDichiarante))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6001",
					quadro+riga+"193"+negazione,S(quadro+riga+"174"+negazione),"","",cfDip);
			// 193 needs at least one of 186/188/190/192, and must not coexist with 181 or 183.
			if ((!dich.esisteCampo(quadro, riga,"186", negazione ) && !dich.esisteCampo(quadro, riga,"188", negazione ) && 
				 !dich.esisteCampo(quadro, riga,"190", negazione ) && !dich.esisteCampo(quadro, riga,"192", negazione )) ||
				dich.esisteCampo(quadro, riga,"181",negazione) || dich.esisteCampo(quadro, riga,"183",negazione))	
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6380",
						quadro+riga+"193"+negazione,S(quadro+riga+"193"+negazione),"","",cfDip);
		}
		
		
		return rc;
	}

}
