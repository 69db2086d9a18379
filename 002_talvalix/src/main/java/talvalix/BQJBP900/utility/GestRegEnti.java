/*
 * Maps a two-letter code to a pair of two-digit codes, a region code and an entity code, stored
 * together in one text value. The table is built on the first lookup and reused after that.
 * getRegione returns the part before the semicolon and getEnte the part after it. A code missing
 * from the table gives an empty string from both methods.
 */
package talvalix.BQJBP900.utility;

import java.util.Hashtable;

/*****************************************************************************************
 *		SIATEL					F24 Ordinario									*
 *****************************************************************************************
 * F24Prog/src/talvalix/BQJBP900/utility/GestRegEnti.java
 *
 * Classe di gestione degli Enti degli Istituti sulla base della Provincia.
 *
 *
 ****************************************************************************************/
public class GestRegEnti
{
	
	/**
	 * Every value has the fixed form "RR;EE", and the substring positions in getEnte and
	 * getRegione depend on that shape.
	 */
	protected static Hashtable province = null;
	
	public static String getEnte( String siglaProvincia )
	{
		// Keys match case-sensitively, so "mi" is not found, while "MI" gives "10;99" and getEnte
		// returns "99". A null code makes Hashtable.get throw NullPointerException.
		String RegEnte = (String)getProvince().get( siglaProvincia );
		if( RegEnte != null )
			return RegEnte.substring(3, 5);
		else 
      return "";
	}
	
	private static Hashtable getProvince( )
	{
		// Filled on the first call; later calls return the same table.
		if( province == null ) {
			province = new Hashtable();
			
			// Most entries pair their region code with entity 99; for example, "AQ" gives region
			// 01 and entity 99.
			province.put("AQ","01;99");
			province.put("CH","01;99");
			province.put("PE","01;99");
			province.put("TE","01;99");
			province.put("MT","02;99");
			province.put("PZ","02;99");
			// Here both fields are equal, so getRegione and getEnte both return "03"; the same
			// holds for the 07, 18 and 20 entries.
			province.put("BZ","03;03");	// SPECIALE
			province.put("CS","04;99");
			province.put("CZ","04;99");
			province.put("KR","04;99");
			province.put("RC","04;99");
			province.put("VV","04;99");
			province.put("AV","05;99");
			province.put("BN","05;99");
			province.put("CE","05;99");
			province.put("NA","05;99");
			province.put("SA","05;99");
			province.put("BO","06;99");
			province.put("FC","06;99");
			province.put("FE","06;99");
			province.put("MO","06;99");
			province.put("PC","06;99");
			province.put("PR","06;99");
			province.put("RA","06;99");
			province.put("RE","06;99");
			province.put("RN","06;99");
			province.put("GO","07;07");
			province.put("PN","07;07");
			province.put("TS","07;07");
			province.put("UD","07;07");
			province.put("FR","08;99");
			province.put("LT","08;99");
			province.put("RI","08;99");
			province.put("RM","08;99");
			province.put("VT","08;99");
			province.put("GE","09;99");
			province.put("IM","09;99");
			province.put("SP","09;99");
			province.put("SV","09;99");
			province.put("BG","10;99");
			province.put("BS","10;99");
			province.put("CO","10;99");
			province.put("CR","10;99");
			province.put("LC","10;99");
			province.put("LO","10;99");
			province.put("MB","10;99");
			province.put("MI","10;99");
			province.put("MN","10;99");
			province.put("PV","10;99");
			province.put("SO","10;99");
			province.put("VA","10;99");
			province.put("AN","11;99");
			province.put("AP","11;99");
			province.put("FM","11;99");
			province.put("MC","11;99");
			province.put("PU","11;99");
			province.put("CB","12;99");
			province.put("IS","12;99");
			province.put("AL","13;99");
			province.put("AT","13;99");
			province.put("BI","13;99");
			province.put("CN","13;99");
			province.put("NO","13;99");
			province.put("TO","13;99");
			province.put("VC","13;99");
			province.put("VB","13;99");		
			province.put("BA","14;99");
			province.put("BR","14;99");
			province.put("BT","14;99");
			province.put("FG","14;99");
			province.put("LE","14;99");
			province.put("TA","14;99");
			province.put("CA","15;99");
			province.put("CI","15;99");
			province.put("NU","15;99");
			province.put("OG","15;99");
			province.put("OR","15;99");
			province.put("OT","15;99");
			province.put("SS","15;99");
			province.put("VS","15;99");			
			province.put("AG","16;99");
			province.put("CL","16;99");
			province.put("CT","16;99");
			province.put("EN","16;99");
			province.put("ME","16;99");
			province.put("PA","16;99");
			province.put("RG","16;99");
			province.put("SR","16;99");
			province.put("TP","16;99");
			province.put("AR","17;99");
			province.put("FI","17;99");
			province.put("GR","17;99");
			province.put("LI","17;99");
			province.put("LU","17;99");
			province.put("MS","17;99");
			province.put("PI","17;99");
			province.put("PO","17;99");
			province.put("PT","17;99");
			province.put("SI","17;99");
			province.put("TN","18;18");	
			province.put("PG","19;99");
			province.put("TR","19;99");
			province.put("AO","20;20");			// SPECIALE
			province.put("BL","21;99");
			province.put("PD","21;99");
			province.put("RO","21;99");
			province.put("TV","21;99");
			province.put("VE","21;99");
			province.put("VI","21;99");
			province.put("VR","21;99");
		}
		
		return province;
	}
	
	/**
	 * Returns characters 0 to 2 of the value; for example, "TO" maps to "13;99", which gives "13".
	 */
	public static String getRegione( String siglaProvincia )
	{
		String RegEnte = (String)getProvince().get( siglaProvincia );
		if( RegEnte != null )
			return RegEnte.substring(0, 2);
		else 
      return "";
	}
}
