package zallavo.IDAC.struct;

import java.io.Serializable;

/** Stato di un nodo/quadro: ne decide l'aspetto nell'albero e cosa si puo' fare. */
public abstract class State implements Serializable {
	private static final long serialVersionUID = 1L;

	public boolean isGhost() {return this instanceof GhostState;}
}
