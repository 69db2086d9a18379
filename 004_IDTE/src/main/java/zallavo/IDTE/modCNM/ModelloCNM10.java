/*
 * Liquidates a CNM supply by checking record A, guarding module counts and handing record B and
 * the declaration to a ModelloCNM. The current system code decides the mode: 0 or 3 means
 * assistance, 6 means return code only, and anything else reads the progressive and tax code from
 * the record. Record B's intermediary fields and fixed fields are reset here before the inherited
 * checks run.
 */
package zallavo.IDTE.modCNM;

import zallavo.IDTE.generale2010.Assistenza;
import zallavo.IDTE.generale2010.BaseTelem;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.generale2010.MainGen;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.ModelloLiquidazione;
import zallavo.IDTE.modCNM2010.ModelloCNM;
import zallavo.IDTE.resources.RecordParser;

/**
 * Liquidazione del modello CNM.
 */
@SuppressWarnings("deprecation")
public class ModelloCNM10 extends ModelloLiquidazione implements Assistenza{
    
    /**
     * Both flags are set from BaseTelem.currentSystem at the start of liquida(), so they are
     * meaningful only after that call.
     */
    boolean assistenza = false;
    boolean soloRc     = false;

    @SuppressWarnings("boxing")
    @Override
    public int liquidaTRecA() {
    	int rc;
        int CODGRAV24 = 24;

		rc = 0;
        // The tax code is read from field 5 only when the current system is 2; otherwise a fixed
        // placeholder code is used for the diagnostic.
        String cfRecA = (BaseTelem.currentSystem==2) ? this.AS(5) : "AAAAAAAAAAAAAAAA";
        
        // If integer field 11 or 12 of record A is not zero, the supply is marked incorrect and
        // diagnostic 1047 is raised with severity 24.
        if (this.AI(11) != 0 || this.AI(12) != 0) {
            MainGen.fornituraCorretta = false;
            rc = Diagnostici.DIA(rc, CODGRAV24, cfRecA, "1047", "XXA", "", "");
        }
        
		return rc;
	} // liquidaTRecA()


	@Override
	public boolean isDatiIncoerentiBanchePoste() {
		return false;
	} // isDatiIncoerentiBanchePoste()

	/**
     * Liquida una fornitura del modello CNM
     */
    @Override
    public int liquida() {
        assistenza = (BaseTelem.currentSystem==0 || BaseTelem.currentSystem==3);
        soloRc = (BaseTelem.currentSystem==6);
        
        // The flags above are already set when an empty declaration returns 0 here.
        if (dich.size() == 0) {
        	return 0;
        }
        
        int numMaxModDic = dich.maxModuli();
        // The limit is exclusive: 1000 modules pass, but 1001 raises diagnostic 1034 with severity
        // 16, and no model is built.
        if ( numMaxModDic > 1000 ) {
            return Diagnostici.DIA(0, 16, BS(2), "1034", "XXC", numMaxModDic, "");
        }

        ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
        
        String codFiscFornitore = "";
        if (soloRc || assistenza) {
            codFiscFornitore = codFiscDichiarante;
        }

        ModelloCNM newmodello;
        // In assistance or return-code-only mode, the model gets progressive 1 and the declarant's
        // tax code; otherwise it reads field 4 as an integer and field 5 as text.
        if (soloRc || assistenza) {
            newmodello = new ModelloCNM(doc, 1, codFiscFornitore);
        } else {
            newmodello = new ModelloCNM(doc, this.AI(4), AS(5));
        }
        
        // The result comes from Costanti.restituisciRC(), not from the model object built above.
        return Costanti.restituisciRC();
    } // liquida()

    
    /**
     * Reimposta i campi della sezione intermediario del record B.
     */
    @Override
    public void resetSezioneIntermediario(RecordParser recB, String[] datiIntermediario) {
        // datiIntermediario must have at least three elements, because indices 1 and 2 are read.
        recB.impostaValore(datiIntermediario[1], 201);
        recB.impostaValore(datiIntermediario[2], 202);
        recB.impostaValore("0", 203);
        recB.impostaValore("0", 205);
        recB.impostaValore("", 204);
        recB.impostaValore("", 150);
        recB.impostaValore("", 198);
    } // resetSezioneIntermediario(RecordParser, String[])


	public int liquidaTRecBAssistenza() {
	    return 0;
	}


    
    @Override
    public void liquidaAssistenza(String quadro, String modulo) {
        ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
        ModelloCNM newmodello = new ModelloCNM(doc, quadro);
        newmodello.liquida();
    } // liquidaAssistenza(String, String)


    @Override
    protected void azzeraTRecB() {
        super.azzeraTRecB();
        recordB.impostaValore("", 8);
        // After the inherited reset, field 8 and fields 141 to 155 inclusive are also cleared.
        for (int i = 141; i <= 155; i++) {
            recordB.impostaValore("", i);
        }
    }


	@Override
    public int controllaFissaBAssistenza() {
		// Record B is cleared before the inherited check runs.
		azzeraTRecB();
	    return super.controllaFissaBAssistenza();
	}


    @Override
    protected String getVersione() {
        return "1.0.0";
    }


}
