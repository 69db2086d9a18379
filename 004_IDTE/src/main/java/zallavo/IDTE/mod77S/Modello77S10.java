/*
 * Runs the validation rules for a withholding declaration that is split into numbered modules and
 * sections (DA, DB, DC, DD, AU, SS, ST, SV, SX, TT). Every problem found is reported through
 * Diagnostici.DIA, and each check method folds the returned codes into the int it returns. In
 * batch mode, liquida walks the modules in order. For each module it first adds DB, DD and AU
 * amounts into the inherited riassuntivi table, then runs the checks for each section present.
 * After the last module it compares SS totals, SX credits and record-B header flags with what the
 * module checks recorded. liquidaAssistenza and liquidaTT run the same rules one section at a
 * time. Many fields carry row or module state from a caller into the methods it calls, so the
 * order of calls matters.
 */
package zallavo.IDTE.mod77S;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.mod770.Modello77010;
import zallavo.IDTE.mod770.TabellaRiassuntivi10;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.mod770.Dichiarazione77S10;
import zallavo.IDTE.generale2010.BaseTelem;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.generale2010.CF;
import zallavo.IDTE.generale2010.ComuniProvincia;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.mod77S2010.LiquidaQuadroDD;
import zallavo.IDTE.mod77S2010.QuadroDD;

/**
 * Field keys are built as section, three-character row, three-character column and eight-digit
 * module, so row 001 column 005 of DB in module 1 is DB00100500000001. dich, recordB, riassuntivi,
 * varGlob, the severity codes and helpers such as tronca, superioreA and
 * restituisciLimitiTroncamento are inherited, because none of them is declared here.
 */
public class Modello77S10 extends Modello77010 {

    /**
     * Slots of the ctrRecords array read by liquidaTRecZ. Slots 0 and 1 are used there as
     * literals, and slot 6 has no constant and is never compared.
     */
    public static final int CTR_E_INDEX = 2;
    public static final int CTR_F_INDEX = 3;
    public static final int CTR_G_INDEX = 4;
    public static final int CTR_H_INDEX = 5;
    public static final int CTR_J_INDEX = 7;

    /**
     * Tax code of the employee in the module being checked. liquidaDA sets it from DA001001 and
     * maps the value "0" to empty. Every DB and DC diagnostic passes it as the last argument, so
     * in each module liquidaDA must run before liquidaDBFiscali, liquidaDBTfr and liquidaDC.
     * liquida ensures this, because it calls liquidaDA whenever DB, DC or DD exist.
     */
    private String cfDip = "";

    /**
     * Per-module flags that liquidaDC assigns from row 001 of each contribution block, using
     * dich.esistenzaTuttiCampi with a last argument of false. The first block method that sees its
     * flag set reports 6053, 6054 or 6057 and clears the flag, so each code appears at most once
     * per module no matter how many rows carry that block.
     */
    boolean mancaRigo1INAIL;
    boolean mancaRigo1INPDAP;
    boolean mancaRigo1INPS;
    boolean mancaRigo1IPOST;
    boolean mancaRigo1TFR;

    /**
     * Row count of the section loaded last by liquidaDA or liquidaDBFiscali. esisteCFFamiliari
     * walks DB rows up to this value, so it depends on liquidaDBFiscali having set it just before.
     * Several methods declare a local variable with the same name that hides this field.
     */
    int numMaxRighi = 0;

    /**
     * Created fresh at the start of each liquidaDBFiscali call. It gathers every row's column 078
     * and 079 amounts under the single key DB001073 with an empty tax code, for the 6501
     * comparison at the end of that method.
     */
    protected TabellaRiassuntivi10 sommaDB74_73;

    /**
     * Credit accumulators for the SX cross-check. The plain fields are sums of DB amounts that
     * sommaSX adds module by module, each with a count of contributing modules. The SX_ fields are
     * taken from the SX section of module 1 by inizializzaSommeSX or controlloRimborsoAssistenza.
     * controlloSX_certificazioni compares only the _recup pairs.
     */
    private long credito_famiglie = 0;

    private long numeroCreditoFamiglie = 0;
    private long SX_credito_famiglie = 0;
    private long credito_famiglie_recup = 0;
    private long numeroCreditoFamiglieRecup = 0;
    private long SX_credito_famiglie_recup = 0;

    /**
     * Second credit, with the same layout as the first. sommaSX adds DB001044 into
     * credito_locazioni_recup, and controlloSX_certificazioni checks it against SX039002 under
     * code 6481.
     */
    private long credito_locazioni = 0;
    private long numeroCreditoLocazioni = 0;
    private long SX_credito_locazioni = 0;
    private long credito_locazioni_recup = 0;
    private long numeroCreditoLocazioniRecup = 0;
    private long SX_credito_locazioni_recup = 0;

    /**
     * Copies of BL(84) and BL(85), refreshed at the start of liquida. liquidaDA and liquidaAU
     * compare them with the operation character in dichS.operazione. They report 6100 when either
     * copy is nonzero but the operation is blank, and 6040 when either copy is zero but an
     * operation is set.
     */
    long prot_telem = BL(84);
    long prog_dic_telem = BL(85);

    /**
     * Row state that liquidaDBTfr computes before it calls the per-group check methods, which read
     * these fields instead of taking parameters. isIndennita, isAltre and the three isPrestazioni
     * flags are recomputed on every DB row. isRiscatto, isTitoloGHL, isDataNoMin2009 and
     * isDataMin1974 are recomputed only on rows that reach the detailed checks.
     */
    private boolean isRiscatto = false;
    boolean isTitoloGHL = false;
    boolean isIndennita = false;
    boolean isAltre = false;
    boolean isPrestazioni1_1_2001_al_31_12_2006 = false;
    boolean isPrestazioni31_12_2000 = false;
    boolean isPrestazioni1_1_2007 = false;
    boolean isDataNoMin2009 = false;
    boolean isDataMin1974 = false;

    /**
     * Values of columns 137 and 138 of the current DB row, stored by liquidaDBTfr even when those
     * fields are absent. liquidaDBTfrRiepilogativi reads dataFine for its 234 check, so it must
     * run after these are set for the same row. liquidaDCIpostBlok declares locals with these
     * names and leaves the fields untouched.
     */
    private String dataInizio= "";
    private String dataFine = "";

	/**
	 * No-argument form. It uses flagModSer false and isSemplificato true, and both values go
	 * unchanged to Modello77010.
	 */
	public Modello77S10() {
	    this(false, true);
    }
    
    /**
     * Keeps flagModSer false and passes isSemplificato through to the two-argument constructor.
     */
    public Modello77S10(boolean isSemplificato) {
	    this(false, isSemplificato);
    }
    
    public Modello77S10(boolean flagModSer, boolean isSemplificato) {
        super(flagModSer, isSemplificato);
    }


	/**
	 * Compares the counters ZD(3) to ZD(9) with ctrRecords slots 0, 1, 2, 3, 4, 5 and 7, in that
	 * order. Each mismatch raises 1018 at CODWARNING, tagged XXZ03 to XXZ09, quoting both values.
	 * For example, ZD(5) = 10 with ctrRecords[2] = 9 gives one warning tagged XXZ05. Slot 6 is
	 * skipped, so a count stored there never produces a diagnostic.
	 */
	@Override
	public int liquidaTRecZ(int [] ctrRecords) {

	    int rc = 0;
	    // Sixteen Z characters passed as the tax-code argument of every diagnostic in this method.
	    final String cfRecZ = "ZZZZZZZZZZZZZZZZ";

        if (ZD(3) != ctrRecords[0]) {
            rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ03", ZD(3), ctrRecords[0]);
        }
        if (ZD(4) != ctrRecords[1]) {
            rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ04", ZD(4), ctrRecords[1]);
        }
        if (ZD(5) != ctrRecords[CTR_E_INDEX]) {
            rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ05", ZD(5), ctrRecords[CTR_E_INDEX]);
        }
        if (ZD(6) != ctrRecords[CTR_F_INDEX]) {
            rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ06", ZD(6), ctrRecords[CTR_F_INDEX]);
        }
        if (ZD(7) != ctrRecords[CTR_G_INDEX]) {
            rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ07", ZD(7), ctrRecords[CTR_G_INDEX]);
        }
        if (ZD(8) != ctrRecords[CTR_H_INDEX]) {
            rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ08", ZD(8), ctrRecords[CTR_H_INDEX]);
        }
        if (ZD(9) != ctrRecords[CTR_J_INDEX]) {
            rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ09", ZD(9), ctrRecords[CTR_J_INDEX]);
        }
		return rc;

	}

	/**
	 * Version string of this rule set, returned unchanged on every call.
	 */
	@Override
	public String getVersione() {
		return "1.1.1";
	}


	/**
	 * Adds one module's amounts into riassuntivi, which liquidaSS later compares with the SS
	 * section totals. Each entry is keyed by a substitute tax code and an SS field code. It
	 * accumulates IMPORTO plus counts of positive and negative terms, which are handed to
	 * restituisciLimitiTroncamento. DB and DD amounts go in only when DA names no substitute, and
	 * then under the empty tax code. AU amounts are added for every module, under the tax code
	 * from AU000000. TROVATO_SS is written as 0 here and set to 1 by liquidaSS.
	 */
	private void aggiorna_riassuntivi(String modulo) {
		// A new zeroed array is allocated after every aggiornaValori call, so the counters of one
		// entry never carry into the next. Any new entry must follow the same reset pattern.
		long valori[] = new long[TabellaRiassuntivi10.N_ELEM];
		String codice_campo_SS;
		String codice_campo;
		Dichiarazione77S10 dichS = (Dichiarazione77S10) dich;

		// *** Per ogni modulo: codice fiscale indicato nel quadro DA
		String cfSostituto = ((!S("DA000000" + modulo).equals("0")) ? S("DA000000" + modulo)
				: "");

		// *** senza codice fiscale nel quadro DA si considerano i quadri DB e DD
		if (cfSostituto.equals("")) {

			// ****** QUADRO DB
			String quadro = "DB";
			// This local hides the numMaxRighi field, so reading the row count here does not
			// disturb the value that esisteCFFamiliari uses.
			int numMaxRighi = dichS.maxRigaDaQuadroModulo(quadro, modulo);
			if (dich.esisteQuadroModulo(quadro, modulo)) {
				// DB001005 - DB001070 - DB001072
				codice_campo_SS = "SS002001";
				// SS002001 starts as DB001005 minus DB001070 minus DB001072, hence one positive
				// and two negative terms. For example, 1000, 100 and 50 store 850 with counts 1
				// and 2. The row loop below later subtracts column 080 of each qualifying row into
				// the same key.
				valori[TabellaRiassuntivi10.IMPORTO] = L(quadro + "001005"
						+ modulo)
						- L(quadro + "001070" + modulo)
						- L(quadro + "001072" + modulo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 2;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				// From here to SS002020, each SS field takes one row-001 DB column with one
				// positive term. SS002003 is the exception: it sums columns 038 and 044 and
				// therefore counts two positive terms.
				codice_campo_SS = "SS002002";
				codice_campo = quadro + "001014" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002003";
				valori[TabellaRiassuntivi10.IMPORTO] = L(quadro + "001038"
						+ modulo)
						+ L(quadro + "001044" + modulo);
				valori[TabellaRiassuntivi10.POSITIVI] = 2;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002004";
				codice_campo = quadro + "001007" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002005";
				codice_campo = quadro + "001008" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002006";
				codice_campo = quadro + "001016" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002007";
				codice_campo = quadro + "001071" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002008";
				codice_campo = quadro + "001009" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002009";
				codice_campo = quadro + "001010" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002010";
				codice_campo = quadro + "001012" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002011";
				codice_campo = quadro + "001019" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002012";
				codice_campo = quadro + "001020" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002013";
				codice_campo = quadro + "001091" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002014";
				codice_campo = quadro + "001092" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002015";
				codice_campo = quadro + "001100" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002016";
				codice_campo = quadro + "001101" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002017";
				codice_campo = quadro + "001102" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002018";
				codice_campo = quadro + "001103" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002019";
				codice_campo = quadro + "001114" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002020";
				codice_campo = quadro + "001115" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				// *** Per ogni righe del quadro
				for (int indriga = 1; indriga <= numMaxRighi; indriga++) {
					// A row is subtracted unless its column 075 equals BS(110) while BL(111) is 3
					// or 4. For example, with BL(111) = 3 and a matching 075 the row is skipped;
					// with BL(111) = 1 every row is subtracted. A qualifying row's 080, 081 and
					// 086 reduce SS002001, SS002002 and SS002009.
					if (!S(quadro + Util.formNum(3, indriga) + "075" + modulo)
							.equals(BS(110))
							|| (BL(111) != 3 && BL(111) != 4)) {
						codice_campo_SS = "SS002001";
						codice_campo = quadro + Util.formNum(3, indriga) + "080"
								+ modulo;
						// The amount is stored negated with NEGATIVI 1, so the table records it as
						// a subtracted term rather than a negative positive one.
						valori[TabellaRiassuntivi10.IMPORTO] = -L(codice_campo);
						valori[TabellaRiassuntivi10.POSITIVI] = 0;
						valori[TabellaRiassuntivi10.NEGATIVI] = 1;
						valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(cfSostituto,
								codice_campo_SS, valori);
						// *** Reset valori
						valori = new long[TabellaRiassuntivi10.N_ELEM];

						codice_campo_SS = "SS002002";
						codice_campo = quadro + Util.formNum(3, indriga) + "081"
								+ modulo;
						valori[TabellaRiassuntivi10.IMPORTO] = -L(codice_campo);
						valori[TabellaRiassuntivi10.POSITIVI] = 0;
						valori[TabellaRiassuntivi10.NEGATIVI] = 1;
						valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(cfSostituto,
								codice_campo_SS, valori);
						// *** Reset valori
						valori = new long[TabellaRiassuntivi10.N_ELEM];

						codice_campo_SS = "SS002009";
						codice_campo = quadro + Util.formNum(3, indriga) + "086"
								+ modulo;
						valori[TabellaRiassuntivi10.IMPORTO] = -L(codice_campo);
						valori[TabellaRiassuntivi10.POSITIVI] = 0;
						valori[TabellaRiassuntivi10.NEGATIVI] = 1;
						valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(cfSostituto,
								codice_campo_SS, valori);
						// *** Reset valori
						valori = new long[TabellaRiassuntivi10.N_ELEM];
					}

					// Rows that carry column 094 subtract their 096 and 097 from SS002013 and
					// SS002014. This offsets the row-001 DB001091 and DB001092 amounts added
					// above.
					if (dich.esisteCampo(quadro + Util.formNum(3, indriga)
							+ "094" + modulo)) {
						codice_campo_SS = "SS002013";
						codice_campo = quadro + Util.formNum(3, indriga) + "096"
								+ modulo;
						valori[TabellaRiassuntivi10.IMPORTO] = -L(codice_campo);
						valori[TabellaRiassuntivi10.POSITIVI] = 0;
						valori[TabellaRiassuntivi10.NEGATIVI] = 1;
						valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(cfSostituto,
								codice_campo_SS, valori);
						// *** Reset valori
						valori = new long[TabellaRiassuntivi10.N_ELEM];

						codice_campo_SS = "SS002014";
						codice_campo = quadro + Util.formNum(3, indriga) + "097"
								+ modulo;
						valori[TabellaRiassuntivi10.IMPORTO] = -L(codice_campo);
						valori[TabellaRiassuntivi10.POSITIVI] = 0;
						valori[TabellaRiassuntivi10.NEGATIVI] = 1;
						valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(cfSostituto,
								codice_campo_SS, valori);
						// *** Reset valori
						valori = new long[TabellaRiassuntivi10.N_ELEM];
					}

					// Rows that carry column 111 subtract columns 106 to 109 from SS002015 to
					// SS002018. The presence test uses 111 while the amounts come from 106 to 109.
					if (dich.esisteCampo(quadro + Util.formNum(3, indriga)
							+ "111" + modulo)) {
						codice_campo_SS = "SS002015";
						codice_campo = quadro + Util.formNum(3, indriga) + "106"
								+ modulo;
						valori[TabellaRiassuntivi10.IMPORTO] = -L(codice_campo);
						valori[TabellaRiassuntivi10.POSITIVI] = 0;
						valori[TabellaRiassuntivi10.NEGATIVI] = 1;
						valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(cfSostituto,
								codice_campo_SS, valori);

						// *** Reset valori
						valori = new long[TabellaRiassuntivi10.N_ELEM];

						codice_campo_SS = "SS002016";
						codice_campo = quadro + Util.formNum(3, indriga) + "107"
								+ modulo;
						valori[TabellaRiassuntivi10.IMPORTO] = -L(codice_campo);
						valori[TabellaRiassuntivi10.POSITIVI] = 0;
						valori[TabellaRiassuntivi10.NEGATIVI] = 1;
						valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(cfSostituto,
								codice_campo_SS, valori);

						// *** Reset valori
						valori = new long[TabellaRiassuntivi10.N_ELEM];

						codice_campo_SS = "SS002017";
						codice_campo = quadro + Util.formNum(3, indriga) + "108"
								+ modulo;
						valori[TabellaRiassuntivi10.IMPORTO] = -L(codice_campo);
						valori[TabellaRiassuntivi10.POSITIVI] = 0;
						valori[TabellaRiassuntivi10.NEGATIVI] = 1;
						valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(cfSostituto,
								codice_campo_SS, valori);

						// *** Reset valori
						valori = new long[TabellaRiassuntivi10.N_ELEM];

						codice_campo_SS = "SS002018";
						codice_campo = quadro + Util.formNum(3, indriga) + "109"
								+ modulo;
						valori[TabellaRiassuntivi10.IMPORTO] = -L(codice_campo);
						valori[TabellaRiassuntivi10.POSITIVI] = 0;
						valori[TabellaRiassuntivi10.NEGATIVI] = 1;
						valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(cfSostituto,
								codice_campo_SS, valori);
						// *** Reset valori
						valori = new long[TabellaRiassuntivi10.N_ELEM];
					}

					// Rows that carry column 123 subtract columns 119 and 120 from SS002019 and
					// SS002020, one negative term each.
					if (dich.esisteCampo(quadro + Util.formNum(3, indriga)
							+ "123" + modulo)) {
						codice_campo_SS = "SS002019";
						codice_campo = quadro + Util.formNum(3, indriga) + "119"
								+ modulo;
						valori[TabellaRiassuntivi10.IMPORTO] = -L(codice_campo);
						valori[TabellaRiassuntivi10.POSITIVI] = 0;
						valori[TabellaRiassuntivi10.NEGATIVI] = 1;
						valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(cfSostituto,
								codice_campo_SS, valori);
						// *** Reset valori
						valori = new long[TabellaRiassuntivi10.N_ELEM];

						codice_campo_SS = "SS002020";
						codice_campo = quadro + Util.formNum(3, indriga) + "120"
								+ modulo;
						valori[TabellaRiassuntivi10.IMPORTO] = -L(codice_campo);
						valori[TabellaRiassuntivi10.POSITIVI] = 0;
						valori[TabellaRiassuntivi10.NEGATIVI] = 1;
						valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(cfSostituto,
								codice_campo_SS, valori);
						// *** Reset valori
						valori = new long[TabellaRiassuntivi10.N_ELEM];
					}

					// *** Con codice Z o Z1 gli importi si riducono alla percentuale del campo 131
					double moltiplicatore = 1;

					// For DA001010 equal to Z or Z1, the row's 231 and 232 are scaled by the
					// column 131 value divided by 100 and rounded. For example, 231 = 1000 with
					// 131 = 40 gives 400. Otherwise the factor stays 1 and the amount passes
					// through unchanged.
					if (S("DA001010" + modulo).equals("Z")
							|| S("DA001010" + modulo).equals("Z1")) {
						moltiplicatore = D(quadro + Util.formNum(3, indriga)
								+ "131" + modulo) / 100;
					}

					// SS002021 and SS002022 collect the possibly scaled 231 and 232 of every row.
					// Unlike the other row entries they are positive, and they are added for every
					// row up to the row count.
					codice_campo_SS = "SS002021";
					codice_campo = quadro + Util.formNum(3, indriga) + "231"
							+ modulo;
					valori[TabellaRiassuntivi10.IMPORTO] = Math.round(L(codice_campo)
							* moltiplicatore);
					valori[TabellaRiassuntivi10.POSITIVI] = 1;
					valori[TabellaRiassuntivi10.NEGATIVI] = 0;
					valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
					riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
							valori);
					// *** Reset valori
					valori = new long[TabellaRiassuntivi10.N_ELEM];

					codice_campo_SS = "SS002022";
					codice_campo = quadro + Util.formNum(3, indriga) + "232"
							+ modulo;
					valori[TabellaRiassuntivi10.IMPORTO] = Math.round(L(codice_campo)
							* moltiplicatore);
					valori[TabellaRiassuntivi10.POSITIVI] = 1;
					valori[TabellaRiassuntivi10.NEGATIVI] = 0;
					valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
					riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
							valori);
					// *** Reset valori
					valori = new long[TabellaRiassuntivi10.N_ELEM];
				}

			}

			// ******** QUADRO DD
			quadro = "DD";
			// DD entries SS002023 to SS002036 alternate a single field (one positive term) with a
			// sum of two fields (two positive terms). There is no per-row part, because every DD
			// key used here is on row 001.
			if (dich.esisteQuadroModulo(quadro, modulo)) {
				codice_campo_SS = "SS002023";
				codice_campo = quadro + "001005" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002024";
				valori[TabellaRiassuntivi10.IMPORTO] = L(quadro + "001004"
						+ modulo)
						+ L(quadro + "001009" + modulo);
				valori[TabellaRiassuntivi10.POSITIVI] = 2;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002025";
				codice_campo = quadro + "001014" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002026";
				valori[TabellaRiassuntivi10.IMPORTO] = L(quadro + "001012"
						+ modulo)
						+ L(quadro + "001017" + modulo);
				valori[TabellaRiassuntivi10.POSITIVI] = 2;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002027";
				codice_campo = quadro + "001023" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002028";
				valori[TabellaRiassuntivi10.IMPORTO] = L(quadro + "001022"
						+ modulo)
						+ L(quadro + "001028" + modulo);
				valori[TabellaRiassuntivi10.POSITIVI] = 2;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002029";
				codice_campo = quadro + "001034" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002030";
				valori[TabellaRiassuntivi10.IMPORTO] = L(quadro + "001033"
						+ modulo)
						+ L(quadro + "001039" + modulo);
				valori[TabellaRiassuntivi10.POSITIVI] = 2;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002031";
				codice_campo = quadro + "001045" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002032";
				valori[TabellaRiassuntivi10.IMPORTO] = L(quadro + "001044"
						+ modulo)
						+ L(quadro + "001050" + modulo);
				valori[TabellaRiassuntivi10.POSITIVI] = 2;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002033";
				codice_campo = quadro + "001070" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002034";
				valori[TabellaRiassuntivi10.IMPORTO] = L(quadro + "001068"
						+ modulo)
						+ L(quadro + "001073" + modulo);
				valori[TabellaRiassuntivi10.POSITIVI] = 2;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002035";
				codice_campo = quadro + "001056" + modulo;
				valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo);
				valori[TabellaRiassuntivi10.POSITIVI] = 1;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

				codice_campo_SS = "SS002036";
				valori[TabellaRiassuntivi10.IMPORTO] = L(quadro + "001054"
						+ modulo)
						+ L(quadro + "001059" + modulo);
				valori[TabellaRiassuntivi10.POSITIVI] = 2;
				valori[TabellaRiassuntivi10.NEGATIVI] = 0;
				valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
						valori);
				// *** Reset valori
				valori = new long[TabellaRiassuntivi10.N_ELEM];

			}
		}

		// ************** QUADRO AU
		// *****************************************************************************
		String quadro = "AU";
		// AU is added for every module whatever DA says. Its entries are keyed by the AU000000 tax
		// code ("0" becomes empty), so they share a key with the DB and DD entries only when AU
		// names no substitute.
		int numMaxRighi = dichS.maxRigaDaQuadroModulo(quadro, modulo);

		cfSostituto = S(quadro + "000000" + modulo);
		cfSostituto = (!S(quadro + "000000" + modulo).equals("0")) ? S(quadro
				+ "000000" + modulo) : "";

		if (dich.esisteQuadroModulo(quadro, modulo)) {
			// For columns 1 to 6, each row adds to SS003001..SS003006 its column indcol+24 minus
			// column indcol+41, one positive and one negative term. For example, indcol 3 pairs
			// AU<row>027 with AU<row>044 into SS003003.
			for (int indcol = 1; indcol <= 6; indcol++) {
				codice_campo_SS = "SS003" + Util.formNum(3, indcol);
				// *** Per ogni righe del quadro
				for (int indriga = 1; indriga <= numMaxRighi; indriga++) {
					valori = new long[TabellaRiassuntivi10.N_ELEM];

					codice_campo = quadro + Util.formNum(3, indriga)
							+ Util.formNum(3, indcol + 24) + modulo;
					String codice_campo1 = quadro + Util.formNum(3, indriga)
							+ Util.formNum(3, indcol + 41) + modulo;

					valori[TabellaRiassuntivi10.IMPORTO] = L(codice_campo)
							- L(codice_campo1);
					valori[TabellaRiassuntivi10.POSITIVI] = 1;
					valori[TabellaRiassuntivi10.NEGATIVI] = 1;
					valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
					riassuntivi.aggiornaValori(cfSostituto, codice_campo_SS,
							valori);
				}
			}
		}
	}


    /**
     * Main batch entry point. It returns 0 at once for an empty declaration or when tipoFornitore
     * is 7 or 8. Otherwise it visits modules dich.firstModulo() to dich.maxModuli(). For each
     * module it updates riassuntivi and runs the check for every section present. When dich
     * reports lastModulo, it runs the SX and header checks. Every code returned is merged into rc
     * through Util.aggRc.
     */
    @Override
	public int liquida() {
        int rc = 0;
        int indmod;
        String modulo = "";
        int numMinMod = 0;
        int numMaxMod = 0;
        boolean esisteDA, esisteDB, esisteDC, esisteDD, esisteLavDip;
        boolean non_parziale;
        boolean SSliquidato = false;

        // Re-read on every call, so the DA and AU telematic checks compare against the current
        // BL(84) and BL(85) rather than the values seen at construction.
        prot_telem = BL(84);
        prog_dic_telem = BL(85);

        // controlli turns on the extra DA and AU sequence and operation checks only when
        // BaseTelem.currentSystem is 1. Costanti.ASSISTENZA is cleared here and set by
        // liquidaAssistenza.
        controlli = BaseTelem.currentSystem == 1;
        Costanti.ASSISTENZA = false;

        if(dich.size() == 0) {
            return rc;
        }

        if (tipoFornitore == 7 || tipoFornitore == 8) {
            return rc;
        }

        numMinMod = dich.firstModulo();
        numMaxMod = dich.maxModuli();

        // True only when AI(7), AI(8), BL(84) and BL(85) are all zero. It decides whether SS is
        // checked per module, whether the SX certification check can run at the end, and whether
        // liquidaRecBSezFirma may still check SS for module 1.
        non_parziale = false;
        if( AI(7) == 0 && AI(8) == 0 && BL(84) == 0 && BL(85) == 0)
        	non_parziale = true;

        // sostPNF is true when the declarant's tax code is all digits and BS(15) is not blank.
        // When it is false, liquidaDBTfr refuses indemnity and benefit groups with 6276 and 6277.
        if (Util.isNumericoAssoluto(codFiscDichiarante) && BS(15).trim().length() != 0)
            sostPNF =  true;
        else
            sostPNF = false;

        for (indmod = numMinMod; indmod <= numMaxMod; indmod++) {
            // Util.formNum(8, 3) gives the suffix "00000003". That string is the module part of
            // every field key built below and by the check methods.
            modulo = Util.formNum(8, indmod);

            esisteDA = dich.esisteQuadroModulo("DA", modulo);
            esisteDB = dich.esisteQuadroModulo("DB", modulo);
            esisteDC = dich.esisteQuadroModulo("DC", modulo);
            esisteDD = dich.esisteQuadroModulo("DD", modulo);

            esisteLavDip = esisteDB || esisteDC
                    || esisteDD;

            // inizializzaSommeSX reads the SX credit fields with this module's suffix. It is
            // therefore called only for module 00000001, before sommaSX has added any DB module.
            if (modulo.equals("00000001")) {
                inizializzaSommeSX(modulo);
            }
            // Amounts go into riassuntivi before any check on the module. liquidaSS, which may run
            // for this same module further down, therefore sees totals that already include it.
            aggiorna_riassuntivi(modulo);

            // A module with DB, DC or DD but no DA gets 6013. liquidaDA still runs in that case,
            // resetting cfDip from this module's DA001001 before the DB and DC diagnostics use it.
            if (!esisteDA && esisteLavDip)
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6013", "DA", "", "");
            if (esisteDA || esisteLavDip)
                rc = Util.aggRc(rc, liquidaDA(modulo));
            // DB order matters. The fiscal checks set numMaxRighi for esisteCFFamiliari. The
            // severance checks set the shared row fields for their sub-methods. Annotations and
            // family rows come next. sommaSX last adds DB001038 and DB001044 to the credit totals.
            if (esisteDB) {
                rc = Util.aggRc(rc, liquidaDBFiscali(modulo));
                rc = Util.aggRc(rc, liquidaDBTfr(modulo));
                rc = Util.aggRc(rc, liquidaDBAnnotazioniFamiliariBassoreddito(modulo));
                sommaSX(modulo);
            }
            if (esisteDC)
                rc = Util.aggRc(rc, liquidaDC(modulo));
            if (esisteDD)
                rc = Util.aggRc(rc, liquidaDD(modulo));

            if (dich.esisteQuadroModulo("AU", modulo)) {
                rc = Util.aggRc(rc, liquidaAU(modulo));
            }

            if (dich.esisteQuadroModulo("ST", modulo)) {
                rc = Util.aggRc(rc, liquidaST(modulo));
            }

            if (dich.esisteQuadroModulo("SV", modulo)) {
                rc = Util.aggRc(rc, liquidaSV(modulo));
            }

            // sommaSTSV runs once per module when either ST or SV is present, after both section
            // checks for that module.
            if(dich.esisteQuadroModulo("ST", modulo) || dich.esisteQuadroModulo("SV", modulo)) {
                sommaSTSV(modulo);
            }

            // SS is checked per module only when this module has no DA, DB, DC or DD and the whole
            // declaration has no AU, SV, ST or SX. In a partial declaration only the prospSS flag
            // is recorded, for the header comparison.
            if (!esisteDA && !esisteLavDip
                    && !dich.esisteQuadro("AU")
                    && !dich.esisteQuadro("SV")
                    && !dich.esisteQuadro("ST")
                    && !dich.esisteQuadro("SX")) {
                if (non_parziale) {
                    rc = Util.aggRc(rc, liquidaSS(modulo));
                    // SSliquidato tells liquidaRecBSezFirma that at least one module has already
                    // been compared, so it does not check module 00000001 again.
                    SSliquidato = true;
                } else {
                    // dichiarazione parziale: si segnala solo la presenza del prospetto SS
                    if (dich.esisteQuadro("SS")) {
                        varGlob.scriviImporto("prospSS", 1.0);
                    }
                }
            }

            // SX handling is ordered. liquidaSXmodulo1 runs on module 1, controllaProspettoSX runs
            // on any module with SX, and sommaProspettoSX runs once on module 1, after that
            // module's own prospectus check.
            if (dich.esisteQuadroModulo("SX", "00000001") && modulo.equals("00000001")) {
                rc = Util.aggRc(rc, liquidaSXmodulo1(modulo));
            }
            
            if (dich.esisteQuadroModulo("SX", modulo)) {
                rc = Util.aggRc(rc, controllaProspettoSX(modulo));
            }
            
            if (dich.esisteQuadroModulo("SX", "00000001") && modulo.equals("00000001")) {
            	rc = Util.aggRc(rc, sommaProspettoSX());
            }
            
            
        }

        // fine moduli
        if (((Dichiarazione77S10) dich).lastModulo) {
        	// Runs after the last module. The SX certification comparison runs under the B-field
        	// test on this line. controlloSX_SVST runs when BI(10) is 0. The header checks come
        	// last, after the SX values are cleared.
        	if(non_parziale && (BI(75) != 2) && ((BI(79) != 0) || (BI(80) != 0)) || (BI(81) != 0))
        		rc = Util.aggRc(rc, controlloSX_certificazioni());
        	
            if(BI(10) == 0)
            	rc = Util.aggRc(rc, controlloSX_SVST());
            
            // The SX snapshot and the inherited SX_4_5, SX_38_1, SX_39_1, ammontare_scomputo and
            // numeroAmmontareScomputo are zeroed, so a later declaration does not inherit this
            // one's module-1 SX values. The DB-side credit totals are not reset here.
            SX_credito_famiglie = 0;
            SX_credito_famiglie_recup = 0;
            SX_credito_locazioni = 0;
            SX_credito_locazioni_recup = 0;
            SX_4_5 = 0;
            SX_38_1 = 0;
            SX_39_1 = 0;
            ammontare_scomputo = 0;
            numeroAmmontareScomputo = 0;

            // SSliquidato lets liquidaRecBSezFirma check SS for module 00000001 only when no
            // module triggered liquidaSS in the loop.
            rc = Util.aggRc(rc, liquidaRecBSezFirma(SSliquidato, non_parziale));
        }

        return rc;
    }


    /**
     * Called for module 00000001. The DB-side credit totals and counts are zeroed only when the
     * declaration has neither AU nor SS. Whenever SX exists, the SX-side values are then loaded
     * from SX038, SX039 and SX004 of the given module. SX_credito_famiglie and SX_38_1 come from
     * the same field, as do SX_credito_locazioni and SX_39_1.
     */
    @Override
	public void inizializzaSommeSX(String modulo) {

        if(!dich.esisteQuadro("AU") && !dich.esisteQuadro("SS")) {
            credito_famiglie = 0;
            numeroCreditoFamiglie = 0;
            credito_famiglie_recup = 0;
            numeroCreditoFamiglieRecup = 0;
            credito_locazioni = 0;
            numeroCreditoLocazioni = 0;
            credito_locazioni_recup = 0;
            numeroCreditoLocazioniRecup = 0;
        }

        //sempre l'importo preso dai quadri SX!!!

        if (dich.esisteQuadro("SX")) {
            SX_credito_famiglie = L("SX038001" + modulo);
            SX_credito_famiglie_recup = L("SX038002" + modulo);

            SX_credito_locazioni = L("SX039001" + modulo);
            SX_credito_locazioni_recup = L("SX039002" + modulo);

            SX_4_5 = L("SX004005" + modulo);
            SX_38_1 = L("SX038001" + modulo);
            SX_39_1 = L("SX039001" + modulo);
        }
    }


    /**
     * Assistance entry point that checks one section of one module. It switches to assistance mode
     * and sets the severity codes (CODWARNING 4, codGravDatiIncoerenti 16, codGravConferma 8 with
     * flagConferma and 14 without). It then recomputes sostPNF, syncs casella152 and dispatches on
     * quadro. It does not update riassuntivi per call; the SS and TT branches rebuild that table
     * from every module. The codes returned by the section methods are not collected.
     */
    @Override
	public void liquidaAssistenza(String quadro, String modulo) {

        // assistenza is true for currentSystem 0 or 3. It switches several severities: DA name and
        // birth-data mismatches become codGravDatiIncoerenti, the DB 112 to 115 total checks
        // become codGravConferma, and DA adds 6305 warnings. liquidaSXmodulo1 also uses it to
        // trigger the refund check.
        assistenza = (BaseTelem.currentSystem == 0 || BaseTelem.currentSystem == 3);

        Costanti.ASSISTENZA = true;

        // The declarant's tax code is taken from BS(2) with spaces trimmed. Every diagnostic in
        // this class passes it, and several checks compare it with field values to forbid
        // self-references (6272, 6001).
        codFiscDichiarante = BS(2).trim();
        CODWARNING = 4;
        codGravDatiIncoerenti = 16;
		codGravConferma = flagConferma ? 8 : 14;

        if (Util.isNumericoAssoluto(codFiscDichiarante) && BS(15).trim().length() != 0)
            sostPNF =  true;
        else
            sostPNF = false;

		// casella152 is kept consistent in both directions. In assistance mode, or with
		// currentSystem 6, it is read from dich field SX00000100000001 and written into recordB
		// position 152. Otherwise it is read back from recordB.
		if(Costanti.ASSISTENZA || BaseTelem.currentSystem == 6 ) {
			casella152 = dich.prendiValoreCampo("SX00000100000001");
			recordB.impostaValore(casella152,152);
		} else {
			casella152 = recordB.prendiValore(152);
		}

        if (quadro.equals("AN")) {
            liquidaTRecBAssistenza();
        }

        if (quadro.equals("DA")) {
            if (dich.esisteQuadroModulo("DA", modulo)) {
                liquidaDA(modulo);
            }
        }
        if (quadro.equals("DB")) {
            if (dich.esisteQuadroModulo("DB", modulo)) {
                liquidaDBFiscali(modulo);
                liquidaDBTfr(modulo);
                liquidaDBAnnotazioniFamiliariBassoreddito(modulo);
            }
        }
        if (quadro.equals("DC")) {
            if (dich.esisteQuadroModulo("DC", modulo)) {
                liquidaDC(modulo);
            }
        }
        if (quadro.equals("DD")) {
            if (dich.esisteQuadroModulo("DD", modulo)) {
                liquidaDD(modulo);
            }
        }
        if (quadro.equals("AU")) {
            if (dich.esisteQuadroModulo("AU", modulo)) {
                liquidaAU(modulo);
            }
        }
        if (quadro.equals("ST")) {
            if (dich.esisteQuadroModulo("ST", modulo)) {
                liquidaST(modulo);
            }
        }
        // For SV the assistance path loads the payments with caricaVersamentiSV before liquidaSV.
        // In the batch path liquida calls liquidaSV directly.
        if (quadro.equals("SV")) {
            if (dich.esisteQuadroModulo("SV", modulo)) {
                caricaVersamentiSV(modulo);
                liquidaSV(modulo);
            }
        }
        // Module 00000001 always runs liquidaSXmodulo1, even without an SX section in that module.
        // Any module with SX loads its entity through caricaEnteSx before controllaProspettoSX.
        if (quadro.equals("SX")) {
            if (modulo.equals("00000001")) {
                liquidaSXmodulo1(modulo);
            }
        }
        if (quadro.equals("SX")) {
            if (dich.esisteQuadroModulo("SX", modulo)) {
                caricaEnteSx(modulo);
                controllaProspettoSX(modulo);
            }
        }
        // SS rebuilds riassuntivi from every module before comparing. TT runs the summary step
        // that also rewrites the record-B header fields.
        if (quadro.equals("SS")) {
            liquidaSSAssistenza();
        }
        if (quadro.equals("TT")) {
            liquidaTT();
        }
    }


  /*----------Sezione  AU-----------------------*/
  private int liquidaAU(String modulo) {
    // Checks one AU module. With controlli on it first checks sequence and operation. It then
    // checks the payee's personal data and the per-row rules on columns 018 to 047. Finally it
    // records the module in varGlob, adding one to numCertLavoroAutonomo and storing prevModAU,
    // for the header comparison and the next module's sequence test. The payee code cfPerc is
    // AU001001 with "0" mapped to empty, and it is attached to every diagnostic.
    int rc = 0;
    String quadro = "AU";
    String riga = "";
    String quadroRiga = "";
    String cf = S(quadro + "001001" + modulo);
    String cfPerc;
    String valCausale = "";
    boolean esisteRigo1 = false,sommeErogate=false,trovato18=false;
    long valoreAnno = 0;
    cfPerc = cf.equals("0") ? "" : cf;
    Dichiarazione77S10 dichS = (Dichiarazione77S10) dich;
    // Module number as an int, used for the sequence test and stored as prevModAU. For example,
    // "00000004" parses to 4.
    int modCorrente = Integer.parseInt(modulo);
    int numMaxRighi=dichS.maxRigaDaQuadroModulo(quadro,modulo);
    // --- dati del quadro
     if (controlli) {


      //6345
      if (AI(7) <= 1 && prot_telem == 0 && prog_dic_telem == 0
    	      && modCorrente-1 != varGlob.ricavaImporto("prevModAU"))
        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6345",
                "AU      " + modulo, modulo, "", "", cfPerc);
      // 6100/6040
      char tipoOp = dichS.operazione;
      // 6100 and 6040 test the telematic pair against the operation character. An operation left
      // blank while either number is set gives 6100. An operation present while either number is
      // zero gives 6040.
      if ((prot_telem != 0 || prog_dic_telem != 0) && tipoOp == ' ')
        rc =
            Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6100",
                "AU      " + modulo, "", "", "", cfPerc);
      if ((prot_telem == 0 || prog_dic_telem == 0) && tipoOp != ' ')
        rc =
            Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6040",
                "AU      " + modulo, "", "", "", cfPerc);
      // 6343
      String cfParteFissa = dichS.percipiente;
      // The fixed-part payee may be empty. Only a non-empty fixed-part payee that differs from
      // cfPerc raises 6343.
      if (!dichS.percipiente.equals("") && !dichS.percipiente.equals(cfPerc))
        rc =
            Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6343",
                "AU      " + modulo, cfParteFissa, "", "", cfPerc);

    }    //fine controlli
    rc = Util.aggRc(rc,confrontaCF(quadro,modulo,cfPerc,"000000"));
    // --- controllo la presenza dell'anagrafica del percipiente
    boolean isEstero=dich.esisteCampo(quadro, "001", "017", modulo);
    String codCampoCorrente = quadro + "001001" + modulo;
    // The personal-data helper receives row 001 and the payee code. isEstero, computed just above
    // from AU001017, decides below whether 008 is required.
    rc = Util.aggRc(rc,liquidaAnaPerc(quadro, "001", modulo, cfPerc));
    // --- 6024
    if (!isEstero && !dich.esisteCampo("AU", "001","008",modulo))
        rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6024",
                      "AU001008" + modulo, "", "", "", cfPerc);
    
    // Column 016 requires 015 (6252), and any of 014 to 016 requires 017 (6267). Column 008 is
    // required only when 017 is absent (6024, above). So 017 both exempts 008 and is demanded by
    // 014 to 016.
    if (dich.esisteCampo("AU", "001","016",modulo) && !dich.esisteCampo("AU", "001","015",modulo))
        rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6252",
                      "AU001016" + modulo, S("AU001016" + modulo), "", "", cfPerc);
           
    if (dich.esisteAlmenoUnCampo(quadro,"001", new String[]
  	         {"014", "015", "016"},modulo)&&!dich.esisteCampo("AU", "001","017",modulo))
  	         rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6267",
                      "AU001017" + modulo, "", "", "", cfPerc);
    // All per-row checks share the causale in 018. sommeErogate latches true once any row has a
    // value in 018 to 038 and is never reset. esisteRigo1 records whether row 1 itself had one. If
    // data exist with no row 1, 6065 follows the loop.
    for(int indriga = 1;indriga <= numMaxRighi;indriga++) {
         riga = Util.formNum(3,indriga);
         quadroRiga = quadro + riga;
         if(dich.esisteAlmenoUnCampo(quadro,riga, new String []
                {"018","019","020","021","022","023","024","025","026","027",
                 "028","029","030","031","032","033","034","035","036","037","038"
    		     },modulo)) sommeErogate=true;
   	
    	/*calcolo eventuale riga1 */
     	if(indriga==1&&sommeErogate) 
    		esisteRigo1=true;
    		
// 19 - L'anno deve essere precedente a quello di inizio della dichiarazione
	 		
        // --- estraggo la causale
       
        valCausale = S(quadroRiga+"018" + modulo);
        
        // A causale of N on any row makes AU001010 mandatory after the loop (6007), however many
        // rows carry it.
        if(valCausale.equals("N")) trovato18=true;
        
        codCampoCorrente = quadroRiga + "019" + modulo;
        valoreAnno = L(codCampoCorrente);
        if (valoreAnno > 2009) 
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6023",
                codCampoCorrente, valoreAnno, "", "", cfPerc);
  // 19 - L'anno è obbligatorio se la causale è "G", "H", "I" o se è presente il campo 20
        if(valoreAnno==0 && 
            (valCausale.equals("G")
  		 ||valCausale.equals("H")
  		 ||valCausale.equals("I")
  		 ||dich.esisteCampo(quadro,riga, "020",modulo)
  			 ))
         			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6341",
             codCampoCorrente,"", "", "", cfPerc);
        
