/*
 * Liquidates quadro RU from controllaCongruenzeQuadri only when the declaration has it.
 * controllaRiporti always runs this package's QuadroRXPrepara.
 */
package zallavo.IDTE.modUNICOSE2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;
import zallavo.IDTE.modUNICO2010.QuadroRU;

public class QuadroRX extends zallavo.IDTE.modUNICO2010.QuadroRX
{
	
  protected void controllaCongruenzeQuadri()
  {
    if (doc.dich.esisteQuadro("RU"))
    {
    	Quadro RU = new QuadroRU(doc,"RU", "U61");
	    RU.liquida();
	}
	return;
  }

  protected void controllaRiporti()
  {
    Quadro  RX = new QuadroRXPrepara (doc,"RX");
    RX.liquida();

	return;
  }
  
  public QuadroRX(ContenutoDocumento doc, String quadroDaLiquidare) 
  {
    super(doc, quadroDaLiquidare,15,16,20,2,21);
  }

}
