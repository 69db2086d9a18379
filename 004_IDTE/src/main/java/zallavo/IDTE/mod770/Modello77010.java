package zallavo.IDTE.mod770;

import java.util.Hashtable;

import zallavo.IDTE.generale2010.BaseTelem;
import zallavo.IDTE.generale2010.Campo;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.generale2010.Modello;
import zallavo.IDTE.generale2010.Util;

/**
 * Base dei modelli 770. Una dichiarazione e' liquidata a gruppi (M77S10: un gruppo per tipo record
 * o per percipiente): liquidaTRecB apre la dichiarazione, ne controlla il record B e azzera i
 * totali che i gruppi accumulano per i prospetti riassuntivi. Qui stanno anche gli strumenti delle
 * regole dei quadri (campi obbligatori, limiti, tolleranza del troncamento). Le regole dei prospetti
 * ST, SV e SX non sono nel modello: liquidaST, liquidaSV e controllaProspettoSX ne segnano solo la
 * presenza, che il record B deve dichiarare.
 */
public class Modello77010 extends Modello {
	protected boolean controlli, assistenza, sostPNF;
	protected int codGravConferma = 14, codGravDatiIncoerenti = 16, codErrore;
	protected String casella152 = "";
	protected TabellaRiassuntivi10 riassuntivi = new TabellaRiassuntivi10();
	protected long SX_4_5, SX_38_1, SX_39_1, ammontare_scomputo, numeroAmmontareScomputo;
	protected Hashtable<String, String> versamentiSV = new Hashtable<String, String>();
	protected Hashtable<String, String> codiceComuneSX = new Hashtable<String, String>();

	public Modello77010(boolean flagModSer, boolean isSemplificato) {
	}

	/**
	 * Apre una dichiarazione, prima del suo primo gruppo: gravita' dal flag di conferma del record B,
	 * totali riassuntivi azzerati, poi i controlli del record B. I due flag sono quelli di
	 * liquidaRecBSezFirma (SS gia' liquidato, dichiarazione non parziale), falsi all'apertura.
	 */
	public int liquidaTRecB(boolean SSliquidato, boolean non_parziale) {
		controlli = BaseTelem.currentSystem == 1;
		codGravConferma = flagConferma ? 8 : 14;
		casella152 = recordB.prendiValore(152);
		riassuntivi = new TabellaRiassuntivi10();
		return liquidaTRecBAssistenza();
	}

	/** Il modello non pone condizioni sue: decide il tipo del fornitore (MainGen). */
	public boolean isInternetFile() {
		return true;
	}

	public void setVersamentiSV(Hashtable<String, String> versamentiSV) {
		this.versamentiSV = versamentiSV;
	}

	public void setCodiceComuneSX(Hashtable<String, String> codiceComuneSX) {
		this.codiceComuneSX = codiceComuneSX;
	}

	public void inizializzaSommeSX(String modulo) {
	}

	public int liquidaST(String modulo) {
		varGlob.scriviImporto("prospST", 1d);
		return 0;
	}

	public int liquidaSV(String modulo) {
		caricaVersamentiSV(modulo);
		varGlob.scriviImporto("prospSV", 1d);
		return 0;
	}

	public void sommaSTSV(String modulo) {
	}

	protected int liquidaSXmodulo1(String modulo) {
		return 0;
	}

	public int controllaProspettoSX(String modulo) {
		varGlob.scriviImporto("prospSX", 1d);
		return 0;
	}

	public int sommaProspettoSX() {
		return 0;
	}

	public int controlloSX_SVST() {
		return 0;
	}

	public int controlloSX_SVSTAssistenza() {
		return 0;
	}

	/** I campi SV del modulo, per codice, nei versamenti. */
	public void caricaVersamentiSV(String modulo) {
		carica(versamentiSV, "SV", modulo);
	}

	/** I campi SX del modulo, per codice, nei codici degli enti. */
	public void caricaEnteSx(String modulo) {
		carica(codiceComuneSX, "SX", modulo);
	}

