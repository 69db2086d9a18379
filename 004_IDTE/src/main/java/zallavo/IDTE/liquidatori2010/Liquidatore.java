package zallavo.IDTE.liquidatori2010;

import java.util.Vector;

import zallavo.IDTE.generale2010.BaseTelem;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.generale2010.Util;

/**
 * Nodo dell'albero di liquidazione: liquida() esegue preliquidaComponente(), poi liquida i
 * componenti nell'ordine in cui sono stati aggiunti, infine liquidaComponente(). Un nodo con
 * isAggiungibile falso non fa nulla.
 */
public class Liquidatore {
	protected ContenutoDocumento doc;
	protected Vector<Liquidatore> componenti = new Vector<Liquidatore>();
	public boolean isAggiungibile = true;
	private Calcolati calcolati = new Calcolati();

	public Liquidatore(ContenutoDocumento doc) {
		this.doc = doc;
	}

	public void aggiungi(Liquidatore componente) {
		componenti.addElement(componente);
	}

	public void liquida() {
		if (!isAggiungibile)
			return;
		preliquidaComponente();
		for (int i = 0; i < componenti.size(); i++)
			componenti.elementAt(i).liquida();
		liquidaComponente();
	}

	protected void preliquidaComponente() {
	}

	protected void liquidaComponente() {
	}

	public Calcolati getCalcolati() {
		return calcolati;
	}

	protected String S(String codice) {
		return doc.valore(codice);
	}

	protected double D(String codice) {
		return Util.valoreDouble(S(codice));
	}

	protected long L(String codice) {
		return (long) D(codice);
	}

	protected int I(String codice) {
		return (int) D(codice);
	}

	/**
	 * Scrive il valore calcolato. Fuori dal sistema base (0) si scrivono solo i campi di lavoro
	 * (X, Y, Z), cosi' i controlli confrontano il dichiarato con il calcolato.
	 */
	protected void inserisciCampo(String codice, String valore) {
		if (BaseTelem.currentSystem == 0 || "XYZ".indexOf(codice.charAt(0)) >= 0)
			doc.scriviValore(codice, valore);
	}

	/** Il valore e' arrotondato all'unita'. */
	protected void inserisciCampo(String codice, double valore) {
		inserisciCampo(codice, Util.format(Math.round(valore)));
	}

	protected void DIA(int gravita, String codErr, String campo, Object dichiarato) {
		DIA(gravita, codErr, campo, dichiarato, "");
	}

	/** Scrive il diagnostico per il dichiarante del record B e ne porta la gravita' in Costanti. */
	protected void DIA(int gravita, String codErr, String campo, Object dichiarato, Object calcolato) {
		Costanti.aggiornaRC(Diagnostici.DIA(0, gravita, doc.codiceFiscale(), codErr, campo, dichiarato, calcolato));
	}

	/** 1018 se il campo e' diverso dal calcolato arrotondato. */
	protected void controllaUguaglianza(String campo, double calcolato, int gravita) {
		if (D(campo) != Math.round(calcolato))
			DIA(gravita, "1018", campo, S(campo), Math.round(calcolato));
	}

	/** Come controllaUguaglianza per prodotti e percentuali: ammessa la differenza di 1. */
	protected void controllaMoltiplicazione(String campo, double calcolato, int gravita) {
		if (Math.abs(D(campo) - Math.round(calcolato)) > 1)
			DIA(gravita, "1018", campo, S(campo), Math.round(calcolato));
	}

	/** Il codice del campo nei diagnostici: "XX" e il codice per il record B, il codice negli altri casi. */
	protected String restituisciCodiceCampo(String codice) {
		String c = codice.startsWith("XX") ? codice.substring(2) : codice;
		return ContenutoDocumento.isRecordB(c) ? "XX" + c : c;
	}
}
