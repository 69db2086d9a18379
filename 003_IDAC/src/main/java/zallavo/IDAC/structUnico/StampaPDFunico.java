/*
 * Builds the ordered list of quadri and modules to print for a declaration. When "AN" is the first
 * selected entry it comes first. Each selected quadro in quadriPerQuadro follows with all its
 * existing modules. Next come the selected quadri in quadriPerModulo, grouped module by module.
 * The top quadro of the selected modello comes last, module 1 only. Field 20 of record B switches
 * the IVA Mini handling, and readXML runs before the StampaFactory is set up.
 */
package zallavo.IDAC.structUnico;

import zallavo.IDAC.print.VectorQuadri;
import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.Controller;
import zallavo.IDAC.struct.StampaFactory;
import zallavo.IDAC.struct.StampaPDF;
import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.resources.RecordParser;

import java.util.Vector;

public class StampaPDFunico extends StampaPDF {
	   
    
	protected void  datiIntestazione(RecordParser recB)   {
	}
	
	
	protected void stampaCFeNumeroModulo(String prot, int maxM, String cf, int comun, RecordParser recordB, int topPage, int pagina, int diPagine) {
	}
	
	public VectorQuadri createQuadriList(String[] quadriSelected, Dichiarazione dic) {
	    String quadroperQuadro = "";
		boolean esisteQuadroInQuadri =false;
		RecordParser recordB = App.getController().getRecordB();
	    boolean isIvaMini = recordB.prendiValore(20).equals("1");
	    // Field 20 of record B equal to "1" selects the IVA Mini property set; printProperties is
	    // assigned before readXML is called.
	    printProperties = isIvaMini ? "printPropertiesIVAMini" : "printProperties";
	    
		readXML();
	    StampaFactory sf = new StampaFactory();
	    sf.setGruppi(gruppiTxT);
	    sf.setGruppiPer(keyGruppiTxt);
	    
	    if (0 < quadriSelected.length && quadriSelected[0].equals("AN")) {
	        // AN
            sf.addQuadriStampa("AN", "DatiAnagrafici", 1);
	    }
	    
        // quadri specifici
        for (int y = 0; y < quadriPerQuadro.length; y++) {

            // If nothing matches, quadroperQuadro keeps its previous value, but the false flag
            // stops any module of it being added.
            for (int j = 0; j < quadriSelected.length; j++) {
                if (quadriPerQuadro[y].equals(quadriSelected[j]))  {
                	quadroperQuadro = quadriPerQuadro[y];
                	esisteQuadroInQuadri = true;
                }
            }

          int maxModuli= dic.maxModuliDaQuadro(quadroperQuadro);

          for (int i = 1; i <= maxModuli; i++)	{
              // The top quadro is skipped here because it is appended once, at the end.
              if (esisteQuadroInQuadri && dic.esisteQuadroModulo(quadroperQuadro, Util.formNum(8, i)) && !quadroperQuadro.equals(App.TOP_QUADRO[Controller.selectedModello])) {
                  sf.addQuadriStampa(quadroperQuadro, quadroperQuadro, i);
              }
          }

          // The flag is reset so the next quadro cannot inherit a match from this one.
          esisteQuadroInQuadri =false;
        }  
		
		// quadri che vanno in ordine di modulo
		// nuovo vettore con i soli quadri selezionati da stampare per modulo
		Vector<String> v1 = new Vector<String>();
		for (int y = 0; y < quadriSelected.length; y++) {
			for (int j = 0; j < quadriPerModulo.length; j++) {
				// In IVA Mini mode each per-module name is mapped to "V" plus its second letter
				// before the comparison, for example "XY" becomes "VY".
				if (quadriSelected[y].equals(controllaIvaMini(isIvaMini,quadriPerModulo[j])) ) 
					v1.addElement(quadriSelected[y]);
			}
		}
		
		// The outer loop runs on the module number, so all quadri of module 1 are added before any
		// of module 2.
		for (int i = 1; i <= dic.maxModuli(); i++) {
			for (int countQuadri = 0; countQuadri < quadriPerModulo.length; countQuadri++) {
				
				String quadro = quadriPerModulo[countQuadri];
				String quadroIVA = quadro;
				// quadro IVA Mini
				if (isIvaMini) {
					quadroIVA = "V" + quadro.charAt(1);
				}
				
				// Existence and selection are tested on the mapped IVA name, while the print entry
				// uses the unmapped name.
				if (dic.esisteQuadroModulo(quadroIVA, Util.formNum(8, i)) && v1.contains(quadroIVA))
			    sf.addQuadriStampa(quadro, quadro, i);
		    }
		  } // end for   
		
        for (int y = 0; y < quadriSelected.length; y++) {

            if (quadriSelected[y].equals(App.TOP_QUADRO[Controller.selectedModello])) {
                boolean esiste = dic.esisteQuadroModulo(App.TOP_QUADRO[Controller.selectedModello], Util.formNum(8, 1));
                if (esiste) {
                    sf.addQuadriStampa(App.TOP_QUADRO[Controller.selectedModello], App.TOP_QUADRO[Controller.selectedModello], 1);
                }
            }
        } // end for (quadriSelected.length) 
		v1.removeAllElements();
		
		System.out.println("VECT="+sf.quadri);
		return sf.quadri;
	    
	}
	
	private String controllaIvaMini(boolean isIvaMini,String quadro) {
		if (isIvaMini) {
			return  "V" + quadro.charAt(1);
		}
		return quadro;
	}

}
