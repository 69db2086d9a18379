package zallavo.IDAC.struct;

/** Quadro cancellato (nodo grigio, ripristinabile). */
public class GhostState extends State {
	private static final long serialVersionUID = 1L;
}
