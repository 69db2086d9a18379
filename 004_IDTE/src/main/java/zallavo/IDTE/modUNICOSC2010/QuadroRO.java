package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Quadro;

/**
 *  <p>Quadro RO, con il numero del modello a 8 cifre
 */
public class QuadroRO  extends Quadro{
	/* (non-Javadoc)
	 * @see Quadro#liquidaComponente()
	 */
	protected void liquidaComponente() {
		for (int mm=1;mm<=getNumMaxMod();mm++){
			String nMod=Util.formNum(8, mm);
			// Righe 1-13: se la riga esiste deve essere presente il campo A02
			for (int rr=1; rr<14; rr++) {
				String nRiga=Util.formNum(3, rr);
				// Rows 1-13 of every module only need column A02 when the row exists.
				if (doc.dich.esisteQuadroRigaModello("RO"+nRiga+nMod)){
					if (!doc.dich.esisteCampo("RO"+nRiga+"A02"+nMod)){
						DIA(Costanti.CONFERMA,"1016","RO"+nRiga+"A02"+nMod,"","");
					}
				}
			}
			// Righe 14-22: richiesti il campo A02 e almeno uno tra 007 e 008
			for (int rr=14; rr<23; rr++) {
				String nRiga=Util.formNum(3, rr);
				if (doc.dich.esisteQuadroRigaModello("RO"+nRiga+nMod)) {
					if (!doc.dich.esisteCampo("RO"+nRiga+"A02"+nMod)){
						DIA(Costanti.CONFERMA,"1016","RO"+nRiga+"A02"+nMod,"","");
					}
					// When both 007 and 008 are missing, the diagnostic points at 007.
					if (!doc.dich.esisteCampo("RO"+nRiga+"007"+nMod) && 
							!doc.dich.esisteCampo("RO"+nRiga+"008"+nMod)){
						DIA(Costanti.CONFERMA,"1016","RO"+nRiga+"007"+nMod,"","");
					}
				}
			}
		}
	}
	/**
     *  <p>Costruttore per QuadroRO.</p>
	 */
	public QuadroRO(ContenutoDocumento _doc,String quadroDaLiquidare) {
	    super(_doc,"RO",quadroDaLiquidare);
	}
}
