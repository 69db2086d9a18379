package zallavo.BQJCB102.strutture;

import java.io.Serializable;

import talvalix.BQJAA000.models.CtrlSysException;

/**
 * Riga di una sezione del modello F24, tenuta come record a lunghezza fissa. Gli ultimi 30
 * caratteri sono sempre importo a debito e importo a credito, in centesimi su 15 cifre.
 */
public abstract class RigaF24 implements Serializable {
	private static final long serialVersionUID = 1L;
	protected String rec;

	protected RigaF24(int lunghezza, String record) {
		if (record == null) record = "";
		if (record.length() > lunghezza) throw new CtrlSysException("Riga F24 di " + record.length() + " caratteri invece di " + lunghezza + ".");
		rec = (record + " ".repeat(lunghezza)).substring(0, lunghezza);
	}
	public String getString() {return rec;}

	protected String get(int inizio, int lunghezza) {return rec.substring(inizio, inizio + lunghezza);}
	protected void set(int inizio, int lunghezza, String valore) {
		rec = rec.substring(0, inizio) + valore + rec.substring(inizio + lunghezza);
	}
	/** Testo allineato a sinistra, completato con spazi e tagliato alla lunghezza. */
	protected void setTesto(int inizio, int lunghezza, String valore) {
		set(inizio, lunghezza, ((valore == null ? "" : valore.trim()) + " ".repeat(lunghezza)).substring(0, lunghezza));
	}
	/** Cifre allineate a destra con zeri; vuoto = zero; altro testo e' un errore. */
	protected void setNumero(int inizio, int lunghezza, String valore, String campo) {
		String v = valore == null ? "" : valore.trim();
		if (!v.matches("[0-9]*") || v.length() > lunghezza) throw new CtrlSysException("Valore '" + valore + "' non ammesso per " + campo);
		set(inizio, lunghezza, ("0".repeat(lunghezza) + v).substring(v.length()));
	}

	public String getDebito() {return get(rec.length() - 30, 15);}
	public String getCredito() {return get(rec.length() - 15, 15);}
	public void setDebito(String importo) {setNumero(rec.length() - 30, 15, importo, "l'importo a debito");}
	public void setCredito(String importo) {setNumero(rec.length() - 15, 15, importo, "l'importo a credito");}
	public void setCredito(long importo) {setCredito(Long.toString(importo));}

	/** Rateazione "NNRR": rata NN di RR. */
	protected static String rateazione(int nRata, int nRate) {return String.format("%02d%02d", nRata, nRate);}
}
