package zallavo.IDTE.mod7302010;

import zallavo.IDTE.generale2010.ComuniProvincia;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Liquidatore;
import zallavo.IDTE.mod730.Modello73010;

public class RecordM extends Liquidatore 
{
	public RecordM(ContenutoDocumento doc)
	{
		super(doc);
	}
	
	/**
	 * Every branch below depends only on B162 and B13, so the same document always yields the same
	 * set of diagnostics. Because no check returns early here, one FM column can collect more than
	 * one diagnostic.
	 */
	protected void liquidaComponente()
	{
		Modello73010.ContenutoRecordM documento = (Modello73010.ContenutoRecordM) doc;
		
		// Column 2 must repeat B2 as text; an absent FM field counts as the empty string.
		verificaRiportoAN(2,"B2");
		
		// Columns 7 and 8 must equal B13 and B14 as non-negative numbers.
		verificaRiportoNP(7,"B13");
		verificaRiportoNP(8,"B14");
		
		// Only B162 equal to 2 allows columns 9–28; for any other value every one of those columns
		// must be empty.
		if (I("B162")==2)
		{
			verificaRiportoNP(9,"B164");
			verificaRiportoAN(10,"B165");
			verificaCampoNU(11);
			verificaCampoObbligatorioAN(12);
			verificaCampoObbligatorioAN(13);
			// The cadastral lookup runs only when the field is present, so a missing column 14
			// yields diagnostic 1016 alone and not a second 1017.
			if (verificaCampoObbligatorioAN(14)) verificaCodiceCatastale(14);
			verificaCampoNP(15);
			verificaCampoObbligatorioAN(16);
			verificaCampoNP(22);
			// Column 24 is optional; it is checked against the cadastral table only when it is
			// filled.
			if (documento.esisteCampoAN(creaCodiceCampoFM(24))) verificaCodiceCatastale(24);
		}
		else
		{
			verificaCampoObbligatorioVuotoNU(9);
			verificaCampoObbligatorioVuotoAN(10);
			verificaCampoObbligatorioVuotoNU(11);
			verificaCampoObbligatorioVuotoAN(12);
			verificaCampoObbligatorioVuotoAN(13);
			verificaCampoObbligatorioVuotoAN(14);
			verificaCampoObbligatorioVuotoNU(15);
			verificaCampoObbligatorioVuotoAN(16);
			verificaCampoObbligatorioVuotoAN(17);
			verificaCampoObbligatorioVuotoAN(18);
			verificaCampoObbligatorioVuotoAN(19);
			verificaCampoObbligatorioVuotoAN(20);			
			verificaCampoObbligatorioVuotoAN(21);
			verificaCampoObbligatorioVuotoNU(22);
			verificaCampoObbligatorioVuotoAN(23);
			verificaCampoObbligatorioVuotoAN(24);
			verificaCampoObbligatorioVuotoAN(25);
			verificaCampoObbligatorioVuotoAN(26);
			verificaCampoObbligatorioVuotoAN(27);
			verificaCampoObbligatorioVuotoAN(28);
		}
		
		if (I("B162")==3)
		{
			verificaCampoObbligatorioAN(29);
			verificaCampoObbligatorioAN(30);
			verificaCampoObbligatorioAN(31);
			verificaCampoObbligatorioAN(32);
			verificaCampoObbligatorioAN(33);
			if (verificaCampoObbligatorioAN(34)) verificaCodiceCatastale(34);
			verificaCampoNP(35);
			verificaCampoObbligatorioAN(36);
			// These run after the presence checks, so a missing column 29 with B170 set to "X"
			// reports 1016 and then 1017, comparing "" with "X".
			verificaRiportoAN(29,"B170");
			verificaRiportoAN(30,"B171");
			verificaRiportoAN(31,"B172");
		}
		else
		{
			verificaCampoObbligatorioVuotoAN(29);
			verificaCampoObbligatorioVuotoAN(30);
			verificaCampoObbligatorioVuotoAN(31);
			verificaCampoObbligatorioVuotoAN(32);
			verificaCampoObbligatorioVuotoAN(33);
			verificaCampoObbligatorioVuotoAN(34);
			verificaCampoObbligatorioVuotoNU(35);
			verificaCampoObbligatorioVuotoAN(36);
			verificaCampoObbligatorioVuotoAN(37);
			verificaCampoObbligatorioVuotoAN(38);
			verificaCampoObbligatorioVuotoAN(39);
		}
			
		if (I("B162")==4)
		{
			verificaCampoObbligatorioAN(40);
			verificaCampoObbligatorioAN(41);
			verificaCampoObbligatorioAN(42);
			verificaCampoObbligatorioAN(43);
			if (verificaCampoObbligatorioAN(44)) verificaCodiceCatastale(44);
			verificaCampoNP(45);
			verificaCampoObbligatorioAN(46);
			verificaCampoObbligatorioAN(50);
			verificaCampoObbligatorioAN(51);
			verificaCampoObbligatorioAN(52);
			verificaRiportoAN(40,"B177");
			verificaRiportoAN(41,"B178");
			verificaRiportoAN(50,"B179");
			verificaRiportoAN(51,"B180");
			verificaRiportoAN(52,"B181");
		}
		else
		{
			verificaCampoObbligatorioVuotoAN(40);
			verificaCampoObbligatorioVuotoAN(41);
			verificaCampoObbligatorioVuotoAN(42);
			verificaCampoObbligatorioVuotoAN(43);
			verificaCampoObbligatorioVuotoAN(44);
			verificaCampoObbligatorioVuotoNU(45);
			verificaCampoObbligatorioVuotoAN(46);
			verificaCampoObbligatorioVuotoAN(47);
			verificaCampoObbligatorioVuotoAN(48);
			verificaCampoObbligatorioVuotoAN(49);
			verificaCampoObbligatorioVuotoAN(50);
			verificaCampoObbligatorioVuotoAN(51);
			verificaCampoObbligatorioVuotoAN(52);
		}
		
		// Columns 53 onward are copied from B fields for every value of B162.
		verificaRiportoAN(53,"B59");
		verificaRiportoAN(54,"B73");
		// After its copy check, column 54, when present, must also be exactly three digits.
		if (documento.esisteCampoAN(creaCodiceCampoFM(54))) verificaCodiceSedeSostituto(54);
		verificaRiportoAN(55,"B60");
		verificaRiportoAN(56,"B61");
		verificaRiportoAN(57,"B62");
		if (documento.esisteCampoAN(creaCodiceCampoFM(60))) verificaCodiceCatastale(60);
		verificaCampoNP(61);
		verificaRiportoAN(66,"B18");
		verificaRiportoAN(67,"B19");
		verificaRiportoAN(68,"B20");
		verificaRiportoNP(69,"B21");
		verificaRiportoAN(70,"B22");
		verificaRiportoAN(71,"B23");
		
		// The raw B13 value is not trimmed, so only the exact string "1" selects the second
		// branch.
		boolean isIntegrativaTipo1 = S("B13").equals("1");
		
		if (!isIntegrativaTipo1)
		{		
			// Each pair of PL amounts is copied into two columns, and a third column must hold
			// their sum.
			verificaRiportoNP(72,"PL09100600000001");
			verificaRiportoNP(73,"PL11100600000001");
			verificaCampoCalcolato(72,73,74);
			verificaRiportoNP(75,"PL09100400000001");
			verificaRiportoNP(76,"PL11100400000001");
			verificaCampoCalcolato(75,76,77);
			// Columns 78 and 80 hold region codes whose amounts sit in the next columns, 79 and
			// 81; column 82 must be 79 plus 81.
			verificaCodiceRegioneAddizionale(78,'D');
			verificaRiportoNP(79,"PL09200600000001");
			verificaCodiceRegioneAddizionale(80,'C');
			verificaRiportoNP(81,"PL11200600000001");
			verificaCampoCalcolato(79,81,82);
			verificaCodiceRegioneAddizionale(83,'D');
			verificaRiportoNP(84,"PL09200400000001");
			verificaCodiceRegioneAddizionale(85,'C');
			verificaRiportoNP(86,"PL11200400000001");	
			verificaCampoCalcolato(84,86,87);
			verificaCodiceComuneAddizionale(88,"B30");
			verificaRiportoNP(89,"PL09300600000001");
			verificaCodiceComuneAddizionale(90,"B96");
			verificaRiportoNP(91,"PL11300600000001");
			verificaCampoCalcolato(89,91,92);
			verificaCodiceComuneAddizionale(93,"B30");
			verificaRiportoNP(94,"PL09300400000001");
			verificaCodiceComuneAddizionale(95,"B96");
			verificaRiportoNP(96,"PL11300400000001");	
			verificaCampoCalcolato(94,96,97);
			verificaRiportoNP(98,"PL09400600000001");
			verificaRiportoNP(99,"PL11400600000001");
			verificaCampoCalcolato(98,99,100);
			verificaRiportoNP(101,"PL09500600000001");
			verificaRiportoNP(102,"PL11500600000001");
			verificaCampoCalcolato(101,102,103);		
			verificaRiportoNP(104,"PL09600600000001");
			verificaRiportoNP(105,"PL11600600000001");
			verificaCampoCalcolato(104,105,106);
			// B37 is used when it exists; otherwise the comparison falls back to B30. B103 and B96
			// work the same way on the next call.
			verificaCodiceComuneAddizionale(107,doc.esisteCampo("B37")?"B37":"B30");
			verificaRiportoNP(108,"PL09700600000001");
			verificaCodiceComuneAddizionale(109,doc.esisteCampo("B103")?"B103":"B96");
			verificaRiportoNP(110,"PL11700600000001");
			verificaCampoCalcolato(108,110,111);
			verificaRiportoNP(112,"PL09800600000001");
			verificaRiportoNP(113,"PL11800600000001");
			verificaCampoCalcolato(112,113,114);
			verificaRiportoNP(115,"PL15200100000001");
			verificaRiportoNP(116,"PL15100100000001");
			verificaRiportoNP(117,"PL15100000000001");
		}
		else
		{
			// In this branch the amounts are not tied to PL fields. They only need to be
			// non-negative numbers whose sums agree.
			verificaCampoNP(118);
			verificaCampoNP(119);
			verificaCampoCalcolato(118,119,120);
			verificaCodiceRegioneAddizionale(121,'D');
			verificaCampoNP(122);
			verificaCodiceRegioneAddizionale(123,'C');
			verificaCampoNP(124);
			verificaCampoCalcolato(122,124,125);
			verificaCodiceComuneAddizionale(126,"B30");
			verificaCampoNP(127);
			verificaCodiceComuneAddizionale(128,"B96");
			verificaCampoNP(129);
			verificaCampoCalcolato(127,129,130);
			verificaCampoNP(131);
			verificaCampoNP(132);
			verificaCampoCalcolato(131,132,133);
			verificaCampoNP(134);
			verificaCampoNP(135);
			verificaCampoCalcolato(134,135,136);
		}
	}

	
	/**
	 * Compares trimmed text. The declared value is read only when esisteCampoAN finds the field,
	 * so an absent field compares as "". A mismatch reports 1017 with both strings.
	 */
	private void verificaRiportoAN(int colM,String codiceCalcolato)
	{
		String codiceM = creaCodiceCampoFM(colM);
		String sCalcolato = S(codiceCalcolato).trim();
		String sDichiarato = "";
		if (((Modello73010.ContenutoRecordM) doc).esisteCampoAN(codiceM)) sDichiarato = S(codiceM).trim();
		if (!sDichiarato.equals(sCalcolato)) DIA(16,"1017",codiceM,sDichiarato,sCalcolato);
	}
	
