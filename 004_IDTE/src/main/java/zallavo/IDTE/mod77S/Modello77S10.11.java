package zallavo.IDTE.mod77S;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.mod770.Modello77010;

public class Modello77S10 extends Modello77010 {

	private String cfDip = "";
	
	boolean isTitoloGHL = false;
	boolean isPrestazioni1_1_2001_al_31_12_2006 = false;
	boolean isPrestazioni31_12_2000 = false;
	boolean isPrestazioni1_1_2007 = false;
	private String dataFine="";


	/**
	 * Each check feeds the running rc into Diagnostici.DIA and keeps the result. No check returns
	 * early, so every diagnostic is evaluated.
	 */
	private int liquidaDBTfrPrestDal1_1_2007(String quadro, String riga, String modulo) {
		int rc = 0;

		if (!dich.esisteCampo(quadro, riga, "C10", modulo) && !dich.esisteCampo(quadro, riga, "D10", modulo)) 
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348", quadro + riga + "C10" + modulo, "", "", "", cfDip);
			
		if (!dich.esisteCampo(quadro, riga, "211", modulo)) {
			// A missing 211 needs confirmation only outside the two earlier prestazioni periods.
			if (!isPrestazioni31_12_2000 && !isPrestazioni1_1_2001_al_31_12_2006)
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6348", quadro + riga + "211" + modulo, S(quadro + riga + "211" + modulo), "", "", cfDip);

			// In the 2001-2006 period, a missing 211 is still queried when 213 is present without
			// 209.
			if (isPrestazioni1_1_2001_al_31_12_2006 && 
				(!dich.esisteCampo(quadro + riga + "209" + modulo) && dich.esisteCampo(quadro + riga + "213" + modulo)))
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6348", quadro + riga + "211" + modulo, S(quadro + riga + "211" + modulo), "", "", cfDip);
			}

		// Fields 211 and 212 must appear together. 6144 and 6146 tell which of the two is missing.
		if (dich.esisteCampo(quadro, riga, "212", modulo) && !dich.esisteCampo(quadro, riga, "211", modulo)) 
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6144", quadro + riga + "212" + modulo, S(quadro + riga + "212" + modulo), "", "", cfDip);

		if (!dich.esisteCampo(quadro, riga, "212", modulo) && dich.esisteCampo(quadro, riga, "211", modulo)) 
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6146", quadro + riga + "212" + modulo, S(quadro + riga + "212" + modulo), "", "", cfDip);

		if (dich.esisteCampo(quadro, riga, "213", modulo) && dich.esisteCampo(quadro, riga, "209", modulo)) 
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6388", quadro + riga + "213" + modulo, S(quadro + riga + "213" + modulo), "", "", cfDip);

		return rc;
	}

	
	private int liquidaDBTfrRiepilogativi(String quadro, String riga, String modulo) {
		int rc = 0;

		if (dich.esisteCampo(quadro, riga, "219", modulo) && isTitoloGHL) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6042", quadro + riga + "219" + modulo, S(quadro + riga + "219" + modulo), "", "", cfDip);
		}