//  21 - Obbligatorio tranne per i rimborsi (causale "X" o "Y" con AU036 presente)
    			 
   	boolean rimborsi = false;
   	// Rows with causale X or Y and a column 036 value count as refunds. They are excused from the
   	// mandatory 021 that otherwise raises 6348.
   	if((valCausale.equals("X")||valCausale.equals("Y"))&&
    		dich.esisteCampo(quadroRiga+"036"+modulo))
   		   rimborsi = true;
        if(!dich.esisteCampo(quadroRiga+"021"+modulo)&&!rimborsi)
        	rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6348",
                        quadroRiga+"021"+modulo, "", "", "", cfPerc);

        codCampoCorrente = quadroRiga+"021"+modulo;
      //        22+23 <= 21+1
        long valoreAU21 = L(codCampoCorrente);
        long valoreAU22 = L(quadroRiga + "022" + modulo);
        long valoreAU23 = L(quadroRiga + "023" + modulo);
        long somma = valoreAU22+valoreAU23;
        // One unit of tolerance: with 021 = 100, 022 plus 023 may reach 101 before 6078 fires.
        if (somma > valoreAU21+1)
                    rc =
                Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6078",
                    quadroRiga + "021" + modulo, S(quadroRiga + "021" + modulo), "", "", cfPerc);
      //        limiti di 024 rispetto a 21-22-23
        codCampoCorrente = quadroRiga + "024" + modulo;
        String valoreCampoCorrente = S(codCampoCorrente);
        String AU021 = quadroRiga + "021";
        String AU022 = quadroRiga + "022";
        String AU023 = quadroRiga + "023";
        String sommatoriaCampi = AU021+"-"+AU022+"-"+AU023;
        // tronca receives the 024 value and the expression AU<row>021-AU<row>022-AU<row>023, built
        // without the module suffix. A non-null result raises 6056, quoting one bound when both
        // bounds are equal and both otherwise.
        long[] limiti =
          tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
      if (limiti != null) {
        if (limiti[0] == limiti[1])
          rc =
              Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6056",
                  codCampoCorrente, valoreCampoCorrente, limiti[0], "", cfPerc);
        else
          rc =
              Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6056",
                  codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1],
                  cfPerc);
      }

        long valoreAU24 = L(quadroRiga + "024" + modulo);
        long valoreAU25= L(quadroRiga + "025" + modulo);
        long valoreAU26 = L(quadroRiga + "026" + modulo);
        long valoreAU27 = L(quadroRiga + "027" + modulo);
        // 6253 fires when 025 plus 026 exceed 024, with no tolerance. This differs from the +1
        // allowed below when 027 is compared with the same sum.
        if ((valoreAU25+valoreAU26) > valoreAU24)
        rc =
                Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6253",
                    quadroRiga + "025" + modulo,valoreAU25+valoreAU26, valoreAU24,"" , cfPerc);

        if(dich.esisteCampo(quadro,riga, "027",modulo))
            if(valoreAU27 > ((valoreAU25+valoreAU26)+1))
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6077",
                                quadroRiga+"027"+modulo,S(quadroRiga+"027"+modulo), "", "", cfPerc);

        codCampoCorrente = quadroRiga + "028" + modulo;
        // Columns 028 and 029 are allowed only with causale N. Either present under any other
        // causale gives 6342 at codGravConferma.
        if (dich.esisteCampo(quadro, riga, "028",modulo) && (!valCausale.equals("N") ))
                rc =
        Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6342",
            codCampoCorrente, S(codCampoCorrente), "", "", cfPerc);

        codCampoCorrente = quadroRiga + "029" + modulo;
        if (dich.esisteCampo(quadro, riga, "029",modulo) && (!valCausale.equals("N")))
                 rc =
        Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6342",
            codCampoCorrente, S(codCampoCorrente), "", "", cfPerc);
  //      AU032<=AU031
        long valoreAU31 = L(quadroRiga + "031" + modulo);
        long valoreAU32 = L(quadroRiga + "032" + modulo);
        // 032 may not exceed 031 (6253, no tolerance). 030 may exceed 028 plus 029 by at most one
        // (6075).
        if (valoreAU32 > valoreAU31)
          rc =
                        Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6253",
          quadroRiga + "032" + modulo, S(quadroRiga + "032" + modulo), "", "", cfPerc);

        long valoreAU28 = L(quadroRiga + "028" + modulo);
        long valoreAU29 = L(quadroRiga + "029" + modulo);
        long valoreAU30 = L(quadroRiga + "030" + modulo);
             somma= valoreAU28+valoreAU29;
        if (valoreAU30 > (somma +1))
          rc =
                        Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6075",
          quadroRiga + "030" + modulo, S(quadroRiga + "030" + modulo), "", "", cfPerc);

    	// 033 and 034 are accepted only for causale M, V or C (6254). For M they become required
    	// (6205) when 024 minus 035, floored at zero, exceeds 5000. For example, 024 = 9000 and
    	// 035 = 3000 give 6000, so both are needed.
    	if(!valCausale.equals("M")&&!valCausale.equals("V")&&!valCausale.equals("C")){
         	if(dich.esisteCampo(quadro,riga, "033",modulo))
         		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6254",
                                 quadroRiga+"033"+modulo,S(quadroRiga+"033"+modulo), "", "", cfPerc);
         	if(dich.esisteCampo(quadro,riga, "034",modulo))
            		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6254",
                                 quadroRiga+"034"+modulo,S(quadroRiga+"034"+modulo), "", "", cfPerc);
    	 }
    	 boolean esisteContributo = false;
        long valoreAU35 = L(quadroRiga + "035" + modulo);
    	 long diff = Math.max((valoreAU24-valoreAU35),0);
    	  if(valCausale.equals("M")&&
          diff > 5000)
    	  		esisteContributo=true;
         if(esisteContributo&&!dich.esisteCampo(quadro,riga, "033",modulo))
        			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6205",
                        quadroRiga+"033"+modulo, "", "", "", cfPerc);
        	  if(esisteContributo&&!dich.esisteCampo(quadro,riga, "034",modulo))
       			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6205",
                        quadroRiga+"034"+modulo, "", "", "", cfPerc);
    
    	// 036 is refused for any causale other than X or Y (6204). This is the same column that,
    	// with X or Y, excuses a missing 021 above.
    	if(!valCausale.equals("X")&&!valCausale.equals("Y")){
         	if(dich.esisteCampo(quadro,riga, "036",modulo))
         		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6204",
                                 quadroRiga+"036"+modulo,S(quadroRiga+"036"+modulo), "", "", cfPerc);
    	 }
         // 037 and 038 are accepted only when BI(111) is 3 or 4 (6243). When either is present,
         // together they may exceed 024 by at most one (6286).
         boolean curatore = BI(111) == 3 || BI(111) == 4;
         if(dich.esisteCampo(quadro,riga, "037",modulo)&&!curatore)
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6243",
                             quadroRiga+"037"+modulo,S(quadroRiga+"037"+modulo), "", "", cfPerc);
         if(dich.esisteCampo(quadro,riga, "038",modulo)&&!curatore)
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6243",
                             quadroRiga+"038"+modulo,S(quadroRiga+"038"+modulo), "", "", cfPerc);
        
         if(dich.esisteCampo(quadroRiga+"037"+modulo)||dich.esisteCampo(quadroRiga+"038"+modulo)){
         	long valoreAU37 = L(quadroRiga+"037"+modulo);
        	long valoreAU38 = L(quadroRiga+"038"+modulo);
         	if((valoreAU24+1) < (valoreAU37+valoreAU38))
        	   		rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6286",
                                 quadroRiga+"037"+modulo,S(quadroRiga+"037"+modulo), "", "", cfPerc);
    	 }
         
         long valoreAU39 = L(quadroRiga+"039"+modulo);
            	// 039 may not exceed 024 (6517), with no tolerance. Any value in 039 to 047 makes
            	// 040 mandatory (6518).
            	if(valoreAU39>valoreAU24)
         		rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6517",
                     quadroRiga+"039"+modulo,S(quadroRiga+"039"+modulo), "", "", cfPerc);
    	 
		 if(dich.esisteAlmenoUnCampo(quadro,riga, new String[]
		          {"039","040","041","042","043","044","045","046","047"},modulo)){
			if(!dich.esisteCampo(quadro,riga,"040",modulo))
            			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6518",
                                 quadroRiga+"040"+modulo,S(quadroRiga+"040"+modulo), "", "", cfPerc);
		}
        	// 044 may exceed 042 plus 043 by at most one (6519), and 047 may exceed 045 plus 046
        	// by at most one (6520). Each test runs only when the capped field is present.
        	if(dich.esisteCampo(quadro,riga,"044",modulo))
        	{
              	long valoreAU42 = L(quadroRiga+"042"+modulo);
              	long valoreAU43 = L(quadroRiga+"043"+modulo);
              	long valoreAU44 = L(quadroRiga+"044"+modulo);
             		somma = (valoreAU42+valoreAU43);
             		if(valoreAU44>(somma+1))
            	   		rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6519",
                                 quadroRiga+"044"+modulo,S(quadroRiga+"044"+modulo), "", "", cfPerc);
        	}
	
	    	if(dich.esisteCampo(quadro,riga,"047",modulo))
        	{
              	long valoreAU45 = L(quadroRiga+"045"+modulo);
              	long valoreAU46 = L(quadroRiga+"046"+modulo);
              	long valoreAU47 = L(quadroRiga+"047"+modulo);
             		somma = (valoreAU45+valoreAU46);
             		if(valoreAU47>(somma+1))
            	   		rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6520",
                                 quadroRiga+"047"+modulo,S(quadroRiga+"047"+modulo), "", "", cfPerc);
            	}

	    
    }  //fine for
    // The literal severity 16 equals the value liquidaAssistenza assigns to codGravDatiIncoerenti.
    // This missing-row-1 code does not depend on that variable.
    if(!esisteRigo1&&sommeErogate)
   	rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6065",
                        "AU      " + modulo, "", "", "", cfPerc);
    if(trovato18&&!dich.esisteCampo(quadro,"001","010",modulo))
   		rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6007",
       			"AU001010" + modulo, "", "", "", cfPerc);
    // Both varGlob values are written on every call. liquidaRecBSezFirma compares
    // numCertLavoroAutonomo with BI(77) or BL(91). The next AU module's 6345 test compares its
    // number minus one with prevModAU.
    varGlob.addizionaImporto("numCertLavoroAutonomo",1.0);
    varGlob.scriviImporto("prevModAU",modCorrente);
    return rc;
  }


	/* *****************************************************************
	 * Dati del dipendente
	 * *****************************************************************
	 *
	 */


	private int liquidaDA(String modulo) {
		// Checks the DA module: sequence and operation when controlli is on, the employee tax code
		// against the fixed part, the required personal fields, the CF check of name and birth
		// data, residence codes, and the 015/016 and 017/018/019 pairs. It then counts the module
		// into numCertLavoroDipendente and stores prevModDip. It also sets cfDip and numMaxRighi
		// for the checks that follow on this module.
		int rc = 0;
		int modCorrente = Integer.parseInt(modulo);
		String colonna = "";
		String quadro = "DA";

		String cf = S("DA001001"+modulo);
		cfDip = cf.equals("0") ? "" : cf;

		Dichiarazione77S10 dichS = (Dichiarazione77S10)dich;
		// The field numMaxRighi now holds the DA row count. The AA annotation scan below uses it
		// as the last DB row to inspect.
		numMaxRighi = dichS.maxRigaDaQuadroModulo(quadro, modulo);

		if (controlli) {
			// 6347 fires when modules are not consecutive. At module 4 after module 2, 4 minus 1
			// is 3, which differs from the stored prevModDip 2. The test applies only with AI(7)
			// at most 1 and both telematic numbers zero.
			if (AI(7) <= 1 && prot_telem == 0 && prog_dic_telem == 0 && (modCorrente-1) != varGlob.ricavaImporto("prevModDip"))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6347","DX      "+modulo,modulo,"","",cfDip);

			char tipoOp = dichS.operazione;
            if ((prot_telem != 0 || prog_dic_telem != 0) && tipoOp == ' ')
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6100","DX      "+modulo,"","","",cfDip);
            if ((prot_telem == 0 || prog_dic_telem == 0) && tipoOp != ' ')
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6040","DX      "+modulo,"","","",cfDip);

			// Controlla se la parte fissa ed il quadro DA si riferiscono allo stesso dipendente
			//
			String cfParteFissa = dichS.percipiente;
			// The combination of Z1 in DA001010 with the declarant code written on this line skips
			// the fixed-part comparison. It also lowers the severity for a missing 001 to
			// CODWARNING, and it is the only case in which Z1 is accepted without 1012.
			if (!(S(quadro+"001"+"010"+modulo).equals("Z1") && codFiscDichiarante.equals("80078750587"))) {
				if (!cfParteFissa.equals("")) {
					if (!(cfParteFissa.equals(cfDip)))
						rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6346","DX      "+modulo,cfParteFissa,"","",cfDip);
				} else {
					// 6149 fires when the fixed part carries no payee code at all. Otherwise the
					// two codes must match (6346).
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6149","DX      "+modulo,"","","",cfDip);
				}
			}
		}

		rc = Util.aggRc(rc, confrontaCF(quadro,modulo,cfDip,"000000"));

		// Controllo presenza del campo 001, cod. fiscale del dipendente
		//
		if (S(quadro+"001"+"010"+modulo).equals("Z1") && codFiscDichiarante.equals("80078750587"))
			codErrore = CODWARNING;
		else
			codErrore = codGravDatiIncoerenti;

		// With controlli on, the shared campoObbligatorio helper reports a missing 001. Otherwise
		// 6505 is raised directly, with the same codErrore severity.
		if (controlli) {
			rc = Util.aggRc(rc, campoObbligatorio(quadro,"001","001",modulo,cfDip,codErrore));
		} else {
			if (!dich.esisteCampo(quadro,"001","001",modulo)) {
				rc = Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"6505","DA001001"+modulo,"","","",cfDip);
			}
		}

		// Il valore Z1 nel campo 010 e' ammesso solo per il dichiarante 80078750587
		//
		if (S(quadro+"001"+"010"+modulo).equals("Z1") && !codFiscDichiarante.equals("80078750587"))
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1012","DA"+"001"+"010"+modulo,"","","",cfDip);

		// Controllo sui campi del dipendente
		//
		if (!Util.isNumericoAssoluto(cfDip) || (Util.isNumericoAssoluto(cfDip) && !(S("DA"+"001"+"010"+modulo).equals("Z")))) {
			// Personal fields 002 to 006 are required unless the employee code is all digits and
			// DA001010 is Z. The first half of the condition already covers every non-numeric
			// code.
			for (int col=2;col<=6;col++) {
				colonna = Util.formNum(3, col);
				rc = Util.aggRc(rc, campoObbligatorio(quadro,"001",colonna,modulo,cfDip,codGravDatiIncoerenti));
			}

			// Controllo del codice fiscale rispetto ai dati anagrafici
			//
			String riga	= "001";
			String campo  	= quadro+riga+"007"+modulo;
			String campo1 	= quadro+riga+"005"+modulo;

			// This local hides the codErrore field set above. CF mismatches use
			// codGravDatiIncoerenti in assistance mode and codGravConferma otherwise.
			int codErrore = 0;
			if (assistenza)
				codErrore = codGravDatiIncoerenti;
			else
				codErrore = codGravConferma;
			// The CF comparison runs only when 007 is neither EE nor "0" and 005 is positive. 005
			// is sliced as day, month and year at positions 0-2, 2-4 and 4-8, matching the
			// ddmmyyyy layout used elsewhere in this class.
			if (!S(campo).trim().equals("EE") && !S(campo).trim().equals("0") && (L(campo1) > 0)) {
				// Controllo del CF
				CF c = new CF(S(quadro+riga+"001"+modulo), S(quadro+riga+"002"+modulo), S(quadro+riga+"003"+modulo), S(quadro+riga+"005"+modulo).substring(4, 8), Integer.parseInt(S(quadro+riga+"005"+modulo).substring(2, 4)), Integer.parseInt(S(quadro+riga+"005"+modulo).substring(0, 2)), S(quadro+riga+"004"+modulo));
				// CF return codes 5, 6 and 7 map to 6119 on field 002, 6120 on field 003 and 6121
				// on field 005. Any other return code is not reported.
				if (c.getCfCodiceRitorno() == 5) {
					rc = Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"6119",quadro+riga+"002"+modulo,S(quadro+riga+"002"+modulo),"","",cfDip);
				}
				if (c.getCfCodiceRitorno() == 6) {
					rc = Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"6120",quadro+riga+"003"+modulo,S(quadro+riga+"003"+modulo),"","",cfDip);
				}
				if (c.getCfCodiceRitorno() == 7) {
					rc = Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"6121",quadro+riga+"005"+modulo,S(quadro+riga+"004"+modulo),"","",cfDip);
				}
			}
		}

		boolean esisteDB = dich.esisteQuadroModulo("DB",modulo);
		boolean esisteDD = dich.esisteQuadroModulo("DD",modulo);

		// Address fields 012 to 014 are required at codGravConferma only when DA001010 is not Z,
		// DB001005 is present and the module has DB or DD. Field 014 must then be four characters
		// (6318) and accepted by ComuniProvincia.esisteCodCat (6191).
		if (!S("DA"+"001"+"010"+modulo).equals("Z") && dich.esisteCampo("DB"+"001"+"005"+modulo) && (esisteDB || esisteDD)) {
			for (int col=12;col<=14;col++) {
				colonna = Util.formNum(3, col);
				rc = Util.aggRc(rc, campoObbligatorio(quadro,"001",colonna,modulo,cfDip,codGravConferma));
			}

			// Controllo codice comune
			//		COD_GRAV_DATI_INCOERENTI se codice non di 4 caratteri
			// 		COD_GRAV_CONFERMA se codice di 4 caratteri ma non esistente
			//
			if (dich.esisteCampo("DA"+"001"+"014"+modulo)) {
				String codCat = S("DA"+"001"+"014"+modulo).trim();
				if (codCat.length()!=4)
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6318","DA"+"001"+"014"+modulo,codCat,"","",cfDip);
				else if (!ComuniProvincia.esisteCodCat(codCat))
					rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6191","DA"+"001"+"014"+modulo,codCat,"","",cfDip);
			}
		}

		// Controlli campi 015 e 016
		//
		if (dich.esisteCampo("DA"+"001"+"015"+modulo)) {
			// 015 and 016 go together. 015 requires 016, and 016 alone reports 015 as missing
			// (6348).
			rc = Util.aggRc(rc, campoObbligatorio(quadro,"001","016",modulo,cfDip,codGravConferma));
		} else if (dich.esisteCampo("DA"+"001"+"016"+modulo)) {
			rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6348","DA"+"001"+"015"+modulo,"","","",cfDip);
		}

		// An AA annotation in DB rows 1 through numMaxRighi requires DA001011 (6183). liquidaDBTfr
		// raises 6523 for the same situation on its first row.
		if (!dich.esisteCampo("DA"+"001"+"011"+modulo) && isAnnotazionePresente("AA",1,numMaxRighi,modulo)) {
			rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6183","DA"+"001"+"011"+modulo,S("DA"+"001"+"011"+modulo),"","",cfDip);
		}

		// In assistance mode only, a missing 015 or 016 gives a 6305 warning at CODWARNING. The
		// warning does not apply when DA001010 is Z.
		if (assistenza) {
			if (!S("DA"+"001"+"010"+modulo).equals("Z")) {
				if (!dich.esisteCampo(quadro,"001","015",modulo)) {
					rc = Diagnostici.DIA(rc,CODWARNING,codFiscDichiarante,"6305","DA"+"001"+"015"+modulo,"","","",cfDip);
				}

				if (!dich.esisteCampo(quadro,"001","016",modulo)) {
					rc = Diagnostici.DIA(rc,CODWARNING,codFiscDichiarante,"6305","DA"+"001"+"016"+modulo,"","","",cfDip);
				}
			}
		}

		// Controlli campi 017,018,019
		//
		if (dich.esisteCampo("DA"+"001"+"017"+modulo)) {
			// 017 and 018 pair up like 015 and 016. 017 also requires 019, which must be four
			// characters (6318) and accepted by ComuniProvincia.esisteCodCat (6191).
			rc = Util.aggRc(rc, campoObbligatorio(quadro,"001","018",modulo,cfDip,codGravConferma));
		} else if (dich.esisteCampo("DA"+"001"+"018"+modulo)) {
			rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6348","DA"+"001"+"017"+modulo,"","","",cfDip);
		}

		if (dich.esisteCampo("DA"+"001"+"017"+modulo)) {
			rc = Util.aggRc(rc, campoObbligatorio(quadro,"001","019",modulo,cfDip,codGravConferma));
			String codCat = S("DA"+"001"+"019"+modulo).trim();
			if (codCat.length()!=4)
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6318","DA"+"001"+"019"+modulo,codCat,"","",cfDip);
			else if (!ComuniProvincia.esisteCodCat(codCat))
				rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6191","DA"+"001"+"019"+modulo,codCat,"","",cfDip);
		}

		// Controllo campo 020
		//
		String codSede = S("DA"+"001"+"020"+modulo).trim();
		// When 020 is present it must be all digits (1011) and exactly three characters after
		// trimming (1012). The digits test takes precedence.
		if (dich.esisteCampo(quadro,"001","020",modulo)) {
			// Il codice sede deve essere numerico e di 3 cifre
			//
			if (!Util.isNumericoAssoluto(codSede))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1011","DA"+"001"+"020"+modulo,codSede,"","",cfDip);
			else if (codSede.length()!=3)
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1012","DA"+"001"+"020"+modulo,codSede,"","",cfDip);
		}

		// Accumula il numero di certificazioni
		varGlob.addizionaImporto("numCertLavoroDipendente",1.0);

		// Scrive sulla variabile globale il nuovo modulo
		//
		varGlob.scriviImporto("prevModDip",modCorrente);

		return rc;
	}


    /**
     * Checks the fiscal part of one DB module. A pass over the rows sets per-row and any-row group
     * flags, checks field pairs and bounds within each row, feeds columns 078 and 079 into
     * sommaDB74_73, and builds running sums and printable sum expressions for columns 105 to 109
     * and 117 to 120. After the loop it reports groups present without row 1, checks the row-001
     * totals and limits, and compares each total with its column sum.
     */
    private int liquidaDBFiscali(String modulo) {
        int rc = 0;
        String quadro = "DB";
        // Each buffer collects an expression such as DB001105+DB003105 naming the rows that carry
        // that column. The expression is passed to tronca for the 1018 report. A "+" is appended
        // only while the row comes before the last row holding that column.
        StringBuffer sommatoria105 = new StringBuffer(90);
        StringBuffer sommatoria106 = new StringBuffer(90);
        StringBuffer sommatoria107 = new StringBuffer(90);
        StringBuffer sommatoria108 = new StringBuffer(90);
        StringBuffer sommatoria109 = new StringBuffer(90);
        StringBuffer sommatoria117 = new StringBuffer(90);
        StringBuffer sommatoria118 = new StringBuffer(90);
        StringBuffer sommatoria119 = new StringBuffer(90);
        StringBuffer sommatoria120 = new StringBuffer(90);
        //
        boolean esisteRigo1 = false;
        // Group flags in pairs. The plain flag is reset on every row. The All flag latches once
        // any row has the group. esisteRigo1 is set only when row 1 has at least one group. When
        // it is not, each All flag raises its own code after the loop.
        boolean conguagli = false;
        boolean tassazioneSeparata = false;
        boolean titoloImposta = false;
        boolean titoloImpostaAll = false;
        boolean redditoEstero = false;
        boolean conguagliAll = false;
        boolean tassazioneSeparataAll = false;
        boolean redditoEsteroAll = false;
        boolean straordinariAll = false;
        //
        boolean straordinari = false;
        //somme (105-109)
        double somma105 = 0;
        // Column sums are kept as doubles, so fractional amounts are not truncated before the
        // tolerance test.
        double somma106 = 0;
        double somma107 = 0;
        double somma108 = 0;
        double somma109 = 0;
        //
        //somme (117-120)
        double somma117 = 0;
        double somma118 = 0;
        double somma119 = 0;
        double somma120 = 0;
        //
        Dichiarazione77S10 dichS = (Dichiarazione77S10) dich;
        // Sets the numMaxRighi field to this module's DB row count. esisteCFFamiliari, called
        // below for the 034 check, walks exactly these rows.
        numMaxRighi = dichS.maxRigaDaQuadroModulo(quadro, modulo);

        // initialize the table used to store the values gathered for fields 73/74
        
        sommaDB74_73 = new TabellaRiassuntivi10();

        // Tolerance for each total against its column sum: the last row holding that column plus
        // one.
        int tolleranza = 0;
        
        //leggo tutto dal quadro per le colonne potenzialmente doppie
        int numMaxRighiCol105 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "105", modulo);
        // Last row holding each column. It marks where the "+" separators stop and sets the
        // tolerance. For example, a column whose last occurrence is row 3 allows a difference of
        // up to 4.
        int numMaxRighiCol106 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "106", modulo);
        int numMaxRighiCol107 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "107", modulo);
        int numMaxRighiCol108 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "108", modulo);
        int numMaxRighiCol109 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "109", modulo);
        int numMaxRighiCol117 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "117", modulo);
        int numMaxRighiCol118 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "118", modulo);
        int numMaxRighiCol119 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "119", modulo);
        int numMaxRighiCol120 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "120", modulo);
        //
        boolean prevCompl = false;
        // Any row carrying 057 requires 056 on row 001 (6350, reported on the row's 057).
        if (dich.esisteCampo(quadro, "001", "056", modulo)) {
            prevCompl = true;
        }
        //
        for (int indriga = 1; indriga <= numMaxRighi; indriga++) {
            String riga = Util.formNum(3, indriga);
            String quadroRiga = quadro + riga;
            //
            if ((!prevCompl) && (dich.esisteCampo(quadro, riga, "057", modulo))) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6350", quadro + riga + "057" + modulo, S(quadro + riga + "057" + modulo), "", "", cfDip);
            }
            //
            if (dich.esisteAlmenoUnCampo(quadro, riga, new String[]{"047", "048", "049"}, modulo)) {
                redditoEstero = true;
                redditoEsteroAll = true;
            } else {
                redditoEstero = false;
            }
            //----------
            if (dich.esisteAlmenoUnCampo(quadro, riga, new String[]{"075", "076", "077", "078", "079", "080", "081", "082", "083", "084", "085", "086", "087", "088", "089"}, modulo)) {
                conguagli = true;
                conguagliAll = true;
            } else {
                conguagli = false;
            }
            //
            if (dich.esisteAlmenoUnCampo(quadro, riga, new String[]{"094", "095", "096", "097", "098"}, modulo)) {
                straordinari = true;
                straordinariAll = true;
            } else {
                straordinari = false;
            }
            //---------
            if (dich.esisteAlmenoUnCampo(quadro, riga, new String[]{"104", "105", "106", "107", "108", "109", "A10", "B10", "111"}, modulo)) {
                titoloImposta = true;
                titoloImpostaAll = true;
            } else {
                titoloImposta = false;
            }
            //------------------
            if (dich.esisteAlmenoUnCampo(quadro, riga, new String[]{"117", "118", "119", "120", "121", "122", "123"}, modulo)) {
                tassazioneSeparata = true;
                tassazioneSeparataAll = true;
            } else {
                tassazioneSeparata = false;
            }
            //------------------
            if ((indriga == 1) && (conguagli || tassazioneSeparata || straordinari || redditoEstero || titoloImposta)) {
                esisteRigo1 = true;
            }
            // The pair and bound checks below run only for rows that exist in this module. The
            // group flags above are computed for every index up to the row count.
            if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {
                // 046 requires 047, 048 and 049 (6348 for each one missing). 047 above the coded
                // year limit gives 6351. superioreA then compares 049 with 048.
                if ((dich.esisteCampo(quadro, riga, "046", modulo)) && (!dich.esisteCampo(quadro, riga, "047", modulo))) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6348", quadro + riga + "047" + modulo, S(quadro + riga + "047" + modulo), "", "", cfDip);
                }
                //
                if ((dich.esisteCampo(quadro, riga, "046", modulo)) && (!dich.esisteCampo(quadro, riga, "048", modulo))) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6348", quadro + riga + "048" + modulo, S(quadro + riga + "048" + modulo), "", "", cfDip);
                }
                //
                if ((dich.esisteCampo(quadro, riga, "046", modulo)) && (!dich.esisteCampo(quadro, riga, "049", modulo))) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6348", quadro + riga + "049" + modulo, S(quadro + riga + "049" + modulo), "", "", cfDip);
                }
                //
                if (L(quadro + riga + "047" + modulo) > (long) 2009) {
                    rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6351", quadro + riga + "047" + modulo, S(quadro + riga + "047" + modulo), "", "", cfDip);
                }
                //-------------------
                rc = Util.aggRc(rc, superioreA(quadroRiga + "049" + modulo, quadroRiga + "048" + modulo, cfDip, codGravConferma));
                //6524
                if ((dich.esisteCampo(quadro, riga, "061", modulo)) && (!dich.esisteCampo(quadro + "001" + "060" + modulo))) {
                    // 061 on any row requires 060 on row 001 (6524). The reference is fixed to row
                    // 001.
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6524", quadro + riga + "061" + modulo, S(quadro + riga + "061" + modulo), "", "", cfDip);
                }
                //conguagli
                //6491
                if ((I(quadro + riga + "076" + modulo) == 8) && (dich.esisteAlmenoUnCampo(quadro, riga, new String[]{"075", "077", "078", "079", "080", "081", "082", "083", "084", "085", "086", "087", "088", "089"}, modulo))) {

                    // 076 equal to 8 excludes every other conguaglio field in the row (6491). With
                    // any other 076 value, the conguaglio group requires 075 (6269).
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6491", quadro + riga + "076" + modulo, S(quadro + riga + "076" + modulo), "", "", cfDip);
                }
                //6269
                if ((conguagli) && (!dich.esisteCampo(quadro, riga, "075", modulo))
                        && (I(quadro + riga + "076" + modulo) != 8)) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6269", quadro + riga + "075" + modulo, S(quadro + riga + "075" + modulo), "", "", cfDip);
                }
                //6272
                if ((dich.esisteCampo(quadro, riga, "075", modulo)) && (S(quadro + riga + "075" + modulo).equals(codFiscDichiarante))) {
                    // 075 may not equal the declarant's own tax code (6272). The same rule applies
                    // below to 094, 111 and 123.
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6272", quadro + riga + "075" + modulo, S(quadro + riga + "075" + modulo), "", "", cfDip);
                }
                //
                rc = Util.aggRc(rc, superioreA(quadroRiga + "081" + modulo, quadroRiga + "080" + modulo, cfDip, codGravConferma));
                // superioreA pairs for the conguaglio amounts: 081/080, 083/082, 085/084, 088/087
                // and 089/086, all at codGravConferma.
                rc = Util.aggRc(rc, superioreA(quadroRiga + "083" + modulo, quadroRiga + "082" + modulo, cfDip, codGravConferma));
                rc = Util.aggRc(rc, superioreA(quadroRiga + "085" + modulo, quadroRiga + "084" + modulo, cfDip, codGravConferma));
                rc = Util.aggRc(rc, superioreA(quadroRiga + "088" + modulo, quadroRiga + "087" + modulo, cfDip, codGravConferma));
                rc = Util.aggRc(rc, superioreA(quadroRiga + "089" + modulo, quadroRiga + "086" + modulo, cfDip, codGravConferma));
                //================Straordinari
                //campi obbligatori
                if ((straordinari) && (!dich.esisteCampo(quadro, riga, "094", modulo))) {
                    // Any value in 094 to 098 requires 094 (6348). 095 and 096 are compared with
                    // row-001 fields 090 and 091, and 097 with both its own 096 and row-001 field
                    // 092.
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6348", quadro + riga + "094" + modulo, S(quadro + riga + "094" + modulo), "", "", cfDip);
                }
                if ((dich.esisteCampo(quadro, riga, "094", modulo)) && (S(quadro + riga + "094" + modulo).equals(codFiscDichiarante))) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6272", quadro + riga + "094" + modulo, S(quadro + riga + "094" + modulo), "", "", cfDip);
                }
                //
                rc = Util.aggRc(rc, superioreA(quadroRiga + "095" + modulo, quadro + "001" + "090" + modulo, cfDip, codGravConferma));
                rc = Util.aggRc(rc, superioreA(quadroRiga + "096" + modulo, quadro + "001" + "091" + modulo, cfDip, codGravConferma));
                rc = Util.aggRc(rc, superioreA(quadroRiga + "097" + modulo, quadroRiga + "096" + modulo, cfDip, codGravConferma));
                rc = Util.aggRc(rc, superioreA(quadroRiga + "097" + modulo, quadro + "001" + "092" + modulo, cfDip, codGravConferma));
                //
                //6472
                if (L(quadroRiga + "095" + modulo) > (long) 6000) {
                    // 095 above 6000 gives 6472, and 096 together with 098 gives 6473. These
                    // mirror the row-001 checks on 090, 091 and 093 further down.
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6472", quadroRiga + "095" + modulo, S(quadroRiga + "095" + modulo), "", "", cfDip);
                }
                //6473
                if ((dich.esisteCampo(quadroRiga + "096" + modulo)) && (dich.esisteCampo(quadroRiga + "098" + modulo))) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6473", quadroRiga + "096" + modulo, S(quadroRiga + "096" + modulo), "", "", cfDip);
                }
                //Importi Detrazioni
                rc = Util.aggRc(rc, superioreA(quadroRiga + "108" + modulo, quadroRiga + "106" + modulo, cfDip, codGravDatiIncoerenti));
                // Deduction amounts at codGravDatiIncoerenti: 108 against 106 and 109 against 107.
                // 104 equal to 3 requires A10 or B10 (6320).
                rc = Util.aggRc(rc, superioreA(quadroRiga + "109" + modulo, quadroRiga + "107" + modulo, cfDip, codGravDatiIncoerenti));
                //
                //
                if ((I(quadroRiga + "104" + modulo) == 3) && (!dich.esisteCampo(quadro, riga, "A10", modulo)) && (!dich.esisteCampo(quadro, riga, "B10", modulo))) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6320", quadro + riga + "A10" + modulo, S(quadro + riga + "A10" + modulo), "", "", cfDip);
                }
                if ((dich.esisteCampo(quadro, riga, "111", modulo)) && (S(quadro + riga + "111" + modulo).equals(codFiscDichiarante))) {
                    rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6272", quadro + riga + "111" + modulo, S(quadro + riga + "111" + modulo), "", "", cfDip);
                }
                //
                //
                rc = Util.aggRc(rc, superioreA(quadroRiga + "120" + modulo, quadroRiga + "119" + modulo, cfDip, codGravDatiIncoerenti));
                // Separate-taxation rows need 117 or 118 (code 1012). 120 is compared with 119.
                // 123 may not be the declarant.
                if ((tassazioneSeparata) && (!dich.esisteCampo(quadro, riga, "118", modulo)) && (!dich.esisteCampo(quadro, riga, "117", modulo))) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1012", quadro + riga + "117" + modulo, S(quadro + riga + "117" + modulo), "", "", cfDip);
                }
                //
                //
                if ((dich.esisteCampo(quadro, riga, "123", modulo)) && (S(quadro + riga + "123" + modulo).equals(codFiscDichiarante))) {
                    rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6272", quadro + riga + "123" + modulo, S(quadro + riga + "123" + modulo), "", "", cfDip);
                }
                long sommaDetr = L(quadroRiga + "118" + modulo) + L(quadroRiga + "117" + modulo);
                // 121 may exceed 117 plus 118 by at most one (6275, quoting the sum). When
                // present, 121 requires 122 (6348), and 122 above the coded limit gives 6353.
                if (L(quadroRiga + "121" + modulo) > sommaDetr + 1) {
                    rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6275", quadroRiga + "121" + modulo, S(quadroRiga + "121" + modulo), sommaDetr, "", cfDip);
                }

                //--------
                if (dich.esisteCampo(quadroRiga + "121" + modulo) && (!dich.esisteCampo(quadroRiga + "122" + modulo))) {
                    rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348", quadroRiga + "122" + modulo, S(quadroRiga + "122" + modulo), "", "", cfDip);
                }
                //--------
                if (I(quadroRiga + "122" + modulo) > 2009) {
                    rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6353", quadroRiga + "122" + modulo, S(quadroRiga + "122" + modulo), "", "", cfDip);
                }
                //***************************************************************************************************************************************************
                if (dich.esisteCampo(quadro + riga + "078" + modulo)) {
                    // A row's 078 and 079 are added as separate positive terms under DB001073. A
                    // row carrying both therefore counts two terms for the 6501 comparison.
                    long[] valori = new long[TabellaRiassuntivi10.N_ELEM];
                    // no personal number for this item

                    String CFSostituto = "";
                    String codice_campo_DB74_73 = "DB001073";
                    // importo
                    valori[TabellaRiassuntivi10.IMPORTO] = L(quadro + riga + "078" + modulo);
                    valori[TabellaRiassuntivi10.POSITIVI] = 1;
                    valori[TabellaRiassuntivi10.NEGATIVI] = 0;
                    valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
                    // update the table with the values
                    sommaDB74_73.aggiornaValori(CFSostituto, codice_campo_DB74_73, valori);
                }
                //------
                if (dich.esisteCampo(quadro + riga + "079" + modulo)) {
                    long[] valori = new long[TabellaRiassuntivi10.N_ELEM];
                    // no personal number for this item

                    String CFSostituto = "";
                    String codice_campo_DB74_73 = "DB001073";
                    // importo
                    valori[TabellaRiassuntivi10.IMPORTO] = L(quadro + riga + "079" + modulo);
                    valori[TabellaRiassuntivi10.POSITIVI] = 1;
                    valori[TabellaRiassuntivi10.NEGATIVI] = 0;
                    valori[TabellaRiassuntivi10.TROVATO_SS] = 0;
                    // update the table with the values
                    sommaDB74_73.aggiornaValori(CFSostituto, codice_campo_DB74_73, valori);
                }
                //*****************************************************************************************************************************************
                //Verifica fuori range
                if (dich.esisteCampo(quadro, riga, "105", modulo)) {
                    // The row's field name joins the expression and its value joins the running
                    // sum only when the field exists, so absent rows neither add a term nor change
                    // the sum.
                    sommatoria105.append(quadro).append(riga).append("105");
                    if (indriga < numMaxRighiCol105) {
                        sommatoria105.append("+");
                    }
                    somma105 += D(quadro + riga + "105" + modulo);
                }
                if (dich.esisteCampo(quadro, riga, "106", modulo)) {
                    sommatoria106.append(quadro).append(riga).append("106");
                    if (indriga < numMaxRighiCol106) {
                        sommatoria106.append("+");
                    }
                    somma106 += D(quadro + riga + "106" + modulo);
                }
                if (dich.esisteCampo(quadro, riga, "107", modulo)) {
                    sommatoria107.append(quadro).append(riga).append("107");
                    if (indriga < numMaxRighiCol107) {
                        sommatoria107.append("+");
                    }
                    somma107 += D(quadro + riga + "107" + modulo);
                }
                if (dich.esisteCampo(quadro, riga, "108", modulo)) {
                    sommatoria108.append(quadro).append(riga).append("108");
                    if (indriga < numMaxRighiCol108) {
                        sommatoria108.append("+");
                    }
                    somma108 += D(quadro + riga + "108" + modulo);
                }
                if (dich.esisteCampo(quadro, riga, "109", modulo)) {
                    sommatoria109.append(quadro).append(riga).append("109");
                    if (indriga < numMaxRighiCol109) {
                        sommatoria109.append("+");
                    }
                    somma109 += D(quadro + riga + "109" + modulo);
                }
                //-------------------
                if (dich.esisteCampo(quadro, riga, "117", modulo)) {
                    sommatoria117.append(quadro).append(riga).append("117");
                    if (indriga < numMaxRighiCol117) {
                        sommatoria117.append("+");
                    }
                    somma117 += D(quadro + riga + "117" + modulo);
                }
                if (dich.esisteCampo(quadro, riga, "118", modulo)) {
                    sommatoria118.append(quadro).append(riga).append("118");
                    if (indriga < numMaxRighiCol118) {
                        sommatoria118.append("+");
                    }
                    somma118 += D(quadro + riga + "118" + modulo);
                }
                if (dich.esisteCampo(quadro, riga, "119", modulo)) {
                    sommatoria119.append(quadro).append(riga).append("119");
                    if (indriga < numMaxRighiCol119) {
                        sommatoria119.append("+");
                    }
                    somma119 += D(quadro + riga + "119" + modulo);
                }
                if (dich.esisteCampo(quadro, riga, "120", modulo)) {
                    sommatoria120.append(quadro).append(riga).append("120");
                    if (indriga < numMaxRighiCol120) {
                        sommatoria120.append("+");
                    }
                    somma120 += D(quadro + riga + "120" + modulo);
                }
            } //if
        } //for
        //===========================================================================    
        //
        //esiste qualche riga?
        if (!esisteRigo1) {
            // Each group seen on some row but not on row 1 gets its own code at literal severity
            // 16: 6061 conguagli, 6062 separate taxation, 6063 foreign income, 6471 straordinari,
            // 6470 tax title.
            if (conguagliAll) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6061", "DB" + "      " + modulo, "", "", "", cfDip);
            }
            if (tassazioneSeparataAll) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6062", "DB" + "      " + modulo, "", "", "", cfDip);
            }
            if (redditoEsteroAll) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6063", "DB" + "      " + modulo, "", "", "", cfDip);
            }
            if (straordinariAll) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6471", "DB" + "      " + modulo, "", "", "", cfDip);
            }
            if (titoloImpostaAll) {

                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6470", "DB" + "      " + modulo, "", "", "", cfDip);
            }
        }

        // Row-001 columns 003 and 004 together may not exceed 365 (6208, reported on 003).
        long sommaGG = L("DB001003" + modulo) + L("DB001004" + modulo);

        //Numero giorni   <= 365
        if (sommaGG > (long) 365) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6208", "DB001003" + modulo, "", "", "", cfDip);
        }
        // Retribuzioni competenze periodo
        if (dich.esisteCampo(quadro + "001" + "008" + modulo)) {
            // 008 may not exceed 006 (6083), and 012 may not exceed 011 (6081). Each is tested
            // only when the capped field is present.
            if (L(quadro + "001" + "008" + modulo) > L(quadro + "001" + "006" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6083", quadro + "001" + "008" + modulo, "", "", "", cfDip);
            }
        }
        // Retribuzioni pagate
        if (dich.esisteCampo(quadro + "001" + "012" + modulo)) {
            if (L(quadro + "001" + "012" + modulo) > L(quadro + "001" + "011" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6081", quadro + "001" + "012" + modulo, "", "", "", cfDip);
            }
        }
        //        
        String[] codiceCampo = new String[]{"DB001014", "DB001015", "DB001017", "DB001018", "DB001020", "DB001025"};
        // Parallel arrays. Each codiceCampo entry may not exceed the same-index
        // codiceCampoNonSuperiore entry, and a breach reports the same-index code. For example,
        // DB001017 above DB001010 gives 6046. DB001010 caps two entries.
        String[] codiceCampoNonSuperiore = new String[]{"DB001005", "DB001006", "DB001010", "DB001011", "DB001010", "DB001024"};
        String[] codiceErrore = new String[]{"6036", "6038", "6046", "6050", "6067", "6069"};
        for (int i = 0; i < codiceCampo.length; i++) {
            if (L(codiceCampo[i] + modulo) > L(codiceCampoNonSuperiore[i] + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, codiceErrore[i], codiceCampo[i] + modulo, "", "", "", cfDip);
            }
        }

        // Sums with one unit of tolerance: 016 up to 007 + 008 + 1 (6165), 019 up to 009 + 012 + 1
        // (6150), and 023 up to 021 + 022 + 1 (6008).
        long somma = L("DB001007" + modulo) + L("DB001008" + modulo);
        if (L("DB001016" + modulo) > somma + 1) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6165", "DB001016" + modulo, S("DB001016" + modulo), "", "", cfDip);
        }

        somma = L("DB001009" + modulo) + L("DB001012" + modulo);
        if (L("DB001019" + modulo) > somma + 1) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6150", "DB001019" + modulo, S("DB001019" + modulo), "", "", cfDip);
        }

        somma = L("DB001021" + modulo) + L("DB001022" + modulo);
        if (L("DB001023" + modulo) > somma + 1) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6008", "DB001023" + modulo, S("DB001023" + modulo), "", "", cfDip);
        }

        // Outside Z and Z1, 033 may exceed (001 + 002) × 43 / 100 by at most one, using integer
        // division. For example, 001 = 1000 and 002 = 0 give 430, so 033 = 432 raises 6255 while
        // 431 passes.
        if (!S("DA001010" + modulo).equals("Z") && !S("DA001010" + modulo).equals("Z1")) {
            String codCampo01, codCampo02, codCampo33;
            codCampo01 = "DB001001" + modulo;
            codCampo02 = "DB001002" + modulo;
            codCampo33 = "DB001033" + modulo;
            long operaz = ((L(codCampo01) + L(codCampo02)) * 43) / 100;
            if (L(codCampo33) > operaz + 1) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6255", codCampo33, L(codCampo33), operaz, "", cfDip);
            }
        }

        // A positive 034 needs some DB row with 278, 282 or 289 (6469). esisteCFFamiliari finds it
        // using the row count set at the start of this method.
        if ((L("DB001034" + modulo) > 0) && !esisteCFFamiliari(modulo)) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6469", "DB001034" + modulo, L("DB001034" + modulo), "", "", cfDip);
        }

        // 035 requires 293 (6107). With 293 present, 035 + 036 + 037 may not exceed 293 × 1200 /
        // 100; for example, 293 = 50 allows up to 600 (6363). Without 293, each of 036 and 037
        // also gets 6107.
        if (dich.esisteCampo("DB001035" + modulo) && !dich.esisteCampo("DB001293" + modulo)) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6107", "DB001035" + modulo, L("DB001035" + modulo), "", "", cfDip);
        }
        if (dich.esisteCampo("DB001293" + modulo) && (D("DB001035" + modulo) + D("DB001036" + modulo) + D("DB001037" + modulo) > (1200 * D("DB001293" + modulo)) / 100.0)) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6363", "DB001035" + modulo, D("DB001035" + modulo) + D("DB001036" + modulo) + D("DB001037" + modulo), "", "", cfDip);
        }

        if (!dich.esisteCampo("DB001293" + modulo)) {
            if (dich.esisteCampo("DB001036" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6107", "DB001036" + modulo, L("DB001036" + modulo), "", "", cfDip);
            }
            if (dich.esisteCampo("DB001037" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6107", "DB001037" + modulo, L("DB001037" + modulo), "", "", cfDip);
            }
        }

        // Fixed caps: 039 above 1840 gives 6384, and 041 + 042 + 043 above 991 gives 6385, quoting
        // the sum.
        if (L("DB001039" + modulo) > 1840) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6384", "DB001039" + modulo, "", "", "", cfDip);
        }

        long canoniLocazioni = L("DB001041" + modulo) + L("DB001042" + modulo) + L("DB001043" + modulo);

        if (canoniLocazioni > 991) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6385", "DB001041" + modulo, canoniLocazioni, "", "", cfDip);
        }

        // Detrazioni per carichi di famiglia        
        long sommaDetr = 0;
        String codCampoCorrente;
        String valoreCampoCorrente;

        codCampoCorrente = "DB001045" + modulo;
        valoreCampoCorrente = S(codCampoCorrente);

        // sommaDetr adds 034, 035, 039, 040, 041 and 050. When it stays below 033,
        // restituisciLimitiTroncamento checks 045 against it with 5 positive and 0 negative terms,
        // and a non-null result gives 1018. Once the sum reaches 033, 045 must equal 033 exactly
        // (6364).
        sommaDetr = L("DB001034" + modulo) + L("DB001035" + modulo) + L("DB001039" + modulo) + L("DB001040" + modulo) + L("DB001041" + modulo) + L("DB001050" + modulo);

        if (sommaDetr < L("DB001033" + modulo)) {
            long limitiDetr[] = restituisciLimitiTroncamento(L("DB001045" + modulo), sommaDetr, 5, 0);
            if (limitiDetr != null) {
                if (limitiDetr[0] == limitiDetr[1]) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limitiDetr[0], "", cfDip);
                } else {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limitiDetr[0], limitiDetr[1], cfDip);
                }
            }
        } else if (L("DB001045" + modulo) != L("DB001033" + modulo)) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6364", "DB001045" + modulo, L("DB001045" + modulo), L("DB001033" + modulo), "", cfDip);
        }

        // Codice di priorita' per utilizzo residuo detrazioni
        if (L("DB001050" + modulo) > 134) {
            // 050 above 134 gives 6506. Earlier, 050 was also one of the terms of sommaDetr.
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6506", "DB001050" + modulo, "", "", "", cfDip);
        }

        // 064 equal to A conflicts with 005 or 033 being present (1019). Other 064 values are not
        // tested here.
        if (dich.prendiValoreCampo("DB001064" + modulo).equals("A")) {
            // Detrazioni per altri familiari
            if (dich.esisteCampo("DB001005" + modulo) || dich.esisteCampo("DB001033" + modulo)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1019", "DB001064" + modulo, "", "", "", cfDip);
            }
        }

        // Controllo dati detrazioni canone di locazione
        codCampoCorrente = "DB001068" + modulo;
        // Chain of superioreA pairs on row 001: 068/067, 070/005, 072/005, 073/001 and 074/002 at
        // codGravConferma. 092/091 and 115/114 follow further down.
        rc = Util.aggRc(rc, superioreA(codCampoCorrente, "DB001067" + modulo, cfDip, codGravConferma));

        // Controllo dati detrazioni canone di locazione
        codCampoCorrente = "DB001070" + modulo;
        rc = Util.aggRc(rc, superioreA(codCampoCorrente, "DB001005" + modulo, cfDip, codGravConferma));

        // Controllo dati detrazioni canone di locazione. Giornate agevolate
        codCampoCorrente = "DB001072" + modulo;
        rc = Util.aggRc(rc, superioreA(codCampoCorrente, "DB001005" + modulo, cfDip, codGravConferma));

        // Numero di giorni
        if (!Util.isNumericoAssoluto(codFiscDichiarante) && dich.esisteCampo("DB001072" + modulo)) {
            // 072 is refused (6004) when the declarant code is not all digits.
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6004", "DB001072" + modulo, S("DB001072" + modulo), "", "", cfDip);
        }

        //Data inizio situazione soggettiva
        codCampoCorrente = "DB001073" + modulo;
        rc = Util.aggRc(rc, superioreA(codCampoCorrente, "DB001001" + modulo, cfDip, codGravConferma));

        //Data fine situazione soggettiva
        codCampoCorrente = "DB001074" + modulo;
        rc = Util.aggRc(rc, superioreA(codCampoCorrente, "DB001002" + modulo, cfDip, codGravConferma));

        //Rimborso corrisposto
        if (L("DB001090" + modulo) > (long) 6000) {
            // 090 above 6000 gives 6472, and 093 together with 091 gives 6473. These are the
            // row-001 counterparts of the per-row straordinari tests on 095, 096 and 098.
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6472", "DB001090" + modulo, S("DB001090" + modulo), "", "", cfDip);
        }
        if (dich.esisteCampo("DB001093" + modulo) && dich.esisteCampo("DB001091" + modulo)) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6473", "DB001091" + modulo, S("DB001091" + modulo), "", "", cfDip);
        }

        codCampoCorrente = "DB001092" + modulo;
        rc = Util.aggRc(rc, superioreA(codCampoCorrente, "DB001091" + modulo, cfDip, codGravConferma));

        // 114 may exceed 112 plus 113 by at most one (6297, quoting the sum). superioreA then
        // compares 115 with 114 at codGravDatiIncoerenti.
        long sommaCompensi = L("DB001112" + modulo) + L("DB001113" + modulo);
        if (L("DB001114" + modulo) > sommaCompensi + 1) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6297", "DB001114" + modulo, S("DB001114" + modulo), sommaCompensi, "", cfDip);
        }

        codCampoCorrente = "DB001115" + modulo;
        rc = Util.aggRc(rc, superioreA(codCampoCorrente, "DB001114" + modulo, cfDip, codGravDatiIncoerenti));

        // 116 at or above the coded limit gives 6377. 116 is accepted only when DA001010 is Z or
        // Z1 (6378).
        if (dich.esisteCampo(quadro, "001", "116", modulo) && D("DB001116" + modulo) >= 2010) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6377", "DB001116" + modulo, S("DB001116" + modulo), "", "", cfDip);
        }

        if (dich.esisteCampo(quadro, "001", "116", modulo) && (!S("DA001010" + modulo).equals("Z")) && (!S("DA001010" + modulo).equals("Z1"))) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6378", "DB001116" + modulo, S("DB001116" + modulo), "", "", cfDip);
        }
        //controllo 6501
        // se la tabella non e' vuota verifica conguaglio fiscale
        if (sommaDB74_73.size() != 0) {
            // 6501 runs only when some row carried 078 or 079. The absolute value of DB001073 plus
            // DB001074 goes to restituisciLimitiTroncamento together with the accumulated total
            // and its positive and negative term counts.
            String CFSostituto = "";
            String codice_campo = "";
            codice_campo = "DB001073";

            long[] valori = sommaDB74_73.leggiValori(CFSostituto, codice_campo);

            sommaDB74_73.inserisciValori(CFSostituto, codice_campo, valori);

            long diff73_74 = Math.abs(L(codice_campo + modulo) + L("DB001074" + modulo));
            long limiti[] = restituisciLimitiTroncamento(diff73_74, valori[TabellaRiassuntivi10.IMPORTO], valori[TabellaRiassuntivi10.POSITIVI], valori[TabellaRiassuntivi10.NEGATIVI]);

            if (limiti != null) {
                if (limiti[0] == limiti[1]) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6501", codice_campo + modulo, diff73_74, limiti[0], "", "");
                } else {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6501", codice_campo + modulo, diff73_74, limiti[0], limiti[1], "");
                }
            }
        }
        //Controlli di coerenza

        //Each total (DB001099 etc.) is compared with the sum of its column,
        //allowing a tolerance of one unit per row for rounding
        String sommatoriaCampi;

        // Totals DB001099 to DB001103 pair with columns 105 to 109 in order. When no row has the
        // column, the expression falls back to the single name DB001105. For example, rows 1 and 3
        // with 10.4 and 20.3 give 30.7 with tolerance 4: DB001099 = 34 passes and 35 goes to
        // tronca.
        codCampoCorrente = "DB001099" + modulo;
        if (sommatoria105.length() > 0) {
            sommatoriaCampi = sommatoria105.toString();
        } else {
            sommatoriaCampi = sommatoria105.append("DB001105").toString();
        }
        valoreCampoCorrente = S(codCampoCorrente);
        tolleranza = numMaxRighiCol105 + 1;
        // Exceeding the tolerance only calls tronca. A 1018 diagnostic is raised only if tronca
        // returns bounds, quoting one value when both bounds are equal.
        if (Math.abs(D("DB001099" + modulo) - somma105) > tolleranza) {
            long[] limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
            if (limiti != null) {
                if (limiti[0] == limiti[1]) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], "", cfDip);
                } else {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1], cfDip);
                }
            }
        }

        codCampoCorrente = "DB001100" + modulo;
        if (sommatoria106.length() > 0) {
            sommatoriaCampi = sommatoria106.toString();
        } else {
            sommatoriaCampi = sommatoria106.append("DB001106").toString();
        }
        valoreCampoCorrente = S(codCampoCorrente);
        tolleranza = numMaxRighiCol106 + 1;
        if (Math.abs(D("DB001100" + modulo) - somma106) > tolleranza) {
            long[] limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
            if (limiti != null) {
                if (limiti[0] == limiti[1]) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], "", cfDip);
                } else {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1], cfDip);
                }
            }
        }

        codCampoCorrente = "DB001101" + modulo;
        if (sommatoria107.length() > 0) {
            sommatoriaCampi = sommatoria107.toString();
        } else {
            sommatoriaCampi = sommatoria107.append("DB001107").toString();
        }
        valoreCampoCorrente = S(codCampoCorrente);
        tolleranza = numMaxRighiCol107 + 1;
        if (Math.abs(D("DB001101" + modulo) - somma107) > tolleranza) {
            long[] limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
            if (limiti != null) {
                if (limiti[0] == limiti[1]) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], "", cfDip);
                } else {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1], cfDip);
                }
            }
        }

        codCampoCorrente = "DB001102" + modulo;
        if (sommatoria108.length() > 0) {
            sommatoriaCampi = sommatoria108.toString();
        } else {
            sommatoriaCampi = sommatoria108.append("DB001108").toString();
        }
        valoreCampoCorrente = S(codCampoCorrente);
        tolleranza = numMaxRighiCol108 + 1;
        if (Math.abs(D("DB001102" + modulo) - somma108) > tolleranza) {
            //
            long[] limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
            if (limiti != null) {
                if (limiti[0] == limiti[1]) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], "", cfDip);
                } else {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1], cfDip);
                }
            }

        }

        codCampoCorrente = "DB001103" + modulo;
        if (sommatoria109.length() > 0) {
            sommatoriaCampi = sommatoria109.toString();
        } else {
            sommatoriaCampi = sommatoria109.append("DB001109").toString();
        }
        valoreCampoCorrente = S(codCampoCorrente);
        tolleranza = numMaxRighiCol109 + 1;
        if (Math.abs(D("DB001103" + modulo) - somma109) > tolleranza) {
            long[] limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
            if (limiti != null) {
                if (limiti[0] == limiti[1]) {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], "", cfDip);
                } else {
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1], cfDip);
                }
            }
        }

        // Totals DB001112 to DB001115 against columns 117 to 120 use codGravConferma in assistance
        // mode and codGravDatiIncoerenti otherwise. The 099 to 103 totals above always use
        // codGravConferma.
        int coderr = 0;
        if (assistenza) {
            coderr = codGravConferma;
        } else {
            coderr = codGravDatiIncoerenti;
        }

        codCampoCorrente = "DB001112" + modulo;
        if (sommatoria117.length() > 0) {
            sommatoriaCampi = sommatoria117.toString();
        } else {
            sommatoriaCampi = sommatoria117.append("DB001117").toString();
        }
        valoreCampoCorrente = S(codCampoCorrente);
        tolleranza = numMaxRighiCol117 + 1;
        if (Math.abs(D("DB001112" + modulo) - somma117) > tolleranza) {
            long[] limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
            if (limiti != null) {
                if (limiti[0] == limiti[1]) {
                    rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], "", cfDip);
                } else {
                    rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1], cfDip);
                }
            }
        }

        codCampoCorrente = "DB001113" + modulo;
        valoreCampoCorrente = S(codCampoCorrente);
        if (sommatoria118.length() > 0) {
            sommatoriaCampi = sommatoria118.toString();
        } else {
            sommatoriaCampi = sommatoria118.append("DB001118").toString();
        }
        tolleranza = numMaxRighiCol118 + 1;
        if (Math.abs(D("DB001113" + modulo) - somma118) > tolleranza) {
            long[] limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
            if (limiti != null) {
                if (limiti[0] == limiti[1]) {
                    rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], "", cfDip);
                } else {
                    rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1], cfDip);
                }
            }
        }

        codCampoCorrente = "DB001114" + modulo;
        valoreCampoCorrente = S(codCampoCorrente);
        if (sommatoria119.length() > 0) {
            sommatoriaCampi = sommatoria119.toString();
        } else {
            sommatoriaCampi = sommatoria119.append("DB001119").toString();
        }
        tolleranza = numMaxRighiCol119 + 1;
        if (Math.abs(D("DB001114" + modulo) - somma119) > tolleranza) {
            long[] limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
            if (limiti != null) {
                if (limiti[0] == limiti[1]) {
                    rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], "", cfDip);
                } else {
                    rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1], cfDip);
                }
            }
        }
        codCampoCorrente = "DB001115" + modulo;
        valoreCampoCorrente = S(codCampoCorrente);
        if (sommatoria120.length() > 0) {
            sommatoriaCampi = sommatoria120.toString();
        } else {
            sommatoriaCampi = sommatoria120.append("DB001120").toString();
        }
        tolleranza = numMaxRighiCol120 + 1;
        if (Math.abs(D("DB001115" + modulo) - somma120) > tolleranza) {
            long[] limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
            if (limiti != null) {
                if (limiti[0] == limiti[1]) {
                    rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], "", cfDip);
                } else {
                    rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente, valoreCampoCorrente, limiti[0], limiti[1], cfDip);
                }
            }
        }
        //FINE ANALISI DB

        return rc;

    }


    /**
     * Returns true as soon as any DB row from 1 to the numMaxRighi field has 278, 282 or 289. It
     * relies on liquidaDBFiscali having set that field to the DB row count. With a count of 0 the
     * loop does not run and the result is false.
     */
    private boolean esisteCFFamiliari(String modulo) {
        int indriga = 0;
        while (indriga < numMaxRighi) {
            indriga++;
            String riga = Util.formNum(3, indriga);
            if (dich.esisteCampo("DB", riga, "278", modulo)
                    || dich.esisteCampo("DB", riga, "282", modulo)
                    || dich.esisteCampo("DB", riga, "289", modulo)) {
                return true;
            }
        }
        return false;
    }

	
	/**
	 * Checks the severance part of every DB row. Each row is classified into column groups, and
	 * mixing groups that exclude one another raises 6014, 6151 or 6015. Rows with any group get
	 * the detailed checks, unless 236 is present or the row qualifies as an extraordinary
	 * operation. Those checks set the shared row fields and then call one method per group
	 * present, followed by liquidaDBTfrRiepilogativi. Operation fields 235 to 237 are checked on
	 * every row.
	 */
	private int liquidaDBTfr(String modulo) {
		int rc = 0;
		// ---------------------------------------------------------
		//    Prestazioni di fine rapporto 
		// ---------------------------------------------------------
		String quadro = "DB";
		int indriga = 0;
		String riga = "";
		String[] cols = null;
		// This local hides the numMaxRighi field, which therefore keeps the value from
		// liquidaDBFiscali for esisteCFFamiliari.
		int numMaxRighi = ((Dichiarazione77S10) dich).maxRigaDaQuadroModulo(quadro, modulo);
		for(indriga=1; indriga<=numMaxRighi; indriga++) {
			riga = Util.formNum(3, indriga);
			
			// The cols array is replaced before each presence test. Each test asks whether at
			// least one listed column of this row exists, and the answer becomes that group's
			// flag.
			cols = new String[]{"124","125","126","127","128","129","130","131"};
			boolean isTfr = dich.esisteAlmenoUnCampo(quadro, riga, cols, modulo);
			cols = new String[]{"132","133","134","135","136"};
			dich.esisteAlmenoUnCampo(quadro, riga, cols, modulo);
			cols = new String[]{"137","138","139","140","141","142"};
			boolean isRappLavoro = dich.esisteAlmenoUnCampo(quadro, riga, cols, modulo);
			cols = new String[]{"A43","B43","A44","B44","A45","B45","146","147","148","149","150"};
			isIndennita = dich.esisteAlmenoUnCampo(quadro, riga, cols, modulo);
			cols = new String[]{"151","152","153","154","155"};
			isAltre = dich.esisteAlmenoUnCampo(quadro, riga, cols, modulo);
			cols = new String[]{"A56","B56","A57","B57","A58","B58","159","160","161","162","163","164","165","166","167","168","169","170","171","172","173","174","175"};
			boolean isTfrAl31_12_2000 = dich.esisteAlmenoUnCampo(quadro, riga, cols, modulo);
			cols = new String[]{"A76","B76","A77","B77","A78","B78","179","180","181","182","183","184","185","186","187","188","189","190","191","192","193"};
			boolean isTfrDal1_1_2001 = dich.esisteAlmenoUnCampo(quadro, riga, cols, modulo);
			cols = new String[]{"194","A95","B95","196","197","198","199","200","201","202"};
			isPrestazioni31_12_2000 = dich.esisteAlmenoUnCampo(quadro, riga, cols, modulo);
			cols = new String[]{"A03","B03","204","205","206","207","208","209"};
			isPrestazioni1_1_2001_al_31_12_2006 = dich.esisteAlmenoUnCampo(quadro, riga, cols, modulo);
			cols = new String[]{"C10","D10","211","212","213","214"};
			isPrestazioni1_1_2007 = dich.esisteAlmenoUnCampo(quadro, riga, cols, modulo);
			cols = new String[]{"215","216","217","218","219","220","A21","B21","A22","B22","223","224","225","226","227","229","230","231","232","233","234"};
			boolean isResto = dich.esisteAlmenoUnCampo(quadro, riga, cols, modulo);
			boolean isTfrAll = false;
			// isTfrAll covers every group except 124 to 131 and the 132 to 136 list. isTfrCompleto
			// adds the 124 to 131 group, so a row with only 124 to 131 still gets the detailed
			// checks.
			isTfrAll = isIndennita || isAltre || isPrestazioni1_1_2001_al_31_12_2006 || isPrestazioni1_1_2007 || isPrestazioni31_12_2000 || isRappLavoro || isTfrAl31_12_2000 || isTfrDal1_1_2001 || isResto;
			boolean isTfrCompleto = isTfrAll || isTfr;
			
			// Incoerenze sul quadro
			if((isIndennita || isAltre) && (isTfrAl31_12_2000 || isTfrDal1_1_2001 || isPrestazioni31_12_2000 || isPrestazioni1_1_2001_al_31_12_2006 || isPrestazioni1_1_2007)) {
				// The three exclusion rules overlap. A row with both indemnity and a benefit group
				// raises 6014 and also 6015 from the third test.
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6014", quadro + riga + "   " + modulo, "", "", "", cfDip);
			}
			if((isTfrAl31_12_2000 || isTfrDal1_1_2001) && (isIndennita || isAltre || isPrestazioni31_12_2000 || isPrestazioni1_1_2001_al_31_12_2006 || isPrestazioni1_1_2007)) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6151", quadro + riga + "   " + modulo, "", "", "", cfDip);
			}
			if((isPrestazioni31_12_2000 || isPrestazioni1_1_2001_al_31_12_2006 || isPrestazioni1_1_2007) && (isIndennita || isAltre || isTfrAl31_12_2000 || isTfrDal1_1_2001)) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6015", quadro + riga + "   " + modulo, "", "", "", cfDip);
			}
			// Operazioni straordinarie
			boolean opStra = false;
			// opStra needs 142, at least one of 163, 183 or 229, and both esistenzaTuttiCampi
			// tests on these lists with last argument false. The lists drop 163 from the first
			// group and 183 from the second.
			String colsTfr2000OpStr[] = new String[]{"A56","B56","A57","B57","A58","B58","159","160","161","162","164","165","166","167","168","169","170","171","172","173","174","175"};
			String colsTfr2001OpStr[] = new String[]{"A76","B76","A77","B77","A78","B78","179","180","181","182","184","185","186","187","188","189","190","191","192","193"};
			
			if(dich.esisteCampo(quadro,riga,"142",modulo)
					&& dich.esisteAlmenoUnCampo(quadro, riga, new String[]{"163","183","229"}, modulo)
					&& dich.esistenzaTuttiCampi(quadro, riga, colsTfr2000OpStr, modulo, false)
					&& dich.esistenzaTuttiCampi(quadro, riga, colsTfr2001OpStr, modulo, false))
				opStra = true;
			
			// Se il quadro 77S e' compilato -> verifica
			if(isTfrCompleto) {
				//eseguo i controlli solo se non è compilato il campo 236 e non si tratta di operazione straordinaria
				if(!dich.esisteCampo(quadro, riga, "236", modulo) && !opStra){
					// Controlli relativi ai campi
					isRiscatto = isAnnotazionePresente("BE",indriga,indriga,modulo) || isAnnotazionePresente("BF",indriga,indriga,modulo);
					
					// 124 is required (6278) when the row has no BE or BF annotation and either
					// 160 differs from 165 or 180 differs from 185. isRiscatto was just computed
					// from this row's annotations only.
					if(isTfrCompleto && !isRiscatto && (L(quadro + riga + "160" + modulo) != L(quadro + riga + "165" + modulo) || L(quadro + riga + "180" + modulo) != L(quadro + riga + "185" + modulo))) {
						// Campo 124 obbligatorio
						if(!dich.esisteCampo(quadro, riga, "124", modulo)) {
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6278", quadro + riga + "124" + modulo, S(quadro+riga+"124"+modulo), "", "", cfDip);
						}
					}
					// A missing 125 is reported (6323) when any of the listed columns is present.
					// Column 198 counts only when the row has no BE annotation.
					if(!dich.esisteCampo(quadro, riga, "125", modulo) && (
							dich.esisteCampo(quadro, riga, "149", modulo) ||
							dich.esisteCampo(quadro, riga, "153", modulo) || 
							dich.esisteCampo(quadro, riga, "163", modulo) ||
							dich.esisteCampo(quadro, riga, "170", modulo) ||
							dich.esisteCampo(quadro, riga, "174", modulo) ||
							dich.esisteCampo(quadro, riga, "183", modulo) ||
							dich.esisteCampo(quadro, riga, "188", modulo) || 
							dich.esisteCampo(quadro, riga, "192", modulo) || 
							(dich.esisteCampo(quadro, riga, "198", modulo) && !isAnnotazionePresente("BE",indriga,indriga,modulo)) ||
							dich.esisteCampo(quadro, riga, "206", modulo) ||
							dich.esisteCampo(quadro, riga, "218", modulo))) {
						// Campo 125 assente con almeno uno dei campi elencati compilato
						rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6323", quadro + riga + "125" + modulo, S(quadro+riga+"125"+modulo), "", "", cfDip);
					}
					//Se il Modulo DB, fine Rigo, è presente un campo con attore A126xx ma non è presente un
					//campo con attore A124xx, viene scartato
					if((dich.esisteCampo(quadro, riga, "126", modulo)) && !(dich.esisteCampo(quadro, riga, "124", modulo))) {
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "126" + modulo, S(quadro+riga+"126"+modulo), "", "", cfDip);
					}				
					//Se il Modulo DB, fine Rigo, è presente un campo con attore A127xx ma non è presente un
					//campo con attore A124xx, viene scartato
					if((dich.esisteCampo(quadro, riga, "127", modulo)) && !(dich.esisteCampo(quadro, riga, "124", modulo))) {
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6068", quadro + riga + "127" + modulo, S(quadro+riga+"127"+modulo), "", "", cfDip);
					}	
					//Se il Modulo DB, fine Rigo, il campo con attore A128xx è maggiore del campo con attore A127xx
					//allora vuol dire che l acampo impostato è errato
					if(L(quadro+riga+"128"+modulo) > L(quadro+riga+"127"+modulo)) {
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6321", quadro + riga + "128" + modulo, S(quadro+riga+"128"+modulo), "", "", cfDip);
					}		                        
			         
			          //Se il Modulo DB, fine Rigo, è presente un campo con attore A129xx ma non è presente un
			          //campo con attore A125xx, viene scartato
			          if((dich.esisteCampo(quadro, riga, "129", modulo)) && !(dich.esisteCampo(quadro, riga, "125", modulo))) {
			             rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6051", quadro + riga + "129" + modulo, S(quadro+riga+"129"+modulo), "", "", cfDip);
			          }
			          
			          //Se il Modulo DB, fine Rigo, il campo con attore A130xx è maggiore del campo con attore A129xx
			          //allora vuol dire che l acampo impostato è errato
			          if(L(quadro+riga+"130"+modulo) > L(quadro+riga+"129"+modulo)) {
			             rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6386", quadro + riga + "130" + modulo, S(quadro+riga+"130"+modulo), "", "", cfDip);
			          }
			          //Se il Modulo DB, fine Rigo, il campo con attore A131xx è presente e i campi con attori A124xx e A125xx 
			          //sono assenti allora il campo A131xx è errato
			          if(dich.esisteCampo(quadro, riga, "131", modulo) && !(dich.esisteCampo(quadro, riga, "124", modulo)) && !(dich.esisteCampo(quadro, riga, "125", modulo))) {
			             rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6043", quadro + riga + "131" + modulo, S(quadro+riga+"131"+modulo), "", "", cfDip);
			          }

					// Thresholds in ddmmyyyy form for 137. A start date that satisfies the first
					// Util.isData1minoreUgualeData2 test gets 6192 at codGravDatiIncoerenti. Only
					// otherwise is the second tried, giving 6193 at codGravConferma.
					String dataNoMin ="01012010";
					String dataNoMin1="18122009";
					
					// dataInizio is stored before the presence checks. When 137 is absent, the
					// later date tests and isDataNoMin2009 see whatever value the missing field
					// yields.
					dataInizio = S(quadro+riga+"137"+modulo);
					// Data di inizio rapporto obbligatoria
					// Attenzione: controllo escluso per questo codice fiscale del dichiarante
					if(!codFiscDichiarante.equals("80078750587")) {
						if(!dich.esisteCampo(quadro, riga, "137", modulo))
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348", quadro + riga + "137" + modulo, S(quadro+riga+"137"+modulo), "", "", cfDip);
						// Data fine rapporto obbligatoria
						if(!dich.esisteCampo(quadro, riga, "138", modulo))
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348", quadro + riga + "138" + modulo, S(quadro+riga+"138"+modulo), "", "", cfDip);				
					}
					if(dich.esisteCampo(quadro, riga, "137", modulo)) {
						if(Util.isData1minoreUgualeData2(dataNoMin, dataInizio))
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6192", quadro + riga + "137" + modulo, dataInizio, "", "", cfDip);
						else if(Util.isData1minoreUgualeData2(dataNoMin1, dataInizio))
							rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6193", quadro + riga + "137" + modulo, dataInizio, "", "", cfDip);
					}
					dataFine = S(quadro+riga+"138"+modulo);
					// The end date is first tested against the start date with
					// Util.isData1minoreUgualeData2(dataInizio, dataFine), and a failure gives
					// 6203. Only if that passes is it tested against dataNoMin (6192 at
					// codGravConferma).
					if(dich.esisteCampo(quadro, riga, "138", modulo)) {
						if(!Util.isData1minoreUgualeData2(dataInizio, dataFine))
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6203", quadro + riga + "138" + modulo, dataFine, "", "", cfDip);
						else if(Util.isData1minoreUgualeData2(dataNoMin, dataFine))
							rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6192", quadro + riga + "138" + modulo, dataFine, "", "", cfDip);
					}					
					
					//Se il Modulo DB, fine Rigo, il campo con attore A139xx è maggiore del campo con attore A160xx
					//allora vuol dire che l acampo impostato è errato
					
					long quotaEcc  = L(quadro+riga+"139"+modulo);
					long tfrMaturato = L(quadro+riga+"160"+modulo);

					if(quotaEcc > tfrMaturato)
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6178", quadro + riga + "139" + modulo, S(quadro+riga+"139"+modulo), "", "", cfDip);

					String dataMax = "31122000";
									
 			        //Campo A141xx presente con data fine rapporto non successiva al 31/12/2000
					if(dich.esisteCampo(quadro, riga, "141", modulo) && (Util.isData1minoreUgualeData2(dataFine, dataMax))) 
						 rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6064", quadro + riga + "141" + modulo, S(quadro+riga+"141"+modulo), "", "", cfDip);
					
 			        //Campo A142xx presente con valore uguale a BS(2)
					if(dich.esisteCampo(quadro, riga, "142", modulo) && (S(quadro+riga+"142"+modulo).equals(BS(2).trim()))) 						
						rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6080", quadro + riga + "142" + modulo, S(quadro+riga+"142"+modulo), "", "", cfDip);
					
					String dataMinLav = "01011974";
					// isDataMin1974 needs 138 present and Util.isData1minoreUgualeData2(dataFine,
					// dataMinLav) true. isDataNoMin2009 compares dataMin with the start date, and
					// every group method reads it for its 6140 checks.
					isDataMin1974 = dich.esisteCampo(quadro + riga + "138" + modulo) && Util.isData1minoreUgualeData2(dataFine, dataMinLav);
					
					String dataMin = "01012009";
					isDataNoMin2009 = Util.isData1minoreUgualeData2(dataMin, dataInizio);
					
					// isTitoloGHL is true for G, H or L in 187. It waives the 76 period in
					// liquidaDBTfrDal1_1_2001 and triggers 6509 and 6042 in other methods.
					String titolo = S(quadro + riga + "187" + modulo);
					if(titolo.equals("G") || titolo.equals("H") || titolo.equals("L"))
						isTitoloGHL = true;
					else
						isTitoloGHL = false;
					
					// Data fine rapporto non successiva al 01/01/1974
					if(isDataMin1974) {
						// With isDataMin1974 each group present gets its own code (6016, 6031,
						// 6030, 6079, 6026, 6035, 6389). None of these stops that group's method
						// from also running below.
						if(isIndennita)
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6016", quadro + riga + "   " + modulo, "", "", "", cfDip);
						if(isAltre)
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6031", quadro + riga + "   " + modulo, "", "", "", cfDip);
						if (isTfrAl31_12_2000)
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6030", quadro + riga + "   " + modulo, "", "", "", cfDip);
					    if(isTfrDal1_1_2001)
					        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6079", quadro + riga + "   " + modulo, "", "", "", cfDip);
					    if(isPrestazioni31_12_2000)
					        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6026", quadro + riga + "   " + modulo, "", "", "", cfDip);
					    if(isPrestazioni1_1_2001_al_31_12_2006)
					        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6035", quadro + riga + "   " + modulo, "", "", "", cfDip);
					    if(isPrestazioni1_1_2007)
					    	rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6389", quadro + riga + "   " + modulo, "", "", "", cfDip);
					}
					// Without sostPNF, the indemnity and other groups raise 6276 and any benefit
					// group raises 6277. The group checks still run afterwards.
					if(!sostPNF) {
						if(isIndennita || isAltre)
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6276", quadro + riga + "   " + modulo, "", "", "", cfDip);
						if(isPrestazioni31_12_2000 || isPrestazioni1_1_2001_al_31_12_2006 || isPrestazioni1_1_2007)
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6277", quadro + riga + "   " + modulo, "", "", "", cfDip);
					}
					// Group methods run after the shared fields are set, and they read those
					// fields directly. Calling them elsewhere requires setting isTitoloGHL,
					// isDataNoMin2009 and the group flags first.
					if(isIndennita || isAltre)
						rc = Util.aggRc(rc, liquidaDBTfrIndennita(quadro, riga, modulo));
					if(isTfrAl31_12_2000)
						rc = Util.aggRc(rc, liquidaDBTfrAl31_12_2000(quadro, riga, modulo));
					if(isTfrDal1_1_2001)
						rc = Util.aggRc(rc, liquidaDBTfrDal1_1_2001(quadro, riga, modulo));
					if(isPrestazioni31_12_2000)
						rc = Util.aggRc(rc, liquidaDBTfrPrestal31_12_2000(quadro, riga, modulo));
					if(isPrestazioni1_1_2001_al_31_12_2006)
						rc = Util.aggRc(rc, liquidaDBTfrPrestDal1_1_2001_Al_31_12_2006(quadro, riga, modulo));
					if(isPrestazioni1_1_2007)
						rc = Util.aggRc(rc, liquidaDBTfrPrestDal1_1_2007(quadro, riga, modulo));
					// Limitazione retribuzioni
					boolean retribMedia = dich.esisteCampo(quadro, riga, "215", modulo);
					boolean aliquota    = dich.esisteCampo(quadro, riga, "216", modulo);
					// dataCongruente needs 138 present and isDateCongruenti(dataFine, literal)
					// true, meaning the literal is not earlier than dataFine in yyyymmdd order.
					// 215 or 216 without it gives 6094.
					boolean dataCongruente = dich.esisteCampo(quadro, riga, "138", modulo) && isDateCongruenti(dataFine, "01101985");
					if(retribMedia && !dataCongruente)
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6094", quadro + riga + "215" + modulo, S(quadro+riga+"215"+modulo), "", "", cfDip);
					if(aliquota && !dataCongruente)
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6094", quadro + riga + "216" + modulo, S(quadro+riga+"216"+modulo), "", "", cfDip);
					// 215 and 216 must appear together. Either one alone gives 6095, reported on
					// 215.
					if((retribMedia && !aliquota) || (aliquota && !retribMedia))
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6095", 
								             quadro + riga + "215" + modulo, S(quadro+riga+"215"+modulo), "", "", cfDip);
					// 217 and 218 are allowed only with isDataMin1974 (6089). 217 requires 218
					// (6097), and 218 may not be below 217 (6096).
					if(!isDataMin1974 && (dich.esisteCampo(quadro, riga, "217", modulo) || dich.esisteCampo(quadro, riga, "218", modulo)))
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6089", quadro + riga + "217" + modulo, "", "", "", cfDip);
					if(dich.esisteCampo(quadro, riga, "217", modulo)) {
						if(!dich.esisteCampo(quadro, riga, "218", modulo))
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6097", 
												quadro + riga + "218" + modulo, S(quadro+riga+"218" + modulo), "", "", cfDip);
					    else if(L(quadro+riga+"218"+modulo) < L(quadro+riga+"217"+modulo))
					    	rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6096", 
					    			            quadro + riga + "218" + modulo, S(quadro+riga+"218"+modulo), "", "", cfDip);
					}
					// The summary checks run last for the row, because they read the shared fields
					// and compare sums across every group.
					rc = Util.aggRc(rc, liquidaDBTfrRiepilogativi(quadro, riga, modulo));
				}
			}
			// Operazioni straordinarie
			if(dich.esisteCampo(quadro, riga, "235", modulo) && (dich.esisteCampo(quadro, riga, "236", modulo) || dich.esisteCampo(quadro, riga, "237", modulo)))
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6329", quadro + riga + "235" + modulo, S(quadro+riga+"235"+modulo), "", "", cfDip);
			// A 201 value of "2" requires 235 (6214). 235 itself excludes 236 and 237 (6329).
			if(!dich.esisteCampo(quadro, riga, "235", modulo) && S(quadro+riga+"201"+modulo).equals("2")) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6214", quadro + riga + "235" + modulo, S(quadro+riga+"235"+modulo), "", "", cfDip);
			}
			// 236 conflicts with any group in isTfrAll (6194) and requires 237 (6117). These run
			// even when opStra skipped the detailed checks.
			if(dich.esisteCampo(quadro, riga, "236", modulo) && isTfrAll) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6194", quadro + riga + "236" + modulo, S(quadro+riga+"236"+modulo), "", "", cfDip);
			}
			if(dich.esisteCampo(quadro, riga, "236", modulo) && !dich.esisteCampo(quadro, riga, "237", modulo) ) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6117", quadro + riga + "237" + modulo, S(quadro+riga+"237"+modulo), "", "", cfDip);
			}
            //campo DA001011 assente con annotazione AA presente nei righi del modulo
			if(indriga == 1 && !(dich.esisteCampo("DA001011" + modulo)) && isAnnotazionePresente("AA", 1, numMaxRighi, modulo)) 
		         rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6523", "DB001238" + modulo, "", "", "", cfDip);
		}

		return rc;
	}

	
	/****************************************************
	 * CODICI ANNOTAZIONI
	 */
	private boolean isCodiceAnnotazioni(String codAnn){
		// Linear membership test over the 32 listed codes. String.equals is exact, so a lowercase
		// or space-padded value is not recognised.
		String[] codiciAnnotazioni={"AA", "AB", "AE", "AF", "AG", "AH", "AI", "AJ",
				"AK", "AL", "AM", "AN", "AO", "AP", "AR", "AS", "AT", "AU", "AV",
				"AW", "AZ", "BA", "BB", "BG", "BH", "BI", "BN", "BO", "BP", "BQ",
				"BR", "ZZ"};
			//---------------------------------------------------------------------------
			for (int i = 0; i < codiciAnnotazioni.length; i++) {
				if (codAnn.equals(codiciAnnotazioni[i])) return true;
			}//for
			return false;
	}
