/*
 * Checks, for each module up to getNumMaxMod() and each row from primaRiga to ultimaRiga present
 * in the declaration, that columns 1 and 2 are non-zero (blocking 1016) and that column 2 holds a
 * date within Inf.DATA_INIZIO–Inf.DATA_FINE (5476).
 */
package zallavo.IDTE.modUNICOSC2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.Sezione;

public class OpStraordinarieGC extends Sezione{
    public OpStraordinarieGC(ContenutoDocumento doc,String quadro, int primaRigaOperazioni,int ultimaRigaOperazioni) {
        super(doc,quadro,primaRigaOperazioni,ultimaRigaOperazioni);
    }

    @Override
    protected void liquidaComponente() {
        for (int m=1;m<=getNumMaxMod();m++){
            String modello=Util.formNum(8,m);
            for (int r=primaRiga;r<=ultimaRiga;r++){
                String riga=Util.formNum(3,r);
                // Rows absent from a module are skipped, so neither error fires for them.
                if (doc.dich.esisteQuadroRigaModello(quadro,riga,modello)){
                    for (int c=1;c<=2;c++){
                        String colonna=Util.formNum(3,c);
                        String codice=quadro+riga+colonna+modello;
                        if (L(codice)==0)
                            DIA(Costanti.BLOCCANTE_NO_BP,"1016",codice,"","");
                        if (c==2 && !Util.isData1compresatraData2eData3(S(codice),Inf.DATA_INIZIO,Inf.DATA_FINE))
                            DIA(16,"5476",codice,S(codice),"");

                    }
                }
            }
        }
    }
}
