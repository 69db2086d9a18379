/*
 * Checks section RP and builds its row 47 totals. It loops over each module up to getNumMaxMod()
 * and over rows 1 to 46. It flags a row whose column 1 exists while column 2 is 0, and any column
 * 3 above 10000, while summing columns 2 and 3 across all modules and rows. The sums are stored in
 * RP047 columns 2 and 3, which QuadroRN copies into RN017.
 */
package zallavo.IDTE.modUNICOSP2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Quadro;

public class QuadroRP extends Quadro

{

	//------------------------------------------------------------------------------------------------------------------
	protected void liquidaComponente()
	//------------------------------------------------------------------------------------------------------------------

	{

		long RP47Calc = 0;
		
	    String rigaCorrente, // riga nel singolo modulo
	    	   modulo,
	    	   codice;
	    int 	 indRiga,
	    	     indmod;
		
	    long limiteCol3 = 10000,
	    	   valoreCol3 = 0,
	    	   calcolato = 0;
	    
	    // Row 47 column 2 is set to 0.0 before the loop, which reads only rows 1 to 46, and is
	    // replaced by the sum after it.
	    inserisciCampo("RP04700200000001",0.0);

      for (indmod=1;indmod<=getNumMaxMod();indmod++)
      {
        
    	modulo = Util.formNum(8,indmod);
        
        for (indRiga=1;indRiga< 47;indRiga++)
        {
        	rigaCorrente = Util.formNum(3,indRiga);
            if (doc.esisteCampo(quadro+rigaCorrente+"001"+modulo) && L(quadro+rigaCorrente+"002"+modulo)==0)
              DIA(Costanti.BLOCCANTE_NO_BP, "1016", quadro+rigaCorrente+"002"+modulo, "", "");
            codice = quadro+rigaCorrente+"003"+modulo;
            valoreCol3 = L(codice);
            // A column 3 value above limiteCol3 calls DIA 1027 but is still added to the total:
            // values of 6000 and 12000 give one DIA and a total of 18000.
            if(valoreCol3>limiteCol3)
                DIA(Costanti.BLOCCANTE_NO_BP, "1027",codice, S(codice), limiteCol3);
          calcolato += valoreCol3;
          RP47Calc += L(quadro+rigaCorrente+"002"+modulo);
        }
      }
      inserisciCampo("RP04700200000001",RP47Calc);
      if(L("RP04700200000001")!=RP47Calc)
        DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RP04700200000001", S("RP04700200000001"), RP47Calc);
      codice = "RP04700300000001";
      inserisciCampo(codice, calcolato);
      if(L(codice) != calcolato)
          DIA(Costanti.CONFERMA, "1017",codice, S(codice), calcolato);
  }

	//------------------------------------------------------------------------------------------------------------------
	public QuadroRP(ContenutoDocumento d, String codmod)
	//------------------------------------------------------------------------------------------------------------------
	{
    super(d, "RP", codmod);
  }

}
