package zallavo.IDTE.liquidatori2010;

import java.util.Hashtable;

/** Valori calcolati da un componente che altri componenti leggono dopo la sua liquidazione. */
public class Calcolati {
	private Hashtable<String, Double> valori = new Hashtable<String, Double>();

	/** 0 se il valore non e' stato calcolato. */
	public double leggiDouble(String nome) {
		Double v = valori.get(nome);
		return v == null ? 0 : v;
	}

	public void scriviDouble(String nome, double valore) {
		valori.put(nome, valore);
	}
}
