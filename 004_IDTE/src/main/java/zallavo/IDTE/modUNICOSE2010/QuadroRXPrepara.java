/*
 * Fills the riporti slots that the superclass uses from fixed module-1 fields of other quadri. A
 * separate hook runs the section for the boxes of filled-in quadri in supplementary declarations.
 */
package zallavo.IDTE.modUNICOSE2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

public class QuadroRXPrepara extends zallavo.IDTE.modUNICO2010.QuadroRXPrepara
{
	protected void impostaRiporti() {
                int trust = 0;
		    trust = I("B17");
		    // When B17 is 2, slot 1 takes PN013001. Any other value takes RN038001.
		    if (trust != 2) 
				riporti[1]=L("RN03800100000001");
			else if (trust == 2) 
				riporti[1]=L("PN01300100000001");
		    
			riporti[rigaIVACredito]=IVA_credito;
			riporti[3]=L("RK02200100000001");
			riporti[4]=L("RT04200300000001");
			riporti[6]=L("RM01000600000001");			
			riporti[13]=L("RQ02300300000001");	
			riporti[14]=L("RQ02400500000001");

		long comodo=0;
		for (int mm=1; mm<=doc.dich.maxModuliDaQuadro("RI"); mm++)
			{
			String nMod = Util.formNum(8,mm);
			comodo+=L("RI002022"+nMod);
			comodo+=L("RI003022"+nMod);
			}
		// The sum over all RI modules is made positive. For example, -300 + 100 = -200 stores 200.
		comodo=Math.abs(comodo);					
		riporti[15]=comodo;
	}//fine su impostaRiporti()	

	protected void liquidaIntegrativa() {
		// compilazione delle caselle dei quadri compilati per le dichiarazioni integrative
		Sezione sez = new CaselleQuadriCompilati(doc);
		sez.liquida();
	}
  
	public QuadroRXPrepara(ContenutoDocumento doc, String quadroDaLiquidare)
  	{
		super(doc, quadroDaLiquidare,15,2,21);
	}
	
}
