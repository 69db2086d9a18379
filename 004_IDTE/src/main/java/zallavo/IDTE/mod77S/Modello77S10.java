package zallavo.IDTE.mod77S;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.mod770.Modello77010;
import zallavo.IDTE.mod770.TabellaRiassuntivi10;

public class Modello77S10 extends Modello77010 {

    /**
     * Indices into the counters array given to liquidaTRecZ; no constant names slot 6.
     */
    public static final int CTR_E_INDEX = 2;
    public static final int CTR_F_INDEX = 3;
    public static final int CTR_G_INDEX = 4;
    public static final int CTR_H_INDEX = 5;
    public static final int CTR_J_INDEX = 7;

    private String cfDip = "";

    boolean mancaRigo1INAIL;
    boolean mancaRigo1INPDAP;
    boolean mancaRigo1INPS;
    boolean mancaRigo1IPOST;
    boolean mancaRigo1TFR;

    int numMaxRighi = 0;

    protected TabellaRiassuntivi10 sommaDB74_73;

    private long credito_famiglie = 0;

    private long numeroCreditoFamiglie = 0;
    private long SX_credito_famiglie = 0;
    private long credito_famiglie_recup = 0;
    private long numeroCreditoFamiglieRecup = 0;
    private long SX_credito_famiglie_recup = 0;

    private long credito_locazioni = 0;
    private long numeroCreditoLocazioni = 0;
    private long SX_credito_locazioni = 0;
    private long credito_locazioni_recup = 0;
    private long numeroCreditoLocazioniRecup = 0;
    private long SX_credito_locazioni_recup = 0;

    /**
     * Field initializers run after the superclass constructor returns, so BL reads whatever state
     * that constructor left.
     */
    long prot_telem = BL(84);
    long prog_dic_telem = BL(85);

    private boolean isRiscatto = false;
    boolean isTitoloGHL = false;
    boolean isIndennita = false;
    boolean isAltre = false;
    boolean isPrestazioni1_1_2001_al_31_12_2006 = false;
    boolean isPrestazioni31_12_2000 = false;
    boolean isPrestazioni1_1_2007 = false;
    boolean isDataNoMin2009 = false;
    boolean isDataMin1974 = false;

    private String dataInizio= "";
    private String dataFine = "";

	/**
	 * Defaults to flagModSer false and the simplified form.
	 */
	public Modello77S10() {
	    this(false, true);
    }
    
    public Modello77S10(boolean isSemplificato) {
	    this(false, isSemplificato);
    }
    
    public Modello77S10(boolean flagModSer, boolean isSemplificato) {
        super(flagModSer, isSemplificato);
    }


	@Override
	public int liquidaTRecZ(int [] ctrRecords) {

	    int rc = 0;
	    // Fixed code reported with every warning raised on the Z record.
	    final String cfRecZ = "ZZZZZZZZZZZZZZZZ";

        // A mismatch only adds a warning, and rc is passed back into each DIA call, so every check
        // still runs and the result builds up across all of them.
        if (ZD(3) != ctrRecords[0]) {
            rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ03", ZD(3), ctrRecords[0]);
        }
        if (ZD(4) != ctrRecords[1]) {
            rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ04", ZD(4), ctrRecords[1]);
        }
        if (ZD(5) != ctrRecords[2]) {
            rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ05", ZD(5), ctrRecords[2]);
        }
        if (ZD(6) != ctrRecords[3]) {
            rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ06", ZD(6), ctrRecords[3]);
        }
        if (ZD(7) != ctrRecords[4]) {
            rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ07", ZD(7), ctrRecords[4]);
        }
        if (ZD(8) != ctrRecords[5]) {
            rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ08", ZD(8), ctrRecords[5]);
        }
        // ctrRecords[6] is never compared: ZD(9) is checked against slot 7, the slot CTR_J_INDEX
        // names, so the array needs at least eight entries or this throws
        // ArrayIndexOutOfBoundsException.
        if (ZD(9) != ctrRecords[7]) {
            rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ09", ZD(9), ctrRecords[7]);
        }
		return rc;

	}

	@Override
	public String getVersione() {
		return "1.1.1";
	}



}