//isCodiceAnnotazioni
	
	/***************************************************
	 * CONTROLLI DI COERENZA SUI CAMPI DEL TFR (56-58, 159-175)
	 * DI UNA RIGA/MODULO DEL QUADRO; RESTITUISCE IL CODICE
	 * DIAGNOSTICO ACCUMULATO.
	 */
	private int liquidaDBTfrAl31_12_2000(String quadro, String riga, String modulo){
		// Months are compared in total, years times 12 plus months, for the 56, 57 and 58 periods
		// of this section.
		int rc=0;
			long mm = 0, aa = 0 , mm2 = 0, aa2 = 0,
			tfrMaturato=0;    
			//-----------------------------------------
			// OCCORRE AVERE ALMENO IL 56
			if ( ( !dich.esisteCampo(quadro, riga, "A56", modulo) && 
			       !dich.esisteCampo(quadro, riga, "B56", modulo) ) ) {
					rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6348",
							quadro + riga + "A56" + modulo,
							"", "", "", cfDip);
			}

			// Periodi 56 e 57 espressi in mesi (anni in A, mesi in B):
			// il periodo 57, se c'e' il 56, deve essere minore del 56
			mm = L(quadro + riga + "B56" + modulo);
			aa = L(quadro + riga + "A56" + modulo);
			mm2 = L(quadro + riga + "B57" + modulo);
			aa2 = L(quadro + riga + "A57" + modulo);
			// Example: A56 = 2 and B56 = 3 give 27 months, so a 57 period of 27 or more raises
			// 6280. When the 56 period totals 0, the test is skipped.
			mm = mm + (aa*12);
			mm2= mm2+ (aa2*12);
			   						
			if ( mm != 0 && mm2 >= mm ) {
				rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6280",
				                      quadro + riga + "A57" + modulo,
				                      mm2, "", "", cfDip);
			}
			
			// Il 58 e il 159 vanno compilati insieme
			if ( ( !dich.esisteCampo(quadro, riga, "A58", modulo) && 
			       !dich.esisteCampo(quadro, riga, "B58", modulo) &&
			        dich.esisteCampo(quadro, riga, "159", modulo) ) ||
			     ( ( dich.esisteCampo(quadro, riga, "A58", modulo) ||
			         dich.esisteCampo(quadro, riga, "B58", modulo) ) &&
			       !dich.esisteCampo(quadro, riga, "159", modulo) ) ) {
				rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6161",
				                      quadro + riga + "A58" + modulo,
				                      "", "", "", cfDip);
			}
			// Il periodo 58 non puo' superare il periodo 56
			if ( dich.esisteCampo(quadro, riga, "A58", modulo) || 
			     dich.esisteCampo(quadro, riga, "B58", modulo) ) {
				long mmParz = L(quadro + riga + "B58" + modulo);
				long aaParz = L(quadro + riga + "A58" + modulo);
				mmParz = mmParz + (aaParz*12);
				// A58/B58 longer than the 56 period gives 6300. When 56 is empty its total is 0,
				// so any positive 58 period is flagged.
				if ( mmParz > mm ) {
					rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6300",
					                      quadro + riga + "A58" + modulo,
					                      mmParz, "", "", cfDip);
				}
			}
			
			// Il 160 deve essere >= della somma di 161, 163 e 165
			long somma = L(quadro + riga + "161" + modulo) + 
			             L(quadro + riga + "163" + modulo) + 
			             L(quadro + riga + "165" + modulo);
			tfrMaturato= L(quadro + riga + "160" + modulo);
			
			// 160 must cover 161 + 163 + 165 with no tolerance (6354, quoting the sum). For
			// example, 100, 50 and 30 need 160 of at least 180.
			if (tfrMaturato < somma) {
				rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6354", 
						              quadro + riga + "160" + modulo,
						              S(quadro + riga + "160" + modulo), somma, "", cfDip);
			}
			//------------------------------------
			if ( dich.esisteCampo(quadro, riga, "162", modulo) && 
				!dich.esisteCampo(quadro, riga, "161", modulo) ) {
				// Pairs follow one pattern in all these methods. The dependent field without its
				// base gives 6144, the base without the dependent gives 6146, and differing codes
				// between linked sections (162 against 182 here) give a confirmation-level code.
				rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6144",
				                      quadro + riga + "162" + modulo,
				                      S(quadro + riga + "162" + modulo), "", "", cfDip);
			}
			if ( !dich.esisteCampo(quadro, riga, "162", modulo) && 
				 dich.esisteCampo(quadro, riga, "161", modulo)  ) {
			    rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6146",
			    		              quadro + riga + "162" + modulo,
			    		              S(quadro + riga + "162" + modulo), "", "", cfDip);
			}
			if ( dich.esisteCampo(quadro, riga, "162", modulo) &&  
				 dich.esisteCampo(quadro, riga, "182", modulo) &&  
				 !S(quadro + riga + "162" + modulo).equals(S(quadro + riga + "182" + modulo)) ) {
			    	rc = Diagnostici.DIA( rc, codGravConferma, codFiscDichiarante, "6508",
			    			              quadro + riga + "162" + modulo,
			    			              S(quadro + riga + "162" + modulo), "", "", cfDip);
			}
			//------------------------------------
			// Il 163 non e' ammesso se isDataNoMin2009
			if ( dich.esisteCampo(quadro, riga, "163", modulo) && isDataNoMin2009) {
					// Amounts 163, 170 and 174 are refused when isDataNoMin2009, as set by
					// liquidaDBTfr for this row (6140). Year fields 164 and 171 above the coded
					// limit give 6141, and without their amount give 6142.
					rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6140",
			                              quadro + riga + "163" + modulo,
			                              S(quadro + riga + "163" + modulo), "", "", cfDip);
			}
			if ( L(quadro + riga + "164" + modulo) > 2008 ) {
			        rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6141",
			        		              quadro + riga + "164" + modulo,
			        		              S(quadro + riga + "164" + modulo), "", "", cfDip);
			}
			if ( dich.esisteCampo(quadro, riga, "164", modulo) && 
				!dich.esisteCampo(quadro, riga, "163", modulo) ) {
			    	rc = Diagnostici.DIA( rc, codGravConferma, codFiscDichiarante, "6142",
			    			              quadro + riga + "164" + modulo,
			    			              S(quadro + riga + "164" + modulo), "", "", cfDip);
			}
			//------------------------------------
			// CONTROLLO  GRAVE SE MANCA UNO DEI 2    
			if ( dich.esisteCampo(quadro + riga + "166" + modulo) && 
				!dich.esisteCampo(quadro + riga + "165" + modulo)) {
			    // 166 and 167 each need 165 (6147), and 165 needs 166 (6146).
			    rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6147",
	                                  quadro + riga + "166" + modulo,
	                                  S(quadro + riga + "166" + modulo), "", "", cfDip);
			}
			if ( !dich.esisteCampo(quadro + riga + "166" + modulo) && 
				dich.esisteCampo(quadro + riga + "165" + modulo)) {
			    rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6146",
	                                  quadro + riga + "166" + modulo,
	                                  S(quadro + riga + "166" + modulo), "", "", cfDip);
			}
			if (dich.esisteCampo(quadro + riga + "167" + modulo) &&
			!dich.esisteCampo(quadro + riga + "165" + modulo)) {
			    rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6147",
	                                  quadro + riga + "167" + modulo,
	                                  S(quadro + riga + "167" + modulo), "", "", cfDip);
			}
			
			//------------------------------------
			if (L(quadro+riga+"167"+modulo) > L(quadro + riga + "165" + modulo) ) {
			    // 167 may not exceed 165 (6379). The 165 amount is quoted as the bound.
			    rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6379",
	                                  quadro + riga + "167" + modulo,
	                                  S(quadro + riga + "167" + modulo), 
	                                  L( quadro + riga + "165" + modulo ), "", cfDip);
			}
			
			//------------------------------------
			if (dich.esisteCampo(quadro, riga, "169", modulo) &&
					!dich.esisteCampo(quadro, riga, "168", modulo)) {
			    rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6144",
	                                  quadro + riga + "169" + modulo,
	                                  S(quadro + riga + "169" + modulo), "", "", cfDip);
			}
			if ( !dich.esisteCampo(quadro, riga, "169", modulo) &&
					 dich.esisteCampo(quadro, riga, "168", modulo) ) {
			  rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6146",
	                                quadro + riga + "169" + modulo,
	                                S(quadro + riga + "169" + modulo), "", "", cfDip);
			}
			
			// When both 169 and 187 are present: 6509 whenever isTitoloGHL, and 6510 when the two
			// codes differ. Both can fire on the same row.
			if ( dich.esisteCampo(quadro, riga, "187", modulo) && dich.esisteCampo(quadro, riga, "169", modulo) ) {
				if(isTitoloGHL){
					rc = Diagnostici.DIA( rc, codGravConferma, codFiscDichiarante, "6509",
                            quadro + riga + "169" + modulo,
                            S(quadro + riga + "169" + modulo), "", "", cfDip);
				}
				if( !S(quadro + riga + "169" + modulo).equals( S(quadro + riga + "187" + modulo) ) ) {
			    	rc = Diagnostici.DIA( rc, codGravConferma, codFiscDichiarante, "6510",
			    			              quadro + riga + "169" + modulo,
			    			              S(quadro + riga + "169" + modulo), "", "", cfDip);
				}
			}	
			//------------------------------------
			if (dich.esisteCampo(quadro, riga, "169", modulo) && dich.esisteCampo(quadro, riga, "160", modulo) &&
							(S(quadro+riga+"169"+modulo).equals("D")||S(quadro+riga+"169"+modulo).equals("E")||S(quadro+riga+"169"+modulo).equals("F"))
							){
				// A 169 of D, E or F together with 160 gives 6511 at codGravConferma.
				rc = Diagnostici.DIA( rc, codGravConferma, codFiscDichiarante, "6511",
                        quadro + riga + "169" + modulo,
                        S(quadro + riga + "169" + modulo), "", "", cfDip);
			}
			//------------------------------------
			if (dich.esisteCampo(quadro, riga, "170", modulo) && isDataNoMin2009) {
			        rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6140",
		                                  quadro + riga + "170" + modulo,
		                                  S(quadro + riga + "170" + modulo), "", "", cfDip);
			}
			if ( L(quadro + riga + "171" + modulo)  > 2008 ) {
			        rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6141",
		                                  quadro + riga + "171" + modulo,
		                                  S(quadro + riga + "171" + modulo), "", "", cfDip);
			}
			if ( dich.esisteCampo(quadro, riga, "171", modulo) && 
					!dich.esisteCampo(quadro, riga, "170", modulo) ) {
			    	rc = Diagnostici.DIA( rc, codGravConferma, codFiscDichiarante, "6142",
			    			              quadro + riga + "171" + modulo,
			    			              S(quadro + riga + "171" + modulo), "", "", cfDip);
			}
			//------------------------------------
			if ( dich.esisteCampo(quadro, riga, "173", modulo) && 
				!dich.esisteCampo(quadro, riga, "172", modulo) ) {
			        rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6144",
		                                  quadro + riga + "173" + modulo,
		                                  S(quadro + riga + "173" + modulo), "", "", cfDip);
			}
			if ( !dich.esisteCampo(quadro, riga, "173", modulo) && 
						dich.esisteCampo(quadro, riga, "172", modulo) ) {
			    	rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6146",
			    			              quadro + riga + "173" + modulo,
			    			              S(quadro + riga + "173" + modulo), "", "", cfDip);
			}
			if ( dich.esisteCampo(quadro, riga, "173", modulo) && 
				dich.esisteCampo(quadro, riga, "191", modulo) && 
				!S(quadro+riga+"173"+modulo).equals(S(quadro+riga+"191"+modulo)) ) {
			    	rc = Diagnostici.DIA( rc, codGravConferma, codFiscDichiarante, "6512",
			    			              quadro + riga + "173" + modulo,
			    			              S(quadro + riga + "173" + modulo), "", "", cfDip);
			}
			//------------------------------------
			if ( dich.esisteCampo(quadro, riga, "174", modulo) && isDataNoMin2009 ) {
			        rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6140",
		                                  quadro + riga + "174" + modulo,
		                                  S(quadro + riga + "174" + modulo), "", "", cfDip);
			}
			//------------------------------------
			
			if ( dich.esisteCampo(quadro, riga, "175", modulo) ) {
			    // 175 may not be the declarant (6001). It is accepted only when at least one of
			    // 168, 170, 172 and 174 is present and neither 161 nor 163 is present (6368).
			    if (S(quadro + riga + "175" + modulo).equals(codFiscDichiarante)) {
			        rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6001",
			        		              quadro + riga + "175" + modulo,
			        		              S(quadro + riga + "175" + modulo), "", "", cfDip);
			    }
			    if ( (!dich.esisteCampo(quadro, riga, "168", modulo) &&
			    		!dich.esisteCampo(quadro, riga, "170", modulo) &&	
			    		!dich.esisteCampo(quadro, riga, "172", modulo) &&
			    		!dich.esisteCampo(quadro, riga, "174", modulo) ) || 
						 dich.esisteCampo(quadro, riga, "161", modulo) ||
						 dich.esisteCampo(quadro, riga, "163", modulo) ) {
			    	rc = Diagnostici.DIA( rc, codGravDatiIncoerenti, codFiscDichiarante, "6368",
			    			              quadro + riga + "175" + modulo,
			    			              S(quadro + riga + "175" + modulo), "", "", cfDip);
			    }
			}
			return rc;
	}// liquidaDBTfrAl31_12_2000

	
	/**
	 * Runs the consistency checks on one row's severance-pay fields. Each field key is
	 * quadro+riga+code+modulo. The diagnostic state rc is threaded through every
	 * Diagnostici.DIA call and returned.
	 */
	private int liquidaDBTfrDal1_1_2001(
			String quadro ,String riga, String modulo) {
		// Same month arithmetic as the section above, for the 76, 77 and 78 periods and fields 179
		// to 193.
		int rc=0;


		// The 76 period is required unless isTitoloGHL (6355). isTitoloGHL was set from this row's
		// 187 by liquidaDBTfr.
		if (!dich.esisteCampo(quadro, riga,"A76", modulo ) && !dich.esisteCampo(quadro, riga,"B76", modulo ) && !isTitoloGHL)
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6355",
				quadro+riga+"A76"+modulo,"","","",cfDip);
		
		
		long mesiComm = L(quadro+riga+"B76"+modulo);
		long anniComm = L(quadro+riga+"A76"+modulo); 
		
		long mesiConv = L(quadro+riga+"B77"+modulo);
		long anniConv = L(quadro+riga+"A77"+modulo);
		
		long periodoComm = mesiComm + anniComm*12;
		long periodoConv = mesiConv + anniConv*12;
		// Here the 77 period may equal the 76 period, and only a strictly longer one gives 6280.
		// The two other period checks use greater-or-equal.
		if (periodoComm!=0 && periodoConv>periodoComm)
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6280",
				quadro+riga+"A76"+modulo,periodoConv,"","",cfDip);
		
		// && binds tighter than ||, so this reads as (no 78 period and 179 present) or (78 period
		// and no 179). That is the same both-or-neither rule applied to 58 and 159.
		if ((!dich.esisteCampo(quadro, riga,"A78", modulo ) && !dich.esisteCampo(quadro, riga,"B78", modulo ))  
			&& dich.esisteCampo(quadro, riga,"179", modulo ) || 
		    (dich.esisteCampo(quadro, riga,"A78", modulo ) || dich.esisteCampo(quadro, riga,"B78", modulo ))  
		    && !dich.esisteCampo(quadro, riga,"179", modulo )) 
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6161",
				quadro+riga+"A78"+modulo,"","","",cfDip);

		if (dich.esisteCampo(quadro, riga,"A78", modulo ) || dich.esisteCampo(quadro, riga,"B78", modulo )){
			long mesiParz = L(quadro+riga+"B78"+modulo);
			long anniParz = L(quadro+riga+"A78"+modulo);
			long periodoParz = mesiParz + anniParz*12;
			if (periodoParz>periodoComm)
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6300",
						quadro+riga+"A78"+modulo,periodoParz,"","",cfDip);
		}
	
		// With 182 equal to A, the sum check is skipped for this section. Otherwise 180 must cover
		// 181 + 183 + 185 with no tolerance (6356).
		if (!S(quadro+riga+"182"+modulo).equals("A")) {
			long somma = L(quadro+riga+"181"+modulo) + 
					L(quadro+riga+"183"+modulo) +
					L(quadro+riga+"185"+modulo);	
			long tfrMaturato_1_1_2001 = L(quadro+riga+"180"+modulo);
			
			if (tfrMaturato_1_1_2001<somma)
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6356",
					quadro+riga+"180"+modulo,S(quadro+riga+"180"+modulo),somma,"",cfDip);
		}			
		
		if (dich.esisteCampo(quadro, riga,"182", modulo ) && 
				!dich.esisteCampo(quadro, riga,"181",modulo)) 
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6144",
					quadro+riga+"182"+modulo,S(quadro+riga+"182"+modulo),"","",cfDip);

		if (!dich.esisteCampo(quadro, riga,"182", modulo ) && 
				dich.esisteCampo(quadro, riga,"181",modulo)) 
		rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6146",
				quadro+riga+"182"+modulo,S(quadro+riga+"182"+modulo),"","",cfDip);
				
		
		// 182 and 162 must match when both are present (6513). The other method reports the same
		// pair from the opposite side as 6508.
		if (dich.esisteCampo(quadro, riga,"182", modulo ) && 
				dich.esisteCampo(quadro, riga,"162",modulo))
		if (!S(quadro+riga+"182"+modulo).equals(S(quadro+riga+"162"+modulo))) 
			rc=Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante,"6513",
				quadro+riga+"182"+modulo,S(quadro+riga+"182"+modulo),"","",cfDip);

		if (dich.esisteCampo(quadro, riga,"183", modulo ) && isDataNoMin2009)
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6140",
				quadro+riga+"183"+modulo,S(quadro+riga+"183"+modulo),"","",cfDip);
		
		if (L(quadro+riga+"184"+modulo)>2008)
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6141",
				quadro+riga+"184"+modulo,S(quadro+riga+"184"+modulo),"","",cfDip);
		
		if (dich.esisteCampo(quadro, riga,"184", modulo ) && 
				!dich.esisteCampo(quadro, riga,"183",modulo)) 
			rc=Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante,"6142",
				quadro+riga+"184"+modulo,S(quadro+riga+"184"+modulo),"","",cfDip);

		if (dich.esisteCampo(quadro, riga,"187", modulo ) && 
				!dich.esisteCampo(quadro, riga,"186",modulo)) 
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6144",
				quadro+riga+"187"+modulo,S(quadro+riga+"187"+modulo),"","",cfDip);
		
		if (!dich.esisteCampo(quadro, riga,"187", modulo ) && 
				dich.esisteCampo(quadro, riga,"186",modulo)) 
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6146",
				quadro+riga+"187"+modulo,S(quadro+riga+"187"+modulo),"","",cfDip);

		// A mismatch between 187 and 169 is checked here (6514) only when isTitoloGHL is false.
		// liquidaDBTfrAl31_12_2000 reports its side of the pair with 6510 regardless of the title.
		if (dich.esisteCampo(quadro, riga,"187", modulo ) && 
				dich.esisteCampo(quadro, riga,"169",modulo)&& !isTitoloGHL)
			if (!S(quadro+riga+"187"+modulo).equals(S(quadro+riga+"169"+modulo))) 
				rc=Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante,"6514",
						quadro+riga+"187"+modulo,S(quadro+riga+"187"+modulo),"","",cfDip);
		

		// A 187 of D, E or F together with 180 gives 6515. This mirrors the 169/160 rule of the
		// other section.
		if (dich.esisteCampo(quadro, riga,"187", modulo ) && 
			dich.esisteCampo(quadro, riga,"180",modulo)) 
			if (S(quadro+riga+"187"+modulo).equals("D")  || S(quadro+riga+"187"+modulo).equals("E")  ||
				S(quadro+riga+"187"+modulo).equals("F") )
				rc=Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante,"6515",
					quadro+riga+"187"+modulo,S(quadro+riga+"187"+modulo),"","",cfDip);

		if (dich.esisteCampo(quadro, riga,"188", modulo ) && isDataNoMin2009)
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6140",
				quadro+riga+"188"+modulo,S(quadro+riga+"188"+modulo),"","",cfDip);
			
			if (L(quadro+riga+"189"+modulo)>2008)
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6141",
						quadro+riga+"189"+modulo,S(quadro+riga+"189"+modulo),"","",cfDip);
			
			if (dich.esisteCampo(quadro, riga,"189", modulo ) && 
					!dich.esisteCampo(quadro, riga,"188",modulo)) 
				rc=Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante,"6142",
						quadro+riga+"189"+modulo,S(quadro+riga+"189"+modulo),"","",cfDip);
	
	if (dich.esisteCampo(quadro, riga,"191", modulo ) && 
			!dich.esisteCampo(quadro, riga,"190",modulo)) 
		rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6144",
				quadro+riga+"191"+modulo,S(quadro+riga+"191"+modulo),"","",cfDip);
		
		if (!dich.esisteCampo(quadro, riga,"191", modulo ) && 
				dich.esisteCampo(quadro, riga,"190",modulo)) 
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6146",
				quadro+riga+"191"+modulo,S(quadro+riga+"191"+modulo),"","",cfDip);
			
			if (dich.esisteCampo(quadro, riga,"191", modulo ) && 
					dich.esisteCampo(quadro, riga,"173",modulo))
			if (!S(quadro+riga+"191"+modulo).equals(S(quadro+riga+"173"+modulo))) 
				rc=Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante,"6516",
						quadro+riga+"191"+modulo,S(quadro+riga+"173"+modulo),"","",cfDip);
	
		if (dich.esisteCampo(quadro, riga,"192", modulo ) && isDataNoMin2009)
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6140",
				quadro+riga+"192"+modulo,S(quadro+riga+"192"+modulo),"","",cfDip);

		// 193 follows the same rules as 175. It may not be the declarant (6001), needs one of 186,
		// 188, 190 or 192, and is refused with 181 or 183 (6380).
		if (dich.esisteCampo(quadro, riga,"193", modulo )){
			if (S(quadro+riga+"193"+modulo).equals(codFiscDichiarante))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6001",
					quadro+riga+"193"+modulo,S(quadro+riga+"193"+modulo),"","",cfDip);
			if ((!dich.esisteCampo(quadro, riga,"186", modulo ) && !dich.esisteCampo(quadro, riga,"188", modulo ) && 
				 !dich.esisteCampo(quadro, riga,"190", modulo ) && !dich.esisteCampo(quadro, riga,"192", modulo )) ||
				dich.esisteCampo(quadro, riga,"181",modulo) || dich.esisteCampo(quadro, riga,"183",modulo))	
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6380",
						quadro+riga+"193"+modulo,S(quadro+riga+"193"+modulo),"","",cfDip);
		}
		
		
		return rc;
	}


	/**
	 * Checks the severance-pay row identified by quadro, riga and modulo and returns the diagnostic code
	 * threaded through every Diagnostici.DIA call. Field values are read under the key
	 * quadro+riga+field+modulo, e.g. quadro+riga+"A43"+modulo.
	 */
	private int liquidaDBTfrIndennita(String quadro,String riga,String modulo)
	{
		int rc=0;
		// The indemnity checks run only with isIndennita. The 151/147 test after this block runs
		// for both groups.
		if(isIndennita)
		{
			//se non c'e campo A43 o B43	
			if((!dich.esisteCampo(quadro, riga, "A43",modulo))&&(!dich.esisteCampo(quadro, riga, "B43", modulo)))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6348", quadro+riga+"A43"+modulo, "", "", "", cfDip);
			//se il periodo A43/B43 e' valorizzato, il periodo A44/B44 deve essere minore: (B44+12*A44)<(B43+12*A43)
			long mesiComm=L(quadro+riga+"B43"+modulo); 
			long anniComm=L(quadro+riga+"A43"+modulo); 
			long mesiConv=L(quadro+riga+"B44"+modulo); 
			long anniConv=L(quadro+riga+"A44"+modulo);
			long periodoComm=mesiComm+12*anniComm;
			long periodoConv=mesiConv+12*anniConv;
			
			// With A43 = 1 and B43 = 6, the base period is 18 months. A44/B44 totalling 18 or more
			// raises 6280, and a zero base skips the test.
			if((periodoComm!=0)&&(periodoConv>=periodoComm))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6280", quadro+riga+"A44"+modulo, periodoConv, "", "", cfDip);
			//campi se A45 o B45 allora deve esistere anche il 146, e viceversa
			if(
					((!dich.esisteCampo(quadro, riga, "A45",modulo))&&(!dich.esisteCampo(quadro, riga, "B45", modulo))&&dich.esisteCampo(quadro, riga, "146", modulo))
					||(((dich.esisteCampo(quadro, riga, "A45",modulo))||(dich.esisteCampo(quadro, riga, "B45", modulo)))&&(!dich.esisteCampo(quadro, riga, "146", modulo)))
				)
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6161", quadro+riga+"B45"+modulo, "", "", "", cfDip);
			
			//A45 + B45/12 <= A43 + B43/12
			if((dich.esisteCampo(quadro, riga, "A45",modulo))||(dich.esisteCampo(quadro, riga, "B45", modulo)))
			{
				long mesiParz=L(quadro+riga+"B45"+modulo); 
				long anniParz=L(quadro+riga+"A45"+modulo);
				long periodoParz=mesiParz+12*anniParz;
				if(periodoParz>periodoComm)
					rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6300", quadro+riga+"A45"+modulo, periodoParz, "", "", cfDip);
			}
			//campi Data e Importo
			//147 sempre obbligatorio?
			if((!dich.esisteCampo(quadro, riga, "151", modulo))&&(!dich.esisteCampo(quadro, riga, "147", modulo)))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6223", quadro+riga+"147"+modulo, S(quadro+riga+"147"+modulo), "", "", cfDip);
			// 6223 fires when neither 147 nor 151 is present. The same condition is tested again
			// after the block for 6143, so an indemnity row lacking both gets both codes.
			if((dich.esisteCampo(quadro, riga, "148", modulo))&&(!dich.esisteCampo(quadro, riga, "147", modulo)))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6144", quadro+riga+"148"+modulo, S(quadro+riga+"148"+modulo), "", "", cfDip);
			if((!dich.esisteCampo(quadro, riga, "148", modulo))&&(dich.esisteCampo(quadro, riga, "147", modulo)))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6146", quadro+riga+"148"+modulo, S(quadro+riga+"148"+modulo), "", "", cfDip);
			if((dich.esisteCampo(quadro, riga, "149", modulo))&&(isDataNoMin2009))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6140", quadro+riga+"149"+modulo, S(quadro+riga+"149"+modulo), "", "", cfDip);
			if(L(quadro+riga+"150"+modulo)>2008)
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6141", quadro+riga+"150"+modulo, S(quadro+riga+"150"+modulo), "", "", cfDip);
			if((dich.esisteCampo(quadro, riga, "150", modulo))&&(!dich.esisteCampo(quadro, riga, "149", modulo)))
				rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,"6142", quadro+riga+"150"+modulo, S(quadro+riga+"150"+modulo), "", "", cfDip);
		}
		if(!dich.esisteCampo(quadro, riga, "151", modulo))
			if(!dich.esisteCampo(quadro, riga, "147", modulo))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6143", quadro+riga+"151"+modulo, S(quadro+riga+"151"+modulo), "", "", cfDip);
		// Checks for the other group. 152 pairs with 151. 152 of D, E or F together with 147 or
		// 149 gives 6507. 153 and 154 follow the amount and year rules.
		if(isAltre)
		{
			//campi 152, 153, 154, 155
			if((dich.esisteCampo(quadro, riga, "152", modulo))&&(!dich.esisteCampo(quadro, riga, "151", modulo)))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6144", quadro+riga+"152"+modulo, S(quadro+riga+"152"+modulo), "", "", cfDip);
			if((!dich.esisteCampo(quadro, riga, "152", modulo))&&(dich.esisteCampo(quadro, riga, "151", modulo)))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6146", quadro+riga+"152"+modulo, S(quadro+riga+"152"+modulo), "", "", cfDip);
			if((dich.esisteCampo(quadro, riga, "147", modulo)||dich.esisteCampo(quadro, riga, "149", modulo))&&(S(quadro+riga+"152"+modulo).equals("D")||S(quadro+riga+"152"+modulo).equals("E")||S(quadro+riga+"152"+modulo).equals("F")))
				rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,"6507", quadro+riga+"152"+modulo, S(quadro+riga+"152"+modulo), "", "", cfDip);
			if((dich.esisteCampo(quadro, riga, "153", modulo))&&(isDataNoMin2009))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6140", quadro+riga+"153"+modulo, S(quadro+riga+"153"+modulo), "", "", cfDip);
			if(L(quadro+riga+"154"+modulo)>2008)
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6141", quadro+riga+"154"+modulo, S(quadro+riga+"154"+modulo), "", "", cfDip);
			if((dich.esisteCampo(quadro, riga, "154", modulo))&&(!dich.esisteCampo(quadro, riga, "153", modulo)))
				rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,"6142", quadro+riga+"154"+modulo, S(quadro+riga+"154"+modulo), "", "", cfDip);
			// 155 may not be the declarant (6001). It gives 6012 when both 151 and 153 are
			// missing, or when 147 or 149 is present.
			if((dich.esisteCampo(quadro, riga, "155", modulo)))
			{
				if((S(quadro+riga+"155"+modulo).equals(codFiscDichiarante)))
					rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6001", quadro+riga+"155"+modulo, S(quadro+riga+"155"+modulo), "", "", cfDip);
				//errore 6012 se mancano sia 151 che 153, oppure se sono presenti 147 o 149
				if((((!dich.esisteCampo(quadro, riga, "151", modulo))&&(!dich.esisteCampo(quadro, riga, "153", modulo)))||
					 (dich.esisteCampo(quadro, riga, "147", modulo))||(dich.esisteCampo(quadro, riga, "149", modulo))))
					rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6012", quadro+riga+"155"+modulo, S(quadro+riga+"155"+modulo), "", "", cfDip);
			}

		}
		
		return rc;
	}

	
	/**
	 * Checks the benefits section for periods up to 31/12/2000 on the row identified by quadro, riga
	 * and modulo. It applies the same pair rules as the other sections to fields 196 to 202.
	 */
	private int liquidaDBTfrPrestal31_12_2000(String quadro,String riga,String modulo)
	{
		// Checks the benefit group with the A95/B95 period. The period is required, 196 is
		// required unless 198 is present (6381), and 197 pairs with 196.
		int rc=0;
		
		if((!dich.esisteCampo(quadro, riga, "A95",modulo))&&(!dich.esisteCampo(quadro, riga, "B95", modulo)))
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6348", quadro+riga+"A95"+modulo, "", "", "", cfDip);
		if(!dich.esisteCampo(quadro, riga, "196", modulo))
			if(!dich.esisteCampo(quadro, riga, "198", modulo))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6381", quadro+riga+"196"+modulo, S(quadro+riga+"196"+modulo), "", "", cfDip);
		if((dich.esisteCampo(quadro, riga, "197", modulo))&&(!dich.esisteCampo(quadro, riga, "196", modulo)))
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6144", quadro+riga+"197"+modulo, S(quadro+riga+"197"+modulo), "", "", cfDip);
		if((!dich.esisteCampo(quadro, riga, "197", modulo))&&(dich.esisteCampo(quadro, riga, "196", modulo)))
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6146", quadro+riga+"197"+modulo, S(quadro+riga+"197"+modulo), "", "", cfDip);
		if((dich.esisteCampo(quadro, riga, "198", modulo))&&(isDataNoMin2009))
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6140", quadro+riga+"198"+modulo, S(quadro+riga+"198"+modulo), "", "", cfDip);
		if(L(quadro+riga+"199"+modulo)>2008)
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6141", quadro+riga+"199"+modulo, S(quadro+riga+"199"+modulo), "", "", cfDip);
		if((dich.esisteCampo(quadro, riga, "199", modulo))&&(!dich.esisteCampo(quadro, riga, "198", modulo)))
			rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,"6142", quadro+riga+"199"+modulo, S(quadro+riga+"199"+modulo), "", "", cfDip);
		// 200 or 201 must be present (6357). 202 is accepted only when 194 equals 1 and 197 is D
		// (6382).
		if((!dich.esisteCampo(quadro, riga, "200", modulo))&&(!dich.esisteCampo(quadro, riga, "201", modulo)))
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6357", quadro+riga+"200"+modulo, S(quadro+riga+"200"+modulo), "", "", cfDip);
		if(dich.esisteCampo(quadro, riga, "202", modulo))
			if(!((I(quadro+riga+"194"+modulo)==1)&&(S(quadro+riga+"197"+modulo).equals("D"))))
				rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,"6382", quadro+riga+"202"+modulo, S(quadro+riga+"202"+modulo), "", "", cfDip);
		return rc;
	}


	/**
	 * Checks the benefit group with the A03/B03 period and fields 204 to 209. When the previous
	 * benefit group is absent, 204 is required outright. When it is present, 204 may be omitted
	 * only if 197 is B, C or E (6442). 209 together with the later benefit group gives 6387,
	 * reported on 204.
	 */
	private int liquidaDBTfrPrestDal1_1_2001_Al_31_12_2006(String quadro,String riga,String modulo)
	{
		int rc=0;
		if((!dich.esisteCampo(quadro, riga, "A03",modulo))&&(!dich.esisteCampo(quadro, riga, "B03", modulo)))
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6348", quadro+riga+"A03"+modulo, "", "", "", cfDip);
		if(!isPrestazioni31_12_2000)
		{
			if(!dich.esisteCampo(quadro, riga, "204", modulo))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6348", quadro+riga+"204"+modulo, "", "", "", cfDip);
		}
		else
		{
			// Double negation: true exactly when 197 is B, C or E.
			boolean titoloBoEoC=!( (!S(quadro+riga+"197"+modulo).equals("B")) && (!S(quadro+riga+"197"+modulo).equals("C")) && (!S(quadro+riga+"197"+modulo).equals("E")));
 
			if((!dich.esisteCampo(quadro, riga, "204",modulo))&&(!titoloBoEoC))
					rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6442", quadro+riga+"204"+modulo, "", "", "", cfDip);
		}
		if((dich.esisteCampo(quadro, riga, "205", modulo))&&(!dich.esisteCampo(quadro, riga, "204", modulo)))
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6144", quadro+riga+"205"+modulo, S(quadro+riga+"205"+modulo), "", "", cfDip);
		if((!dich.esisteCampo(quadro, riga, "205", modulo))&&(dich.esisteCampo(quadro, riga, "204", modulo)))
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6146", quadro+riga+"205"+modulo, S(quadro+riga+"205"+modulo), "", "", cfDip);
		if((dich.esisteCampo(quadro, riga, "206", modulo))&&(isDataNoMin2009))
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6140", quadro+riga+"206"+modulo, S(quadro+riga+"206"+modulo), "", "", cfDip);
		if(L(quadro+riga+"207"+modulo)>2008)
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,"6141", quadro+riga+"207"+modulo, S(quadro+riga+"207"+modulo), "", "", cfDip);
		if((dich.esisteCampo(quadro, riga, "207", modulo))&&(!dich.esisteCampo(quadro, riga, "206", modulo)))
			rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,"6142", quadro+riga+"207"+modulo, S(quadro+riga+"207"+modulo), "", "", cfDip);
		if((dich.esisteCampo(quadro, riga, "209", modulo))&&(isPrestazioni1_1_2007))
			rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,"6387", quadro+riga+"204"+modulo, S(quadro+riga+"204"+modulo), "", "", cfDip);
		
		
		
		return rc;
	}



	/**
	 * Checks the benefit group with the C10/D10 period and fields 211 to 214. A missing 211 is
	 * reported (6348 at codGravConferma) when neither earlier benefit group is present, or when
	 * the middle group is present with 213 but without 209. 212 pairs with 211, and 213 together
	 * with 209 gives 6388.
	 */
	private int liquidaDBTfrPrestDal1_1_2007(String quadro, String riga, String modulo) {
		int rc = 0;

		if (!dich.esisteCampo(quadro, riga, "C10", modulo) && !dich.esisteCampo(quadro, riga, "D10", modulo)) 
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348", quadro + riga + "C10" + modulo, "", "", "", cfDip);
			
		if (!dich.esisteCampo(quadro, riga, "211", modulo)) {
			if (!isPrestazioni31_12_2000 && !isPrestazioni1_1_2001_al_31_12_2006)
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6348", quadro + riga + "211" + modulo, S(quadro + riga + "211" + modulo), "", "", cfDip);

			if (isPrestazioni1_1_2001_al_31_12_2006 && 
				(!dich.esisteCampo(quadro + riga + "209" + modulo) && dich.esisteCampo(quadro + riga + "213" + modulo)))
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6348", quadro + riga + "211" + modulo, S(quadro + riga + "211" + modulo), "", "", cfDip);
			}

		if (dich.esisteCampo(quadro, riga, "212", modulo) && !dich.esisteCampo(quadro, riga, "211", modulo)) 
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6144", quadro + riga + "212" + modulo, S(quadro + riga + "212" + modulo), "", "", cfDip);

		if (!dich.esisteCampo(quadro, riga, "212", modulo) && dich.esisteCampo(quadro, riga, "211", modulo)) 
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6146", quadro + riga + "212" + modulo, S(quadro + riga + "212" + modulo), "", "", cfDip);

		if (dich.esisteCampo(quadro, riga, "213", modulo) && dich.esisteCampo(quadro, riga, "209", modulo)) 
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6388", quadro + riga + "213" + modulo, S(quadro + riga + "213" + modulo), "", "", cfDip);

		return rc;
	}


	
	/**
	 * Summary checks for one severance row. They compare the totals in 225 to 234 with amounts
	 * from every group, and they read dataFine, isTitoloGHL and isPrestazioni1_1_2007 as
	 * liquidaDBTfr left them for this row.
	 */
	private int liquidaDBTfrRiepilogativi(String quadro, String riga, String modulo) {
		int rc = 0;

		// 219 and 224 are refused when isTitoloGHL holds (6042).
		if (dich.esisteCampo(quadro, riga, "219", modulo) && isTitoloGHL) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6042", quadro + riga + "219" + modulo, S(quadro + riga + "219" + modulo), "", "", cfDip);
		}


		// When 194 is present and not 1, A21 and A22 together give 6390. B21 and B22 each need
		// their A field (6391). 223 needs the last benefit group (6392).
		if (dich.esisteCampo(quadro + riga + "194" + modulo) && L(quadro + riga + "194" + modulo) != 1) {
			if (dich.esisteCampo(quadro + riga + "A21" + modulo) && dich.esisteCampo(quadro + riga + "A22" + modulo)) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6390", quadro + riga + "A21" + modulo, "", "", "", cfDip);
			}
		}

		if (dich.esisteCampo(quadro + riga + "B21" + modulo) && !dich.esisteCampo(quadro + riga + "A21" + modulo)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6391", quadro + riga + "B21" + modulo, S(quadro + riga + "B21" + modulo), "", "",
					cfDip);
		}

		if (dich.esisteCampo(quadro + riga + "B22" + modulo) && !dich.esisteCampo(quadro + riga + "A22" + modulo)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6391", quadro + riga + "B22" + modulo, S(quadro + riga + "B22" + modulo), "", "",
					cfDip);
		}


		if (dich.esisteCampo(quadro + riga + "223" + modulo) && !isPrestazioni1_1_2007) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6392", quadro + riga + "223" + modulo, S(quadro + riga + "223" + modulo), "", "",
					cfDip);
		}


		if (dich.esisteCampo(quadro, riga, "224", modulo) && isTitoloGHL) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6042", quadro + riga + "224" + modulo, S(quadro + riga + "224" + modulo), "", "",
					cfDip);
		}


		if (dich.esisteCampo(quadro + riga + "225" + modulo)) {
			double comodoA = 0;
			// comodoA sums 21 amount fields across the groups, minus 224, floored at zero. 225 may
			// exceed it by up to 8 before 6369. For example, comodoA = 1000 allows 225 up to 1008.
			comodoA = Math.max(0, (D(quadro + riga + "147" + modulo) + D(quadro + riga + "149" + modulo) + D(quadro + riga + "151" + modulo) +
				 					  D(quadro + riga + "153" + modulo) + D(quadro + riga + "161" + modulo) + D(quadro + riga + "163" + modulo) +
				                      D(quadro + riga + "168" + modulo) + D(quadro + riga + "170" + modulo) + D(quadro + riga + "172" + modulo) +
				                      D(quadro + riga + "174" + modulo) + D(quadro + riga + "181" + modulo) + D(quadro + riga + "183" + modulo) + 
				                 	  D(quadro + riga + "186" + modulo) + D(quadro + riga + "188" + modulo) + D(quadro + riga + "190" + modulo) +
				                      D(quadro + riga + "192" + modulo) + D(quadro + riga + "196" + modulo) + D(quadro + riga + "198" + modulo) +
				                      D(quadro + riga + "204" + modulo) + D(quadro + riga + "206" + modulo) + D(quadro + riga + "211" + modulo) -
				                      D(quadro + riga + "224" + modulo)));

			// il campo 225 non deve superare la somma calcolata oltre una tolleranza di 8
			if (L(quadro + riga + "225" + modulo) > comodoA + 8) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6369", quadro + riga + "225" + modulo, S(quadro + riga + "225" + modulo), comodoA,
						"", cfDip);
			}
		}


		// When 201 is absent and 194 is not 1, 226 is recomputed as floor(appo × rate / 100 + 211
		// × 223 / 100) with appo = 225 − 211. The rate is A21 when present, else A22, and the
		// values must match within one unit (1018). For example, 1000, 200, A21 = 23 and 223 = 0
		// give 184. A negative appo skips the test.
		if (!dich.esisteCampo(quadro, riga, "201", modulo)) {
			if (I(quadro + riga + "194" + modulo) != 1) { 
				double appo = D(quadro + riga + "225" + modulo) - D(quadro + riga + "211" + modulo);
				double oper1 = Math.floor((appo * D(quadro + riga + "A21" + modulo) / 100.0) + 
						   					(D(quadro + riga + "211" + modulo) * (D(quadro + riga + "223" + modulo) / 100.0)));
				double oper2 = Math.floor((appo * D(quadro + riga + "A22" + modulo) / 100.0) + 
									   		 (D(quadro + riga + "211" + modulo) * (D(quadro + riga + "223" + modulo) / 100.0)));
				if (appo >= 0) {
					if (dich.esisteCampo(quadro + riga + "A21" + modulo)) {
						if (Math.abs(D(quadro + riga + "226" + modulo) - oper1) > 1)  {
							rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", quadro + riga + "226" + modulo, S(quadro + riga + "226" + modulo), oper1, "", cfDip);
						}					
					} else {
						if (dich.esisteCampo(quadro + riga + "A22" + modulo)) {
							if (Math.abs(D(quadro + riga + "226" + modulo) - oper2) > 1) {
								rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", quadro + riga + "226" + modulo, S(quadro + riga + "226" + modulo), oper2, "", cfDip);
							}
						}
					}
				}
			}
		}


		// 227 requires 181 or 183, and it is refused when 182 is A (6085).
		if ((!dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "181", "183" }, modulo) || S(quadro + riga + "182" + modulo).equals("A")) &&
		     dich.esisteCampo(quadro + riga + "227" + modulo)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6085", quadro + riga + "227" + modulo, S(quadro + riga + "227" + modulo), "", "",
					cfDip);
		}


		// 228 must equal 126 exactly (6482, quoting both). 230 may not exceed 229 (6091).
		if (L(quadro + riga + "228" + modulo) != L(quadro + riga + "126" + modulo)) {
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6482", quadro + riga + "228" + modulo, L(quadro + riga + "228" + modulo),
					 L(quadro + riga + "126" + modulo), "", cfDip);
		}


		if (L(quadro + riga + "230" + modulo) > L(quadro + riga + "229" + modulo)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6091", quadro + riga + "230" + modulo, S(quadro + riga + "230" + modulo), "", "",
					cfDip);
		}

		// The row number string is parsed back to an int, so the annotation scan covers just this
		// row.
		int rigaInt = Integer.parseInt(riga);
		boolean isBEoBF = isAnnotazionePresente("BE", rigaInt, rigaInt, modulo) ||
						  isAnnotazionePresente("BF", rigaInt, rigaInt, modulo);

		// Without 236 and 237: 229 is refused when 125 is missing and there is no BE or BF
		// annotation (6483), and 231 is refused without 124 (6088).
		if (!dich.esisteCampo(quadro + riga + "236" + modulo) && !dich.esisteCampo(quadro + riga + "237" + modulo)) {
			if (!dich.esisteCampo(quadro + riga + "125" + modulo) && !isBEoBF) {
				if (dich.esisteCampo(quadro + riga + "229" + modulo)) {
					rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6483", quadro + riga + "229" + modulo, S(quadro + riga + "229" + modulo), "", "",
							cfDip);
				}
			}
			
			if (!dich.esisteCampo(quadro + riga + "124" + modulo)) {
				if (dich.esisteCampo(quadro + riga + "231" + modulo)) {
					rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6088", quadro + riga + "231" + modulo, S(quadro + riga + "231" + modulo), "", "",
							cfDip);
				}
			}
		}

		if (L(quadro + riga + "232" + modulo) > L(quadro + riga + "231" + modulo)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6092", quadro + riga + "232" + modulo, S(quadro + riga + "232" + modulo), "", "",
					cfDip);
		}

		// 233 is allowed only with BE or BF (6099). It may exceed max(0, 229 + 231 − 226) by at
		// most one (6084). For example, 500, 300 and 600 allow up to 201.
		if (dich.esisteCampo(quadro + riga + "233" + modulo)) {
			if (!isBEoBF)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6099", quadro + riga + "233" + modulo, S(quadro + riga + "233" + modulo), "", "",
						cfDip);
		}

		long diff = Math.max(0, L(quadro + riga + "229" + modulo) + L(quadro + riga + "231" + modulo) - L(quadro + riga + "226" + modulo));

		long campo233 = L(quadro + riga + "233" + modulo);
		if (campo233 > diff + 1) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6084", quadro + riga + "233" + modulo, campo233, diff, "", cfDip);
		}

		// 234 is refused (6076) when Util.isData1minoreUgualeData2(dataFine, data2001) holds,
		// using the end date that liquidaDBTfr stored for this row.
		String data2001 = "01012001";
		if (dich.esisteCampo(quadro + riga + "234" + modulo))
			if (Util.isData1minoreUgualeData2(dataFine, data2001)) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6076", quadro + riga + "234" + modulo, S(quadro + riga + "234" + modulo), "", "", cfDip);
			}

	
		return rc;
	}

	
	/*
	 * controlli sui dati del coniuge e dei familiari a carico di una riga del quadro
	 */
	private int liquidaConiugeFamiliariCarico(String quadro, String riga, String modulo) {
		// Checks one DB row's spouse and dependant fields in numbered steps. Each step fires only
		// when related fields are present, so a row with none of them passes. The final step
		// counts family entries over every DB row of the module, not just this one.
		int rc = 0;
		// --1-- presenza del campo 277
		if (dich.esisteAlmenoUnCampo(quadro,riga,new String[] {"278","279"},modulo)) {
			if (!dich.esisteCampo(quadro+riga+"277"+modulo))
				rc =  Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6348",
					quadro+riga+"277"+modulo,S(quadro+riga+"277"+modulo),"","",cfDip);
		}
		// --2-- presenza del campo 279
		if (dich.esisteAlmenoUnCampo(quadro,riga,new String[] {"277","278"},modulo)) {
			if (!dich.esisteCampo(quadro+riga+"279"+modulo))
				rc =  Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6348",
					quadro+riga+"279"+modulo,S(quadro+riga+"279"+modulo),"","",cfDip);
		}
		// --3-- deve essere presente uno solo tra 280 e 281
		if (dich.esisteAlmenoUnCampo(quadro,riga,new String[] {"282","283","284","C85","D85"},modulo)) {
			// Exactly one of 280 and 281 must be present when any of 282 to 284, C85 or D85 is
			// present. Both present or neither present gives 6393.
			if (dich.esisteCampo(quadro+riga+"280"+modulo) 
			&&  dich.esisteCampo(quadro+riga+"281"+modulo)) {
				rc =  Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6393",
					quadro+riga+"280"+modulo,S(quadro+riga+"280"+modulo),"","",cfDip);
			}
			else if (!dich.esisteCampo(quadro+riga+"280"+modulo) 
				  && !dich.esisteCampo(quadro+riga+"281"+modulo)) {
				rc =  Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6393",
						quadro+riga+"280"+modulo,S(quadro+riga+"280"+modulo),"","",cfDip);
			}
		}
		// --4-- presenza del campo 283
		if (dich.esisteAlmenoUnCampo(quadro,riga,new String[] {"280","281","282","284","C85","D85"},modulo)) {
			// Any of 280 to 284, C85 or D85 requires 283 (6348). 284 may not exceed 283 (6395).
			if (!dich.esisteCampo(quadro+riga+"283"+modulo))
				rc =  Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6348",
					quadro+riga+"283"+modulo,S(quadro+riga+"283"+modulo),"","",cfDip);
		}
		// --5-- 284 non superiore a 283
		if (L(quadro+riga+"284"+modulo) > L(quadro+riga+"283"+modulo)) {
			rc =  Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6395",
				quadro+riga+"284"+modulo,S(quadro+riga+"284"+modulo),"","",cfDip);
		}
		// --6-- deve essere presente uno solo tra C85 e D85
		if (dich.esisteAlmenoUnCampo(quadro,riga,new String[] {"280","281","282","283","284"},modulo)) {
			if (dich.esisteCampo(quadro+riga+"C85"+modulo)
			&&  dich.esisteCampo(quadro+riga+"D85"+modulo)) {
				rc =  Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6440",
					quadro+riga+"D85"+modulo,S(quadro+riga+"D85"+modulo),"","",cfDip);
			}
			else if (!dich.esisteCampo(quadro+riga+"C85"+modulo)
				  && !dich.esisteCampo(quadro+riga+"D85"+modulo)) {
				rc =  Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6441",
					quadro+riga+"C85"+modulo,S(quadro+riga+"D85"+modulo),"","",cfDip);
			}
		}
		
		//---7--- deve essere presente uno solo tra 286, 287 e 288
		if (dich.esisteAlmenoUnCampo(quadro,riga,new String[] {"289","290","291","C92","D92"},modulo)) {
			// The else-if chain reports at most one 6394 per row: the first of 286, 287 or 288
			// that coexists with another, or 286 when all three are missing.
			if (dich.esisteCampo(quadro+riga+"286"+modulo)
			&&  dich.esisteAlmenoUnCampo(quadro,riga,new String[] {"287","288"},modulo)) {
				rc =  Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6394",
				quadro+riga+"286"+modulo,"","","",cfDip);
			}
			else if (dich.esisteCampo(quadro+riga+"287"+modulo)
				  && dich.esisteAlmenoUnCampo(quadro,riga,new String[] {"286","288"},modulo)) {
				rc =  Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6394",
				quadro+riga+"287"+modulo,"","","",cfDip);
			}
			else if (dich.esisteCampo(quadro+riga+"288"+modulo)
				  && dich.esisteAlmenoUnCampo(quadro,riga,new String[] {"286","287"},modulo)) {
				rc =  Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6394",
				quadro+riga+"288"+modulo,"","","",cfDip);
			}
			else if (!dich.esisteCampo(quadro+riga+"286"+modulo)
				  && !dich.esisteCampo(quadro+riga+"287"+modulo)
				  && !dich.esisteCampo(quadro+riga+"288"+modulo)) {
				rc =  Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6394",
				quadro+riga+"286"+modulo,"","","",cfDip);
			}
		}
		
		//---8--- presenza del campo 290
		if (dich.esisteAlmenoUnCampo(quadro,riga,new String[] {"286","287","288","289","291","C92","D92"},modulo)) {
			// Any dependant field requires 290 (6348). 291 may not exceed 290 (6395), the same
			// rule as for 283 and 284.
			if (!dich.esisteCampo(quadro+riga+"290"+modulo)) {
				rc =  Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante,"6348",
				quadro+riga+"290"+modulo,S(quadro+riga+"290"+modulo),"","",cfDip);
			}
		}
		
		//---9--- 291 non superiore a 290
		if (L(quadro+riga+"291"+modulo) > L(quadro+riga+"290"+modulo)) {
			rc =  Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante,"6395",
			quadro+riga+"291"+modulo,S(quadro+riga+"291"+modulo),"","",cfDip);
		}
		
		//---10---
		if (dich.esisteCampo(quadro+riga+"D92"+modulo)) {
			// D92 conflicts with 287 (6398), whatever the other dependant fields hold.
			if (dich.esisteCampo(quadro+riga+"287"+modulo)) {
				rc =  Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6398",
				quadro+riga+"D92"+modulo,S(quadro+riga+"D92"+modulo),"","",cfDip);
			}
		} 
		
		//---11--- deve essere presente uno solo tra C92 e D92
		if (dich.esisteAlmenoUnCampo(quadro,riga,new String[] {"286","287","288","289","290","291"},modulo)) {
			// Exactly one of C92 and D92 when any of 286 to 291 is present. Both or neither give
			// 6397 on C92.
			if (dich.esisteCampo(quadro+riga+"C92"+modulo)) {
				if (dich.esisteCampo(quadro+riga+"D92"+modulo)) {
					rc =  Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante,"6397",
					quadro+riga+"C92"+modulo,"","","",cfDip);
				}
			} else {
				if (!dich.esisteCampo(quadro+riga+"D92"+modulo)) {
					rc =  Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante,"6397",
					quadro+riga+"C92"+modulo,"","","",cfDip);
				}
			}
		} 
				
		// con il campo 293 presente occorrono almeno quattro righi di familiari
		int maxRighe = dich.maxRigaDaQuadroModulo(quadro,modulo);
		// Counts up to three entries per row (277; 280 or 281; one of 286 to 288) across every
		// row. 293 on this row needs at least four. For example, two rows each with 277 and 280
		// count 4 and pass.
		int righiFamiliari = 0;
		for (int r = 1; r <= maxRighe; r++) {
			String[] colonna1 = { "277" },colonna2 = {"280","281"},colonna3 = {"286","287","288"};
			String rigaR = Util.formNum(3, r);
			if (dich.esisteAlmenoUnCampo(quadro, rigaR, colonna1, modulo))
				righiFamiliari++;
			if (dich.esisteAlmenoUnCampo(quadro, rigaR, colonna2, modulo))
				righiFamiliari++;
			if (dich.esisteAlmenoUnCampo(quadro, rigaR, colonna3, modulo))
				righiFamiliari++;
		}
		
		if (dich.esisteCampo(quadro+riga+"293"+modulo) && righiFamiliari < 4) {
			rc =  Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante,"6399",
			quadro+riga+"293"+modulo,S(quadro+riga+"293"+modulo),"","",cfDip);
		}
		
		return rc;
	}
 // liquidaConiugeFamiliariCarico
	

	private int controlloSX_certificazioni() {
		// Compares module-1 SX recoveries with the totals sommaSX gathered from DB. SX038002 is
		// checked against credito_famiglie_recup (6479) and SX039002 against
		// credito_locazioni_recup (6481). The module counts are the positive terms and there are
		// no negative terms. A null result means no diagnostic; equal bounds are quoted as one
		// value.
		int rc = 0;
		String modulo = Util.formNum(8, 1);
		String codice_campo = "";
		
		codice_campo = "SX038002"+modulo;
		long []limiti = restituisciLimitiTroncamento(SX_credito_famiglie_recup,   credito_famiglie_recup,
													 numeroCreditoFamiglieRecup, 
													 0L
													);


		if (limiti!=null) {
			if (limiti[0] == limiti[1])
			{
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6479", codice_campo,SX_credito_famiglie_recup,limiti[0],"","");
			}
			else {
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6479", codice_campo,SX_credito_famiglie_recup,limiti[0],limiti[1],"");
			}
		}//limiti != null
	

		codice_campo = "SX039002"+modulo;
		limiti = restituisciLimitiTroncamento( SX_credito_locazioni_recup,   credito_locazioni_recup,
				numeroCreditoLocazioniRecup, 
				0L
	);

		if (limiti!=null) {
			if (limiti[0] == limiti[1])
			{
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6481", codice_campo,SX_credito_locazioni_recup,limiti[0],"","");
			}
			else {
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6481", codice_campo,SX_credito_locazioni_recup,limiti[0],limiti[1],"");
			}
		}//limiti != null
		
		return rc;
	}
