package zallavo.IDAC.struct;

import java.util.Vector;

/** Cartella dei moduli di un quadro multimodulo: ogni figlio e' un modulo del quadro. */
public class Folder extends Quadro {
	private static final long serialVersionUID = 1L;
	Vector<Quadro> quadri = new Vector<Quadro>();

	public Folder(String value) {super(value);}
	public void add(Quadro q) {quadri.add(q);}
	public boolean hasData(zallavo.IDTE.generale2010.Dichiarazione d) {return value.length() == 2 && d.esisteQuadro(value);}
}