	private void verificaRiportoNU(int colM,String codiceCalcolato)
	{
		verificaRiportoNU(colM,L(codiceCalcolato));
	}
	
	/**
	 * A declared value that fails the numeric test gets 1011 from verificaCampoNU and is treated
	 * as 0. For example, "abc" against a computed 0 gives 1011 but no 1017.
	 */
	private void verificaRiportoNU(int colM,long lCalcolato)
	{
		String codiceM = creaCodiceCampoFM(colM);
		String sDichiarato = S(codiceM).trim();
		long lDichiarato = 0L;
		if (verificaCampoNU(colM)) lDichiarato = L(codiceM);
		if (lCalcolato!=lDichiarato) DIA(16,"1017",codiceM,sDichiarato,lCalcolato);
	}
	
	private void verificaRiportoNP(int colM,String codiceCalcolato)
	{
		verificaRiportoNP(colM,L(codiceCalcolato));
	}
	
	/**
	 * Like verificaRiportoNU, but a negative declared value also gets 1078 and is then compared as
	 * 0.
	 */
	private void verificaRiportoNP(int colM,long lCalcolato)
	{
		String codiceM = creaCodiceCampoFM(colM);
		String sDichiarato = S(codiceM).trim();
		long lDichiarato = 0L;
		if (verificaCampoNP(colM)) lDichiarato = L(codiceM);
		if (lCalcolato!=lDichiarato) DIA(16,"1017",codiceM,sDichiarato,lCalcolato);
	}
	