//controlloSX_certificazioni
	
	
	private int liquidaDBAnnotazioniFamiliariBassoreddito(String modulo){
		// inizializzo le va di lavoro quadro riga ecc....
		String quadro = "DB"; String riga = "";
		// For each DB row other than 001, any of columns 238 to 276 whose value is one of the
		// isCodiceAnnotazioni codes raises 6402. Rows with any spouse or dependant field then go
		// through liquidaConiugeFamiliariCarico.
		int rc = 0, numMaxRighi = 0;
		
		numMaxRighi = ((Dichiarazione77S10) dich).maxRigaDaQuadroModulo(quadro,modulo);
	    for (int indriga=1;indriga<=numMaxRighi;indriga++) {
	    	riga = Util.formNum(3, indriga);
	    	// la riga 001 e' esclusa dal controllo del codice annotazione
	    	boolean isDatiRelativiAlConiugeFamiliariCarico = dich.esisteAlmenoUnCampo(quadro,riga,
	    			new String[] { "277","278","279","280","281","282","283","284","C85","D85","286","287","288","289","290","291","C92","D92","293" },
	    			modulo);
	    	// rendo generica la lettura dei codici annotazione dei familiari
	    	for (int colonna=238;colonna<=276;colonna++) {
	    		if (!riga.equals("001")) {
	    			// ok e' diverso da 001 verifico
	    			if (dich.esisteCampo(quadro+riga+colonna+modulo)) {
		    			// The column number is concatenated as an int. That yields three digits
		    			// for every value in 238 to 276, so the key has the same form as
		    			// elsewhere.
		    			if (isCodiceAnnotazioni(S(quadro+riga+colonna+modulo)))
		    				rc =  Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6402",
		    						quadro+riga+colonna+modulo,S(quadro+riga+colonna+modulo),"","",cfDip);
	    			}
				}
			}
	    	if (isDatiRelativiAlConiugeFamiliariCarico) {
	    		rc = Util.aggRc(rc,liquidaConiugeFamiliariCarico(quadro,riga,modulo));
	    	}
		}
		
		
		
		return rc;
	}



	/**
	 * Checks the DC section row by row. Four column lists describe the contribution blocks. Row
	 * 001 of each list sets its mancaRigo1 flag, and each row with data in a block is passed to
	 * that block's method, which reports the flag once and clears it. The INPS dispatch uses the
	 * shorter list without 009 and 012 to 017.
	 */
	private int liquidaDC(String modulo) {
		int rc = 0, indriga = 0;
		// inizializzo le va di lavoro quadro riga ecc....
		String quadro = "DC"; String riga = "";
		// ricavo il numero massimo di righi
		int numMaxRighi = ((Dichiarazione77S10) dich).maxRigaDaQuadroModulo(quadro,
				modulo);
		/*
		 * I campi del quadro DC vengono suddivisi per codice istituto della filiera
		 * contributiva dichiarata. Per ciascuno istituto occorrono controlli diversi.
		 * Vengono quindi gestiti 4 blocchi in base ai codici filiera 
		 */
		// 1-le colonne e i testi
		//001 riferimenti allo spazio contributivo INPS senza le colonne da 12 a 17
		String[] colINPSnocococo = new String[11];
		//002 riferimenti allo spazio contributivo INPS completi
		String[] colINPS = new String[17];
		// le colonne incluse tra la 1 e l'8
		for (int i = 1; i <= 8; i++) {
			// Column i goes to slot i for 001 to 008 and to slot i−1 from 010 onward. So 010 sits
			// in slot 9 and, in the full list, 017 in slot 16. Column 009 appears in neither list.
			colINPSnocococo[i] = Util.formNum(3, i);
			colINPS[i] = Util.formNum(3, i);
		}
		// la colonna 9 e' esclusa
		// le colonne incluse tra la 10 e l 11
		for (int i = 10; i <= 11; i++) {
			colINPSnocococo[i - 1] = Util.formNum(3, i);
			colINPS[i - 1] = Util.formNum(3, i);
		}
		// le colonne da 12 a 17
		for (int i = 12; i <= 17; i++) {
			colINPS[i - 1] = Util.formNum(3, i);
		}
		//003 riferimenti allo spazio contributivo INPDAP (19 colonne)
		String[] colINPDAP = new String[19];
		// i primi 6 sono manuali
		colINPDAP[0] = "018";
		// Six columns are written by hand, including A22 and B22. 023 to 035 then fill slots 6 to
		// 18 via i − 17.
		colINPDAP[1] = "019";
		colINPDAP[2] = "020";
		colINPDAP[3] = "021";
		colINPDAP[4] = "A22";
		colINPDAP[5] = "B22";
		// le rimanenti sono in automatico
		for (int i = 23; i <= 35; i++) {
			colINPDAP[i - 17] = Util.formNum(3, i);
		}
		// 004 riferimenti allo spazio contributivo IPOST
		String[] colIPOST = new String[47];
		// 037 to 080 fill slots 0 to 43 via i − 37. A36, B36 and C36 take the last three slots.
		for (int i = 37; i <= 80; i++) {
    		colIPOST[i - 37] = Util.formNum(3, i);
		}
		// le colonne A36, B36 e C36 occupano le ultime tre posizioni
		colIPOST[44] = "A36";
		colIPOST[45] = "B36";
		colIPOST[46] = "C36";
		//005 riferimenti allo spazio contributivo INAIL
		String[] colINAIL = new String[6];
		// 081 to 086 fill slots 0 to 5. The INAIL block method widens its own tests to 082 to 087.
		for (int i = 81; i <= 86; i++) {
			colINAIL[i - 81] = Util.formNum(3, i);
		}
		
		// esistenza del rigo 1 per sezione contributiva
		
		mancaRigo1INPS   = dich.esistenzaTuttiCampi(quadro, "001", colINPS, modulo,false);
		// Flags are recomputed per module from row 001 only. Rows after the first never change
		// them; they only clear them through the block methods.
		mancaRigo1INPDAP = dich.esistenzaTuttiCampi(quadro, "001", colINPDAP, modulo,false);
		mancaRigo1IPOST  = dich.esistenzaTuttiCampi(quadro, "001", colIPOST, modulo,false);
		mancaRigo1INAIL  = dich.esistenzaTuttiCampi(quadro, "001", colINAIL, modulo,false);
		
		// controlli per riga
		
		for (indriga = 1; indriga <= numMaxRighi; indriga++) {
			// indirizzo la riga
			// formalizzo la riga 3 caratteri tipo 002
			riga = Util.formNum(3, indriga);
			//controlli per sezione dei quattro istituti della filiera
			//testo se ho dati nell'INPS
			if (dich.esisteAlmenoUnCampo(quadro, riga, colINPSnocococo, modulo)) {
				rc = Util.aggRc(rc,liquidaDCInps(quadro, riga,modulo));
			}
			
			//testo se ho dati nell' INPDAP
			if (dich.esisteAlmenoUnCampo(quadro, riga, colINPDAP, modulo)) {
				rc = Util.aggRc(rc,liquidaDCInpdapBlok(quadro, riga, modulo));
			}
			//fine testo se ho dati nell'INPDAP
			
			//testo se ho dati nell' IPOST
			if (dich.esisteAlmenoUnCampo(quadro, riga, colIPOST, modulo)) {
					rc = Util.aggRc(rc,liquidaDCIpostBlok(quadro, riga, modulo));
			}
			//fine testo se ho dati nell'IPOST
			
			//testo se ho dati nell' INAIL
			if (dich.esisteAlmenoUnCampo(quadro, riga, colINAIL, modulo)) {
				rc = Util.aggRc(rc,liquidaDCInailBlok(quadro, riga, modulo));
			}
			//fine testo se ho dati nell'INAIL
		}//end ciclo righe
		
		return rc;
	}


	/**
	 * INAIL block for one DC row. It reports the missing row 001 once per module (6057). It
	 * requires 083 when any of 084 to 087 is present and validates 083 with
	 * controllaMatricolaINAIL. It checks the 084/085 day-month pair and requires exactly one of
	 * 086 and 087.
	 */
	private int liquidaDCInailBlok(String quadro,String riga,String modello){

		int rc = 0;
		String quadroRiga = quadro+riga;
		String oldCodCat = "";
		boolean datiINAIL,isCodCom,isPers;

		datiINAIL = dich.esisteAlmenoUnCampo(quadro, riga,new String[] {"084","085","086","087"}, modello);

		if (mancaRigo1INAIL){
			rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"6057","DC      "+modello,"","","",cfDip);
			mancaRigo1INAIL = false;
		}

		//se esistono dati nella parte INAIL

		if (datiINAIL){

			if ( ! dich.esisteCampo(quadro, riga, "083",modello)){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6288",quadroRiga+"083"+modello,"","","",cfDip);
			}

			// Runs even when 083 is absent. controllaMatricolaINAIL checks only a present,
			// all-digit value.
			rc = Util.aggRc(rc,controllaMatricolaINAIL(quadroRiga+"083"+modello,cfDip));

		}

		//se esiste almeno un dato in riferimento al lavoro INAIL
		if (dich.esisteAlmenoUnCampo(quadro, riga,new String[] {"082","083","084","085","086","087"}, modello)){

			String codDataInizio 	= quadroRiga + "084"+modello;
			String codDataFine 		= quadroRiga + "085"+modello;

			// The day-month comparison runs only when both 084 and 085 are present.
			// congruenzaGiorniMesi skips values of "0" in any case.
			if (dich.esisteCampo(quadro, riga, "084",modello) && dich.esisteCampo(quadro, riga, "085",modello))
				rc = Util.aggRc(rc,congruenzaGiorniMesi(
						codDataInizio,
						codDataFine,
						cfDip,codGravDatiIncoerenti));

			String codiceComune = quadroRiga + "086"+modello;
			String valComune = S(codiceComune);
			isCodCom = dich.esisteCampo(quadro, riga,"086",modello);
			isPers = dich.esisteCampo(quadro, riga,"087",modello);	

			if (isCodCom) {
				// An 086 value starting with Z skips the ComuniProvincia lookup. Any other value
				// must be a known code (1012).
				oldCodCat = valComune.substring(0,1);
				if (!oldCodCat.equals("Z") && !ComuniProvincia.esisteCodCat(valComune)) 
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1012",codiceComune,valComune,"","",cfDip);
			}

			//Deve esistere o il codice Comune o la PErsonalizzazione

			if (isCodCom && isPers)
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6336",quadroRiga+"086"+modello,S(quadroRiga+"086"+modello),"","",cfDip);

			// Exactly one of 086 and 087: both present gives 6336, neither gives 6337.
			if (!isCodCom && !isPers)
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6337",quadroRiga+"087"+modello,"","","",cfDip);

		}




		return rc;
	}




	/**
	 * INPDAP block for one DC row. 018 and 019 are required, and the other checks run only when
	 * 019 is present. 019 must be five digits, A22 and B22 go together, and 025 is required and
	 * bounded. Fields 026 to 035 follow presence chains tied to 021, A22, 023 and 024, several of
	 * which apply only when 025 equals the literal used in its bound.
	 */
	private int liquidaDCInpdapBlok(String quadro,String riga,String modello){

		int rc = 0;
		String quadroRiga = quadro+riga;
		String codCampoCorrente;	
		String codINPDAP;	

		//***********************************************************************************************************************
		//*																														*
		//* 																														*
		//* Controlli per il Rigo DC relativo alla INPDAP					 													*
		//* 																														*	
		//* 																														*
		//*																														*
		//************************************************************************************************************************

		if (mancaRigo1INPDAP){
			rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"6054","DC      "+modello,"","","",cfDip);
			mancaRigo1INPDAP = false;
		}

		//controllo effettuabile subito
		if (! dich.esisteCampo(quadro, riga, "018",modello))
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6348",quadroRiga+"018"+modello,"","","",cfDip);

		// esiste il codice INPDAP
		codCampoCorrente = quadroRiga+"019"+modello; 
		if (! dich.esisteCampo(quadro, riga, "019",modello)){
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6348",codCampoCorrente,"","","",cfDip);
		}
		else {

			//Codice INPDAP numerico di 5 posizioni
			codINPDAP = S(quadro+riga+"019"+modello);
			// 6201 fires when the trimmed 019 is not five characters or is not all digits.
			if (codINPDAP.trim().length() != 5 || !Util.isNumericoAssoluto(codINPDAP))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6201",codCampoCorrente,codINPDAP,"","",cfDip);

			//Controllo congruenza A22 B22
			if (dich.esisteCampo(quadro, riga,"A22",modello) && !dich.esisteCampo(quadro, riga,"B22",modello))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6189",quadroRiga+"B22"+modello,"","","",cfDip);
			if (!dich.esisteCampo(quadro, riga,"A22",modello) && dich.esisteCampo(quadro, riga,"B22",modello))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6190",quadroRiga+"B22"+modello,S(quadroRiga+"B22"+modello),"","",cfDip);

			//Controllo del campo 025 (presenza e anno non superiore al 2009)
			if (!dich.esisteCampo(quadro, riga, "025",modello)) { 
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6348",quadroRiga+"025"+modello,"","","",cfDip);
			} else {
				if (I(quadro+riga+"025"+modello) > 2009)rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6351",quadroRiga+"025"+modello,S(quadroRiga+"025"+modello),"","",cfDip);
			}

			if (!dich.esisteCampo(quadro, riga, "021",modello) && (dich.esisteCampo(quadro, riga, "026",modello) || dich.esisteCampo(quadro, riga, "027",modello)))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6370",quadroRiga+"021"+modello,"","","",cfDip);

			if (!dich.esisteCampo(quadro, riga, "026",modello) && dich.esisteCampo(quadro, riga, "021",modello) && I(quadro+riga+"025"+modello) == 2009){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6335",quadroRiga+"026"+modello,"","","",cfDip);
			}

			if (dich.esisteCampo(quadro, riga, "026",modello) && !dich.esisteCampo(quadro, riga, "027",modello))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6334",quadroRiga+"027"+modello,"","","",cfDip);

			if (!dich.esisteCampo(quadro, riga, "A22",modello) && (dich.esisteCampo(quadro, riga, "028",modello) || 
					dich.esisteCampo(quadro, riga, "030",modello) ||
					dich.esisteCampo(quadro, riga, "029",modello) ||
					dich.esisteCampo(quadro, riga, "031",modello)))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6371",quadroRiga+"A22"+modello,"","","",cfDip);


			if (dich.esisteCampo(quadro, riga, "A22",modello) && !(dich.esisteCampo(quadro, riga, "028",modello)||
					dich.esisteCampo(quadro, riga, "030",modello)))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6331",quadroRiga+"028"+modello,"","","",cfDip);

			// A missing 029 alongside 028 is tolerated when B22 equals 2 (6376).
			if (dich.esisteCampo(quadro, riga, "028",modello) && !dich.esisteCampo(quadro, riga, "029",modello) && I(quadro+riga+"B22"+modello) != 2 )
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6376",quadroRiga+"029"+modello,"","","",cfDip);

			if (dich.esisteCampo(quadro, riga, "030",modello) && !dich.esisteCampo(quadro, riga, "031",modello))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6334",quadroRiga+"031"+modello,"","","",cfDip);


			if (! dich.esisteCampo(quadro, riga, "023",modello) && (dich.esisteCampo(quadro, riga, "032",modello) || dich.esisteCampo(quadro, riga, "033",modello)))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6372",quadroRiga+"023"+modello,"","","",cfDip);

			if (dich.esisteCampo(quadro, riga, "023",modello) && !dich.esisteCampo(quadro, riga, "032",modello) && I(quadro+riga+"025"+modello) == 2009)rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6332",quadroRiga+"032"+modello,"","","",cfDip);
			if (dich.esisteCampo(quadro, riga, "032",modello) && !dich.esisteCampo(quadro, riga, "033",modello))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6334",quadroRiga+"033"+modello,"","","",cfDip);

			if (! dich.esisteCampo(quadro, riga, "024",modello) && (dich.esisteCampo(quadro, riga, "034",modello) || dich.esisteCampo(quadro, riga, "035",modello)))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6373",quadroRiga+"024"+modello,"","","",cfDip);

			if (dich.esisteCampo(quadro, riga, "024",modello) && !dich.esisteCampo(quadro, riga, "034",modello) && I(quadro+riga+"025"+modello) == 2009)rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6333",quadroRiga+"034"+modello,"","","",cfDip);

			if (dich.esisteCampo(quadro, riga, "034",modello) && !dich.esisteCampo(quadro, riga, "035",modello))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6334",quadroRiga+"035"+modello,"","","",cfDip);		

		}

		return rc;

	}


	/**
	 * Validates the INPS number in column 001 of a DC row (Riga is the row). "0" gives 6018 and
	 * non-digits give 1011. A numeric value is left-padded to ten digits. Digits 1–2 must be 1 to
	 * 95, digits 3–8 not all zero, digit 9 the last digit of digits 1+3+5+7, and digit 10 the last
	 * digit of 2+4+6+8. Otherwise 6019. For example, 1203040514 passes.
	 */
	private int liquidaDCInps(String quadro, String Riga, String modello) {

		int rc = 0;
		double comodo       = 0;
		boolean matricolaErrata;
		String matricolaINPS,M1_2,M3_8,M1,M2,M3,M4,M5,M6,M7,M8,M9,M10,codCampoCorrente,quadroRiga;
		
		matricolaErrata = false;
		M1 = ""; M2 = "";M3 = "";M4 = "";M5 = "";M6 = "";M7 = "";M8 = "";M9 = "";M10 = "";
		M1_2 = ""; M3_8 = "";
		quadroRiga = quadro+Riga;


		if (mancaRigo1INPS){

			rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"6053","DC      "+modello,"","","",cfDip);
			mancaRigo1INPS = false;

		}

		codCampoCorrente = quadroRiga+"001"+modello;
		matricolaINPS = S(codCampoCorrente);
		if (matricolaINPS.equals("0"))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6018",codCampoCorrente,"","","",cfDip);
		matricolaErrata = false;
		if (!matricolaINPS.equals("0")){
			
			if (Util.isNumericoAssoluto(matricolaINPS)){
				if (matricolaINPS.length() < 10) matricolaINPS = Util.formNum(10,matricolaINPS);
				M1_2 = matricolaINPS.substring(0,2);
				M3_8 = matricolaINPS.substring(2,8);
				
				M1 = matricolaINPS.substring(0,1);
				M2 = matricolaINPS.substring(1,2);
				M3 = matricolaINPS.substring(2,3);
				M4 = matricolaINPS.substring(3,4);
				M5 = matricolaINPS.substring(4,5);
				M6 = matricolaINPS.substring(5,6);
				M7 = matricolaINPS.substring(6,7);
				M8 = matricolaINPS.substring(7,8);
				M9 = matricolaINPS.substring(8,9);
				M10 = matricolaINPS.substring(9,10);

				//Controllo prime 2 posizioni valorizzato !=0 <= 95
				//M1_2
				if (Util.valoreDouble(M1_2)>95 || Util.valoreDouble(M1_2) == 0)matricolaErrata = true;

				if (Util.valoreDouble(M3_8) == 0) matricolaErrata = true;


				//Controllo M9 = cifra di controllo delle posizioni dispari
				comodo = Util.valoreDouble(M1) + Util.valoreDouble(M3) + Util.valoreDouble(M5) + Util.valoreDouble(M7);
				// Only the last digit is kept. Four digits sum to at most 36, so one modulo
				// reduction is enough.
				if (comodo > 9)comodo = comodo%10;
				if (comodo != Util.valoreDouble(M9))matricolaErrata = true;    

				//Controllo M10 = cifra di controllo delle posizioni pari
				comodo = Util.valoreDouble(M2) + Util.valoreDouble(M4) + Util.valoreDouble(M6) + Util.valoreDouble(M8);
				if (comodo > 9)comodo = comodo%10;
				if (comodo != Util.valoreDouble(M10))matricolaErrata = true;
				
				if (matricolaErrata)rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6019",codCampoCorrente,matricolaINPS,"","",cfDip);
				
			}else rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1011", codCampoCorrente,matricolaINPS,"","",cfDip);


		}
		return rc; 

	}


    /**
     * liquidazione righe DC/IPOST
     *
     * @param quadro la sigla del quadro
     * @param riga il numero della riga
     * @param modulo il numero del modulo
     * @return rc
     */
    private int liquidaDCIpostBlok(String quadro, String riga, String modulo) {
        // IPOST block for one DC row. It shares code 6054 with the INPDAP block but uses its own
        // mancaRigo1IPOST flag.
        int rc = 0;
        String quadroRiga = quadro + riga;
        if (mancaRigo1IPOST) {
            rc = Diagnostici.DIA(rc,16,codFiscDichiarante, "6054", "DC      " + modulo,"","","" ,cfDip);
            mancaRigo1IPOST = false;
        }
        // The value of 037, compared with the literal on this line, decides whether A36, B36 and
        // C36 are required (6221 for each one missing, else liquidaDCRGS checks their lengths) or
        // forbidden (6228).
        if (S(quadroRiga + "037" + modulo).trim().equals("80017390586")) {
            // con questo codice fiscale devono risultare valorizzati i campi del comparto, del sottocomparto
            // e della qualifica
            if (dich.esisteCampo(quadroRiga + "A36" + modulo)
                    && dich.esisteCampo(quadroRiga + "B36" + modulo)
                    && dich.esisteCampo(quadroRiga + "C36" + modulo)){
                // se tutti i campi esistono allora proseguo con RGS
                rc = Util.aggRc(rc, liquidaDCRGS(quadro, riga,modulo));
            } else {
                if (!dich.esisteCampo(quadroRiga + "A36" + modulo)){
                    rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante, "6221", quadroRiga + "A36" + modulo,"","","",cfDip);
                }
                if (!dich.esisteCampo(quadroRiga + "B36" + modulo)){
                    rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante, "6221", quadroRiga + "B36" + modulo,"","","",cfDip);
                }
                if (!dich.esisteCampo(quadroRiga + "C36" + modulo)){
                    rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante, "6221", quadroRiga + "C36" + modulo,"","","",cfDip);
                }
            }
        } else {
            // con un codice fiscale diverso non devono risultare valorizzati i campi del
            // comparto, del sottocomparto e della qualifica
            if (dich.esisteCampo(quadroRiga + "A36" + modulo)){
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante, "6228", quadroRiga + "A36" + modulo,
                        S(quadroRiga + "A36" + modulo),"","",cfDip);
            }
            if (dich.esisteCampo(quadroRiga + "B36" + modulo)){
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante, "6228", quadroRiga + "B36" + modulo,
                        S(quadroRiga + "B36" + modulo),"","",cfDip);
            }
            if (dich.esisteCampo(quadroRiga + "C36" + modulo)){
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante, "6228", quadroRiga + "C36" + modulo,
                        S(quadroRiga + "C36" + modulo),"","",cfDip);
            }
        }
        if (!dich.esisteCampo(quadro, riga, "037", modulo)) {
            rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6348", quadroRiga + "037" + modulo,"","","",cfDip);
        }

        // DATA DECORRENZA RAPPORTO (038) deve essere = o < a INIZIO PRESTAZIONE
        if (dich.esisteCampo(quadro, riga, "038", modulo)) {
            String dataDecor = S(quadroRiga + "038" + modulo);
            String dataIni = S(quadroRiga + "039" + modulo);
            // 038 is compared with 039 only when both are eight characters. Otherwise no 6224 is
            // possible.
            if (dataIni.length() == 8 && dataDecor.length() == 8) {
                if (!Util.isData1minoreUgualeData2(dataDecor, dataIni)) {
                    rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6224", quadroRiga + "038" + modulo ,
                            dataDecor,"","",cfDip);
                }
            }
        }

        String dataInizio = S(quadroRiga + "039" + modulo);
        String dataFine = S(quadroRiga + "040" + modulo);
        String annoInizio = "0";
        String annoFine = "0";

        // Years come from positions 4 to 8 only when both 039 and 040 are eight characters.
        // Otherwise both stay "0" and 6324 cannot fire.
        if (dataInizio.length() == 8 && dataFine.length() == 8) {
            annoInizio = dataInizio.substring(4, 8);
            annoFine = dataFine.substring(4, 8);
        }
        if ( ! annoInizio.equals(annoFine)) {
            rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6324", quadroRiga + "039" + modulo,
                    annoInizio,annoFine,"",cfDip);
        }
        // isDateCongruenti treats a date that is not eight characters as 0. So a present 039 with
        // an absent 040 reports 6338.
        if ( ! isDateCongruenti( dataInizio, dataFine )) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6338", quadroRiga + "040" + modulo,
                    S(quadroRiga + "040" + modulo), "", "", cfDip);
        }
        if (!dich.esisteCampo(quadro, riga, "045", modulo)) {
            rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6348", quadroRiga + "045" + modulo,"","","",cfDip);
        }
        // The pairs 047/048, 049/050, 051/052 and 053/054 each require the second field when the
        // first is present (6090).
        if (dich.esisteCampo(quadro, riga, "047", modulo)) {
            if (!dich.esisteCampo(quadro, riga, "048", modulo)) {
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6090", quadroRiga + "048" + modulo,"","","",cfDip);
            }
        }
        if (dich.esisteCampo(quadro, riga, "049", modulo)) {
            if (!dich.esisteCampo(quadro, riga, "050", modulo)) {
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6090", quadroRiga + "050" + modulo,"","","",cfDip);
            }
        }
        if (dich.esisteCampo(quadro, riga, "051", modulo)) {
            if (!dich.esisteCampo(quadro, riga, "052", modulo)) {
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6090", quadroRiga + "052" + modulo,"","","",cfDip);
            }
        }
        if (dich.esisteCampo(quadro, riga, "053", modulo)) {
            if (!dich.esisteCampo(quadro, riga, "054", modulo)) {
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6090", quadroRiga + "054" + modulo,"","","",cfDip);
            }
        }
        return rc;
    }


    /**
     * Length checks after trimming: A36 and B36 must be two characters (6343), and C36 must be six
     * (6344).
     */
    private int liquidaDCRGS(String quadro, String riga, String modulo) {
        int rc = 0;
        String quadroRiga = quadro + riga;
        String codComparto = quadroRiga + "A36" + modulo;
        if (dich.esisteCampo(codComparto)) {
            if (S(codComparto).trim().length() != 2) {
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6343", quadroRiga + "A36" + modulo,
                        S(quadroRiga + "A36" + modulo),"","",cfDip);
            }
        }
        String codSottoComp = quadroRiga + "B36" + modulo;
        if (dich.esisteCampo(codSottoComp)) {
            if (S(codSottoComp).trim().length() != 2) {
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6343", quadroRiga + "B36" + modulo,
                        S(quadroRiga + "B36" + modulo),"","",cfDip);
            }
        }
        String codQual = quadroRiga + "C36" + modulo;
        if (dich.esisteCampo(codQual)) {
            if (S(codQual).trim().length() != 6) {
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6344", quadroRiga + "C36" + modulo,
                        S(quadroRiga + "C36" + modulo),"","",cfDip);
            }
        }
        return rc;
    }


    /**
     * Liquida il quadro DD
     * @param modulo
     * @return mia
     */
    private int liquidaDD(String modulo) {
        // liquida quadro DD
        ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
        // DD is checked by the LiquidaQuadroDD rules registered on a QuadroDD. Both share a
        // ContenutoDocumento built from recordB and dich. The resulting code is then read from
        // Costanti.restituisciRC().
        QuadroDD quadroDD = new QuadroDD(doc, "DD");
        LiquidaQuadroDD liquidazioneDD = new LiquidaQuadroDD(doc, quadroDD.getQuadro(), modulo);
        quadroDD.aggiungi(liquidazioneDD);
        quadroDD.liquida();
        int mia = Costanti.restituisciRC();
        return mia;
    }


    /**
     * liquida i controlli del record B sui prospetti e sul numero dei certificati
     *
     * @param SSliquidato true se SS è stato già liquidato altrimenti false
     * @param non_parziale true se non è presente la parzialita altrimenti falso
     * @return mia
     */
    private int liquidaRecBSezFirma(boolean SSliquidato, boolean non_parziale) {
        int mia = 0;
        // With AI(7) equal to AI(8) in a non-partial declaration, SS of module 00000001 is checked
        // here, but only if no module already did so.
        if (!SSliquidato && non_parziale && AI(7) == AI(8))
            mia = Util.aggRc(mia, liquidaSS("00000001"));
        //ricavo i booleani del prospetto
        double prospSS = varGlob.ricavaImporto("prospSS");
        double prospST = varGlob.ricavaImporto("prospST");
        double prospSX = varGlob.ricavaImporto("prospSX");
        double prospSV = varGlob.ricavaImporto("prospSV");
        //ricavo il numero dei certificati di lavoro dipendente e autonomo
        double numCertDip = varGlob.ricavaImporto("numCertLavoroDipendente");
        double numCertAut = varGlob.ricavaImporto("numCertLavoroAutonomo");
        int SS = 0;
        int ST = 0;
        int SV = 0;
        int SX = 0;
        long LavDip = 0;
        long LavAut = 0;
        // BI(54) equal to 0 gives a 1016 warning. BI(54) is not otherwise tested here.
        if (BI(54) == 0) {
            mia = Diagnostici.DIA(mia, CODWARNING, codFiscDichiarante, "1016","XXB54","","");
        }
        mia = Util.aggRc(mia, verificaTipoDichiarazione());
        SS = BI(78);
        ST = BI(79);
        SV = BI(80);
        SX = BI(81);
        LavDip = BI(76);
        LavAut = BI(77);
        // non esiste una dichiarazione sostitutiva
        if (AI(7) == 0 && AI(8) == 0 && BL(84) == 0 && BL(85) == 0) {
            // A flag of 1 with no section recorded, and a flag of 0 with a section recorded, are
            // reported separately. Counts must match exactly; for example, BI(76) = 3 against
            // numCertLavoroDipendente 2.0 gives 6104.
            if (SS == 1 && prospSS == 0.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "1321", "XXB78", SS, "");
            }
            if (SS == 0 && prospSS == 1.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "1322", "XXB78", SS, "");
            }
            if (ST == 1 && prospST == 0.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6102", "XXB79", ST, "");
            }
            if (ST == 0 && prospST == 1.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6103", "XXB79", ST, "");
            }
            if (SV == 1 && prospSV == 0.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6102", "XXB80", SV, "");
            }
            if (SV == 0 && prospSV == 1.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6103", "XXB80", SV, "");
            }
            if (SX == 1 && prospSX == 0.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6186", "XXB81", SX, "");
            }
            if (SX == 0 && prospSX == 1.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6187", "XXB81", SX, "");
            }
            if (LavDip != numCertDip) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6104", "XXB76", LavDip, numCertDip);
            }
            if (LavAut != numCertAut) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6105", "XXB77", LavAut, numCertAut);
            }
        }
        // && binds tighter than ||, so this reads as (AI(7) and AI(8) both nonzero) or BL(84)
        // nonzero or BL(85) nonzero. The substitutive flags and counts in B86 to B91 are checked
        // in the same way.
        if (AI(7) != 0 && AI(8) != 0 || BL(84) != 0 || BL(85) != 0) {   // sto in dichiarazione sostitutiva
            // SS, ST, SV, SX e LavoroDip, LavoroAut devono concordare con il prospetto
            int B86 = BI(86);
            if (B86 == 1 && prospSS == 0.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6102", "XXB86", B86, "");
            }
            if (B86 == 0 && prospSS == 1.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6103", "XXB86", B86, "");
            }
            int B87 = BI(87);
            if (B87 == 1 && prospST == 0.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6102", "XXB87", B87, "");
            }
            if (B87 == 0 && prospST == 1.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6103", "XXB87", B87, "");
            }
            int B88 = BI(88);
            if (B88 == 1 && prospSV == 0.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6102", "XXB88", B88, "");
            }
            if (B88 == 0 && prospSV == 1.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6103", "XXB88", B88, "");
            }
            int B89 = BI(89);
            if (B89 == 1 && prospSX == 0.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6102", "XXB89", B89, "");
            }
            if (B89 == 0 && prospSX == 1.0) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6103", "XXB89", B89, "");
            }
            long B90 = BL(90);
            if (B90 != numCertDip) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6104", "XXB90", B90, numCertDip);
            }
            long B91 = BL(91);
            if (B91 != numCertAut) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6105", "XXB91", B91, numCertAut);
            }
        }
        // se non sono presenti dichiarazioni sostitutive non ci sarà il prospetto di quelle sostitutive
        if (AI(7) == 0 && AI(8) == 0 && BL(84) == 0 && BL(85) == 0) {
            // When not substitutive, record-B positions 86 to 91 must all be empty (6101).
            if (Util.esisteAlmenoUnCampo(recordB, 86, 91)) {
                mia = Diagnostici.DIA(mia,codGravDatiIncoerenti, codFiscDichiarante, "6101", "XXB", "", "");
            }
        }
        // avviso se nel prospetto risultano i quadri ST, SV o SX
        if (AI(7) != 0 && AI(8) != 0) {
            // When AI(7) and AI(8) are both nonzero, each ST, SV or SX prospectus recorded gives a
            // 6458 warning naming the section.
            if (prospST == 1.0) {
                mia = Diagnostici.DIA(mia, CODWARNING,codFiscDichiarante, "6458", "ST","","");
            }
            if (prospSV == 1.0) {
                mia = Diagnostici.DIA(mia, CODWARNING,codFiscDichiarante, "6458", "SV","","");
            }
            if (prospSX == 1.0) {
                mia = Diagnostici.DIA(mia, CODWARNING,codFiscDichiarante, "6458", "SX","","");
            }
        }
        return mia;
    }

  
  //controlli sulla dichiarazione
  private int verificaTipoDichiarazione()
  {
    // Cross-checks BI(75) against the other header fields. Values 2, 3 and 4 each forbid certain
    // of BI(76) to BI(82), using codes 6294 to 6296 with controlli and 6301 to 6303 without.
    // BS(83) is required for values 3 and 4 and forbidden otherwise. 6459 to 6461 require counts
    // when positions 78 to 80 are flagged.
    int rc = 0;
    
    if ( 
         (BI(75) == 4) &&
         (BI(76) != 0)
       )
    {
      if (controlli)
        rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6294","XXB76",BI(76),"");
      else 
        rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6301","TT","","");
    }
    
    if ( 
         (BI(75) == 3) &&
         (BI(77) != 0)
       )
    {
      if (controlli)
        rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6295","XXB77",BI(77),"");
      else 
        rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6302","TT","","");
    }

    if ( 
        (BI(75) == 2) &&
        (BI(79) != 0)
      )
     {
       if (controlli)
         rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6296","XXB79",BI(79),"");
       else 
         rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6303","TT","","");
     }

    // BI(80) is forbidden for both value 2 and value 4. A BI(75) of 2 can therefore raise 6296
    // several times, once per forbidden field.
    if ( 
        ((BI(75) == 2) || (BI(75) == 4)) && 
        (BI(80) != 0)
      )
     {
       if (controlli)
         rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6296","XXB80",BI(80),"");
       else 
         rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6303","TT","","");
     }


    if ( 
        (BI(75) == 2) &&
        (BI(81) != 0)
      )
     {
       if (controlli)
         rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6296","XXB81",BI(81),"");
       else 
         rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6303","TT","","");
     }
    
    if ( 
        (BI(75) == 2) &&
        (BI(82) != 0)
      )
     {
         rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6296","XXB82",BI(82),"");
     }
    
    // Both branches raise the same 6304, so controlli makes no difference for a missing BS(83).
    if (
        ((BI(75) == 3) || (BI(75) == 4)) &&
        (BS(83).trim().length() == 0)
       )
       {
         if (controlli)
           rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6304","XXB83","","");
         else 
           rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6304","XXB83","","");
       }
    
    if (
        (BI(75) != 3) && (BI(75) != 4) &&
        (BS(83).trim().length() != 0)
       )
       {
         if (controlli)
           rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1300","XXB83",BS(83),"");
         else 
           rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6306","XXB83","","");
       }
    
    // Value 1 with any of positions 78 to 80 flagged needs at least one certificate count (6459).
    // Value 2 needs one in any case (6460).
    if (
        (BI(75) == 1) && 
        (Util.esisteAlmenoUnCampo(recordB,78,80)) &&
        (BI(76) == 0) && (BI(77) == 0)
       )
       rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6459","XXB76",BI(76),"");
   
    if (
         (BI(75) == 2) &&
         (BI(76) == 0) && (BI(77) == 0)
        )
       rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6460","XXB76",BI(76),"");  

    if (
          (BI(75) == 3) && 
          (Util.esisteAlmenoUnCampo(recordB,78,80)) &&
          (BI(76) == 0) 
       )
       rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6461","XXB76",BI(76),"");
    
    if (
          (BI(75) == 4) && 
          (Util.esisteAlmenoUnCampo(recordB,78,80)) &&
          (BI(77) == 0) 
         )
       rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6461","XXB77",BI(77),"");
    
    return rc;
  }
  
  
  private int congruenzaGiorniMesi(String codDataInizio, String codDataFine, String cfPerc, int codGrav)
  {
    // Compares two four-character ggmm values by rebuilding each as an mmgg integer. For example,
    // start 1503 becomes 315 and end 0102 becomes 201, so 6338 is raised on the end field. Either
    // value equal to "0" skips the test, and a value of any other length counts as 0.
    int rc = 0;
    String gg = "";
    String mm = "";
    int dataInizio = 0;
    int dataFine = 0;
    
    String valDataInizio = dich.prendiValoreCampo(codDataInizio);
    String valDataFine = dich.prendiValoreCampo(codDataFine);
    if (!valDataInizio.equals("0") && !valDataFine.equals("0"))
    {
      if (valDataInizio.length() == 4)
      {
        gg = valDataInizio.substring(0,2);
        mm = valDataInizio.substring(2,4);
        dataInizio = Integer.parseInt(mm + gg);
      } //if valDataInizio.length
      if (valDataFine.length() == 4)
      {
        gg = valDataFine.substring(0,2);
        mm = valDataFine.substring(2,4);
        dataFine = Integer.parseInt(mm + gg);
      } // if valDataFine.length
      if (dataInizio > dataFine)
        rc = Diagnostici.DIA(rc, codGrav, codFiscDichiarante, "6338", codDataFine,"","","",cfPerc);
    } //if !valDataInzio...
    return rc;
  }
 // congruenzaGiorniMesi
  
  private int controllaMatricolaINAIL(String codCampoInail, String cfPerc)
  {
    // Verifies the two-digit suffix of a ten-digit INAIL code (left-padded). sp weights digits 1
    // to 8 by 7, 1, 3, 5, 7, 1, 3, 5. Its last two digits are subtracted from 100. The first check
    // digit is the last digit of that complement; the second is the complement mod 11, with 10
    // written as 1. For example, 1000000000 gives sp 7 and complement 93, so 1000000035 passes.
    int rc = 0;
    String valoreCampo = "";
    boolean esisteCampo = dich.esisteCampo(codCampoInail);
    valoreCampo = S(codCampoInail);
    if (esisteCampo && Util.isNumericoAssoluto(valoreCampo))
    {
      String matINAIL = Util.formNum(10,valoreCampo);
      
      String controCodice = "";
      
      String controcodiceDic = matINAIL.substring(8);
      
      int sp = Integer.parseInt(matINAIL.substring(0,1)) * 7 +
               Integer.parseInt(matINAIL.substring(1,2)) +
               Integer.parseInt(matINAIL.substring(2,3)) * 3 + 
               Integer.parseInt(matINAIL.substring(3,4)) * 5 + 
               Integer.parseInt(matINAIL.substring(4,5)) * 7 + 
               Integer.parseInt(matINAIL.substring(5,6)) +
               Integer.parseInt(matINAIL.substring(6,7)) * 3 +
               Integer.parseInt(matINAIL.substring(7,8)) * 5;
      
      String spString = String.valueOf(sp);      
      int spLength = spString.length();
      int spU2 = -1;
      
      if (spLength == 1)
        spU2 = Integer.parseInt(spString.substring(spLength - 1));
      else if (spLength > 1)
        spU2 = Integer.parseInt(spString.substring(spLength - 2));
      
      String complemento = String.valueOf (100 - spU2);
      
      int primaCifra = Integer.parseInt(complemento.substring(complemento.length() - 1)); 
      int secondaCifra = Integer.parseInt(complemento) % 11;   
      if (secondaCifra == 10)
        secondaCifra = 1;      
      controCodice = Integer.toString(primaCifra) + Integer.toString(secondaCifra);
      
      // With a complement of 100 the computed suffix would be 01. It is replaced by 00 when the
      // declared suffix is 00 or 01, and the comparison then uses 00.
      if (complemento.equals("100") && (controcodiceDic.equals("00") || controcodiceDic.equals("01")))
        controCodice = "00";
      
      if (!controCodice.equals(controcodiceDic))
        rc =Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6352",codCampoInail,valoreCampo,"","",cfPerc);
    } //if 
    return rc;
  }
 // controllaMatricolaINAIL
  
  private boolean isAnnotazionePresente(String annotazione, int primaRiga, int maxRighe, String modulo)
  {
    // Scans DB rows primaRiga to maxRighe and columns 238 to 276 for a value equal to annotazione,
    // stopping at the first hit. With primaRiga above maxRighe it returns false. Callers pass the
    // same row twice to test one row.
    for (int r = primaRiga; r <= maxRighe; r++)
    {
      String Rx = Util.formNum(3,r);
      for (int col = 238; col <= 276; col++)
      {
        String Cx = Util.formNum(3,col);
        String st = S("DB" + Rx + Cx + modulo);
        if (st.equals(annotazione))
           return true;
      } // for col
    } // for r
    return false;
  }
 // isAnnotazionePresente
  
  private boolean isDateCongruenti(String data1, String data2)
  {
    // Returns whether data2 is not earlier than data1. Both ddmmyyyy strings are rebuilt as
    // yyyymmdd integers. A string of any other length counts as 0, so a missing data2 fails
    // against any present data1 and a missing data1 always passes.
    int dataInizio = 0;
    int dataFine = 0;
    
    if (data1.length() == 8)
    {
      String anno = data1.substring(4,8);
      String mese = data1.substring(2,4);
      String giorno = data1.substring(0,2);
      dataInizio = Integer.parseInt(anno + mese + giorno);
    } // if data1
    
    if (data2.length() == 8)
    {
      String anno = data2.substring(4,8);
      String mese = data2.substring(2,4);
      String giorno = data2.substring(0,2);
      dataFine = Integer.parseInt(anno + mese + giorno);
    } // if data2
    
    if (dataFine >= dataInizio)
        return true;
    else
      return false;
  }
 // isDateCongruenti
  
  private int liquidaSS(String modulo)
  {
    // Compares one SS module's totals with riassuntivi. The substitute is SS001001, with "0"
    // meaning none. Only without a substitute are SS002001 to SS002036 checked; SS003001 to
    // SS003006 are always checked. Each entry is marked TROVATO_SS and written back, then
    // restituisciLimitiTroncamento receives the SS value, IMPORTO and both term counts. A non-null
    // result raises 1018. Finally prospSS is recorded.
    long[] valoriLimitiSS;
    long[] valoriRiassuntiviSS;
    
    int rc=0;
    int indcol=1;
    String quadro="SS";
    String codice_campo="";
    String CFSostituto="";
    
    //CF Sostituto
    CFSostituto=S(quadro+"001"+Util.formNum(3,indcol)+modulo);
    //controlla CF sostituto/intermediario
    rc = Util.aggRc(rc,confrontaCF("SS",modulo,"","001"+Util.formNum(3,indcol)));
    if (CFSostituto.equals("0"))
      CFSostituto="";
    
//  liquidazione blocco SS00200101 - SS00200136
    if (CFSostituto.equals(""))  
    {
      for (int ii=1;ii<=12;ii++)
      {
        for (int indrig=0;indrig<=2;indrig++)
        {
          // 3 × ii + indrig − 2 walks 1 to 36: ii = 1 gives 001 to 003 and ii = 12 gives 034 to
          // 036.
          codice_campo=quadro+"002"+Util.formNum(3,3*ii+indrig-2);
          valoriRiassuntiviSS = riassuntivi.leggiValori(CFSostituto,codice_campo);
          // setta il flag della tabella "TROVATO_SS" ad indicare che ha trovato almeno 1 modulo SS per il codice fiscale del sostituto
          //definito da CFSostituto
          valoriRiassuntiviSS[TabellaRiassuntivi10.TROVATO_SS]=1;
          // segna nuovamente il valore del flag nella tabella dei riassuntivi.
          riassuntivi.inserisciValori(CFSostituto,codice_campo,valoriRiassuntiviSS);  
            
          valoriLimitiSS=restituisciLimitiTroncamento(L(codice_campo+modulo),valoriRiassuntiviSS[TabellaRiassuntivi10.IMPORTO],
          valoriRiassuntiviSS[TabellaRiassuntivi10.POSITIVI],valoriRiassuntiviSS[TabellaRiassuntivi10.NEGATIVI]);
          if (valoriLimitiSS != null)
          {
            if (valoriLimitiSS[0]==valoriLimitiSS[1])
              rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice_campo+modulo, 
                            L(codice_campo+modulo), valoriLimitiSS[0], "","");
            else
              rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice_campo+modulo,
                            L(codice_campo+modulo),valoriLimitiSS[0], valoriLimitiSS[1], "");                                        
          } // if (valoriLimitiSS != null)
        } //for indrig
      } //for ii
    }//sostituto

    //liquidazione blocco SS00300101 - SS00300106	  
    for (int ii=1;ii<=2;ii++)
    {
      for (int indrig=0;indrig<=2;indrig++)
      {
        // The same formula with ii up to 2 gives 001 to 006. These keys match the SS003 entries
        // that aggiorna_riassuntivi builds from AU.
        codice_campo=quadro+"003"+Util.formNum(3,3*ii+indrig-2);
        valoriRiassuntiviSS = riassuntivi.leggiValori(CFSostituto,codice_campo);
          // setta il flag della tabella "TROVATO_SS" ad indicare che ha trovato almeno 1 modulo SS per il codice fiscale del sostituto
          //definito da CFSostituto
          valoriRiassuntiviSS[TabellaRiassuntivi10.TROVATO_SS]=1;
          // segna nuovamente il valore del flag nella tabella dei riassuntivi.
          riassuntivi.inserisciValori(CFSostituto,codice_campo,valoriRiassuntiviSS);	  
        
        valoriLimitiSS=restituisciLimitiTroncamento(L(codice_campo+modulo),valoriRiassuntiviSS[TabellaRiassuntivi10.IMPORTO],
        valoriRiassuntiviSS[TabellaRiassuntivi10.POSITIVI],valoriRiassuntiviSS[TabellaRiassuntivi10.NEGATIVI]);
        if (valoriLimitiSS != null)
        {
          if (valoriLimitiSS[0]==valoriLimitiSS[1])
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice_campo+modulo, 
                        L(codice_campo+modulo), valoriLimitiSS[0], "","");
          else
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice_campo+modulo,
                        L(codice_campo+modulo),valoriLimitiSS[0], valoriLimitiSS[1], "");                                        
        } // if (valoriLimitiSS != null)
      } //for indrig
    } //for ii    
    
    // prospSS is written here only when the declaration has an SS section. liquidaRecBSezFirma
    // reads it against B78 or B86.
    if (dich.esisteQuadro("SS")) varGlob.scriviImporto("prospSS",1d);
    
    return rc;  
  }
 // liquidaSS
  
  private void sommaSX(String modulo)
  {
    // Adds positive DB001038 and DB001044 of one module to the recovery totals, and counts each
    // contributing module. Zero or negative values are skipped entirely and do not raise the
    // count.
    if (L("DB001038" + modulo) > 0)
    {
      credito_famiglie_recup = credito_famiglie_recup + L("DB001038" + modulo);
      numeroCreditoFamiglieRecup++;
    }
    
    if (L("DB001044" + modulo) > 0)
    {
      credito_locazioni_recup = credito_locazioni_recup + L("DB001044" + modulo);
      numeroCreditoLocazioniRecup++;
    }
  }

  
  /**
   * Assistance version of the SX recovery check. It resets every accumulator and reloads the SX
   * values through keys built with mod(1). It then re-adds DB001038 and DB001044 from modules 1 to
   * dich.maxModuliDaQuadro("DB"), and runs controlloSX_certificazioni without keeping its code.
   */
  private void controlloRimborsoAssistenza()
  {
    String modulo = "";
    String quadro = "DB";
    
    credito_famiglie = 0;
    numeroCreditoFamiglie = 0;
    SX_credito_famiglie = L("SX038001" + mod(1));
    credito_famiglie_recup = 0;
    numeroCreditoFamiglieRecup = 0;
    SX_credito_famiglie_recup = L("SX038002" + mod(1));
    
    credito_locazioni = 0;
    numeroCreditoLocazioni = 0;
    SX_credito_locazioni = L("SX039001" + mod(1));
    credito_locazioni_recup = 0;
    numeroCreditoLocazioniRecup = 0;
    SX_credito_locazioni_recup = L("SX039002" + mod(1));
    
    for (int i=1; i<=dich.maxModuliDaQuadro(quadro); i++)
    {
      //estraggo il modulo
      modulo= Util.formNum(8,i);
      sommaSX(modulo);
    } // for modulo
    
    controlloSX_certificazioni();
  }
 // controlloRimborsoAssistenza
  
  // controlli sul modulo 1 della certificazione
  @Override
  public int liquidaTRecBAssistenza()
  {
    
    // Adds the BS(83) rules on top of the inherited header checks. BS(83) is required for BI(75) 3
    // or 4 (6304 in both modes) and forbidden otherwise (1300 with controlli, 6306 without). These
    // are the same rules verificaTipoDichiarazione applies in batch.
    int rc=super.liquidaTRecBAssistenza();
    
      //controllo se non ho nulla nel precedente sostituto e aggiorno il flag del livello dei diagnostici
    if ( 
        ( (BI(75) == 3) || (BI(75) == 4) ) &&
        (BS(83).trim().length() == 0)
       )
       {
         if (controlli)
           rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6304","XXB83","","");
         else 
           rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6304","XXB83","","");
         }
    
    if (
        (BI(75) != 3) && (BI(75) != 4) &&
        (BS(83).trim().length() != 0)
       )
       {
         if (controlli)
           rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1300","XXB83",BS(83),"");
         else 
           rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6306","XXB83","","");
       }
    
    return rc;
  }
 // liquidaTRecBAssistenza
  
  private int liquidaSSAssistenza()
  {
    int rc = 0;
    
    // Rebuilds riassuntivi from scratch by adding modules 1 to dich.maxModuli(), then checks each
    // SS module. It always returns 0; the individual codes are discarded.
    riassuntivi = new TabellaRiassuntivi10();
    
    for (int i=1; i<=dich.maxModuli(); i++)
    {
      aggiorna_riassuntivi(Util.formNum(8,i));
    }
    
    for(int i=1; i<=dich.maxModuliDaQuadro("SS"); i++)
    {
      liquidaSS(Util.formNum(8,i));
    } // for i
    
    return rc;
  }

  
  @Override
  protected int liquidaSXmodulo1(String modulo)
  {
    
    // In assistance mode, the module-1 SX check is followed by the recovery comparison. The batch
    // path runs that comparison at the end of liquida instead.
    int rc=super.liquidaSXmodulo1(modulo);
    
    if (assistenza && modulo.equals("00000001"))
      controlloRimborsoAssistenza();
    return rc;
    
  }
 // liquidaSXmodulo1
  
  @Override
  protected int liquidaTT()
  {
    // Summary step of the assistance path. It reruns the SV/ST cross-check, the SS comparison and
    // the SX totals. It raises 6374 when nothing is certified: no DA or AU modules, or both TT001
    // counts zero, without SX. It then rewrites the record-B header fields from the counts and
    // section presence. The checks it calls at the end do not change its return value.
    int rc=0;
    
    controlloSX_SVSTAssistenza();
    
    liquidaSSAssistenza();
    
    sommaProspettoSX();
    
    if (dich.esisteQuadro("SX")) controlloRimborsoAssistenza();
    
    String prospSt = "";
    String prospSx = "";
    String prospSs = "";
    String prospSv = "";
    String modulo1 = "00000001";
    
    // Counts of modules carrying DA and AU. They become positions 76 and 77, padded to eight
    // digits.
    int certDA = dich.maxModuliDaQuadro("DA");
    int certAU = dich.maxModuliDaQuadro("AU");

    if (certDA == 0 && certAU == 0 && !dich.esisteQuadro("SX"))
      rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6374","TT","","");
    
   
	if (L("TT00100100000001") == 0 && L("TT00100200000001") == 0 && !dich.esisteQuadro("SX"))
		rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6374","TT","","");
	    
	if (dich.esisteQuadro("SX"))
    	prospSx = "1";
    else 
    	prospSx = "0";
    if (dich.esisteQuadro("ST"))
    	prospSt = "1";
    else 
    	prospSt = "0";
    if (dich.esisteQuadro("SV"))
    	prospSv = "1";
    else 
    	prospSv = "0";
    if (dich.esisteQuadro("SS"))
    	prospSs = "1";
    else 
    	prospSs = "0";
    
    //Inizializzazioni
    recordB.impostaValore(Util.formNum(8,0),76);
    recordB.impostaValore(Util.formNum(8,0),77);
    recordB.impostaValore("0",78);//SS
    recordB.impostaValore("0",79);//ST 
    recordB.impostaValore("0",80);//SV
    recordB.impostaValore("0",81);//SX
    recordB.impostaValore("0",54);//B49
    recordB.impostaValore("0",57);//B52
    recordB.impostaValore("0",59);//B56
    recordB.impostaValore(Util.formNum(17,0),84);
    recordB.impostaValore(Util.formNum(6,0),85);
    recordB.impostaValore("0",86);
    recordB.impostaValore("0",87);
    recordB.impostaValore("0",88);
    recordB.impostaValore("0",89);
    recordB.impostaValore(Util.formNum(8,0),90);
    recordB.impostaValore(Util.formNum(8,0),91);
    //Scrivo i totali
    recordB.impostaValore(Util.formNum(8,certDA),76);
    // 54 is always set to 1. 57 and 59 are set to 1 only when BS(55) or BS(58) is non-blank after
    // trimming, and they stay "0" otherwise.
    recordB.impostaValore(Util.formNum(8,certAU),77);
    recordB.impostaValore(prospSs,78);
    recordB.impostaValore(prospSt,79);
    recordB.impostaValore(prospSv,80);
    recordB.impostaValore(prospSx,81);
    recordB.impostaValore("1",54);//B49   
    if (BS(55).trim().length() > 0) recordB.impostaValore("1",57);//B52
    if (BS(58).trim().length() > 0) recordB.impostaValore("1",59);//B56

    
    // Runs with the header just rewritten, so verificaTipoDichiarazione sees the recomputed counts
    // and flags rather than the values that arrived in record B.
    verificaSTRedazioneDichiarazione("ST");
    verificaSXRedazioneDichiarazione(modulo1);
    
    // esegue i controlli sulla dichiarazione
    verificaTipoDichiarazione();
    
    return rc;
  }
 // liquidaTT
  
  //scrive i valori nei campi relativi al numero di certificazioni con: dipendenti e autonomi
  public void impostaNumeroCertificazioni(String maxCertDip, String maxCertAut)
  {
	// Writes the two certificate counts into TT001001 and TT001002 of module 1. It sets TT002001
	// to TT002004 to 1 or 0 for ST, SV, SX and SS presence, in that order. liquidaTT tests the two
	// counts for 6374.
	dich.scriviValoreCampo("TT00100100000001",maxCertDip);
	dich.scriviValoreCampo("TT00100200000001",maxCertAut);
	
	// se i quadri sono presenti nella dichiarazione i campi valgono 1
	if (dich.esisteQuadro("ST"))
		dich.scriviValoreCampo("TT00200100000001",1d);
	else 
		dich.scriviValoreCampo("TT00200100000001",0d);
	if (dich.esisteQuadro("SV"))
		dich.scriviValoreCampo("TT00200200000001",1d);
	else 
		dich.scriviValoreCampo("TT00200200000001",0d);
	if (dich.esisteQuadro("SX"))
		dich.scriviValoreCampo("TT00200300000001",1d);
	else 
		dich.scriviValoreCampo("TT00200300000001",0d);
	if (dich.esisteQuadro("SS"))
		dich.scriviValoreCampo("TT00200400000001",1d);
	else 
		dich.scriviValoreCampo("TT00200400000001",0d);

  } // impostaNumeroCertificazioni



}
