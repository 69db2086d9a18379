package zallavo.IDAC.struct;

/** Quadro non ancora compilato. */
public class EmptyState extends State {
	private static final long serialVersionUID = 1L;
}