	/**
	 * Returns true only when Util.isNumericoAssoluto accepts the trimmed text; callers use the
	 * result to decide whether to parse the value.
	 */
	private boolean verificaCampoNU(int colM)
	{
		String codiceM = creaCodiceCampoFM(colM);
		String sDichiarato = S(codiceM).trim();
		if (!Util.isNumericoAssoluto(sDichiarato))
		{
			DIA(16,"1011",codiceM,sDichiarato);
			return false;
		}
		else return true;
	}

	/**
	 * Parsing happens only after verificaCampoNU has accepted the text. A negative value gets 1078
	 * and returns false.
	 */
	private boolean verificaCampoNP(int colM)
	{
		String codiceM = creaCodiceCampoFM(colM);
		if (verificaCampoNU(colM))
		{
			String sDichiarato = S(codiceM).trim();
			if (Long.parseLong(sDichiarato)<0L)
			{
				DIA(16,"1078",codiceM,sDichiarato);
				return false;
			}
			else return true;
		}
		else return false;
	}
	
	/**
	 * The boolean result lets callers run follow-up checks, such as the cadastral lookup, only on
	 * fields that are present.
	 */
	private boolean verificaCampoObbligatorioAN(int colM)
	{
		String codiceM = creaCodiceCampoFM(colM);
		if (!((Modello73010.ContenutoRecordM) doc).esisteCampoAN(codiceM))
		{
			DIA(Costanti.BLOCCANTE_NO_BP,"1016",codiceM,"");
			return false;
		}
		else return true;
	}
	
