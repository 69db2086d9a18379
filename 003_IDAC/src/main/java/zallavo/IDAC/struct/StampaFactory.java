package zallavo.IDAC.struct;

import java.util.Hashtable;
import java.util.Vector;

import zallavo.IDAC.print.VectorQuadri;

/**
 * Compone l'elenco di stampa: ogni quadro va nel suo gruppo di pagine (un gruppo puo' raccogliere
 * piu' quadri); lo stesso gruppo e modulo si stampa una volta sola.
 */
public class StampaFactory {
	public VectorQuadri quadri = new VectorQuadri();
	private Hashtable<String, Vector<String>> gruppi = new Hashtable<String, Vector<String>>();
	private Hashtable<String, String> gruppiPer = new Hashtable<String, String>();

	/** Pagine di ogni gruppo con puntamenti installati. */
	public void setGruppi(Hashtable<String, Vector<String>> gruppi) {this.gruppi = gruppi;}
	/** Gruppo di un nome di stampa; un nome senza gruppo e' il gruppo di se stesso. */
	public void setGruppiPer(Hashtable<String, String> gruppiPer) {this.gruppiPer = gruppiPer;}

	/** Aggiunge il quadro nel gruppo di nome; un gruppo senza pagine installate non si stampa. */
	public void addQuadriStampa(String quadro, String nome, int modulo) {
		String g = gruppiPer.getOrDefault(nome, nome);
		if (!gruppi.containsKey(g)) {
			System.out.println("Nessun puntamento di stampa per " + nome);
			return;
		}
		VectorQuadri.Voce v = quadri.trova(g, modulo);
		if (v == null) quadri.add(v = new VectorQuadri.Voce(g, modulo));
		if (!v.quadri.contains(quadro)) v.quadri.add(quadro);
	}
}