	private void carica(Hashtable<String, String> tabella, String quadro, String modulo) {
		for (Campo c : dich.ricavaCampi(quadro, "???", "???", modulo))
			tabella.put(quadro + c.getRiga() + c.getColonna() + modulo, c.getValore());
	}

	protected int liquidaTT() {
		return 0;
	}

	public void verificaSTRedazioneDichiarazione(String quadro) {
	}

	public void verificaSXRedazioneDichiarazione(String modulo) {
	}

	/**
	 * Il codice fiscale nella colonna col del modulo (quello del sostituto, per esempio "000000" di
	 * DA e AU o "001001" di SS) non puo' essere quello del dichiarante ne' quello del percipiente cf:
	 * 6272.
	 */
	public int confrontaCF(String quadro, String modulo, String cf, String col) {
		String codice = quadro + col + modulo;
		String valore = S(codice).trim();
		if (dich.esisteCampo(codice) && (valore.equals(codFiscDichiarante) || valore.equals(cf)))
			return Diagnostici.DIA(0, codGravConferma, codFiscDichiarante, "6272", codice, valore, "", "", cf);
		return 0;
	}

	/** L'anagrafica del percipiente nella riga: il codice fiscale e, per una persona fisica, cognome e nome. */
	public int liquidaAnaPerc(String quadro, String riga, String modulo, String cf) {
		int rc = campoObbligatorio(quadro, riga, "001", modulo, cf, codGravDatiIncoerenti);
		if (!Util.isNumericoAssoluto(cf))
			for (String col : new String[] { "002", "003" })
				rc = Util.aggRc(rc, campoObbligatorio(quadro, riga, col, modulo, cf, codGravDatiIncoerenti));
		return rc;
	}

	/** Un campo obbligatorio assente: 6348 con la gravita' data. */
	public int campoObbligatorio(String quadro, String riga, String colonna, String modulo, String cf, int gravita) {
		if (dich.esisteCampo(quadro, riga, colonna, modulo))
			return 0;
		return Diagnostici.DIA(0, gravita, codFiscDichiarante, "6348", quadro + riga + colonna + modulo, "", "", "", cf);
	}

	/** Il primo campo non puo' superare il secondo: 1018, con il secondo come limite. */
	public int superioreA(String codice, String codiceLimite, String cf, int gravita) {
		if (L(codice) <= L(codiceLimite))
			return 0;
		return Diagnostici.DIA(0, gravita, codFiscDichiarante, "1018", codice, S(codice), L(codiceLimite), "", cf);
	}

	/**
	 * I limiti di un totale dichiarato rispetto alla somma dei suoi addendi troncati: ogni addendo
	 * positivo puo' alzare il totale di un'unita', ogni negativo abbassarlo di una. null se il
	 * dichiarato e' fra somma - negativi e somma + positivi, altrimenti i due limiti.
	 */
	public long[] restituisciLimitiTroncamento(long dichiarato, long somma, long positivi, long negativi) {
		long[] limiti = { somma - negativi, somma + positivi };
		return dichiarato < limiti[0] || dichiarato > limiti[1] ? limiti : null;
	}

	/**
	 * I limiti del valore dichiarato rispetto alla formula, codici di 8 caratteri (quadro, riga,
	 * colonna) uniti da '+' e '-', per esempio "AU001021-AU001022-AU001023", letti nel modulo della
	 * dichiarazione d; null se il valore e' nei limiti di restituisciLimitiTroncamento.
	 */
	public long[] tronca(String modulo, String valore, String formula, Dichiarazione d) {
		long somma = 0, positivi = 0, negativi = 0;
		int segno = 1;
		for (String t : formula.split("(?=[+-])|(?<=[+-])")) {
			if (t.equals("+") || t.equals("-"))
				segno = t.equals("+") ? 1 : -1;
			else if (t.length() > 0) {
				somma += segno * (long) Util.valoreDouble(d.prendiValoreCampo(t + modulo));
				if (segno > 0)
					positivi++;
				else
					negativi++;
			}
		}
		return restituisciLimitiTroncamento((long) Util.valoreDouble(valore), somma, positivi, negativi);
	}
}