		// Unless 194 is 1, A21 and A22 must not both be filled.
		if (dich.esisteCampo(quadro + riga + "194" + modulo) && L(quadro + riga + "194" + modulo) != 1) {
			if (dich.esisteCampo(quadro + riga + "A21" + modulo) && dich.esisteCampo(quadro + riga + "A22" + modulo)) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6390", quadro + riga + "A21" + modulo, "", "", "", cfDip);
			}
		}

		// Each B field requires its matching A field. B22 is checked the same way below.
		if (dich.esisteCampo(quadro + riga + "B21" + modulo) && !dich.esisteCampo(quadro + riga + "A21" + modulo)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6391", quadro + riga + "B21" + modulo, S(quadro + riga + "B21" + modulo), "", "",
					cfDip);
		}

		if (dich.esisteCampo(quadro + riga + "B22" + modulo) && !dich.esisteCampo(quadro + riga + "A22" + modulo)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6391", quadro + riga + "B22" + modulo, S(quadro + riga + "B22" + modulo), "", "",
					cfDip);
		}


		if (dich.esisteCampo(quadro + riga + "223" + modulo) && !isPrestazioni1_1_2007) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6392", quadro + riga + "223" + modulo, S(quadro + riga + "223" + modulo), "", "",
					cfDip);
		}


		if (dich.esisteCampo(quadro, riga, "224", modulo) && isTitoloGHL) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6042", quadro + riga + "224" + modulo, S(quadro + riga + "224" + modulo), "", "",
					cfDip);
		}


		if (dich.esisteCampo(quadro + riga + "225" + modulo)) {
			double comodoA = 0;
			// The sum is clamped at zero after subtracting 224. Example: a sum of 1000 with
			// 224=200 gives 800, so 225 may reach 808 but 809 is flagged.
			comodoA = Math.max(0, (D(quadro + riga + "147" + modulo) + D(quadro + riga + "149" + modulo) + D(quadro + riga + "151" + modulo) +
				 					  D(quadro + riga + "153" + modulo) + D(quadro + riga + "161" + modulo) + D(quadro + riga + "163" + modulo) +
				                      D(quadro + riga + "168" + modulo) + D(quadro + riga + "170" + modulo) + D(quadro + riga + "172" + modulo) +
				                      D(quadro + riga + "174" + modulo) + D(quadro + riga + "181" + modulo) + D(quadro + riga + "183" + modulo) + 
				                 	  D(quadro + riga + "186" + modulo) + D(quadro + riga + "188" + modulo) + D(quadro + riga + "190" + modulo) +
				                      D(quadro + riga + "192" + modulo) + D(quadro + riga + "196" + modulo) + D(quadro + riga + "198" + modulo) +
				                      D(quadro + riga + "204" + modulo) + D(quadro + riga + "206" + modulo) + D(quadro + riga + "211" + modulo) -
				                      D(quadro + riga + "224" + modulo)));

			// il campo 225 non deve superare la somma calcolata oltre una tolleranza di 8
			if (L(quadro + riga + "225" + modulo) > comodoA + 8) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6369", quadro + riga + "225" + modulo, S(quadro + riga + "225" + modulo), comodoA,
						"", cfDip);
			}
		}


		if (!dich.esisteCampo(quadro, riga, "201", modulo)) {
			if (I(quadro + riga + "194" + modulo) != 1) { 
				// appo is field 225 net of 211. Field 211 is weighted by rate 223, and the rest by
				// rate A21 or A22. Example: 225=10000, 211=2000, A21=23, 223=11 gives
				// floor(1840+220)=2060, so 226 must lie within 1 of 2060.
				double appo = D(quadro + riga + "225" + modulo) - D(quadro + riga + "211" + modulo);
				double oper1 = Math.floor((appo * D(quadro + riga + "A21" + modulo) / 100.0) + 
						   					(D(quadro + riga + "211" + modulo) * (D(quadro + riga + "223" + modulo) / 100.0)));
				double oper2 = Math.floor((appo * D(quadro + riga + "A22" + modulo) / 100.0) + 
									   		 (D(quadro + riga + "211" + modulo) * (D(quadro + riga + "223" + modulo) / 100.0)));
				// The 226 check runs only when 225 is not below 211. A21 takes precedence: A22 is
				// used only when A21 is absent.
				if (appo >= 0) {
					if (dich.esisteCampo(quadro + riga + "A21" + modulo)) {
						if (Math.abs(D(quadro + riga + "226" + modulo) - oper1) > 1)  {
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", quadro + riga + "226" + modulo, S(quadro + riga + "226" + modulo), oper1, "", cfDip);
						}					
					} else {
						if (dich.esisteCampo(quadro + riga + "A22" + modulo)) {
							if (Math.abs(D(quadro + riga + "226" + modulo) - oper2) > 1) {
								rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", quadro + riga + "226" + modulo, S(quadro + riga + "226" + modulo), oper2, "", cfDip);
							}
						}
					}
				}
			}
		}


		// Field 227 is accepted only when 181 or 183 is present and 182 is not "A".
		if ((!dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "181", "183" }, modulo) || S(quadro + riga + "182" + modulo).equals("A")) &&
		     dich.esisteCampo(quadro + riga + "227" + modulo)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6085", quadro + riga + "227" + modulo, S(quadro + riga + "227" + modulo), "", "",
					cfDip);
		}


		// Any mismatch between 228 and 126 is reported for confirmation, including zero against
		// nonzero.
		if (L(quadro + riga + "228" + modulo) != L(quadro + riga + "126" + modulo)) {
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6482", quadro + riga + "228" + modulo, L(quadro + riga + "228" + modulo),
					 L(quadro + riga + "126" + modulo), "", cfDip);
		}


		if (L(quadro + riga + "230" + modulo) > L(quadro + riga + "229" + modulo)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6091", quadro + riga + "230" + modulo, S(quadro + riga + "230" + modulo), "", "",
					cfDip);
		}

		// riga must be numeric, or Integer.parseInt throws NumberFormatException and none of the
		// checks below run.
		int rigaInt = Integer.parseInt(riga);
		// The row is passed as both bounds, so only BE or BF annotations on this row count.
		boolean isBEoBF = isAnnotazionePresente("BE", rigaInt, rigaInt, modulo) ||
						  isAnnotazionePresente("BF", rigaInt, rigaInt, modulo);

		// The 229 and 231 checks apply only when neither 236 nor 237 is filled.
		if (!dich.esisteCampo(quadro + riga + "236" + modulo) && !dich.esisteCampo(quadro + riga + "237" + modulo)) {
			if (!dich.esisteCampo(quadro + riga + "125" + modulo) && !isBEoBF) {
				if (dich.esisteCampo(quadro + riga + "229" + modulo)) {
					rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6483", quadro + riga + "229" + modulo, S(quadro + riga + "229" + modulo), "", "",
							cfDip);
				}
			}
			
			if (!dich.esisteCampo(quadro + riga + "124" + modulo)) {
				if (dich.esisteCampo(quadro + riga + "231" + modulo)) {
					rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6088", quadro + riga + "231" + modulo, S(quadro + riga + "231" + modulo), "", "",
							cfDip);
				}
			}
		}

		if (L(quadro + riga + "232" + modulo) > L(quadro + riga + "231" + modulo)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6092", quadro + riga + "232" + modulo, S(quadro + riga + "232" + modulo), "", "",
					cfDip);
		}

		// Any 233 without a BE or BF annotation on the row is incoherent, whatever its amount.
		if (dich.esisteCampo(quadro + riga + "233" + modulo)) {
			if (!isBEoBF)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6099", quadro + riga + "233" + modulo, S(quadro + riga + "233" + modulo), "", "",
						cfDip);
		}

		// diff is 229+231-226, clamped at zero. Field 233 may exceed it by 1. Example: 229=500,
		// 231=300, 226=600 gives diff 200, so 233=202 is flagged.
		long diff = Math.max(0, L(quadro + riga + "229" + modulo) + L(quadro + riga + "231" + modulo) - L(quadro + riga + "226" + modulo));

		long campo233 = L(quadro + riga + "233" + modulo);
		if (campo233 > diff + 1) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6084", quadro + riga + "233" + modulo, campo233, diff, "", cfDip);
		}

		String data2001 = "01012001";
		// Field 234 is rejected when dataFine is on or before data2001.
		if (dich.esisteCampo(quadro + riga + "234" + modulo))
			if (Util.isData1minoreUgualeData2(dataFine, data2001)) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6076", quadro + riga + "234" + modulo, S(quadro + riga + "234" + modulo), "", "", cfDip);
			}

	
		return rc;
	}

}
