package zallavo.IDAC.struct;

/** Cartella di quadri cancellata. */
public class GhostFolderState extends GhostState {
	private static final long serialVersionUID = 1L;
}