	private boolean verificaCampoObbligatorioVuotoAN(int colM)
	{
	  String codiceM = creaCodiceCampoFM(colM);
	  if (((Modello73010.ContenutoRecordM) doc).esisteCampoAN(codiceM))
	  {
		  DIA(Costanti.BLOCCANTE_NO_BP,"1012",codiceM,"");
		  return false;
	  }
	  else return true;
	}
	
	/**
	 * The numeric form tests the trimmed text with Util.isNonValorizzato instead of checking that
	 * the AN field exists.
	 */
	private boolean verificaCampoObbligatorioVuotoNU(int colM)
	{
	  String codiceM = creaCodiceCampoFM(colM);
	  String sDichiarato = S(codiceM).trim();
	  if (!Util.isNonValorizzato(sDichiarato))
	  {
		  DIA(Costanti.BLOCCANTE_NO_BP,"1012",codiceM,"");
		  return false;
	  }
	  else return true;
	}
	
	private void verificaCodiceCatastale(int colM)
	{
		String codiceM = creaCodiceCampoFM(colM);
		String sDichiarato = S(codiceM).trim();
		if (!ComuniProvincia.esisteCodCat(sDichiarato)) DIA(16,"1017",codiceM,sDichiarato);
	}
	
	/**
	 * Needs exactly three characters, each a digit. "12" fails the length test, and "1A3" fails at
	 * index 1; both report 1017 once and return.
	 */
	private void verificaCodiceSedeSostituto(int colM)
	{
		String codiceM = creaCodiceCampoFM(colM);
		String sDichiarato = S(codiceM).trim();
		if (sDichiarato.length()!=3)
		{
			DIA(16,"1017",codiceM,sDichiarato);
			return;
		}
		for (int i = 0;i < 3;i++)
		{
			if (!Character.isDigit(sDichiarato.charAt(i)))
			{
				DIA(16,"1017",codiceM,sDichiarato);
				return;
			}
		}
	}

