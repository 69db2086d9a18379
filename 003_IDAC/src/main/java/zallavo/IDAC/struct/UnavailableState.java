package zallavo.IDAC.struct;

/** Quadro riepilogativo non ancora compilabile. */
public class UnavailableState extends State {
	private static final long serialVersionUID = 1L;
}
