package zallavo.IDAC.struct;

/** Quadro compilato e confermato. */
public class AvailableState extends State {
	private static final long serialVersionUID = 1L;
}