	/**
	 * colM holds the region code and colM+1 its amount. An amount without a code reports 1016 and
	 * skips the value check. A present code must equal the region that getRegDaProv finds for the
	 * residence province; an empty result counts as 0.
	 */
	private void verificaCodiceRegioneAddizionale(int colM,char soggetto)
	{
		String codiceAddizionale = creaCodiceCampoFM(colM);
		String codiceImporto = creaCodiceCampoFM(colM+1);
		boolean addizionalePresente = ((Modello73010.ContenutoRecordM) doc).esisteCampoNU(codiceAddizionale);
		if (((Modello73010.ContenutoRecordM) doc).esisteCampoNU(codiceImporto) && !addizionalePresente)
		{
			DIA(Costanti.BLOCCANTE_NO_BP,"1016",codiceAddizionale,"");
			return;
		}
		if (addizionalePresente)
		{
			String sDichiarato = S(codiceAddizionale).trim();
			long lDichiarato = 0L;
			if (verificaCampoNP(colM)) lDichiarato = L(codiceAddizionale);
			// With soggetto 'D' the province comes from B33, otherwise from B99. If that field is
			// blank, B29 or B95 is used instead.
			String provRes = soggetto=='D'?S("B33").trim():S("B99").trim();
			if (provRes.length()==0) provRes = soggetto=='D'?S("B29").trim():S("B95").trim();
			String codRegioneCalc = ComuniProvincia.getRegDaProv(provRes);
			long lCalcolato = codRegioneCalc.length() == 0 ? 0L : Long.parseLong(codRegioneCalc);
			if (lDichiarato!=lCalcolato) DIA(16,"1017",codiceAddizionale,sDichiarato,lCalcolato);
		}
	}
		
	/**
	 * Addends that fail the numeric test count as 0. For example, 120 and 30 give 150, so a
	 * declared 140 reports 1018 with 150. An invalid declared total is compared as 0.
	 */
	private void verificaCampoCalcolato(int col1,int col2,int colCampo)
	{
		String codiceM = creaCodiceCampoFM(colCampo);
		String sDichiarato = S(codiceM).trim();
		long lDichiarato = 0L;
		if (verificaCampoNP(colCampo)) lDichiarato = L(codiceM);
		long lCol1 = 0L;
		long lCol2 = 0L;
		String codice1 = creaCodiceCampoFM(col1);
		String codice2 = creaCodiceCampoFM(col2);
		if (Util.isNumericoAssoluto(S(codice1))) lCol1 = L(codice1);
		if (Util.isNumericoAssoluto(S(codice2))) lCol2 = L(codice2);		
		long lCalcolato = lCol1+lCol2;
		if (lDichiarato!=lCalcolato) DIA(16,"1018",codiceM,sDichiarato,lCalcolato);
	}
	
	/**
	 * Builds "FM001", then the column number formatted by Util.formNum at width 3, then
	 * "00000001". The column code is the only part of the field code that varies.
	 */
	private String creaCodiceCampoFM(int colM)
	{
		StringBuilder sb = new StringBuilder("FM001");
		sb.append(Util.formNum(3,colM));
		sb.append("00000001");
		return sb.toString();
	}
	
	/**
	 * Uses the same presence rule as the regional version. Once the code is present, it must match
	 * the given B field as text.
	 */
	private void verificaCodiceComuneAddizionale(int colM,String codiceCalcolato)
	{
		String codiceAddizionale = creaCodiceCampoFM(colM);
		String codiceImporto = creaCodiceCampoFM(colM+1);
		boolean addizionalePresente = ((Modello73010.ContenutoRecordM) doc).esisteCampoAN(codiceAddizionale);
		if (((Modello73010.ContenutoRecordM) doc).esisteCampoNU(codiceImporto) && !addizionalePresente)
		{
			DIA(Costanti.BLOCCANTE_NO_BP,"1016",codiceAddizionale,"");
			return;
		}
		if (addizionalePresente) verificaRiportoAN(colM,codiceCalcolato);
	}

}
