/*
 * Checks section RO: for each module up to getNumMaxMod() and each row 1 to 9 that doc.dich
 * reports as present in that module, it requires that row's column 2 field to exist, and otherwise
 * calls DIA with level 4 and code 1016 for that field.
 */
package zallavo.IDTE.modUNICOSP2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

public class QuadroRO extends Quadro

{


	//------------------------------------------------------------------------------------------------------------------
	protected void liquidaComponente()
	//------------------------------------------------------------------------------------------------------------------
	{
    String rigaCorrente,
    	   modulo;
    int indmod,
        indRiga;
    
      for (indmod=1;indmod<=getNumMaxMod();indmod++)
      {
        
    	modulo = Util.formNum(8,indmod);
        
        // Each field code joins quadro, the row formatted to three characters, "002" and the
        // 8-character module, the same 16-character layout as the literal codes.
        for (indRiga=1;indRiga< 10;indRiga++)
        {
        	rigaCorrente = Util.formNum(3,indRiga);
            if (doc.dich.esisteQuadroRigaModello(quadro, rigaCorrente, modulo) && !doc.esisteCampo(quadro+rigaCorrente+"002"+modulo))
              DIA(4, "1016", quadro+rigaCorrente+"002"+modulo, "", "");
        }
      }
  }

	//------------------------------------------------------------------------------------------------------------------
	public QuadroRO(ContenutoDocumento d, String codmod)
	//------------------------------------------------------------------------------------------------------------------
	{
    super(d, "RO", codmod);
  }

}
