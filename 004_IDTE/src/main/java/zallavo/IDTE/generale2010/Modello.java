package zallavo.IDTE.generale2010;

import zallavo.IDTE.resources.RecordParser;

/**
 * Base di ogni modello di dichiarazione: i record A, B e Z della fornitura, la dichiarazione in
 * corso e gli accessi ai loro campi. I metodi di liquidazione restituiscono la gravita' piu' alta
 * dei diagnostici emessi; qui non controllano nulla e ogni modello aggiunge le sue regole.
 */
public class Modello {
	protected RecordParser recordA;
	protected RecordParser recordB;
	protected RecordParser recordZ;
	protected Dichiarazione dich = new Dichiarazione();
	protected String codFiscDichiarante = "";
	protected int tipoFornitore;
	/** Gravita' delle segnalazioni. */
	protected int CODWARNING = 4;
	protected String TIPO_MODELLO = "";
	protected boolean flagConferma;
	protected Globali varGlob = new Globali();
	protected Globali maxQuadri = new Globali();
	public boolean flagFornitoreUfficio;

	private static String testo(RecordParser record, int campo) {
		return record == null ? "" : record.prendiValore(campo);
	}

	private static long numero(String valore) {
		valore = valore.trim();
		return Util.isNumericoAssoluto(valore) ? Long.parseLong(valore) : 0L;
	}

	/** Campo n del record A, come e' nel record. */
	public String AS(int n) {
		return testo(recordA, n);
	}

	/** Campo numerico n del record A; 0 se vuoto o non numerico. */
	public int AI(int n) {
		return (int) numero(AS(n));
	}

	/** Campo n del record B, come e' nel record; "" finche' il record B non c'e'. */
	public String BS(int n) {
		return testo(recordB, n);
	}

	public int BI(int n) {
		return (int) numero(BS(n));
	}

	public long BL(int n) {
		return numero(BS(n));
	}

	/** Campo numerico n del record Z. */
	public double ZD(int n) {
		return numero(testo(recordZ, n));
	}

	/** Valore del campo della dichiarazione (codice di 16 caratteri); "0" se assente. */
	public String S(String codice) {
		return dich.prendiValoreCampo(codice);
	}

	public long L(String codice) {
		return (long) D(codice);
	}

	public int I(String codice) {
		return (int) D(codice);
	}

	public double D(String codice) {
		return Util.valoreDouble(S(codice));
	}

	/** Il modulo n come nei codici dei campi: 8 cifre. */
	public String mod(int n) {
		return Util.formNum(8, n);
	}

	public int numeroModuliQuadro(String quadro) {
		return dich.maxModuliDaQuadro(quadro);
	}

	public Dichiarazione getDichiarazione() {
		return dich;
	}

	public void setDichiarazione(Dichiarazione dich) {
		this.dich = dich;
	}

	public RecordParser getRecordB() {
		return recordB;
	}

	public void setRecordA(RecordParser recordA) {
		this.recordA = recordA;
	}

	public void setRecordB(RecordParser recordB) {
		this.recordB = recordB;
	}

	public void setRecordZ(RecordParser recordZ) {
		this.recordZ = recordZ;
	}

	public void riempiRecordA() {
	}

	/** Il dichiarante e' quello del record B. */
	public void riempiRecordB() {
		codFiscDichiarante = BS(2).trim();
	}

	public void riempiRecordZ() {
	}

	/** Prepara le tabelle dei controlli prima della lettura della fornitura. */
	public void riempiControlli() {
	}

	public void setTipoFornitore(int tipoFornitore) {
		this.tipoFornitore = tipoFornitore;
	}

	public void setFlagConferma(boolean flagConferma) {
		this.flagConferma = flagConferma;
	}

	public void setVarGlob(Globali varGlob) {
		this.varGlob = varGlob;
	}

	public void setMaxQuadri(Globali maxQuadri) {
		this.maxQuadri = maxQuadri;
	}

	public void setTipoModello(String tipoModello) {
		TIPO_MODELLO = tipoModello;
	}

	/**
	 * Carica nella dichiarazione i campi di un record di dettaglio: dopo la parte fissa di lfissa
	 * caratteri, 75 campi da 24 caratteri, codice quadro(2) riga(3) colonna(3) e valore(16); il
	 * modulo e' quello delle posizioni 17-24. Un valore che comincia con '+' continua quello gia'
	 * caricato per lo stesso codice; ogni altro codice ripetuto da' il diagnostico 1022 e resta il
	 * primo valore.
	 */
	public int riempiDichiarazione(String record, int lfissa) {
		int rc = 0;
		String modulo = record.substring(17, 25);
		for (int i = lfissa, j = 0; i + 24 <= record.length() && j < 75; i += 24, j++) {
			String codice = record.substring(i, i + 8);
			String valore = record.substring(i + 8, i + 24).trim();
			if (codice.trim().length() == 0 && valore.length() == 0)
				continue;
			codice += modulo;
			if (!dich.esisteCampo(codice))
				dich.scriviValoreCampo(codice, valore);
			else if (valore.startsWith("+"))
				dich.scriviValoreCampo(codice, dich.prendiValoreCampo(codice) + valore.substring(1));
			else
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1022", codice, valore, S(codice));
		}
		return rc;
	}

	public int controllaFissaB() {
		return 0;
	}

	public int preliquidaFissaB() {
		return 0;
	}

	public int controllaFissaZ() {
		return 0;
	}

	public int liquidaTRecA() {
		return 0;
	}

	/**
	 * Confronta i contatori del record Z, dal campo 3 in poi, con i record letti: il campo 3+k con
	 * ctrRecords[k]. Ogni differenza e' segnalata con 1018.
	 */
	public int liquidaTRecZ(int[] ctrRecords) {
		int rc = 0;
		for (int k = 0; k < ctrRecords.length; k++)
			if (ZD(3 + k) != ctrRecords[k])
				rc = Diagnostici.DIA(rc, CODWARNING, "ZZZZZZZZZZZZZZZZ", "1018", "XXZ" + Util.formNum(2, 3 + k),
						ZD(3 + k), ctrRecords[k]);
		return rc;
	}

	/** Liquida la dichiarazione caricata. */
	public int liquida() {
		return 0;
	}

	public void liquidaAssistenza(String quadro, String modulo) {
	}

	public boolean isDatiIncoerentiBanchePoste() {
		return false;
	}

	protected void azzeraTRecB() {
	}

	public int controllaFissaBAssistenza() {
		return 0;
	}

	public void controlliFormaliAssistenza(String quadro) {
	}

	public int liquidaTRecBAssistenza() {
		return 0;
	}

	protected String getVersione() {
		return "";
	}
}
