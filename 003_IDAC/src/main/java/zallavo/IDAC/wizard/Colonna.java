package zallavo.IDAC.wizard;

/** Colonna del percorso: i campi raccolti, k righe per modulo. */
public class Colonna {
	public PathField[] campi;
	private final int righePerModulo;

	public Colonna(PathField[] campi, int righePerModulo) {
		this.campi = campi;
		this.righePerModulo = righePerModulo;
	}
	public int evalNumModuloAt(int riga) {return riga / righePerModulo + 1;}
}
