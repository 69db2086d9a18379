/*
 * Checks RS values and only raises CONFERMA diagnostics: column 2 of row 35 above column 1, a zero
 * column 1 in any of rows 109 to 111 present in a module, and RS118 column 2 above column 1
 * floored at zero. Columns 8 and 13 of rows 114 and 115, and column 5 of rows 127 to 129, are
 * removed before liquidation.
 */
package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Quadro;

/**
Quadro RS (modelli UNICOSC)
*/

public class QuadroRS extends Quadro {

 /** 
  * Preliminari componente
  */

  protected void preliquidaComponente() {
    doc.dich.eliminaQuadroRigaColonna("RS114008");
    doc.dich.eliminaQuadroRigaColonna("RS114013");
    doc.dich.eliminaQuadroRigaColonna("RS115008"); 
    doc.dich.eliminaQuadroRigaColonna("RS115013"); 
    
    doc.dich.eliminaQuadroRigaColonna("RS127005");
    doc.dich.eliminaQuadroRigaColonna("RS128005");
    doc.dich.eliminaQuadroRigaColonna("RS129005");
  }
  
 /**
  * Liquidazione componente
  */

  protected void liquidaComponente() {
  	double calcolato=0;
  	String codice="";
  	
    codice="RS03500200000001";  
    if (D(codice)>D("RS03500100000001"))
    	DIA(Costanti.CONFERMA,"4501",codice,S(codice),D("RS03500100000001"));  		// 4501

    for(int m=1;m<=getNumMaxMod();m++) {
      String modulo=Util.formNum(8,m);

      for (int r=109;r<=111;r++) {
        String riga=Util.formNum(3,r);

        if (doc.dich.esisteQuadroRigaModello(quadro,riga,modulo)) {
          // For row 110 of module 2, the key is quadro, then "110", then "001", then the module
          // number formatted to 8 digits.
          codice=quadro+riga+"001"+modulo;
          if (L(codice)==0)
          	DIA(Costanti.CONFERMA,"1016",codice,"");
          }
        } // fine for (int r=109;...

      codice="RS11800200000001";  
      calcolato=D("RS11800100000001");
      if (calcolato<0)
        calcolato=0;
      // RS118 is independent of m, so checking it only when m is 1 raises 4501 once however many
      // modules exist.
      if (m==1 && D(codice)>calcolato)
      	DIA(Costanti.CONFERMA,"4501",codice,S(codice),calcolato);  						// 4501
      }
    }
    
 /**
  * Costruttore
  * @param doc contesto dichiarazione
  * @param quadroDaLiquidare nome documento
  */

  public QuadroRS(ContenutoDocumento doc,String quadroDaLiquidare) {
    super(doc,"RS",quadroDaLiquidare);
    }
  }
