package zallavo.IDAC.print;

import java.util.Vector;

/** Le voci da stampare, in ordine: il gruppo di pagine, il modulo e i quadri che vi si stampano. */
public class VectorQuadri extends Vector<VectorQuadri.Voce> {
	private static final long serialVersionUID = 1L;

	public static class Voce {
		public String gruppo;
		public int modulo;
		public Vector<String> quadri = new Vector<String>();

		public Voce(String gruppo, int modulo) {
			this.gruppo = gruppo;
			this.modulo = modulo;
		}
		public String toString() {return gruppo + quadri + "/" + modulo;}
	}
	/** La voce del gruppo e del modulo, null se non c'e'. */
	public Voce trova(String gruppo, int modulo) {
		for (Voce v : this) if (v.gruppo.equals(gruppo) && v.modulo == modulo) return v;
		return null;
	}
}
