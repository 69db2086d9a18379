package zallavo.IDTE.liquidatori2010;

import zallavo.IDTE.generale2010.Util;

/**
 * La colonna totale di una riga (modulo 1) e' la somma delle colonne da colonnaDa a colonnaA,
 * se non indicate dalla prima a quella prima del totale; 1018 con la gravita' data se differisce.
 */
public class SommaColonne extends Riga {
	protected int colonnaTotale, colonnaDa, colonnaA, rc;

	public SommaColonne(ContenutoDocumento doc, String quadro, int riga, int colonnaTotale, int rc) {
		this(doc, quadro, riga, colonnaTotale, 1, colonnaTotale - 1, rc);
	}

	public SommaColonne(ContenutoDocumento doc, String quadro, int riga, int colonnaTotale, int colonnaDa, int colonnaA,
			int rc) {
		super(doc, quadro, riga);
		this.colonnaTotale = colonnaTotale;
		this.colonnaDa = colonnaDa;
		this.colonnaA = colonnaA;
		this.rc = rc;
	}

	protected String codice(int colonna) {
		return quadro + Util.formNum(3, nRiga) + Util.formNum(3, colonna) + "00000001";
	}

	protected double calcola() {
		double somma = 0;
		for (int c = colonnaDa; c <= colonnaA; c++)
			somma += D(codice(c));
		return somma;
	}

	protected void liquidaComponente() {
		double calcolato = calcola();
		inserisciCampo(codice(colonnaTotale), calcolato);
		controllaUguaglianza(codice(colonnaTotale), calcolato, rc);
	}
}
