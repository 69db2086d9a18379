/*
 * Builds the AN section from seven subsections, added in a fixed order, all sharing the document,
 * progr and tot. They cover presence boxes for the income quadri (B9), the VAT quadri, RW, VO and
 * AC, the studies/parameters flags taken from Inf, and the list of compiled quadri over positions
 * 108–156. Most of them also receive B23.
 */
package zallavo.IDTE.modUNICOSE2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.QuadriCompilati;
import zallavo.IDTE.liquidatori2010.Sezione;
import zallavo.IDTE.modUNICO2010.StudiParametri;
import zallavo.IDTE.modUNICO2010.TipoDichiarazione;
import zallavo.IDTE.modUNICO2010.TipoDichiarazioneIVA;
import zallavo.IDTE.modUNICO2010.TipoDichiarazioneVO;

public class CaselleQuadriCompilati extends Sezione {

	/**
	 * Delegates with progr and tot both 0.
	 */
	public CaselleQuadriCompilati(ContenutoDocumento doc) {
		this(doc,0,0);
	}
	
	public CaselleQuadriCompilati(ContenutoDocumento doc, int progr, int tot) {
		super(doc,"AN");
		String b23 = "B23";
		Sezione casellePresenzaQuadri= new TipoDichiarazione(doc,"AN",new String[]{"RA", "RB", "RC", "RD", "RE", "RF", "RG", "RH", "RI", "RK", "RL", "RM", "RN", 
				"RO", "RP", "RQ" ,"RS", "RT", "RU", "RX","RZ", "EC", "FC", "CE", "PN"}, progr,tot, "B9");
		Sezione casellePresenzaVIVA = new TipoDichiarazioneIVA(doc,"AN", new String[]{"VA", "VB", "VC", "VE", "VF", "VG", "VH", "VJ", "VL", "VT"}, progr,tot, "B11", "B13", "B20",b23,"B28","B157");
		Sezione casellePresenzaRW =  new TipoDichiarazione(doc,"AN",new String[]{"RW"}, progr,tot, "B12",b23);
		Sezione casellePresenzaVO = new TipoDichiarazioneVO(doc,"AN", new String[]{"VO"}, progr,tot,"B13",b23, "B11","B20");
		Sezione casellePresenzaAC = new TipoDichiarazione(doc,"AN",new String[]{"AC"}, progr,tot,"B14",b23);
		// Inf.studi and Inf.parametri are read when this is constructed, so they need to be set
		// beforehand.
		Sezione studi = new StudiParametri (doc,"AN", "B15","B16", Inf.studi, Inf.parametri,b23);
		// The order of names matters here. Repeated "ZZ" entries occupy slots between the real
		// quadri within the 108–156 range.
		Sezione quadriCompilati = new QuadriCompilati(doc, "AN",
				new String[]{"RA", "RB", "RC", "RD", "RE", "RF", "RG", "RH", "RI", "RK", "RL", "RM", "RN", 
						"RO", "RP", 
						"RQ" , "ZZ",
						"RS", "RT", "RU", "ZZ", "RX", "ZZ", "RZ", "ZZ", "ZZ", "CE", "ZZ", "EC", "FC",
						"ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ","PN"}, //quadri compilati
				108,156, progr, tot,b23);
		aggiungi(casellePresenzaQuadri);
		aggiungi(casellePresenzaVIVA);
		aggiungi(casellePresenzaRW);
		aggiungi(casellePresenzaVO);
		aggiungi(casellePresenzaAC);
		aggiungi(studi);
		aggiungi(quadriCompilati);
	}
}
