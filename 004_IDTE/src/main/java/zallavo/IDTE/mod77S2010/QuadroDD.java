/*
 * Registers quadro code "DD" together with the document and the quadro requested for liquidation.
 */
package zallavo.IDTE.mod77S2010;

import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/**
 * Quadro DD.
 */
public class QuadroDD extends Quadro{
    public QuadroDD(ContenutoDocumento doc, String quadroDaLiquidare) {
        super(doc, "DD", quadroDaLiquidare);
    } // Constructor

} // QuadroDD
